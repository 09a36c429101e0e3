/*
 * Connects the view model to an optional Grab ordering framework that is reached only through
 * reflection, so the SDK still runs when that framework is absent. Construction starts a chain of
 * steps: a network check, a venue-flag and class lookup, then a reflective initialize call that
 * passes styles and a proxy listener. That listener asks which airports are active. The answer
 * adds or removes the order-food custom action and, for a listed venue, fetches active stores to
 * flag POIs and place map badges. Start-up failures caught here log a warning and dispatch the
 * same init-finish action as success, and grabInitialized gates every call that needs a ready
 * framework.
 */
package com.dorvomex.sdk.llprivate;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsanix.sky.grabsdk.GrabStyles;
import com.dorvomex.sdk.llprivate.LLAction.SetCustomActionsStart;
import com.dorvomex.sdk.llprivate.LLAction.SetPOIs;
import com.dorvomex.sdk.llpublic.LLConfiguration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.dorvomex.sdk.llprivate.BusinessLogicKt.overrideMapBadgeInternal;
import static com.dorvomex.sdk.llprivate.DataTransformationLogicKt.createGrabFoodOrderingCustomAction;
import static com.dorvomex.sdk.llprivate.LLUtilKt.isNetworkAvailable;
import static com.dorvomex.sdk.llprivate.LLUtilKt.llLogWarning;
import static com.dorvomex.sdk.llprivate.LLUtilKt.nullOrBlank;

/**
 * Keeps the class from being removed or renamed by code shrinking, which matters for a class used
 * alongside reflection.
 */
@Keep
public class GrabController {

    /**
     * Source of the current LLState and the target of every action this class dispatches.
     */
    private final LLViewModel llViewModel;
    /**
     * Read once in the constructor from the configuration singleton. Its runtime class also serves
     * as a parameter type when the initialize method is looked up.
     */
    private final String grabCustomerCode;
    /**
     * Set only when Class.forName finds the framework. It stays null when the venue disables Grab,
     * because the lookup is then skipped. Every static reflective call is looked up on this class.
     */
    private Class grab_class;
    /**
     * True only when the venue enables Grab, the framework class loads and nullOrBlank rejects the
     * customer code. It gates initialization and style creation.
     */
    private boolean grabEnabledAndFrameworkAvailableAndCustomerCodeFound;
    /**
     * Set to true only by the initialize listener and never reset. Store lookups, the airport
     * query and both show methods refuse to run while it is false.
     */
    private boolean grabInitialized = false;
    /**
     * Becomes true on the first matching airport ident, which also ends the search loop.
     */
    private boolean grabSaysGrabIsActiveForVenue = false;

    /**
     * Reads the customer code before initGrabFramework, because the availability check depends on
     * it. Only the steps up to the reflective initialize call run here; the later steps run when
     * the framework calls back.
     */
    public GrabController(LLViewModel llViewModel) {
        this.llViewModel = llViewModel;
        grabCustomerCode = LLConfiguration.Companion.getSingleton().getGrabCustomerId();
        initGrabFramework();
    }

    private void checkGrabEnabledAndGrabFrameworkAndCustomerCodeFound() {
        // Reads the venue from the view model's current state, so a venue must already be loaded
        // when the controller is built.
        final boolean venueEnableGrab = getLLState().getVenue().getEnableGrab();
        Log.i("dorvomex", "Grab Wayfinder venue data setting for enableGrab: " + venueEnableGrab);

        // A disabled venue returns before the class lookup, so grab_class is left null.
        if (!venueEnableGrab) {
            grabEnabledAndFrameworkAvailableAndCustomerCodeFound = false;
            return;
        }

        try {
            // See if the Grab framework is available
            grab_class = Class.forName("com.welsanix.sky.grabsdk.Grab");
            Log.i("dorvomex", "Grab Framework available: " + "true");
            // The framework can be present yet still count as unavailable when the customer code
            // is blank.
            grabEnabledAndFrameworkAvailableAndCustomerCodeFound = !nullOrBlank(grabCustomerCode);
        } catch (ClassNotFoundException e) {
            Log.i("dorvomex", "Grab Framework available: " + "false");
            grabEnabledAndFrameworkAvailableAndCustomerCodeFound = false;
        }
    }

