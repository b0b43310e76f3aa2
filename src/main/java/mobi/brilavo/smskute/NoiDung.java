/*
 * Shows the messages of one database table as swipeable pages in a ViewPager, opening at the index
 * passed in the "cid" extra. The list is loaded once in onCreate and shared by the pager adapter
 * and every button handler, which all act on the pager's current item. The buttons step between
 * pages, share the current text, open an SMS compose screen, copy the text to the clipboard or ask
 * for a store rating. The options menu shows an info dialog, opens an external page, goes to the
 * home screen or jumps to a random page. The page counter is refreshed after each pager update.
 */
package mobi.brilavo.smskute;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@SuppressLint("NewApi")
public class NoiDung extends ActionBarActivity {
	DataBase data;
	/**
	 * CID is the starting page index from the "cid" extra (0 if absent); COUNT is the list size
	 * captured once in onCreate and used only by the random pick.
	 */
	int CID, COUNT;
	ImageButton next, pre, like, share, copy, smsshare, fshare;
	private static final List<String> PERMISSIONS = Arrays
			.asList("publish_actions");
	/**
	 * Pager positions are indexes into this list, so the adapter and every handler resolve the
	 * visible message with list_sms.get(viewsms.getCurrentItem()).
	 */
	List<Sms> list_sms;
	ViewPager viewsms;
	TextView page, tieude;
	LayoutInflater inflater;
	/**
	 * These defaults are overwritten in onCreate by the intent extras.
	 */
	String TABLE = "tinhyeu", TEN = "Tin nhắn SMS Kute";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noidung);
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayShowCustomEnabled(true);
		actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
		actionbar.setIcon(R.drawable.actionbaricon);
		actionbar.setDisplayHomeAsUpEnabled(true);
		overridePendingTransition(R.anim.in_right, R.anim.out_left);
		TABLE = getIntent().getStringExtra(MainActivity.TAG_TABLE);
		TEN = getIntent().getStringExtra(MainActivity.TAG_TEN);
		CID = getIntent().getIntExtra("cid", 0);
		actionbar.setTitle(TEN);
		page = (TextView) findViewById(R.id.page);
		pre = (ImageButton) findViewById(R.id.pre);
		next = (ImageButton) findViewById(R.id.next);
		fshare = (ImageButton) findViewById(R.id.fshare);
		like = (ImageButton) findViewById(R.id.like);
		share = (ImageButton) findViewById(R.id.share);
		copy = (ImageButton) findViewById(R.id.copy);
		smsshare = (ImageButton) findViewById(R.id.smsshare);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		data = new DataBase(this);
		// An IOException is only logged, so the query below still runs.
		try {
			data.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Must be filled before the adapter is set, because getCount and instantiateItem read this
		// list.
		list_sms = data.sms_all(TABLE);
		COUNT = list_sms.size();
		viewsms = (ViewPager) findViewById(R.id.viewPager);
		viewsms.setAdapter(new MyPagesAdapter());
		// Set after the adapter so the pager knows its item count; ViewPager clamps an
		// out-of-range index into 0..count-1.
		viewsms.setCurrentItem(CID);
		// Sets the counter right away: with CID 4 and 20 messages it shows "5/20".
		updatepage();
		pre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the first page this asks for -1, which ViewPager clamps to 0, so nothing
				// moves.
				viewsms.setCurrentItem(viewsms.getCurrentItem() - 1);
			}
		});
		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the last page this asks for index COUNT, which ViewPager clamps back to
				// COUNT-1.
				viewsms.setCurrentItem(viewsms.getCurrentItem() + 1);
			}
		});
		fshare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Sms x = list_sms.get(viewsms.getCurrentItem());
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				// The body is a newline, the message text, then a download line with
				// MyStatic.link; share and copy build the same text.
				String body = "\n" + x.noidung + "\n Tải phần mềm SMS Kute cho Android: "
						+ MyStatic.link;
				share.putExtra(Intent.EXTRA_SUBJECT, "Tin nhắn SMS Kute");
				share.putExtra(Intent.EXTRA_TEXT, body);
				// Wrapping in createChooser shows the app picker each time instead of a remembered
				// default.
				startActivity(Intent.createChooser(share, "Chia sẻ qua:"));
			}
		});
		like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertdialog = new AlertDialog.Builder(
						NoiDung.this);
				alertdialog.setTitle("Cám ơn bạn!");
				alertdialog
						.setMessage("Cám ơn bạn đã sử dụng phần mềm. Vote cho Tin Nhắn SMS Kute trên GooglePlay nhé!");
				alertdialog.setIcon(R.drawable.ic_launcher);
				// The positive button ("later") only closes the dialog; the negative "OK" button
				// opens the store page.
				alertdialog.setPositiveButton("Để sau",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				alertdialog.setNegativeButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(MyStatic.link_market)));
							}
						});
				alertdialog.show();
			}
		});
		smsshare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Sms x = list_sms.get(viewsms.getCurrentItem());
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				// Only the message text goes to the compose screen, without the download line
				// added when sharing or copying.
				sendIntent.putExtra("sms_body", "\n" + x.noidung);
				// The vnd.android-dir/mms-sms type with ACTION_VIEW opens the messaging app's
				// compose screen, which reads the "sms_body" extra.
				sendIntent.setType("vnd.android-dir/mms-sms");
				startActivity(sendIntent);
			}
		});
		// Does the same as the fshare handler.
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Sms x = list_sms.get(viewsms.getCurrentItem());
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				String body = "\n" + x.noidung + "\n Tải phần mềm SMS Kute cho Android: "
						+ MyStatic.link;
				share.putExtra(Intent.EXTRA_SUBJECT, "Tin nhắn SMS Kute");
				share.putExtra(Intent.EXTRA_TEXT, body);
				startActivity(Intent.createChooser(share, "Chia sẻ qua:"));

			}
		});
		copy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Sms x = list_sms.get(viewsms.getCurrentItem());
				// Devices before Honeycomb only have the text clipboard API
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					// The deprecated android.text.ClipboardManager is the text-only API available
					// before Honeycomb.
					@SuppressWarnings("deprecation")
					ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText("\n" + x.noidung
							+ "\n Tải phần mềm SMS Kute cho Android: "
							+ MyStatic.link);
					Toast.makeText(getApplicationContext(), "Copy thành công!",
							Toast.LENGTH_SHORT).show();
				} else {
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					// ClipData labelled "SMS Kute" holds the same text as the older branch.
					android.content.ClipData clip = android.content.ClipData
							.newPlainText(
									"SMS Kute",
									"\n" + x.noidung
											+ "\n Tải phần mềm SMS Kute cho Android: "
											+ MyStatic.link);
					Toast.makeText(getApplicationContext(), "Copy thành công!",
							Toast.LENGTH_SHORT).show();
					clipboard.setPrimaryClip(clip);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.noidung, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Leaves the app by going to the home screen
		Intent exit = new Intent(Intent.ACTION_MAIN);
		exit.addCategory(Intent.CATEGORY_HOME);
		exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The dialog is built on every menu selection but shown only for action_thongtin.
		AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
		alertdialog.setTitle("Tin nhắn SMS Kute");
		alertdialog.setIcon(R.drawable.ic_launcher);
		alertdialog
				.setMessage("Phiên bản: v1.2\nTác giả: Lê Minh\nFacebook: fb.example/tacgia\nWebsite: www.ungdung.example");
		alertdialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Ids not matched here fall through to the superclass call below.
		switch (id) {
		case R.id.action_thongtin:
			alertdialog.show();
			break;
		case R.id.action_trangtaigame:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(MyStatic.link_ttg)));
			break;
		case R.id.action_thoat:
			// Going to the home screen puts the app in the background; this activity is not
			// finished.
			startActivity(exit);
			break;
		case R.id.action_random:
			// Random.nextInt throws IllegalArgumentException for a bound of 0, hence the guard;
			// with COUNT 20 the page is 0 to 19.
			if (COUNT > 0) {
				viewsms.setCurrentItem(new Random().nextInt(COUNT));
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds one page view per message on demand from list_sms; the view itself serves as the page
	 * key.
	 */
	class MyPagesAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return list_sms.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Sms x = list_sms.get(position);
			// Inflated with a null parent, then attached by addView below.
			View page = inflater.inflate(R.layout.sms, null);
			// A gravity of "1" left-aligns the text; any other value centers it.
			if (x.gravity.equals("1")) {
				((TextView) page.findViewById(R.id.sms)).setGravity(Gravity.LEFT);
			} else {
				((TextView) page.findViewById(R.id.sms)).setGravity(Gravity.CENTER);
			}
			((TextView) page.findViewById(R.id.sms)).setText(x.noidung);
			container.addView(page, 0);
			return page;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view as its key
			// object.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// The default result is POSITION_UNCHANGED, so pages already built are kept when the
			// data set is notified as changed.
			return super.getItemPosition(object);
		}

		@Override
		public void finishUpdate(View container) {
			// The ViewGroup form of finishUpdate calls this View form, so the counter follows both
			// swipes and button presses.
			updatepage();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Removes the view that instantiateItem added for this position.
			container.removeView((View) object);
		}
	}

	public void updatepage() {
		// Shows a 1-based position: item 0 of 12 gives "1/12".
		page.setText((viewsms.getCurrentItem() + 1) + "/" + list_sms.size());
	}

	private boolean pendingPublishReauthorization = false;
	private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
