/*
 * TextWatcher whose three callbacks each invoke an optional lambda and log any failure. Passing
 * null for a lambda makes that callback do nothing.
 */
package com.dorvomex.sdk.llprivate

import android.text.Editable
import android.text.TextWatcher

class LLFaultTolerantTextWatcher(
    private val llFaultTolerantAfterTextChanged: ((st: Editable?) -> Unit)?,
    private val llFaultTolerantBeforeTextChanged: ((st: CharSequence?, start: Int, count: Int, after: Int) -> Unit)?,
    private val llFaultTolerantOnTextChanged: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)?
): TextWatcher {

    override fun afterTextChanged(st: Editable?) {
        runCatching {
            // With a null handler the safe call yields null, so runCatching succeeds and nothing
            // is logged.
            llFaultTolerantAfterTextChanged?.invoke(st)
        }.onFailure {
            llLogFailure(it)
        }
    }

    /**
     * By the TextWatcher contract, count characters from start are about to be replaced by after
     * new ones; all values pass through unchanged.
     */
    override fun beforeTextChanged(st: CharSequence?, start: Int, count: Int, after: Int) {
        runCatching {
            llFaultTolerantBeforeTextChanged?.invoke(st, start, count, after)
        }.onFailure {
            llLogFailure(it)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        runCatching {
            llFaultTolerantOnTextChanged?.invoke(s, start, before, count)
        }.onFailure {
            llLogFailure(it)
        }
    }

}
