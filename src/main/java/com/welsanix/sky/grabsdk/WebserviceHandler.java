/*
 * execute may raise the working dialog, then builds a GrabStringRequest from the
 * HttpRequestGeneric with its body, content type, headers and timeout, and queues it on Grab's
 * Volley queue. Both the success and the error listener end in finish. finish parses the text into
 * responseClass and wraps it, with the URL and any error, in an HttpGenericResponse. It then
 * dismisses the dialog, shows the alert, sends the broadcast, and hands the result to procedure
 * last. progressDialog is the only state kept between execute and finish, so a second execute on
 * the same handler replaces the first call's dialog reference.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one Cursus web-service call on Grab's Volley queue and hands the outcome, parsed into the
 * requested type (JSONObject or JSONArray), to the caller's Procedure on the main thread.
 * Optionally shows the SDK's working dialog while the call runs and its alert when the call
 * fails, and broadcasts the answer locally under a given action.
 */
public class WebserviceHandler<T> {

    /**
     * The broadcast carries the raw response text under this name; for an error with no body it is
     * null.
     */
    public static final String EXTRA_RESPONSE = "response";

    public final Class<T> responseClass;
    public final FragmentActivity activity;
    public final boolean showProgress;
    public final boolean showErrorAlert;
    public final boolean progressCancelable;
    public final boolean finishOnError;
    public final String progressMessage;
    public final String intentAction;
    public final Procedure<HttpGenericResponse<T>> procedure;
    public CustomProgressDialogFragment progressDialog;

    public WebserviceHandler(Class<T> responseClass, FragmentActivity activity, boolean showProgress, boolean showErrorAlert,
                             boolean progressCancelable, boolean finishOnError, Procedure<HttpGenericResponse<T>> procedure) {
        // With a null message setMsgText is skipped, and the empty action means finish sends no
        // broadcast.
        this(responseClass, activity, showProgress, showErrorAlert, progressCancelable, finishOnError, null, "", procedure);
    }

    public WebserviceHandler(Class<T> responseClass, FragmentActivity activity, boolean showProgress, boolean showErrorAlert,
                             boolean progressCancelable, boolean finishOnError, String progressMessage, String intentAction,
                             Procedure<HttpGenericResponse<T>> procedure) {
        this.responseClass = responseClass;
        this.activity = activity;
        this.showProgress = showProgress;
        this.showErrorAlert = showErrorAlert;
        this.progressCancelable = progressCancelable;
        this.finishOnError = finishOnError;
        this.progressMessage = progressMessage;
        this.intentAction = intentAction;
        this.procedure = procedure;
    }

    // -------- settings ---------------------------------------------------------------------------

    /**
     * The partner's server flag bProd picks the production or the staging base URL; both are
     * settings in the common store (see CursusData.retrievePRODBaseURL).
     */
    public static String getBaseURL() {
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        // The default of true means that without the flag the production URLs are used.
        if (preferences.getBoolean(SharedPreferencesKeys.wsProductionFlag, true)) {
            return CursusData.retrievePRODBaseURL();
        }
        return CursusData.retrieveSTAGEBaseURL();
    }

    public static String getImageUrl() {
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        if (preferences.getBoolean(SharedPreferencesKeys.wsProductionFlag, true)) {
            return CursusData.retrievePRODImageURL();
        }
        return CursusData.retrieveSTAGEImageURL();
    }

    /** The partner's client code, sent as kobp on every call. */
    public static String getKOBP() {
        String clientCode = Grab.getClientCode();
        // Never returns null; a missing client code gives the empty string.
        return clientCode == null ? "" : clientCode;
    }

    // -------- the call ---------------------------------------------------------------------------

