/*
 * Robolectric tests of how DataBase prepares its SQLite file on launch. A first launch must copy
 * the bundled file, with 16 categories and messages newest first, and close every cursor. A file
 * already on disk at version 6 is kept as is, while one at version 5 is replaced. banCu writes a
 * one-category database at a chosen version where the app looks for its file, so the outcome shows
 * which copy was used.
 */
package mobi.brilavo.smskute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {
	Context ct = RuntimeEnvironment.getApplication();

	/** Leaves a copy of another content at the given version where the app keeps its database. */
	void banCu(int version) {
		// The file name must match the one DataBase opens, or the planted copy would be ignored.
		File f = ct.getDatabasePath("smskute.sqlite");
		f.getParentFile().mkdirs();
		SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(f, null);
		d.execSQL("CREATE TABLE danhmuc (id INTEGER, ten TEXT, bang TEXT)");
		d.execSQL("CREATE TABLE cu (_id INTEGER PRIMARY KEY, noidung TEXT, gravity TEXT)");
		d.execSQL("INSERT INTO danhmuc VALUES (?, ?, ?)", new Object[] { 1, "Cũ", "cu" });
		d.execSQL("INSERT INTO cu (noidung, gravity) VALUES (?, ?)", new Object[] { "Tin cũ", "0" });
		// This sets SQLite's user_version, the number createDatabase compares. 6 counts as current
		// and 5 as older.
		d.setVersion(version);
		d.close();
	}

	DataBase moi() throws Exception {
		DataBase db = new DataBase(ct);
		db.createDatabase();
		return db;
	}

	@Test
	public void firstLaunchCopiesTheBundledFile() throws Exception {
		DataBase db = moi();
		List<DanhMuc> dm = db.danhmuc_all();
		assertEquals(16, dm.size());
		// Index 4 is "tinhyeu" with 3 messages, the same category ChiTietTest opens.
		assertEquals("tinhyeu", dm.get(4).table);
		assertEquals(3, dm.get(4).count);
		List<Sms> sms = db.sms_all("tinhyeu");
		assertEquals("3", sms.get(0).id);
		assertEquals("1", sms.get(2).id);
		// Every cursor that the loads opened is closed again.
		for (Throwable t : ShadowCloseGuard.getErrors()) {
			assertFalse(t.getMessage(), t.getMessage().contains("Cursor"));
		}
	}

	@Test
	public void aCopyAtTheCurrentVersionIsKept() throws Exception {
		banCu(6);
		List<DanhMuc> dm = moi().danhmuc_all();
		// Only the planted category is seen, which proves the bundled file did not overwrite the
		// copy.
		assertEquals(1, dm.size());
		assertEquals("Cũ", dm.get(0).ten);
	}

	@Test
	public void anOlderCopyIsReplacedByTheBundledFile() throws Exception {
		banCu(5);
		List<DanhMuc> dm = moi().danhmuc_all();
		assertEquals(16, dm.size());
		assertEquals(DanhMuc.ldm[15], dm.get(15).ten);
	}
}
