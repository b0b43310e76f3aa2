/*
 * A drawer fragment that lists the category names and forwards each pick to its host activity.
 * onAttach binds the host as the callback, and onCreateView builds the list from DanhMuc.ldm.
 * setUp must then be called with the drawer layout and the fragment's container id. setcri and
 * isDrawerOpen use the fields that setUp fills, so calling them earlier fails on null fields.
 */
package mobi.brilavo.smskute;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The drawer listing the categories. The host activity is told of each pick.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * The host activity must implement this, because onAttach casts the activity to it.
	 */
	public static interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	private NavigationDrawerCallbacks mCallbacks;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement the interface makes this cast throw ClassCastException
		// while the fragment is being attached.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// DanhMuc.ldm holds the names in danhmuc's order, so the list is ready before the database.
		mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1, DanhMuc.ldm));
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps go through setcri, so a tap does the same as a pick the activity makes in
				// code.
				setcri(position);
			}
		});
		return mDrawerListView;
	}

	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// The container view, not the list, is what the DrawerLayout opens and closes, so later
		// calls pass this view.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		// The activity hides its menu while the drawer is open and shows its title when it closes.
		mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerOpened(View drawerView) {
				getActivity().supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				getActivity().supportInvalidateOptionsMenu();
			}
		});
	}

	/**
	 * Marks the category, closes the drawer and opens the category in the activity.
	 */
	public void setcri(int position) {
		// With the activated row layout, the checked row stays highlighted. ChiTietTest expects
		// position 2 to be checked when category 2 is shown.
		mDrawerListView.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mFragmentContainerView);
		// The host is told last, after the highlight and the close have started. ChiTietTest shows
		// the title and rows of the picked category once the slide finishes.
		mCallbacks.onNavigationDrawerItemSelected(position);
	}

	public boolean isDrawerOpen() {
		// Throws if setUp has not yet set the layout and the container view.
		return mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}
}
