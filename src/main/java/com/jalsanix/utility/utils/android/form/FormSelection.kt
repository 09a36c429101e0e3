package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.android.form.model.FormEntryValidation
import com.jalsanix.utility.utils.android.form.model.ValidationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a choice in a form with observable result information. Depending on whether [required] is set, this will either count a "result" as truthy (TRUE = selected) or always truthy (useful for "optional" boolean form fields)
 * @param coroutineScope The coroutine scope used for observing the field's entered value, for the [required] variant, to trigger validation
 * @param initialValue if set, this value will be set on creation and handled as new input on first access of [valueFlow]
 */
class FormSelection(
        coroutineScope: CoroutineScope,
        initialValue: Boolean? = null,
        private val required: Boolean = true
) : SingleValueFormEntry<Boolean?, Unit>(coroutineScope, arrayOf(
        FormEntryValidation<Boolean?, Unit?> {
            /**
             * A null value counts as not selected. When not required, every value passes, null
             * included.
             */
            ValidationResult.fromBoolean(if (required) it == true else true)
        }
), initialValue) {

    // When not required, the result is always true whatever the value. Otherwise the base result
    // is used.
    private val validFlow = if(required) { super.result } else { MutableStateFlow(true) }
    override val result: StateFlow<Boolean?>
        get() = validFlow
}
