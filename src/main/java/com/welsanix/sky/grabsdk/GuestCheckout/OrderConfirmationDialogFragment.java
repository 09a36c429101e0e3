/*
 * Shows an order confirmation as a full-window dialog pinned to the bottom of the screen. It lists
 * the store, the gate or delivery location, the ready time, one row per cost item with a total, an
 * optional VAT disclaimer, and Back and Place Order buttons. getInstance packs every value into
 * the arguments bundle, with the cost list serialized to JSON through Gson. onCreateView reads
 * those values back into fields and builds the views from them. The two listeners live only in
 * fields, not in the arguments, so a caller sets them separately and both buttons dismiss before
 * calling them. Colors come from Grab.getGrabStyles(), where 0 means unset and a resource color or
 * the layout default is used instead.
 */
package com.welsanix.sky.grabsdk.GuestCheckout;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.CursusOrderLineItem;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.StyledTextView;
import com.welsanix.sky.grabsdk.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * getInstance is the only shown code that sets the arguments and the no-frame style this dialog
 * relies on.
 */
public class OrderConfirmationDialogFragment extends DialogFragment {
    /**
     * Bundle keys for the arguments; getInstance writes each one and onCreateView reads each one
     * back.
     */
    public static final String KEY_STORE_NAME = "KEY_STORE_NAME";
    public static final String KEY_NEAREST_GATE = "KEY_NEAREST_GATE";
    public static final String KEY_READY_TIME = "KEY_READY_TIME";
    public static final String KEY_COST_BREAKDOWN = "KEY_COST_BREAKDOWN";
    public static final String KEY_SHOW_MULT_LOC_WARNING = "KEY_SHOW_MULT_LOC_WARNING";
    public static final String KEY_DELIVERY_LOCATION_MSG ="KEY_DELIVERY_LOCATION_MSG";
    public static final String KEY_IS_DELIVERY ="KEY_IS_DELIVERY";

    /**
     * Filled from the arguments at the start of onCreateView, replacing any value assigned before
     * the view is built.
     */
    public boolean _isDelivery;
    public String _storeName;
    public String _nearestGate;
    public String _estimatedReadyTime;
    public String _strDeliveryLocationMsg;
    public List<CursusOrderLineItem> _costBreakdown;
    public boolean _showMultLocWarning;
    /**
     * Both listeners start as null, and each click handler checks for null before calling one.
     */
    public DialogCancelListener _cancelListener = null;
    public DialogConfirmListener _confirmListener = null;

    public DialogCancelListener getCancelListener() {
        return _cancelListener;
    }

    public DialogConfirmListener getConfirmListener() {
        return _confirmListener;
    }

