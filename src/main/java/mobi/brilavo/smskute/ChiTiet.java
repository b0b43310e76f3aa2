/*
 * Shows the SMS messages of one category in an activity with a navigation drawer. onCreate
 * prepares the bundled database, loads every category into the static dm, sets up the drawer and
 * reads the index "p" from the starting intent. Picking a drawer item replaces the container with
 * a PlaceholderFragment for that index. Each fragment loads its messages through the static db and
 * sets the activity title when it attaches, and restoreActionBar shows that title when the menu is
 * built. Tapping a message opens NoiDung with the category name, its table and the tapped
 * position.
 */
package mobi.brilavo.smskute;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChiTiet extends ActionBarActivity
implements NavigationDrawerFragment.NavigationDrawerCallbacks {

	private NavigationDrawerFragment mNavigationDrawerFragment;
	private CharSequence mTitle;
	/**
	 * Index into dm of the category to show, taken from the "p" extra, which defaults to 0.
	 */
	private int p;
	/**
	 * Static so the nested fragment can read it; each onCreate replaces the list with a fresh
	 * load.
	 */
	public static List<DanhMuc> dm = new ArrayList<DanhMuc>();
	public static DataBase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The database must be prepared before danhmuc_all, so the bundled file exists on first
		// launch. dm is filled before super.onCreate, which re-attaches restored fragments that
		// read it.
		db=new DataBase(this);
		try {
			db.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dm=db.danhmuc_all();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chitiet);
		overridePendingTransition(R.anim.in_right, R.anim.out_left);
		
		ActionBar actionbar = getSupportActionBar();
		// Enabling Custom Views 
		actionbar.setDisplayShowCustomEnabled(true);
		
		// Changing Actionbar Drawables
		actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_actionbar));
		
		actionbar.setIcon(R.drawable.actionbaricon);

		mNavigationDrawerFragment = (NavigationDrawerFragment)
				getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();

		mNavigationDrawerFragment.setUp(
				R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// p must be a valid index into dm, or the get call two lines down throws.
		p=getIntent().getIntExtra("p", 0);
		mNavigationDrawerFragment.setcri(p);
		// Replaces the activity title read above with the category name, so the action bar shows
		// the category.
		mTitle = dm.get(p).ten;
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		// replace keeps only one category fragment in the container at a time.
		fragmentManager.beginTransaction()
		.replace(R.id.container, PlaceholderFragment.newInstance(position))
		.commit();
	}


	/**
	 * number is a 0-based index into dm, the same value the fragment was created with.
	 */
	public void onSectionAttached(int number) {
		mTitle = dm.get(number).ten;
	}

	public void restoreActionBar() {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu and the category title are set only while the drawer is closed.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.chitiet, menu);
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Starts the home screen as a new task, which sends the app to the background without
		// finishing it.
		final Intent exit=new Intent( Intent.ACTION_MAIN );
		exit.addCategory( Intent.CATEGORY_HOME );
		exit.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		
		AlertDialog.Builder alertdialog=new AlertDialog.Builder(this);
		alertdialog.setTitle("Tin nhắn SMS Kute");
		alertdialog.setIcon(R.drawable.ic_launcher);
		alertdialog.setMessage("Phiên bản: v1.2\n" +
				"Tác giả: Lê Minh\n" +
				"Facebook: www.fb.com/example.author\n" +
				"Website: www.appmaker.example");
		alertdialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		switch(id)
		{
		case R.id.action_thongtin:
			alertdialog.show();
			break;
		case R.id.action_trangtaigame:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyStatic.link_ttg)));
			break;
		case R.id.action_thoat:
			startActivity(exit);
			break;
		}
		// The superclass result is returned even for items handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Fragment listing the SMS of one category.
	 */
	public static class PlaceholderFragment extends Fragment {

		private static final String ARG_SECTION_NUMBER = "section_number";
		public List<Sms> sms = new ArrayList<Sms>();

		public static PlaceholderFragment newInstance(int sectionNumber) {
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Reloads the messages each time the view is created, reading the table name of the
			// fragment's category from dm.
			sms = db.sms_all(dm.get(getArguments().getInt(ARG_SECTION_NUMBER)).table);
			View rootView = inflater.inflate(R.layout.fragmen_chitiet, container, false);
			ListView lvsms=(ListView) rootView.findViewById(R.id.listviewsms);
			SmsAdapter ap=new SmsAdapter(getActivity(), R.layout.item_sms, sms);
			lvsms.setAdapter(ap);
			lvsms.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent i = new Intent(getActivity(), NoiDung.class);
					i.putExtra(MainActivity.TAG_TEN, dm.get(getArguments().getInt(ARG_SECTION_NUMBER)).ten);
					i.putExtra(MainActivity.TAG_TABLE, dm.get(getArguments().getInt(ARG_SECTION_NUMBER)).table);
					// "cid" is the tapped position in this list, which sms_all orders by _id
					// descending.
					i.putExtra("cid", position);
					startActivity(i);
				}
			});

			return rootView;
		}

		@Override
		public void onAttach(Activity activity) {
			// The host must be a ChiTiet, or this cast throws a ClassCastException.
			super.onAttach(activity);
			((ChiTiet) activity).onSectionAttached(
					getArguments().getInt(ARG_SECTION_NUMBER));
		}
	}
}
