package mobi.brilavo.smskute;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: opens the app as a launcher would and prints the category list. mvn -B test -Dtest=KhoiDong
 */
@RunWith(RobolectricTestRunner.class)
public class KhoiDong {
	@Test
	public void chay() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent tiep = shadowOf(start).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, tiep).setup().get();
		System.out.println(main.getTitle());
		ListView lv = (ListView) main.findViewById(R.id.listviewdanhmuc);
		for (int i = 0; i < lv.getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			System.out.println(((TextView) row.findViewById(R.id.tendanhmuc)).getText() + " ("
					+ ((TextView) row.findViewById(R.id.count)).getText() + ")");
		}
	}
}
