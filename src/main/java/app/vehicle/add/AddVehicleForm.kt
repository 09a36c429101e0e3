/*
 * Groups the add-vehicle inputs into a Form tied to the given coroutine scope: a description
 * field, a license plate field of confirmed-field type, and a save-as-default selection.
 */
package app.vehicle.add

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.jalsanix.utility.utils.android.form.ConfirmedFormField
import com.jalsanix.utility.utils.android.form.Form
import com.jalsanix.utility.utils.android.form.FormEntry
import com.jalsanix.utility.utils.android.form.FormField
import com.jalsanix.utility.utils.android.form.FormSelection
import kotlinx.coroutines.CoroutineScope

data class AddVehicleForm(
    override val coroutineScope: CoroutineScope,
    val description: FormField<String>,
    val licensePlate: ConfirmedFormField<String>,
    val saveAsDefault: FormSelection
) : Form() {
    /**
     * The list is rebuilt on every read, always in the order description, license plate,
     * save-as-default.
     */
    override val entries: ImmutableList<FormEntry>
        get() = listOf(description, licensePlate, saveAsDefault).toImmutableList()
}
