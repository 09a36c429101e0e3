package app.vehicle.add

import Mh.a_2
import Mh.c_2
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
     * Rebuilt on each read from the three fields, always in this order: description, licence
     * plate, default selection.
     */
    override val entries: c_2<FormEntry>
        get() = a_2.i(listOf(description, licensePlate, saveAsDefault))
}
