/*
 * Binds order-history rows: a CursusOrder is written into an OrderHistoryViewHolder, which gets
 * store and date text, one inflated row per item, a price breakdown laid out in a RelativeLayout,
 * and a set of action buttons chosen from the order's status. Button clicks either go out through
 * listener interfaces the host sets (buy again, rating, pending-order confirmation, list refresh,
 * map launch) or start network calls through OrderProvider, POSProvider and ConcurCursusAPI. Those
 * callbacks report their results in a dialog built by alertMessage. Subclasses supply
 * pending-order cancellation, the EU checks and the RecyclerView.Adapter holder methods.
 */
package com.welsanix.sky.grabsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class OrderHistoryBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Listener fields are public and may stay null; each call to one in this class is guarded by a
     * null check, so an unset listener makes its button do nothing rather than crash.
     */
    public CursusOrderBuyAgainListener mOrderBuyAgainListener;
    public CursusOrderCancelledListener mOrderCancelledListener;
    /**
     * Used for strings, colors and resources, for the email lookup and for startActivity in
     * handleGrabSupport; mInflater is derived from it once in the constructor and reused for every
     * item row and price row.
     */
    public Context               mContext;
    public LayoutInflater        mInflater;
    public OrderHistoryFragment.ShowMoreOrdersListener mShowMoreOrdersListener;
    public CursusOrderRatingChangeListener mRatingChangeListener;
    /**
     * Flag handed in at construction saying whether the orders came from local storage rather than
     * a fresh load.
     */
    public boolean                 mOrdersLoadedFromLocal;
    public ConfirmPendingOrderListener mConfirmPendingOrderListener;
    public MapLaunchListener       mapLaunchListener;

    /**
     * Called by the pending-order cancel buttons with the order id and holder.getAdapterPosition()
     * read at click time, so the position reflects rows moved since binding and can be
     * RecyclerView.NO_POSITION if the row is gone.
     */
    public abstract void handleCancelHeldOrder(String orderId, int currentListPosition);
    /**
     * Per-order decision left to the subclass on whether the order belongs to the EU datacenter.
     */
    public abstract boolean isEUDatacenter(CursusOrder order);

    public void setOrderCancelledListener(CursusOrderCancelledListener orderCancelledListener) {
        this.mOrderCancelledListener = orderCancelledListener;
    }

    public void setOnRatingChangeListener(CursusOrderRatingChangeListener ratingChangeListener) { this.mRatingChangeListener = ratingChangeListener; }

    public CursusOrderCancelledListener getOrderCancelledListener() {
        return mOrderCancelledListener;
    }

    public OrderHistoryFragment.ShowMoreOrdersListener getShowMoreOrdersListener() {
        return mShowMoreOrdersListener;
    }

    public void setShowMoreOrdersListener(OrderHistoryFragment.ShowMoreOrdersListener mShowMoreOrdersListener) {
        this.mShowMoreOrdersListener = mShowMoreOrdersListener;
    }

    public CursusOrderRatingChangeListener getRatingChangeListener() { return mRatingChangeListener; }

    /**
     * Host callback for opening a map for an order; in this class it is reached through
     * handleMapActivityLaunch.
     */
    public interface MapLaunchListener {
        void launchMapActivity(CursusOrder order);
    }

    public MapLaunchListener getMapLaunchListener() {
        return mapLaunchListener;
    }

    public void setMapLaunchListener(MapLaunchListener m) {
        mapLaunchListener = m;
    }

    /**
     * Pairs an order with an int view type so a subclass list can mix row kinds; both fields are
     * public and set only by the constructor here.
     */
    public class HistoryItem
    {
        public int type;
        public CursusOrder order;

        public HistoryItem(CursusOrder o, int t) {
            type = t;
            order = o;
        }

        /**
         * Returns the same order as getOrder, just typed as Object for generic callers.
         */
        public Object getItem() {
            return order;
        }

        public CursusOrder getOrder() { return order;}

        public int getType() {
            return type;
        }
    }

    /**
     * Builds the inflater from the given context right away, so the context must be usable for
     * inflation before any row is bound.
     */
    public OrderHistoryBaseAdapter(Context context, boolean ordersLoadedFromLocal) {
        mContext = context;
        this.mOrdersLoadedFromLocal = ordersLoadedFromLocal;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Sends the order to the buy-again listener with isContinueShopping true; showHideButtons
     * wires this to the button when the order is neither partial nor repeatable.
     */
    private void handleContinueShopping(final CursusOrder orderInfo)
    {
        if(this.getOrderBuyAgainListener() != null){
            this.getOrderBuyAgainListener().orderBuyAgain(orderInfo, true);
        }
    }

    /**
     * Same listener as handleContinueShopping but with isContinueShopping false, used for partial
     * or repeatable orders.
     */
    private void handleBuyAgain(final CursusOrder orderInfo) {
        if(this.getOrderBuyAgainListener() != null){
            this.getOrderBuyAgainListener().orderBuyAgain(orderInfo, false);
        }
    }

    public void setOrderBuyAgainListener(CursusOrderBuyAgainListener listener) {
        this.mOrderBuyAgainListener = listener;
    }

    public CursusOrderBuyAgainListener getOrderBuyAgainListener()
    {
        return mOrderBuyAgainListener;
    }

    public void setConfirmPendingOrderListener(ConfirmPendingOrderListener listener)
    {
        this.mConfirmPendingOrderListener = listener;
    }

    public ConfirmPendingOrderListener getConfirmPendingOrderListener()
    {
        return this.mConfirmPendingOrderListener;
    }

    /**
     * Public entry point for the map launch, so views outside this class can trigger it; without a
     * MapLaunchListener the request is dropped.
     */
    public void handleMapActivityLaunch(final CursusOrder orderInfo) {
        if(this.getMapLaunchListener() != null) {
            this.getMapLaunchListener().launchMapActivity(orderInfo);
        }
    }

    /**
     * Asks OrderProvider to email the order confirmation to the logged-in user's address;
     * isExpensify selects the variant and the matching success text. The request runs against the
     * current activity from Grab.getInstance().
     */
    private void sendEmailReceipt(final String orderId, final boolean isExpensify) {
        // Send to email
        OrderProvider orderProvider = new OrderProvider();
        orderProvider.sendOrderConfirmation(Grab.getInstance().getCurrentActivity(),
                Grab.getLoginManager().getUserEmail(mContext), orderId, isExpensify,
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> response) {
                        // Only a response with no Error shows a dialog; a failed send ends
                        // silently with no message to the user.
                        if(response.Error == null) {
                            if (isExpensify) {
                                alertMessage(mContext.getString(AppResources.string.order_confirmation_expensify_emailed));
                            } else {
                                alertMessage(mContext.getString(AppResources.string.order_confirmation_emailed));
                            }
                        }
                    }
                });
    }

    /**
     * Shows a one-button dialog with Grab.getAlertTitle() as header and the given message. It
     * inflates and builds the dialog against the current activity, not mContext, because a dialog
     * needs an activity window to attach to.
     */
    public void alertMessage(String message) {
        LayoutInflater inflater = LayoutInflater.from(Grab.getInstance().getCurrentActivity());
        View layout = inflater.inflate(AppResources.layout.post_webservice_alert_prompt, null);

        StyledTextView okayButton = (StyledTextView) layout.findViewById(AppResources.id.okayConfirmation);
        TextView alertHeader = (StyledTextView) layout.findViewById(AppResources.id.alertHeader);
        TextView alertMessage = (StyledTextView) layout.findViewById(AppResources.id.alertText);

        okayButton.setText("OKAY");
        alertHeader.setText(Grab.getAlertTitle());
        alertMessage.setText(message);

        // A highlighted text color of 0 is treated as "not configured", leaving the button color
        // from the layout.
        if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
            okayButton.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }

        AlertDialog.Builder b = new AlertDialog.Builder(Grab.getInstance().getCurrentActivity());
        b.setView(layout);
        b.setCancelable( true );

        // The dialog is created before the click listener is set because the listener closes over
        // this instance to dismiss it; setCancelable(true) also lets back or outside taps close
        // it.
        final AlertDialog alertDialog = b.create();

        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Posts the order's receipt through ConcurCursusAPI when that API reports a login; otherwise
     * it shows a prompt to log in from Settings. The post is skipped, with no message, if the
     * order's id does not match orderId or the order is cancelled. The holder parameter is not
     * read in the body.
     */
    private void submitToConcur(final String orderId, final OrderHistoryViewHolder holder, final CursusOrder orderInfo) {
        if(ConcurCursusAPI.getInstance().isLoggedIn()) {
            if (String.valueOf(orderInfo.getOrderId()).equals(orderId) && !orderInfo.isCancelled()) {
                ConcurCursusAPI.getInstance().postReciept(Grab.getInstance().getCurrentActivity(), orderInfo,
                        new ConcurAPICallbacks() {
                            @Override
                            public void finishedCall(String errMsg) {
                                // A null or empty errMsg counts as success; any other text is
                                // shown as the error.
                                if (errMsg != null && !errMsg.equals("")) {
                                    alertMessage(errMsg);
                                } else {
                                    alertMessage("Successfully sent receipt to Concur.");
                                }
                            }
                        });
            }
        } else {
            alertMessage("Please login to Concur in Settings before using this feature.");
        }
    }

    /**
     * Two-step confirmation of a held order. First POSProvider checks inventory for the store;
     * only if that reports no exception does OrderProvider move the held order to an active one.
     * Every failure path along the way ends in an alert, mostly with the failed_to_confirm_order
     * string.
     */
    private  void confirmPendingOrder(String storeWpId, String onDemandOrderId, final String orderId) {
        POSProvider posProvider = new POSProvider();
        posProvider.checkInventoryAvailability(Grab.getInstance().getCurrentActivity(), storeWpId, onDemandOrderId,
                true, new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(final HttpGenericResponse<JSONObject> response) {
                        if(response.Error == null) {
                            try {
                                // getString throws JSONException when the response has no
                                // "exception" key, so a reply without that key drops to the catch
                                // below and shows the generic failure, not a success.
                                String errMsg = response.ResponseObject.getString("exception");

                                // An empty exception string means inventory is available; e.g. ""
                                // moves on to SaveHoldOrderToActiveOrder, while "Item out of
                                // stock" is shown as is and stops the flow.
                                if (errMsg != null && errMsg.compareToIgnoreCase("") != 0) {
                                    alertMessage(errMsg);
                                } else {
                                    OrderProvider orderProvider = new OrderProvider();
                                    orderProvider.SaveHoldOrderToActiveOrder(Grab.getInstance().getCurrentActivity(),
                                            Grab.getLoginManager().getUserEmail(mContext), orderId,
                                            true, new Procedure<HttpGenericResponse<JSONObject>>() {
                                                @Override
                                                public void execute(HttpGenericResponse<JSONObject> response) {
                                                    if (response.Error == null && response.ResponseObject != null) {
                                                        // A missing or non-boolean "success" value reads as
                                                        // false, so only an explicit true counts as a
                                                        // confirmed order.
                                                        boolean isSuccessful = response.ResponseObject.optBoolean("success", false);

                                                        if (isSuccessful) {
                                                            // On success the list is asked to reload first, via
                                                            // showMoreOrders(true), and then the confirm
                                                            // listener is told; either may be absent and is
                                                            // skipped.
                                                            OrderHistoryFragment.ShowMoreOrdersListener ShowMoreOrdersListener = mShowMoreOrdersListener;

                                                            if(ShowMoreOrdersListener != null) {
                                                                ShowMoreOrdersListener.showMoreOrders(true);
                                                            }

                                                            if(mConfirmPendingOrderListener != null){
                                                                mConfirmPendingOrderListener.confirmPendingOrder();
                                                            }
                                                        }
                                                        else {
                                                            // Uses the server's own "exception" text when
                                                            // present, falling back to the generic failure
                                                            // string.
                                                            String errorMessage = response.ResponseObject.optString("exception",
                                                                    mContext.getString(AppResources.string.failed_to_confirm_order));
                                                            alertMessage(errorMessage);
                                                        }
                                                    } else {
                                                        alertMessage(mContext.getString(AppResources.string.failed_to_confirm_order));
                                                    }
                                                }
                                            });
                                }
                            } catch (JSONException e) {
                                alertMessage(mContext.getString(AppResources.string.failed_to_confirm_order));
                            }
                        } else {
                            alertMessage(mContext.getString(AppResources.string.failed_to_confirm_order));
                        }
                    }
                });
    }

    /**
     * Rounds the float rating to the nearest int for the listener; e.g. 3.5 becomes 4 and 2.4
     * becomes 2, and 0 (no rating yet) is passed as 0.
     */
    public void openRatingActivity(float rating, final CursusOrder orderInfo)
    {
        if(this.getRatingChangeListener() != null) {
            this.getRatingChangeListener().orderRatingChangeRequested(Math.round(rating), orderInfo);
        }
    }

    /**
     * Picks the star image from the rounded rating. Values that round outside 1 to 5, e.g. 0.4
     * becomes 0, match no case and leave whatever image the reused button already showed.
     */
    private void setRatingButtonImage(float rating, OrderHistoryViewHolder holder) {
        switch (Math.round(rating)) {
            case 1:
                holder.rateThisOrderButton.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_1_star));
                break;
            case 2:
                holder.rateThisOrderButton.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_2_star));
                break;
            case 3:
                holder.rateThisOrderButton.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_3_star));
                break;
            case 4:
                holder.rateThisOrderButton.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_4_star));
                break;
            case 5:
                holder.rateThisOrderButton.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_5_star));
                break;
        }
    }

    /**
     * Wires the completed-order buttons. The rating is captured at bind time, so a rating changed
     * elsewhere shows up in these clicks only after the row is bound again.
     */
    private void setTailButtonCompletedEvents(final CursusOrder orderInfo, final float rating, final OrderHistoryViewHolder holder) {
        holder.emailReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain email receipt; the submitToExpensify button below calls the same method
                // with true.
                sendEmailReceipt(orderInfo.getOrderId(), false);
            }
        });
        holder.submitToConcur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound order's own id alongside the order.
                submitToConcur(orderInfo.getOrderId(), holder, orderInfo);
            }
        });

        holder.submitToExpensify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailReceipt(orderInfo.getOrderId(), true);
            }
        });

        // The rate layout, the star button and the comment text all open the rating flow with the
        // same captured rating, so tapping an existing rating or comment lets the user edit it.
        holder.rateThisOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRatingActivity(rating, orderInfo);
            }
        });

        holder.rateThisOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRatingActivity(rating, orderInfo);
            }
        });

        holder.orderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRatingActivity(rating, orderInfo);
            }
        });
    }

    /**
     * Fills one row. showHideButtons runs first so visibility and click handlers match the order's
     * status before content is written. Item rows and price rows are rebuilt from scratch on every
     * bind, so each call costs one inflation per item and two per price line.
     */
    public void bindOrderViewHolder(final OrderHistoryViewHolder holder, final CursusOrder orderInfo) {
        showHideButtons(orderInfo, holder);

        holder.airport.setText(orderInfo.getAirportIdent());
        holder.terminalName.setText(orderInfo.getNearestGateToStore());
        holder.storeName.setText(orderInfo.getStoreName());
        holder.orderDate.setText(orderInfo.getTransactionDateDisplay());
        holder.orderTime.setText(orderInfo.getTransactionTimeDisplay());

        // Holders are reused by RecyclerView, so rows left over from a previously bound order must
        // be cleared before adding this order's items.
        holder.orderItems.removeAllViews();
        for(CursusOrderItem orderItem : orderInfo.getItemList()) {
            // The item price arrives as a string; a value Float.parseFloat cannot read, or null,
            // throws out of this bind.
            float orderItemPriceFloat = Float.parseFloat(orderItem.getOrderItemPrice());

            View orderItemView = mInflater.inflate(AppResources.layout.order_detail_item, null, false);

            TextView orderItemNameView = (StyledTextView)orderItemView.findViewById(AppResources.id.order_detail_name);
            TextView orderItemPriceView = (StyledTextView)orderItemView.findViewById(AppResources.id.order_detail_price);

            StyledTextView orderSubItemNames = (StyledTextView)orderItemView.findViewById(AppResources.id.order_detail_subitem_name);
            StyledTextView orderSubItemPrices = (StyledTextView)orderItemView.findViewById(AppResources.id.order_detail_subitem_price);

            TextView orderItemQuantity = (StyledTextView)orderItemView.findViewById(AppResources.id.order_detail_quantity);
            StyledTextView orderItemSpecialNotes = (StyledTextView)orderItemView.findViewById(AppResources.id.order_detail_special_notes);

            orderItemNameView.setText( orderItem.getOrderItemName() );
            // The empty second argument is passed straight to CurrencyFormatter along with the
            // parsed price.
            orderItemPriceView.setText(CurrencyFormatter.format(orderItemPriceFloat, ""));
            orderItemQuantity.setText(orderItem.getOrderItemQuantity());

            // Special notes show only when instructions are non-empty; the explicit GONE matters
            // even on a freshly inflated view, since the layout's default state is not assumed.
            if (!StringHelpers.isNullOrEmpty(orderItem.getInstructions())) {
                orderItemSpecialNotes.setText(orderItem.getInstructions());
                orderItemSpecialNotes.setVisibility(View.VISIBLE);
            }
            else {
                orderItemSpecialNotes.setVisibility(View.GONE);
            }


            // Components are joined into two parallel text views with a blank line between entries
            // and none after the last; e.g. three components give "A", sep, sep, "B", sep, sep,
            // "C" in the names view, and the prices view stays line-aligned.
            if(orderItem.getOrderComponents().size() > 0) {
                for (int i = 0; i < orderItem.getOrderComponents().size(); i++) {
                    orderSubItemNames.append(((OrderComponents) orderItem.getOrderComponents().get(i)).getName());
                    orderSubItemPrices.append(((OrderComponents) orderItem.getOrderComponents().get(i)).getPrice());

                    if (i < orderItem.getOrderComponents().size() - 1) {
                        orderSubItemNames.append(System.getProperty("line.separator"));
                        orderSubItemNames.append(System.getProperty("line.separator"));
                        orderSubItemPrices.append(System.getProperty("line.separator"));
                        orderSubItemPrices.append(System.getProperty("line.separator"));
                    }
                }

                orderSubItemNames.setVisibility(View.VISIBLE);
                orderSubItemPrices.setVisibility(View.VISIBLE);

            } else {
                orderSubItemNames.setVisibility(View.GONE);
                orderSubItemPrices.setVisibility(View.GONE);
            }
            holder.orderItems.addView(orderItemView);
        }

        // Holds the previous row's label so each new label can be placed below it; null means the
        // first row is being laid out.
        View lastRelativeLayoutViewTarget = null;
        holder.priceBreakdownView.removeAllViews();

        for(CursusOrderLineItem orderLineItem : orderInfo.getCostBreakdown()) {
            Resources resources = holder.priceBreakdownView.getContext().getResources();
            RelativeLayout.LayoutParams labelLayoutParams;
            RelativeLayout.LayoutParams valueLayoutParams;

            StyledTextView label;
            StyledTextView value;

            // A line item whose type identifier is "TOTAL", matched without regard to case, gets
            // the bold style, full-height params and an extra bottom margin; all other lines use
            // the book style with wrap_content height.
            if(orderLineItem.getOrderLineItemTypeIdentifier().equalsIgnoreCase("TOTAL")) {
                labelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                valueLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                label = (StyledTextView) mInflater.inflate(AppResources.layout.styled_textview_bold_large_black, null, false);
                value = (StyledTextView) mInflater.inflate(AppResources.layout.styled_textview_bold_large_black, null, false);
                labelLayoutParams.bottomMargin = resources.getDimensionPixelSize(AppResources.dimen.order_history_v3_top_margin_medium);
            } else {
                labelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                valueLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                label = (StyledTextView) mInflater.inflate(AppResources.layout.styled_textview_book_large_black, null, false);
                value = (StyledTextView) mInflater.inflate(AppResources.layout.styled_textview_book_large_black, null, false);
            }

            label.setText(orderLineItem.getItemLabel());
            label.setGravity(Gravity.CENTER_VERTICAL);
            // Fresh ids from ViewCompat.generateViewId are needed because the RelativeLayout rules
            // below refer to views by id, and the inflated text views carry no usable ids of their
            // own.
            label.setId(ViewCompat.generateViewId());

            value.setText(orderLineItem.getAmountDisplay());
            value.setGravity(Gravity.CENTER_VERTICAL);
            value.setId(ViewCompat.generateViewId());
            final int sideMargin = AppResources.dimen.order_row_text_margin_side;
            labelLayoutParams.leftMargin = resources.getDimensionPixelSize(sideMargin);
            valueLayoutParams.rightMargin = resources.getDimensionPixelSize(sideMargin);
            // Each value lines up with the bottom of its own label and sits at the parent's end
            // edge; both END and RIGHT are added so the rule holds under either layout direction
            // handling.
            valueLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, label.getId());
            valueLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            valueLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            //If there isn't a previous set of textviews, make sure we put this one at the top
            if(lastRelativeLayoutViewTarget == null) {
                labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                labelLayoutParams.topMargin = resources.getDimensionPixelSize(AppResources.dimen.order_history_v3_top_margin_medium);
            } else {
                labelLayoutParams.addRule(RelativeLayout.BELOW, lastRelativeLayoutViewTarget.getId());
                labelLayoutParams.topMargin = Utils.convertDpToPixelInt(holder.priceBreakdownView.getContext(), 5.0F);
            }

            label.setLayoutParams(labelLayoutParams);
            value.setLayoutParams(valueLayoutParams);

            holder.priceBreakdownView.addView(label);
            holder.priceBreakdownView.addView(value);
            // Only the label is remembered, since the value is aligned to it and the next row
            // stacks under the label.
            lastRelativeLayoutViewTarget = label;
        }

        // With a POS id the text reads e.g. "Order # 1042 - A17", and without one just "Order #
        // 1042"; whether it is visible was already decided in showHideButtons.
        if(!StringHelpers.isNullOrEmpty(orderInfo.getPosId())) {
            holder.orderIds.setText(String.format("Order # %s - %s", orderInfo.getOrderId(), orderInfo.getPosId()));
        } else {
            holder.orderIds.setText(String.format("Order # %s", orderInfo.getOrderId()));
        }

        // The subclass returns the disclaimer text; null or empty hides the view, and any other
        // text is shown.
        String euDisclaimer = checkForEUDisclaimer(orderInfo);
        if(!StringHelpers.isNullOrEmpty(euDisclaimer)) {
            holder.euVATDisclaimer.setVisibility(View.VISIBLE);
            holder.euVATDisclaimer.setText(euDisclaimer);
        } else {
            holder.euVATDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets every status-dependent view on each bind, covering both the shown and the hidden case,
     * because a reused holder may still show the state of a different order. The branches are:
     * Complete with the store available; Complete without it; Pending; Cancelled; and any other
     * status.
     */
    public void showHideButtons(final CursusOrder orderInfo, final OrderHistoryViewHolder holder) {
        // The order number is hidden when there is no id or the order is cancelled.
        if (StringHelpers.isNullOrEmpty(orderInfo.getOrderId()) || orderInfo.getOrderStatus() == CursusOrder.OrderStatus.Cancelled) {
            holder.orderIds.setVisibility(View.GONE);
        } else {
            holder.orderIds.setVisibility(View.VISIBLE);
        }

        // Cancelled orders get the rejected title, message and divider, a red store header, and no
        // price breakdown; other statuses restore the white header and the breakdown.
        if (orderInfo.getOrderStatus() == CursusOrder.OrderStatus.Cancelled) {
            holder.rejectedOrderTitle.setVisibility(View.VISIBLE);
            holder.storeDetailsView.setBackgroundColor(mContext.getResources().getColor(AppResources.color.background_red));
            holder.priceBreakdownView.setVisibility(View.GONE);
            holder.rejectOrderMsg.setVisibility(View.VISIBLE);
            holder.rejectOrderDivider.setVisibility(View.VISIBLE);
        } else {
            holder.rejectedOrderTitle.setVisibility(View.GONE);
            holder.storeDetailsView.setBackgroundColor(mContext.getResources().getColor(AppResources.color.cursus_white));
            holder.priceBreakdownView.setVisibility(View.VISIBLE);
            holder.rejectOrderMsg.setVisibility(View.GONE);
            holder.rejectOrderDivider.setVisibility(View.GONE);
        }

        // Buy again appears only for completed orders whose store is still available; the
        // completed tail buttons are shown in this branch and in the completed-but-unavailable
        // branch below.
        if (orderInfo.isStoreAvailable() && orderInfo.getOrderStatus() == CursusOrder.OrderStatus.Complete) {
            holder.buyAgain.setVisibility(View.VISIBLE);
            holder.buyAgainDivider.setVisibility(View.VISIBLE);

            // Partial or repeatable orders get the "buy again" label and handleBuyAgain; other
            // completed orders get the "shop store" label and handleContinueShopping.
            if(orderInfo.isPartialOrder() || orderInfo.isRepeatableOrder()){
                holder.buyAgain.setText(AppResources.string.order_history_buy_again);

                holder.buyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBuyAgain(orderInfo);
                    }
                });
            } else {
                holder.buyAgain.setText(AppResources.string.order_history_shop_store);

                holder.buyAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleContinueShopping(orderInfo);
                    }
                });
            }

            holder.tailButtonsCompleted.setVisibility(View.VISIBLE);

            // The submitToConcur button is shown only when Grab.isGrabApp() is true.
            if(!Grab.isGrabApp()) {
                holder.submitToConcur.setVisibility(View.GONE);
            } else {
                holder.submitToConcur.setVisibility(View.VISIBLE);
            }

            // No rating string, or a parsed rating of 0, offers "rate this order" and hides the
            // star button and comment; e.g. "4" shows the 4-star image plus the comment if one
            // exists.
            if(StringHelpers.isNullOrEmpty(orderInfo.getStoreOrderRating()) || orderInfo.getStoreOrderRatingFloat() == 0) {
                holder.rateThisOrderLayout.setVisibility(View.VISIBLE);
                holder.rateThisOrderButton.setVisibility(View.GONE);
                holder.orderCommentSeparator.setVisibility(View.GONE);
                holder.orderComment.setVisibility(View.GONE);
            } else {
                holder.rateThisOrderLayout.setVisibility(View.GONE);
                holder.rateThisOrderButton.setVisibility(View.VISIBLE);
                if (!StringHelpers.isNullOrEmpty(orderInfo.getStoreOrderComment())) {
                    holder.orderCommentSeparator.setVisibility(View.VISIBLE);
                    holder.orderComment.setVisibility(View.VISIBLE);
                    holder.orderComment.setText(orderInfo.getStoreOrderComment());
                } else {
                    holder.orderCommentSeparator.setVisibility(View.GONE);
                    holder.orderComment.setVisibility(View.GONE);
                }
                setRatingButtonImage(orderInfo.getStoreOrderRatingFloat(), holder);
            }

            // The pending-order button row is hidden so only one tail row shows for a completed
            // order.
            holder.tailButtons.setVisibility(View.GONE);

            // Handlers are reattached on every bind so they close over the current order, not a
            // previously bound one.
            setTailButtonCompletedEvents(orderInfo, orderInfo.getStoreOrderRatingFloat(), holder);

        } else {
            // Same completed-order handling as above minus buy again, for completed orders whose
            // store is unavailable; the remaining branches cover Pending, Cancelled and any other
            // status.
            holder.buyAgain.setVisibility(View.GONE);
            holder.buyAgainDivider.setVisibility(View.GONE);

            if (orderInfo.getOrderStatus() == CursusOrder.OrderStatus.Complete) {
                holder.tailButtonsCompleted.setVisibility(View.VISIBLE);

                if(!Grab.isGrabApp()) {
                    holder.submitToConcur.setVisibility(View.GONE);
                } else {
                    holder.submitToConcur.setVisibility(View.VISIBLE);
                }

                if(StringHelpers.isNullOrEmpty(orderInfo.getStoreOrderRating()) || orderInfo.getStoreOrderRatingFloat() == 0) {
                    holder.rateThisOrderLayout.setVisibility(View.VISIBLE);
                    holder.rateThisOrderButton.setVisibility(View.GONE);
                    holder.orderCommentSeparator.setVisibility(View.GONE);
                    holder.orderComment.setVisibility(View.GONE);
                } else {
                    holder.rateThisOrderLayout.setVisibility(View.GONE);
                    holder.rateThisOrderButton.setVisibility(View.VISIBLE);
                    if (!StringHelpers.isNullOrEmpty(orderInfo.getStoreOrderComment())) {
                        holder.orderCommentSeparator.setVisibility(View.VISIBLE);
                        holder.orderComment.setVisibility(View.VISIBLE);
                        holder.orderComment.setText(orderInfo.getStoreOrderComment());
                    } else {
                        holder.orderCommentSeparator.setVisibility(View.GONE);
                        holder.orderComment.setVisibility(View.GONE);
                    }
                    setRatingButtonImage(orderInfo.getStoreOrderRatingFloat(), holder);
                }
                holder.tailButtons.setVisibility(View.GONE);
                setTailButtonCompletedEvents(orderInfo, orderInfo.getStoreOrderRatingFloat(), holder);
            } else if(orderInfo.getOrderStatus() == CursusOrder.OrderStatus.Pending) {
                holder.tailButtonsCompleted.setVisibility(View.GONE);
                holder.tailButtons.setVisibility(View.VISIBLE);
                holder.placeOrderBackground.setVisibility(View.VISIBLE);
                holder.cancelOrder.setText(AppResources.string.cancel_order);
                View.OnClickListener cancelPendingOrder = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleCancelHeldOrder(orderInfo.getOrderId(), holder.getAdapterPosition());
                    }
                };
                holder.cancelOrderSnackbar.setOnClickListener(cancelPendingOrder);
                holder.cancelOrder.setOnClickListener(cancelPendingOrder);
                View.OnClickListener placeOrderNow = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No on-demand order id is known at this point, so an empty string is
                        // passed to the inventory check.
                        confirmPendingOrder(orderInfo.getStoreWaypointID(), "", orderInfo.getOrderId());
                    }
                };
                holder.placeOrderNow.setOnClickListener(placeOrderNow);
                holder.placeOrderBackgroundSnackbar.setOnClickListener(placeOrderNow);
            } else {
                holder.tailButtonsCompleted.setVisibility(View.GONE);

                // Cancelled orders reuse the cancel button as a support contact and hide the
                // place-order background.
                if (orderInfo.getOrderStatus() == CursusOrder.OrderStatus.Cancelled) {
                    holder.tailButtons.setVisibility(View.VISIBLE);
                    holder.placeOrderBackground.setVisibility(View.GONE);
                    holder.cancelOrder.setText(AppResources.string.order_history_contact_grab);
                    holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleGrabSupport();
                        }
                    });
                } else {
                    // Any other status gets no tail buttons at all.
                    holder.tailButtons.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens help: if the named help-center activity class can be loaded in this app, it is
     * launched directly; otherwise a browser VIEW intent for the support page is used.
     */
    public void handleGrabSupport(){
        Intent browserIntent;

        try {
            // Class.forName is used so this code has no compile-time dependency on that class; a
            // ClassNotFoundException selects the fallback.
            Class<?> cls = Class.forName("com.welsanix.sky.cursus.utility.GrabHelpCenter");
            browserIntent = new Intent(mContext, cls);
        } catch (ClassNotFoundException e) {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/"));
        }

        // Started from mContext, so that context must be able to start activities for either
        // intent.
        mContext.startActivity(browserIntent);

    }

    /**
     * The subclass returns the EU VAT disclaimer for the order, or null or empty when none
     * applies; bindOrderViewHolder hides the disclaimer view in that case.
     */
    public abstract String checkForEUDisclaimer(final CursusOrder currentOrder);

    /**
     * Told after a held order is saved as active, following the refresh request.
     */
    public interface ConfirmPendingOrderListener {
        void confirmPendingOrder();
    }

    /**
     * Takes the list position of the cancelled order; this class only stores and returns it.
     */
    public interface CursusOrderCancelledListener {
        void orderCancelled(int position);
    }

    /**
     * Receives the rounded rating, 0 when the order is unrated, along with the order to rate.
     */
    public interface CursusOrderRatingChangeListener {
        void orderRatingChangeRequested(int requestedRating, CursusOrder orderInfo);
    }

    /**
     * isContinueShopping is true for the "shop store" path and false for buy again.
     */
    public interface CursusOrderBuyAgainListener {
        void orderBuyAgain(CursusOrder cursusOrder, boolean isContinueShopping);
    }
}
