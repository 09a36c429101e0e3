package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.android.extensions.launchWithContext
import com.jalsanix.utility.utils.coroutines.LatestResultJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * FormEntry
 * An entry in a form
 * Adding all entries in Form.entries will make Form.isValid automatically perform correctly
 */
abstract class FormEntry(protected open val coroutineScope: CoroutineScope) {

    private val validationJob = LatestResultJob<Boolean>()

    /**
     * Null means never validated or cleared, and Form treats that as invalid.
     */
    private val resultState = MutableStateFlow<Boolean?>(null)
    open val result: StateFlow<Boolean?>
        get() = resultState.asStateFlow()

    protected abstract suspend fun validateInput(): Boolean

    /**
     * Validation runs in coroutineScope without waiting, and its outcome appears only through
     * result.
     */
    fun launchValidation() = coroutineScope.launchWithContext {
        validate()
    }

    /**
     * Resets to null, so Form stays invalid until this entry validates again.
     */
    protected fun clearResult() {
        resultState.value = null
    }

    /**
     * Validate the contents of this form entry
     *
     * @return [Boolean] containing if the contents are valid
     */
    suspend fun validate() = validationJob.run {
        // The state is updated only after validateInput returns.
        validateInput().also {
            resultState.value = it
        }
    }
}
