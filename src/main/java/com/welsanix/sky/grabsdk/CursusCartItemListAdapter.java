/*
 * Shows a shopping cart as one RecyclerView list in a fixed order: a header, the ordered items, an
 * optional delivery/pickup selector, the cost breakdown rows and a total footer. Every row's
 * position comes from the sizes of _OrderItems and _CostItems and from _ShowDeliveryOptions, which
 * updateItemsFromCart fills from a GrabCart, so getItemCount, getItemViewType and the index
 * adjusters must all agree. Tapping an item rebuilds its store inventory JSON with the cart's
 * selections marked, stores it in shared preferences and reopens the shopping screen in edit mode.
 * Switching between delivery and pickup writes the choice to the shared shopping cart and asks
 * RecalculateCartCostListener to recompute costs.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.cart.CursusCostItemModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CursusCartItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: getItemViewType returns them and onCreateViewHolder switches on them to
     * choose a layout.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TOTAL = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_COST_ITEM = 3;
    public static final int TYPE_DELIVERY_SELECT = 4;

    /**
     * Starts empty and is replaced by updateItemsFromCart, which the constructor calls before any
     * binding happens.
     */
    public List<CursusCartItemModel> _OrderItems = Collections.emptyList();
    public CursusCartDeliverySelectModel _DeliverySelectModel = null;
    public List<CursusCostItemModel> _CostItems = Collections.emptyList();
    public CursusCartHeaderModel _HeaderModel = null;
    public CursusCartFooterModel _FooterModel = null;
    /**
     * Overwritten by updateItemsFromCart from cart.hasDelivery(), and set to false for a null
     * cart; it adds or removes one row and shifts every cost and footer position by one.
     */
    public boolean _ShowDeliveryOptions = true;
    /**
     * Attached to the header's add-more view when the header holder is created.
     */
    public View.OnClickListener _listener;
    public RecalculateCartCostListener _recalculateCartCostListener;

    /**
     * recalcListener is called here without a null check, so it must be non-null; the cart is
     * turned into row models first, then a cost recalculation is requested for that same cart.
     */
    public CursusCartItemListAdapter(GrabCart cart, View.OnClickListener listener, RecalculateCartCostListener recalcListener) {
        _recalculateCartCostListener = recalcListener;
        _listener = listener;
        updateItemsFromCart(cart);
        _recalculateCartCostListener.recalculateCartCost(cart);
    }

    @Override
    public int getItemCount() {
        // Example: 3 orders, 2 cost items and delivery shown give 3 + 2 + 3 = 8 rows: header 0,
        // items 1-3, delivery select 4, costs 5-6, footer 7. Without delivery the count is 7 and
        // costs are 4-5 with the footer at 6.
        return _OrderItems.size() + _CostItems.size() + (_ShowDeliveryOptions ? 3 : 2); //header, orders, cost items, delivery select if showing, and footer
    }

    @Override
    public int getItemViewType(int position) {
        // TYPE_ITEM is the fallback, so it covers positions 1 through the order count because
        // every other row kind is tested first.
        int type = TYPE_ITEM;

        if(isPositionHeader(position)) {
            type = TYPE_HEADER;
        }
        else if(isPositionFooter(position)) {
            type = TYPE_TOTAL;
        }
        else if(isPositionDeliverySelect(position)) {
            type = TYPE_DELIVERY_SELECT;
        }
        else if(isPositionCostItem(position)) { //'else' to the deliver select check, because we need to check for that position first...
            type = TYPE_COST_ITEM;
        }

        return type;
    }

    private boolean isPositionHeader(int pos) {
        boolean isHeaderPos = pos == 0;

        return isHeaderPos;
    }

    private boolean isPositionFooter(int pos) {
        // The footer is always the last position, getItemCount() - 1; with 3 orders, 2 costs and
        // delivery shown that is 3 + 2 + 2 = 7.
        int footerPos = _OrderItems.size() + _CostItems.size() + (_ShowDeliveryOptions ? 2 : 1);

        boolean isFooterPos = pos == footerPos;

        return isFooterPos;
    }

    private boolean isPositionDeliverySelect(int pos) {
        if(_ShowDeliveryOptions) {
            // The selector sits just after the last order item, e.g. position 4 with 3 orders.
            return pos == (_OrderItems.size() + 1);
        }
        else {
            return false;
        }
    }

    private boolean isPositionCostItem(int pos) {
        int firstCostPosition = _OrderItems.size() + (_ShowDeliveryOptions ? 2 : 1); //Header and order items, plus delivery select if showing
        // With no cost items lastCostPosition is firstCostPosition - 1, so the range is empty and
        // no position matches.
        int lastCostPosition = firstCostPosition + _CostItems.size() - 1; //first cost position + size of list

        boolean isCostItemPos = (pos >= firstCostPosition) && (pos <=lastCostPosition);
        return isCostItemPos;
    }

    private int getAdjustedItemPosition(int rawPosition) {
        // Valid only for TYPE_ITEM positions: position 1 maps to index 0 of _OrderItems.
        return rawPosition - 1; //subtract one for the header
    }

    private int getAdjustedCostItemPosition(int rawPosition) {
        // Example: 3 orders with delivery shown, position 5 gives 5 - 3 - 2 = 0, the first cost
        // item.
        int adjusted = rawPosition - _OrderItems.size() - (_ShowDeliveryOptions ? 2 : 1); //subtract one for the header and one for the delivery select, if showing
        return adjusted;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false because RecyclerView attaches the returned
        // item view itself.
        switch(viewType) {
            case TYPE_HEADER: {
                View cardView = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.cart_header_item, parent, false);

                StyledTextView headerAddMore = (StyledTextView) cardView.findViewById(AppResources.id.cart_header_add_more);
                int color = Grab.getGrabStyles().getGrabHighlightedTextColor();
                // A color of 0 means no highlight color is styled, so the layout's own background
                // and text color stay in place.
                if(color != 0) {
                    headerAddMore.setBackground(Utils.getButtonBackgroundWithStates(
                            parent.getContext().getResources().getColor(AppResources.color.cursus_white),
                            Grab.getGrabStyles().getGrabHighlightedTextColor(),
                            parent.getContext().getResources().getColor(AppResources.color.background_gray_light),
                            Grab.getGrabStyles().getGrabHighlightedTextColor(),
                            (int) Utils.convertDpToPixel(parent.getContext(), 3),
                            (int) Utils.convertDpToPixel(parent.getContext(), 1)));
                    headerAddMore.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());

                }
                // Wired at creation, so a recycled header keeps the same listener without
                // rebinding.
                headerAddMore.setOnClickListener(_listener);

                CartHeaderVH holder = new CartHeaderVH(cardView);
                return holder;
            }
            case TYPE_DELIVERY_SELECT: {
                View cardView = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.cart_delivery_select, parent, false);

                CartDeliverySelectVH holder = new CartDeliverySelectVH(cardView, parent.getContext());
                // Reads the shared cart from GrabCartHelper rather than the cart given to the
                // constructor, stores the choice on it and requests a recalculation; nothing
                // happens when no recalculation listener is set.
                holder.setDeliveryOptionChangedListener(new DeliveryOptionChangedListener() {
                    @Override
                    public void deliveryOptionChanged(boolean isDelivery) {
                        if(_recalculateCartCostListener != null){
                            GrabCart cart = GrabCartHelper.getShoppingCart();
                            cart.setDeliverySelected(isDelivery);
                            _recalculateCartCostListener.recalculateCartCost(cart);
                        }
                    }
                });

                boolean isDeliverySelected = GrabCartHelper.getShoppingCart().isDeliverySelected();
                // The listener is already set, so this call also fires it: creating the holder
                // writes the current selection back to the cart and triggers a cost recalculation.
                holder.handleRadioOnClick(isDeliverySelected);

                return holder;
            }
            case TYPE_COST_ITEM: {
                View cardView = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.cart_cost_item, parent, false);
                CartCostItemVH holder = new CartCostItemVH(cardView);
                return holder;
            }
            case TYPE_TOTAL: {
                View cardView = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.cart_footer_item, parent, false);
                CartFooterVH holder = new CartFooterVH(cardView);

                // The total header and value share the highlight color; 0 leaves the layout
                // colors.
                int totalTextColor = Grab.getGrabStyles().getGrabHighlightedTextColor();
                if(totalTextColor != 0) {
                    holder.txtTotalHeader.setTextColor(totalTextColor);
                    holder.txtTotalValue.setTextColor(totalTextColor);
                }
                return holder;
            }
            case TYPE_ITEM: {
                View cardView = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.cart_item_with_options, parent, false);
                // Final so the click handler can ask for the holder's position when tapped instead
                // of capturing the position at creation.
                final CartItemVH holder = new CartItemVH(cardView);

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Read at tap time, so it follows rows that have moved;
                        // getAdjustedItemPosition turns it into the _OrderItems index, e.g.
                        // position 2 becomes index 1.
                        int adjustedPosition = holder.getAdapterPosition();
                        //Use the selected position to build item model
                        JSONObject editedItem = buildInventoryItemToEdit(_OrderItems.get(getAdjustedItemPosition(adjustedPosition)));
                        // The rebuilt item is written under currentItemKey with apply() before the
                        // shopping activity is started.
                        SharedPreferences sharedPreferences = Grab.getInstance().getCurrentActivity().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(SharedPreferencesKeys.currentItemKey, editedItem.toString());
                        editor.apply();

                        Intent intent = new Intent(Grab.getInstance().getCurrentActivity(), StoreShoppingActivity.class);
                        intent.putExtra("IS_EDIT_ITEM", true);
                        // The extra carries the zero-based index into the order items, not the
                        // adapter position.
                        intent.putExtra("EDIT_ITEM_POSITION",getAdjustedItemPosition(adjustedPosition));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Grab.getInstance().getCurrentActivity().startActivity(intent);
                        // The current activity is finished right after starting the new one, so
                        // the cart screen closes.
                        Grab.getInstance().getCurrentActivity().finish();
                    }
                });
                return holder;
            }
        }

        // Reached only for view types outside the five constants, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * Finds the cart item in the stored current store JSON by inventoryItemID, ignoring case, and
     * edits that parsed object in place: quantity, specialNotes and a selected flag on the
     * matching sub-item, choices and options. It returns the edited object, or an empty object on
     * any JSONException.
     */
    private JSONObject buildInventoryItemToEdit(CursusCartItemModel cartItemModel) {
        SharedPreferences sharedPreferences = Grab.getInstance().getCurrentActivity().getApplication().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
        try {
            new Gson();
            // An absent or empty stored string is not valid JSON, so this throws and the method
            // returns an empty object.
            JSONObject currentStore = new JSONObject(sharedPreferences.getString(SharedPreferencesKeys.currentStoreKey, ""));
            JSONArray items = currentStore.getJSONArray("inventoryItemMains");
            //Loop through all items to match the selected one
            JSONObject selectedItem = new JSONObject();
            for(int i = 0;i < items.length(); i++){
                selectedItem = items.getJSONObject(i);
                if(selectedItem.getString("inventoryItemID").equalsIgnoreCase(cartItemModel.getItemID())){
                    //Set basic attributes
                    selectedItem.put("quantity",cartItemModel.getItemQuantity());
                    selectedItem.put("specialNotes",cartItemModel.getItemInstructions());
                    //Find selected inventoryItemSub
                    int subItemSize = selectedItem.getJSONArray("inventoryItemSubs").length();
                    if(subItemSize > 0 ){
                        for(int j = 0;j < subItemSize;j++){
                            if(selectedItem.getJSONArray("inventoryItemSubs").getJSONObject(j).getString("inventoryItemSubID")
                                    .equalsIgnoreCase(cartItemModel.getItemSubID())){
                                //This choice was selected previously
                                selectedItem.getJSONArray("inventoryItemSubs").getJSONObject(j).put("selected",true);
                                break;
                            }
                        }
                    }
                    //Find selected inventoryChoices
                    int choiceSections = selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices").length();
                    if(choiceSections > 0){
                        //Loop through choice sections to mark the selected choices
                        for(int x = 0; x < choiceSections; x++){
                            int choices = selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices")
                                    .getJSONObject(x).getJSONArray("inventoryChoices").length();
                            if(choices > 0){
                                for(int y = 0;y< choices;y++){
                                    for(int z = 0;z<cartItemModel.getItemOptionsList().size();z++){
                                        CursusCartItemOptionsModel subOption = cartItemModel.getItemOptionsList().get(z);
                                        if(selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices")
                                                .getJSONObject(x).getJSONArray("inventoryChoices").getJSONObject(y).getString("choiceID")
                                                .equalsIgnoreCase(subOption.getItemOptionID()) &&
                                                selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices")
                                                        .getJSONObject(x).getJSONArray("inventoryChoices").getJSONObject(y).getString("choiceOrder")
                                                        .equalsIgnoreCase(subOption.getItemOptionOrder())){
                                            selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("choices")
                                                    .getJSONObject(x).getJSONArray("inventoryChoices").getJSONObject(y).put("selected",true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Options follow the same rule using optionID and optionOrder; choices and
                    // options are both compared against the same getItemOptionsList.
                    int optionSections = selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options").length();
                    if(optionSections > 0){
                        for(int x = 0; x < optionSections; x++){
                            int options = selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options")
                                    .getJSONObject(x).getJSONArray("inventoryOptions").length();
                            if(options > 0){
                                for(int y = 0;y< options;y++){
                                    for(int z = 0;z<cartItemModel.getItemOptionsList().size();z++){
                                        CursusCartItemOptionsModel subOption = cartItemModel.getItemOptionsList().get(z);
                                        if(selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options")
                                                .getJSONObject(x).getJSONArray("inventoryOptions").getJSONObject(y).getString("optionID")
                                                .equalsIgnoreCase(subOption.getItemOptionID()) &&
                                            selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options")
                                                        .getJSONObject(x).getJSONArray("inventoryOptions").getJSONObject(y).getString("optionOrder")
                                                        .equalsIgnoreCase(subOption.getItemOptionOrder())){
                                            selectedItem.getJSONObject("inventoryMainOptionChoice").getJSONArray("options")
                                                    .getJSONObject(x).getJSONArray("inventoryOptions").getJSONObject(y).put("selected",true);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Stops at the first matching item so selectedItem keeps the match.
                    break;
                }
            }
            return selectedItem;
        } catch (JSONException e) {
            // Any missing key or wrongly typed value ends here, and the caller still serializes
            // and stores the empty object.
            return new JSONObject();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, and each holder class belongs to exactly one view
        // type.
        if(holder instanceof CartHeaderVH) {
            CartHeaderVH vh = (CartHeaderVH) holder;
            // Relies on _HeaderModel having been set by updateItemsFromCart.
            vh.txtAirportIdent.setText(_HeaderModel.getAirport());
            vh.txtNearGate.setText(_HeaderModel.getnearGate());
            vh.txtPrepTime.setText(_HeaderModel.getPrepareTime());
            vh.txtStoreName.setText(_HeaderModel.getStoreName());
        }
        else if(holder instanceof CartCostItemVH) {
            CartCostItemVH vh = (CartCostItemVH) holder;
            int index = getAdjustedCostItemPosition(position);
            CursusCostItemModel model = _CostItems.get(index);
            vh.txtTitle.setText(model.getCostTitle());
            vh.txtAmount.setText(model.getCostAmount());

            // Only the first cost row takes the totals top margin, which spaces the breakdown off
            // from the rows above it.
            if(index == 0)
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams();
                Context context = holder.itemView.getContext();
                params.topMargin = context.getResources().getDimensionPixelSize(AppResources.dimen.cart_totals_top_margin);
            }

            // Discount rows show both title and amount in red.
            if(model.isDiscount()) {
                int discountColor = ContextCompat.getColor(vh.itemView.getContext(), AppResources.color.cursus_red);
                vh.txtTitle.setTextColor(discountColor);
                vh.txtAmount.setTextColor(discountColor);
            }
        }
        else if(holder instanceof CartFooterVH) {
            CartFooterVH vh = (CartFooterVH) holder;

            JSONObject cursusData = null;
            try {
                // Any failure to read or parse the "cursus" file is swallowed; cursusData stays
                // null and no disclaimer is shown.
                cursusData = new JSONObject(CursusData.readFromFile(holder.itemView.getContext(), "cursus"));
            } catch (Exception ex) {
            }
            String vatDisclaimer = "";
            if(cursusData != null)
            {
                JSONObject airport = cursusData.optJSONObject("currentAirport");
                if(airport != null) {
                    // A grabDataCenter other than "US" (ignoring case), including a missing one
                    // that defaults to "", selects euVATDisclaimer; a missing currentAirport gives
                    // no disclaimer.
                    String datacenter = airport.optString("grabDataCenter", "");
                    if (!datacenter.equalsIgnoreCase("US"))
                        vatDisclaimer = cursusData.optString("euVATDisclaimer", "");
                }
            }

            // With no cost rows the footer comes straight after the items or the delivery row, so
            // it takes the totals top margin itself.
            if(_CostItems.size() == 0)
            {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams();
                Context context = holder.itemView.getContext();
                params.topMargin = context.getResources().getDimensionPixelSize(AppResources.dimen.cart_totals_top_margin);
            }

            // GONE rather than INVISIBLE, so an empty disclaimer takes up no space.
            if(!StringHelpers.isNullOrEmpty(vatDisclaimer)) {
                vh.txtEU_VATDisclaimer.setText(vatDisclaimer);
                vh.txtEU_VATDisclaimer.setVisibility(View.VISIBLE);
            } else
                vh.txtEU_VATDisclaimer.setVisibility(View.GONE);

            vh.txtTotalValue.setText(_FooterModel.getTotal());
        }
        else if(holder instanceof CartDeliverySelectVH){
            CartDeliverySelectVH vh = (CartDeliverySelectVH) holder;
            // Needs _DeliverySelectModel, which is non-null only for a non-null cart; this row
            // exists only while _ShowDeliveryOptions is true.
            vh.txtDeliveryFee.setText(_DeliverySelectModel.DeliveryFee);
            vh.txtDeliveryEstimateTime.setText(_DeliverySelectModel.DeliveryEstimateTime);
            vh.txtPickupEstimateTime.setText(_DeliverySelectModel.PickupEstimateTime);
            vh.txtPickupLocation.setText(_DeliverySelectModel.PickupLocation);
            // Only the exception view's visibility depends on the message; its text is not set
            // here.
            if (!StringHelpers.isNullOrEmpty(_DeliverySelectModel.DeliveryExceptionMsg)) {
                vh.txtDeliveryException.setVisibility(View.VISIBLE);
            } else {
                vh.txtDeliveryException.setVisibility(View.GONE);
            }

        }
        else if(holder instanceof  CartItemVH){
            CartItemVH vh = (CartItemVH) holder;
            CursusCartItemModel item = _OrderItems.get(getAdjustedItemPosition(position));

            // Example: quantity 2, title "Burger", subtitle "Large" gives "2 Burger (Large)".
            // Inserting the space and then the quantity at index 0 puts the number first; a
            // quantity of 0 or less leaves just "Burger (Large)".
            StringBuilder builder = new StringBuilder(item.getItemTitle());

            if(item.getItemQuantity() > 0) {
                builder.insert(0, " ");
                builder.insert(0, item.getItemQuantity());
            }

            if(!StringHelpers.isNullOrEmpty(item.getItemSubTitle())) {
                builder.append(" (" + item.getItemSubTitle() + ")");
            }

            vh.txtTitle.setText(builder.toString());
            vh.txtPrice.setText(item.getItemPrice());
            vh.txtSpecialInstructions.setText(item.getItemInstructions());
            // Index 0 of getCompoundDrawables is the left drawable, which the layout must supply;
            // mutate() lets the tint apply to this view's drawable alone.
            vh.txtSpecialInstructions.getCompoundDrawables()[0].mutate().setColorFilter(holder.itemView.getResources().getColor(AppResources.color.grab_text_dark_gray), PorterDuff.Mode.SRC_IN);
            GridLayout.LayoutParams set = (GridLayout.LayoutParams) vh.txtSpecialInstructions.getLayoutParams();
            // Option rows take rows 1 to n, so the instructions go below them, e.g. into row 3
            // with 2 options.
            set.rowSpec = GridLayout.spec(item.getItemOptionsList().size()+1);

            // Visibility is set on every bind, so a recycled holder shows or hides the
            // instructions to match the item being bound.
            if(StringHelpers.isNullOrEmpty(item.getItemInstructions())) {
                vh.txtSpecialInstructions.setVisibility(View.GONE);
            } else {
                vh.txtSpecialInstructions.setVisibility(View.VISIBLE);
            }

            // Removes option views added by an earlier bind of this recycled holder by deleting
            // the child at index 2 until only three remain; a grid of seven keeps its children 0,
            // 1 and 6.
            while (vh.itemGrid.getChildCount() > 3) //only 3 constant Viewgroups.  UPDATE THIS if more added into cart
            {
                vh.itemGrid.removeViewAt(2);
            }

            for(int i = 0; i < item.getItemOptionsList().size(); i++) {
                // With attachToRoot true, inflate returns the root, itemGrid itself, so the newly
                // added header and value are its last two children.
                ViewGroup group = (ViewGroup) LayoutInflater.from(holder.itemView.getContext()).inflate(AppResources.layout.cart_item_option, vh.itemGrid, true);
                TextView header = (TextView) group.getChildAt(group.getChildCount()-2);
                TextView value = (TextView) group.getChildAt(group.getChildCount()-1);
                header.setText(item.getItemOptionsList().get(i).getItemOptionHeader());
                value.setText(item.getItemOptionsList().get(i).getItemOptionValue());

                GridLayout.LayoutParams param =(GridLayout.LayoutParams) header.getLayoutParams();
                // Option i goes into row i + 1, so option rows start at row 1 and never share row
                // 0.
                param.rowSpec = GridLayout.spec(i+1);
                GridLayout.LayoutParams param2 =(GridLayout.LayoutParams) value.getLayoutParams();
                param2.rowSpec = GridLayout.spec(i+1);

            }
        }
    }


    /**
     * Holds the four header texts, which onBindViewHolder fills from _HeaderModel.
     */
    public class CartHeaderVH extends RecyclerView.ViewHolder {
        public TextView txtStoreName;
        public TextView txtAirportIdent;
        public TextView txtPrepTime;
        public TextView txtNearGate;

        public CartHeaderVH(View itemView){
            super(itemView);
            txtStoreName = (TextView) itemView.findViewById(AppResources.id.cart_header_store_name);
            txtAirportIdent = (TextView) itemView.findViewById(AppResources.id.cart_header_airport);
            txtPrepTime = (TextView) itemView.findViewById(AppResources.id.cart_header_prepare_time);
            txtNearGate = (TextView) itemView.findViewById(AppResources.id.cart_header_near_gate);
        }

    }

    /**
     * The total texts are colored at creation; the value and the VAT disclaimer are set on each
     * bind.
     */
    public class CartFooterVH extends RecyclerView.ViewHolder{
        public TextView txtTotalHeader;
        public TextView txtTotalValue;
        public TextView txtEU_VATDisclaimer;

        public CartFooterVH(View itemView){
            super(itemView);
            txtTotalHeader = (TextView) itemView.findViewById(AppResources.id.cart_footer_total_header);
            txtTotalValue = (TextView) itemView.findViewById(AppResources.id.cart_footer_total_value);
            txtEU_VATDisclaimer = (TextView) itemView.findViewById(AppResources.id.cart_footer_eu_vat_disclaimer);
        }
    }

    /**
     * The title and amount of one cost breakdown row.
     */
    public class CartCostItemVH extends RecyclerView.ViewHolder{
        public TextView txtTitle;
        public TextView txtAmount;

        public CartCostItemVH(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(AppResources.id.cart_cost_item_title);
            txtAmount = (TextView) itemView.findViewById(AppResources.id.cart_cost_item_amount);

        }
    }

    /**
     * itemGrid holds its fixed children plus the option rows that are rebuilt on every bind.
     */
    public class CartItemVH extends RecyclerView.ViewHolder{
        public TextView txtTitle;
        public TextView txtPrice;
        public TextView txtSpecialInstructions;
        public GridLayout itemGrid;
        public FrameLayout itemCardView;


        public CartItemVH(View itemView){
            super(itemView);
            itemCardView = (FrameLayout) itemView.findViewById(AppResources.id.cart_item_card);
            itemGrid = (GridLayout) itemView.findViewById(AppResources.id.cart_item_grid);
            txtTitle = (TextView) itemView.findViewById(AppResources.id.cart_item_title);
            txtPrice = (TextView) itemView.findViewById(AppResources.id.cart_item_price);
            txtSpecialInstructions = (TextView) itemView.findViewById(AppResources.id.cart_item_special_instructions);
        }
    }

    /**
     * Holds the two exclusive choices, delivery and pickup, each with a radio, a tappable area and
     * its own texts.
     */
    public class CartDeliverySelectVH extends RecyclerView.ViewHolder{
        public RadioButton radioDelivery;
        public View vwDeliveryButton;
        public TextView txtDeliveryMessage;
        public TextView txtDeliveryEstimateTime;
        public TextView txtDeliveryFee;

        public RadioButton radioPickup;
        public View vwPickupButton;
        public TextView txtPickupLocation;
        public TextView txtPickupEstimateTime;

        public TextView txtDeliveryException;

        /**
         * colorSelected is applied to the chosen option's texts and colorUnselected to the other
         * option's texts.
         */
        public int colorSelected;
        public int colorUnselected;

        public DeliveryOptionChangedListener deliveryOptionChangedListener;

        public CartDeliverySelectVH(View itemView, Context context){
            super(itemView);

            vwPickupButton = (View) itemView.findViewById(AppResources.id.cart_delivery_select_pickup_button);
            radioPickup = (RadioButton) itemView.findViewById(AppResources.id.cart_delivery_select_pickup_radio);
            txtPickupLocation = (TextView) itemView.findViewById(AppResources.id.cart_delivery_select_pickup_location);
            txtPickupEstimateTime = (TextView) itemView.findViewById(AppResources.id.cart_delivery_select_pickup_estimate);

            vwDeliveryButton = (View) itemView.findViewById(AppResources.id.cart_delivery_select_delivery_button);
            txtDeliveryMessage = (TextView) itemView.findViewById(AppResources.id.cart_delivery_select_delivery_message);
            txtDeliveryEstimateTime = (TextView) itemView.findViewById(AppResources.id.cart_delivery_select_delivery_estimate);
            txtDeliveryFee = (TextView) itemView.findViewById(AppResources.id.cart_delivery_select_delivery_fee);
            radioDelivery = (RadioButton) itemView.findViewById(AppResources.id.cart_delivery_select_delivery_radio);
            txtDeliveryException = (TextView) itemView.findViewById(AppResources.id.cart_delivery_location_error);

            // Uses the styled selection color when it is nonzero, otherwise primaryColor_green.
            colorSelected = (Grab.getGrabStyles().getMenuOptionSelectionColor() != 0) ? Grab.getGrabStyles().getMenuOptionSelectionColor() : context.getResources().getColor(AppResources.color.primaryColor_green);
            colorUnselected = context.getResources().getColor(AppResources.color.grab_text_dark_gray);

            // Uses the styled radio drawable when one is provided, otherwise radio_background; the
            // pickup radio asks for its own drawable the same way.
            Drawable radioDrawable = Grab.getGrabStyles().getRadioButtonCheckStateDrawables(context);
            if(radioDrawable == null)
                radioDrawable = context.getResources().getDrawable(AppResources.drawable.radio_background);

            radioDelivery.setButtonDrawable(radioDrawable);
            radioDelivery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRadioOnClick(true);
                }
            });

            radioDrawable = Grab.getGrabStyles().getRadioButtonCheckStateDrawables(context);
            if(radioDrawable == null)
                radioDrawable = context.getResources().getDrawable(AppResources.drawable.radio_background);

            radioPickup.setButtonDrawable(radioDrawable);
            radioPickup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleRadioOnClick(false);
                }
            });

            // Tapping the whole button area acts the same as tapping its radio.
            vwDeliveryButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    handleRadioOnClick(true);
                }
            });

            vwPickupButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    handleRadioOnClick(false);
                }
            });
        }

        /**
         * Notifies the listener first, then checks one radio and unchecks the other and swaps the
         * text colors; it fires even when the tapped option was already selected.
         */
        private void handleRadioOnClick(boolean isDeliverySelected){
            if(isDeliverySelected){
                if(deliveryOptionChangedListener!=null)
                    deliveryOptionChangedListener.deliveryOptionChanged(true);

                radioDelivery.setChecked(true);
                radioDelivery.setSelected(true);

                radioPickup.setChecked(false);
                radioPickup.setSelected(false);

                txtPickupLocation.setTextColor(colorUnselected);
                txtPickupEstimateTime.setTextColor(colorUnselected);
                txtDeliveryMessage.setTextColor(colorSelected);
                txtDeliveryEstimateTime.setTextColor(colorSelected);
                txtDeliveryFee.setTextColor(colorSelected);
            }else{
                if(deliveryOptionChangedListener != null)
                    deliveryOptionChangedListener.deliveryOptionChanged(false);

                radioDelivery.setChecked(false);
                radioDelivery.setSelected(false);

                radioPickup.setChecked(true);
                radioPickup.setSelected(true);

                txtPickupLocation.setTextColor(colorSelected);
                txtPickupEstimateTime.setTextColor(colorSelected);
                txtDeliveryMessage.setTextColor(colorUnselected);
                txtDeliveryEstimateTime.setTextColor(colorUnselected);
                txtDeliveryFee.setTextColor(colorUnselected);
            }
        }

        public DeliveryOptionChangedListener getDeliveryOptionChangedListener() {
            return deliveryOptionChangedListener;
        }

        /**
         * Set in onCreateViewHolder before the first handleRadioOnClick call.
         */
        public void setDeliveryOptionChangedListener(DeliveryOptionChangedListener targetListener){
            deliveryOptionChangedListener = targetListener;
        }
    }

    /**
     * Replaces every row model but does not notify the RecyclerView, so the caller must call a
     * notify method for the list to redraw.
     */
    public void updateItemsFromCart(GrabCart cart){
        _HeaderModel = CursusCartHeaderModel.getInstance(cart);
        _FooterModel = CursusCartFooterModel.getInstance(cart);

        // A null cart leaves empty lists and no delivery row, so only the header and footer rows
        // remain.
        if(cart != null) {
            _DeliverySelectModel = CursusCartDeliverySelectModel.getInstance(cart);
            _ShowDeliveryOptions = cart.hasDelivery();

            _OrderItems = CursusCartItemModel.getInstance(cart.getOrderItems());
            // Cost rows come from the cart's order cost breakdown.
            _CostItems = CursusCostItemModel.getInstance(cart.getOrderCost().getCostBreakdown());

            _ShowDeliveryOptions = cart.hasDelivery();
        }
        else {
            _OrderItems = new ArrayList<>();
            _CostItems = new ArrayList<>();
            _DeliverySelectModel = null;
            _ShowDeliveryOptions = false;
        }
    }

    public interface ClickListener{
        void addMoreTapped();
    }

    /**
     * Receives true for delivery and false for pickup, as handleRadioOnClick passes them.
     */
    public interface DeliveryOptionChangedListener{
        void deliveryOptionChanged(boolean isDeliverySelected);
    }

    /**
     * Called by the constructor and after every delivery change, with the cart whose costs need
     * recomputing.
     */
    public interface RecalculateCartCostListener{
        void recalculateCartCost(GrabCart cart);
    }

}
