/*
 * Shared base for the SDK's activities. It locks portrait orientation and registers itself with
 * the Grab singleton as the current activity while resumed, clearing that in onPause and
 * onDestroy. It applies the configured Grab styles to the status bar, toolbar, back icon and an
 * optional bottom navigation bar. Background results reach the UI through the instance handler:
 * sendWSCallback and sendDialogDismiss post messages tagged by arg1, and processMessage runs or
 * dismisses them. The handler is paused in onPause, then given this activity and resumed in
 * onResume. Static helpers raise progress dialogs, read the start bundle and gzip-serialize
 * strings, and alertMessage shows a styled one-button dialog.
 */
package com.welsanix.sky.grabsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public abstract class CursusActivityBase extends AppCompatActivity {
    /**
     * The three arg1 codes read by ActivityPauseHandler.processMessage; code 3 has no case there,
     * so a message carrying it falls to default and is dropped.
     */
    public final static int HANDLER_MSG_HANDLE_WS_CALLBACK = 1;
    public final static int HANDLER_MSG_DISMISS_PROG_DLG = 2;
    public final static int HANDLER_MSG_DISMISS_ACT_IND = 3;
    /**
     * Static handler that expects msg.obj to be an Object array: element 0 is cast to Procedure
     * and element 1 is passed to its execute, so any other payload shape throws ClassCastException
     * or ArrayIndexOutOfBoundsException.
     */
    public static final Handler _handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object []objs = (Object[])msg.obj;
            Procedure p = (Procedure)objs[0];
            p.execute(objs[1]);
        }
    };
    /**
     * Set by subclasses; onResume styles it only when it is non-null.
     */
    public Toolbar toolbar;


    /**
     * Remembered from setupBottomNavigation so onResume can keep the my-orders button hidden when
     * the caller asked for that.
     */
    public boolean showMyOrders = true;

    public View bottomNavigationView;
    /**
     * Read at the start of onCreate, so a subclass must set it before super.onCreate runs to skip
     * the portrait lock.
     */
    public boolean bypassOrientationSet = false;

    public static class ActivityPauseHandler extends PauseHandler {
        public CursusActivityBase activity;
        @Override
        public final void processMessage(Message msg) {
            // Dispatches on arg1, and each case checks the payload type first, so a mismatched obj
            // is ignored rather than thrown.
            switch(msg.arg1) {
                case HANDLER_MSG_HANDLE_WS_CALLBACK:
                    if (msg.obj instanceof Runnable)
                        ((Runnable)msg.obj).run();
                    break;
                case HANDLER_MSG_DISMISS_PROG_DLG:
                    if (msg.obj instanceof CustomProgressDialogFragment)
                        ((CustomProgressDialogFragment)msg.obj).dismiss();
                    break;
                default:
                    break;
            }
        }
        @Override
        public final boolean storeMessage(Message message) {
            return true;
        }
        public final void setActivity(CursusActivityBase activity) {
            this.activity = activity;
        }
    }
    /**
     * One handler per activity instance; onResume attaches this activity and resumes it, onPause
     * pauses it, and onDestroy detaches the activity.
     */
    public ActivityPauseHandler handler = new ActivityPauseHandler();


    public void sendWSCallback(final Procedure proc, final HttpGenericResponse result) {

        // Wrapping the call in a Runnable lets processMessage run it without knowing the result
        // type; a null proc still posts a message, which then does nothing.
        Runnable runIt = new Runnable() {
            @Override
            public void run() {
                if (proc != null)
                    proc.execute(result);
            }
        };
        // obtainMessage takes a pooled Message bound to this handler, and arg1 selects the case in
        // processMessage.
        Message msg = handler.obtainMessage();
        msg.arg1 = HANDLER_MSG_HANDLE_WS_CALLBACK;
        msg.obj = runIt;
        handler.sendMessage(msg);
    }

    public void sendDialogDismiss(CustomProgressDialogFragment frag) {

        Message msg = handler.obtainMessage();
        msg.arg1 = HANDLER_MSG_DISMISS_PROG_DLG;
        msg.obj = frag;
        handler.sendMessage(msg);
    }

    public static CustomProgressDialogFragment raiseWorkingDialog(FragmentActivity act, boolean cancellable,
                                                                     final CustomProgressDialogFragment.DialogCancelListener listener,
                                                                     String cancel_tag, boolean isCancelMessage, boolean isShowWebView) {
        // Shortest overload: -1 for both string ids, empty default and toast texts, and false for
        // evoucher and isVchPayment.
        return raiseWorkingDialog(act, cancellable, listener, cancel_tag, isCancelMessage, -1, -1, "", "", false,isShowWebView, false);
    }

    public static CustomProgressDialogFragment raiseWorkingDialog(FragmentActivity act, boolean cancellable,
                                                                     final CustomProgressDialogFragment.DialogCancelListener listener,
                                                                     String cancel_tag, boolean isCancelMessage, int progress_title_string_id, int default_text_string_id, String defaultText, boolean isShowWebView) {
        // Same as the full overload with empty toast text and evoucher and isVchPayment false.
        return raiseWorkingDialog(act, cancellable, listener, cancel_tag, isCancelMessage, progress_title_string_id, default_text_string_id, defaultText,"",false,isShowWebView,false);
    }

    public static CustomProgressDialogFragment raiseWorkingDialog(FragmentActivity act, boolean cancellable,
                                                                     final CustomProgressDialogFragment.DialogCancelListener listener,
                                                                     String cancel_tag, boolean isCancelMessage, int progress_title_string_id, int default_text_string_id,
                                                                     String defaultText, CharSequence toastEnabledText, boolean evoucher, boolean isShowWebView, boolean isVchPayment) {
        CustomProgressDialogFragment frag = CustomProgressDialogFragment.getInstance(cancellable, isCancelMessage, progress_title_string_id, default_text_string_id,
                                                                                    defaultText, toastEnabledText, evoucher,isShowWebView,isVchPayment);
        if (listener != null)
            frag.setDialogCancelledListener(listener);
        // setCancelable mirrors the cancellable flag given to getInstance, so back presses and
        // outside touches follow it too.
        frag.setCancelable(cancellable);
        // Shown under the fixed tag "dialog" in the activity's fragment manager; the cancel tag is
        // set after show, and the returned fragment can be passed to sendDialogDismiss.
        frag.show(act.getSupportFragmentManager(), "dialog");
        frag.setCancelRequestTag(cancel_tag);
        return frag;
    }

    public void alertMessage(String message) {
        alertMessage(message, false);
    }

    public void alertMessage(String message, boolean finishAfterAlertDismissed) {
        // An empty title makes the three-argument alertMessage fall back to Grab.getAlertTitle().
        alertMessage(message, "", finishAfterAlertDismissed);
    }

    public void goToMainMenu(View view) {
        goToMainMenu(view, null);
    }
    public Bundle initializeBundle(Bundle savedInstanceState) {
        return initializeBundle(savedInstanceState,this);
    }

    public static Bundle initializeBundle(Bundle savedInstanceState,Activity act) {
        // A saved state wins; only on a fresh start are the launching intent's extras used, and
        // those may be null when the intent carries none.
        if (savedInstanceState == null)
            savedInstanceState = act.getIntent().getExtras();
        return savedInstanceState;
    }

    /**
     * Serializes the String with Java object serialization inside a gzip stream; decompressBytes
     * reverses it.
     */
    public static byte [] compressString (String s){
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(baos);
            ObjectOutputStream oos = new ObjectOutputStream(gos);
            oos.writeObject(s);
            // Closing the object stream also closes the gzip stream, which writes its trailer;
            // reading baos before this would give an incomplete archive. Any IOException yields an
            // empty array.
            oos.close();
            return baos.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /**
     * Expects bytes in compressString's format; truncated, empty or non-gzip input raises
     * IOException and returns an empty string, as does a ClassNotFoundException.
     */
    public static String decompressBytes (byte [] bytes){
        try{
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            GZIPInputStream gis = new GZIPInputStream(bais);
            ObjectInputStream ois = new ObjectInputStream(gis);
            String s = (String)ois.readObject();
            ois.close();
            return s;
        } catch (ClassNotFoundException e) {
            return "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Only clears the registered current activity if it is this one, so a newer activity that
     * already registered itself is left in place.
     */
    private void clearReferences(){
        if (Grab.getInstance() != null){
            AppCompatActivity currActivity = Grab.getInstance().getCurrentActivity();
            if (currActivity != null && currActivity.equals(this)){
                Grab.getInstance().setCurrentActivity(null);
            }
        }
    }

    public void goToMainMenu(View v, Bundle extras) {
        Intent returnToHomeIntent = new Intent(this, Grab.getShoppingActivityStartClass());
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the start class, removing every
        // activity above it in the task and delivering the intent to its onNewIntent instead of
        // recreating it.
        returnToHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null)
            returnToHomeIntent.putExtras(extras);
        startActivity(returnToHomeIntent);
    }

    public void setupBottomNavigation(View newBottomNavigationView){
        setupBottomNavigation(newBottomNavigationView, true);
    }
    /**
     * Stores the view and flag for onResume, then shows the bar and styles its two buttons only
     * when Grab.getShowLeaveGrabNavigation() is true; otherwise the bar is hidden. A null view is
     * stored and nothing else happens.
     */
    public void setupBottomNavigation(View newBottomNavigationView, boolean showMyOrders){
        bottomNavigationView = newBottomNavigationView;
        this.showMyOrders = showMyOrders;
        if (bottomNavigationView != null){
            bottomNavigationView.setVisibility(View.VISIBLE);
            if (Grab.getShowLeaveGrabNavigation()){
                AppCompatButton btnLeaveGrab = bottomNavigationView.findViewById(AppResources.id.partner_nav_leave_grab_btn);
                AppCompatButton btnMyOrders = bottomNavigationView.findViewById(AppResources.id.partner_nav_my_orders_btn);
                // A style color of 0 means none was configured, so the layout's own colors stay;
                // the same zero test recurs for the other style colors here.
                if (Grab.getGrabStyles().getBottomNavigationButtonColor() != 0){
                    ((View)bottomNavigationView).setBackgroundColor(Grab.getGrabStyles().getBottomNavigationButtonColor());
                    btnLeaveGrab.setBackgroundColor(Grab.getGrabStyles().getBottomNavigationButtonColor());
                    btnMyOrders.setBackgroundColor(Grab.getGrabStyles().getBottomNavigationButtonColor());
                    Utils.getButtonBackgroundWithStates(Grab.getGrabStyles().getBottomNavigationButtonColor()
                            , Grab.getGrabStyles().getBottomNavigationButtonColor()
                            , Utils.getPressedColor(Grab.getGrabStyles().getBottomNavigationButtonColor())
                            , Utils.getPressedColor(Grab.getGrabStyles().getBottomNavigationButtonColor()), 0, 0);
                }
                if (Grab.getGrabStyles().getBottomNavigationTextColor() != 0){
                    btnLeaveGrab.setTextColor(Grab.getGrabStyles().getBottomNavigationTextColor());
                    btnMyOrders.setTextColor(Grab.getGrabStyles().getBottomNavigationTextColor());
                }

                if (!StringHelpers.isNullOrEmpty(Grab.getNavigationBackToPartnerText()))
                    btnLeaveGrab.setText(Grab.getNavigationBackToPartnerText());
                btnLeaveGrab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle extras = new Bundle();
                        // Leaving returns to the start class with FINISH_AFTER_LAUNCH set, for
                        // that activity to read.
                        extras.putBoolean("FINISH_AFTER_LAUNCH", true);
                        goToMainMenu(null, extras);
                    }
                });
                btnMyOrders.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Grab.startGrabLocalOrderHistory(false, true);
                    }
                });
                // Only hides here; onResume decides visibility again from this flag and whether
                // local order history exists.
                if (!this.showMyOrders){
                    btnMyOrders.setVisibility(View.GONE);
                }
            }else {
                bottomNavigationView.setVisibility(View.GONE);
            }
        }
    }
    public SpannableString getActionBarTitleWithCustomFont(String currentTitle) {
        SpannableString s = new SpannableString(currentTitle);
        // Spans the whole title with the cached "medium" typeface; if the cache has none, the
        // title is returned unstyled.
        Typeface tf = FontCache.get("medium");
        if (tf != null)
            s.setSpan(new CustomTypeFaceSpan(tf), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public Drawable getTintedBackButton() {
        Resources res = this.getResources();
        Drawable tintedDrawable = res.getDrawable(AppResources.drawable.icon_toolbar_back);
        if (Grab.getGrabStyles().getNavigationControllerTextColor() != 0){
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource drawable.
            tintedDrawable = tintedDrawable.mutate();
            tintedDrawable.setColorFilter(Grab.getGrabStyles().getNavigationControllerTextColor(), PorterDuff.Mode.SRC_IN);
        }
        return tintedDrawable;
    }

    public boolean isBypassOrientationSet() {
        return bypassOrientationSet;
    }

    public void setBypassOrientationSet(boolean bypassOrientationSet) {
        this.bypassOrientationSet = bypassOrientationSet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate; a subclass opts out by calling
        // setBypassOrientationSet(true) before this runs.
        if (!isBypassOrientationSet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        if (Grab.getInstance() != null){
            Grab.getInstance().setCurrentActivity(this);
            if (Grab.getOnGrabScreenLoadedListener() != null){
                // The listener gets a JSON object with the concrete subclass's full class name
                // under "screenName".
                JSONObject obj = new JSONObject();
                try{
                    obj.put("screenName", this.getClass().getName());
                }catch(Exception ex){

                }
                Grab.getOnGrabScreenLoadedListener().onGrabScreenLoaded(obj);
            }
        }else{
            //we got started outside of our sdk ui, go back to the stored start activity.
            if (this.getClass() == CursusHomeActivity.class){
                // Only the home activity relaunches the start class whose name is stored in shared
                // preferences; an empty or unknown name fails Class.forName and nothing is
                // launched.
                SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon(getApplicationContext());
                String className = prefs.getString(SharedPreferencesKeys.grabStartActivityClassName, "");
                Class cls = null;
                try{
                    cls = Class.forName(className);
                }catch(ClassNotFoundException nfe){

                }
                if (cls != null){
                    Intent intent = new Intent(getApplicationContext(), cls);
                    startActivity(intent);
                }
            }
            // Every activity reaching this branch finishes, home activity included, after
            // super.onCreate has already run.
            this.finish();
        }
    }


    @Override
    public void onDestroy() {
        clearReferences();
        super.onDestroy();
        // Detaching after super.onDestroy drops the handler's reference to this activity.
        handler.setActivity(null);
    }

    @Override
    public void onPause() {
        clearReferences();
        super.onPause();
        // Paused after clearing the current-activity reference; onResume resumes it only after
        // setActivity(this).
        handler.pause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super is not called, so no instance state is saved
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume, undoing clearReferences from the last onPause.
        if (Grab.getInstance() != null)
            Grab.getInstance().setCurrentActivity(this);
        if(Grab.getGrabStyles().getNavigationControllerBackgroundColor() != 0){
            // The status bar takes the navigation background passed through Utils.getPressedColor;
            // without that style, the primaryColor_green resource goes through the same function.
            getWindow().setStatusBarColor(Utils.getPressedColor(Grab.getGrabStyles().getNavigationControllerBackgroundColor()));
            if (toolbar != null){
                if (Grab.getGrabStyles().getNavigationControllerTextColor() != 0)
                    toolbar.setTitleTextColor(Grab.getGrabStyles().getNavigationControllerTextColor());
                // The toolbar background is built by Utils from the navigation background color
                // and the bottom-line color.
                Drawable back = Utils.getBackgroundDrawableWithBottomLine(Grab.getGrabStyles().getNavigationControllerBackgroundColor(),
                        Grab.getGrabStyles().getGrabNavigationBarBottomLineColor(), this);
                toolbar.setBackground(back);
            }
        }else{
            getWindow().setStatusBarColor(Utils.getPressedColor(getResources().getColor(AppResources.color.primaryColor_green)));
        }
        if (bottomNavigationView != null){
            AppCompatButton btnLeaveGrab = bottomNavigationView.findViewById(AppResources.id.partner_nav_leave_grab_btn);
            AppCompatButton btnMyOrders = bottomNavigationView.findViewById(AppResources.id.partner_nav_my_orders_btn);
            // The my-orders button shows only when the caller allowed it and the device has local
            // order history; this runs on every resume, so visibility follows order history as it
            // changes.
            if (showMyOrders && Grab.deviceHasGrabOrderHistoryLocal()){
                btnMyOrders.setVisibility(View.VISIBLE);
            }else{
                btnMyOrders.setVisibility(View.GONE);
            }
        }
        // Attached before resume so the activity reference is set when the handler resumes.
        handler.setActivity(this);
        handler.resume();
    }


    /**
     * Builds a one-button alert from the post_webservice_alert_prompt layout: OKAY text, the given
     * or default title, the message, and the highlight color on both confirmation labels.
     */
    public void alertMessage(final String message, final String title, final boolean finishAfterAlertDismissed) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(AppResources.layout.post_webservice_alert_prompt, null);
        final StyledTextView okay_confirmation = dialogView.findViewById(AppResources.id.okayConfirmation);
        final StyledTextView cancel_confirmation = dialogView.findViewById(AppResources.id.cancelConfirmation);
        final StyledTextView tv_alert_header = dialogView.findViewById(AppResources.id.alertHeader);
        final StyledTextView tv_alert_text = dialogView.findViewById(AppResources.id.alertText);

        okay_confirmation.setText("OKAY");
        String titleToSet = "";
        if (title != null && title.length() > 0){
            titleToSet = title;
        }else{
            titleToSet = Grab.getAlertTitle();
        }
        tv_alert_header.setText(titleToSet);
        tv_alert_text.setText(message);
        if (Grab.getGrabStyles().getGrabHighlightedTextColor() != 0){
            okay_confirmation.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            cancel_confirmation.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(dialogView);
        // Cancelable, so back or an outside tap closes the dialog without running the OKAY
        // listener, and finishAfterAlertDismissed then has no effect.
        alert.setCancelable(true);
        final AlertDialog alertDialog = alert.create();
        okay_confirmation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // finish runs after dismiss, so the dialog is gone before the activity closes.
                alertDialog.dismiss();
                if (finishAfterAlertDismissed) {
                    finish();
                }
            }
        });
        alertDialog.show();
    }

}
