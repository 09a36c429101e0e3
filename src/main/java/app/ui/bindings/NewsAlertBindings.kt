/*
 * Sets an alert's rounded background: red for emergency information and orange for warnings.
 */
package app.ui.bindings

import androidx.constraintlayout.widget.ConstraintLayout
import com.selnolin.R
import com.selnolin.alert.model.NewsAlertType

fun ConstraintLayout.setAlertBackground(alertType: NewsAlertType?) {
    // A null type leaves the current background unchanged.
    alertType?.let {
        when (alertType) {
            NewsAlertType.EmergencyInformation -> setBackgroundResource(R.drawable.red_curve)
            NewsAlertType.Warning -> setBackgroundResource(R.drawable.orange_curve)
        }
    }
}
