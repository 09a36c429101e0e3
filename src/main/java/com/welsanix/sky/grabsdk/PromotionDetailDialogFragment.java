/*
 * Shows a retail inventory item's promotion title and detail in a framework dialog fragment sized
 * relative to the screen. showPromotionDetail builds it from the activity and item and shows it
 * through the activity's framework fragment manager. onCreateView fills both texts, using empty
 * strings when a field is null or empty, and wires the close label to dismiss. onResume then sets
 * the window to about 80% of the display width and 60% of its height, centred.
 */
package com.welsanix.sky.grabsdk;

import android.app.DialogFragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

/**
 * The dialog to view a promotion detail
 */
public class PromotionDetailDialogFragment extends DialogFragment {

    public FragmentActivity mFragmentActivity;
    public RetailInventoryItem inventoryItem;
    public Resources mResources;

    public PromotionDetailDialogFragment(FragmentActivity fragmentActivity, RetailInventoryItem inventoryItem){
        this.mFragmentActivity = fragmentActivity;
        this.inventoryItem = inventoryItem;
        this.mResources = fragmentActivity.getResources();
    }

    public static void showPromotionDetail(RetailInventoryItem inventoryItem, FragmentActivity fragmentActivity)
    {
        PromotionDetailDialogFragment dialogFragment = new PromotionDetailDialogFragment(fragmentActivity, inventoryItem);
        // The tag is empty, so shown instances cannot be told apart by tag in the fragment
        // manager.
        dialogFragment.show(fragmentActivity.getFragmentManager(), "");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        // Window features must be requested before the dialog's content is set, which is why this
        // runs before the view is returned.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

        // Touching outside the dialog closes it.
        getDialog().setCanceledOnTouchOutside(true);
        View v = inflater.inflate(AppResources.layout.retail_promotion_detail_dialog, container, false);

        if(!StringHelpers.isNullOrEmpty(inventoryItem.retailPromotionTitle)){
            StyledTextView title = (StyledTextView)v.findViewById(AppResources.id.retail_promotion_detail_dialog_title);
            title.setText(inventoryItem.retailPromotionTitle);
        }else{
            StyledTextView title = (StyledTextView)v.findViewById(AppResources.id.retail_promotion_detail_dialog_title);
            title.setText("");
        }
        if(!StringHelpers.isNullOrEmpty(inventoryItem.retailPromotionDetail)) {
            StyledTextView detail = (StyledTextView)v.findViewById(AppResources.id.retail_promotion_detail_dialog_detail);
            detail.setText(inventoryItem.retailPromotionDetail);
        }else{
            StyledTextView detail = (StyledTextView)v.findViewById(AppResources.id.retail_promotion_detail_dialog_detail);
            detail.setText("");
        }
        // Zero means no continue-button color is configured, so the close label keeps its layout
        // color.
        if(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0){
            ((StyledTextView)v.findViewById(AppResources.id.retail_promotion_detail_close_textview)).setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
        }
        v.findViewById(AppResources.id.retail_promotion_detail_close_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Store access variables for window and display
        Window window = getDialog().getWindow();
        // The size is reapplied on every resume from the full display size in pixels.
        @SuppressWarnings("deprecation")
		Display display = window.getWindowManager().getDefaultDisplay();
        @SuppressWarnings("deprecation")
		int height = display.getHeight();
        @SuppressWarnings("deprecation")
		int width = display.getWidth();
        // Integer division comes first: a width of 1080 gives 1080 / 10 * 8 = 864, and 1083 also
        // gives 108 * 8 = 864, so up to nine pixels of remainder are dropped.
        window.setLayout(width / 10 * 8, height / 10 * 6);
        window.setGravity(Gravity.CENTER);
    }
}
