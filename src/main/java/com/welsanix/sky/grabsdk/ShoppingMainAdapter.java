/*
 * Builds a RecyclerView list for configuring one item from a JSON detail object: a header row with
 * quantity picker, sub-item strip and description, then each choice group (a header row plus one
 * row per choice), then each option group the same way, then a special-notes footer. The
 * constructor parses the JSON once into sub-item, choice and option lists. Row positions are
 * mapped back to a group and an index by walking the group sizes in that same order, so
 * getItemCount, getItemViewType, headerPositions and the two converters must agree on the layout.
 * Taps on choice or option rows toggle selections within each group's limit, and both taps and
 * quantity changes push a recomputed total through TotalChangeListner, which must be set before
 * rows are created. Callers then use choicesValidated, quantitiesValidated and getInventoryItem to
 * turn the selections, quantity and notes into a GrabOrderItem.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.CursusLog;
import com.welsanix.sky.grabsdk.util.format.CalorieFormatter;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Pair;

/**
 * Implements NumberPickerListner so the quantity picker in the header row reports its changes to
 * onNumberChanged.
 */
public class ShoppingMainAdapter extends RecyclerView.Adapter<ShoppingMainAdapter.ShoppingMainViewHolder> implements NumberPicker.NumberPickerListner {

    /**
     * Rows run header, choice groups, option groups, footer; onCreateViewHolder gives both header
     * types one shared layout and both row types another.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM_CHOICE_HEADER = 1;
    public static final int TYPE_ITEM_OPTION_HEADER = 2;
    public static final int TYPE_ITEM_CHOICE = 3;
    public static final int TYPE_ITEM_OPTION = 4;
    public static final int TYPE_FOOTER = 5;

    public Context mContext;
    /**
     * Raw item JSON, parsed once in the constructor and read again later for the description,
     * saved notes, saved quantity and order fields.
     */
    public JSONObject itemDetail;
    /**
     * Sub-item variants parsed from inventoryItemSubs, shown in the header row's horizontal list;
     * every selected one is priced in the total.
     */
    public List < InventoryItemSub > subMenuList;
    /**
     * Adapter positions of all choice and option group header rows, built once in the constructor
     * from the group sizes and used by getItemViewType.
     */
    public Set < Integer > headerPositions;
    public List < InventoryOptionGroup > optionList;
    public List < InventoryChoice > choiceList;
    public LayoutInflater inflanter;
    public ClickListner mClickListner;
    /**
     * Edit mode restores quantity and notes from itemDetail and keeps the sub selection from the
     * JSON instead of preselecting the first sub.
     */
    public boolean bIsEdit = false;
    /**
     * Created by the header row's holder over the same subMenuList this adapter prices.
     */
    public ShoppingSubMenuAdapter subMenuAdapter;
    public ShoppingSubMenuAdapter.TotalChangeListner subListener;
    public boolean showCalorie;
    public boolean showSpecialNotes = true;

    /**
     * Handed to the sub-item adapter when the header row's holder is built, so it must be set
     * before that.
     */
    public void setSubMenuListner(final ShoppingSubMenuAdapter.TotalChangeListner listner) {
        this.subListener = listner;
    }

    public void setListner(final TotalChangeListner listner) {
        this.listner = listner;
    }

    public void setClickListner(final ClickListner clickListner) {
        this.mClickListner = clickListner;
    }

    /**
     * Notes field of the most recently inflated footer, read by getInventoryItem for instructions;
     * it stays null until the footer row is created.
     */
    public EditText specialNotes;
    /**
     * Receives the recomputed total; it is called without a null check from onNumberChanged,
     * handleRadioOnClick and the header holder constructor, so it must be set before the list lays
     * out.
     */
    public TotalChangeListner listner;
    /**
     * Current quantity, starting at 1; it multiplies every selected cost in getUpdatedTotalPrice
     * and is overwritten from the JSON quantity in edit mode.
     */
    public int number = 1;

    public ShoppingMainAdapter(final Context context, final JSONObject details, final boolean showCalorie, final boolean showSpecialNotes, final boolean isEdit) {
        this.itemDetail = details;
        this.mContext = context;
        this.showCalorie = showCalorie;
        // Parsing needs itemDetail set first, and the choice and option lists must exist before
        // getHeaderPostions walks them.
        this.subMenuList = getSubItems();
        this.optionList = getOptions();
        this.choiceList = getChoices();
        this.headerPositions = getHeaderPostions();
        this.bIsEdit = isEdit;
        this.showSpecialNotes = showSpecialNotes;
        this.inflanter = LayoutInflater.from(context);
    }

