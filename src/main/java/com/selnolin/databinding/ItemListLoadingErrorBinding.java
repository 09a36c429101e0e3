/*
 * Holds direct references to the four views of the list loading error layout: an icon, a retry
 * button, a title and a body text. inflate adds the layout to a given parent and binds from that
 * parent. bind looks up each child by id and, if one is absent, fails with that id's resource
 * name. Nothing is bound from data here; callers set the views themselves.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnolin.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListLoadingErrorBinding implements ViewBinding {

    /**
     * The view that bind was called on. After inflate this is the parent, not the inflated layout.
     */
    private final View root;

    @NonNull
    public final ImageView listLoadingErrorIcon;
    @NonNull
    public final MaterialButton listLoadingErrorRetry;
    @NonNull
    public final TextView listLoadingErrorTitle;
    @NonNull
    public final TextView listLoadingErrorBody;

    private ItemListLoadingErrorBinding(@NonNull View root, @NonNull ImageView errorImage,
        @NonNull MaterialButton retryButton, @NonNull TextView titleText,
        @NonNull TextView messageText) {
        this.root = root;
        this.listLoadingErrorIcon = errorImage;
        this.listLoadingErrorRetry = retryButton;
        this.listLoadingErrorTitle = titleText;
        this.listLoadingErrorBody = messageText;
    }

    @NonNull
    public static ItemListLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // A null parent is rejected with a NullPointerException naming it, because this method
        // always attaches the layout to the parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.item_list_loading_error, parent);
        // Binds from the parent, so the lookups search under the parent and getRoot returns the
        // parent.
        return bind(parent);
    }

    @NonNull
    public static ItemListLoadingErrorBinding bind(@NonNull View rootView) {
        // The id of the first missing child is kept for the error message.
        int id;
        // Any failed lookup breaks out of the labeled block to the shared error, so reaching the
        // return means all four views were found.
        missingId: {
            id = R.id.error_image;
            ImageView errorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.retry_button;
            MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ItemListLoadingErrorBinding(rootView, errorImage, retryButton, titleText,
                messageText);
        }
        // Converts the id of the first missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
