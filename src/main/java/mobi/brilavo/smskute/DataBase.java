package mobi.brilavo.smskute;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses a prebuilt SQLite file shipped in assets and copied into the app's database directory.
 */
public class DataBase extends SQLiteOpenHelper {
	/**
	 * The app's database folder, taken from the context so the copy and the check use one place.
	 */
	private static String DB_PATH;
	private static String DB_NAME = "smskute.sqlite";
	private final Context myContext;
	/**
	 * Raising this makes onUpgrade replace the device copy with the asset file.
	 */
	private static final int DB_VERSION = 6;
	private static String TABLE_DANH_MUC = "danhmuc";
	private SQLiteDatabase myDatabase; 

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.myContext = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}
	public void openDatabase() throws SQLException{ 
		myDatabase = SQLiteDatabase.openDatabase(DB_PATH+DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
	}
	@Override
	public synchronized void close() { 
		if(myDatabase != null) myDatabase.close(); 
		super.close(); 
	}
	/**
	 * The database counts as present only if it opens read-only; a SQLException means no usable
	 * file.
	 */
	private boolean checkDatabase(){
		SQLiteDatabase checkDB = null;
		try{
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}catch(SQLException e){
			//database doesn't exist yet.
		}
		if(checkDB != null){
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}
	private void copyDatabase() throws IOException{
		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the oupputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	public void createDatabase() throws IOException{
		boolean dbExist = checkDatabase();
		//By calling this method and empty database will be created into the default system path
		//of your application so we are gonna be able to overwrite that database with our database.
		//On an older copy it runs onUpgrade, which swaps the file. Closing the helper drops its
		//hold on a file that is replaced, so the next query opens the one in place.
		this.getReadableDatabase();
		close();
		if(dbExist){
			//do nothing - database already exist
		}else{
			try {
				copyDatabase();
			} catch (IOException e) {
				// Error is not caught by a catch of IOException, so a failed copy ends the app.
				throw new Error("Error copy database");
			}
		}
	}
	public int getCount(String table){
		SQLiteDatabase db = this.getReadableDatabase();
		// The table name is placed straight into the SQL; it comes from the danhmuc table.
		String query="select * from "+table;
		Cursor contro=db.rawQuery(query, null);
		int count=contro.getCount();
		contro.close();
		return count;
	}
	public List<Sms> sms_all(String table){
		SQLiteDatabase db = this.getReadableDatabase();
		String query="select * from "+table+" ORDER BY _id DESC";
		Cursor contro=db.rawQuery(query, null);
		List<Sms> ds_sms = new ArrayList<Sms>();
		// The table must hold at least one row: on an empty result, reading the first row throws.
		contro.moveToFirst();
		do{
			Sms x=new Sms();
			// Columns are read by position: id, text, gravity.
			x.id=contro.getString(0);
			x.noidung=contro.getString(1);
			x.gravity=contro.getString(2);
			ds_sms.add(x);
		}while(contro.moveToNext());
		contro.close();
		return ds_sms;
	}
	public List<DanhMuc> danhmuc_all(){
		SQLiteDatabase db=this.getReadableDatabase();
		String query="select * from "+TABLE_DANH_MUC;
		Cursor contro=db.rawQuery(query, null);
		List<DanhMuc> ds_danhmuc=new ArrayList<DanhMuc>();
		contro.moveToFirst();
		do{
			DanhMuc x = new DanhMuc();
			x.id=contro.getString(0);
			x.ten=contro.getString(1);
			x.table=contro.getString(2);
			// Runs one extra count query per category.
			x.count=getCount(x.table);
			ds_danhmuc.add(x);
		}while(contro.moveToNext());
		contro.close();
		return ds_danhmuc;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs inside getReadableDatabase when the stored version is below DB_VERSION, and swaps
		// in a fresh copy of the asset.
		myContext.deleteDatabase(DB_NAME);
		try {
			copyDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("Database", "Old ver: " + oldVersion + " New ver: " + newVersion);
	}
}