    /**
     * Rows the choice section takes: one header plus one row per choice in each group; groups of 2
     * and 3 choices give 3 + 4 = 7.
     */
    private int getChoicesSize() {
        int size = 0;
        for (InventoryChoice choice : choiceList) {
            size += choice.getChoiceOptionList().size() + 1;
        }
        return size;
    }

    /**
     * Rows the option section takes, counted the same way as the choice section: one header plus
     * one row per option in each group.
     */
    private int getOptionsSize() {
        int size = 0;
        for (InventoryOptionGroup group : optionList) {
            size += group.getOptionList().size() + 1;
        }
        return size;
    }

    /**
     * Maps an adapter position in the option section to a group index and an index within that
     * group by skipping whole groups until the position falls inside one. For a group header row
     * the second value is -1, which getOptionHeaderText ignores. The position must lie inside the
     * option section, because the walk only stops inside a group.
     */
    private Pair < Integer, Integer > getConvertedOptionItemPosition(int position) {
        int extra = 2 + getChoicesSize(); // skip the item header row, the choice rows and the group header
        InventoryOptionGroup optionGroup = optionList.get(0);
        int i = 0;
        // extra is the adapter position of the current group's first row, so the group's last row
        // is extra + size - 1.
        while (optionGroup.getOptionList().size() + extra - 1 < position) {
            extra = extra + optionGroup.getOptionList().size() + 1;
            optionGroup = optionList.get(++i);
        }
        return new Pair < Integer, Integer > (i, position - extra);// returns group index, position in group
    }

    /**
     * Same walk for the choice section, which starts right after the item header. With groups of 2
     * and 3 choices, position 6 skips group 0 (rows 2 and 3, so extra becomes 5) and stops in
     * group 1, returning (1, 1); header position 4 returns (1, -1).
     */
    private Pair < Integer, Integer > getConvertedChoiceItemPosition(int position) {
        int extra = 2; // skip the item header row and the group header
        InventoryChoice choice = choiceList.get(0);
        int i = 0;
        while (choice.getChoiceOptionList().size() + extra - 1 < position) {
            extra = extra + choice.getChoiceOptionList().size() + 1;
            choice = choiceList.get(++i);
        }
        return new Pair < Integer, Integer > (i, position - extra);// returns group index, position in group
    }

    /**
     * Choice headers start at position 1, each followed by its rows, and option headers continue
     * right after the last choice row; with choice groups of 2 and 3 and one option group, headers
     * sit at 1, 4 and 8.
     */
    private Set < Integer > getHeaderPostions() {
        HashSet < Integer > headerSet = new HashSet < > ();
        Integer pos = 1;

        for (InventoryChoice choice : choiceList) {
            headerSet.add(pos);// add header
            pos += 1 + choice.getChoiceOptionList().size(); //skip header and items
        }

        for (InventoryOptionGroup group : optionList) {
            headerSet.add(pos);// add header
            pos += 1 + group.getOptionList().size();
        }
        return headerSet;
    }

