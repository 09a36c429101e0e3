package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.component.CursusTabColorizer;
import com.welsanix.sky.grabsdk.component.StoreBadgesView;
import com.welsanix.sky.grabsdk.util.CursusInventoryItemUtil;
import com.welsanix.sky.grabsdk.util.StoreUtils;
import com.welsanix.sky.grabsdk.util.format.CalorieFormatter;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the item listing section of each of the Store tab fragments. Uses a RecyclerView for display
 */
public class StoreInventoryAdapter extends RecyclerView.Adapter<StoreInventoryAdapter.StoreViewHolder> {
    public List<CursusInventoryItem> storeInventory = Collections.emptyList();
    public Set<Integer> headerPositions; //positions of rows having category headers
    public Context mContext;
    public CursusTabColorizer mTabColorizer;

    public LayoutInflater mInflanter;

    public BaseSlidingTabFragment slidingTabFragment;

    //couple of static final variables to distinguish between view types
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM_AFTER_HEADER = 2;
    public static final int TYPE_ITEM = 1;

    /**
     * Creates an instance of store inventory adapter
     *
     * @param context       Context used for accessing resources
     * @param tabColorizer  Component used to generate colours for stripe views
     * @param entries   inventory entries created from store inventory JSON response
     */
    public StoreInventoryAdapter(Context context, CursusTabColorizer tabColorizer, List<CursusInventoryItem> entries){
        storeInventory = entries;
        mInflanter = LayoutInflater.from(context);
        mContext = context;
        mTabColorizer = tabColorizer;
        // Must run after storeInventory is assigned, since the header set is computed from the
        // current list.
        headerPositions = getHeaderPostions();
    }

    /**
     * From the list of store inventory entries, this returns the position at which each category of
     * food / merchandise starts. Does not start with just the first index (0), but after every change in
     * category / inventoryTitleID. A passed in {@code List<CursusInventoryItem>} object will have a number of
     * inventoryItemMain objects, where every time the name of the category i.e. InventoryItemMain.inventoryTitleDescription
     * / InventoryItemMain.inventoryTitleID changes (at the top of sections in the listing), the positions of those rows will be returned.
     *
     * @return      a {@code HashSet<Integer>} containing index positions of rows where headers are to be set.
     */
    private Set<Integer> getHeaderPostions(){
        // Position 0 is always in the set, even for an empty list; getItemViewType never asks for
        // it then because getItemCount is 0.
        Set<Integer> headerPositions = new HashSet<>();
        headerPositions.add(0);

        int storeInventorySize = storeInventory.size();

        for(int currentItemIndex = 0; currentItemIndex < storeInventorySize ; currentItemIndex++){
            // Headers start wherever the title ID differs from the previous row, compared ignoring
            // case, so equal IDs that are not adjacent start a new section each time. Example:
            // title IDs A, A, B, a, C give headers at 0, 2 and 4.
            if((currentItemIndex != 0) && !(storeInventory.get(currentItemIndex).getInventoryItemTitleId().equalsIgnoreCase(storeInventory.get(currentItemIndex - 1).getInventoryItemTitleId()))){
                headerPositions.add(currentItemIndex);
            }
        }

        return headerPositions;
    }

    /**
     * Returns all of the inventory items belonging to a category starting at the position {@code currentItemAdapaterPosition}
     * @param currentItemAdapaterPosition current adapter position
     * @return a {@code List<CursusInventoryItem>} of items given a position
     */
    private List<CursusInventoryItem> itemsForCategory(int currentItemAdapaterPosition){
        LinkedList<CursusInventoryItem> itemsForCategory = new LinkedList<CursusInventoryItem>();
        // The scan starts at the given position and stops at the first row whose title ID differs,
        // so it returns only the contiguous run. It is meant to be called with a header position.
        String currentTitleId = storeInventory.get(currentItemAdapaterPosition).getInventoryItemTitleId();

        for(int indexItem = currentItemAdapaterPosition; indexItem < storeInventory.size(); indexItem++){
            CursusInventoryItem currentItem = storeInventory.get(indexItem);
            if(currentItem.getInventoryItemTitleId().equalsIgnoreCase(currentTitleId)){
                itemsForCategory.add(currentItem);
            }
            else{
                break;
            }
        }
        return itemsForCategory;
    }

