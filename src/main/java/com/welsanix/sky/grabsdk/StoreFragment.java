/*
 * Shows one tab of airport stores from a JSON array passed in the fragment arguments, listing them
 * in a RecyclerView through StoreAdapter, whose store and map taps call back into this class.
 * Tapping a store that has menu items records its gate and category in static fields, fetches its
 * inventory, saves the raw response in shared preferences and opens a retail or standard inventory
 * screen. A store without menu items opens an unavailable-options dialog instead. As an Observer
 * it refreshes the adapter at once when resumed, or marks it for refresh in the next onResume. The
 * update methods use the adapter and views, so onCreateView must have run first.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.StoreUtils;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreFragment extends Fragment implements StoreAdapter.StoreClickListner, Observer, StoreAdapter.MapClickListner {
	/**
	 * Argument keys written by getInstance and read back in onCreateView; the store array travels
	 * as JSON text because the Bundle holds it as a String.
	 */
	public static final String KEY_TAB_POSTION = "position";

	public static final String KEY_STORE_ARRAY = "stores";

	public static final String KEY_SHOW_MAPS = "showMaps";

	/**
	 * Static, so shared by every instance: onstoreClicked sets gate and category and
	 * fetchStoreInventory sets storeName, and the inventory callback later reads all three into
	 * the intent extras.
	 */
	public static String currentStoreNearestGate, currentStoreCategory, storeName;

	public String airportIdent = "IAH";

	/**
	 * Fragment argument representing the section number for a fragment.
	 */
	public int position;
	public StoreAdapter mStoreAdpter;
	/**
	 * Each element is read as an object whose "object" member holds "waypointID" and a "store"
	 * object with storeName, nearGate, storeMenuItemsCount and categories; it stays unset if the
	 * argument text fails to parse.
	 */
	public JSONArray categoryDictionary;
	/**
	 * Set by update while the fragment is not resumed, then cleared and acted on in onResume.
	 */
	public boolean mNeedsUpdate = false;
	public boolean mShowMaps;
	public RecyclerView mStoreRecyclerView;
	public StyledTextView mNoItemsTextView;

	public static String email = "someone@mail.example";
	/**
	 * If any JSON lookup fails, storeWaypointID stays "" and the inventory request is still sent
	 * with it.
	 */
	private void fetchStoreInventory(final int position) {
		StoreProvider provider = new StoreProvider();
		String storeWaypointID = "";
		try {
			storeWaypointID = categoryDictionary.getJSONObject(position).getJSONObject("object").getString("waypointID");
			try {
				// Takes the name's ISO-8859-1 bytes and decodes them as UTF-8, rebuilding text
				// whose UTF-8 bytes were read as single Latin-1 characters; the fallback keeps the
				// name unchanged.
				storeName = new String(categoryDictionary.getJSONObject(position).getJSONObject("object").getJSONObject("store").getString("storeName").getBytes("ISO-8859-1"),"UTF8");
			} catch (UnsupportedEncodingException e) {
				storeName = categoryDictionary.getJSONObject(position).getJSONObject("object").getJSONObject("store").getString("storeName");
				e.printStackTrace();
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		provider.getStoreInventory(getActivity(), Grab.getLoginManager().getUserEmail(getActivity()), storeWaypointID, true, new Procedure<HttpGenericResponse<JSONObject>>() {
			@Override
			public void execute(final HttpGenericResponse<JSONObject> param) {
				// The callback may arrive after the fragment has been detached. In that case
				// getActivity() returns null and the response is ignored.
				if (getActivity() == null) {
					return;
				}
				if (param.Error == null) {
					try {
						// In org.json a missing or non-array key throws JSONException, which is
						// printed, and the method goes on to save the response and open the next
						// screen.
						if(param.ResponseObject.getJSONArray("inventoryItemMains") == null){
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The whole response text is kept under currentStoreKey rather than being
					// placed in the intent.
					SharedPreferences sharedPreferences = getActivity().getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString(SharedPreferencesKeys.currentStoreKey, param.ResponseString);
					editor.apply();

					// The target screen depends on RetailInventoryActivity.isRetailStore applied
					// to the response.
					Intent i = new Intent(getActivity(), RetailInventoryActivity.isRetailStore(param.ResponseObject) ? RetailInventoryActivity.class : StoreInventoryActivity.class);
					Bundle b = new Bundle();
					b.putString("nearestGate", currentStoreNearestGate);
					b.putString("category", currentStoreCategory);
					b.putString("storeName", storeName);

					// Uses the position captured from the outer call, so the POI matches the
					// tapped row.
					b.putString("poiID", StoreFragment.this.getPoiID(position));
					i.putExtras(b);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivity().startActivity(i);
				} else {
					// On a failed request the alert is shown only when the host is a
					// CursusActivityBase; otherwise nothing is shown.
					if (getActivity() instanceof CursusActivityBase) {
						((CursusActivityBase) getActivity()).alertMessage(getString(AppResources.string.common_webserivce_error_generic));
					}
				}

			}
		});
	}

	public static StoreFragment getInstance(int storeTabPostion, String storeJsonArray, boolean showMaps) {
		StoreFragment fragment = new StoreFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_TAB_POSTION, storeTabPostion);
		args.putString(KEY_STORE_ARRAY, storeJsonArray);
		args.putBoolean(KEY_SHOW_MAPS, showMaps);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns "" when the row, its "object" member or the POI lookup throws.
	 */
	private String getPoiID(int position) {
		String poiID = "";
		try {
			poiID = StoreUtils.getStorePOI(categoryDictionary.getJSONObject(position).getJSONObject("object"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return poiID;
	}

	/**
	 * Uses opt lookups, so a missing row or member yields "" instead of an exception; a non-empty
	 * name gets the same re-decoding as in fetchStoreInventory.
	 */
	private String getStoreName(int position) {
		JSONObject jsonObj = categoryDictionary.optJSONObject(position);
		if (jsonObj != null) {
			jsonObj = jsonObj.optJSONObject("object");
		}
		if (jsonObj != null) {
			jsonObj = jsonObj.optJSONObject("store");
		}
		if (jsonObj != null) {
			String name = jsonObj.optString("storeName");
			if (!StringHelpers.isNullOrEmpty(name)) {
				try {
					return new String(name.getBytes("ISO-8859-1"), "UTF8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					return name;
				}
			}
		}
		return "";
	}

	@SuppressWarnings("unused")
	private boolean isStoreWorking(String startTime, String endTime) {
		DateFormat df = new SimpleDateFormat("h:mm a");
		try {
			Calendar start = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			start.setTime(df.parse(startTime));
			start.set(Calendar.YEAR,Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.YEAR));
			start.set(Calendar.MONTH,Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.MONTH));
			start.set(Calendar.DAY_OF_MONTH,Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.DAY_OF_MONTH));

			Calendar finish = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			finish.setTime(df.parse(endTime));
			finish.set(Calendar.YEAR,Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.YEAR));
			finish.set(Calendar.MONTH,Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.MONTH));
			finish.set(Calendar.DAY_OF_MONTH,Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.DAY_OF_MONTH));
			Calendar current = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			if (current.after(start) && current.before(finish)) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them; state
	 * comes only from the arguments.
	 */
	public StoreFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(AppResources.layout.main_list_fragment, container, false);
		Bundle arguments = getArguments();
		position = arguments.getInt(KEY_TAB_POSTION);
		mShowMaps = arguments.getBoolean(KEY_SHOW_MAPS);
		try {
			// On a parse failure categoryDictionary is left unset, and the adapter receives that
			// value.
			categoryDictionary = new JSONArray(arguments.getString(KEY_STORE_ARRAY));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Tab position picks the colour: 0 is food, 1 is retail and any other value, such as 2, is
		// services.
		int storeTheme = position == 0 ? AppResources.color.food_tab : position == 1 ? AppResources.color.retail_tab : AppResources.color.services_tab;

		mStoreAdpter = new StoreAdapter(getActivity(), categoryDictionary, storeTheme, mShowMaps);
		mStoreAdpter.setmClickListner(this);
		mStoreAdpter.setMapClickListner(this);
		mStoreRecyclerView = rootView.findViewById(AppResources.id.store_recyclerview);
		mStoreRecyclerView.setAdapter(mStoreAdpter);
		mStoreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mNoItemsTextView = rootView.findViewById(AppResources.id.store_no_items_to_show_textview);
		return rootView;
	}

	@Override
	public void onMapClicked(int position) {
		String poiID = getPoiID(position);
		// Leaves quietly when there is no POI, no airport code or no host activity; the cast that
		// follows assumes the host is a CursusHomeActivity.
		if (StringHelpers.isNullOrEmpty(poiID) || StringHelpers.isNullOrEmpty(airportIdent) || getActivity() == null) {
			return;
		}
		((CursusHomeActivity) getActivity()).showPoiOnMap(poiID, airportIdent);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Applies a refresh deferred by update while the fragment was paused.
		if (mNeedsUpdate) {
			mNeedsUpdate = false;
			mStoreAdpter.notifyDataSetChanged();
		}
	}

	@Override
	public void onstoreClicked(int position) {
		try {
			final JSONObject store = categoryDictionary.getJSONObject(position).getJSONObject("object").getJSONObject("store");
			// Stores with menu items open their inventory; the category comes from the first entry
			// of "categories", so an empty array throws and the tap does nothing.
			if (store.getInt("storeMenuItemsCount") > 0) {
				currentStoreNearestGate = store.getString("nearGate");
				currentStoreCategory = categoryDictionary.getJSONObject(position).getJSONObject("object").getJSONObject("store").getJSONArray("categories").getJSONObject(0).getString("categoryDescription");
				fetchStoreInventory(position);
			} else {
				String storeID = categoryDictionary.getJSONObject(position).getJSONObject("object").getString("waypointID");
				String poiID = "";
				// The POI is looked up only when maps are enabled, otherwise the dialog gets "".
				if (Grab.getMapManager().mapsEnabled()) {
					poiID = getPoiID(position);
				}
				String storeName = getStoreName(position);
				StoreUnavailableOptionsDialog dialog = new StoreUnavailableOptionsDialog(getActivity(), getActivity(), storeID, airportIdent, poiID, storeName);
				dialog.showDialog();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Refreshing only when resumed avoids touching the list while it is off screen; otherwise
		// the flag defers it.
		if (this.isResumed()) {
			mStoreAdpter.notifyDataSetChanged();
		} else {
			mNeedsUpdate = true;
		}
	}

	public void updateCategoryDictionary(JSONArray categoryDictionary) {
		// Writing the new array back into the arguments lets a recreated fragment rebuild from the
		// latest list instead of the original one.
		getArguments().putString(KEY_STORE_ARRAY, categoryDictionary.toString());
		this.categoryDictionary = categoryDictionary;
		// An empty array shows the no-items text and a non-empty one hides it.
		mNoItemsTextView.setVisibility(categoryDictionary.length() > 0 ? View.GONE : View.VISIBLE);
		mStoreAdpter.setCategoryStore(this.categoryDictionary);
		mStoreAdpter.notifyDataSetChanged();
	}

	public void updateShowMaps(boolean showMaps) {
		// Keeps the field and the adapter in step; the adapter is expected to handle any redraw.
		mShowMaps = showMaps;
		mStoreAdpter.setShowMaps(showMaps);
	}
}
