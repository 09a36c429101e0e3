package extensions

import android.view.View
import androidx.annotation.StringRes
import ui.extensions.showSnackbarRes

/**
 * Shows the message [messageId] in a snackbar on [view], above [anchor] when given.
 */
fun showSnackbar(view: View, @StringRes messageId: Int, anchor: View? = null) =
    view.showSnackbarRes(messageId, anchor)
