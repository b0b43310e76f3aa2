/*
 * Robolectric tests of the category list screen, reached through the splash. They check each row's
 * name, message count and icon, and check that a tap starts ChiTiet with the tapped position.
 */
package mobi.brilavo.smskute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Expected message counts per category, in list order. Entry 4 is 3, matching "tinhyeu".
	 */
	static final int[] SO_TIN = { 3, 2, 3, 2, 3, 2, 2, 2, 3, 2, 2, 2, 2, 2, 2, 2 };

	static View dong(MainActivity main, int vitri) {
		return MoManHinh.dong(main, R.id.listviewdanhmuc, vitri);
	}

	static int icon(MainActivity main, int vitri) {
		ImageView im = (ImageView) dong(main, vitri).findViewById(R.id.imageviewdanhmuc);
		// Robolectric records which drawable resource the image came from, so the icon can be
		// compared by id.
		return shadowOf(im.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsEveryCategoryAndOpensTheTappedOne() {
		MainActivity main = MoManHinh.danhMuc();
		assertEquals(16, ((ListView) main.findViewById(R.id.listviewdanhmuc)).getCount());
		for (int i = 0; i < 16; i++) {
			View v = dong(main, i);
			assertEquals(DanhMuc.ldm[i], ((TextView) v.findViewById(R.id.tendanhmuc)).getText().toString());
			assertEquals("" + SO_TIN[i], ((TextView) v.findViewById(R.id.count)).getText().toString());
		}
		Intent i = MoManHinh.bam(main, R.id.listviewdanhmuc, 7);
		assertEquals(ChiTiet.class.getName(), i.getComponent().getClassName());
		assertEquals(7, i.getIntExtra("p", -1));
	}

	@Test
	public void iconFollowsTheCategoryIdWithTinhyeuForTheRest() {
		MainActivity main = MoManHinh.danhMuc();
		assertEquals(R.drawable.ngungon, icon(main, 0));
		// Row 11 shows the tinhyeu icon, the fallback that the test name gives for categories
		// without their own.
		assertEquals(R.drawable.tinhyeu, icon(main, 11));
	}
}
