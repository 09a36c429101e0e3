/*
 * Sets a MaterialToolbar's navigation icon and matching content description from one flag. True
 * gives the close icon and close label; false or null gives the back chevron and back label.
 */
@file:JvmName("ToolbarExtensionsKt")

package ui.extensions2

import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.selnolin.R

@BindingAdapter(value = ["overlayNavigation"])
fun MaterialToolbar.setOverlayNavigation(overlayScreen: Boolean?) {
    val navigationRes = if (overlayScreen == true) {
        R.drawable.ic_close
    } else {
        R.drawable.ic_chevron_back
    }

    val contentDescription = if (overlayScreen == true) {
        R.string.label_close
    } else {
        R.string.label_back
    }

    setNavigationIcon(navigationRes)
    setNavigationContentDescription(contentDescription)
}
