/*
 * Shows the user's order history in a paged list fragment, or, when asked to load locally or when
 * nobody is logged in, the orders stored on the device refreshed by their ids. onCreate picks the
 * path, and fetchOrderData or fetchLocalOrderStatus fill the shared orderHistory array, build the
 * fragment and wire its rating, show-more, cancel and buy-again callbacks back into this activity.
 * The paging fields are overwritten from each server response and decide whether the show-more
 * button is hidden. Rating and tipping screens are started for a result, and onActivityResult
 * writes the returned tip, rating and comment into the matching orderHistory entry before
 * refreshing the fragment.
 */
package com.welsanix.sky.grabsdk;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.welsanix.sky.grabsdk.AppResources.id;
import com.welsanix.sky.grabsdk.util.CursusLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class OrdersHistoryActivity extends CursusActivityBase {

    /**
     * Boolean extra read in onCreate; when true the server paging path is skipped in favour of
     * locally stored orders.
     */
    public static final String EXTRA_LOAD_ORDERS_LOCAL = "loadOrdersFromCache";
    
    /**
     * Shared array that the callbacks index by position and look up by order id; fetches and
     * cancellations replace it wholesale, after which the fragment is handed the new array through
     * refreshContent, or setOrderHistory when first built.
     */
    public JSONArray                            orderHistory;
    public boolean                              loadedFromLocal       = false;
    public OrderHistoryFragment                 orderHistoryFragment  = null;
    /**
     * Offset of the current page; bumped by 5 on show-more, decremented when an earlier row is
     * cancelled, and overwritten by the server's orderHistoryStartIndex after each successful
     * fetch.
     */
    public int mOrderHistoryStartIndex = 0;
    public int mOrderHistoryTotalNumberOfRecords = 0;
    /**
     * Page size sent on a normal fetch; the server's orderHistoryRequestedNumberOfRecords replaces
     * it after each response.
     */
    public int mOrderHistoryRequestedNumberOfRecords = 5;
    
    /**
     * Request code for the tipping screen; onActivityResult tells it apart from the code 2 used
     * for the rating-only screen.
     */
    public static int REQUEST_NEW_RATING_RESULT = 1;
    
    /**
     * Normal paged fetch starting at the current start index.
     */
    private void fetchOrderData() {
    	fetchOrderData(false);
    }
    
    /**
     * Asks for one page, or with fetchAllPreviousResults everything from offset 0 through one past
     * the next page. Example: start 10 and page size 5 ask for offset 10, count 5 normally, or
     * offset 0, count 16 with fetch-all.
     */
    private void fetchOrderData(boolean fetchAllPreviousResults) {
        OrderProvider orderProvider = new OrderProvider();
        orderProvider.getOrderHistoryV3(OrdersHistoryActivity.this,
                Grab.getLoginManager().getUserEmail(OrdersHistoryActivity.this),fetchAllPreviousResults? 0 : mOrderHistoryStartIndex ,
                fetchAllPreviousResults? (mOrderHistoryStartIndex + mOrderHistoryRequestedNumberOfRecords + 1) : mOrderHistoryRequestedNumberOfRecords,true, new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> objects) {
                    	// On a failed request the paging state and list stay as they were and only
                    	// an alert is shown.
                    	if (objects.Error == null) {
                            try {
                            	
                            	JSONObject response = objects.ResponseObject;
                            	
                            	// A missing or empty history takes the response array as is;
                            	// otherwise the new orders are appended, so a show-more page
                            	// extends the existing list.
                            	if (orderHistory == null || orderHistory.length() == 0) {
                            		orderHistory = response.getJSONArray("orders");
                            	}
                            	else {
                            		JSONArray nextAddedOrders = response.getJSONArray("orders");
                                    for (int i = 0; i< nextAddedOrders.length(); i++) {
                                    	orderHistory.put(nextAddedOrders.get(i));
                                    }	
                            	}
                            	
                            	// The server's numbers replace the local paging state, so the
                            	// index bumped by show-more ends up as whatever the response
                            	// reports.
                            	mOrderHistoryStartIndex = response.getInt("orderHistoryStartIndex");
                            	mOrderHistoryRequestedNumberOfRecords = response.getInt("orderHistoryRequestedNumberOfRecords");
                        		mOrderHistoryTotalNumberOfRecords = response.getInt("orderHistoryTotalNumberOfRecords");
                        		
                        		// This runs only on the first successful page, so tipping opens
                        		// at most once while the list is shown.
                        		if (orderHistoryFragment == null) {
                        			checkOrdersForEligibleActions();
                        		}
                        		
                        		// Example: start 5, page size 5, total 9 gives 10 >= 9, so the
                        		// show-more button is hidden; with a total of 12 it stays visible.
                        		boolean isAllRecordsLoaded = (mOrderHistoryStartIndex + mOrderHistoryRequestedNumberOfRecords) >= mOrderHistoryTotalNumberOfRecords;
                        		if (orderHistoryFragment == null) {
                                    // Only the first successful fetch builds and attaches the
                                    // fragment with its listeners; later fetches go to the else
                                    // branch and just refresh it.
                                    orderHistoryFragment = OrderHistoryFragment.getInstance();
                                    orderHistoryFragment.setOrderHistory(orderHistory);
                                    orderHistoryFragment.setOnRatingChangeListener(new OrderHistoryBaseAdapter.CursusOrderRatingChangeListener() {
                                        @Override
                                        public void orderRatingChangeRequested(int position,
                                                                               CursusOrder order) {
                                            // The order is found by id in orderHistory;
                                            // getOrderJSON returns null when no entry matches.
                                            JSONObject theSelectedOrder = getOrderJSON(order.getOrderId());
                                            handleOrderRatingChanged(position, theSelectedOrder);
                                        }
                                    });
                                    orderHistoryFragment.setShowMoreOrdersListener(new OrderHistoryFragment.ShowMoreOrdersListener() {
                                    	@Override
                                        public void showMoreOrders(boolean fetchAllPreviousResults) {
                                    		// A normal show-more advances by a fixed 5 whatever
                                    		// the page size, while fetch-all clears the history so
                                    		// the response replaces it instead of being appended.
                                    		if (!fetchAllPreviousResults) {
                                    			mOrderHistoryStartIndex += 5;
                                    		}
                                    		else {
                                    			orderHistory = null;
                                    		}
                                    		fetchOrderData(fetchAllPreviousResults);
                                        }
                                    });

                                    orderHistoryFragment.setOrderCancelledListener(new OrderHistoryBaseAdapter.CursusOrderCancelledListener() {
               
                                         @Override
                                         public void orderCancelled(int position){
                                             // Copies every entry except the cancelled position;
                                             // an entry that fails to read is left out silently.
                                             JSONArray tmpJSON = new JSONArray();
                                             if(orderHistory != null){
                                                 int orderHistorySize = orderHistory.length();
                                                 for(int i=0; i < orderHistorySize; i++){
                                                     if(i != position){
                                                         try{
                                                             tmpJSON.put(orderHistory.get(i));
                                                         } catch(Exception e){
                                                         }
                                                     }
                                                 }
                                             }
                                             orderHistory = tmpJSON;
                                             // Keeps the offset aligned when a row before it
                                             // disappears, e.g. start 10 and cancelling position 3
                                             // gives 9.
                                             if (position < mOrderHistoryStartIndex) { 
                                            	 mOrderHistoryStartIndex--;
                                             }
                                             
                                             // have to refetch as per the new Orderhistory.
                                             orderHistory = null;
                                             // With orderHistory cleared, the fetch-all request
                                             // from offset 0 rebuilds the whole list and the
                                             // server response resets the paging fields.
                                             fetchOrderData(true);
                                             
                                         }
                                     });
                                     orderHistoryFragment.setOrderBuyAgainListener(new OrderHistoryBaseAdapter.CursusOrderBuyAgainListener() {
                                         @Override
                                         public void orderBuyAgain(CursusOrder order, boolean clearSel) {
                                             handleOrderBuyAgain(order, clearSel);
                                         }
                                     });
                                     orderHistoryFragment.setHideShowMoreOrdersButton(isAllRecordsLoaded);
                                     // Added to the order_history_fragment container under the tag
                                     // "orderfragment"; this happens only on the first build.
                                     getSupportFragmentManager().beginTransaction().add(id.order_history_fragment, orderHistoryFragment, "orderfragment").show(orderHistoryFragment).commit();
                                } else {
                                	orderHistoryFragment.setHideShowMoreOrdersButton(isAllRecordsLoaded);
                                	orderHistoryFragment.refreshContent(orderHistory);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Shown for any request error, including when later pages fail.
                            alertMessage(getString(AppResources.string.common_webserivce_error_generic));
                        }
                    }
                });
    }

    /**
     * Opens the tipping screen on its own for the first order, in list order, that CursusOrder
     * reports as valid for a tip. A JSON error on an entry ends the scan, and if no tip-valid
     * order came before it nothing opens. The rating is parsed from the storeOrderRating string:
     * "4" gives 4, while an empty or non-numeric value leaves 0.
     */
    private void checkOrdersForEligibleActions() {
        if (this.orderHistory == null || this.orderHistory.length() == 0) {
            return;
        }

        boolean foundOrder = false;
        JSONObject eligibleOrder = null;
        int currentOrderRating = 0;
        
        
        for (int i = 0; i < this.orderHistory.length(); i++) {
            try {
                eligibleOrder = this.orderHistory.getJSONObject(i);
                CursusOrder cursusOrder = CursusOrder.getCursusOrderFromJSON(eligibleOrder);
                
                if(cursusOrder.isValidForTip()){
                    foundOrder = true;
                    String ratingString = eligibleOrder.optString("storeOrderRating");
                    if(!StringHelpers.isNullOrEmpty(ratingString)){
                        try{
                            currentOrderRating = Integer.parseInt(ratingString);
                        }
                        catch(NumberFormatException e){
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }

        // open tipping for the first order that is valid for a tip
        if (foundOrder) {
            // The parsed rating becomes the second argument, which startTippingIntentForOrder
            // sends as the Intent_Rating_Key extra.
            startTippingIntentForOrder(eligibleOrder, currentOrderRating);
        }
    }

    /**
     * Get all the orders and look for specifically required order status for
     * getting real time order status
     */
    private void fetchLocalOrderStatus(String orderIds) {

        // Sends the comma-free id string built by OrderHelper from the local orders; a good
        // response replaces orderHistory and is written back to local storage, while an error or
        // bad JSON leaves the array loaded in onCreate.
        OrderProvider orderProvider = new OrderProvider();
        orderProvider.getOrderHistoryByOrderArray(OrdersHistoryActivity.this, orderIds, true,
                new Procedure<HttpGenericResponse<JSONObject>>() {
                    @Override
                    public void execute(HttpGenericResponse<JSONObject> jsonObjectHttpGenericResponse) {
                        if (jsonObjectHttpGenericResponse.Error == null) {
                            try {
                                JSONObject response = jsonObjectHttpGenericResponse.ResponseObject;
                                orderHistory = response.getJSONArray("orders");
                                OrderHelper.updateOrdersInLocalHistory(orderHistory);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        
                        // look for orders eligible for rating/tipping
                        checkOrdersForEligibleActions();
                        
                        // Unlike the server path, this always builds a new fragment, marks it as
                        // holding local orders and adds it, whatever the response was.
                        orderHistoryFragment = OrderHistoryFragment.getInstance();
                        orderHistoryFragment.setOrderHistory(orderHistory);
                        orderHistoryFragment.setOrdersLoadedFromLocal(true);
                        orderHistoryFragment.setOnRatingChangeListener(new OrderHistoryBaseAdapter.CursusOrderRatingChangeListener() {
                            @Override
                            public void orderRatingChangeRequested(int position, CursusOrder order) {
                                JSONObject theSelectedOrder = getOrderJSON(order.getOrderId());
                                handleOrderRatingChanged(position, theSelectedOrder);
                            }
                        });
                        orderHistoryFragment.setShowMoreOrdersListener(new OrderHistoryFragment.ShowMoreOrdersListener() {
                        	@Override
                            public void showMoreOrders(boolean fetchAllPreviousResults) {
                        		if (!fetchAllPreviousResults) {
                            		// Same fixed step of 5 as on the server path; show-more here
                            		// switches to server fetches through fetchOrderData.
                            		mOrderHistoryStartIndex += 5;
                        		}
                        		else {
                        			orderHistory = null;
                        		}
                        		fetchOrderData(fetchAllPreviousResults);
                            }
                        });
                        
                        orderHistoryFragment.setOrderCancelledListener(new OrderHistoryBaseAdapter.CursusOrderCancelledListener() {
                        	
                        	@Override
                            public void orderCancelled(int position){
                                JSONArray tmpJSON = new JSONArray();
                                if(orderHistory != null){
                                    int orderHistorySize = orderHistory.length();
                                    for(int i = 0; i < orderHistorySize; i++) {
                                        if (i !=position) {
                                            try {
                                                tmpJSON.put(orderHistory.get(i));
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                                // The local view keeps the trimmed array and is redrawn without
                                // any server call.
                                orderHistory = tmpJSON;
                                if (position < mOrderHistoryStartIndex) { 
                                	mOrderHistoryStartIndex--;
                                }
                                // After a cancellation the local view is redrawn from the trimmed
                                // history.
                                orderHistoryFragment.refreshContent(orderHistory);
                            }
                        });
                        orderHistoryFragment.setOrderBuyAgainListener(new OrderHistoryBaseAdapter.CursusOrderBuyAgainListener() {
                            @Override
                            public void orderBuyAgain(CursusOrder order, boolean clearSel) {
                                handleOrderBuyAgain(order, clearSel);
                            }
                        });
                        // Only onCreate reaches this method, so unless a server fetch has run the
                        // paging fields still hold start 0, page size 5, total 0; 5 >= 0 is true,
                        // so the button starts hidden.
                        boolean isAllRecordsLoaded = (mOrderHistoryStartIndex + mOrderHistoryRequestedNumberOfRecords) >= mOrderHistoryTotalNumberOfRecords;
                        orderHistoryFragment.setHideShowMoreOrdersButton(isAllRecordsLoaded);
                        getSupportFragmentManager().beginTransaction().add(id.order_history_fragment, orderHistoryFragment, "orderfragment").show(orderHistoryFragment).commit();
                    }
                });

    }

    /**
     * helper function gets order JSON from order history array
     *
     * @param orderId
     *            order id of the order
     * @return orderJSON
     */
    private JSONObject getOrderJSON(String orderId) {
        // -1 covers both an unknown id and a lookup that failed partway through.
        int orderIndex = indexOfOrderJSON(orderId);
        if (orderIndex == -1) {
            return null;
        }
        try {
            return orderHistory.getJSONObject(orderIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void handleOrderBuyAgain(CursusOrder order, boolean clearSel) {
        JSONObject performOrderJSON = null;
        // Matches orderID case-insensitively, treats a missing id as "", skips entries that fail
        // to read, and stops at the first match.
        for (int i = 0; i < orderHistory.length(); i++) {
            try {
                if (orderHistory.getJSONObject(i).optString("orderID", "")
                        .equalsIgnoreCase(order.getOrderId())) {
                    performOrderJSON = orderHistory.getJSONObject(i);
                    break;
                }
            } catch (JSONException e) {

            }
        }
        if (performOrderJSON != null) {
        	
        	
        	// Stores the order's airport and store waypoint and blanks the POI id and provider, so
        	// the home screen opens on that store's location.
        	SharedPreferences shPref = SharedPreferencesKeys.getSharedPreferencesCommon();
            SharedPreferences.Editor editor = shPref.edit();
            SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentAirportIdentifierKey, order.getAirportIdent());
            SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentWaypointId, order.getStoreWaypointID());
            SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentPoiId, "");
            SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentPoiProvider, "");

        	
            
            // With clearSel true only the location is stored and no order JSON is saved for the
            // home screen to repopulate.
            if(!clearSel){
                SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.buyAgainOrderDictionary, performOrderJSON.toString());
            }
            // apply writes to disk in the background but the in-memory preferences already hold
            // the values when the home activity starts.
            editor.apply();
            
            Intent intent = new Intent(OrdersHistoryActivity.this, CursusHomeActivity.class);
            intent.setFlags(1342177280);
            startActivity(intent);
            // Finishing removes history from the back stack, so going back from home does not
            // return here.
            finish();
        } else {
            // Reached when no order in orderHistory has the tapped order's id.
            alertMessage(getString(AppResources.string.order_history_buy_again_error));
        }
    }

    /**
     * Tip-valid orders open the tipping screen with the list position as its Intent_Rating_Key
     * extra; others open the rating screen under request code 2. An order that fails to parse
     * opens nothing.
     */
    private void handleOrderRatingChanged(int position, JSONObject theSelectedOrder) {
        CursusOrder cursusOrder;
        try {
            cursusOrder = CursusOrder.getCursusOrderFromJSON(theSelectedOrder);
        } catch (JSONException e) {
            // Only orders that parse are listed, so a tapped order parses here too.
            return;
        }
        if (cursusOrder.isValidForTip())
        {
            startTippingIntentForOrder(theSelectedOrder, position);
        }
        else
        {
            Intent returnIntent = new Intent(getApplicationContext(), CursusTippingRatingActivity.class);
            returnIntent.putExtra("Intent_Order_Json_String_Key", theSelectedOrder.toString());
            // The code 2 branch of onActivityResult expects comment, rating and order id back as
            // string extras.
            startActivityForResult(returnIntent, 2);
        }
    }

    /**
     * Update order with comment and rating
     *
     * @param order
     *            order JSON to be updated
     * @param rating
     *            Rating updated
     * @param comment
     *            comment updated
     */
    private void updateOrder(JSONObject order, String rating, String comment) {

        // Writes storeComment and storeRating into the given object in place; when it came from
        // getOrderJSON it is the very entry held in orderHistory, so a later refreshContent shows
        // the change. JSON errors are only printed.
        try {
            order.put("storeComment", comment);
            order.put("storeRating", rating);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive match via getString; an entry lacking orderID throws, which ends the
     * scan and returns -1 even if a later entry matches.
     */
    private int indexOfOrderJSON(String orderId) {
        int i = 0;
        try {
            for (; i < orderHistory.length(); i++) {
                if (orderHistory.getJSONObject(i).getString("orderID")
                        .equals(orderId)) {
                    return i;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The result comes back to onActivityResult under REQUEST_NEW_RATING_RESULT carrying the order
     * JSON with its new tip, rating and comment.
     */
    private void startTippingIntentForOrder(JSONObject orderJSON, int position) {
        Intent rateOrTipIntent = new Intent(getApplicationContext(), CursusTippingActivity.class);
        rateOrTipIntent.putExtra("Intent_Rating_Key", position);
        rateOrTipIntent.putExtra("Intent_Order_Json_String_Key", orderJSON.toString());
        startActivityForResult(rateOrTipIntent, REQUEST_NEW_RATING_RESULT);
    }

    /**
     * @return orderHistory
     */
    public JSONArray getOrderHistory() {
        // Returns the live array held by the activity, not a copy.
        return this.orderHistory;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned order JSON must carry orderID, orderTip, storeOrderRating and
        // storeOrderComment; any missing key throws, and the catch skips the refresh. Result code
        // 3 closes the history screen instead.
        if (requestCode == REQUEST_NEW_RATING_RESULT) {
            if (resultCode == RESULT_OK) {
                try {
                    String orderReceived = data.getStringExtra("Intent_Order_Json_String_Key");
                    JSONObject orderJSONReceived = new JSONObject(orderReceived);
                    String orderID = orderJSONReceived.getString("orderID");
                    JSONObject theSelectedOrder = getOrderJSON(orderID);
                    // The tip is copied first, then the rating and comment go through updateOrder,
                    // which stores them under storeRating and storeComment.
                    theSelectedOrder.put("orderTip", orderJSONReceived.getDouble("orderTip"));
                    updateOrder(theSelectedOrder, orderJSONReceived.getString("storeOrderRating"), orderJSONReceived.getString("storeOrderComment"));
                    if(orderHistoryFragment != null){
                       orderHistoryFragment.refreshContent(orderHistory);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 3) {
                finish();
            }
        } else if (requestCode == 2) {
            // The rating-only screen returns plain string extras rather than a whole order JSON,
            // and any other result code changes nothing.
            if (resultCode == RESULT_OK) {
                String orderComment = data.getStringExtra("Intent_Comment_Key");
                String orderRating = data.getStringExtra("Intent_Rating_Key");
                String orderId = data.getStringExtra("Intent_Order_Id_Key");
                JSONObject theSelectedOrder = getOrderJSON(orderId);
                updateOrder(theSelectedOrder, orderRating, orderComment);
                if(orderHistoryFragment != null){
                   orderHistoryFragment.refreshContent(orderHistory);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base class already finished the activity, layout and fetches are skipped.
        if (isFinishing()) {
            return;
        }
        setContentView(AppResources.layout.activity_orders_history);

        // Check to see if the activity is being opened and should load orders
        // from the local cache
        BaseBundle bundle = initializeBundle(savedInstanceState);
        // With no bundle, loadedFromLocal stays false and the server path is chosen unless the
        // user is logged out.
        if (bundle != null) {
            loadedFromLocal = bundle.getBoolean(EXTRA_LOAD_ORDERS_LOCAL, false);
        }

        // Determines whether we'll show orders from our user account, or just
        // locally stored orders.
        if (!loadedFromLocal && !Grab.getLoginManager().isUserLoggedIn(this)) {
            // fetchOrderData needs the logged-in user's email, so a logged-out user is always sent
            // to the local path.
            loadedFromLocal = true;
        }

        // In the case where we are showing orders from our local cache, just
        // get the order id's for real time fetching
        if (loadedFromLocal) {
            // The local orders are loaded first so that the fragment still has something to show
            // if the status request fails.
            orderHistory = OrderHelper.getOrdersFromLocalHistory();
            String orderIds = OrderHelper.getOrderIDsFromLocalHistory(orderHistory);
            fetchLocalOrderStatus(orderIds);
        } else {
            fetchOrderData();
        }

        // The toolbar field is declared outside this class; it gets the tinted back icon that
        // onOptionsItemSelected handles as home.
        toolbar = (Toolbar) findViewById(id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupBottomNavigation(findViewById(id.common_bottom_navigation), false);
        toolbar.setNavigationIcon(getTintedBackButton());
        try {
            CursusLog cursusLog = new CursusLog();
            // Logging failures are swallowed so they never stop the screen from opening.
            cursusLog.logCustomerAction(this, "47", "");
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // Home acts as back, and the item is still passed to the superclass afterwards.
        case android.R.id.home:
            // Go back to home
            onBackPressed();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The customer log is sent only when the tracking dictionary holds a non-null customerID;
        // JSON errors skip it without other effect.
        try {
            CursusLog cursusLog = new CursusLog();
            JSONObject customerDic = cursusLog.getCustomerTrackDictionary(OrdersHistoryActivity.this);
            // Check whether the dictionary has customerid,if present log
            // customer log
            if (!customerDic.isNull("customerID")) {
                cursusLog.sendCustomerLog(OrdersHistoryActivity.this);
                cursusLog.updateCustomerTrack(OrdersHistoryActivity.this);
            }
        } catch (JSONException e) {

        }
    }
}
