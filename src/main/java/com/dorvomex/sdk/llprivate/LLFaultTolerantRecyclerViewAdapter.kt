/*
 * Adapter base that routes RecyclerView callbacks to abstract hooks and logs their failures.
 * Binding and counting failures are swallowed after logging, while creation failures are logged
 * and then rethrown. The item count defaults to the size of dataItems, which updateDataItems
 * replaces as a whole before notifying.
 */
package com.dorvomex.sdk.llprivate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * This implements a generic fault tolerant RecyclerView.Adapter.
 */
abstract class LLFaultTolerantRecyclerViewAdapter<T, V>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        runCatching {
            // The cast to T is unchecked because of type erasure, so a holder of the wrong type
            // fails only inside the hook, where the failure is caught and logged.
            llFaultTolerantOnBindViewHolder(holder as T, position)
        }.onFailure {
            llLogFailure(it)
        }
    }

    abstract fun llFaultTolerantOnBindViewHolder(holder: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        try {
            return llFaultTolerantOnCreateViewHolder(parent, viewType)
        } catch(t: Throwable) {
            llLogFailure(t)
            // Rethrown because the method must return a holder, and none exists.
            throw t
        }
    }

    abstract fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    var dataItems = ArrayList<V>()

    override fun getItemCount(): Int {
        return runCatching {
            llFaultTolerantGetItemCount()
        }.getOrElse {
            llLogFailure(it)
            -123456789
        }
    }

    open fun llFaultTolerantGetItemCount(): Int {
        return dataItems.size
    }

    fun updateDataItems(newDataItems: List<V>) {
        dataItems.clear()
        dataItems.addAll(newDataItems)
        notifyDataSetChanged()
    }

}
