package com.selnolin.generic.view

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] on the main thread in the lifecycle scope of the view's lifecycle owner.
 * Returns null, running nothing, when the view has no lifecycle owner.
 */
fun View.runMainLifecycleScope(block: suspend CoroutineScope.() -> Unit): Job? =
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) { block() }
