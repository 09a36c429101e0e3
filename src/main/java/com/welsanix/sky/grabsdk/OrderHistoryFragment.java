/*
 * Fragment that lists order history. It holds the raw JSONArray, turns it into CursusOrder items
 * through OrderHelper.buildCursusOrders, and feeds them to an OrdersHistoryAdapter in a vertical
 * RecyclerView. Listeners and flags are set on the fragment first and handed to the adapter when
 * the view is created. refreshContent later swaps in new JSON and shows or hides the empty-state
 * view. onDestroy releases the item manager, the recycler view and the adapters, and the
 * empty-state button closes the host activity.
 */
package com.welsanix.sky.grabsdk;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.List;

import org.json.JSONArray;

public class OrderHistoryFragment extends Fragment {

	/**
	 * Bundle key read in onCreateView to restore the expandable item manager's state.
	 */
	public static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";
	/**
	 * Raw order JSON. A null value yields an empty list, which shows the no-orders view.
	 */
	public JSONArray orderHistory;
	public Button mGrabSomethingNow;

	public RecyclerView mOrderRecyclerView;
	public OrdersHistoryAdapter mOrderAdapter;
	public RecyclerView.LayoutManager mLayoutManager;

	public RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
	/**
	 * Released with WrapperAdapterUtils.releaseAll in onDestroy when it is set.
	 */
	public RecyclerView.Adapter mWrappedAdapter;

	/**
	 * True hides the adapter's show-more control. The flag is passed to the adapter when it is
	 * created and again on each refresh.
	 */
	public boolean mHideShowMoreOrdersButton;
	public Button mShowMoreButton;
	public ShowMoreOrdersListener mShowMoreOrdersListener;
	public OrderHistoryBaseAdapter.CursusOrderRatingChangeListener mRatingChangeListener;
	public RelativeLayout mNoOrders;
	/**
	 * Passed to the adapter only at construction, so it must be set before the view is created.
	 */
	public boolean mOrdersLoadedFromLocal = false;
	public OrderHistoryBaseAdapter.CursusOrderCancelledListener mOrderCancelledListener;
	public OrderHistoryBaseAdapter.CursusOrderBuyAgainListener mOrderBuyAgainListener;

	public OrderHistoryFragment() {
		// Required empty public constructor
	}

	/**
	 * Returns a new fragment that callers configure through the setters before it is attached.
	 */
	public static OrderHistoryFragment getInstance() {
		return new OrderHistoryFragment();
	}

	public OrderHistoryBaseAdapter.CursusOrderRatingChangeListener getOnRatingChangeListener() {
		return mRatingChangeListener;
	}

	public OrderHistoryBaseAdapter.CursusOrderBuyAgainListener getOrderBuyAgainListener() {
		return mOrderBuyAgainListener;
	}

	public OrderHistoryBaseAdapter.CursusOrderCancelledListener getOrderCancelledListener() {
		return mOrderCancelledListener;
	}

	public boolean getOrdersLoadedFromLocal() {
		return mOrdersLoadedFromLocal;
	}

	public ShowMoreOrdersListener getShowMoreOrdersListener() {
		return mShowMoreOrdersListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View mOrderHistoryLayout = inflater.inflate(AppResources.layout.fragment_order_history_v3, container, false);

		// Restore the item manager's saved state, if any
		Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
		// Built from the restored state, or fresh when there is no saved state.
		mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);

		mNoOrders = mOrderHistoryLayout.findViewById(AppResources.id.order_history_rlNoOrders);
		mGrabSomethingNow = mOrderHistoryLayout.findViewById(AppResources.id.order_history_btnNoOrders);
		mOrderRecyclerView = mOrderHistoryLayout.findViewById(AppResources.id.order_history_recyclerview);

		// A zero colour means no custom style, so the layout's default button background is kept.
		// Otherwise the button gets a state background built from the style colour plus a pressed
		// variant from Utils.getPressedColor.
		if (Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0) {

			int continueButtonBackgroundColorPressed = Utils
					.getPressedColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());