    /**
     * Reads inventoryMainOptionChoice.options into groups; calorieCount defaults to 0 and every
     * other field is required. A JSONException stops parsing and keeps only the groups completed
     * before it, so a missing options array gives an empty list.
     */
    private List < InventoryOptionGroup > getOptions() {
        List < InventoryOptionGroup > list = new ArrayList < >();
        try {
            JSONObject options = itemDetail.getJSONObject("inventoryMainOptionChoice");
            int size = 0;
            if (options.getJSONArray("options").length() > 0) {
                size = options.getJSONArray("options").length();
            }
            for (int i = 0; i < size; i++) {
                JSONObject object = options.getJSONArray("options").getJSONObject(i);
                int side = object.getJSONArray("inventoryOptions").length();
                InventoryOptionGroup group = new InventoryOptionGroup();
                group.setOptionGroupName(object.getString("optionGroupName"));
                group.setOptionSelection(object.getString("optionSelection"));
                List < InventoryOption > optionlist = new ArrayList < >();
                for (int j = 0; j < side; j++) {
                    JSONObject option = object.getJSONArray("inventoryOptions").getJSONObject(j);
                    InventoryOption option1 = new InventoryOption();
                    option1.calorieCount = option.optInt("calorieCount", 0);
                    option1.setOptionCost(option.getString("optionCost"));
                    option1.setOptionID(option.getString("optionID"));
                    option1.setOptionDescription(option.getString("optionDescription"));
                    option1.setSelected(option.getBoolean("selected"));
                    option1.setOptionGroupName(option.getString("optionGroupName"));
                    option1.setOptionOrderID(option.getString("optionOrder"));
                    optionlist.add(option1);
                }
                group.setOptionList(optionlist);
                list.add(group);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same parsing as getOptions for inventoryMainOptionChoice.choices, reading the
     * choice-prefixed keys into InventoryChoiceOption objects; a JSONException likewise keeps only
     * the groups completed before it.
     */
    private List < InventoryChoice > getChoices() {
        List < InventoryChoice > list = new ArrayList < >();
        try {
            JSONObject options = itemDetail.getJSONObject("inventoryMainOptionChoice");
            int size = 0;
            if (options.getJSONArray("choices").length() > 0) {
                size = options.getJSONArray("choices").length();
            }
            for (int i = 0; i < size; i++) {
                JSONObject object = options.getJSONArray("choices").getJSONObject(i);
                int side = object.getJSONArray("inventoryChoices").length();
                InventoryChoice choice = new InventoryChoice();
                choice.setChoiceGroupName(object.getString("choiceGroupName"));
                choice.setChoiceSelection(object.getString("choiceSelection"));
                List < InventoryChoiceOption > optionlist = new ArrayList < >();
                for (int j = 0; j < side; j++) {
                    JSONObject option = object.getJSONArray("inventoryChoices").getJSONObject(j);
                    InventoryChoiceOption option1 = new InventoryChoiceOption();
                    option1.calorieCount = option.optInt("calorieCount", 0);
                    option1.setOptionCost(option.getString("choiceCost"));
                    option1.setOptionID(option.getString("choiceID"));
                    option1.setOptionDescription(option.getString("choiceDescription"));
                    option1.setSelected(option.getBoolean("selected"));
                    option1.setOptionGroupName(option.getString("choiceGroupName"));
                    option1.setOptionOrder(option.getString("choiceOrder"));
                    optionlist.add(option1);
                }
                choice.setChoiceOptionList(optionlist);
                list.add(choice);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one InventoryItemSub per inventoryItemSubs entry, copying the item-level upsell flag
     * and tax rate onto each one. An empty array returns an empty list, and a parsing failure
     * returns the subs built before it.
     */
    private List < InventoryItemSub > getSubItems() {
        List < InventoryItemSub > array = new ArrayList < >();
        try {
            int size = 0;
            if (itemDetail.getJSONArray("inventoryItemSubs").length() > 0) {
                size = itemDetail.getJSONArray("inventoryItemSubs").length();
            } else {
                return array;
            }
            for (int i = 0; i < size; i++) {
                JSONObject object = itemDetail.getJSONArray("inventoryItemSubs").getJSONObject(i);
                InventoryItemSub subItem = new InventoryItemSub();
                subItem.calorieCount = object.optInt("calorieCount", 0);
                subItem.setInventoryOrder(object.getString("inventoryOrder"));
                subItem.setInventorySubID(object.getString("inventoryItemSubID"));
                subItem.setInventoryID(object.getString("inventoryItemID"));
                subItem.setCost(object.getString("cost"));
                subItem.setName(object.getString("inventoryItemSubName"));
                subItem.select(object.getBoolean("selected"));
                subItem.setInventoryUpsell(itemDetail.getBoolean("inventoryUpsaleItem"));
                subItem.setTaxRate(itemDetail.getDouble("taxRate"));
                array.add(subItem);
            }
            return array;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Inflates by row type; unknown types fall through to the header layout.
     */
    @Override
    public ShoppingMainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_FOOTER:
                view = inflanter.inflate(AppResources.layout.checkout_special_notes, viewGroup, false);
                // Kept on the adapter so getInventoryItem can read the notes after the footer has
                // been created.
                specialNotes = (EditText) view.findViewById(AppResources.id.specialnotesedittext);
                break;
            case TYPE_ITEM_CHOICE: /* same as below */
            case TYPE_ITEM_OPTION:
                view = inflanter.inflate(AppResources.layout.option_row, viewGroup, false);
                break;
            case TYPE_ITEM_CHOICE_HEADER: /* same as below*/
            case TYPE_ITEM_OPTION_HEADER:
                view = inflanter.inflate(AppResources.layout.option_header, viewGroup, false);
                break;
            case TYPE_HEADER:
            default:
                view = inflanter.inflate(AppResources.layout.checkout_header, viewGroup, false);
                break;
        }
        return new ShoppingMainViewHolder(view, viewType, ShoppingMainAdapter.this);
    }

    /**
     * Fills a row according to the type stored in its holder. Choice and option rows first
     * translate the position into a group and an index. The header row only needs its description
     * here, because its picker and sub list are set up in the holder constructor.
     */
    @Override public void onBindViewHolder(ShoppingMainViewHolder holder, final int position) {
        switch (holder.holderId) {
            case TYPE_ITEM_CHOICE:
                final Pair < Integer, Integer > choicePositions = getConvertedChoiceItemPosition(position);
                InventoryChoiceOption c = choiceList.get(choicePositions.first).getChoiceOptionList().get(choicePositions.second);
                holder.radioButtonText.setText(c.getOptionDescription());
                holder.radioButton.setChecked(c.isSelected());
                // Calorie text is hidden first and shown only for positive counts when enabled,
                // because holders are reused across rows.
                holder.optionCalorie.setVisibility(View.GONE);
                if (showCalorie && c.calorieCount > 0) {
                    holder.optionCalorie.setVisibility(View.VISIBLE);
                    holder.optionCalorie.setText(CalorieFormatter.formatCalorie(c.calorieCount, true));
                }
                // cost starts at -1 so an unparsable cost string still shows a price; only a
                // parsed zero blanks the price column, e.g. "0.00" shows nothing while "1.50"
                // shows the formatted amount.
                double cost = - 1;
                String val = c.getOptionCost();
                try {
                    cost = Double.parseDouble(val);
                } catch (NumberFormatException e) {}
                if (cost != 0) {
                    holder.optionPrice.setText(CurrencyFormatter.format(c.getOptionCost(), CursusData.retrieveCurrencySymbolForCurrentAirport()));
                } else {
                    holder.optionPrice.setText("");
                }
                break;
            case TYPE_ITEM_OPTION:
                final Pair < Integer, Integer > optionPositions = getConvertedOptionItemPosition(position);
                InventoryOption o = optionList.get(optionPositions.first).getOptionList().get(optionPositions.second);
                holder.radioButtonText.setText(o.getOptionDescription());
                holder.radioButton.setChecked(o.isSelected());
                holder.optionCalorie.setVisibility(View.GONE);
                if (showCalorie && o.calorieCount > 0) {
                    holder.optionCalorie.setVisibility(View.VISIBLE);
                    holder.optionCalorie.setText(CalorieFormatter.formatCalorie(o.calorieCount, true));
                }
                // Same price rule as choice rows, reusing the cost and val variables declared in
                // the choice case.
                cost = - 1;
                val = o.getOptionCost();
                try {
                    cost = Double.parseDouble(val);
                } catch (NumberFormatException e) {}
                if (cost != 0) {
                    holder.optionPrice.setText(CurrencyFormatter.format(o.getOptionCost(), CursusData.retrieveCurrencySymbolForCurrentAirport()));
                } else {
                    holder.optionPrice.setText("");
                }
                break;
            case TYPE_ITEM_OPTION_HEADER:
                holder.itemDescription.setText(getOptionHeaderText(position));
                break;
            case TYPE_ITEM_CHOICE_HEADER:
                holder.itemDescription.setText(getChoiceHeaderText(position));
                break;
            case TYPE_HEADER:
                try {
                    holder.itemDescription.setText(itemDetail.getString("inventoryItemDescription"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_FOOTER:
                if (holder.specialNotes != null) {
                    if (showSpecialNotes) {
                        holder.specialNotes.setVisibility(View.VISIBLE);
                        holder.specialNotesLabel.setVisibility(View.VISIBLE);
                        // Only edit mode writes text here, restoring the saved notes from
                        // itemDetail on each bind.
                        if (bIsEdit) {
                            try {
                                holder.specialNotes.setText(itemDetail.getString("specialNotes"));
                            } catch (JSONException e) {}
                        }
                    } else {
                        holder.specialNotes.setVisibility(View.GONE);
                        holder.specialNotesLabel.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Labels the option group found at this header position; group "Extras" with selection "2"
     * becomes "Extras - Select up to 2", while a selection of 0 leaves just the name. The
     * selection string is parsed as an integer.
     */
    private String getOptionHeaderText(final int position) {
        final Pair < Integer, Integer > optionPositions = getConvertedOptionItemPosition(position);
        InventoryOptionGroup group = optionList.get(optionPositions.first);
        String header = group.getOptionGroupName();

        if (Integer.valueOf(group.getOptionSelection()) > 0) {
            header += String.format(" - Select up to %s", group.getOptionSelection());
        }
        return header;
    }

    /**
     * Labels the choice group at this header position; selection "1" yields "<name> - Choose 1",
     * and a selection of 0 leaves just the group name.
     */
    private String getChoiceHeaderText(final int position) {
        final Pair < Integer, Integer > positions = getConvertedChoiceItemPosition(position);
        InventoryChoice choice = choiceList.get(positions.first);
        choice.getChoiceSelection();
        String header = choice.getChoiceGroupName();

        if (Integer.valueOf(choice.getChoiceSelection()) > 0) {
            header += String.format(" - Choose %s", choice.getChoiceSelection());
        }
        return header;
    }

    /**
     * Position 0 and the last position are fixed. Group headers are looked up in headerPositions
     * and split by whether they fall past the choice section. The remaining rows up to choiceSize
     * are choice rows and the rest are option rows; with choice groups of 2 and 3 (choiceSize 7),
     * row 7 is a choice and row 9 is an option.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        if (headerPositions.contains(position)) {
            if (position > getChoicesSize()) {
                return TYPE_ITEM_OPTION_HEADER;
            } else {
                return TYPE_ITEM_CHOICE_HEADER;
            }
        }
        int choiceSize = getChoicesSize();
        int optionsSize = getOptionsSize();
        if (choiceSize > 0 && position < choiceSize + 1) {
            return TYPE_ITEM_CHOICE;
        } else {
            return TYPE_ITEM_OPTION;
        }
    }

    @Override
    public int getItemCount() {
        // Must match the layout walked by getHeaderPostions and the two position converters.
        return getOptionsSize() + getChoicesSize() + 2; // count 1 item and footer('special notes')
    }

    /**
     * Logs whether the picker went up or down when the context is a StoreShoppingActivity,
     * swallowing any failure including a failed cast. It then stores the new quantity and pushes
     * the recomputed total; an unchanged number logs nothing but still republishes the total.
     */
    @Override
    public void onNumberChanged(int number) {
        int oldNumber = this.number;
        try {
            if (oldNumber < number) {
                CursusLog cursusLog = new CursusLog();
                cursusLog.logCustomerAction((StoreShoppingActivity) mContext, "22", "plus, new value:" + number);
            } else if (oldNumber > number) {
                CursusLog cursusLog = new CursusLog();
                cursusLog.logCustomerAction((StoreShoppingActivity) mContext, "23", "minus, new value:" + number);
            }
        } catch (Exception e) {

        }
        this.number = number;
        listner.onTotalChanged(getUpdatedTotalPrice());
    }

    /**
     * Receives the item's running total each time the quantity or a selection changes.
     */
    public interface TotalChangeListner {

        void onTotalChanged(float updatedPrice);
    }

    public interface ClickListner {

        /**
         * Called from the holder's onClick with the holder's position.
         */
        void itemClicked(final View view, final int position);
    }

    /**
     * Holds the views for one row type; only the fields for its own type are looked up and the
     * others stay null. holderId records the type so onBindViewHolder can switch on it.
     */
    public class ShoppingMainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int holderId;
        public StyledTextView optionPrice;
        public StyledTextView itemDescription;
        public RecyclerView subMenurecyclerView;
        public NumberPicker numberPicker;
        public RadioButton radioButton;
        public StyledTextView radioButtonText;
        public StyledTextView specialNotesLabel;
        public StyledTextView optionCalorie;
        public EditText specialNotes;
        public ShoppingMainAdapter main;

        public ShoppingMainViewHolder(View itemView, int viewType, ShoppingMainAdapter main) {
            super(itemView);
            this.main = main;

            if (viewType == TYPE_ITEM_CHOICE || viewType == TYPE_ITEM_OPTION) {
                radioButton = (RadioButton) itemView.findViewById(AppResources.id.option_name);
                radioButtonText = (StyledTextView) itemView.findViewById(AppResources.id.option_name_text);
                optionCalorie = (StyledTextView) itemView.findViewById(AppResources.id.option_calorie);
                optionPrice = (StyledTextView) itemView.findViewById(AppResources.id.option_price);
                holderId = viewType;
                Drawable background = null;
                // Option rows get checkbox-style drawables and choice rows radio-style ones from
                // the shared styles, falling back to packaged drawables when the style returns
                // null.
                if (viewType == TYPE_ITEM_OPTION) {
                    background = Grab.getGrabStyles().getCheckBoxCheckStateDrawables(mContext);
                } else {
                    background = Grab.getGrabStyles().getRadioButtonCheckStateDrawables(mContext);
                }
                if (background == null) {
                    if (viewType == TYPE_ITEM_OPTION) {
                        background = mContext.getResources().getDrawable(AppResources.drawable.radio_background);
                    } else {
                        background = mContext.getResources().getDrawable(AppResources.drawable.radio_food_options);
                    }
                }

                radioButton.setButtonDrawable(background);
                // Both the button and the whole row toggle the selection, so a tap anywhere on the
                // row behaves the same.
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleRadioOnClick(viewType);
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleRadioOnClick(viewType);
                    }
                });
                itemView.setClickable(true);
            } else if (viewType == TYPE_FOOTER) {
                this.holderId = TYPE_FOOTER;
                specialNotes = (EditText) itemView.findViewById(AppResources.id.specialnotesedittext);
                specialNotesLabel = (StyledTextView) itemView.findViewById(AppResources.id.specialnotes);
            } else if (viewType == TYPE_ITEM_CHOICE_HEADER || viewType == TYPE_ITEM_OPTION_HEADER) {
                itemDescription = (StyledTextView) itemView.findViewById(AppResources.id.option_header_text);
                this.holderId = viewType;
            } else {
                // Header row: the picker reports to this adapter, and in edit mode the saved
                // quantity is copied into the picker's text, the picker's number and the adapter's
                // number so the total starts from it.
                numberPicker = (NumberPicker) itemView.findViewById(AppResources.id.picker);
                numberPicker.setListner(ShoppingMainAdapter.this);
                if (bIsEdit) {
                    try {
                        numberPicker.currentNumberView.setText(itemDetail.getString("quantity"));
                        numberPicker.number = itemDetail.getInt("quantity");
                        number = itemDetail.getInt("quantity");
                    } catch (JSONException e) {}
                }
                itemDescription = (StyledTextView) itemView.findViewById(AppResources.id.item_descrption_textView);
                subMenurecyclerView = (RecyclerView) itemView.findViewById(AppResources.id.item_sub);
                // The sub-item strip is hidden when there are fewer than two subs.
                if (subMenuList.size() < 2) {
                    subMenurecyclerView.setVisibility(View.GONE);
                }
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                subMenurecyclerView.setLayoutManager(manager);
                // Outside edit mode the first sub is preselected, so subMenuList must hold at
                // least one entry; in edit mode the selected flags from the JSON are kept.
                if (!this.main.bIsEdit) {
                    subMenuList.get(0).select(true);
                }
                // Proportions count down from size + 1, so three subs get 4, 3 and 2.
                int proportion = subMenuList.size() + 1;
                for (InventoryItemSub sub: subMenuList) {
                    sub.setProportion(proportion);
                    proportion = proportion - 1;
                }
                subMenuAdapter = new ShoppingSubMenuAdapter(mContext, main, subMenuList, showCalorie);
                subMenuAdapter.setListner(subListener);
                subMenurecyclerView.setAdapter(subMenuAdapter);
                // Publishes the initial total as soon as the header row exists, which is why
                // listner must already be set.
                listner.onTotalChanged(getUpdatedTotalPrice());
                this.holderId = TYPE_HEADER;
            }
        }

        /**
         * Toggles the tapped row within its group. When turning a row on in a group whose limit is
         * above 0, selected rows are cleared in list order until the count drops below the limit.
         * With limit 1 and A selected, tapping B clears A and then selects B, so the group acts
         * like a radio group; with limit 2 and A and B selected, tapping C clears only A. Turning
         * a row off, or a limit of 0, just flips the tapped row.
         */
        private void handleRadioOnClick(int viewType) {
            if (viewType == TYPE_ITEM_CHOICE) {
                //handle all options toggle of choice
                final Pair < Integer, Integer > choicePositions = getConvertedChoiceItemPosition(getAdapterPosition());
                InventoryChoiceOption choice = choiceList.get(choicePositions.first).getChoiceOptionList().get(choicePositions.second);
                InventoryChoice choiceGroup = choiceList.get(choicePositions.first);
                int selected = 0;
                for (InventoryChoiceOption c: choiceGroup.getChoiceOptionList()) {
                    if (c.isSelected()) {
                        selected++;
                    }
                }
                for (InventoryChoiceOption c: choiceGroup.getChoiceOptionList()) {
                    // The tapped row's state is checked before it flips, so clearing only happens
                    // when it is being turned on.
                    if (!choice.isSelected() && Integer.valueOf(choiceGroup.getChoiceSelection()) > 0) {
                        if (selected >= Integer.valueOf(choiceGroup.getChoiceSelection()) && !c.equals(choice) && c.isSelected()) {
                            c.setSelected(false);
                            --selected;
                            // Clearing continues only while the count is still at or above the
                            // limit, which happens when more than the limit were selected to begin
                            // with.
                            if (selected >= Integer.valueOf(choiceGroup.getChoiceSelection())) {
                                continue;
                            }
                            break;
                        }
                    }
                }
                choice.setSelected(!choice.isSelected());
                // Rebinds every row, because other rows in the group may have been cleared.
                notifyDataSetChanged();
            } else {
                // Option groups follow the same limit rule, using optionSelection.
                final Pair < Integer, Integer > optionPositions = getConvertedOptionItemPosition(getAdapterPosition());
                InventoryOptionGroup optionGroup = optionList.get(optionPositions.first);
                InventoryOption option = optionList.get(optionPositions.first).getOptionList().get(optionPositions.second);
                int selected = 0;
                for (InventoryOption o: optionGroup.getOptionList()) {
                    if (o.isSelected()) {
                        selected++;
                    }
                }
                //handle all options toggle of options
                for (InventoryOption o: optionGroup.getOptionList()) {
                    if (!option.isSelected() && Integer.valueOf(optionGroup.getOptionSelection()) > 0) {
                        if (selected >= Integer.valueOf(optionGroup.getOptionSelection()) && !o.equals(option) && o.isSelected()) {
                            o.setSelected(false);
                            --selected;
                            if (selected >= Integer.valueOf(optionGroup.getOptionSelection())) {
                                continue;
                            }
                            break;
                        }
                    }
                }
                option.setSelected(!option.isSelected());
                notifyDataSetChanged();
            }
            // The new total is pushed after either branch.
            listner.onTotalChanged(getUpdatedTotalPrice());
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's position to mClickListner only when one is set.
            if (mClickListner != null) {
                mClickListner.itemClicked(v, getPosition());
            }
        }
    }

    public boolean quantitiesValidated() {
        // The quantity must be at least 1.
        return number > 0;
    }

    /**
     * Each choice group must have exactly its selection count selected, so a group with selection
     * 0 passes only when nothing in it is selected. Option groups are not checked here, and an
     * empty choice list passes.
     */
    public boolean choicesValidated() {
        if (choiceList.size() > 0) {
            for (int i = 0; i < choiceList.size(); i++) {
                List < InventoryChoiceOption > l = choiceList.get(i).getChoiceOptionList();
                int selection = Integer.valueOf(choiceList.get(i).getChoiceSelection());
                int selected = 0;
                for (int j = 0; j < l.size(); j++) {
                    if (l.get(j).isSelected()) {
                        selected++;
                    }
                }
                if (selected != selection) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Builds the order item from the current state: the chosen sub, each selected choice and
     * option with its group name and selection limit, the notes text when non-empty, the quantity,
     * and item-level fields from itemDetail. Costs are parsed with Double.valueOf, and a missing
     * item field in the try block is left unset.
     */
    public GrabOrderItem getInventoryItem() {

        // When several subs are selected the loop keeps the last one; when none is, index 0 is
        // used.
        int main = 0;
        for (int i = 0; i < subMenuList.size(); i++) {
            if (subMenuList.get(i).isSelected()) {
                main = i;
            }
        }

        List < GrabInventoryChoice > choices = new ArrayList < > ();
        for (int i = 0; i < choiceList.size(); i++) {
            List < InventoryChoiceOption > options = choiceList.get(i).getChoiceOptionList();
            for (int j = 0; j < options.size(); j++) {
                InventoryChoiceOption option = options.get(j);
                if (option.isSelected()) {
                    GrabInventoryChoice choice = new GrabInventoryChoice();
                    choice.setInventoryChoiceId(option.getOptionID());
                    choice.setInventoryChoicePrice(Double.valueOf(option.getOptionCost()));
                    choice.setInventoryChoiceName(option.getOptionDescription());
                    choice.setInventoryChoiceOrder(option.getOptionOrder());
                    choice.setInventoryChoiceGroupName(choiceList.get(i).getChoiceGroupName());
                    choice.setInventoryChoiceSelection(choiceList.get(i).getChoiceSelection());
                    choices.add(choice);
                }
            }
        }

        List < GrabInventoryOption > optionz = new ArrayList < > ();
        for (int i = 0; i < optionList.size(); i++) {
            List < InventoryOption > options = optionList.get(i).getOptionList();
            for (int j = 0; j < options.size(); j++) {
                InventoryOption option = options.get(j);
                if (option.isSelected()) {
                    GrabInventoryOption option1 = new GrabInventoryOption();
                    option1.setInventoryOptionId(option.getOptionID());
                    option1.setInventoryOptionPrice(Double.valueOf(option.getOptionCost()));
                    option1.setInventoryOptionName(option.getOptionDescription());
                    option1.setInventoryOptionOrder(option.getOptionOrderID());
                    option1.setInventoryOptionGroupName(optionList.get(i).getOptionGroupName());
                    option1.setInventoryOptionSelection(optionList.get(i).getOptionSelection());
                    optionz.add(option1);
                }
            }
        }

        GrabInventoryOption[] optionsArr = new GrabInventoryOption[optionz.size()];
        optionsArr = optionz.toArray(optionsArr);

        GrabOrderItem grabItem = new GrabOrderItem();
        grabItem.setInventoryOptions(optionsArr);

        GrabInventoryChoice[] choice = new GrabInventoryChoice[choices.size()];
        choice = choices.toArray(choice);
        grabItem.setInventoryChoices(choice);
        if (specialNotes != null) {
            if (specialNotes.getText().length() > 0) {
                grabItem.setInstructions(specialNotes.getText().toString());
            }
        }
        grabItem.setInventorySubID(subMenuList.get(main).getInventorySubID());
        grabItem.setInventorySubName(subMenuList.get(main).getName());
        // Marked single when there is at most one sub, the same case in which the header row hides
        // the sub-item strip.
        grabItem.setSingleSubItem(subMenuList.size() > 1 ? false : true);
        grabItem.setInventoryUpsellItem(subMenuList.get(main).getInventoryUpsell());
        try {
            grabItem.setInventoryOrder(itemDetail.getString("inventoryOrder"));
            grabItem.setInventoryItemID(itemDetail.getString("inventoryItemID"));
            grabItem.setInventoryItemName(itemDetail.getString("inventoryItemName"));
            grabItem.setTaxRate(itemDetail.getDouble("taxRate"));
        } catch (JSONException e) {}
        grabItem.setBasePrice(Double.valueOf(subMenuList.get(main).getCost()));
        grabItem.setQuantity(number);
        return grabItem;
    }

    /**
     * Sums the cost of every selected sub, option and choice, each multiplied by the quantity; a
     * 5.00 sub plus a 1.50 option at quantity 2 gives 13.0. Costs are parsed as floats, so the
     * result carries float rounding.
     */
    public float getUpdatedTotalPrice() {
        float total = 0.0f;

        for (int i = 0; i < subMenuList.size(); i++) {
            if (subMenuList.get(i).isSelected()) {
                total = total + (Float.parseFloat(subMenuList.get(i).getCost()) * number);
            }
        }
        for (int i = 0; i < optionList.size(); i++) {
            List < InventoryOption > options = optionList.get(i).getOptionList();
            for (int j = 0; j < options.size(); j++) {
                InventoryOption option = options.get(j);
                if (option.isSelected()) {
                    total = total + (Float.parseFloat(option.getOptionCost()) * number);
                }
            }
        }

        for (int i = 0; i < choiceList.size(); i++) {
            List < InventoryChoiceOption > options = choiceList.get(i).getChoiceOptionList();
            for (int j = 0; j < options.size(); j++) {
                InventoryChoiceOption option = options.get(j);
                if (option.isSelected()) {
                    total = total + (Float.parseFloat(option.getOptionCost()) * number);
                }
            }
        }

        return total;
    }

    /**
     * Returns the adapter's own list object, so edits to it change what this adapter selects and
     * prices.
     */
    public List < InventoryItemSub > getSubMenuList() {
        return subMenuList;
    }
}
