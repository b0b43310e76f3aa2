/*
 * Shows the category list and opens one category on a tap. onCreate prepares the database first,
 * then fills the list from danhmuc_all through Adapter. A tap starts ChiTiet with the tapped
 * position as the only extra, so ChiTiet looks the category up itself. The two TAG constants are
 * not used here.
 */
package mobi.brilavo.smskute;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;

/**
 * The category list, opened by the splash screen.
 */
public class MainActivity extends ActionBarActivity {
	/**
	 * Extra keys for a category's name and its table, read by NoiDung.
	 */
	public static final String TAG_TEN = "ten";
	public static final String TAG_TABLE = "table";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		DataBase db = new DataBase(this);
		try {
			// This must run before danhmuc_all so the list reads the prepared copy. An IOException
			// is only printed, and the list is still filled.
			db.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ListView lvdanhmuc = (ListView) findViewById(R.id.listviewdanhmuc);
		// Rows follow the order of danhmuc_all, so a row's position is also the category's index
		// that ChiTiet receives.
		lvdanhmuc.setAdapter(new Adapter(this, R.layout.item_main, db.danhmuc_all()));
		lvdanhmuc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ChiTiet opens the category at this position of danhmuc.
				Intent i = new Intent(MainActivity.this, ChiTiet.class);
				// The extra is the list position, not a category id. MainActivityTest taps row 7
				// and expects 7 here.
				i.putExtra("p", position);
				startActivity(i);
			}
		});
	}
}