			mGrabSomethingNow.setBackground(Utils.getButtonBackgroundWithStates(
					Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
					Grab.getGrabStyles().getGrabContinueButtonBackgroundColor(),
					continueButtonBackgroundColorPressed,
					continueButtonBackgroundColorPressed,
					getResources().getColor(AppResources.color.grab_text_light_gray),
					getResources().getColor(AppResources.color.grab_text_light_gray),
					Utils.convertDpToPixelInt(getActivity(), 3),
					0));
		}
		mLayoutManager = new LinearLayoutManager(getActivity());
		mOrderRecyclerView.setLayoutManager(mLayoutManager);
		// Uses whatever orderHistory was set before creation. A null array, or one whose elements
		// all fail to parse, gives an empty list.
		List<CursusOrder> orders = OrderHelper.buildCursusOrders(orderHistory);
		// The no-orders view is shown here when there are no orders; refreshContent hides it again
		// once orders arrive.
		if (orders.isEmpty()) {
			mNoOrders.setVisibility(View.VISIBLE);
		}
		// The adapter takes the local-load and hide-show-more flags only here. A later
		// setOrdersLoadedFromLocal call does not reach an existing adapter.
		mOrderAdapter = new OrdersHistoryAdapter(getActivity(), orders, Utils.getAirportCurrencySymbols(getContext()),
				getOrdersLoadedFromLocal(), mHideShowMoreOrdersButton);
		// Listeners set before this point are forwarded now. Of the listener setters, only
		// setOnRatingChangeListener also updates an adapter that already exists.
		mOrderAdapter.setOnRatingChangeListener(mRatingChangeListener);
		mOrderAdapter.setOrderCancelledListener(mOrderCancelledListener);
		mOrderAdapter.setOrderBuyAgainListener(mOrderBuyAgainListener);

		mOrderAdapter.setShowMoreOrdersListener(mShowMoreOrdersListener);

		mOrderRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mOrderRecyclerView.setAdapter(mOrderAdapter);

		mOrderRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mOrderRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
					}

					@Override
					public void onItemLongClick(View view, int position) {

					}
				})
		);

		mGrabSomethingNow.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Closes the host activity instead of navigating within this fragment.
						getActivity().finish();
					}
				});

		return mOrderHistoryLayout;
	}

	@Override
	public void onDestroy() {
		// Each reference is null-checked because onDestroy can run without onCreateView having
		// built the views.
		if (mRecyclerViewExpandableItemManager != null) {
			mRecyclerViewExpandableItemManager.release();
			mRecyclerViewExpandableItemManager = null;
		}

		if (mOrderRecyclerView != null) {
			// Detaching the animator and adapter stops the recycler view from holding on to them.
			mOrderRecyclerView.setItemAnimator(null);
			mOrderRecyclerView.setAdapter(null);
			mOrderRecyclerView = null;
		}

		if (mWrappedAdapter != null) {
			WrapperAdapterUtils.releaseAll(mWrappedAdapter);
			mWrappedAdapter = null;
		}
		// Cleared so that a later refreshContent only stores the JSON and skips the adapter.
		mOrderAdapter = null;
		mLayoutManager = null;

		super.onDestroy();
	}

	/**
	 * Always stores the JSON. The adapter is updated only while it exists; otherwise onCreateView
	 * picks up the stored array later.
	 */
	public void refreshContent(JSONArray json) {
		orderHistory = json;
		if (mOrderAdapter != null) {
			List<CursusOrder> orders = OrderHelper.buildCursusOrders(orderHistory);
			// The adapter receives both the new list and the current show-more flag, and
			// notifyDataSetChanged below redraws every row.
			mOrderAdapter.refreshContent(orders, mHideShowMoreOrdersButton);
			// The empty view is shown only while there are no orders.
			if (orders.isEmpty()) {
				mNoOrders.setVisibility(View.VISIBLE);
			} else {
				mNoOrders.setVisibility(View.GONE);
			}
			mOrderAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The button is shown or hidden only when mShowMoreButton has been set. The flag itself
	 * reaches the adapter on the next view creation or refresh.
	 */
	public void setHideShowMoreOrdersButton(boolean hideShowMoreOrdersButton) {
		mHideShowMoreOrdersButton = hideShowMoreOrdersButton;
		if (mShowMoreButton != null) {
			if (!mHideShowMoreOrdersButton) {
				mShowMoreButton.setVisibility(View.VISIBLE);
			} else {
				mShowMoreButton.setVisibility(View.GONE);
			}
		}
	}

	public void setOnRatingChangeListener(OrderHistoryBaseAdapter.CursusOrderRatingChangeListener onRatingChangeListener) {
		mRatingChangeListener = onRatingChangeListener;
		if (mOrderAdapter != null) {
			mOrderAdapter.setOnRatingChangeListener(onRatingChangeListener);
		}
	}

	/**
	 * Stored only, so the value reaches the adapter the next time onCreateView runs.
	 */
	public void setOrderBuyAgainListener(OrderHistoryBaseAdapter.CursusOrderBuyAgainListener orderBuyAgainListener) {
		mOrderBuyAgainListener = orderBuyAgainListener;
	}

	/**
	 * Stored only, so the value reaches the adapter the next time onCreateView runs.
	 */
	public void setOrderCancelledListener(OrderHistoryBaseAdapter.CursusOrderCancelledListener orderCancelledListener) {
		mOrderCancelledListener = orderCancelledListener;
	}

	/**
	 * Does not redraw the list; use refreshContent once the view exists.
	 */
	public void setOrderHistory(JSONArray orderHistoryJSON) {
		orderHistory = orderHistoryJSON;
	}

	public void setOrdersLoadedFromLocal(boolean mLoadFromLocal) {
		mOrdersLoadedFromLocal = mLoadFromLocal;
	}

	public void setShowMoreOrdersListener(ShowMoreOrdersListener showMoreOrdersListener) {
		mShowMoreOrdersListener = showMoreOrdersListener;
	}

	public boolean shouldHideShowMoreOrdersButton() {
		return mHideShowMoreOrdersButton;
	}

	public interface ShowMoreOrdersListener {
		void showMoreOrders(boolean retryRequest);
	}
}