    /**
     * Has the same signature as InvocationHandler.invoke, so each caller can supply its own
     * handling for one callback. instantiateGrabCallback calls it only when the invoked method
     * name matches.
     */
    private interface DorvoMexCallbackDelegateForGrab {
        Object invoke(Object proxy, Method method, Object[] args) throws Throwable;
    }

    /**
     * Asks the framework for stores active at this venue's airport. The result arrives later,
     * asynchronously, through the Procedure proxy's execute method.
     */
    private void getGrabActiveStoresByAirportAndShowGrabMarkers()
            throws GrabNotInitializedException,
                   ClassNotFoundException,
                   NoSuchMethodException,
                   InvocationTargetException,
                   IllegalAccessException
    {
        // Store lookups make sense only after the initialize listener has fired.
        if (!grabInitialized) throw new GrabNotInitializedException("grabInitialized false in getGrabActiveStoresByAirportAndShowGrabMarkers()");

        final String grabCallbackClassName = "com.welsanix.sky.grabsdk.Procedure";
        final String grabCallbackMethodName = "execute";

        // Passing true makes instantiateGrabCallback repeat the initialization guard before it
        // builds the proxy.
        final Object grabCallback_getGrabActiveStoresByAirport = instantiateGrabCallback(
                true,
                grabCallbackClassName,
                grabCallbackMethodName,
                new DorvoMexCallbackDelegateForGrab() {
                    @Nullable
                    @Override
                    public Object invoke(@NonNull Object proxy, @NonNull Method method, @Nullable Object[] args) throws Throwable {
                        if (method.getName().equals(grabCallbackMethodName)) {
                            try {
                                // Hands the framework's arguments to the stores parser. Any throw
                                // is reported and then rethrown.
                                invoke_Grab_getGrabActiveStoresByAirport_Callback(args);
                                return null;
                            } catch (Throwable t) {
                                handleGrabControllerFailure("Reflection failed for [" + grabCallbackClassName + "] [" + grabCallbackMethodName + "] because [" + t + "]");
                                throw t;
                            }
                        } else if (String.class == method.getReturnType()) {
                            return "";
                        } else if (Integer.class == method.getReturnType()) {
                            return Integer.valueOf(0);
                        } else if (int.class == method.getReturnType()) {
                            return 0;
                        } else if (Boolean.class == method.getReturnType()) {
                            return Boolean.FALSE;
                        } else if (boolean.class == method.getReturnType()) {
                            return Boolean.valueOf(false);
                        } else {
                            return null;
                        }
                    }
                });

        // getMethod needs the exact declared parameter types. The proxy's own generated class
        // would not match, so its first and only interface, the Procedure interface, is used
        // instead.
        final Method method_Grab_getGrabStoresByAirport = grab_class.getMethod(
                "getGrabActiveStoresByAirport",
                new Class[]{
                        String.class,
                        boolean.class,
                        grabCallback_getGrabActiveStoresByAirport.getClass()
                                                                 .getInterfaces()[0]
                }
        );

        // The receiver is null because the method is static. The true value is boxed to Boolean
        // and unboxed by Method.invoke to match the primitive parameter.
        method_Grab_getGrabStoresByAirport.invoke(
                null,
                new Object[]{
                        getVenueID(),
                        true,
                        grabCallback_getGrabActiveStoresByAirport
                });
    }

    /**
     * Returns the customer's GrabStyles from configuration when set, otherwise a new default
     * instance created reflectively.
     */
    private Object getGrabStyles()
            throws GrabFrameworkUnavailableException,
            GrabFrameworkInvalidUseException,
            ClassNotFoundException,
            IllegalAccessException,
            InstantiationException
    {
        // Prevents GrabStyles from being touched when the framework was not confirmed available.
        if (!grabEnabledAndFrameworkAvailableAndCustomerCodeFound) throw new GrabFrameworkUnavailableException("Do not attempt to instantiate a GrabStyles object because the Grab Framework is not available");
        // Check to see if the customer specified their own Grab styles through LLConfiguration.
        final Object grabStyles = LLConfiguration.Companion.getSingleton().getGrabStyles();
        if (grabStyles != null) {
            // Compares classes for exact equality, so a subclass of GrabStyles is rejected along
            // with any unrelated type.
            if (!grabStyles.getClass().equals(GrabStyles.class)) {
                throw new GrabFrameworkInvalidUseException("GrabStyles from Configuration.shared is an invalid type: [" + grabStyles.getClass() + "] expected [" + GrabStyles.class + "]");
            }
            Log.i("dorvomex", "Customer-provided GrabStyles will override default Grab styles");
            return grabStyles;
        } else {
            // Use default Grab styles
            return GrabStyles.class.newInstance();
        }
    }

