/*
 * Robolectric tests of NoiDung, the pager that shows one message per page, opened from a category
 * row. They check the page counter, both ends of the next and previous buttons, and swiping. They
 * also check that the share, SMS, copy and like buttons act on the message on screen, and that the
 * menu's random pick reaches every page.
 */
package mobi.brilavo.smskute;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoiDungTest {
	static String dem(NoiDung a) {
		return ((TextView) a.findViewById(R.id.page)).getText().toString();
	}

	static ViewPager pager(NoiDung a) {
		return (ViewPager) a.findViewById(R.id.viewPager);
	}

	/**
	 * The pager also keeps neighbouring pages as children, so the shown page is found by matching
	 * its text to the current item's message. Returns null if none matches.
	 */
	static TextView trang(NoiDung a) {
		ViewPager vp = pager(a);
		for (int k = 0; k < vp.getChildCount(); k++) {
			TextView t = (TextView) vp.getChildAt(k);
			if (t.getText().toString().equals(a.list_sms.get(vp.getCurrentItem()).noidung)) {
				return t;
			}
		}
		return null;
	}

	static void bam(NoiDung a, int id) {
		a.findViewById(id).performClick();
		// The wait lets the pager's scroll end before the counter is read.
		MoManHinh.cho(1000);
	}

	@Test
	public void opensAtTheTappedMessageAndMovesWithButtonsAndSwipes() {
		NoiDung a = MoManHinh.noiDung(4, 1);
		assertEquals("Tình yêu", a.getSupportActionBar().getTitle().toString());
		// Row 1 of category 4 opens as page 2 of 3, and that message is left-aligned.
		assertEquals("2/3", dem(a));
		assertEquals(Gravity.LEFT, trang(a).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		bam(a, R.id.next);
		assertEquals("3/3", dem(a));
		assertEquals(Gravity.CENTER, trang(a).getGravity());
		bam(a, R.id.next);
		// Next on the last page stays on "3/3".
		assertEquals("3/3", dem(a));
		ViewPager vp = pager(a);
		vp.beginFakeDrag();
		// Dragging right by 60% of the width goes back one page, from 3/3 to 2/3.
		vp.fakeDragBy(vp.getWidth() * 0.6f);
		vp.endFakeDrag();
		MoManHinh.cho(1000);
		assertEquals("2/3", dem(a));
		bam(a, R.id.pre);
		// The first press reaches 1/3 and the second stays there.
		bam(a, R.id.pre);
		assertEquals("1/3", dem(a));
	}

	@Test
	public void actionsWorkOnTheMessageOnScreen() {
		NoiDung a = MoManHinh.noiDung(4, 2);
		String tin = "\nCó em, mỗi ngày đều là ngày đẹp.";
		// Both share buttons must build the same chooser around the same text.
		for (int id : new int[] { R.id.fshare, R.id.share }) {
			bam(a, id);
			Intent chon = MoManHinh.tiepTheo(a);
			assertEquals("Chia sẻ qua:", chon.getStringExtra(Intent.EXTRA_TITLE));
			Intent gui = chon.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, gui.getAction());
			assertEquals(tin + ChiTietTest.TAI, gui.getStringExtra(Intent.EXTRA_TEXT));
		}
		bam(a, R.id.smsshare);
		Intent sms = MoManHinh.tiepTheo(a);
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(tin, sms.getStringExtra("sms_body"));
		bam(a, R.id.copy);
		ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(tin + ChiTietTest.TAI, cb.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copy thành công!", ShadowToast.getTextOfLatestToast());
		bam(a, R.id.like);
		ChiTietTest.kiemTraLike(a);
	}

	@Test
	public void menuAlsoPicksARandomMessage() {
		NoiDung a = MoManHinh.noiDung(4, 0);
		ChiTietTest.kiemTraMenu(a);
		Set<String> thay = new HashSet<String>();
		// With 3 pages, 60 random picks are expected to land on each page at least once.
		for (int k = 0; k < 60; k++) {
			shadowOf(a).clickMenuItem(R.id.action_random);
			MoManHinh.cho(1000);
			thay.add(dem(a));
		}
		assertEquals(3, thay.size());
	}
}
