/*
 * Row holder for one order card. The constructor looks up each child view of the item layout by id
 * once, so later binding can set text and visibility without repeated findViewById calls. It also
 * applies one accent colour to several action texts and to both place-order backgrounds. That
 * colour is the style's highlighted text colour when it is non-zero, and otherwise the green
 * primary colour from resources. The layout has two sets of place-order and cancel views, one in a
 * regular tail and one in a snackbar tail, each set with its own background.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Outer card of the order and its main inner layout, found by separate ids.
	 */
	public CardView orderSummaryMainCard;
	public LinearLayout orderSummaryMain;
	public StyledTextView orderIds;
	public LinearLayout storeDetailsView;
	public StyledTextView rejectedOrderTitle;
	public StyledTextView storeName;
	public StyledTextView airport;
	public StyledTextView terminalName;
	public StyledTextView orderDate;
	public StyledTextView orderTime;
	public LinearLayout orderItems;
	/**
	 * Container for the price breakdown; the holder only keeps the reference.
	 */
	public RelativeLayout priceBreakdownView;
	public StyledTextView euVATDisclaimer;
	public View rejectOrderDivider;
	public StyledTextView rejectOrderMsg;
	public LinearLayout placeOrderBackground;
	public StyledTextView placeOrderNow;
	public StyledTextView cancelOrder;
	public StyledTextView buyAgain;
	/**
	 * Divider image that sits next to the buy-again action, kept so its visibility can be set
	 * along with buyAgain.
	 */
	public ImageView buyAgainDivider;
	public StyledTextView emailReceipt;
	public StyledTextView submitToConcur;
	public StyledTextView submitToExpensify;
	public StyledTextView rateThisOrder;
	public LinearLayout rateThisOrderLayout;
	public ImageButton rateThisOrderButton;
	public StyledTextView orderComment;
	public View orderCommentSeparator;
	/**
	 * Three tail containers, found by the default tail id, the completed-orders tail id and the
	 * snackbar tail id.
	 */
	public LinearLayout tailButtons;
	public LinearLayout tailButtonsCompleted;
	public LinearLayout tailButtonsSnackbar;
	/**
	 * Snackbar counterparts of placeOrderBackground, placeOrderNow and cancelOrder, looked up by
	 * their own ids.
	 */
	public LinearLayout placeOrderBackgroundSnackbar;
	public StyledTextView placeOrderNowSnackbar;
	public StyledTextView cancelOrderSnackbar;

	/**
	 * context supplies resources only for the fallback green colour.
	 */
	public OrderHistoryViewHolder(View itemView, Context context) {
		super(itemView);

		// findViewById returns null for an id missing from the inflated layout.
		// rateThisOrderLayout and the coloured views are dereferenced below, so their ids must
		// exist in the item layout.
		orderSummaryMain = itemView.findViewById(AppResources.id.order_history_order_summary_main);
		orderSummaryMainCard = itemView.findViewById(AppResources.id.order_history_order_summary_main_card);
		orderIds = itemView.findViewById(AppResources.id.order_history_orderid);
		storeDetailsView = itemView.findViewById(AppResources.id.order_history_store_details);
		rejectedOrderTitle = itemView.findViewById(AppResources.id.order_history_rejected_title);
		storeName = itemView.findViewById(AppResources.id.order_history_store_name);
		airport = itemView.findViewById(AppResources.id.order_history_airport);
		orderDate = itemView.findViewById(AppResources.id.order_history_order_date);
		terminalName = itemView.findViewById(AppResources.id.order_history_terminal_name);
		orderTime = itemView.findViewById(AppResources.id.order_history_order_time);
		orderItems = itemView.findViewById(AppResources.id.order_history_llOrderItems);
		priceBreakdownView = itemView.findViewById(AppResources.id.order_history_price_breakdown);
		euVATDisclaimer = itemView.findViewById(AppResources.id.order_history_euVATDisclaimer);
		rejectOrderDivider = itemView.findViewById(AppResources.id.order_history_rejected_order_divider);
		rejectOrderMsg = itemView.findViewById(AppResources.id.order_history_rejected_order_message);
		placeOrderBackground = itemView.findViewById(AppResources.id.order_history_place_order_background);
		placeOrderNow = itemView.findViewById(AppResources.id.order_history_place_hold_order);
		cancelOrder = itemView.findViewById(AppResources.id.order_history_cancel_order);
		buyAgain = itemView.findViewById(AppResources.id.order_history_buy_again);
		buyAgainDivider = itemView.findViewById(AppResources.id.order_history_buy_again_divider);
		emailReceipt = itemView.findViewById(AppResources.id.order_history_email_receipt);
		submitToConcur = itemView.findViewById(AppResources.id.order_history_submit_concur);
		submitToExpensify = itemView.findViewById(AppResources.id.order_history_submit_expensify);
		rateThisOrder = itemView.findViewById(AppResources.id.order_history_rate_order);
		rateThisOrderLayout = itemView.findViewById(AppResources.id.order_history_rate_order_layout);
		// Made clickable so the row consumes touches and shows a pressed state even before a click
		// listener is attached.
		rateThisOrderLayout.setClickable(true);
		rateThisOrderButton = itemView.findViewById(AppResources.id.order_history_rate_order_btn);
		orderCommentSeparator = itemView.findViewById(AppResources.id.order_history_order_comment_separator);
		orderComment = itemView.findViewById(AppResources.id.order_history_order_comment);
		tailButtons = itemView.findViewById(AppResources.id.order_history_tail);
		tailButtonsCompleted = itemView.findViewById(AppResources.id.order_history_completed_tail_buttons);
		tailButtonsSnackbar = itemView.findViewById(AppResources.id.order_history_snackbar_tail);
		placeOrderBackgroundSnackbar = itemView.findViewById(AppResources.id.order_history_snackbar_place_order_background);
		placeOrderNowSnackbar = itemView.findViewById(AppResources.id.order_history_snackbar_place_hold_order);
		cancelOrderSnackbar = itemView.findViewById(AppResources.id.order_history_snackbar_cancel_order);

		// Do a lot of the default colouring in the class when the view holder is constructed.
		if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
			// One value is used both as text colour and as background colour, so the place-order
			// backgrounds match the action text.
			this.buyAgain.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
			this.placeOrderBackground.setBackgroundColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
			this.placeOrderBackgroundSnackbar.setBackgroundColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
			this.cancelOrder.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
			this.submitToConcur.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
			this.emailReceipt.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
			this.submitToExpensify.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
		} else {
			// Also used when the style colour is exactly 0. placeOrderNow, the snackbar texts,
			// rateThisOrder and orderComment keep their layout colours in both branches.
			this.buyAgain.setTextColor(context.getResources().getColor(AppResources.color.primaryColor_green));
			this.placeOrderBackground.setBackgroundColor(context.getResources().getColor(AppResources.color.primaryColor_green));
			this.placeOrderBackgroundSnackbar.setBackgroundColor(context.getResources().getColor(AppResources.color.primaryColor_green));
			this.cancelOrder.setTextColor(context.getResources().getColor(AppResources.color.primaryColor_green));
			this.submitToConcur.setTextColor(context.getResources().getColor(AppResources.color.primaryColor_green));
			this.emailReceipt.setTextColor(context.getResources().getColor(AppResources.color.primaryColor_green));
			this.submitToExpensify.setTextColor(context.getResources().getColor(AppResources.color.primaryColor_green));
		}
	}
}