    /**
     * Reads the state fresh on each call, so later callbacks see the venue, POIs and custom
     * actions as they are at that moment.
     */
    private LLState getLLState() {
        return llViewModel.llState.getValue();
    }

    private String getVenueID() {
        return getLLState().getVenue().getId();
    }

    /**
     * These exception types extend Throwable rather than Exception. They are still checked, so
     * each method that throws one declares it, and callers catch Throwable.
     */
    private class GrabFrameworkUnexpectedReturnTypeException extends Throwable {
        public GrabFrameworkUnexpectedReturnTypeException(@NonNull String errorMessage) {
            super(errorMessage);
        }
    }

    public void close() {
    }

    private class GrabFrameworkUnavailableException extends Throwable {
        public GrabFrameworkUnavailableException(@NonNull String errorMessage) {
            super(errorMessage);
        }
    }

    private class GrabNotInitializedException extends Throwable {
        public GrabNotInitializedException(@NonNull String errorMessage) {
            super(errorMessage);
        }
    }

    private class GrabFrameworkInvalidUseException extends Throwable {
        public GrabFrameworkInvalidUseException(@NonNull String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * Dispatches the init-finish action after logging, so the view model's Grab start-up sequence
     * completes even when Grab cannot be used.
     */
    private void handleGrabControllerFailure(@NonNull String errorMessage) {
        llLogWarning(new IllegalStateException(errorMessage));
        llViewModel.dispatchActionInitGrabFoodOrderingFinish();
    }

    private void initGrabFramework() {
        // Connectivity is checked first, so an offline device never looks up the framework class
        // or reads venue settings.
        if (!isNetworkAvailable(LLConfiguration.Companion.getSingleton().requireApplicationContext())) {
            handleGrabControllerFailure("Grab food ordering not available because you are not connected to the Internet");
            return;
        }
        checkGrabEnabledAndGrabFrameworkAndCustomerCodeFound();
        if (grabEnabledAndFrameworkAvailableAndCustomerCodeFound) {
            try {
                initializeGrabAndShowMainGrabButtonAndIconsOnMap();
            } catch (Throwable t) {
                handleGrabControllerFailure("initializeGrabAndShowMainGrabButtonAndIconsOnMap failed because [" + t + "]");
            }
        } else {
            // A disabled or unavailable framework ends the sequence without logging a warning.
            llViewModel.dispatchActionInitGrabFoodOrderingFinish();
        }
    }

    /**
     * Adds the Grab custom action when Grab is active and none is present, or removes the existing
     * one when Grab is inactive.
     */
    private void initGrabOrderFoodCustomAction(boolean isActive) {
        Log.i("dorvomex", "Grab active for venue=[" + getVenueID() + "]: [" + isActive + "]");

        // Check the customActions for a Grab entry and add/remove it based on the state of isActive
        final List<CustomAction> customActions = getLLState().getCustomActions();
        int indexOfGrabOrderFoodCustomAction = -1;
        // Stops at the first action whose behavior is Grab, so only that one index is ever
        // removed.
        for (int i = 0; -1 == indexOfGrabOrderFoodCustomAction && i < customActions.size(); i++) {
            final CustomAction customAction = customActions.get(i);
            if (CustomActionBehavior.Grab == customAction.getBehavior()) indexOfGrabOrderFoodCustomAction = i;
        }

        // The list stays empty in the two cases that need no change: Grab is active and an action
        // exists, or Grab is inactive and none exists.
        List<CustomAction> updatedCustomActions = new ArrayList<>();
        if (isActive && -1 == indexOfGrabOrderFoodCustomAction) {
            // The new action goes first, so with actions [A, B] and Grab active the result is
            // [Grab, A, B].
            updatedCustomActions.add(createGrabFoodOrderingCustomAction());
            updatedCustomActions.addAll(customActions);
        } else if (!isActive && -1 != indexOfGrabOrderFoodCustomAction) {
            updatedCustomActions.addAll(customActions);
            // Removes by index, not by object. With [A, Grab, B] the index is 1 and the result is
            // [A, B].
            updatedCustomActions.remove(indexOfGrabOrderFoodCustomAction);
        }
        // An empty list means nothing to update, so no action is dispatched.
        if (!updatedCustomActions.isEmpty()) llViewModel.dispatchAction(new SetCustomActionsStart(updatedCustomActions));
    }

    private void initializeGrabAndShowMainGrabButtonAndIconsOnMap()
            throws GrabFrameworkUnavailableException,
                   GrabNotInitializedException,
                   ClassNotFoundException,
                   NoSuchMethodException,
                   InvocationTargetException,
                   IllegalAccessException,
                   InstantiationException,
                   GrabFrameworkInvalidUseException
    {
        if (!grabEnabledAndFrameworkAvailableAndCustomerCodeFound) throw new GrabFrameworkUnavailableException("Do not attempt to initialize the Grab Framework because it is not available");

        // Passing false skips the initialization guard, because grabInitialized can only become
        // true once this listener fires.
        final String grabCallbackClassName = "com.welsanix.sky.grabsdk.Grab$OnInitalizeCompleteListener";
        final String grabCallbackMethodName = "onInitalizeComplete";

        // Styles are resolved before anything else touches the framework, so an invalid customer
        // style type aborts before initialize is invoked.
        final Object grabStyles = getGrabStyles();
        final Object grabCallback_Grab_OnInitalizeCompleteListener = instantiateGrabCallback(
                false,
                grabCallbackClassName,
                grabCallbackMethodName,
                new DorvoMexCallbackDelegateForGrab() {
                    @Nullable
                    @Override
                    public Object invoke(@NonNull Object proxy, @NonNull Method method, @Nullable Object[] args) throws Throwable {
                        if (method.getName().equals(grabCallbackMethodName)) {
                            try {
                                // Marks the framework as initialized and moves on to the
                                // active-airports query.
                                invoke_Grab_initialize_Callback();
                                return null;
                            } catch (Throwable t) {
                                handleGrabControllerFailure("Reflection failed for [" + grabCallbackClassName + "] [" + grabCallbackMethodName + "] because [" + t + "]");
                                throw t;
                            }
                        } else if (String.class == method.getReturnType()) {
                            return "";
                        } else if (Integer.class == method.getReturnType()) {
                            return Integer.valueOf(0);
                        } else if (int.class == method.getReturnType()) {
                            return 0;
                        } else if (Boolean.class == method.getReturnType()) {
                            return Boolean.FALSE;
                        } else if (boolean.class == method.getReturnType()) {
                            return Boolean.valueOf(false);
                        } else {
                            return null;
                        }
                    }
                }
        );

        // Matches initialize(Context, String, GrabStyles, listener). The third type is exactly
        // GrabStyles because getGrabStyles accepts no other class, and the fourth is the listener
        // interface the proxy implements.
        final Method method_Grab_initialize = grab_class.getMethod(
                "initialize",
                new Class[]{
                        Context.class,
                        grabCustomerCode.getClass(),
                        grabStyles.getClass(),
                        grabCallback_Grab_OnInitalizeCompleteListener.getClass()
                                                                     .getInterfaces()[0]
                }
        );

        // Passes the application context from configuration, not a context held by this class.
        method_Grab_initialize.invoke(
                null,
                new Object[]{
                        LLConfiguration.Companion.getSingleton().requireApplicationContext(),
                        grabCustomerCode,
                        grabStyles,
                        grabCallback_Grab_OnInitalizeCompleteListener
                }
        );
    }

    @NonNull
    private Object instantiateGrabCallback(
            boolean checkForGrabInitialized,
            @NonNull String grabCallbackClassName,
            @NonNull String grabCallbackMethodName,
            @NonNull DorvoMexCallbackDelegateForGrab grabCallbackDelegate) throws GrabNotInitializedException, ClassNotFoundException
    {
        // Lets callbacks that depend on a ready framework refuse to be built before
        // initialization.
        if (checkForGrabInitialized && !grabInitialized) throw new GrabNotInitializedException("grabInitialized false in instantiateGrabCallback()");

        // Class.forName throws ClassNotFoundException when the callback interface is not on the
        // classpath.
        final Class[] grabCallbackInterfaces = new Class[]{
                Class.forName(grabCallbackClassName)
        };

        // Proxy implementing the Grab callback interface: the expected method is forwarded to the delegate,
        // any other method returns a default value for its return type.
        return Proxy.newProxyInstance(
                GrabController.class.getClassLoader(),
                grabCallbackInterfaces,
                new InvocationHandler() {
                    @Nullable
                    @Override
                    public Object invoke(@NonNull Object proxy, @NonNull Method method, @Nullable Object[] args) throws Throwable {
                        // Only the method with the expected name reaches the delegate. The
                        // delegate's return value is discarded and null is returned.
                        if (method.getName().equals(grabCallbackMethodName)) {
                            try {
                                grabCallbackDelegate.invoke(proxy, method, args);
                                return null;
                            } catch (Throwable t) {
                                // Dispatches the init-finish action through the failure handler,
                                // then rethrows to whichever framework code invoked the callback.
                                handleGrabControllerFailure("Reflection failed for [" + grabCallbackClassName + "] [" + grabCallbackMethodName + "] because [" + t + "]");
                                throw t;
                            }
                        } else if (String.class == method.getReturnType()) {
                            return "";
                        } else if (Integer.class == method.getReturnType()) {
                            return Integer.valueOf(0);
                        } else if (int.class == method.getReturnType()) {
                            return 0;
                        } else if (Boolean.class == method.getReturnType()) {
                            return Boolean.FALSE;
                        } else if (boolean.class == method.getReturnType()) {
                            return Boolean.valueOf(false);
                        } else {
                            return null;
                        }
                    }
                });
    }

    /**
     * Parses the active-airports reply, updates the custom action and, if this venue is active,
     * requests its stores.
     */
    private void invoke_Grab_getGrabActiveAirports_Callback(@Nullable Object[] args) throws Throwable {
        final Object activeAirportsPayload = args[0];
        // A null payload counts as no active airports. Processing still continues below with the
        // flag false, so an existing Grab action is removed and the finish action is dispatched
        // again.
        if (activeAirportsPayload == null) {
            // This ends the success sequence due to the provisioned Grab customer code not having any active venues
            grabSaysGrabIsActiveForVenue = false;
            handleGrabControllerFailure("Grab reported that there are no airports active for Grab Customer Code [" + grabCustomerCode + "].  The Grab Customer Code may be invalid.  Please contact Grab Developer Support (devsupport@getgrab.com).");
        } else {
            if (!(activeAirportsPayload instanceof JSONObject)) throw new GrabFrameworkUnexpectedReturnTypeException("Expected JSONObject from Grab.getGrabActiveAirports() but got [" + getClassNameOrNull(activeAirportsPayload) + "]");
            // getJSONArray throws JSONException when the key is absent, which is reported by the
            // proxy's failure handler.
            final JSONArray airportIdents = ((JSONObject) activeAirportsPayload).getJSONArray("airportIdents");
            for (int i = 0; i < airportIdents.length() && !grabSaysGrabIsActiveForVenue; i++) {
                if (!(airportIdents.get(i) instanceof String)) throw new GrabFrameworkUnexpectedReturnTypeException("Expected a String in the JSONObject from Grab.getGrabActiveAirports() but got [" + getClassNameOrNull(airportIdents.get(i)) + "]");
                // The comparison ignores case. With idents ["ABC", "xyz"] and venue id "XYZ", the
                // second entry matches and the loop stops.
                if (((String) airportIdents.get(i)).equalsIgnoreCase(getVenueID())) grabSaysGrabIsActiveForVenue = true;
            }
        }
        // The custom action is updated before the store request, whatever the match result.
        initGrabOrderFoodCustomAction(grabSaysGrabIsActiveForVenue);
        if (grabSaysGrabIsActiveForVenue) getGrabActiveStoresByAirportAndShowGrabMarkers();
        // The finish action is dispatched once the store request has been issued, not once the
        // stores have arrived.
        llViewModel.dispatchActionInitGrabFoodOrderingFinish();
    }

    private String getClassNameOrNull(@Nullable Object object) {
        // Class.toString yields text such as "class org.json.JSONArray".
        if (object != null) return object.getClass().toString();
        else return "null";
    }

    private void invoke_Grab_getGrabActiveStoresByAirport_Callback(@Nullable Object[] args) throws Throwable {
        // Copies the list so a new list can be dispatched. The POI objects inside are the same
        // ones held in state and are changed in place below.
        final List<POI> pois = new ArrayList<>(getLLState().getPois());
        final Set<String> grabActiveStoreIds = new HashSet<>();
        final List<POI> grabActivePOIs = new ArrayList<>();
        final Object activeStoresPayload = args[0];
        if (!(activeStoresPayload instanceof JSONObject)) throw new GrabFrameworkUnexpectedReturnTypeException("Expected JSONObject from Grab.getGrabActiveStoresByAirport() but got [" + getClassNameOrNull(activeStoresPayload) + "]");
        final JSONObject activeStoresPayloadJSONObject = ((JSONObject) activeStoresPayload);
        // Reads grabAirportMap[0].grabTerminalMap[].grabWaypointMap[].llPoiIDInt. Only the first
        // airport entry is used.
        final JSONArray grabAirportMap_JSONArray = activeStoresPayloadJSONObject.getJSONArray("grabAirportMap");
        // getJSONObject(0) throws when grabAirportMap is empty, so an empty store reply ends in
        // the failure handler.
        final JSONObject grabAirportMap_0_JSONObject = grabAirportMap_JSONArray.getJSONObject(0);
        final JSONArray grabTerminalMap_JSONArray = grabAirportMap_0_JSONObject.getJSONArray("grabTerminalMap");
        for (int i = 0; i < grabTerminalMap_JSONArray.length(); i++) {
            final JSONObject grabTerminalMapIndexJSONObject = grabTerminalMap_JSONArray.getJSONObject(i);
            final JSONArray grabWaypointMap_JSONArray = grabTerminalMapIndexJSONObject.getJSONArray("grabWaypointMap");
            for (int j = 0; j < grabWaypointMap_JSONArray.length(); j++) {
                final JSONObject grabWaypointMapIndexJSONObject = grabWaypointMap_JSONArray.getJSONObject(j);
                final String llPoiIDInt = grabWaypointMapIndexJSONObject.getString("llPoiIDInt");
                // The set removes duplicate ids that appear under more than one terminal or
                // waypoint.
                grabActiveStoreIds.add(llPoiIDInt);
            }
        }

        // Update POI.isGrabEnabled() for all POIs
        for (final POI poi : pois) {
            // Matches the POI id as an exact string. With ids {"12", "40"}, POI 12 is enabled and
            // POI 33 is not.
            final boolean isPoiGrabEnabled = grabActiveStoreIds.contains(poi.getId());
            if (isPoiGrabEnabled) {
                grabActivePOIs.add(poi);
            }
            // Every POI is written, so a POI no longer listed has its flag cleared.
            poi.setGrabEnabled(isPoiGrabEnabled);
        }
        llViewModel.dispatchAction(new SetPOIs(pois));

        // Badges are placed only for the POIs that matched.
        setAndShowGrabMarkers(grabActivePOIs);
    }

    private void invoke_Grab_initialize_Callback() throws Throwable {
        // The Grab framework is initialized.  Let's make the 'Order Food' button appear (if the Grab customer is active for this venue).
        grabInitialized = true;
        // Exceptions from the next step propagate to the proxy, which reports them through the
        // failure handler.
        Log.i("dorvomex", "Grab Framework initialized");
        showGrabButtonIfEnabledForVenue();
    }

    /**
     * Overrides each active POI's badge with the Grab pin, then dispatches one action to show all
     * custom badges.
     */
    private void setAndShowGrabMarkers(@NonNull List<POI> grabActivePOIs) {
        for (final POI grabActivePOI : grabActivePOIs) {
            overrideMapBadgeInternal(
                    llViewModel,
                    grabActivePOI.getId(),
                    "pin.grabordering"
            );
        }
        llViewModel.dispatchActionShowCustomBadgesStart();
    }

    private void showGrabButtonIfEnabledForVenue()
            throws GrabNotInitializedException,
            InvocationTargetException,
            IllegalAccessException,
            NoSuchMethodException,
            ClassNotFoundException
    {
        // Repeats the initialization guard. The only caller runs after the flag is set.
        if (!grabInitialized) throw new GrabNotInitializedException("grabInitialized false in showGrabButtonIfEnabledForVenue()");

        final String grabCallbackClassName = "com.welsanix.sky.grabsdk.Procedure";
        final String grabCallbackMethodName = "execute";

        // This Procedure proxy's execute method receives the active-airports payload as its first
        // argument.
        final Object grabCallback_getGrabActiveAirports_Callback = instantiateGrabCallback(
                true,
                grabCallbackClassName,
                grabCallbackMethodName,
                new DorvoMexCallbackDelegateForGrab() {
                    @Nullable
                    @Override
                    public Object invoke(@NonNull Object proxy, @NonNull Method method, @Nullable Object[] args) throws Throwable {
                        Log.d("dorvomex", "Proxy invoke called for method=[" + method.getName() + "] while waiting for grabCallbackMethodName=[" + grabCallbackMethodName + "]");
                        if (method.getName().equals(grabCallbackMethodName)) {
                            try {
                                invoke_Grab_getGrabActiveAirports_Callback(args);
                                return null;
                            } catch (Throwable t) {
                                handleGrabControllerFailure("Reflection failed for [" + grabCallbackClassName + "] [" + grabCallbackMethodName + "] because [" + t + "]");
                                throw t;
                            }
                        } else if (String.class == method.getReturnType()) {
                            return "";
                        } else if (Integer.class == method.getReturnType()) {
                            return Integer.valueOf(0);
                        } else if (int.class == method.getReturnType()) {
                            return 0;
                        } else if (Boolean.class == method.getReturnType()) {
                            return Boolean.FALSE;
                        } else if (boolean.class == method.getReturnType()) {
                            return Boolean.valueOf(false);
                        } else {
                            return null;
                        }
                    }
                });

        // Looks up the single-parameter static query whose only argument is the Procedure
        // interface.
        final Method method_Grab_getGrabActiveAirports = grab_class.getMethod(
                "getGrabActiveAirports",
                new Class[] {
                        grabCallback_getGrabActiveAirports_Callback.getClass()
                                                                   .getInterfaces()[0]
                }
        );
        method_Grab_getGrabActiveAirports.invoke(
                null,
                new Object[]{
                        grabCallback_getGrabActiveAirports_Callback
                });
    }

    // Opens Grab shopping for the current venue through reflection
    public void showGrab() throws GrabNotInitializedException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Unlike showGrabForPOI, this method throws to its caller instead of dispatching a
        // failure.
        if (!grabInitialized) throw new GrabNotInitializedException("grabInitialized false in instantiateGrab_getGrabActiveAirports_Callback()");
        // startGrabShopping takes the venue id as its only String argument.
        final Method method_Grab_startGrabShopping = grab_class.getMethod("startGrabShopping", String.class);
        method_Grab_startGrabShopping.invoke(null, getVenueID());
    }

    /**
     * Opens the framework's store page for one POI. Any problem is reported through the failure
     * handler instead of being thrown.
     */
    public void showGrabForPOI(@NonNull POI poi) {
        // Requires both a finished initialization and a POI flagged by the active-stores reply.
        if (!grabInitialized || !poi.isGrabEnabled()) {
            handleGrabControllerFailure("The Grab Mobile Ordering preconditions were not met");
            return;
        }
        try {
            // The two String parameters are the venue id and the POI id, in that order.
            final Method method_Grab_startStoreShoppingWithDorvoMexPOI = grab_class.getMethod(
                    "startStoreShoppingWithDorvoMexPOI",
                    String.class,
                    String.class
            );

            method_Grab_startStoreShoppingWithDorvoMexPOI.invoke(
                    null,
                    getVenueID(),
                    poi.getId()
            );
        } catch (Throwable t) {
            // Catches reflection failures, including exceptions thrown inside the framework and
            // wrapped in InvocationTargetException.
            handleGrabControllerFailure("showGrabForPOI failed because [" + t + "]");
        }

    }
}
