/*
 * Inflates the prompt layout, fills in the header, the message and both button labels, and wraps
 * the view in a cancelable AlertDialog that showDialog and dismiss act on. Both buttons are tinted
 * with the Grab highlighted text colour when one is set.
 */
package com.welsanix.sky.grabsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A two-button question in the SDK's alert layout: title, message, a left and a right button.
 */
public class YesNoPromptDialog {

    public final AlertDialog alertDialog;
    public final StyledTextView leftButton;
    public final StyledTextView rightButton;

    public YesNoPromptDialog(Context context, String title, String message, String leftButtonText, String rightButtonText) {
        View layout = LayoutInflater.from(context).inflate(AppResources.layout.post_webservice_alert_prompt, null);
        StyledTextView header = layout.findViewById(AppResources.id.alertHeader);
        StyledTextView text = layout.findViewById(AppResources.id.alertText);
        leftButton = layout.findViewById(AppResources.id.cancelConfirmation);
        rightButton = layout.findViewById(AppResources.id.okayConfirmation);
        header.setText(title);
        text.setText(message);
        leftButton.setText(leftButtonText);
        // Only the left button's visibility is set here; the right one keeps whatever the layout
        // gives it.
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setText(rightButtonText);
        // A colour of 0 counts as unset, so the layout's own button colours stay.
        if (Grab.getGrabStyles() != null && Grab.getGrabStyles().getGrabHighlightedTextColor() != 0) {
            leftButton.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
            rightButton.setTextColor(Grab.getGrabStyles().getGrabHighlightedTextColor());
        }
        // Being cancelable, the dialog can also be closed with the back key, without either
        // button.
        alertDialog = new AlertDialog.Builder(context).setView(layout).setCancelable(true).create();
        // Both buttons dismiss by default. The setters replace these listeners, so a custom
        // listener must call dismiss itself if the dialog should close.
        leftButton.setOnClickListener(v -> dismiss());
        rightButton.setOnClickListener(v -> dismiss());
    }

    public void setLeftButtonOnClickListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void showDialog() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}
