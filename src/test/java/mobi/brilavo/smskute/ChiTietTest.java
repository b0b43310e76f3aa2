/*
 * Robolectric tests of the category screen, each reached the way a user gets there, through
 * splash, list and tap, via MoManHinh. They check the title and row order, row gravity, and
 * rebuilding after the process is killed. They also cover the drawer's effect on the menu and
 * title, and the send, copy, share and like buttons on a row. kiemTraLike and kiemTraMenu are
 * static so that NoiDungTest can rerun the same checks on the pager screen.
 */
package mobi.brilavo.smskute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChiTietTest {
	/**
	 * Suffix that copy and share append to the message; the SMS body goes without it.
	 */
	static final String TAI = "\n Tải phần mềm SMS Kute cho Android: " + MyStatic.link;

	static ListView danhSach(ChiTiet a) {
		return (ListView) a.findViewById(R.id.listviewsms);
	}

	static View dong(ChiTiet a, int vitri) {
		// Builds a fresh row from the list's adapter, so it works for rows that are not laid out
		// on screen.
		return MoManHinh.dong(a, R.id.listviewsms, vitri);
	}

	static TextView chu(View dong) {
		return (TextView) dong.findViewById(R.id.item_sms_name);
	}

	static String tieuDe(ChiTiet a) {
		return a.getSupportActionBar().getTitle().toString();
	}

	@Test
	public void showsTheCategoryNewestFirstAndOpensTheTappedMessage() {
		// Position 4 is the "tinhyeu" table with 3 messages.
		ChiTiet a = MoManHinh.chiTiet(4);
		assertEquals("Tình yêu", tieuDe(a));
		assertEquals(3, danhSach(a).getCount());
		// Row 0 is the newest message. DataBaseTest shows sms_all returning ids 3, 2, 1 in that
		// order.
		assertEquals("Yêu em từ cái nhìn đầu tiên.", chu(dong(a, 0)).getText().toString());
		Intent i = MoManHinh.bam(a, R.id.listviewsms, 1);
		assertEquals(NoiDung.class.getName(), i.getComponent().getClassName());
		assertEquals("Tình yêu", i.getStringExtra(MainActivity.TAG_TEN));
		assertEquals("tinhyeu", i.getStringExtra(MainActivity.TAG_TABLE));
		// cid is the tapped row position 1, which NoiDung opens at as page "2/3".
		assertEquals(1, i.getIntExtra("cid", -1));
	}

	@Test
	public void gravityOneIsLeftAndOthersCentred() {
		ChiTiet a = MoManHinh.chiTiet(4);
		assertEquals(Gravity.CENTER, chu(dong(a, 0)).getGravity());
		// Only the horizontal bits are compared, so any vertical gravity on the left-aligned row
		// does not matter.
		assertEquals(Gravity.LEFT, chu(dong(a, 1)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
	}

	@Test
	public void comesBackAfterTheProcessIsKilled() {
		Intent i = MoManHinh.chiTiet(4).getIntent();
		Bundle luu = new Bundle();
		// A first instance saves its state into luu before the statics are cleared.
		Robolectric.buildActivity(ChiTiet.class, i).setup().saveInstanceState(luu);
		// A killed process comes back with the saved state and the statics empty.
		ChiTiet.dm = new ArrayList<DanhMuc>();
		ChiTiet.db = null;
		// setup(luu) hands the saved bundle to onCreate. Title and rows must come back from the
		// intent and the database alone.
		ChiTiet a = Robolectric.buildActivity(ChiTiet.class, i).setup(luu).get();
		assertEquals("Tình yêu", tieuDe(a));
		assertEquals(3, danhSach(a).getCount());
	}

	@Test
	public void withoutPOpensTheFirstCategory() {
		// An intent without "p" falls back to position 0.
		ChiTiet a = MoManHinh.mo(ChiTiet.class, new Intent());
		assertEquals(DanhMuc.ldm[0], tieuDe(a));
		assertEquals("Đêm đã khuya rồi,\nnhắm mắt lại đi,\nmai mình gặp nhau.", chu(dong(a, 1)).getText().toString());
	}

	/** The host draws no frames, so the drawer's slide is stepped here as frames would. */
	static void truot(DrawerLayout drawer) {
		// 60 steps of 16 ms, about 960 ms of frames, are enough for the drawer to finish sliding.
		for (int k = 0; k < 60; k++) {
			MoManHinh.cho(16);
			drawer.computeScroll();
		}
	}

	@Test
	public void drawerListsCategoriesHidesTheMenuAndOpensThePick() {
		ChiTiet a = MoManHinh.chiTiet(2);
		assertEquals(DanhMuc.ldm[2], tieuDe(a));
		DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.drawer_layout);
		Toolbar bar = (Toolbar) a.findViewById(android.support.v7.appcompat.R.id.action_bar);
		ListView ds = (ListView) a.findViewById(R.id.navigation_drawer);
		assertEquals(2, ds.getCheckedItemPosition());
		// With the drawer closed, the menu holds its 3 items. Opening the drawer empties it, and
		// closing it brings the 3 items back.
		assertEquals(3, bar.getMenu().size());
		drawer.openDrawer(GravityCompat.START);
		truot(drawer);
		// The drawer lists all 16 names from DanhMuc.ldm, the same count as the main list.
		assertEquals(16, ds.getCount());
		assertEquals(DanhMuc.ldm[5], ds.getItemAtPosition(5));
		assertEquals(0, bar.getMenu().size());
		// A click with a null view still reaches setcri, which closes the drawer and switches the
		// screen to position 5.
		ds.performItemClick(null, 5, 5);
		truot(drawer);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertEquals(DanhMuc.ldm[5], tieuDe(a));
		assertEquals("Gửi tặng bạn,\nmột bó hoa,\nmột nụ cười.", chu(dong(a, 0)).getText().toString());
		assertEquals(3, bar.getMenu().size());
	}

	@Test
	public void rowSendsCopiesSharesAndLikes() {
		ChiTiet a = MoManHinh.chiTiet(4);
		View v = dong(a, 2);
		// The message text begins with a newline, and the SMS body keeps it unchanged.
		String tin = "\nCó em, mỗi ngày đều là ngày đẹp.";
		v.findViewById(R.id.btsms).performClick();
		Intent sms = MoManHinh.tiepTheo(a);
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(tin, sms.getStringExtra("sms_body"));

		v.findViewById(R.id.btcopy).performClick();
		ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy puts the message plus TAI on the clipboard, then shows a toast.
		assertEquals(tin + TAI, cb.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copy thành công!", ShadowToast.getTextOfLatestToast());

		v.findViewById(R.id.btchiase).performClick();
		Intent chon = MoManHinh.tiepTheo(a);
		assertEquals(Intent.ACTION_CHOOSER, chon.getAction());
		assertEquals("Chia sẻ qua:", chon.getStringExtra(Intent.EXTRA_TITLE));
		Intent gui = chon.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, gui.getAction());
		assertEquals(tin + TAI, gui.getStringExtra(Intent.EXTRA_TEXT));

		v.findViewById(R.id.btlike).performClick();
		kiemTraLike(a);
	}

	/** The like dialog: "Để sau" only closes it, OK opens the store page. */
	static void kiemTraLike(android.app.Activity a) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cám ơn bạn!", shadowOf(d).getTitle().toString());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// 100 ms lets the dismiss and any started activity settle before the checks.
		MoManHinh.cho(100);
		assertFalse(d.isShowing());
		assertNull(MoManHinh.tiepTheo(a));
		// The same dialog is shown again so the other button can be tried on it.
		d.show();
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		MoManHinh.cho(100);
		assertEquals(MyStatic.link_market, MoManHinh.tiepTheo(a).getDataString());
	}

	/** Thông tin shows the about dialog, Trang tải game opens link_ttg, Thoát goes home. */
	static void kiemTraMenu(android.app.Activity a) {
		shadowOf(a).clickMenuItem(R.id.action_thongtin);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("Tin nhắn SMS Kute", shadowOf(d).getTitle().toString());
		shadowOf(a).clickMenuItem(R.id.action_trangtaigame);
		assertEquals(MyStatic.link_ttg, MoManHinh.tiepTheo(a).getDataString());
		shadowOf(a).clickMenuItem(R.id.action_thoat);
		// Thoát starts a HOME intent instead of only finishing the activity.
		assertTrue(MoManHinh.tiepTheo(a).hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void menuShowsAboutOpensGamePageAndExits() {
		kiemTraMenu(MoManHinh.chiTiet(0));
	}
}
