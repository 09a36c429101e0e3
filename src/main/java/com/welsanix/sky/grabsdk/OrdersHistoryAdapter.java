/*
 * Presents a customer's order history as RecyclerView rows: each order becomes one row, and unless
 * hidden a single "show more" row is appended last. Row kinds are carried by HistoryItem types, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all dispatch on the same two constants,
 * and order rows are bound by the inherited bindOrderViewHolder. Lookups in the per-airport map
 * answer the EU disclaimer and EU data center questions for a tapped order. Cancelling a held
 * order calls the server and, on success, removes that row in place and tells the cancel listener.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanix.sky.grabsdk.util.CursusLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersHistoryAdapter extends OrderHistoryBaseAdapter {
    public static final String TAG = "OrdersHistoryAdapter";

    /**
     * Row kind values returned by getItemViewType; getOrderHistory tags entries with them, so the
     * two must stay distinct.
     */
    public static final int TYPE_MORE_ORDERS = 0;
    public static final int TYPE_ORDER = 1;

    /**
     * Display rows, index-aligned with adapter positions; refreshContent replaces the list and
     * handleCancelHeldOrder removes from it.
     */
    public List<HistoryItem> orderHistory;
    /**
     * Keyed by upper-case airport ident; it may be null, which makes both EU lookups fall back to
     * their defaults.
     */
    public Map<String, GrabOrderAirportInfo> aiportCurrencySymbols;

    public class OrderHistoryShowMoreViewHolder extends RecyclerView.ViewHolder {
        public Button showMoreOrdersBtn;

        public OrderHistoryShowMoreViewHolder(View itemView) {
            super(itemView);
            showMoreOrdersBtn = (Button) itemView.findViewById(AppResources.id.order_history_show_more_button);
        }
    }

    /**
     * When hideShowMoreOrders is true no trailing row is added, so the row count equals the order
     * count.
     */
    public OrdersHistoryAdapter(Context context,List<CursusOrder>completeOrderHistory,Map<String, GrabOrderAirportInfo> aiportCurrencySymbols , boolean isReadOnly, boolean hideShowMoreOrders) {
        super(context, isReadOnly);
        orderHistory = getOrderHistory(completeOrderHistory, hideShowMoreOrders);
        this.aiportCurrencySymbols = aiportCurrencySymbols;
    }

    private void bindShowMoreViewHolder (OrderHistoryShowMoreViewHolder holder, int position) {
        // The listener is set again on every bind because holders are recycled; if
        // mShowMoreOrdersListener is null a tap does nothing.
        holder.showMoreOrdersBtn.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowMoreOrdersListener != null) {
                    mShowMoreOrdersListener.showMoreOrders(false);
                }
            }
        });
    }

    /**
     * The ident is upper-cased before lookup, so an order at "abc" matches the key "ABC"; an empty
     * or null ident, a null map or a missing key yields an empty string.
     */
    @Override
    public String checkForEUDisclaimer(CursusOrder clickedOrder) {
        if(!StringHelpers.isNullOrEmpty(clickedOrder.getAirportIdent())) {
            if (aiportCurrencySymbols != null) {
                if(aiportCurrencySymbols.containsKey(clickedOrder.getAirportIdent().toUpperCase()))
                    return aiportCurrencySymbols.get(clickedOrder.getAirportIdent().toUpperCase()).euVATDisclaimer;
            }
        }
        return "";
    }

    /**
     * Same lookup as the disclaimer check, returning false whenever no entry matches.
     */
    @Override
    public boolean isEUDatacenter(CursusOrder clickedOrder) {
        if(!StringHelpers.isNullOrEmpty(clickedOrder.getAirportIdent())) {
            if (aiportCurrencySymbols != null) {
                if(aiportCurrencySymbols.containsKey(clickedOrder.getAirportIdent().toUpperCase()))
                    return aiportCurrencySymbols.get(clickedOrder.getAirportIdent().toUpperCase()).euDataCenter;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return orderHistory.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;

        // Any view type other than TYPE_ORDER gets the show-more layout.
        if (viewType == TYPE_ORDER) {
            view = mInflater.inflate(AppResources.layout.order_history_v3, parent, false);
            holder = new OrderHistoryViewHolder(view, mContext);
        }
        else {
            view = mInflater.inflate(AppResources.layout.order_history_more_orders, parent, false);
            holder = new OrderHistoryShowMoreViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ORDER) {
            CursusOrder thisOrder = orderHistory.get(position).getOrder();
            bindOrderViewHolder((OrderHistoryViewHolder)holder, thisOrder);
        }
        else if (holder.getItemViewType() == TYPE_MORE_ORDERS) {
            bindShowMoreViewHolder((OrderHistoryShowMoreViewHolder)holder, position);
        }
    }

    /**
     * The item position is captured when the cancel starts and is used as-is in the callback to
     * remove that row.
     */
    @Override
    public void handleCancelHeldOrder (String orderIdent, final int itemPosition) {
        // Logging failures, including a context that is not a FragmentActivity, are swallowed so
        // that the cancel request still goes out.
        try {
            CursusLog mCursusLog = new CursusLog();
            mCursusLog.logCustomerAction((FragmentActivity)mContext, "49", "");
        }
        catch (Exception ex) {

        }
        OrderProvider orderProvider = new OrderProvider();

        orderProvider.cancelHoldOrder(Grab.getInstance().getCurrentActivity(),Grab.getLoginManager().getUserEmail(mContext), orderIdent, true, response -> {
            if(response.Error==null) {
                JSONObject jsonObj;
                try {
                    // The server reports a failed cancel as a JSON object carrying an "exception" message
                    if(response.ResponseString.startsWith("{\"exception")){
                         jsonObj = response.ResponseObject;
                         String errorMsg = jsonObj.getString("exception");
                        alertMessage(errorMsg);
                    }else {
                        // Removing position 2 from five rows leaves four and moves the later rows
                        // up by one, which notifyItemRemoved reports to the view.
                        orderHistory.remove(itemPosition);
                        notifyItemRemoved(itemPosition);
                        if (getOrderCancelledListener() != null) {
                            getOrderCancelledListener().orderCancelled(itemPosition);
                        }
                    }
                } catch (JSONException je) {
                    alertMessage(mContext.getString(AppResources.string.failed_to_cancel_order));
                }
            }else{
                alertMessage(mContext.getString(AppResources.string.failed_to_cancel_order));
            }
        });
    }


    /**
     * The show-more row is counted too: three orders give four rows unless that row is hidden.
     */
    @Override
    public int getItemCount() {
        return orderHistory.size();
    }


    /**
     * Builds a new list with the orders in input order and then, when shown, one entry with a null
     * order that is only ever bound as the show-more row.
     */
    public List<HistoryItem> getOrderHistory(List<CursusOrder> webOrderList,boolean isHideShowMoreOrders) {

        List<HistoryItem> history = new ArrayList<>();
        for(CursusOrder order : webOrderList ){
            history.add(new HistoryItem(order,TYPE_ORDER));
        }
        if (!isHideShowMoreOrders)
            history.add(new HistoryItem(null,TYPE_MORE_ORDERS));

        return history;
    }

    /**
     * Only swaps the list; it calls no notify method, so the view updates only after a notify made
     * elsewhere.
     */
    public void refreshContent(List<CursusOrder> webOrderList,boolean isHideShowMoreOrders) {
        orderHistory = getOrderHistory(webOrderList, isHideShowMoreOrders);
    }
}
