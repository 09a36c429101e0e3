/*
 * Routes checkout to the next screen by sign-in state and cart contents. A signed-in user goes to
 * order confirmation when the total is 0 and to payment otherwise. A guest with delivery selected
 * first waits on a flight-schedule request. The reply updates and saves the cart, the airline list
 * is refreshed, and the delivery location screen opens. Any other guest goes to the guest details
 * screen.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.confirmation.CursusPlaceOrderActivity;
import com.welsanix.sky.grabsdk.paymentMethods.CursusCheckoutPaymentMainActivity;
import com.welsanix.sky.grabsdk.wsproviders.DeliveryProvider;

import org.json.JSONObject;

public class GrabCheckoutManagerGuest implements GrabCheckoutInterface {

    /**
     * A null cart sends a signed-in user to payment and a guest to the details screen.
     */
    @Override
    public void handleCheckout(Context context, GrabCart grabCart) {

        // A logged-in user goes straight to payment / confirmation
        if (CursusUser.isLoggedIn(context)){

            // nothing to pay, so skip payment
            if (grabCart != null && grabCart.getOrderCost().getOrderTotal()==0) {

                // Reached when the TOTAL line item gives exactly 0, for example a cart fully
                // covered by a discount.
                Intent confirmation = new Intent(context, CursusPlaceOrderActivity.class);
                context.startActivity(confirmation);
            } else {

                Intent locationIntent = new Intent(context, CursusCheckoutPaymentMainActivity.class);
                context.startActivity(locationIntent);
            }
        }
        // the user is not logged in; for delivery the delivery location is selected first
        else{

            if (grabCart != null && grabCart.isDeliverySelected()) {

                DeliveryProvider provider = new DeliveryProvider();

                // The request needs a FragmentActivity. With any other Context this branch starts
                // no screen.
                if (context instanceof FragmentActivity) {

                    final FragmentActivity activity = (FragmentActivity)context;

                    provider.getAirlineFlightSchedules(activity, grabCart.getAirportIdentifier(), grabCart.getStoreWaypointID(), true, new Procedure <HttpGenericResponse<JSONObject>>() {
                        @Override
                        public void execute(HttpGenericResponse<JSONObject> jsonFlights) {

                            // On an error or an empty reply the callback does nothing, so the user
                            // stays where they were.
                            if (jsonFlights.Error == null && jsonFlights.ResponseObject != null) {

                                grabCart.setDeliveryProvider(jsonFlights.ResponseObject.optString("deliveryProvider"));

                                if (jsonFlights.ResponseObject.optString("originTimeLocal") != null) {

                                    grabCart.updateDeliveryTime(jsonFlights.ResponseObject.optString("originTimeLocal"));
                                }

                                // Saved before navigating so the next screen, reading the stored
                                // cart, sees the new provider and time.
                                GrabCartHelper.storeShoppingCart(grabCart);

                                // Both outcomes open the same screen, so the airline refresh only
                                // sets when navigation happens, not whether it does.
                                CursusData.updateFlightSearchAirlines(new CursusData.UpdateAirportCallback() {
                                    @Override
                                    public void onAirportUpdateSuccess(String airportIdent) {

                                        Intent departureIntent = DeliveryLocationSelectActivity.newIntent(activity, jsonFlights.ResponseObject.toString(), grabCart.getDeliveryLocationInfo());
                                        activity.startActivity(departureIntent);
                                    }

                                    @Override
                                    public void onAirportUpdateError(String airportIdentifier) {

                                        Intent departureIntent = DeliveryLocationSelectActivity.newIntent(activity, jsonFlights.ResponseObject.toString(), grabCart.getDeliveryLocationInfo());
                                        activity.startActivity(departureIntent);
                                    }
                                });
                            }
                        }
                    });
                }

            } else {
                // Send the user to the page that collects their details.
                Intent modalIntent = new Intent(context, GrabGuestCheckoutActivity.class);
                // Guests without delivery give their details here.
                context.startActivity(modalIntent);
            }
        }
    }
}
