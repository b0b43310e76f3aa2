/*
 * Robolectric helpers that reach each screen the way the app links them. The splash leads to the
 * category list, a tap there leads to ChiTiet, and a tap in ChiTiet leads to NoiDung. Each step
 * taps a row, takes the intent the activity started and builds the next activity from it. The main
 * looper's clock is then advanced so timers and scrolls run.
 */
package mobi.brilavo.smskute;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Opens the screens as the app joins them: splash, category list, category, pager.
 */
class MoManHinh {
	static void cho(long ms) {
		// Moves the paused main looper's clock forward, running every task due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Intent tiepTheo(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static <T extends Activity> T mo(Class<T> c, Intent i) {
		T a = Robolectric.buildActivity(c, i).setup().get();
		// 1000 ms lets work posted during creation, such as pager scrolls, finish.
		cho(1000);
		return a;
	}

	static MainActivity danhMuc() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// 1500 ms reaches the splash's delayed start of the category list; StartActivityTest pins
		// that delay.
		cho(1500);
		return mo(MainActivity.class, tiepTheo(start));
	}

	/** The row that the list's own adapter makes for this position. */
	static View dong(Activity a, int listId, int vitri) {
		ListView lv = (ListView) a.findViewById(listId);
		// A null convertView makes the adapter build a new row, whether or not that position is on
		// screen.
		return lv.getAdapter().getView(vitri, null, lv);
	}

	static Intent bam(Activity a, int listId, int vitri) {
		((ListView) a.findViewById(listId)).performItemClick(dong(a, listId, vitri), vitri, vitri);
		return tiepTheo(a);
	}

	static ChiTiet chiTiet(int p) {
		return mo(ChiTiet.class, bam(danhMuc(), R.id.listviewdanhmuc, p));
	}

	/**
	 * Both steps use positions: p picks the category and cid picks its row.
	 */
	static NoiDung noiDung(int p, int cid) {
		return mo(NoiDung.class, bam(chiTiet(p), R.id.listviewsms, cid));
	}
}
