/*
 * Holds the views of one checkout payment list row and forwards taps on them to a single listener.
 * The constructor looks up a different set of views depending on the row type: 1 for the header, 2
 * for a stored card, 3 for the footer. Fields that belong to the other row types stay null, so
 * callers may only use the getters that match the row type the holder was built with. Every
 * clickable view registers this holder as its click handler, and onClick passes the tapped view
 * and the row's adapter position to the ClickListner given at construction.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.StyledTextView;

public class CursusCheckoutPaymentOptionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {


    public ImageView cardImage;
    public StyledTextView cardName,cardNumber,cardExpirationDate,cardNickName;
    public RelativeLayout rowSelectableArea;
    public CheckBox checkBoxArea;
    /**
     * Used only to build the checkbox state drawables from the shared styles.
     */
    public Context mContext;
    public  StyledTextView headerText;
    /**
     * Fixed at construction, so changing the adapter's listener later does not reach holders that
     * already exist.
     */
    public CursusCheckoutPaymentOptionsViewHolder.ClickListner mClickListner;
    //Footer
    public StyledTextView newPaymentMethod,rewardMilesAccount,addPromoCode,promoHeading, promoAmount, removeDiscount,marketing_opt_in_message;  //Footer
    public CheckBox marketing_opt_in_checkbox;
    /**
     * The type must match the layout inflated for itemView, since each case looks up ids that
     * exist only in that layout. Any other value, including 0, looks up nothing and leaves every
     * view field null.
     */
    public CursusCheckoutPaymentOptionsViewHolder(Context context, View itemView, int type, CursusCheckoutPaymentOptionsViewHolder.ClickListner listerner) {
        super(itemView);
        mContext = context;
        mClickListner = listerner;
        switch (type) {
            case 1:
                //Header
                headerText = (StyledTextView) itemView.findViewById(AppResources.id.headerText);
                break;
            case 2:
                //details
                cardImage =  itemView.findViewById(AppResources.id.cardImage);
                cardName = itemView.findViewById(AppResources.id.cardName);
                cardNumber = itemView.findViewById(AppResources.id.cardNumber);
                cardExpirationDate = itemView.findViewById(AppResources.id.cardExpirationDate);
                cardNickName = itemView.findViewById(AppResources.id.cardNickName);
                rowSelectableArea = itemView.findViewById(AppResources.id.rowSelectableArea);
                // Both the whole row and its checkbox report clicks, so a tap anywhere on the card
                // row reaches the listener with the same position.
                rowSelectableArea.setOnClickListener(this);
                checkBoxArea = itemView.findViewById(AppResources.id.checkBoxArea);
                checkBoxArea.setOnClickListener(this);
                StateListDrawable drawables = Grab.getGrabStyles().getCheckBoxCheckStateDrawables(mContext);
                // A null drawable set keeps the checkbox button that the layout defines.
                if(drawables != null) {
                    checkBoxArea.setButtonDrawable(drawables);
                }
                break;
            case 3:
                //Footer
                newPaymentMethod = (StyledTextView)itemView.findViewById(AppResources.id.newPaymentMethod);
                newPaymentMethod.setOnClickListener(this);

                rewardMilesAccount = (StyledTextView) itemView.findViewById(AppResources.id.rewardMilesAccount);
                rewardMilesAccount.setOnClickListener(this);

                addPromoCode = (StyledTextView) itemView.findViewById(AppResources.id.addPromoCode);
                addPromoCode.setOnClickListener(this);
                // A highlight color of 0 is treated as not configured, and the three footer links
                // keep their layout text color.
                if(Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
                    newPaymentMethod.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                    rewardMilesAccount.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                    addPromoCode.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
                }
                promoHeading = (StyledTextView) itemView.findViewById(AppResources.id.payment_footer_promo_heading);
                promoAmount = (StyledTextView) itemView.findViewById(AppResources.id.payment_footer_promo_amount);
                removeDiscount = (StyledTextView) itemView.findViewById(AppResources.id.payment_footer_remove_discount);
                removeDiscount.setOnClickListener(this);

                marketing_opt_in_message = (StyledTextView) itemView.findViewById(AppResources.id.marketing_opt_in_message);
                marketing_opt_in_checkbox =  itemView.findViewById(AppResources.id.marketing_opt_in_checkbox);
                marketing_opt_in_checkbox.setOnClickListener(this);
                // Starts unchecked; the adapter sets the real opt-in state and its check or
                // uncheck icon when it binds the footer.
                marketing_opt_in_checkbox.setChecked(false);
                //select/unselect
                StateListDrawable drawable = Grab.getGrabStyles().getCheckBoxCheckStateDrawables(mContext);
                if(drawable != null) {
                    marketing_opt_in_checkbox.setButtonDrawable(drawable);
                }
                break;
            default:
                break;
        }
    }
    public StyledTextView getHeaderText() { return headerText;}
    public StyledTextView getNewPaymentMethod() {
        return newPaymentMethod;
    }

    public StyledTextView getRewardMilesAccount() {
        return rewardMilesAccount;
    }

    public StyledTextView getAddPromoCode() {
        return addPromoCode;
    }
    public StyledTextView getCardName() {return cardName;}
    public StyledTextView getCardNumber() {return cardNumber;}
    public StyledTextView getCardExpirationDate() {return cardExpirationDate;}
    public StyledTextView getCardNickName() {return cardNickName; }
    public ImageView getCardImage() {return cardImage;}
    public RelativeLayout getRowSelectableArea() {return rowSelectableArea;}
    public CheckBox getCheckBoxArea() {return checkBoxArea;}
    public StyledTextView getPromoHeading() {
        return promoHeading;
    }

    public StyledTextView getPromoAmount() {
        return promoAmount;
    }

    public StyledTextView getRemoveDiscount() { return removeDiscount; }

    public CheckBox getMarketingOptInCheckBox() {return marketing_opt_in_checkbox;}
    public StyledTextView getMarketing_Opt_In_MessageText() { return marketing_opt_in_message; }

    /**
     * Every clickable view in every row type ends up here. The receiver tells the taps apart by
     * comparing the view it is passed, or its id, with the holder's getters.
     */
    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener was supplied.
        if (mClickListner != null) {
            int position = getPosition();
            mClickListner.itemClicked((View) v, position);
        }
    }

    /**
     * Receives the tapped view and the adapter position of the row that contains it.
     */
    public interface ClickListner {
        public void itemClicked(View view, int position);
    }

}
