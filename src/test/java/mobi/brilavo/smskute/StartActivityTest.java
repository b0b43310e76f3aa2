/*
 * Checks the splash: creation starts a fade on the loading view, and 1500 ms later the splash
 * starts the category list and finishes. The timestamps around create bracket when the delay was
 * posted, so the test can idle to just before and just after it, whatever time the fade itself
 * takes.
 */
package mobi.brilavo.smskute;

import static android.os.SystemClock.uptimeMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	@Test
	public void splashFadesInThenOpensTheCategoryList() {
		long truoc = uptimeMillis();
		ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).create();
		// The delay was posted somewhere between truoc and sau.
		long sau = uptimeMillis();
		assertTrue(c.get().findViewById(R.id.loadding).getAnimation() instanceof AlphaAnimation);
		// Showing the window runs the fade, which moves the clock on.
		StartActivity start = c.start().resume().visible().get();
		// Idling until truoc + 1499 stays short of any deadline posted at truoc or later, so
		// nothing may have started yet.
		MoManHinh.cho(truoc + 1499 - uptimeMillis());
		assertNull(MoManHinh.tiepTheo(start));
		assertFalse(start.isFinishing());
		// sau + 1500 is at or past the deadline however late it was posted.
		MoManHinh.cho(sau + 1500 - uptimeMillis());
		Intent i = MoManHinh.tiepTheo(start);
		// The splash starts an intent by action string, which the package manager must resolve to
		// MainActivity.
		assertEquals("mobi.brilavo.smskute.MainActivity", i.getAction());
		assertEquals(MainActivity.class.getName(),
				start.getPackageManager().resolveActivity(i, 0).activityInfo.name);
		assertTrue(start.isFinishing());
	}
}
