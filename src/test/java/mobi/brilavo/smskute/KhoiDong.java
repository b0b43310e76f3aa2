/*
 * A runnable start of the app in Robolectric. It goes through the splash to the category list and
 * prints the title and each row's name and message count.
 */
package mobi.brilavo.smskute;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, kept out of the test run: opens the app at its splash and prints the category list.
 * mvn -B test -Dtest=KhoiDong
 */
@RunWith(RobolectricTestRunner.class)
public class KhoiDong {
	@Test
	public void chay() {
		MainActivity main = MoManHinh.danhMuc();
		System.out.println(main.getTitle());
		ListView lv = (ListView) main.findViewById(R.id.listviewdanhmuc);
		// Each row is built from the list's adapter, so every category is printed, including those
		// off screen.
		for (int i = 0; i < lv.getCount(); i++) {
			View dong = MoManHinh.dong(main, R.id.listviewdanhmuc, i);
			System.out.println(((TextView) dong.findViewById(R.id.tendanhmuc)).getText() + ": "
					+ ((TextView) dong.findViewById(R.id.count)).getText());
		}
	}
}