    /**
     * Builds the fragment and stores every value in its arguments rather than in fields, so
     * onCreateView can read them back from the bundle.
     */
    public static OrderConfirmationDialogFragment getInstance(
            String storeName, String nearestGate, String estimatedReadyTime, List<CursusOrderLineItem> costBreakdown, boolean showMultLocWarning, String strDeliveryLocationMsg, boolean isDelivery) {
        OrderConfirmationDialogFragment orderConfirmationDialogFragment = new OrderConfirmationDialogFragment();

        Bundle args = new Bundle();
        args.putString(KEY_STORE_NAME,storeName);
        args.putString(KEY_NEAREST_GATE, nearestGate);
        args.putString(KEY_READY_TIME, estimatedReadyTime);
        args.putBoolean(KEY_IS_DELIVERY, isDelivery);
        args.putBoolean(KEY_SHOW_MULT_LOC_WARNING, showMultLocWarning);
        args.putString(KEY_DELIVERY_LOCATION_MSG,strDeliveryLocationMsg);
        // A Bundle has no slot for a list of these items, so the list travels as a JSON string and
        // is decoded later with a matching TypeToken.
        Gson gson = new Gson();
        String strCosts = gson.toJson(costBreakdown);
        // The cost string is stored only when Gson returns something non-empty; otherwise the key
        // is simply absent from the bundle.
        if(!StringHelpers.isNullOrEmpty(strCosts)) {
            args.putString(KEY_COST_BREAKDOWN, strCosts);
        }
        orderConfirmationDialogFragment.setArguments(args);
        // setStyle runs here, before any dialog exists, because the style is applied when
        // onCreateDialog builds the dialog.
        orderConfirmationDialogFragment.setStyle(
                DialogFragment.STYLE_NO_FRAME,
                AppResources.style.GrabTheme_CustomProgressDialogNoDim
        );

        return orderConfirmationDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Gravity pins the window to the bottom centre, and MATCH_PARENT in both directions makes
        // it fill the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String strOrderCost;
        Bundle args = getArguments();
        if(args != null) {
            _storeName = args.getString(KEY_STORE_NAME);
            _nearestGate = args.getString(KEY_NEAREST_GATE);
            _estimatedReadyTime = args.getString(KEY_READY_TIME);
            _isDelivery = args.getBoolean(KEY_IS_DELIVERY);
            _strDeliveryLocationMsg = args.getString(KEY_DELIVERY_LOCATION_MSG);
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type
            // ArrayList<CursusOrderLineItem>, so Gson builds items of that class instead of plain
            // maps.
            Type orderItemsType = new TypeToken<ArrayList<CursusOrderLineItem>>(){}.getType();
            _costBreakdown = gson.fromJson(args.getString(KEY_COST_BREAKDOWN), orderItemsType);
            _showMultLocWarning = args.getBoolean(KEY_SHOW_MULT_LOC_WARNING);
        }
        View root = inflater.inflate(AppResources.layout.dialog_order_confirmation, container, false);

        // The status bar takes a pressed shade of the navigation background color, or of the green
        // resource when that style color is 0.
        if (Grab.getGrabStyles().getNavigationControllerBackgroundColor() != 0)
            getDialog().getWindow().setStatusBarColor(Utils.getPressedColor(Grab.getGrabStyles().getNavigationControllerBackgroundColor()));
        else
            getDialog().getWindow().setStatusBarColor(Utils.getPressedColor(getContext().getResources().getColor(AppResources.color.primaryColor_green)));

        TextView textView = (StyledTextView) root.findViewById(AppResources.id.txtConfirmationStore);
        textView.setText(_storeName);

        TextView txtNearestGate = (StyledTextView) root.findViewById(AppResources.id.txtNearestGate);
        TextView txtReadyTime = (StyledTextView) root.findViewById(AppResources.id.txtEstimatedReady);
        TextView txtEstimatedHeader = (StyledTextView) root.findViewById(AppResources.id.txtConfirmationEstimatedHeader);
        View viewToOrderLayout = root.findViewById(AppResources.id.dialog_order_confirmation_when_should_order_box);
        View viewToNotOrderLayout = root.findViewById(AppResources.id.dialog_order_confirmation_too_soon_box);

        // In delivery mode, the gate line shows the delivery message, the header says delivery
        // time, and both ordering-advice boxes are hidden. In pickup mode, exactly one of the two
        // boxes is shown, chosen by Grab.shouldShowWhenToOrderConfirmationMessage().
        if(_isDelivery){
            txtNearestGate.setText(_strDeliveryLocationMsg);
            txtEstimatedHeader.setText(getResources().getString(AppResources.string.order_estimated_delivery_time));

            viewToOrderLayout.setVisibility(View.GONE);
            viewToNotOrderLayout.setVisibility(View.GONE);
        }else{
            // A null or empty gate gives an empty line instead of running the gate format string
            // with no value.
            txtNearestGate.setText(StringHelpers.isNullOrEmpty(_nearestGate)?"":String.format(getResources().getString(AppResources.string.dialog_order_confirmation_near_gate_format),_nearestGate));

            txtEstimatedHeader.setText(getResources().getString(AppResources.string.dialog_order_confirmation_estimated_ready));

            if(Grab.shouldShowWhenToOrderConfirmationMessage()){
                viewToOrderLayout.setVisibility(View.VISIBLE);
                viewToNotOrderLayout.setVisibility(View.GONE);
            }else{
                viewToOrderLayout.setVisibility(View.GONE);
                viewToNotOrderLayout.setVisibility(View.VISIBLE);
            }
        }

        // The ready-time line is set in both modes; only its header text differs.
        txtReadyTime.setText(String.format(getResources().getString(AppResources.string.dialog_order_confirmation_estimated_ready_format),_estimatedReadyTime));

        TextView txtMultLoc = (StyledTextView) root.findViewById(AppResources.id.txtConfirmationMultLocations);
        if(_showMultLocWarning){ txtMultLoc.setVisibility(View.VISIBLE); }
        else{ txtMultLoc.setVisibility(View.GONE); }

        CursusData.retrieveCurrencySymbolForCurrentAirport();
        JSONObject data = null;
        // Any failure to read or parse the stored "cursus" JSON is swallowed and leaves data null,
        // which keeps the VAT message hidden.
        try {
            data = new JSONObject(CursusData.readFromFile(inflater.getContext(), "cursus"));
        }
        catch (Exception ex) {}
        boolean boolDisplayVATMessages = false;
        String strVATMessages = "";
        if(data != null){
            JSONObject currentAirport = data.optJSONObject("currentAirport");
            if(currentAirport != null) {
                // The VAT text shows whenever grabDataCenter is not "US", ignoring case. For
                // example, "us" hides it, while "EU" or a missing key (default "") shows it. The
                // text comes from the top-level euVATDisclaimer, or "" when that key is absent.
                boolDisplayVATMessages = !currentAirport.optString("grabDataCenter", "").equalsIgnoreCase("US");
                if (boolDisplayVATMessages) {
                    strVATMessages = data.optString("euVATDisclaimer", "");
                }
            }
        }

        //the check mark and x mark for when to order and not order
        Drawable d = getResources().getDrawable(AppResources.drawable.icon_check_scaled_xsmall);
        d.setLevel(1);
        Rect oldBounds = d.getBounds();
        Rect newBounds = new Rect(
                (int)Math.floor(oldBounds.left*0.5),
                (int)Math.floor(oldBounds.top*0.5),
                (int)Math.floor(oldBounds.right*0.5),
                (int)Math.floor(oldBounds.bottom*0.5));
        d.setBounds(newBounds);
        // mutate() gives this drawable its own state, so the color filter does not tint other uses
        // of the same icon resource. The check mark uses the style color, or green when that color
        // is 0.
        if (Grab.getGrabStyles().getGrabCheckoutCheckMarkColor() != 0)
            d.mutate().setColorFilter(Grab.getGrabStyles().getGrabCheckoutCheckMarkColor(), PorterDuff.Mode.SRC_IN);
        else
            d.mutate().setColorFilter(getResources().getColor(AppResources.color.primaryColor_green), PorterDuff.Mode.SRC_IN);

        Drawable d2 = getResources().getDrawable(AppResources.drawable.icon_utility_dark_x_scaled_xsmall);
        d2.setLevel(1);
        d2.setBounds(0,0,4,4);
        // The x icon is always tinted with the red resource, with no style override.
        d2.mutate().setColorFilter(getResources().getColor(AppResources.color.primaryColor_red), PorterDuff.Mode.SRC_IN);

        StyledTextView txtWhenToOrder = (StyledTextView) root.findViewById(AppResources.id.txtConfirmationWhenToOrder);
        // The check icon sits left of the when-to-order text and the x icon left of the too-soon
        // text, each with 3dp of padding.
        txtWhenToOrder.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        txtWhenToOrder.setCompoundDrawablePadding(Utils.convertDpToPixelInt(getContext(),3));

        StyledTextView txtWhenNotToOrder = (StyledTextView) root.findViewById(AppResources.id.txtConfirmationWhenNotToOrder);
        txtWhenNotToOrder.setCompoundDrawablesWithIntrinsicBounds(d2, null, null, null);
        txtWhenNotToOrder.setCompoundDrawablePadding(Utils.convertDpToPixelInt(getContext(),3));

        ConstraintLayout costBreakdownLayout = (ConstraintLayout) root.findViewById(AppResources.id.order_confirmation_cost_breakdown_view);
        Guideline guideline = (Guideline) root.findViewById(AppResources.id.guidelineTotals);
        StyledTextView txtTotalHeader = root.findViewById(AppResources.id.txtTotalHeader);

        // Holds the last label added, so the next row can stack below it; after the loop it also
        // shows whether any row was added at all.
        View previousLabel = null;
        StyledTextView label;
        StyledTextView amount;
        strOrderCost = "";
        // Each item not typed TOTAL becomes a label and amount pair, and a TOTAL item only
        // supplies the total text. Example: Subtotal, Tax, TOTAL gives a Subtotal row at the top,
        // a Tax row 5dp below it, and the TOTAL amount in the header. With several TOTAL items the
        // last one wins; with none, the header reads "Total ".
        for(CursusOrderLineItem costItem: this._costBreakdown){
            if(!costItem.getOrderLineItemTypeIdentifier().equalsIgnoreCase("TOTAL")) {
                //create the constraints for the labels and the amount alignment
                ConstraintLayout.LayoutParams labelLayoutParams =
                        new ConstraintLayout.LayoutParams(
                                Utils.convertDpToPixelInt(getContext(), 70),
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);

                ConstraintLayout.LayoutParams amountLayoutParams =
                        new ConstraintLayout.LayoutParams(
                                Utils.convertDpToPixelInt(getContext(), 70),
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);

                label = (StyledTextView) this.getLayoutInflater().inflate(AppResources.layout.styled_textview_book_medium_black, null);
                // Constraints point at views by id, so each new view needs a unique generated id;
                // otherwise the next row's topToBottom would have nothing to point to.
                label.setId(ViewCompat.generateViewId());
                label.setText(costItem.getItemLabel());
                amount = (StyledTextView) this.getLayoutInflater().inflate(AppResources.layout.styled_textview_book_medium_black, null);
                amount.setText(costItem.getAmountDisplay());
                amount.setId(ViewCompat.generateViewId());
                // Right gravity lines the amounts up along the right edge of their column.
                amount.setGravity(Gravity.RIGHT);

                labelLayoutParams.endToStart = guideline.getId();
                amountLayoutParams.startToEnd = guideline.getId();

                //stack them
                if(previousLabel == null) {
                    labelLayoutParams.topToTop = costBreakdownLayout.getId();
                    amountLayoutParams.topToTop = costBreakdownLayout.getId();
                }else{
                    labelLayoutParams.topToBottom = previousLabel.getId();
                    labelLayoutParams.topMargin = Utils.convertDpToPixelInt(getContext(), 5);
                    amountLayoutParams.topToBottom = previousLabel.getId();
                    amountLayoutParams.topMargin = Utils.convertDpToPixelInt(getContext(), 5);

                }
                label.setLayoutParams(labelLayoutParams);
                amount.setLayoutParams(amountLayoutParams);

                costBreakdownLayout.addView(label);
                costBreakdownLayout.addView(amount);

                previousLabel = label;
            }else{
                //use this as the total cost
                strOrderCost = costItem.getAmountDisplay();
            }
        }

        ConstraintLayout.LayoutParams cLayoutParams = (ConstraintLayout.LayoutParams) txtTotalHeader.getLayoutParams();

        //is this a blank cart?
        if(previousLabel != null){
            //add the total header below the last item
            cLayoutParams.topToBottom = previousLabel.getId();
        }else{
            //add it to the top layout as the first element
            cLayoutParams.topToTop = costBreakdownLayout.getId();

        }
        txtTotalHeader.setLayoutParams(cLayoutParams);
        // The header joins "Total " with the TOTAL item's display amount, for example "Total
        // 12.50".
        txtTotalHeader.setText(String.format("Total %s", strOrderCost));

        Button btnBack = (Button) root.findViewById(AppResources.id.btnConfirmationBack);
        btnBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The dialog is dismissed first, and only then is the cancel listener, if any,
                // told.
                dismiss();
                if(_cancelListener != null) {
                    _cancelListener.onDialogCancelled();
                }
            }
        });

        Button btnPlace = (Button) root.findViewById(AppResources.id.btnConfirmationPlaceOrder);
        btnPlace.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The dialog closes before the confirm listener, if set, is called, the same order
                // as Back.
                dismiss();
                if(_confirmListener != null) {
                    _confirmListener.onDialogConfirmed();
                }
            }
        });

        TextView vatMessages = (TextView) root.findViewById(AppResources.id.txtVATMessage);
        if (boolDisplayVATMessages) {
            vatMessages.setVisibility(View.VISIBLE);
            vatMessages.setText(strVATMessages);
        } else {
            vatMessages.setVisibility(View.GONE);
        }

        // The title is tinted only when the highlighted text color is set, and it takes that
        // highlighted text color.
        if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
            TextView txtTitle = (TextView) root.findViewById(AppResources.id.txtConfirmationTitle);
            txtTitle.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            // The total header takes the same highlighted color as the title.
            txtTotalHeader.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }

        // A state-based background is built only when a continue color is set. Its first two
        // states use that color, the next two a pressed shade of it, and two more the light gray
        // resource. Otherwise the layout's own background stays.
        if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {
            btnPlace.setBackground(
                    Utils.getButtonBackgroundWithStates(
                        Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                        Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
                        Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor()),
                        Utils.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor()),
                        getResources().getColor(AppResources.color.grab_text_light_gray),
                        getResources().getColor(AppResources.color.grab_text_light_gray),
                        0, 0));
        }

        return root;
    }

    /**
     * Each setter replaces any earlier listener, and passing null turns off that callback.
     */
    public void setCancelListener(DialogCancelListener d) {
        _cancelListener = d;
    }

    public void setConfirmListener(DialogConfirmListener d) {
        _confirmListener = d;
    }

    /**
     * The button handlers call these callbacks only after the dialog has been dismissed.
     */
    public interface DialogCancelListener {
        void onDialogCancelled();
    }
    public interface DialogConfirmListener {
        void onDialogConfirmed();
    }

}
