/*
 * Shows a menu item's sub-options as rows, each with a MenuOption widget, a name, a price and an
 * optional calorie count, and keeps exactly one option highlighted. A tap on the MenuOption is
 * passed to its parent view, which runs the holder's onClick. That in turn calls the adapter-wide
 * mClickListner with the row's position. The listener marks that item selected, grays every other
 * row and highlights the tapped one in colorOn. It then reports the main adapter's recomputed
 * total to the TotalChangeListner, so setListner must be called before the first tap. Item
 * selection state lives on the InventoryItemSub objects in the shared list, and onBindViewHolder
 * reads it back when a row is rebound.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.format.CalorieFormatter;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.util.Collections;
import java.util.List;

public class ShoppingSubMenuAdapter extends RecyclerView.Adapter<ShoppingSubMenuAdapter.ShoppingSubMenuViewHolder>
{
    public Context mContext;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /**
     * The constructor replaces this with the caller's list reference, so select() calls change the
     * caller's items too.
     */
    public List<InventoryItemSub> list = Collections.emptyList();
    public LayoutInflater inflanter;
    public ClickListner mClickListner;
    public TotalChangeListner listner;
    /**
     * The calorie view is shown only when this is true and the item's calorieCount is above zero.
     */
    public boolean showCalorie;

    /**
     * Colour for a selected row's text, fixed once in the constructor.
     */
    public int colorOn;

    public ShoppingMainAdapter mainAdapter;

    @Override
    public ShoppingSubMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every view type inflates the same row layout, so header and item rows look alike here.
        View _view = inflanter.inflate(AppResources.layout.item_sub_row, parent, false);
        ShoppingSubMenuViewHolder holder = new ShoppingSubMenuViewHolder(_view, viewType);
        return holder;
    }

    public ShoppingSubMenuAdapter(Context context, ShoppingMainAdapter mainAdapter, List<InventoryItemSub> list,boolean showCalorie)
    {
        this.list = list;
        this.mContext = context;
        this.mainAdapter = mainAdapter;
        this.showCalorie = showCalorie;
        inflanter = LayoutInflater.from(context);
        // A selection colour of 0 means the style sets none, so the radio_button_green resource is
        // used instead.
        if (Grab.getGrabStyles().getMenuOptionSelectionColor() != 0) {
            colorOn = Grab.getGrabStyles().getMenuOptionSelectionColor();
        } else {
            colorOn = mContext.getResources().getColor(AppResources.color.radio_button_green);
        }
    }


    public class ShoppingSubMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public MenuOption subMenu;
        public StyledTextView subItemName;
        public StyledTextView subItemPrice;
        public StyledTextView subItemCalorieCount;

        public ShoppingSubMenuViewHolder(final View itemView, int ViewType)
        {
            super(itemView);
            subMenu = (MenuOption) itemView.findViewById(AppResources.id.menu_option);
            subItemName = (StyledTextView) itemView.findViewById(AppResources.id.sub_menu_name);
            subItemPrice = (StyledTextView) itemView.findViewById(AppResources.id.sub_menu_price);
            subItemCalorieCount = (StyledTextView) itemView.findViewById(AppResources.id.sub_menu_calorie_count);
            itemView.setOnClickListener(this);
            // The listener is stored on the adapter, so each new holder replaces it. It finds the
            // other rows through the clicked row's parent RecyclerView.
            mClickListner = new ClickListner()
            {
                @Override
                public void itemClicked(View view, int position)
                {
                    // Example: with three options and a tap on position 1, item 1 is selected
                    // here, then items 0 and 2 are deselected in the loop. Laid-out rows are
                    // repainted gray directly, and off-screen rows are left to onBindViewHolder
                    // through notifyItemChanged.
                    list.get(position).select(true);

                    for (int i = 0; i < list.size(); i++)
                    {
                        if (i != position)
                        {
                            // The row is found by its adapter position; a row that isn't laid out
                            // is rebound instead.
                            RecyclerView.ViewHolder row = ((RecyclerView) view.getParent()).findViewHolderForAdapterPosition(i);
                            if (row == null) { list.get(i).select(false); notifyItemChanged(i); continue; }
                            View vImage = row.itemView;
                            // Locals, so this holder's own fields keep pointing at its own row.
                            MenuOption subMenu = (MenuOption) vImage.findViewById(AppResources.id.menu_option);
                            StyledTextView subItemName = (StyledTextView) vImage.findViewById(AppResources.id.sub_menu_name);
                            StyledTextView subItemPrice = (StyledTextView) vImage.findViewById(AppResources.id.sub_menu_price);
                            StyledTextView subItemCalorieCount = (StyledTextView) vImage.findViewById(AppResources.id.sub_menu_calorie_count);
                            list.get(i).select(false);
                            // The option widget is given the now-deselected item so it redraws its
                            // unselected state.
                            subMenu.setOption(outerAdapter().list.get(i));
                            subItemPrice.setTextColor(outerAdapter().mContext.getResources().getColor(AppResources.color.radio_button_gray));
                            subItemName.setTextColor(outerAdapter().mContext.getResources().getColor(AppResources.color.radio_button_gray));
                            subItemCalorieCount.setTextColor(outerAdapter().mContext.getResources().getColor(AppResources.color.radio_button_gray));
                        }
                    }

                    // The clicked row's views, so the highlight is applied to that row.
                    MenuOption subMenu = (MenuOption) view.findViewById(AppResources.id.menu_option);
                    StyledTextView subItemName = (StyledTextView) view.findViewById(AppResources.id.sub_menu_name);
                    StyledTextView subItemPrice = (StyledTextView) view.findViewById(AppResources.id.sub_menu_price);
                    StyledTextView subItemCalorieCount = (StyledTextView) view.findViewById(AppResources.id.sub_menu_calorie_count);
                    // The highlight is applied only if the item reports itself selected after
                    // select(true).
                    if (list.get(position).isSelected())
                    {
                        subMenu.setOption(outerAdapter().list.get(position));
                        subItemPrice.setTextColor(outerAdapter().colorOn);
                        subItemName.setTextColor(outerAdapter().colorOn);
                        subItemCalorieCount.setTextColor(outerAdapter().colorOn);
                    }
                    // The total comes from the main adapter rather than from this list, so it can
                    // include choices from other sub-menus.
                    listner.onTotalChanged(mainAdapter.getUpdatedTotalPrice());
                }
            };
            subMenu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // MenuOption handles its own clicks, so this sends the tap to its parent. When
                    // that parent is the row view, a tap on the option takes the same path as a
                    // tap on the row.
                    View vImage = (View) v.getParent();
                    vImage.performClick();
                }
            });
        }

        final ShoppingSubMenuAdapter outerAdapter()
        {
            return ShoppingSubMenuAdapter.this;
        }

        @Override
        public void onClick(View view)
        {
            // mClickListner is the last one a holder created. It is null only before any holder
            // exists.
            if (mClickListner != null)
            {
                // getPosition gives the holder's current adapter position, which is used as the
                // index into list.
                mClickListner.itemClicked(view, getPosition());
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public void setListner(TotalChangeListner listner)
    {
        this.listner = listner;
    }

    public interface TotalChangeListner
    {
        void onTotalChanged(float total);
    }

    public interface ClickListner
    {
        void itemClicked(View view, int position);
    }

    @Override
    public void onBindViewHolder(ShoppingSubMenuViewHolder holder, final int position)
    {
        // Selected rows take the selection colour and the others gray, so a recycled row never
        // keeps the colour of the row it showed before.
        holder.subMenu.setOption(list.get(position));
        if(list.get(position).isSelected()){
            holder.subItemPrice.setTextColor(colorOn);
            holder.subItemName.setTextColor(colorOn);
            holder.subItemCalorieCount.setTextColor(colorOn);
        } else {
            int colorOff = mContext.getResources().getColor(AppResources.color.radio_button_gray);
            holder.subItemPrice.setTextColor(colorOff);
            holder.subItemName.setTextColor(colorOff);
            holder.subItemCalorieCount.setTextColor(colorOff);
        }
        // The currency symbol is looked up again on each bind, so it follows the current airport.
        holder.subItemPrice.setText(CurrencyFormatter.format(list.get(position).getCost(), CursusData.retrieveCurrencySymbolForCurrentAirport()));
        holder.subItemName.setText(list.get(position).getName());
        // The view is hidden first so that a recycled row does not keep the visibility of the row
        // it showed before.
        holder.subItemCalorieCount.setVisibility(View.GONE);
        if(showCalorie && list.get(position).calorieCount>0){
            holder.subItemCalorieCount.setVisibility(View.VISIBLE);
            holder.subItemCalorieCount.setText(CalorieFormatter.formatCalorie(list.get(position).calorieCount, false));

        }
    }
}