    /**
     * Sets up calorie count info for the item
     */
    private void setupCalorieCountForItemTitle(StyledTextView inventoryItemCalorieTextView, CursusInventoryItem inventoryItem) {
        // Hidden first so that a recycled holder never keeps a previous item's calorie text when
        // the store flag is off or the item has no calorie value.
        inventoryItemCalorieTextView.setVisibility(View.GONE);
        SharedPreferences sharedPrefs = mContext.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
        JSONObject storeJsonObject;
        try {
            // An empty stored value fails to parse and lands in the catch, leaving the view
            // hidden.
            storeJsonObject = new JSONObject(sharedPrefs.getString(SharedPreferencesKeys.currentStoreKey, ""));
            boolean isCalorieVisible = storeJsonObject.optBoolean("bShowCalorieDisplay", false);

            if(isCalorieVisible == false){
                return;
            }
            if(TextUtils.isEmpty(inventoryItem.getCalorieDisplay()) == false){
                inventoryItemCalorieTextView.setText(CalorieFormatter.formatCalorie(inventoryItem.getCalorieDisplay(), true));
                inventoryItemCalorieTextView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //View Holder for store price entry cell
    public class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public StyledTextView inventoryItemNameTextView;
        public StyledTextView inventoryItemDescriptionTextView;
        public StyledTextView inventoryItemCalorieTextView;
        public StyledTextView inventoryItemCostTextView;
        public View itemLeftStripeView;
        public ImageButton itemFavoriteImageButton;
        public CursusInventoryItem currentItem;

        //For header rows (view type TYPE_HEADER)
        public StyledTextView inventoryCategoryTextView;
        public View categoryLeftStripeView;
        //time window for the category
        public StyledTextView categoryAvailableTimeWindow;


        public
        StoreBadgesView badgesView;


        public StoreViewHolder(View view, int viewType) {
            super(view);
            inventoryItemNameTextView = (StyledTextView) view.findViewById(AppResources.id.item_name_textView);
            inventoryItemDescriptionTextView = (StyledTextView) view.findViewById(AppResources.id.item_descrption_textView);
            inventoryItemCalorieTextView = (StyledTextView) view.findViewById(AppResources.id.item_calorie);
            inventoryItemCostTextView = (StyledTextView) view.findViewById(AppResources.id.item_price);
            itemLeftStripeView = view.findViewById(AppResources.id.item_left_stripe);
            View badgesView = view.findViewById(AppResources.id.item_badges_view);
            // The badges view may be absent from a layout, so badgesView can stay null.
            if(badgesView != null) {
                this.badgesView = new StoreBadgesView(view.findViewById(AppResources.id.item_badges_view));
            }
            //If there is a header
            if(viewType == StoreInventoryAdapter.TYPE_HEADER){
                inventoryCategoryTextView = (StyledTextView)  view.findViewById(AppResources.id.item_category_header);
                categoryLeftStripeView = view.findViewById(AppResources.id.category_left_stripe);
                categoryAvailableTimeWindow = (StyledTextView) view.findViewById(AppResources.id.category_available_time_window);
            }

            itemFavoriteImageButton = (ImageButton) view.findViewById(AppResources.id.item_fav_button);
            // Login state is read once per holder. A holder created while logged out keeps the
            // button invisible and unwired until it is created again.
            if(Grab.getLoginManager().isUserLoggedIn(mContext) == true) {
                itemFavoriteImageButton.setVisibility(View.VISIBLE);
                itemFavoriteImageButton.setOnClickListener(this);
            } else {
                itemFavoriteImageButton.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // slidingTabFragment must be set before the first click, otherwise this
                    // throws.
                    slidingTabFragment.onStoreItemClicked(getPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == AppResources.id.item_fav_button) {
                // The icon is flipped from the current state right away. The model's favorite flag
                // is not changed here; the fragment is told the toggled value.
                CursusInventoryItem currentItem = storeInventory.get(getAdapterPosition());
                if(currentItem.isFavorite()){
                    itemFavoriteImageButton.setBackgroundResource(AppResources.drawable.icon_item_fav_line_gray);
                } else {
                    itemFavoriteImageButton.setBackgroundResource(AppResources.drawable.icon_item_fav_fill);
                }
                slidingTabFragment.onFavoriteClicked(storeInventory.get(getAdapterPosition()), !storeInventory.get(getAdapterPosition()).isFavorite());

            }
        }
    }

    /**
     * Function to return the number of items that are out of the availability time window given a category
     * @param itemsForCategory {@code List<CursusInventoryItem>}
     * @return number of items that are outside the time window
     */
    private int unavailableItemCount(List<CursusInventoryItem> itemsForCategory) {
        int counter = 0;
        for(CursusInventoryItem item : itemsForCategory){
            // Needs slidingTabFragment set, since the store JSON comes from it.
            if(!CursusInventoryItemUtil.inAvailableTimeWindow(item, slidingTabFragment.getStoreJsonObject())){
                counter++;
            }
        }
        return counter;
    }

    @Override
    public void onBindViewHolder(StoreViewHolder itemViewHolder, int position) {

        CursusInventoryItem currentItem = storeInventory.get(position);
        itemViewHolder.inventoryItemNameTextView.setText(currentItem.getInventoryItemName());
        itemViewHolder.inventoryItemCostTextView.setText(currentItem.getInventoryItemCost());
        // A highlighted colour of 0 means no style override is set, so the default gray is used.
        // Every bound colour is set on each bind because holders are recycled.
        if(Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
            itemViewHolder.inventoryItemCostTextView.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }
        else{
            itemViewHolder.inventoryItemCostTextView.setTextColor(mContext.getResources().getColor(AppResources.color.grab_text_dark_gray));
        }
        itemViewHolder.inventoryItemDescriptionTextView.setText(currentItem.getInventoryItemDescription());
        setupCalorieCountForItemTitle(itemViewHolder.inventoryItemCalorieTextView, currentItem);
        if(itemViewHolder.badgesView != null){
            itemViewHolder.badgesView.setupBadges(currentItem);
        }

        //setting up left stripe colors
        if(Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor() != 0){
            itemViewHolder.itemLeftStripeView.setBackgroundColor(Color.WHITE);
        }
        else{
            itemViewHolder.itemLeftStripeView.setBackgroundColor(mTabColorizer.getColorForCategory(currentItem.getInventoryItemTitleId()));
        }

        // Header holders are created only for positions in headerPositions, so
        // inventoryCategoryTextView is non-null here.
        if(headerPositions.contains(position)){
            itemViewHolder.inventoryCategoryTextView.setText(currentItem.getInventoryItemTitleDescription());
            if(Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor() != 0){
                itemViewHolder.categoryLeftStripeView.setBackgroundColor(mContext.getResources().getColor(AppResources.color.background_gray_highlight));
            } else{
                itemViewHolder.categoryLeftStripeView.setBackgroundColor(mTabColorizer.getColorForCategory(currentItem.getInventoryItemTitleId()));
            }

        }

        if(storeInventory.get(position).isFavorite()){
            itemViewHolder.itemFavoriteImageButton.setBackgroundResource(AppResources.drawable.icon_item_fav_fill);
        } else {
           itemViewHolder.itemFavoriteImageButton.setBackgroundResource(AppResources.drawable.icon_item_fav_line_gray);
        }

        if(headerPositions.contains(position)) {
            // The category run is collected on every bind of a header row, so the cost grows with
            // the section size.
            List<CursusInventoryItem> itemsForCategory = itemsForCategory(position);
            itemViewHolder.categoryAvailableTimeWindow.setVisibility(View.GONE);
            int unavailableItemCounter = unavailableItemCount(itemsForCategory);
            //if there are items that are not to be shown, with a time window
            //we show the time window
            if (unavailableItemCounter > 0) {
                itemViewHolder.categoryAvailableTimeWindow.setVisibility(View.VISIBLE);
                itemViewHolder.categoryAvailableTimeWindow.setText(CursusInventoryItemUtil.minMaxTimeWindows(itemsForCategory, slidingTabFragment.getStoreJsonObject()));
            }

            //If the store is closed or all items are out of time window
            if (StoreUtils.isClosed(slidingTabFragment.getStoreJsonObject()) || unavailableItemCounter == itemsForCategory.size()) {
                if(Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor() != 0){
                    itemViewHolder.categoryLeftStripeView.setBackgroundColor(mContext.getResources().getColor(AppResources.color.background_gray_highlight));
                }
                else {
                    itemViewHolder.categoryLeftStripeView.setBackgroundColor(mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray));
                }
            }

            // This hides the time window when no item of the category is outside its time window.
            if (unavailableItemCounter == 0) {
                itemViewHolder.categoryAvailableTimeWindow.setVisibility(View.GONE);
            }
        }

        // This overrides the stripe and text colours set earlier in this method for closed stores
        // and items outside their time window; the order of these steps matters.
        if (StoreUtils.isClosed(slidingTabFragment.getStoreJsonObject())
                || !CursusInventoryItemUtil.inAvailableTimeWindow(currentItem, slidingTabFragment.getStoreJsonObject())) {
            //object is out of time window / store is closed
            //apply additional rules for it unavailable
            if(Grab.getGrabStyles().getStoreMenuCategoryButtonBackgroundColor() != 0){
                itemViewHolder.itemLeftStripeView.setBackgroundColor(Color.WHITE);
            }
            else{
                itemViewHolder.itemLeftStripeView.setBackgroundColor(mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray));
            }

            //Setting text gray in greyed out items
            StyledTextView[] stylesToChange = {itemViewHolder.inventoryItemNameTextView, itemViewHolder.inventoryItemDescriptionTextView, itemViewHolder.inventoryItemCostTextView};
            for(int i = 0; i < stylesToChange.length; i++){
                stylesToChange[i].setTextColor(mContext.getResources().getColor(AppResources.color.store_item_unavailable_darkgray));
            }
            // Assumes badgesView is present in both row layouts; a layout without it would throw
            // here.
            itemViewHolder.badgesView.setEnabledMode(false);
        } else {
            //on making an object available
            itemViewHolder.inventoryItemNameTextView.setTextColor(mContext.getResources().getColor(AppResources.color.cursus_black));
            // The cost colour is not reset in this branch; it was already set near the top of this
            // method.
            itemViewHolder.inventoryItemDescriptionTextView.setTextColor(mContext.getResources().getColor(AppResources.color.grab_text_gray));
            itemViewHolder.badgesView.setEnabledMode(true);
        }

    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewToInflate;
        // Only TYPE_HEADER gets the header layout. TYPE_ITEM_AFTER_HEADER and TYPE_ITEM share the
        // plain row.
        if(viewType == StoreInventoryAdapter.TYPE_HEADER) {
            viewToInflate = mInflanter.inflate(AppResources.layout.store_inventory_item_row_with_header, viewGroup, false);
        }
        else{
            viewToInflate = mInflanter.inflate(AppResources.layout.store_inventory_item_row, viewGroup, false);
        }

        StoreViewHolder viewHolder = new StoreViewHolder(viewToInflate, viewType);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return storeInventory.size();
    }

    private void updateDataset() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if(headerPositions.contains(position)){
            return TYPE_HEADER;
        }

        // The row right after a header gets its own type, although it inflates the same layout as
        // TYPE_ITEM.
        if((position > 0) && headerPositions.contains(position - 1)){
            return TYPE_ITEM_AFTER_HEADER;
        }

        return TYPE_ITEM;
    }

    public void setSlidingTabFragment(BaseSlidingTabFragment fragment){
        slidingTabFragment = fragment;
    }

    /**
     * Updates list of {@code CursusInventoryItem} instances for the current UI
     * @param newInventoryList new list to be displayed
     */
    public void updateStoreInventory(List<CursusInventoryItem> newInventoryList){
        // The header positions are recomputed before notifying, so the view types match the new
        // list.
        storeInventory = newInventoryList;
        headerPositions = getHeaderPostions();
        updateDataset();
    }

}
