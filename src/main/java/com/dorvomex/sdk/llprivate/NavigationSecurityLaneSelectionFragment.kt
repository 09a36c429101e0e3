/*
 * Shows a bottom sheet where the user picks one or more security-lane queue subtypes, and passes
 * the choice back to the shared state machine. It reacts to in-progress flags in the parent's
 * LLViewModel state for theming, showing and hiding, and finishes each one by dispatching the
 * matching Finish action. Showing builds a RecyclerView adapter over the venue's security-lane
 * queue type and seeds a working selection from the stored selectedQueueSubtypes. Tapping a row
 * toggles that subtype in a list held by a fragment-scoped view model and restyles the row. Next
 * dispatches the hide action, the new selection and the start of path calculation as one batch.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

internal class NavigationSecurityLaneSelectionFragment: Fragment(), LLUIObserver {

    /**
     * Owned by the parent fragment, so it is the same instance the parent and any sibling using
     * that owner see; requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    private val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView

    private lateinit var llSecurityLaneSelectionHeaderBackground: View
    private lateinit var llSecurityLaneSelectionHeaderInfoTextView: TextView
    private lateinit var llSecurityLaneSelectionHeaderInstructionTextView: TextView
    private lateinit var llSecurityLaneSelectionNextButton: Button
    private lateinit var llQueueSubtypeRecyclerView: RecyclerView

    /**
     * Assigned only in populate(), so initQueueSubtypesSelected and the Next click depend on a
     * show having happened first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var queueType: QueueType

    /**
     * Scoped to this fragment and holds the working selection, which is edited in place until Next
     * publishes it.
     */
    private val navigationSecurityLaneSelectionViewModel: NavigationSecurityLaneSelectionViewModel by viewModels()

    /**
     * Dispatched ahead of the other actions in the Next batch, so the sheet starts hiding before
     * the selection is stored.
     */
    private val fragmentCloseActions: List<LLAction> = listOf(LLAction.HideNavigationSecurityLaneSelectionStart)
    /**
     * Observers are bound to viewLifecycleOwner, so this may only run once the fragment has a
     * view; each observer reacts only to a true flag.
     */
    override fun initUIObservers() {
        llState().isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean>{ isInProgress ->
            if(isInProgress) {
                // Theme is applied before the Finish action, so whatever acts on that action sees
                // a themed view.
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish)
            }
        })

        llState().isShowNavigationSecurityLaneSelectionInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean>{ isInProgress ->
            if(isInProgress) {
                // populate runs before the view is made visible, so the adapter, queueType and
                // seeded selection already exist when the list first shows.
                populate()
                requireView().visibility = View.VISIBLE
                // Expanded on every show, whatever state the sheet was left in by the last hide.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                llViewModel.dispatchAction(LLAction.ShowNavigationSecurityLaneSelectionFinish)
            }
        })

        llState().isHideNavigationSecurityLaneSelectionInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean>{ isInProgress ->
            if(isInProgress) {
                // Hide only changes visibility; the adapter and working selection stay until the
                // next show rebuilds them.
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideNavigationSecurityLaneSelectionFinish)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ll_navigation_security_lane_selection_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            // Starts hidden, and stays hidden until the show flag is observed.
            view.visibility = View.GONE

            // initViewIDs must run first, because initRecyclerView and initNextButton dereference
            // the lateinit views it assigns.
            initViewIDs()
            initBottomSheet()
            initRecyclerView()
            initNextButton()
        }
    }

    /**
     * Builds a new adapter on every show, so row bindings always reflect the current queueType and
     * selection.
     */
    private fun populate() {
        val queueSubtypeRecyclerViewAdapter: LLFaultTolerantRecyclerViewAdapter<RecyclerView.ViewHolder, QueueSubtype> =
            object : LLFaultTolerantRecyclerViewAdapter<RecyclerView.ViewHolder, QueueSubtype>() {
                override fun llFaultTolerantOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val queueSubtype = dataItems[position]

                    val queueSubtypeImageView = holder.itemView.findViewById<ImageView>(R.id.llSecurityLaneQueueSubtypeImageView)
                    val queueSubtypeTextView = holder.itemView.findViewById<TextView>(R.id.llSecurityLaneQueueSubtypeTextView)

                    // Uses the list seeded by initQueueSubtypesSelected, which populate calls
                    // after giving the adapter its items; with an empty list the row keeps its
                    // inflated styling and the Next button state is not touched.
                    if(!navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.isEmpty()) {
                        if (navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.contains(queueSubtype)) {
                            // The subtype is already in the list here, so select adds nothing and
                            // only restyles the row and refreshes Next.
                            selectQueueSubtype(holder.itemView, queueSubtype)
                        } else {
                            unselectQueueSubtype(holder.itemView, queueSubtype)
                        }
                    }

                    // Relies on getDrawableIdIfAvailable agreeing with isDrawableAvailable in
                    // getItemViewType: a drawable means the image layout was inflated, otherwise
                    // the text layout was, and the other view lookup would return null.
                    val drawableId: Int? = QueueSubtype.getDrawableIdIfAvailable(queueSubtype)
                    if(drawableId != null) queueSubtypeImageView.setImageResource(drawableId)
                    else queueSubtypeTextView.text = queueSubtype.displayText
                    // Safe call, because the text-button layout may have no image view.
                    queueSubtypeImageView?.contentDescription = queueSubtype.displayText

                    // One listener is shared by the row and both child views, so a tap anywhere on
                    // the row toggles it, and it restyles this holder's itemView.
                    val queueSubtypeClickListener = LLFaultTolerantClickListener {
                        toggleSelectionOfQueueSubtype(holder.itemView, queueSubtype)
                    }
                    holder.itemView.setOnClickListener(queueSubtypeClickListener)
                    queueSubtypeImageView?.setOnClickListener(queueSubtypeClickListener)
                    queueSubtypeTextView?.setOnClickListener(queueSubtypeClickListener)
                }

                // The view type is the layout resource id itself, which lets onCreateViewHolder
                // inflate viewType directly; for example, a subtype with a drawable gets the
                // imageview_button layout.
                override fun getItemViewType(position: Int) : Int {
                    val queueSubtype = queueSubtypes()[position]
                    val hasDrawableAvailable = QueueSubtype.isDrawableAvailable(queueSubtype)
                    return if(hasDrawableAvailable) {
                        R.layout.ll_security_lane_security_type_imageview_button
                    } else {
                        R.layout.ll_security_lane_security_type_textview_button
                    }
                }

                override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val itemView: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                    // An anonymous holder caches no child views, so each bind looks them up by id
                    // again.
                    return object : RecyclerView.ViewHolder(itemView) {}
                }
            }

        llQueueSubtypeRecyclerView.adapter = queueSubtypeRecyclerViewAdapter

        // Throws if the state has no venue or the venue has no security-lane queue type.
        queueType = queueTypeTypeSecurityLane(llState().venue!!.queueTypes)!!
        queueSubtypeRecyclerViewAdapter.updateDataItems(queueSubtypes())

        initQueueSubtypesSelected()
    }

    private fun initQueueSubtypesSelected() {
        val selectedQueueSubtypes = llState().selectedQueueSubtypes
        // Map.getValue throws NoSuchElementException if the stored selection has no entry for this
        // queue type.
        val queueSubtypes = selectedQueueSubtypes.getValue(queueType)

        // toMutableList makes a new list, so toggling rows leaves llState unchanged until Next
        // dispatches the selection.
        navigationSecurityLaneSelectionViewModel.queueSubtypesSelected = queueSubtypes.toMutableList()
    }

    private fun queueSubtypes(): List<QueueSubtype> {
        return queueType.queueSubtypes
    }

    private fun initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.llSecurityLaneSelectionBottomSheetLayout))

        // The callback gets no listeners here, for either parameter.
        bottomSheetBehavior.addBottomSheetCallback(
            LLFaultTolerantBottomSheetCallback(null, null))

        initializePeekHeightAfterChildHeightsKnown()

        initBottomSheetHeaderViewController()
    }

    private fun initializePeekHeightAfterChildHeightsKnown() {
        // Runs 50 ms later on the main thread so that child views have been measured before their
        // heights are used.
        Handler(Looper.getMainLooper(), null).postDelayed(LLFaultTolerantRunnable {
            val view = requireView()
            val applicationViewHeight = calculateApplicationViewHeight(view)
            // Peek height is half the computed height; for example, a computed height of 1600
            // gives a peek height of 800.
            bottomSheetBehavior.peekHeight = applicationViewHeight / 2
        }, 50)
    }

    private fun initBottomSheetHeaderViewController() {
        // The first listener expands the sheet, the second collapses it, and the third argument is
        // passed as null.
        BottomSheetHeaderViewController(requireView(),
            LLFaultTolerantClickListener {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            },
            LLFaultTolerantClickListener {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            },
            null)

    }

    private fun initViewIDs() {
        llBottomSheetHeaderTopRimBackgroundDropShadow =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl =
            requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)

        llSecurityLaneSelectionHeaderBackground =
            requireView().findViewById(R.id.llSecurityLaneSelectionHeaderBackground)

        llSecurityLaneSelectionHeaderInfoTextView =
            requireView().findViewById(R.id.llSecurityLaneSelectionHeaderInfoTextView)

        llSecurityLaneSelectionHeaderInstructionTextView =
            requireView().findViewById(R.id.llSecurityLaneSelectionHeaderInstructionTextView)

        llSecurityLaneSelectionNextButton =
            requireView().findViewById(R.id.llSecurityLaneSelectionNextButton)

        llQueueSubtypeRecyclerView =
            requireView().findViewById(R.id.llQueueSubtypeRecyclerView)
    }

    private fun applyLLUITheme() {
        // Requires a theme in the state; the !! throws otherwise.
        val llUITheme = llState().llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl)

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llSecurityLaneSelectionHeaderBackground)

        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryText, llSecurityLaneSelectionHeaderInfoTextView)
        applyLLUIThemeToTextView(llUITheme.h5Regular, llUITheme.globalPrimaryText, llSecurityLaneSelectionHeaderInstructionTextView)

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llQueueSubtypeRecyclerView)
    }

    private fun initRecyclerView() {
        // Lays out the subtype rows in a vertical list.
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(requireView().context)
        llQueueSubtypeRecyclerView.layoutManager = linearLayoutManager
    }

    /**
     * Reads the current state snapshot on each call and throws if the LiveData value is null.
     */
    private fun llState() = llViewModel.llState.value!!

    private fun initNextButton() {
        llSecurityLaneSelectionNextButton.setOnClickListener(LLFaultTolerantClickListener {
            // The view model's list is put into the action as it is, with no copy, in a map whose
            // only key is the current queue type.
            val queueSubtypesSelected = navigationSecurityLaneSelectionViewModel.queueSubtypesSelected
            val selectedQueueSubtypes = mapOf(Pair(queueType, queueSubtypesSelected))

            // Dispatched together in this order: hide the sheet, store the selection, then start
            // calculating the nav path for the directions summary.
            val actions =
                fragmentCloseActions +
                        LLAction.SetSelectedQueueSubtypes(selectedQueueSubtypes) +
                        LLAction.CalculateNavPathForDirectionsSummaryStart

            llViewModel.dispatchMultipleActions(actions)
        })
    }

    /**
     * A selected row hides the hole view; an unselected row shows it, tinted with the global
     * background colour.
     */
    private fun maybeShowHoleOverBackground(queueSubtypeItemView: View, selected: Boolean) {
        val queueSubtypeBackgroundHoleView: View =
            queueSubtypeItemView.findViewById(R.id.llSecurityLaneQueueSubtypeBackgroundHole)
        if (selected) {
            queueSubtypeBackgroundHoleView.visibility = View.GONE
        } else {
            queueSubtypeBackgroundHoleView.visibility = View.VISIBLE
            val llUITheme = llState().llUITheme!!
            applyLLUIThemeToViewBackgroundColorFilter(
                llUITheme.globalBackground,
                queueSubtypeBackgroundHoleView
            )
        }
    }

    private fun setQueueSubtypeBackground(queueSubtypeItemView: View, selected: Boolean) {
        val queueSubtypeBackgroundView: View = queueSubtypeItemView.findViewById(R.id.llSecurityLaneQueueSubtypeBackground)
        val llUITheme = llState().llUITheme!!
        // The background tint is the same for both states; only the hole view set by
        // maybeShowHoleOverBackground makes the states look different.
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.globalPrimaryText, queueSubtypeBackgroundView)
        maybeShowHoleOverBackground(queueSubtypeItemView,selected)
    }

    private fun toggleSelectionOfQueueSubtype(queueSubtypeItemView: View, queueSubtype: QueueSubtype) {
        // Membership in the working list decides the direction, so the row's look always follows
        // the list rather than the other way round.
        if (navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.contains(queueSubtype)) {
            unselectQueueSubtype(queueSubtypeItemView, queueSubtype)
        } else {
            selectQueueSubtype(queueSubtypeItemView, queueSubtype)
        }
    }

    private fun selectQueueSubtype(queueSubtypeItemView: View, queueSubtype: QueueSubtype) {
        // The guard keeps the list free of duplicates when binding calls select for a subtype that
        // is already selected.
        if(!navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.contains(queueSubtype)) { // case for initial population of list
            navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.add(queueSubtype)
        }

        setQueueSubtypeBackground(queueSubtypeItemView, true)

        val queueSubtypeTextView = queueSubtypeItemView.findViewById<TextView>(R.id.llSecurityLaneQueueSubtypeTextView)
        if (queueSubtypeTextView != null) {
            val llUITheme = llState().llUITheme!!
            applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, queueSubtypeTextView)
        }

        updateNextButtonEnabledState()
    }

    private fun unselectQueueSubtype(queueSubtypeItemView: View, queueSubtype: QueueSubtype) {
        // remove would be a no-op anyway when the subtype is absent, as happens when binding calls
        // unselect for a row that was never selected.
        if(navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.contains(queueSubtype)) { // case for initial population of list
            navigationSecurityLaneSelectionViewModel.queueSubtypesSelected.remove(queueSubtype)
        }

        setQueueSubtypeBackground(queueSubtypeItemView, false)

        val queueSubtypeTextView = queueSubtypeItemView.findViewById<TextView>(R.id.llSecurityLaneQueueSubtypeTextView)
        if(queueSubtypeTextView != null) {
            val llUITheme = llState().llUITheme!!
            applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, queueSubtypeTextView)
        }

        updateNextButtonEnabledState()
    }

    /**
     * Called after every select or unselect; for example, removing the last selected subtype
     * leaves an empty list, so Next is disabled and restyled with enabled set to false.
     */
    private fun updateNextButtonEnabledState() {
        val queueSubtypesSelected = navigationSecurityLaneSelectionViewModel.queueSubtypesSelected
        val setNextButtonEnabled = !queueSubtypesSelected.isEmpty()
        llSecurityLaneSelectionNextButton.isEnabled = setNextButtonEnabled
        val llUITheme = llState().llUITheme!!
        applyLLUIThemeToNavigationGetDirectionsButton(llUITheme,
            llSecurityLaneSelectionNextButton, setNextButtonEnabled)

    }
}
