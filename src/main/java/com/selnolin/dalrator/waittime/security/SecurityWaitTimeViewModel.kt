/*
 * Loads security checkpoint wait times, filters them by checkpoint type and exposes them, along
 * with page content sections and two enable flags, as state flows. The public flows are lazy, so
 * the first read of checkpoints, content, filters or priorityFilterEnabled launches the work that
 * fills the matching backing flow. Each kind of background work runs in viewModelScope inside its
 * own SerialJob, and start() runs the fetch, the priority-filter check and the content update
 * again. The displayed checkpoint list is recomputed whenever the fetched models or the filter
 * list change, and POI selection and closing go out as PoiListener events.
 */
package com.selnolin.dalrator.waittime.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.factories.EmailToggleUseCase
import app.di.factories.PushToggleUseCase
import events.EventChannel
import events.EventSource
import app.selection.updateSelection
import app.ui.model.SelectableItem
import app.waittime.ui.CheckpointUiMapper
import app.waittime.ui.PoiListener
import checkpoint.CheckpointItem
import content.page.ContentSupplier
import content.page.PageSource
import app.content.section.ContentSection
import com.selnolin.dalrator.genericcontent.model.GenericContentPageId
import com.selnolin.waittime.security.FetchSecurityWaitTimes
import com.selnolin.waittime.security.model.CheckpointType
import com.jalsanix.utility.utils.android.extensions.launchOnMain
import com.jalsanix.utility.utils.android.extensions.setErrorState
import com.jalsanix.utility.utils.android.extensions.setLoadingState
import com.jalsanix.utility.utils.android.extensions.setNormalState
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.jalsanix.utility.utils.coroutines.SerialJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class SecurityWaitTimeViewModel(
    private val fetchSecurityWaitTimes: FetchSecurityWaitTimes,
    private val isSecurityPriorityFilterEnabled: EmailToggleUseCase,
    private val getGenericContentPage: PageSource,
    private val updateGenericContent: ContentSupplier,
    private val checkIsSecurityWaitTimesEnabled: PushToggleUseCase,
    private val mapper: CheckpointUiMapper
) : ViewModel() {

    private val mutableUiState =
        MutableStateFlow(UIState.LOADING)
    val uiState: StateFlow<UIState> = mutableUiState.asStateFlow()

    private val mutableMessage = MutableStateFlow("")
    val message: StateFlow<String> = mutableMessage.asStateFlow()

    private val mutableCheckpoints =
        MutableStateFlow<List<CheckpointItem.CheckpointUiModel>>(emptyList())
    /**
     * The lazy initializer runs after construction, so mutableFilters, declared further down, is
     * already set when combine reads it. Eagerly sharing starts collecting in viewModelScope at
     * once, and the flow holds an empty list until the first combination.
     */
    val checkpoints: StateFlow<List<CheckpointItem>> by lazy {
        startFetchingSecurityWaitTimes()

        mutableCheckpoints
            .combine(mutableFilters, ::filterOnTypeAndAssociate)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList()
            )
    }

    private val mutableContent = MutableStateFlow<List<ContentSection>>(emptyList())
    /**
     * Observation copies the page's sections into mutableContent, and the update call runs as a
     * separate job.
     */
    val content: StateFlow<List<ContentSection>> by lazy {
        startObservingGenericContent()
        startUpdatingGenericContent()
        mutableContent.asStateFlow()
    }

    /**
     * Starts with ALL selected and PRE_CHECK, without PRIORITY until checkIfPriorityFilterEnabled
     * finishes.
     */
    private val mutableFilters =
        MutableStateFlow(createFilterItems())
    val filters: StateFlow<List<SelectableItem<CheckpointType>>> by lazy {
        checkIfPriorityFilterEnabled()
        mutableFilters.asStateFlow()
    }

    private val mutablePriorityFilterEnabled =
        MutableStateFlow(true)
    /**
     * Reads true until checkIsSecurityWaitTimesEnabled returns, and stays true if that call fails,
     * since the failure is only logged.
     */
    val priorityFilterEnabled: StateFlow<Boolean> by lazy {
        checkIfEnabled()
        mutablePriorityFilterEnabled.asStateFlow()
    }

    private val eventChannel = EventChannel<PoiListener>()
    val events: EventSource<PoiListener>
        get() = eventChannel

    private val fetchJob =
        SerialJob()
    private val priorityFilterJob =
        SerialJob()
    private val genericContentJob =
        SerialJob()

    private fun checkIfEnabled() {
        viewModelScope.launchOnMain(Timber::e) {
            mutablePriorityFilterEnabled.value = checkIsSecurityWaitTimesEnabled()
        }
    }

    private fun checkIfPriorityFilterEnabled() {
        viewModelScope.launchOnMain(Timber::e) {
            priorityFilterJob.runSerially {
                val isEnabled =
                    isSecurityPriorityFilterEnabled()
                // Passing the current list keeps the user's selection when the items are rebuilt.
                mutableFilters.update { createFilterItems(isEnabled, it) }
            }
        }
    }

    private fun createFilterItems(
        isPriorityEnabled: Boolean = false,
        currentFilters: List<SelectableItem<CheckpointType>>? = null
    ): List<SelectableItem<CheckpointType>> {
        // If PRIORITY was selected and priority is now disabled, no rebuilt item is selected, and
        // filterOnTypeAndAssociate treats that as ALL.
        val previous = currentFilters?.firstOrNull { it.isSelected }?.data ?: CheckpointType.ALL

        return buildList {
            add(SelectableItem(CheckpointType.ALL, previous == CheckpointType.ALL, true))
            add(
                SelectableItem(
                    CheckpointType.PRE_CHECK,
                    previous == CheckpointType.PRE_CHECK
                )
            )
            if (isPriorityEnabled) {
                add(
                    SelectableItem(
                        CheckpointType.PRIORITY,
                        previous == CheckpointType.PRIORITY
                    )
                )
            }
        }
    }

    private fun filterOnTypeAndAssociate(
        list: List<CheckpointItem.CheckpointUiModel>,
        filters: List<SelectableItem<CheckpointType>>
    ): List<CheckpointItem> {
        val selectedFilter = filters.firstOrNull { it.isSelected }?.data ?: CheckpointType.ALL

        // A label item from mapper.accessTypeLabel precedes each group of checkpoint models.
        val sortedList = when (selectedFilter) {
            CheckpointType.ALL -> {
                // For ALL, models tagged PRIORITY are dropped, and each remaining model appears
                // once per PRE_CHECK or GENERAL type it has. For example, A [GENERAL, PRE_CHECK]
                // and B [PRE_CHECK] give GENERAL label, A, PRE_CHECK label, A, B.
                val allTypes = list.filterNot { it.types.contains(CheckpointType.PRIORITY) }
                    .flatMap { waitTime ->
                        waitTime.types
                            .filter { it in preCheckTypes || it == CheckpointType.GENERAL }
                            .map { it to waitTime }
                    }.groupBy ({it.first}) { it.second }
                    .toSortedMap(::compareCheckpointTypes)
                    .map { buildList<CheckpointItem> {
                        add(mapper.accessTypeLabel(it.key))
                        addAll(it.value)
                    } }.flatten()

                allTypes
            }
            else -> {
                // Any other selection yields one label followed by every model whose types include
                // it, in fetch order.
                buildList<CheckpointItem> {
                    add(mapper.accessTypeLabel(selectedFilter))
                    addAll(list.filter { selectedFilter in it.types })
                }
            }
        }

        return sortedList
    }

    /**
     * Puts GENERAL ahead of every other type, and orders the rest by enum declaration order.
     */
    private fun compareCheckpointTypes(left: CheckpointType, right: CheckpointType): Int {
        if (left == CheckpointType.GENERAL) return -1
        if (right == CheckpointType.GENERAL) return 1

        return left.compareTo(right)
    }

    private fun handleError(error: Throwable) {
        Timber.e(error)
        mutableUiState.setErrorState()
    }

    fun selectCheckpoint(checkpoint: CheckpointItem.CheckpointUiModel) {
        // Checkpoints without a dorvoMexPoiId dispatch no event.
        val poiId = checkpoint.dorvoMexPoiId ?: return
        eventChannel.dispatchEvent { onPoiSelected(poiId) }
    }

    fun updateFilter(filter: SelectableItem<CheckpointType>) {
        // just store the filter selection here, further actions are done in the filters flow
        mutableFilters.update { it.updateSelection(filter) }
    }

    fun close() {
        eventChannel.dispatchEvent { close() }
    }

    /**
     * Observing page content and the enabled-flag check are not started here; only reading their
     * flows starts them.
     */
    fun start() {
        startFetchingSecurityWaitTimes()
        checkIfPriorityFilterEnabled()
        startUpdatingGenericContent()
    }

    private fun startFetchingSecurityWaitTimes() {
        // Any failure in the block goes to handleError, which logs it and sets the error state.
        viewModelScope.launchOnMain(::handleError) {
            fetchJob.runSerially {
                mutableUiState.setLoadingState()

                val list = fetchSecurityWaitTimes()
                mutableCheckpoints.value = mapper.mapCheckpoints(list)
                mutableMessage.value =
                    mapper.formatTime(list.maxOf { it.lastModified })

                mutableUiState.setNormalState()
            }
        }
    }

    private fun startObservingGenericContent() {
        viewModelScope.launchOnMain(Timber::e) {
            // getPage returns a reactive-streams publisher, and collection lasts as long as
            // viewModelScope. Each emitted page replaces the content sections.
            getGenericContentPage.getPage(GenericContentPageId.SecurityWaitTimesPage.id)
                .asFlow()
                .collect { mutableContent.value = it.sections }
        }
    }

    private fun startUpdatingGenericContent() {
        viewModelScope.launchOnMain(Timber::e) {
            genericContentJob.runSerially {
                // await suspends until the Rx source finishes, so the SerialJob covers the whole
                // update, and an Rx error is logged through Timber.
                updateGenericContent()
                    .await()
            }
        }
    }

    companion object {
        /**
         * Holds only PRE_CHECK, so the ALL view groups PRE_CHECK and GENERAL checkpoints.
         */
        private val preCheckTypes = setOf(CheckpointType.PRE_CHECK)
    }
}
