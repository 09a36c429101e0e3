/*
 * Hosts a two-tab filter screen, with cuisine at index 0 and location at index 1, in a ViewPager
 * driven by sliding tabs. onCreate takes the start tab and airport code from saved state or intent
 * extras. It restores saved filter strings from shared preferences only for the same airport, then
 * reloadViews attaches the pager adapter. The adapter seeds each tab's filter fragment with its
 * saved string. Applying a filter stores both tabs' strings with the airport code and finishes
 * with RESULT_OK, while back or up finishes with RESULT_CANCELED.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CursusMobileShoppingSortFragmentHolder extends CursusActivityBase {

	public SlidingTabLayout mSlidingTabs;
	public ViewPager mViewPager;
	/**
	 * Stays 0, the cuisine tab, unless the tab extra matches LOCATION.
	 */
	public int mInitialPosition = 0;
	public String mAirportCode = "";
	public static JSONObject _dictCursus = new JSONObject();
	public static JSONArray _arrCategories = new JSONArray();
	public static Context mContext;

	public static String EXTRAS_TAB_DEFAULT = "DEFAULT";
	public static String EXTRAS_TAB_LOCATION = "LOCATION";
	public static String EXTRAS_TAB_CATEGORY = "CATEGORY";

	public static String EXTRAS_TAB = "TAB";
	public static String EXTRAS_APT_CODE = "APTCODE";

	public String mCurrentCuisineFilter = "";
	public String mCurrentLocationFilter = "";


	/**
	 * An instance field despite its constant-style name: onCreate overwrites it and
	 * onSaveInstanceState stores it, so a recreated activity reopens on the same tab.
	 */
	public String EXTRAS_TAB_VALUE = EXTRAS_TAB_DEFAULT;

	public static ArrayList<String> selectedItems;

	/**
	 * Back discards the edits: it writes nothing to preferences and returns RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() { discardFilterAction(); }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(EXTRAS_TAB, EXTRAS_TAB_VALUE);
		outState.putString(EXTRAS_APT_CODE, mAirportCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Skips building the UI when the activity is already finishing.
		if (isFinishing())
			return;

		mContext = this;

		setContentView(AppResources.layout.activity_mobile_shopping_sorting_holder);

		toolbar = (Toolbar) findViewById(AppResources.id.app_bar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getActionBarTitleWithCustomFont("Filter"));
		toolbar.setNavigationIcon(getTintedBackButton());

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				discardFilterAction();
			}
		});

		setupBottomNavigation(findViewById(AppResources.id.common_bottom_navigation));

		mSlidingTabs = (SlidingTabLayout) findViewById(AppResources.id.sliding_tab);

		mSlidingTabs.setDistributeEvenly(true); // Make all tabs the same width

		mSlidingTabs.setCustomTabView(AppResources.layout.tab_item, AppResources.id.tab_name);

		mSlidingTabs.setSelectedIndicatorColors(getResources().getColor(AppResources.color.primaryColor_green));
		mSlidingTabs.setDividerColor(getResources().getColor(AppResources.color.background_gray_highlight));

		// A style colour of 0 counts as unset. The underline colour wins over the navigation
		// background colour, and if both are 0 the green set above stays.
		if (Grab.getGrabStyles().getFilterTabTextColor() != 0)
			mSlidingTabs.setTextColor(Grab.getGrabStyles().getFilterTabTextColor());

		if (Grab.getGrabStyles().getFilterTabUnderlineColor() != 0)
		{
			int underlineColor = Grab.getGrabStyles().getFilterTabUnderlineColor();
			mSlidingTabs.setSelectedIndicatorColors(underlineColor,
					underlineColor,
					underlineColor);
		}
		else if (Grab.getGrabStyles().getNavigationControllerBackgroundColor() != 0)
		{
			int navigationColor = Grab.getGrabStyles().getNavigationControllerBackgroundColor();
			mSlidingTabs.setSelectedIndicatorColors(navigationColor,
					navigationColor,
					navigationColor);
		}

		// Saved state comes first so a recreated activity keeps its own values rather than the
		// launch extras. For example, a tab value of "location" matches case-insensitively and
		// gives position 1, while any unrecognised value leaves position 0.
		Bundle bundle = savedInstanceState;
		if (bundle == null)
			bundle = getIntent().getExtras();

		if (bundle != null) {
			EXTRAS_TAB_VALUE =  bundle.getString(EXTRAS_TAB, EXTRAS_TAB_DEFAULT);
			mAirportCode = bundle.getString(EXTRAS_APT_CODE, "");
		}

		if (EXTRAS_TAB_VALUE.equalsIgnoreCase(EXTRAS_TAB_LOCATION)) {
			mInitialPosition = 1;
		} else if (EXTRAS_TAB_VALUE.equalsIgnoreCase(EXTRAS_TAB_CATEGORY)) {
			mInitialPosition = 0;
		}


		SharedPreferences mPrefs = SharedPreferencesKeys.getSharedPreferencesCommon();

		// Saved filters are reused only when the stored airport equals mAirportCode ignoring case,
		// so a stored "ABC" is reused for "abc". A different or empty stored airport leaves both
		// filters empty.
		String savedAirport = mPrefs.getString(SharedPreferencesKeys.currentFilterAirport,"");
		if (!StringHelpers.isNullOrEmpty(savedAirport))
		{
			if (savedAirport.equalsIgnoreCase(mAirportCode))
			{
				mCurrentCuisineFilter = mPrefs.getString(SharedPreferencesKeys.currentCuisineFilter, "");
				mCurrentLocationFilter = mPrefs.getString(SharedPreferencesKeys.currentLocationFilter, "");
			}
		}

		reloadViews();
	}

	private void reloadViews() {

		SortPagerAdapter pagerAdapter;

		try {

			mViewPager = (ViewPager) findViewById(AppResources.id.pager);

			// Reuses an adapter already attached to the pager instead of replacing it, and creates
			// one only when none is set.
			if (mViewPager.getAdapter() == null) {
				pagerAdapter = new SortPagerAdapter(getSupportFragmentManager());
				mViewPager.setAdapter(pagerAdapter);
			}
			else if (mViewPager.getAdapter() instanceof SortPagerAdapter) {

				pagerAdapter = (SortPagerAdapter)mViewPager.getAdapter();

			}

			// Selects the start page before the tabs are bound, so the tab strip starts on the
			// matching tab.
			mViewPager.setCurrentItem(mInitialPosition);

			mSlidingTabs.setViewPager(mViewPager);

		} catch (Exception ex) {

		}
	}

	private void discardFilterAction() {

		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	/**
	 * Hands the current page index to the adapter, and does nothing if the pager holds another
	 * adapter type.
	 */
	public void applyFilterAction() {

		if (mViewPager.getAdapter() instanceof SortPagerAdapter) {
			SortPagerAdapter pagerAdapter = (SortPagerAdapter)mViewPager.getAdapter();

			int position = mViewPager.getCurrentItem();
			pagerAdapter.navigateWithFilter(position);
		}
	}

	public class SortPagerAdapter extends FragmentPagerAdapter implements CursusMobileShoppingApplyFilterInterface{
		public final String[] tabNames = new String[] {"CUISINE", "LOCATION"};

		/**
		 * Filled when getItem creates a fragment or the pager attaches a restored one. An entry
		 * stays null for any tab the pager has not built yet.
		 */
		public CursusMobileShoppingSortFilter[] filters = new CursusMobileShoppingSortFilter[2];

		/**
		 * One fragment tag per tab position, starting as empty strings until the pager
		 * instantiates that position.
		 */
		public String[] _arrFragmentIDs;

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// This overload also records restored fragments in filters, because the fragment
			// manager re-attaches an existing fragment without calling getItem.
			Fragment ret = (Fragment) super.instantiateItem(container, position);
			_arrFragmentIDs[position] = ret.getTag();
			if (ret instanceof CursusMobileShoppingSortFilter)
				filters[position] = (CursusMobileShoppingSortFilter) ret;
			return ret;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			Fragment ret = (Fragment) super.instantiateItem(container, position);
			_arrFragmentIDs[position] = ret.getTag();
			return ret;
		}

		public SortPagerAdapter(FragmentManager fm) {
			super(fm);

			this._arrFragmentIDs = new String[getCount()];
			for (int i = 0; i<getCount(); i++ )
			{
				_arrFragmentIDs[i] = "";
			}
		}

		@Override
		public int getCount() {
			return tabNames.length;
		}

		@Override
		public Fragment getItem(int position) {

			// Each new fragment gets its tab index under "Location" and its starting filter under
			// "FilterString". Position 0 takes the cuisine filter and any other position takes the
			// location filter.
			filters[position] = new CursusMobileShoppingSortFilter();
			Bundle bnd = new Bundle();
			bnd.putInt("Location", position);

			String currentFilterString = "";

			if (position == 0)
			{
				currentFilterString = mCurrentCuisineFilter;
			}
			else
			{
				currentFilterString = mCurrentLocationFilter;
			}

			bnd.putString("FilterString", currentFilterString);
			filters[position].setArguments(bnd);

			return  filters[position];
		}


		@Override
		public CharSequence getPageTitle(int position) {
			return tabNames[position];
		}

		@Override
		public void navigateWithFilter(int position) {

			if ((filters == null) || (filters.length <= position)) {
				// Invalid position
				return;
			}

			Intent data = new Intent();
			try
			{
				// Keys follow tab order: index 0 fills categoryDescription and the cuisine
				// preference, and index 1 fills terminalDescription and the location preference.
				String[] keys = {"categoryDescription","terminalDescription"};

				SharedPreferences mPrefs = SharedPreferencesKeys.getSharedPreferencesCommon();
				SharedPreferences.Editor prefsEditor = mPrefs.edit();
				// The airport code is stored with the filters so that onCreate reuses them only
				// for the same airport.
				prefsEditor.putString(SharedPreferencesKeys.currentFilterAirport, mAirportCode);

				for (int index=0; index < filters.length; index++)
				{

					String categoryFilter = filters[index].buildReturnString(index);
					data.putExtra(keys[index], categoryFilter);

					if (keys[index].equalsIgnoreCase("categoryDescription") ) {
						prefsEditor.putString(SharedPreferencesKeys.currentCuisineFilter, categoryFilter);
					}
					else {
						prefsEditor.putString(SharedPreferencesKeys.currentLocationFilter, categoryFilter);
					}
				}

				// apply() writes asynchronously. If an exception is thrown while building, only
				// its stack trace is logged and the result below still carries whatever extras
				// were added.
				prefsEditor.apply();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// The result goes to the fragment's host activity, which then finishes with RESULT_OK
			// and the collected filter strings.
			filters[position].getActivity().setResult(Activity.RESULT_OK, data);
			filters[position].getActivity().finish();
		}
	}

}
