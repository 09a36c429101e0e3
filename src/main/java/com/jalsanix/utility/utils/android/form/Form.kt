/*
 * Base for a form built from entries, which subclasses supply along with a scope. validate() runs
 * validateInput through a SerialJob and treats a null result as invalid.
 */
package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.coroutines.SerialJob
import com.jalsanix.utility.utils.extensions.stateIn
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

abstract class Form {

    private val isValid: StateFlow<Boolean?> by lazy {
        combine(entries.map(FormEntry::result)) {
            it.all { valid -> valid == true }
        }.stateIn(coroutineScope, null)
    }

    protected abstract val entries: ImmutableList<FormEntry>
    protected abstract val coroutineScope: CoroutineScope

    private val serialJob = SerialJob()

    suspend fun validate(): Boolean = serialJob.runSerially { validateInput() } ?: false

    protected open suspend fun validateInput(): Boolean {
        var result = true
        // forEach rather than all(), so every entry is validated and shows its result even after
        // one fails.
        entries.forEach { entry ->
            if (!entry.validate()) result = false
        }
        return result
    }
}
