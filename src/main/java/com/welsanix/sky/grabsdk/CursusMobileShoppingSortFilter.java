/*
 * Shows a checkable list of filter choices, read from the stored cursus JSON: either the
 * categories of one category type or the terminals of the current airport. onCreateView builds two
 * parallel lists, the rows in _arrCategories and their "true"/"false" flags in selectedItems, with
 * a synthetic "Show All" row at index 0. It preselects rows whose lowercased description appears
 * in the comma-separated filter string from the arguments. The adapter shares that flags list and
 * edits it on each tap, so buildReturnString reads the current choices. Reset goes back to Show
 * All only, and Apply hands control to the host activity, which must be a
 * CursusMobileShoppingSortFragmentHolder.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CursusMobileShoppingSortFilter extends Fragment {

	public ListView _lvSortFilter;
	public SortFilterAdapter _sortFilterAdapter;
	
	/**
	 * The whole parsed cursus file, re-read each time onCreateView runs with location 0 or 1.
	 */
	public JSONObject _dictCursus;
	/**
	 * The rows shown in the list; once built, index 0 is always the Show All entry.
	 */
	public JSONArray _arrCategories;
	
	/**
	 * The category type used to keep only matching categories when location is 0. onCreate
	 * overwrites the constructor default.
	 */
	public String CATEGORYVIEWTYPE;
	/**
	 * 0 lists categories and 1 lists terminals; any other value reads no data.
	 */
	public int location;
	/**
	 * One flag per row of _arrCategories, in the same order, kept as the strings "true" and
	 * "false".
	 */
	public ArrayList<String> selectedItems;
	/**
	 * Lowercased filter names, or null when no filter string was given.
	 */
	public Set<String> mCurrentFilterSet;
	public String mCurrentFilterString;

	public CursusMobileShoppingSortFilter() {
        _dictCursus = new JSONObject();
        _arrCategories = new JSONArray();
        CATEGORYVIEWTYPE = "Food";
        location = 0;
        mCurrentFilterString = "";
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is recreated, saved state takes priority over the activity's intent
        // extras.
        Bundle arguments = savedInstanceState != null ? savedInstanceState : getActivity().getIntent().getExtras();
        CATEGORYVIEWTYPE = arguments.getString("CATEGORYVIEWTYPE");
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle extras = getArguments();
		if(extras != null)
		{
			location = extras.getInt("Location", 0);
			mCurrentFilterString = extras.getString("FilterString", "");
		}
		
		if(!StringHelpers.isNullOrEmpty(mCurrentFilterString)) {
			String[] filterStrings = mCurrentFilterString.split(",");
			// Entries are lowercased before they are stored, so matching against lowercased
			// descriptions ignores case; for example, "Drinks,Snacks" gives {"drinks", "snacks"}.
			mCurrentFilterSet = new HashSet<String>(filterStrings.length);
			for(String filter : filterStrings) {
				if(!mCurrentFilterSet.contains(filter))
					mCurrentFilterSet.add(filter.toLowerCase());
			}
		} else {
			mCurrentFilterSet = null;
		}
		
		View mainView = inflater.inflate(AppResources.layout.activity_mobile_shopping_sortfilter_view, container, false);
		
		// For Location 0 a synthetic "Show All" row at index 0 is followed by the categories whose
		// categoryType matches CATEGORYVIEWTYPE, ignoring case.
		if (location == 0)
		{
			try {
				// The stored "cursus" file is read and parsed again through CursusData every time
				// the view is created.
				_dictCursus = new JSONObject(CursusData.readFromFile(getActivity(),"cursus"));
				JSONArray categoryTempArray = _dictCursus.getJSONArray("categories");
				
				_arrCategories = new JSONArray();
				selectedItems = new ArrayList<String>();
				_arrCategories.put(new JSONObject().put("categoryDescription", "Show All"));
				selectedItems.add("false");
				for (int i=0;i<categoryTempArray.length();i++)
				{
					if (categoryTempArray.getJSONObject(i).getString("categoryType").compareToIgnoreCase(CATEGORYVIEWTYPE)==0)
					{
						// Only matching categories are appended, so row indexes after 0 do not
						// line up with the indexes of the source categories array.
						_arrCategories.put(categoryTempArray.getJSONObject(i));
						if(mCurrentFilterSet != null && mCurrentFilterSet.contains(categoryTempArray.getJSONObject(i).get("categoryDescription").toString().toLowerCase())) {
							selectedItems.add("true");
						} else {
							selectedItems.add("false");
						}
					}		
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (location == 1){
			try {
				_dictCursus = new JSONObject(CursusData.readFromFile(getActivity(),"cursus"));
				JSONArray categoryTempArray = _dictCursus.getJSONObject("currentAirport").getJSONArray("terminals");
				
				_arrCategories = new JSONArray();
				selectedItems = new ArrayList<String>();
				JSONObject defaultObject = new JSONObject();
				defaultObject.put("terminalDescription", "Show All");
				_arrCategories.put(defaultObject);
				if(mCurrentFilterSet != null && mCurrentFilterSet.contains(defaultObject.get("terminalDescription")))
					selectedItems.add("true");
				else
					selectedItems.add("false");

				for (int i=0;i<categoryTempArray.length();i++)
				{
					// Every terminal becomes a row; no type filter applies here.
					_arrCategories.put(categoryTempArray.getJSONObject(i));
					if(mCurrentFilterSet != null && mCurrentFilterSet.contains(categoryTempArray.getJSONObject(i).get("terminalDescription").toString().toLowerCase())) {
						selectedItems.add("true");
					} else {
						selectedItems.add("false");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// No Filter or Show All
		if(mCurrentFilterSet == null) {
			// Only the Show All flag is forced, because the other flags are already "false" when
			// there is no set to match against.
			selectedItems.set(0, "true");
		}

		// The adapter receives this same selectedItems list, so its edits are what
		// buildReturnString later reads.
		_sortFilterAdapter = new SortFilterAdapter(getActivity(), _arrCategories, selectedItems, location);
		_lvSortFilter = (ListView)mainView.findViewById(AppResources.id.lvMobileShoppingSortFilter);
		_lvSortFilter.setAdapter(_sortFilterAdapter);

		mainView.findViewById(AppResources.id.lltMobileShoppingSortFilterReset)
				.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								resetFilterClicked();
							}
						}
				);

		mainView.findViewById(AppResources.id.lltMobileShoppingSortFilterApply)
				.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								applyFilterClicked();
							}
						}
				);

		return mainView;
	}

	private void resetFilterClicked() {
		// Leaves only Show All checked, in the shared flags list too, and then redraws the rows.
		if(_sortFilterAdapter != null) {
			_sortFilterAdapter.unSelectAll();
			_sortFilterAdapter.notifyDataSetChanged();
		}
	}

	private void applyFilterClicked() {
		// The cast throws ClassCastException if the host activity is not a
		// CursusMobileShoppingSortFragmentHolder.
		CursusMobileShoppingSortFragmentHolder holder = (CursusMobileShoppingSortFragmentHolder) getActivity();
		holder.applyFilterAction();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Location and CATEGORYVIEWTYPE are saved; onCreateView still reads Location from getArguments.
		outState.putInt("Location", location);
		outState.putString("CATEGORYVIEWTYPE", CATEGORYVIEWTYPE);
	}
	
	/**
	 * Joins the descriptions of checked rows with commas, e.g. rows "A" and "C" checked give
	 * "A,C". Nothing checked gives "Show All". A checked index 0 adds the literal "Show All".
	 */
	public String buildReturnString(int location)
	{
		String outstring = "";
		// Index i addresses both selectedItems and _arrCategories, which onCreateView builds in
		// step. The location parameter, not the field, picks the description key.
		for(int i=0; i<selectedItems.size(); i++) {
			if(selectedItems.get(i).equals("true")) {
    			//Adds a comma if we need to append more to the list
    			if(!outstring.equals(""))
        			outstring += ",";
				try {
					if (location == 0)
					{
						outstring += _arrCategories.getJSONObject(i).getString("categoryDescription");
					} else {
						outstring += _arrCategories.getJSONObject(i).getString("terminalDescription");
					}
				} catch (Exception e) {
					
				}
			}
		}

		if(outstring.equals("")) {
			outstring = "Show All";
		}
		return outstring;
	}
	
	/**
	 * Binds each row to its description and flag, and taps edit the shared flags list directly.
	 */
	public static class SortFilterAdapter extends BaseAdapter {
        public LayoutInflater mInflater;
        public JSONArray _arrCategories;
        public int location;
        public ArrayList<String> selectedItems;
        public Context _context;
        
 
        public SortFilterAdapter(Context context, JSONArray arrCategories, ArrayList<String> selectedItemsCurrent, int location) {
            // Cache the LayoutInflater to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
            this._arrCategories = arrCategories;
            this.selectedItems = selectedItemsCurrent;
            this.location = location;
            this._context = context;
        }
 
        /**
         * Tapping any row other than 0 first unchecks Show All. For example, with only row 2
         * checked, tapping row 2 clears it, no flag is left "true", and checkNothingSelected
         * checks Show All again.
         */
        private void onClickArea(int position)
        {
        	if(position == 0) {
        		// Show All
        		this.unSelectAll();
        		this.notifyDataSetChanged();
        	} else {
	        	this.selectedItems.set(0, "false");
	
	        	if (this.selectedItems.get(position).equals("true"))
	        		this.selectedItems.set(position, "false");
	        	else
	        		this.selectedItems.set(position, "true");
	        	
	        	this.checkNothingSelected();
	        	this.notifyDataSetChanged();
        	}
        }
        
        /**
         * Keeps at least one row checked by falling back to Show All when every flag is "false".
         */
        private void checkNothingSelected()
        {
        	int totalSelected = 0;
        	for (String entry: this.selectedItems)
        	{
        		if (entry.equals("true"))
        		{
        			totalSelected +=1;
        		}
        	}
        	
        	if (totalSelected == 0)
        	{
        		this.selectedItems.set(0, "true");
        		notifyDataSetChanged();
        	}
        }
        
        /**
         * Assumes the Show All flag exists: it marks that flag and clears the rest. It does not
         * redraw, so callers must notify the adapter themselves.
         */
        private void unSelectAll() {
        	this.selectedItems.set(0, "true");
        	for(int i=1; i<this.selectedItems.size(); i++) {
        		this.selectedItems.set(i, "false");
        	}
        }
        
        @Override
        public int getCount() {
            // The row count comes from _arrCategories, so selectedItems must be at least as long
            // for getView to read a flag for every row.
            return this._arrCategories.length();
        }
 
        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row's JSON.
            return position;
        }
 
        @Override
        public long getItemId(int position) {
            return position;
        }
 
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
            	view = mInflater.inflate(AppResources.layout.mobileshopping_sort_filter_categorylist, parent, false);
            }

            // Listeners are rebound on every call so recycled rows report their current position.
            ViewHolder holder = new ViewHolder();
            // A fresh holder is filled on each call and never attached to the view, so every view
            // lookup runs again.
            holder.txtCategoryDescription = (StyledTextView) view.findViewById(AppResources.id.txtMobileShoppingSortFilterCategoryItem);
            holder.checkBoxArea = (CheckBox)view.findViewById(AppResources.id.checkBoxArea);
            // The checkbox toggles itself when clicked, but after onClickArea redraws, setChecked
            // below resets it from the flags list.
            holder.checkBoxArea.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				onClickArea(position);
    			}
    		});

			// When the style supplies no drawable, the checkbox keeps its default button.
			StateListDrawable checkBoxCheckStateDrawables = Grab.getGrabStyles().getCheckBoxCheckStateDrawables(_context);
			if(checkBoxCheckStateDrawables != null)
				holder.checkBoxArea.setButtonDrawable(checkBoxCheckStateDrawables);

            holder.rowSelectableArea = (LinearLayout) view.findViewById(AppResources.id.rowSelectableArea);
            holder.rowSelectableArea.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				onClickArea(position);
    			}
    		});
 
            // Bind the data with the holder.
            try {
            	// Location picks the description key, matching buildReturnString. A failure while
            	// reading the terminal text is swallowed, so the flag below is still applied.
            	if (location == 0)
            		holder.txtCategoryDescription.setText(_arrCategories.getJSONObject(position).getString("categoryDescription"));
            	else
            		try {
            			holder.txtCategoryDescription.setText(_arrCategories.getJSONObject(position).getString("terminalDescription"));
            		} catch (Exception ex) {
            			
            		}
            	if (this.selectedItems.get(position).equals("true"))
                	holder.checkBoxArea.setChecked(true);
            	else
                	holder.checkBoxArea.setChecked(false);
            } catch (Exception e) {
            	e.printStackTrace();
            }
            
            return view;
        }
 
        public static class ViewHolder {
            public StyledTextView txtCategoryDescription;
            public CheckBox checkBoxArea;
            public LinearLayout rowSelectableArea;
        }
    }

}
