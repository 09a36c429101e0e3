/*
 * Adapter that turns a list of CheckoutCardOptionsItem into a checkout payment list made of
 * header, card and footer rows. getItemViewType maps each item's option type to a numeric view
 * type. onCreateViewHolder inflates the layout for that type and builds a
 * CursusCheckoutPaymentOptionsViewHolder with the same number and the current click listener.
 * onBindViewHolder fills card rows with selection state and card details. It sets up the footer's
 * marketing opt-in area and its promo area, which changes position depending on whether a
 * promotion is applied.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.commonclasses.MarketingOptInData;

import java.util.Collections;
import java.util.List;

public class CursusCheckoutPaymentRecyclerView extends RecyclerView.Adapter<CursusCheckoutPaymentOptionsViewHolder>{
    public LayoutInflater inflanter;
    /**
     * Starts as an empty list so getItemCount returns 0 until the constructor or updateListData
     * supplies data.
     */
    public List<CheckoutCardOptionsItem> list = Collections.emptyList();
    public CursusCheckoutPaymentOptionsViewHolder.ClickListner mClickListner;
    public Context mContext;
    /**
     * Replaced with a new instance each time a footer row is bound.
     */
    public  MarketingOptInData mMarketingOptInData;
    /**
     * The listener is handed to holders when they are created, so it has to be set before the
     * RecyclerView creates rows. Holders created earlier keep the listener they were given.
     */
    public void setClickListner(CursusCheckoutPaymentOptionsViewHolder.ClickListner itemClickListner) {
        mClickListner = itemClickListner;
    }


    /**
     * Only replaces the list reference. Nothing here notifies the RecyclerView, so rows are
     * redrawn only when a notify call is made elsewhere.
     */
    public void updateListData(List<CheckoutCardOptionsItem> newList){
        list = newList;
    }


    public CursusCheckoutPaymentRecyclerView(Context context, List<CheckoutCardOptionsItem> data) {
        this.list = data;
        mContext = context;
        inflanter = LayoutInflater.from(context);
    }

    @Override
    public CursusCheckoutPaymentOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = inflanter.inflate(AppResources.layout.creditcard_checkout_view, parent, false);
                break;
            case 2:
                view = inflanter.inflate(AppResources.layout.creditcard_checkout_view, parent, false);
                break;
            case 1:
                view = inflanter.inflate(AppResources.layout.creditcard_checkout_header, parent, false);
                break;
            case 3:
                view = inflanter.inflate(AppResources.layout.creditcard_checkout_footer, parent, false);
                break;
            default:
                view = inflanter.inflate(AppResources.layout.creditcard_checkout_view, parent, false);
                break;
        }

        return new CursusCheckoutPaymentOptionsViewHolder(mContext,view, viewType, mClickListner);
    }

    @Override
    public void onBindViewHolder(CursusCheckoutPaymentOptionsViewHolder holder, int position) {
        CheckoutCardOptionsItem cardItem = list.get(position);
        switch (cardItem.getCardOptionsType()) {
            case HEADER:
                break;
            case CARD:
                // A selected card gets the white background and a checked, selected checkbox;
                // other cards get the row background color.
                if (cardItem.isSelected()) {
                    holder.getRowSelectableArea().setBackgroundColor(mContext.getResources().getColor(AppResources.color.cursus_white));
                    holder.getCheckBoxArea().setChecked(true);
                    holder.getCheckBoxArea().setSelected(true);
                } else {
                    holder.getRowSelectableArea().setBackgroundColor(mContext.getResources().getColor(AppResources.color.grab_row_background_color));
                    holder.getCheckBoxArea().setChecked(false);
                    holder.getCheckBoxArea().setSelected(false);
                }
                // The card image value is used as a drawable resource id; 0 or less hides the
                // image entirely.
                if (cardItem.getCardImage() > 0) {
                    holder.getCardImage().setVisibility(View.VISIBLE);
                    holder.getCardImage().setImageResource(cardItem.getCardImage());
                }
                else {
                    holder.getCardImage().setVisibility(View.GONE);
                }
                holder.getCardName().setText(cardItem.getCardType() );
                holder.getCardNickName().setText(cardItem.getCardNickName());
                holder.getCardNumber().setText(cardItem.getCardNumber());
                holder.getCardExpirationDate().setText(cardItem.getCardExpirationDateString());
                break;
                
            case FOOTER:
                // Marketing_Opt_In_Message
                holder.getRewardMilesAccount().setVisibility(View.GONE);
                // Any exception while reading the opt-in data hides both the message and the
                // checkbox instead of failing the bind.
                try {
                    mMarketingOptInData=new MarketingOptInData(mContext);
                    if (mMarketingOptInData.hasMarketingMessage()) {
                        boolean isOpt_In = false;
                        // If the customer's opt-in state cannot be read, the checkbox shows as not
                        // opted in.
                        try {
                            CursusUser user = new CursusUser();
                            isOpt_In = mMarketingOptInData.isCustomerMarketingDictionary();
                        } catch (Exception e) {
                            isOpt_In = false;
                        }
                        holder.getMarketingOptInCheckBox().setSelected(isOpt_In);
                        holder.getMarketingOptInCheckBox().setChecked(isOpt_In);
                        if (isOpt_In) {
                            // This explicit icon replaces the state drawable the holder installed
                            // from the shared styles.
                            holder.getMarketingOptInCheckBox().setButtonDrawable(AppResources.drawable.icon_checkout_check);
                        } else {
                            holder.getMarketingOptInCheckBox().setButtonDrawable(AppResources.drawable.icon_checkout_uncheck);
                        }
                        holder.getMarketing_Opt_In_MessageText().setVisibility(View.VISIBLE);
                        holder.getMarketingOptInCheckBox().setVisibility(View.VISIBLE);

                        // For HTML messages, LinkMovementMethod makes the links in the text
                        // respond to taps.
                        if(mMarketingOptInData.hasMarketingMessageWithHTML()) {
                            holder.getMarketing_Opt_In_MessageText().setMovementMethod(LinkMovementMethod.getInstance());
                            holder.getMarketing_Opt_In_MessageText().setText(mMarketingOptInData.getMarketingMessageHTML());
                        }else{
                            holder.getMarketing_Opt_In_MessageText().setText(mMarketingOptInData.getMarketingMessage());
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the space these views take, so the
                        // footer height does not change.
                        holder.getMarketing_Opt_In_MessageText().setVisibility(View.INVISIBLE);
                        holder.getMarketingOptInCheckBox().setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    holder.getMarketing_Opt_In_MessageText().setVisibility(View.INVISIBLE);
                    holder.getMarketingOptInCheckBox().setVisibility(View.INVISIBLE);
                }



                //Promo
                if(cardItem.getGrabPromotionDescription() != null && cardItem.getGrabPromotionDescription().length() > 0) {
                    holder.getAddPromoCode().setVisibility(View.GONE);
                    holder.getPromoHeading().setVisibility(View.VISIBLE);
                    holder.getPromoAmount().setVisibility(View.VISIBLE);
                    holder.getRemoveDiscount().setVisibility(View.VISIBLE);
                    holder.getPromoHeading().setText(cardItem.getGrabPromotionDescription());
                    holder.getPromoAmount().setText(cardItem.getGrabPromotionFormattedAmount());
                    ((RelativeLayout.LayoutParams)holder.getMarketing_Opt_In_MessageText().getLayoutParams()).addRule(RelativeLayout.BELOW, AppResources.id.payment_footer_remove_discount);
                    ((RelativeLayout.LayoutParams)holder.getMarketingOptInCheckBox().getLayoutParams()).addRule(RelativeLayout.BELOW, AppResources.id.payment_footer_remove_discount);
                   }else {
                    holder.getAddPromoCode().setVisibility(View.VISIBLE);
                    holder.getPromoHeading().setVisibility(View.GONE);
                    holder.getPromoAmount().setVisibility(View.GONE);
                    holder.getRemoveDiscount().setVisibility(View.GONE);


                    ((RelativeLayout.LayoutParams)holder.getMarketing_Opt_In_MessageText().getLayoutParams()).addRule(RelativeLayout.BELOW, AppResources.id.addPromoCode);
                    ((RelativeLayout.LayoutParams)holder.getMarketingOptInCheckBox().getLayoutParams()).addRule(RelativeLayout.BELOW, AppResources.id.addPromoCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item type decides the view type: CARD is 2, HEADER is 1, FOOTER is 3, and any other
        // value gives 0. These numbers must match the switch cases in the holder's constructor.
        CheckoutCardOptionsItem item = list.get(position);
        int viewType = 0;
        switch (item.getCardOptionsType()) {
            case CARD:
                viewType = 2;
                break;
            case HEADER:
                viewType = 1;
                break;
            case FOOTER:
                viewType = 3;
                break;
            default:
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Counts header and footer items as well as cards, because all of them are entries in the
        // same list.
        return list.size();
    }
}
