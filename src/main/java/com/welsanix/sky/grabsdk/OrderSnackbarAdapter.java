/*
 * Drives a RecyclerView that lays out a single order as a stack of cards. Row 0 is a header,
 * chosen by whether the order status is Pending, and each later row maps one entry of the order's
 * card display order list to a view type in getItemViewType. onCreateViewHolder inflates a layout
 * and applies per-holder setup once, such as click listeners and WebView settings, while
 * onBindViewHolder fills each holder from the shared mCursusOrder field. updateOrder swaps that
 * order and its airport info and rebinds everything. The map card's WebView reports its page width
 * back into its holder through a JavaScript bridge.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.CursusLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the shared order history adapter, reusing its OrderHistoryViewHolder binding for the
 * order summary card and overriding the EU checks and the held-order cancel against this adapter's
 * single order and airport info.
 */
public class OrderSnackbarAdapter extends OrderHistoryBaseAdapter {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each value must stay distinct, because RecyclerView recycles holders only
     * among rows of the same type.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_PREP = 1;
    public static final int TYPE_MSG = 2;
    public static final int TYPE_ORDER = 3;
    public static final int TYPE_HELP = 4;
    public static final int TYPE_TIP_RATING = 5;
    public static final int TYPE_MAP = 6;
    public static final int TYPE_PROMOTION = 7;
    public static final int TYPE_HEADER_PENDING = 8;

    /**
     * The one order every row is bound from. It is public and replaced by updateOrder, and it is
     * read again on every getItemViewType, getItemCount and bind call, so changing it without
     * notifying the adapter leaves rows out of step with the list.
     */
    public CursusOrder mCursusOrder;
    /**
     * Airport info for the order, read by isEUDatacenter and checkForEUDisclaimer; both
     * dereference it without a null check, so it must be set before they are called.
     */
    public GrabOrderAirportInfo mAirportCurrencySymbol;

    /**
     * Holds the title and subtitle views of the normal header row, looked up once when the row is
     * inflated; bindHeaderView toggles their visibility and theme color by status.
     */
    public class OrderSnackbarHeaderViewHolder extends RecyclerView.ViewHolder {
        public StyledTextView thankYouTitle;
        public StyledTextView getThankYouSubtitle;

        public OrderSnackbarHeaderViewHolder(View itemView) {
            super(itemView);
            thankYouTitle = itemView.findViewById(AppResources.id.orderhistory_snackbar_thankyou_label);
            getThankYouSubtitle = itemView.findViewById(AppResources.id.orderhistory_snackbar_thankyou_sublabel);
        }
    }

    /**
     * Holds the four text views of the header shown when the order status is Pending;
     * bindPendingHeaderView fills them with store, gate, prep time and the place-order hint.
     */
    public class OrderSnackbarPendingHeaderViewHolder extends RecyclerView.ViewHolder {
        public StyledTextView headerStoreGate;
        public StyledTextView headerPickupTime;
        public StyledTextView headerAfterPlaceNow;
        public StyledTextView headerMultLocationDisclaimer;

        public OrderSnackbarPendingHeaderViewHolder(View itemView) {
            super(itemView);
            headerStoreGate = itemView.findViewById(AppResources.id.orderhistory_snackbar_pending_header_store_gate);
            headerPickupTime = itemView.findViewById(AppResources.id.orderhistory_snackbar_pending_header_pickup_time);
            headerAfterPlaceNow = itemView.findViewById(AppResources.id.orderhistory_snackbar_pending_header_pickup_after_place);
            headerMultLocationDisclaimer = itemView.findViewById(AppResources.id.orderhistory_snackbar_pending_header_mult_location_disclaimer);
        }
    }

    /**
     * Holds the bordered container, the three status balloons, the timeline image and three
     * numbered steps of the preparation card; stylePrepViews sets the levels of the timeline image
     * and of the circle backgrounds for each status.
     */
    public class OrderSnackbarPrepViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainContainer;
        public StyledTextView storeTitle;
        public StyledTextView airport;
        public StyledTextView gate;
        public StyledTextView quotationPrep;
        public StyledTextView quotationReady;
        public StyledTextView quotationComplete;
        public ImageView timeline;
        public StyledTextView stepsCircle1;
        public StyledTextView stepsText1;
        public StyledTextView stepsCircle2;
        public StyledTextView stepsText2;
        public StyledTextView stepsCircle3;
        public StyledTextView stepsText3;

