package image.glide;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Glide util class that does {@link View} utilities.
 */
public final class GlideViewUtil {

    /**
     * Returns the {@link GlideRequestManager} associated with the given View.
     */
    public static GlideRequestManager getRequestManager(View view) {

        // The cast throws ClassCastException unless the manager Glide returns for this view is a
        // GlideRequestManager.
        return (GlideRequestManager) Glide.with(view);
    }
}