    public void execute(final HttpRequestGeneric request) {
        // Skipped when there is no activity or it is finishing; progressDialog then stays null, so
        // finish does no dismissal.
        if (showProgress && activity != null && !activity.isFinishing()) {
            progressDialog = CursusActivityBase.raiseWorkingDialog(activity, progressCancelable, null, request.url, false, false);
            if (progressMessage != null) {
                progressDialog.setMsgText(progressMessage);
            }
        }

        final String url = request.getUrl();
        // Every request type other than HTTP_POST is sent as GET.
        int method = request.getRequestType() == HttpRequestGeneric.RequestType.HTTP_POST ? Request.Method.POST : Request.Method.GET;
        GrabStringRequest stringRequest = new GrabStringRequest(method, url,
                response -> finish(url, response, null),
                error -> finish(url, errorBody(error), error)) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // A null body sends none; otherwise the text is encoded as UTF-8, the same charset
                // errorBody decodes with.
                return request.getBody() == null ? null : request.getBody().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return new CursusHttpRequestGenericAdapter(request).getContentType();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = request.getHeaderParams();
                // A null header map is replaced with an empty one.
                return headers == null ? new HashMap<>() : headers;
            }
        };
        // The timeout is in milliseconds and comes from the request. With zero retries a timed-out
        // call is not resent, so the backoff multiplier has no effect.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(request.getTimeout(), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Caching is off, so each call goes to the network rather than to a stored answer.
        stringRequest.setShouldCache(false);
        Grab.getInstance().addToRequestQueue(stringRequest);
    }

    private static String errorBody(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Failures without a server answer, such as a timeout or no connection, carry no
        // networkResponse, so there is no body to pass on.
        if (response == null || response.data == null) {
            return null;
        }
        return new String(response.data, StandardCharsets.UTF_8);
    }

    /** Runs on the main thread with the text of the answer, or the error that ended the call. */
    private void finish(String url, String responseString, Exception error) {
        T parsed = null;
        // Only successful answers are parsed; on error parsed stays null, and responseString holds
        // the error body if there was one.
        if (error == null) {
            try {
                if (responseClass == JSONArray.class) {
                    parsed = responseClass.cast(new JSONArray(responseString));
                } else if (responseClass == JSONObject.class) {
                    parsed = responseClass.cast(new JSONObject(responseString));
                } else {
                    // For any other class the text is cast directly, so responseClass must be
                    // String or a supertype; any other type throws ClassCastException, which is
                    // caught below.
                    parsed = responseClass.cast(responseString);
                }
            } catch (Exception parseError) {
                // Text that doesn't parse, for example an empty string when JSONObject is
                // requested, turns a successful call into an error result.
                error = parseError;
            }
        }
        URL invokedUrl = null;
        try {
            // A malformed URL only leaves invokedUrl null; it doesn't fail the call.
            invokedUrl = new URL(url);
        } catch (MalformedURLException ignored) {
        }
        final HttpGenericResponse<T> result = new HttpGenericResponse<>(parsed, invokedUrl, responseString, error);

        if (progressDialog != null) {
            // CursusActivityBase dismisses through sendDialogDismiss. Otherwise the fragment is
            // dismissed directly, allowing state loss, and only once its dialog exists.
            if (activity instanceof CursusActivityBase) {
                ((CursusActivityBase) activity).sendDialogDismiss(progressDialog);
            } else if (progressDialog.getDialog() != null) {
                progressDialog.dismissAllowingStateLoss();
            }
        }
        // The alert appears only on a running CursusActivityBase, and finishOnError is passed on
        // to alertMessage.
        if (error != null && showErrorAlert && activity instanceof CursusActivityBase && !activity.isFinishing()) {
            ((CursusActivityBase) activity).alertMessage(activity.getString(AppResources.string.common_webserivce_error_generic), finishOnError);
        }
        if (!StringHelpers.isNullOrEmpty(intentAction)) {
            // The application context stands in when there is no activity.
            Context context = activity != null ? activity : Grab.getApplicationContext();
            Intent intent = new Intent(intentAction);
            intent.putExtra(EXTRA_RESPONSE, responseString);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        // The procedure runs last, after dismissal, alert and broadcast.
        if (procedure == null) {
            return;
        }
        // CursusActivityBase routes the callback through sendWSCallback; other activities get it
        // run here directly.
        if (activity instanceof CursusActivityBase) {
            ((CursusActivityBase) activity).sendWSCallback(procedure, result);
        } else {
            procedure.execute(result);
        }
    }
}