        public OrderSnackbarPrepViewHolder(View itemView) {
            super(itemView);
            mainContainer = itemView.findViewById(AppResources.id.order_history_snackbar_timeline);
            storeTitle = itemView.findViewById(AppResources.id.order_history_snackbar_storename);
            airport = itemView.findViewById(AppResources.id.order_history_snackbar_airport);
            gate = itemView.findViewById(AppResources.id.order_history_snackbar_gate);
            quotationPrep = itemView.findViewById(AppResources.id.order_history_snackbar_quotation_prep);
            quotationReady = itemView.findViewById(AppResources.id.order_history_snackbar_quotation_ready);
            quotationComplete = itemView.findViewById(AppResources.id.order_history_snackbar_quotation_complete);
            timeline = itemView.findViewById(AppResources.id.order_history_snackbar_timeline_im);
            stepsCircle1 = itemView.findViewById(AppResources.id.order_history_snackbar_steps_circle_1);
            stepsText1 = itemView.findViewById(AppResources.id.order_history_snackbar_steps_text_1);
            stepsCircle2 = itemView.findViewById(AppResources.id.order_history_snackbar_steps_circle_2);
            stepsText2 = itemView.findViewById(AppResources.id.order_history_snackbar_steps_text_2);
            stepsCircle3 = itemView.findViewById(AppResources.id.order_history_snackbar_steps_circle_3);
            stepsText3 = itemView.findViewById(AppResources.id.order_history_snackbar_steps_text_3);
        }
    }

   /**
    * Holds the single text view of the message card, filled from the order's message.
    */
   public class OrderSnackbarMsgViewHolder extends RecyclerView.ViewHolder {
       public StyledTextView msgText;

       public OrderSnackbarMsgViewHolder(View itemView) {
           super(itemView);
           msgText = itemView.findViewById(AppResources.id.orderhistory_snackbar_msg_text);
       }
   }

    /**
     * Holds the clickable help row and its text; the click listener is attached once at creation
     * and the text is set on every bind.
     */
    public class OrderSnackbarHelpViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout helpMain;
        public StyledTextView helpText;

        public OrderSnackbarHelpViewHolder(View itemView) {
            super(itemView);
            helpMain = itemView.findViewById(AppResources.id.orderhistory_snackbar_help_view);
            helpText = itemView.findViewById(AppResources.id.orderhistory_snackbar_help_text);
        }
    }

    /**
     * Holds the clickable promotion row and its text; a tap starts the activity looked up in
     * handleInviteShare.
     */
    public class OrderSnackbarPromotionViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout promotionMain;
        public StyledTextView promotionText;

        public OrderSnackbarPromotionViewHolder(View itemView) {
            super(itemView);
            promotionMain = itemView.findViewById(AppResources.id.orderhistory_snackbar_promotion_view);
            promotionText = itemView.findViewById(AppResources.id.orderhistory_snackbar_promotion_text);
        }
    }

    /**
     * Holds the rating card, which shows either a prompt to rate or the star image plus an
     * optional comment, as chosen by bindOrderSnackbarTipRatingViewHolder.
     */
    public class OrderSnackbarTipRatingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ratingView;
        public StyledTextView txtNeedRate;
        public ImageView imgRatingStars;
        public ImageView imgDivider;
        public StyledTextView txtRateComment;

        public OrderSnackbarTipRatingViewHolder(View itemView) {
            super(itemView);
            ratingView = itemView.findViewById(AppResources.id.orderhistory_snackbar_rating_view);
            txtNeedRate = itemView.findViewById(AppResources.id.orderhistory_snackbar_rating_text_need_rate);
            imgRatingStars = itemView.findViewById(AppResources.id.orderhistory_snackbar_rating_stars);
            imgDivider = itemView.findViewById(AppResources.id.orderhistory_snackbar_rating_divider);
            txtRateComment = itemView.findViewById(AppResources.id.orderhistory_snackbar_rating_comment);
        }
    }

    /**
     * Holds the map card: a WebView showing the order's map page, labels for store and gate, and a
     * touch overlay that takes taps meant for the map.
     */
    public class OrderSnackbarMapViewHolder extends RecyclerView.ViewHolder {
        public CardView mapView;
        public CustomWebView mapWebView;
        public LinearLayout mapMessageView;
        public StyledTextView txtStore;
        public StyledTextView txtGate;
        public StyledTextView txtTakeMeThere;
        public FrameLayout touchOverlay;

        /**
         * Page width in pixels as last reported by the page script through JavaScriptInterface. It
         * stays 0 until the first report, and onPageFinished halves it to pick a horizontal scroll
         * offset.
         */
        public int contentWidth = 0;

        public OrderSnackbarMapViewHolder(View itemView) {
            super(itemView);
            mapView = itemView.findViewById(AppResources.id.orderhistory_snackbar_map_view);
            mapWebView = itemView.findViewById(AppResources.id.orderhistory_snackbar_map_webview);
            mapMessageView = itemView.findViewById(AppResources.id.orderhistory_snackbar_map_message_view);
            txtStore = itemView.findViewById(AppResources.id.orderhistory_snackbar_map_store);
            txtGate = itemView.findViewById(AppResources.id.orderhistory_snackbar_map_gate);
            txtTakeMeThere = itemView.findViewById(AppResources.id.orderhistory_snackbar_map_take_me_there);
            touchOverlay = itemView.findViewById(AppResources.id.orderhistory_snackbar_map_touch_overlay);
        }
    }

    /**
     * Bridge object exposed to page script under the name HTMLOUT; each map holder gets its own
     * instance, so a report from one WebView writes only to that holder.
     */
    public class JavaScriptInterface {

        public OrderSnackbarMapViewHolder mapViewHolder;

        public JavaScriptInterface(OrderSnackbarMapViewHolder viewHolder) {
            this.mapViewHolder = viewHolder;
        }

        /**
         * Called from page script on a thread owned by the WebView, not the main thread; the
         * script passes the html element's scrollWidth, which arrives as a string such as "1280".
         */
        @JavascriptInterface
        public void getContentWidth(String value) {
            // A null value leaves the previous width in place; any non-null string must be a plain
            // integer, because Integer.parseInt throws on text like "1280.5" or an empty string.
            if (value != null) {
                mapViewHolder.contentWidth = Integer.parseInt(value);
            }
        }
    }

    /**
     * Stores the order and airport info; the Context and flag go to the base adapter constructor.
     */
    public OrderSnackbarAdapter(Context context, CursusOrder cursusOrder, GrabOrderAirportInfo airportInfo, boolean eftpossEnabled) {
        super(context, eftpossEnabled);
        mCursusOrder = cursusOrder;
        mAirportCurrencySymbol = airportInfo;
    }

    /**
     * One-time styling of a freshly inflated order summary card: a white background with a one dp
     * border in the regular store text color and five dp corners, plus side margins and centering.
     */
    private void styleOrderHistoryViewOnCreate(OrderHistoryViewHolder viewHolder) {
        int borderWidth = (int)Utils.convertDpToPixel(mContext, 1);
        int cornerRadius = (int)Utils.convertDpToPixel(mContext, 5);

        viewHolder.orderSummaryMain.setBackground(Utils.getBackgroundWithBorderAndRoundedCorners(mContext.getResources().getColor(AppResources.color.cursus_white),
                                                                                                          mContext.getResources().getColor(AppResources.color.store_text_regular),
                                                                                                          cornerRadius,
                                                                                                          borderWidth));
        // Insets the inner card by the border width on all four sides so its own background does
        // not cover the border drawn on the outer view.
        LinearLayout.LayoutParams outterParams = (LinearLayout.LayoutParams) viewHolder.orderSummaryMainCard.getLayoutParams();
        outterParams.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
        viewHolder.orderSummaryMainCard.setLayoutParams(outterParams);

        // Both dimensions are rounded to whole pixels because padding and margins take ints; only
        // the bottom padding of the store details block changes, while left, top and right keep
        // their layout values.
        int paddingWidthSide = Math.round(mContext.getResources().getDimension(AppResources.dimen.order_row_text_margin_side));
        int paddingWidthMedium = Math.round(mContext.getResources().getDimension(AppResources.dimen.order_history_v3_top_margin_medium));
        viewHolder.storeDetailsView.setPadding(viewHolder.storeDetailsView.getPaddingLeft(),
                                               viewHolder.storeDetailsView.getPaddingTop(),
                                               viewHolder.storeDetailsView.getPaddingRight(),
                                               Math.round(paddingWidthMedium));
        viewHolder.storeDetailsView.setGravity(Gravity.LEFT);
        // Gives each text row the same side margin so they line up inside the bordered card; their
        // top and bottom margins are kept.
        setHorizontalParams(viewHolder.storeName, paddingWidthSide);
        setHorizontalParams(viewHolder.airport, paddingWidthSide);
        setHorizontalParams(viewHolder.terminalName, paddingWidthSide);
        setHorizontalParams(viewHolder.orderIds, paddingWidthSide);
        setHorizontalParams(viewHolder.orderDate, paddingWidthSide);
        setHorizontalParams(viewHolder.orderTime, paddingWidthSide);

        // Centers the rejected-order title horizontally by layout gravity; the cast requires its
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams cenetredTextLayoutParams = (LinearLayout.LayoutParams) viewHolder.rejectedOrderTitle.getLayoutParams();
        cenetredTextLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        viewHolder.rejectedOrderTitle.setLayoutParams(cenetredTextLayoutParams);
    }

    /**
     * Sets the help row's tap to handleGrabSupport once per holder; the action does not depend on
     * which order is bound, so it is not rebound.
     */
    private void styleOrderSnackbarHelpViewOnCreate(OrderSnackbarHelpViewHolder viewHolder) {
        viewHolder.helpMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleGrabSupport();
            }
        });
    }

    /**
     * Configures a new map WebView once: fixed settings, the HTMLOUT bridge, and a client that
     * scrolls the page toward its center after each load.
     */
    private void styleOrderSnackbarMapViewHolderOnCreate(final OrderSnackbarMapViewHolder viewHolder) {
        // Mixed content is refused, so an https page can't pull in http resources.
        viewHolder.mapWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        WebSettings mapSettings = viewHolder.mapWebView.getSettings();
        // Wide viewport with overview mode lets the page lay out at its own width and start zoomed
        // out to fit the card.
        mapSettings.setUseWideViewPort(true);
        mapSettings.setLoadWithOverviewMode(true);
        mapSettings.setAllowFileAccessFromFileURLs(false);
        mapSettings.setAllowUniversalAccessFromFileURLs(false);
        mapSettings.setAllowContentAccess(true);
        // JavaScript is on because onPageFinished runs a script that calls back into the HTMLOUT
        // bridge.
        mapSettings.setJavaScriptEnabled(true);
        // With app cache off and LOAD_NO_CACHE, each loadUrl fetches the page from the network
        // instead of reusing a stored copy.
        mapSettings.setAppCacheEnabled(false);
        mapSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The bridge is added here at creation, before any bind calls loadUrl, so the page can see
        // window.HTMLOUT.
        viewHolder.mapWebView.addJavascriptInterface(new JavaScriptInterface(viewHolder), "HTMLOUT");

        viewHolder.mapWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url)
            {
                // Marks the load as done so bindOrderSnackbarMapViewHolder won't reload the same
                // URL on a later bind.
                viewHolder.mapWebView.setSuccessfullyLoaded(true);
                int contentHeight = webView.getContentHeight();
                // Asks the page for its full width. The bridge stores the answer in contentWidth
                // on a later call, so this javascript: load does not return it here.
                webView.loadUrl("javascript:window.HTMLOUT.getContentWidth" +
                        "(document.getElementsByTagName('html')[0].scrollWidth);");
                // Scrolls toward the center using contentWidth as stored at this moment. For
                // example, a stored width of 1280 and a content height of 900 give scrollTo(640,
                // 450); before any report, the x offset is 0.
                webView.scrollTo(viewHolder.contentWidth / 2, contentHeight / 2);
            }
        });
    }

    /**
     * Styles the preparation card by status ordinal. Each case picks a border color, timeline and
     * circle levels, text colors and step texts, then shows only the balloon for the current step;
     * an ordinal without a case leaves the recycled holder as it was.
     */
    private void styleOrderSnackbarPrepViewOnBind(OrderSnackbarPrepViewHolder viewHolder, CursusOrder cursusOrder) {
        // Switches on the ordinal of the order status
        switch (cursusOrder.getOrderStatus().ordinal()) {
            // Placed: step 1 is active, so its circle level is 1 and its text is black with a dark
            // gray number, while steps 2 and 3 are gray. The timeline level is 0, or 3 when
            // delivery is selected.
            case 0: { // placed
                // A theme color of -1 means unset and falls back to the resource color; any other
                // value, including 0, is used as given.
                int themePlacedOrderBorderColor = Grab.getGrabStyles().getSnackbarOrderPlacedBorderColor() != -1 ? Grab.getGrabStyles().getSnackbarOrderPlacedBorderColor() : mContext.getResources().getColor(AppResources.color.grab_orderhistory_mustardyellow);
                // When the order has store delivery data, its two delivery messages become step
                // texts 1 and 2; an empty string makes stylePrepViews build its default ready-by
                // and pickup texts instead.
                stylePrepViews(viewHolder,
                        cursusOrder,
                        themePlacedOrderBorderColor,
                        cursusOrder.isDeliverySelected() ? 3 : 0,
                        1,
                        0,
                        0,
                        mContext.getResources().getColor(AppResources.color.cursus_black),
                        mContext.getResources().getColor(AppResources.color.grab_text_dark_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        cursusOrder.getStoreDelivery() != null ? cursusOrder.getStoreDelivery().deliveryMessage : "",
                        cursusOrder.getStoreDelivery() != null ? cursusOrder.getStoreDelivery().deliveryMessageSecondary : "");
                viewHolder.quotationPrep.setVisibility(View.VISIBLE);
                viewHolder.quotationReady.setVisibility(View.INVISIBLE);
                viewHolder.quotationComplete.setVisibility(View.INVISIBLE);
            } break;
            // Ordinals 1 and 4 share the ready styling: step 2 is active with circle level 2, and
            // the timeline level is 1, or 4 for delivery.
            case 1: // ready
            case 4: {
                int themeReadyOrderBorderColor = Grab.getGrabStyles().getSnackbarOrderReadyBorderColor() != -1 ? Grab.getGrabStyles().getSnackbarOrderReadyBorderColor() : mContext.getResources().getColor(AppResources.color.grab_orderhistory_blue);
                stylePrepViews(viewHolder,
                        cursusOrder,
                        themeReadyOrderBorderColor,
                        cursusOrder.isDeliverySelected() ? 4 : 1,
                        0,
                        2,
                        0,
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.cursus_black),
                        mContext.getResources().getColor(AppResources.color.grab_text_dark_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        cursusOrder.getStoreDelivery() != null ? cursusOrder.getStoreDelivery().deliveryMessage : "",
                        cursusOrder.getStoreDelivery() != null ? cursusOrder.getStoreDelivery().deliveryMessageSecondary : "");
                viewHolder.quotationPrep.setVisibility(View.INVISIBLE);
                viewHolder.quotationReady.setVisibility(View.VISIBLE);

                // Only the ready balloon's wording depends on delivery versus pickup; the other
                // two balloons keep their layout text.
                if (cursusOrder.isDeliverySelected()) {
                    viewHolder.quotationReady.setText(AppResources.string.snackbar_balloon_ready_delivery);
                } else {
                    viewHolder.quotationReady.setText(AppResources.string.snackbar_balloon_ready_pickup);
                }

                viewHolder.quotationComplete.setVisibility(View.INVISIBLE);
            } break;
            // Complete: step 3 is active with circle level 3, the timeline level is 2, or 5 for
            // delivery, and only the complete balloon is shown.
            case 2: { // complete
                int themeCompletedOrderBorderColor = Grab.getGrabStyles().getSnackbarOrderCompleteBorderColor() != -1 ? Grab.getGrabStyles().getSnackbarOrderCompleteBorderColor() : mContext.getResources().getColor(AppResources.color.grab_orderhistory_darkgreen_ordercomplete);
                stylePrepViews(viewHolder,
                        cursusOrder,
                        themeCompletedOrderBorderColor,
                        cursusOrder.isDeliverySelected() ? 5 : 2,
                        0,
                        0,
                        3,
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.store_item_unavailable_gray),
                        mContext.getResources().getColor(AppResources.color.cursus_black),
                        mContext.getResources().getColor(AppResources.color.grab_text_dark_gray),
                        cursusOrder.getStoreDelivery() != null ? cursusOrder.getStoreDelivery().deliveryMessage : "",
                        cursusOrder.getStoreDelivery() != null ? cursusOrder.getStoreDelivery().deliveryMessageSecondary : "");
                viewHolder.quotationPrep.setVisibility(View.INVISIBLE);
                viewHolder.quotationReady.setVisibility(View.INVISIBLE);
                viewHolder.quotationComplete.setVisibility(View.VISIBLE);
            } break;
        }
    }

    /**
     * Sets the promotion row's tap to handleInviteShare once per holder.
     */
    private void styleOrderSnackbarPromotionViewOnCreate(OrderSnackbarPromotionViewHolder viewHolder) {
        viewHolder.promotionMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleInviteShare();
            }
        });
    }

    //region Private helpers

    private void setHorizontalParams(View view, int side) {
        // Replaces only the left and right margins with side, keeping top and bottom; the cast
        // requires the view's parent to be a LinearLayout.
        LinearLayout.LayoutParams orderDateParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        orderDateParams.setMargins(Math.round(side), orderDateParams.topMargin, Math.round(side), orderDateParams.bottomMargin);
        view.setLayoutParams(orderDateParams);
    }

    /**
     * Chooses the star image for a rating by rounding to the nearest whole star.
     */
    private void setRatingButtonImage(float rating, OrderSnackbarTipRatingViewHolder viewHolder)
    {
        // Math.round rounds halves up, so 3.5 gives 4 and 2.4 gives 2. A count outside 1 to 5
        // matches no case and keeps whatever image the recycled view already had.
        int starCount = Math.round(rating);
        switch (starCount)
        {
            case 1:
                viewHolder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_1_star));
                break;
            case 2:
                viewHolder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_2_star));
                break;
            case 3:
                viewHolder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_3_star));
                break;
            case 4:
                viewHolder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_4_star));
                break;
            case 5:
                viewHolder.imgRatingStars.setImageDrawable(mContext.getResources().getDrawable(AppResources.drawable.oh_rate_5_star));
                break;
        }
    }

    /**
     * Builds prefix + boldString + postfix with only the middle part bold; for prefix "Ready by "
     * (9 chars) and boldString "10:30", the bold span covers 9 to 14. None of the three strings
     * may be null, since their lengths are used.
     */
    private Spannable getPartialBoldSpannable(String prefix, String boldString, String postfix) {
        StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
        Spannable spannableString = new SpannableString(prefix + boldString + postfix);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading onto text inserted at either
        // edge.
        spannableString.setSpan(bss, prefix.length(), prefix.length() + boldString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Applies one status's look to the preparation card. The border color, image levels and six
     * text colors come from the caller, and text1 or text2 replace the default texts of steps 1
     * and 2 when non-empty; step 3's text is never set here, so it keeps its layout text.
     */
    private void stylePrepViews(OrderSnackbarPrepViewHolder viewHolder,
                                CursusOrder cursusOrder,
                                int mainColor,
                                int overallImageLevel,
                                int circle1ImageLevel,
                                int circle2ImageLevel,
                                int circle3ImageLevel,
                                int text1TextColor,
                                int circle1TextColor,
                                int text2TextColor,
                                int circle2TextColor,
                                int text3TextColor,
                                int ciircle3TextColor,
                                String text1,
                                String text2) {
        // Uses the same one dp border and five dp corners as the order summary card, drawn in the
        // status color.
        int borderWidth = (int)Utils.convertDpToPixel(mContext, 1);
        int cornerRadius = (int)Utils.convertDpToPixel(mContext, 5);
        viewHolder.mainContainer.setBackground(Utils.getBackgroundWithBorderAndRoundedCorners(mContext.getResources().getColor(AppResources.color.cursus_white),
                mainColor,
                cornerRadius,
                borderWidth));

        viewHolder.storeTitle.setText(cursusOrder.getStoreName());
        viewHolder.airport.setText(cursusOrder.getAirportIdent());
        viewHolder.gate.setText(cursusOrder.getNearestGateToStore());
        // The timeline image and each circle background switch picture by level, so these calls
        // swap artwork without loading new drawables.
        viewHolder.timeline.setImageLevel(overallImageLevel);
        viewHolder.stepsCircle1.getBackground().setLevel(circle1ImageLevel);
        viewHolder.stepsCircle2.getBackground().setLevel(circle2ImageLevel);
        viewHolder.stepsCircle3.getBackground().setLevel(circle3ImageLevel);

        // With no custom step 1 text, builds "<will be> <ready by time>. <notification text>" with
        // the formatted ready time in bold.
        if (StringHelpers.isNullOrEmpty(text1)) {
            String readyByText = mContext.getString(AppResources.string.orderhistory_snackbar_order_will_be);
            String orderReadyTime = mContext.getString(AppResources.string.orderhistory_snackbar_order_ready_by_format);
            String notificationText = mContext.getString(AppResources.string.orderhistory_snackbar_should_receive_a_notification);
            // The ready-by resource is a format string that must take the display time as its only
            // argument.
            orderReadyTime = String.format(orderReadyTime, cursusOrder.getOrderReadyTimeDisplay());
            Spannable readyForPickupSpannable = getPartialBoldSpannable(readyByText + " ", orderReadyTime, ". " + notificationText);
            viewHolder.stepsText1.setText(readyForPickupSpannable, TextView.BufferType.SPANNABLE);
        } else {
            viewHolder.stepsText1.setText(text1);
        }

        viewHolder.stepsText1.setTextColor(text1TextColor);

        // With no custom step 2 text, builds "<pickup at> <location>." with the pickup location in
        // bold; a null location would throw in getPartialBoldSpannable.
        if (StringHelpers.isNullOrEmpty(text2)) {
            String pickUpText = mContext.getString(AppResources.string.orderhistory_snackbar_pickup_order_at);
            String storePickupLocation = cursusOrder.getStorePickupLocation();
            Spannable collectAtSpannable = getPartialBoldSpannable(pickUpText + " ", storePickupLocation, ".");
            viewHolder.stepsText2.setText(collectAtSpannable);
        } else {
            viewHolder.stepsText2.setText(text2);
        }

        viewHolder.stepsText2.setTextColor(text2TextColor);
        viewHolder.stepsText3.setTextColor(text3TextColor);
        viewHolder.stepsCircle1.setTextColor(circle1TextColor);
        viewHolder.stepsCircle2.setTextColor(circle2TextColor);
        viewHolder.stepsCircle3.setTextColor(ciircle3TextColor);
    }

    //endregion

    //region BindHelpers

    private void bindHeaderView(OrderSnackbarHeaderViewHolder viewHolder, CursusOrder cursusOrder) {
        // Switches on the ordinal of the order status
        switch (cursusOrder.getOrderStatus().ordinal()) {

            // Placed and ready show both header lines; the theme color picked below applies to
            // both lines and to the title's left icon.
            case 0: // placed
            case 1: { // ready
                viewHolder.thankYouTitle.setVisibility(View.VISIBLE);
                viewHolder.getThankYouSubtitle.setVisibility(View.VISIBLE);

                // Uses the ready color for status Ready or the placed color for Placed, each only
                // when non-zero; otherwise the result is 0, meaning keep the layout colors. Here 0
                // marks an unset color, unlike the -1 used in the preparation card.
                int themeTextColor = cursusOrder.getOrderStatus() == CursusOrder.OrderStatus.Ready && Grab.getGrabStyles().getSnackbarOrderReadyTopTextAndIconColor() != 0 ? Grab.getGrabStyles().getSnackbarOrderReadyTopTextAndIconColor()
                        : cursusOrder.getOrderStatus() == CursusOrder.OrderStatus.Placed && Grab.getGrabStyles().getSnackbarOrderPlacedTopTextAndIconColor() != 0 ? Grab.getGrabStyles().getSnackbarOrderPlacedTopTextAndIconColor() : 0;
                if (themeTextColor != 0) {
                    viewHolder.thankYouTitle.setTextColor(themeTextColor);
                    viewHolder.getThankYouSubtitle.setTextColor(themeTextColor);
                    // getCompoundDrawables returns left, top, right and bottom in that order, so
                    // index 0 is the icon left of the title, and it may be null.
                    Drawable drawable = viewHolder.thankYouTitle.getCompoundDrawables()[0];
                    if (drawable != null) {
                        // mutate gives this view its own drawable state, so the color filter does
                        // not tint other views built from the same resource.
                        drawable = drawable.mutate();
                        drawable.setColorFilter(themeTextColor, PorterDuff.Mode.SRC_IN);
                    }
                }
            } break;
            // Complete shows only the title, tinted with the complete theme color when one is set.
            case 2: { // complete
                viewHolder.thankYouTitle.setVisibility(View.VISIBLE);
                viewHolder.getThankYouSubtitle.setVisibility(View.GONE);

                int themeTextColor = Grab.getGrabStyles().getSnackbarOrderCompleteTopTextAndIconColor() != 0 ? Grab.getGrabStyles().getSnackbarOrderCompleteTopTextAndIconColor() : 0;
                if (themeTextColor != 0) {
                    viewHolder.thankYouTitle.setTextColor(themeTextColor);
                    Drawable drawable = viewHolder.thankYouTitle.getCompoundDrawables()[0];
                    if (drawable != null) {
                        drawable = drawable.mutate();
                        drawable.setColorFilter(themeTextColor, PorterDuff.Mode.SRC_IN);
                    }
                }
            } break;
            // Ordinals 3 and 5 hide both header lines; any other ordinal leaves the recycled
            // holder's visibility as it was.
            case 3:
            case 5: {
                viewHolder.thankYouTitle.setVisibility(View.GONE);
                viewHolder.getThankYouSubtitle.setVisibility(View.GONE);
            } break;
        }
    }

    /**
     * Fills the Pending header: store and gate in bold and in the pending color, the store prep
     * time, the place-order hint, and a disclaimer shown only when the order has multiple
     * locations.
     */
    private void bindPendingHeaderView(OrderSnackbarPendingHeaderViewHolder viewHolder, CursusOrder cursusOrder) {
        // The pending color is the theme's hold-order text color when non-zero, otherwise the
        // mustard-yellow resource; bindOrderViewHolder uses the same rule for the cancel button's
        // color.
        int pendingOrderColor = Grab.getGrabStyles().getSnackbarHoldOrderTextColor() != 0 ? Grab.getGrabStyles().getSnackbarHoldOrderTextColor() : mContext.getResources().getColor(AppResources.color.grab_orderhistory_mustardyellow);
        String headerStoreFormat;

        // Chooses between two format strings; both receive the store name and then the gate as
        // arguments.
        if (cursusOrder.hasMultipleLocations()) {
            headerStoreFormat = mContext.getString(AppResources.string.orderhistory_snackbar_pending_header_store_at_gate_format_w_disclaimer);
            viewHolder.headerMultLocationDisclaimer.setVisibility(View.VISIBLE);
        } else {
            headerStoreFormat = mContext.getString(AppResources.string.orderhistory_snackbar_pending_header_store_at_gate_format);
            viewHolder.headerMultLocationDisclaimer.setVisibility(View.GONE);
        }

        viewHolder.headerPickupTime.setTextColor(pendingOrderColor);
        // The prep time is shown as the order supplies it, in the pending color.
        viewHolder.headerPickupTime.setText(cursusOrder.getStorePrepTime());

        String afterSelectText = mContext.getString(AppResources.string.orderhistory_snackbar_pending_header_pickup_after_select);
        String placeOrderNowText = mContext.getString(AppResources.string.place_order);
        // The span offsets below require the formatted text to put the store name at index 0 and
        // the gate exactly four characters after the name ends; the store name and gate must both
        // be non-null.
        SpannableString storeAtGateWithFormatSpannable = new SpannableString(String.format(headerStoreFormat, cursusOrder.getStoreName() , cursusOrder.getNearestGateToStore()));
        storeAtGateWithFormatSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, cursusOrder.getStoreName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        storeAtGateWithFormatSpannable.setSpan(new ForegroundColorSpan(pendingOrderColor), 0, cursusOrder.getStoreName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For store "Cafe" (4 chars) and gate "B12" (3 chars), the first pair of spans covers 0 to
        // 4 and this pair covers 8 to 11.
        storeAtGateWithFormatSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), cursusOrder.getStoreName().length() + 4, cursusOrder.getNearestGateToStore().length() + 4 + cursusOrder.getStoreName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        storeAtGateWithFormatSpannable.setSpan(new ForegroundColorSpan(pendingOrderColor), cursusOrder.getStoreName().length() + 4, cursusOrder.getNearestGateToStore().length() + 4 + cursusOrder.getStoreName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.headerStoreGate.setText(storeAtGateWithFormatSpannable);
        // Produces "<after select> <place order>."; with "Tap" and "Place Order" that is "Tap
        // Place Order.", 16 chars.
        SpannableString afterSelectSpannableString = new SpannableString(String.format("%s %s.", afterSelectText, placeOrderNowText));
        // The +2 counts the space and the final period, so in the example the italic runs from 3
        // to 16 and covers " Place Order.".
        afterSelectSpannableString.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), afterSelectText.length(), afterSelectText.length() + placeOrderNowText.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.headerAfterPlaceNow.setText(afterSelectSpannableString);
    }

    /**
     * This and the other simple text cards each copy one string from the order and hold no
     * listener that depends on the order.
     */
    private void bindHelpViewHolder(OrderSnackbarHelpViewHolder viewHolder, CursusOrder cursusOrder) {
        viewHolder.helpText.setText(cursusOrder.getHelpMessage());
    }

    private void bindPromotionViewHolder(OrderSnackbarPromotionViewHolder viewHolder, CursusOrder cursusOrder) {
        viewHolder.promotionText.setText(cursusOrder.getPromotionMessage());
    }

    private void bindMsgViewHolder(OrderSnackbarMsgViewHolder viewHolder, CursusOrder cursusOrder) {
        viewHolder.msgText.setText(cursusOrder.getMessage());
    }

    /**
     * The click listener is set on every bind, not at creation, because it captures the order
     * bound now.
     */
    private void bindOrderSnackbarTipRatingViewHolder(OrderSnackbarTipRatingViewHolder viewHolder, final CursusOrder cursusOrder)
    {
        // Passes the current rating, 0 when the order has not been rated, to openRatingActivity
        // along with the order.
        viewHolder.ratingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRatingActivity(cursusOrder.getStoreOrderRatingFloat(), cursusOrder);
            }
        });

        // An empty rating string or a rating of exactly 0 counts as unrated and shows only the
        // prompt.
        if (StringHelpers.isNullOrEmpty(cursusOrder.getStoreOrderRating()) || cursusOrder.getStoreOrderRatingFloat() == 0)
        {
            viewHolder.txtNeedRate.setVisibility(View.VISIBLE);
            viewHolder.imgRatingStars.setVisibility(View.GONE);
            viewHolder.imgDivider.setVisibility(View.GONE);
            viewHolder.txtRateComment.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.txtNeedRate.setVisibility(View.GONE);
            viewHolder.imgRatingStars.setVisibility(View.VISIBLE);
            setRatingButtonImage(cursusOrder.getStoreOrderRatingFloat(), viewHolder);
            // The divider appears only alongside a comment, so a rating without one shows the
            // stars alone.
            if (!StringHelpers.isNullOrEmpty(cursusOrder.getStoreOrderComment()))
            {
                viewHolder.imgDivider.setVisibility(View.VISIBLE);
                viewHolder.txtRateComment.setVisibility(View.VISIBLE);
                viewHolder.txtRateComment.setText(cursusOrder.getStoreOrderComment());
            }
            else
            {
                viewHolder.imgDivider.setVisibility(View.GONE);
                viewHolder.txtRateComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the map card only when the order has a map URL; otherwise the card is hidden and
     * nothing is loaded.
     */
    private void bindOrderSnackbarMapViewHolder(final OrderSnackbarMapViewHolder viewHolder, final CursusOrder cursusOrder) {
        if (!StringHelpers.isNullOrEmpty(cursusOrder.getDorvoMexUrl())) {
            viewHolder.txtStore.setText(cursusOrder.getStoreName());
            viewHolder.txtGate.setText(cursusOrder.getNearestGateToStore());

            // Reloads when the WebView has no URL yet, holds a different URL (compared ignoring
            // case), or did not finish its last load. A rebind with the same loaded URL keeps the
            // page and its scroll position.
            if (StringHelpers.isNullOrEmpty(viewHolder.mapWebView.getUrl()) || !viewHolder.mapWebView.getUrl().equalsIgnoreCase(cursusOrder.getDorvoMexUrl()) || !viewHolder.mapWebView.isSuccessfullyLoaded()) {
                // Cleared first so that, if this load never reaches onPageFinished, the next bind
                // tries again.
                viewHolder.mapWebView.setSuccessfullyLoaded(false);
                viewHolder.mapWebView.loadUrl(cursusOrder.getDorvoMexUrl());
            }

            // Taps land on the overlay rather than the WebView, so the card hands the order to
            // handleMapActivityLaunch instead of panning the page; the listener is rebound because
            // it captures this order.
            viewHolder.touchOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleMapActivityLaunch(cursusOrder);
                }
            });

            viewHolder.mapView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mapView.setVisibility(View.GONE);
        }
    }

    //endregion

    //region Overrides

    @Override
    public boolean isEUDatacenter(CursusOrder order) {
        // Ignores the order argument and answers from the adapter's airport info.
        return mAirportCurrencySymbol.euDataCenter;
    }

    @Override
    public String checkForEUDisclaimer(CursusOrder order) {
        // Returns the airport's VAT disclaimer, or an empty string when that is null or empty.
        if (!StringHelpers.isNullOrEmpty(mAirportCurrencySymbol.euVATDisclaimer)) {
            return mAirportCurrencySymbol.euVATDisclaimer;
        }

        return "";
    }

    @Override
    public void bindOrderViewHolder(OrderHistoryViewHolder viewHolder, CursusOrder cursusOrder) {
        // The base class binds the card's common content first; the switch then shows or hides
        // rows for this card by status ordinal.
        super.bindOrderViewHolder(viewHolder, cursusOrder);

        // Switches on the ordinal of the order status
        switch (cursusOrder.getOrderStatus().ordinal()) {
            // Every view set in this block is set again by the block it falls into, so ordinals 0
            // and 4 end up looking the same as 1 and 2.
            case 0: // placed
            case 4:
                viewHolder.airport.setVisibility(View.GONE);
                viewHolder.orderDate.setVisibility(View.GONE);
                viewHolder.orderTime.setVisibility(View.GONE);
                viewHolder.orderIds.setVisibility(View.VISIBLE);
                viewHolder.tailButtonsSnackbar.setVisibility(View.GONE);
                // falls through
            case 1: // ready
            // Ready and complete show the order ids and a single date line that joins the
            // transaction date and time with a space, and hide the rating, buy-again and comment
            // rows.
            case 2: // complete
                viewHolder.airport.setVisibility(View.GONE);
                viewHolder.orderDate.setVisibility(View.VISIBLE);
                viewHolder.orderDate.setText(cursusOrder.getTransactionDateDisplay() + " " + cursusOrder.getTransactionTimeDisplay());
                viewHolder.orderTime.setVisibility(View.GONE);
                viewHolder.orderIds.setVisibility(View.VISIBLE);
                viewHolder.rateThisOrderLayout.setVisibility(View.GONE);
                viewHolder.buyAgain.setVisibility(View.GONE);
                viewHolder.buyAgainDivider.setVisibility(View.GONE);
                viewHolder.tailButtonsSnackbar.setVisibility(View.GONE);
                viewHolder.rateThisOrderLayout.setVisibility(View.GONE);
                viewHolder.rateThisOrderButton.setVisibility(View.GONE);
                viewHolder.orderCommentSeparator.setVisibility(View.GONE);
                viewHolder.orderComment.setVisibility(View.GONE);
                break;
            // Ordinal 3 hides the airport, date, time and id rows and the snackbar buttons,
            // leaving everything else as the base class set it.
            case 3:
                viewHolder.airport.setVisibility(View.GONE);
                viewHolder.orderDate.setVisibility(View.GONE);
                viewHolder.orderTime.setVisibility(View.GONE);
                viewHolder.orderIds.setVisibility(View.GONE);
                viewHolder.tailButtonsSnackbar.setVisibility(View.GONE);
                break;
            // Held orders hide the regular tail buttons and show the snackbar ones; their cancel
            // button takes the hold-order theme color, or mustard yellow when that is 0.
            case 5: // held order
                viewHolder.airport.setVisibility(View.GONE);
                viewHolder.orderDate.setVisibility(View.GONE);
                viewHolder.orderTime.setVisibility(View.GONE);
                viewHolder.orderIds.setVisibility(View.GONE);
                viewHolder.tailButtons.setVisibility(View.GONE);
                viewHolder.tailButtonsSnackbar.setVisibility(View.VISIBLE);
                if (Grab.getGrabStyles().getSnackbarHoldOrderTextColor() != 0) {
                    viewHolder.cancelOrderSnackbar.setTextColor(Grab.getGrabStyles().getSnackbarHoldOrderTextColor());
                } else {
                    viewHolder.cancelOrderSnackbar.setTextColor(mContext.getResources().getColor(AppResources.color.grab_orderhistory_mustardyellow));
                }
                break;
        }
    }

    @Override
    public void handleCancelHeldOrder(String orderId, final int itemPosition) {
        try {
            // Logging is wrapped so that any exception, including a failed cast of mContext to
            // FragmentActivity, does not stop the cancel request below.
            new CursusLog().logCustomerAction((FragmentActivity)mContext, "49", "");
        } catch (Exception ignored) {}

        // Sends the cancel for this order id with the email from the login manager; the callback
        // decides between an error alert and telling the listener which row to remove.
        new OrderProvider().cancelHoldOrder(Grab.getInstance().getCurrentActivity(), Grab.getLoginManager().getUserEmail(mContext), orderId, true, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> response) {
                // A null Error means the request completed, but the body may still report a
                // server-side failure.
                if (response.Error == null) {

                    try {
                        // A body starting with {"exception is treated as a server error and its
                        // exception text is shown; reading that key can throw JSONException, which
                        // leads to the generic alert.
                        if (response.ResponseString.startsWith("{\"exception")) {
                            String sException = response.ResponseObject.getString("exception");
                            alertMessage(sException);
                        } else {
                            // The listener is optional; itemPosition is passed back so the owner
                            // can drop the cancelled row.
                            if (getOrderCancelledListener() != null) {
                                getOrderCancelledListener().orderCancelled(itemPosition);
                            }
                        }
                    } catch (JSONException exc) {
                        alertMessage(mContext.getString(AppResources.string.failed_to_cancel_order));
                    }
                } else {
                    // A transport error shows the generic cancel failure message.
                    alertMessage(mContext.getString(AppResources.string.failed_to_cancel_order));
                }
            }
        });
    }

    //endregion

    //region RecyclerView override

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header; the Pending status gets its own header layout.
        if (position == 0) {
            if (mCursusOrder.getOrderStatus() == CursusOrder.OrderStatus.Pending) {
                return TYPE_HEADER_PENDING;
            }

            return TYPE_HEADER;
        } else {
            // Switches on the ordinal of the card shown at this position
            switch (((CursusOrder.OrderCard) mCursusOrder.getOrderCardDisplayOrder().get(position - 1)).ordinal()) {
                // Later rows read the card list at position - 1 to skip the header, so with three
                // cards, position 2 reads index 1. The card at ordinal 0 shows the order summary
                // for Pending orders and the preparation card otherwise.
                case 0: {
                    if (mCursusOrder.getOrderStatus() == CursusOrder.OrderStatus.Pending) {
                        return TYPE_ORDER;
                    }

                    return TYPE_PREP;
                }
                case 1: return TYPE_MAP;
                case 2: return TYPE_MSG;
                case 3: return TYPE_ORDER;
                case 4: return TYPE_HELP;
                case 5: return TYPE_PROMOTION;
                case 6: return TYPE_TIP_RATING;
            }

            // An ordinal without a case yields -1, which matches no TYPE_ constant in
            // onCreateViewHolder.
            return -1;
        }
    }

    @Override
    public int getItemCount() {

        // One row per card plus one for the header, so an empty card list still shows the header
        // alone; a null list would throw here.
        int count = mCursusOrder.getOrderCardDisplayOrder().size();
        count += 1;
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating from the parent's context keeps the parent's theme; attachToRoot is false
        // because RecyclerView adds the view itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v;
        // Stays null when the view type matches no case.
        RecyclerView.ViewHolder holder = null;

        switch (i) {
            case TYPE_HEADER:{

                v = inflater.inflate(AppResources.layout.orderhistory_snackbar_thankyou, viewGroup, false);
                holder = new OrderSnackbarHeaderViewHolder(v);
            } break;
            case TYPE_HEADER_PENDING: {
                v = inflater.inflate(AppResources.layout.orderhistory_snackbar_pending_header, viewGroup, false);
                holder = new OrderSnackbarPendingHeaderViewHolder(v);
            } break;
            case TYPE_PREP: {

                v = inflater.inflate(AppResources.layout.orderhistory_snackbar_prep_view, viewGroup, false);
                holder = new OrderSnackbarPrepViewHolder(v);
            } break;
            case TYPE_MSG:{

                v = inflater.inflate(AppResources.layout.orderhistory_snackbar_msg_view, viewGroup, false);
                holder = new OrderSnackbarMsgViewHolder(v);
            } break;
            case TYPE_ORDER:{

                v = inflater.inflate(AppResources.layout.order_history_v3, viewGroup, false);
                holder = new OrderHistoryViewHolder(v, mContext);
                // One-time styling runs only at creation, so binds don't redo it when a holder is
                // recycled.
                styleOrderHistoryViewOnCreate((OrderHistoryViewHolder)holder);
            } break;
            case TYPE_HELP:{

                v = inflater.inflate(AppResources.layout.orderhistory_snackbar_help_view, viewGroup, false);
                holder = new OrderSnackbarHelpViewHolder(v);
                styleOrderSnackbarHelpViewOnCreate((OrderSnackbarHelpViewHolder)holder);
            } break;
            case TYPE_TIP_RATING:{

                v = inflater.inflate(AppResources.layout.orderhistory_snackbar_rating_view, viewGroup, false);
                holder = new OrderSnackbarTipRatingViewHolder(v);
            } break;
            case TYPE_MAP:{

                v = inflater.inflate(AppResources.layout.orderhistory_snackbar_map_view, viewGroup, false);
                holder = new OrderSnackbarMapViewHolder(v);
                // Each map holder is configured once, so its WebView keeps its settings, bridge
                // and client across rebinds.
                styleOrderSnackbarMapViewHolderOnCreate((OrderSnackbarMapViewHolder)holder);
            } break;
            case TYPE_PROMOTION:{

                v = inflater.inflate(AppResources.layout.orderhistory_snackbar_promotion_view, viewGroup, false);
                holder = new OrderSnackbarPromotionViewHolder(v);
                styleOrderSnackbarPromotionViewOnCreate((OrderSnackbarPromotionViewHolder)holder);
            } break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatches on the holder's own view type, which getItemViewType set for this position,
        // and passes the adapter's single order to every bind helper; the position itself is not
        // used.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER: bindHeaderView((OrderSnackbarHeaderViewHolder)viewHolder, mCursusOrder); break;
            case TYPE_HEADER_PENDING: bindPendingHeaderView((OrderSnackbarPendingHeaderViewHolder)viewHolder, mCursusOrder); break;
            case TYPE_PREP: styleOrderSnackbarPrepViewOnBind((OrderSnackbarPrepViewHolder)viewHolder, mCursusOrder); break;
            case TYPE_MSG: bindMsgViewHolder((OrderSnackbarMsgViewHolder)viewHolder, mCursusOrder); break;
            case TYPE_ORDER: bindOrderViewHolder((OrderHistoryViewHolder)viewHolder, mCursusOrder); break;
            case TYPE_HELP: bindHelpViewHolder((OrderSnackbarHelpViewHolder)viewHolder, mCursusOrder); break;
            case TYPE_TIP_RATING: bindOrderSnackbarTipRatingViewHolder((OrderSnackbarTipRatingViewHolder)viewHolder, mCursusOrder); break;
            case TYPE_MAP: bindOrderSnackbarMapViewHolder((OrderSnackbarMapViewHolder)viewHolder, mCursusOrder); break;
            case TYPE_PROMOTION: bindPromotionViewHolder((OrderSnackbarPromotionViewHolder)viewHolder, mCursusOrder); break;
        }
    }

    //endregion

    //region Public Helpers

    public void updateOrder(CursusOrder snackbarOrder, GrabOrderAirportInfo snackbarAirportInfo) {
        // View types come from mCursusOrder, so a switch into or out of Pending can change the
        // header row's type; notifyDataSetChanged makes RecyclerView recreate or rebind every row.
        mCursusOrder = snackbarOrder;
        mAirportCurrencySymbol = snackbarAirportInfo;
        notifyDataSetChanged();
    }

    public void handleInviteShare() {
        try {
            // Looks up the invite activity by class name at run time; if no class with that name
            // is present, the tap does nothing.
            Class<?> inviteShareClass = Class.forName("com.welsanix.sky.cursus.utility.GrabInviteShareActivity");
            Intent inviteShareIntent = new Intent(mContext, inviteShareClass);
            // The activity is started from mContext, so that context has to be one that can launch
            // activities directly, such as an Activity.
            mContext.startActivity(inviteShareIntent);
        } catch (ClassNotFoundException e) {
        }
    }
    //endregion
}
