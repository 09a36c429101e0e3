/*
 * Lets subclasses provide expandable list data and views through the llFaultTolerant methods. Each
 * BaseExpandableListAdapter override delegates to its counterpart with the same arguments. In
 * every callback the group position arrives first, named buildingListPosition (buildingName in the
 * selectable pair), and the child position second, as levelListPosition. Because every failure is
 * rethrown, the list still sees the exception, unlike the listener wrappers in this package, which
 * only log it.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

// Fault tolerant way to process adapters as a drop in replacement.
// All these abstract methods are overridden by the concrete child classes.
// Each adapter callback logs any failure of its llFaultTolerant counterpart and then rethrows it.
abstract class LLFaultTolerantExpandableListAdapter : BaseExpandableListAdapter() {
    /**
     * May return null; getChild passes the value through unchanged.
     */
    abstract fun llFaultTolerantGetChild(
        buildingListPosition: Int,
        levelListPosition: Int
    ): Any?

    abstract fun llFaultTolerantGetChildId(buildingListPosition: Int, levelListPosition: Int): Long
    /**
     * parent is nullable here, though getChildView always passes on the non-null parent it
     * receives.
     */
    abstract fun llFaultTolerantGetChildView(
        buildingListPosition: Int,
        levelListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View

    abstract fun llFaultTolerantGetChildrenCount(buildingListPosition: Int): Int
    /**
     * May return null; getGroup returns it as is.
     */
    abstract fun llFaultTolerantGetGroup(buildingListPosition: Int): Any?
    abstract fun llFaultTolerantGetGroupCount(): Int
    abstract fun llFaultTolerantGetGroupId(buildingListPosition: Int): Long
    abstract fun llFaultTolerantGetGroupView(
        buildingListPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View

    /**
     * The result becomes hasStableIds, which tells the list whether the IDs from getGroupId and
     * getChildId stay fixed for the same item.
     */
    abstract fun llFaultTolerantHasStableIds(): Boolean

    /**
     * An expression body over try/catch, so the return type is inferred from the abstract method
     * as Any?; the catch branch never yields a value because it always throws.
     */
    override fun getChild(buildingListPosition: Int, levelListPosition: Int)=
        try {
                llFaultTolerantGetChild(buildingListPosition, levelListPosition)
        } catch (t: Throwable) {
            llLogFailure(t)
            // Rethrowing the same Throwable keeps its type and stack trace, so the failure is
            // logged once here and the caller still receives it.
            throw t
        }

    override fun getChildId(buildingListPosition: Int, levelListPosition: Int) =
        try {
                llFaultTolerantGetChildId(buildingListPosition, levelListPosition)
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

    override fun getChildView(
        buildingListPosition: Int,
        levelListPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ) =
        try {
                llFaultTolerantGetChildView(
                    buildingListPosition,
                    levelListPosition,
                    isLastChild,
                    convertView,
                    parent
                )
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

    /**
     * A failing child count is logged and then rethrown; no fallback count such as 0 is
     * substituted.
     */
    override fun getChildrenCount(buildingListPosition: Int) =
        try {
                llFaultTolerantGetChildrenCount(buildingListPosition)
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

    override fun getGroup(buildingListPosition: Int)=
        try {
                llFaultTolerantGetGroup(buildingListPosition)
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

    override fun getGroupCount() =
        try {
                llFaultTolerantGetGroupCount()
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

    override fun getGroupId(buildingListPosition: Int) =
        try {
                llFaultTolerantGetGroupId(buildingListPosition)
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

    override fun getGroupView(
        buildingListPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ) =
        try {
                llFaultTolerantGetGroupView(buildingListPosition, isExpanded, convertView, parent)
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

    override fun hasStableIds() =
        try {
                llFaultTolerantHasStableIds()
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

    /**
     * The first argument is the group position, as in isChildSelectable; only this pair names it
     * buildingName.
     */
    abstract fun llFaultTolerantIsChildSelectable(
        buildingName: Int,
        levelListPosition: Int
    ) : Boolean

    override fun isChildSelectable(buildingName: Int, levelListPosition: Int) =
        try {
                llFaultTolerantIsChildSelectable(buildingName, levelListPosition)
        } catch (t: Throwable) {
            llLogFailure(t)
            throw t
        }

}
