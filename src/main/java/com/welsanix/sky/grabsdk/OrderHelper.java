/*
 * Static helpers that keep a local order history as a JSON array string in the file named by
 * ORDER_HISTORY_LOCAL_FILENAME, and that turn order JSON into CursusOrder lists and flat detail
 * objects. getOrdersFromLocalHistory is the reader used by the other methods here. It falls back
 * to an empty array when the read string is null, empty or not valid JSON, so callers always get a
 * non-null array. addOrderToLocalHistory reads, appends and rewrites the whole file, while
 * updateOrdersInLocalHistory overwrites the file with an array the caller builds. Every read and
 * write goes through Grab's application context.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHelper {

	public static final String ORDER_HISTORY_LOCAL_FILENAME = "dictOrderHistoryLocal";

	public static List<CursusOrder> buildCursusOrders(JSONArray orderHistory) {
		// An empty id means no order is moved to the front.
		return buildCursusOrders(orderHistory, "");
	}

	/**
	 * Each element is parsed with CursusOrder.getCursusOrderFromJSON, and any element that throws
	 * is skipped silently. An order whose id matches orderIdIgnoreRemove, ignoring case, is
	 * inserted at index 0. For example, ids [A, B, C] with "b" give [B, A, C]. If several orders
	 * match, the later one ends up first.
	 */
	public static List<CursusOrder> buildCursusOrders(JSONArray orderHistory, String orderIdIgnoreRemove) {

		List<CursusOrder> orders = new ArrayList<>();

		// A null history gives an empty, mutable list rather than null.
		if (orderHistory == null) {
			return orders;
		}

		for (int i = 0; i < orderHistory.length(); i++) {
			try {
				JSONObject orderJSON = orderHistory.getJSONObject(i);

				CursusOrder order = CursusOrder.getCursusOrderFromJSON(orderJSON);

				if (!StringHelpers.isNullOrEmpty(orderIdIgnoreRemove) && order.getOrderId().equalsIgnoreCase(orderIdIgnoreRemove)) {
					orders.add(0, order);
				} else {
					orders.add(order);
				}

			} catch (Exception e) {
			}
		}
		return orders;
	}

	public static String getOrderIDsFromLocalHistory() {
		return getOrderIDsFromLocalHistory(getOrdersFromLocalHistory());
	}

	/**
	 * @return comma delimited string of locally stored orderIDs
	 */
	public static String getOrderIDsFromLocalHistory(JSONArray dictOrdersLocal) {
		StringBuilder orderIDs = new StringBuilder();

		for (int i = 0; i < dictOrdersLocal.length(); i++) {
			JSONObject order;

			try {
				order = dictOrdersLocal.getJSONObject(i);
				String orderIDCurrentRow = order.getString("orderID");

				orderIDs.append(orderIDCurrentRow);
				if (i < dictOrdersLocal.length() - 1) {
					orderIDs.append(",");
				}
			} catch (JSONException e) {
				continue;
			}
		}

		return orderIDs.toString();
	}

	public static void addOrderToLocalHistory(JSONObject order) {
		JSONArray ordersFromLocalHistory = getOrdersFromLocalHistory();
		// The new order lands last, so the stored history stays in insertion order.
		ordersFromLocalHistory.put(order); // adds to end of array

		CursusData.writeToFile(Grab.getApplicationContext(), ordersFromLocalHistory.toString(),
				ORDER_HISTORY_LOCAL_FILENAME);
	}

	/**
	 * @return true if the device has one or more grab orders stored in the local order history otherwise false.
	 */
	public static boolean deviceHasGrabOrderHistoryLocal() {
		return getOrdersFromLocalHistory().length() > 0;
	}

	/**
	 * optString yields an empty string for a missing key, so an absent field is left empty and the
	 * remaining fields are still copied.
	 */
	public static JSONObject getOrderDetails(JSONObject guestInformation) {
		JSONObject details = new JSONObject();

		try {
			String firstName = guestInformation.optString("firstName", "");
			details.put("firstName", (firstName == null) ? "" : firstName);

			String lastName = guestInformation.optString("lastName", "");
			details.put("lastName", (lastName == null) ? "" : lastName);

			String email = guestInformation.optString("email", "");
			details.put("email", (email == null) ? "" : email);

			JSONObject store = guestInformation.optJSONObject("store");
			// optJSONObject returns null for a missing or non-object store, so the "" branch covers
			// that case.
			String storeName = (store != null) ? store.optString("storeName", "") : "";
			details.put("storeName", (storeName == null) ? "" : storeName);

			String airportCode = guestInformation.optString("airportIdent", "");
			details.put("airportCode", (airportCode == null) ? "" : airportCode);

			String poiID = guestInformation.optString("poiID", "");
			details.put("poiID", (poiID == null) ? "" : poiID);

			String phoneNumber = guestInformation.optString("mobilePhone", "");
			details.put("phoneNumber", (phoneNumber == null) ? "" : phoneNumber);

			String cursusOrderID = guestInformation.optString("posOrderID", "");
			details.put("posOrderID", (cursusOrderID == null) ? "" : cursusOrderID);

			String grabOrderID = guestInformation.optString("orderID", "");
			details.put("grabOrderID", (grabOrderID == null) ? "" : grabOrderID);

			String orderDate = guestInformation.optString("orderDateUTC", "");
			details.put("orderDateUTC", (orderDate == null) ? "" : orderDate);

			String amount = guestInformation.optString("totalCost", "");
			details.put("amount", (amount == null) ? "" : amount);
		} catch (Exception e) {
		}

		return details;
	}

	/**
	 * Builds a fresh array on each call, so callers can change it freely; the file is only
	 * affected when they write the array back.
	 */
	public static JSONArray getOrdersFromLocalHistory() {
		JSONArray dictOrdersLocal;
		String dictOrdersLocalString = CursusData.readFromFile(Grab.getApplicationContext(),
				ORDER_HISTORY_LOCAL_FILENAME);
		if (!StringHelpers.isNullOrEmpty(dictOrdersLocalString)) {

			try {
				dictOrdersLocal = new JSONArray(dictOrdersLocalString);
			} catch (JSONException e) {
				dictOrdersLocal = new JSONArray();
			}

		} else {
			dictOrdersLocal = new JSONArray();
		}

		return dictOrdersLocal;
	}

	/**
	 * Replaces the stored history as a whole. Nothing is merged, so callers must pass the complete
	 * array.
	 */
	public static void updateOrdersInLocalHistory(JSONArray updatedOrdersLocal) {

		CursusData.writeToFile(Grab.getApplicationContext(), updatedOrdersLocal.toString(),
				ORDER_HISTORY_LOCAL_FILENAME);
	}
}
