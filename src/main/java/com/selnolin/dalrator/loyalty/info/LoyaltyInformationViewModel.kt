package com.selnolin.dalrator.loyalty.info

import account.loyalty.LoyaltyPointsMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.dalrator.account.overview.AccountHeader
import com.jalsanix.utility.utils.android.extensions.launchOnMain
import content.page.PageSource
import events.EventChannel
import events.EventFlow
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.awaitSingle
import app.dalrator.loyalty.LoyaltyInformationUIModel
import resource.Resource
import timber.log.Timber
import app.user.domain.IsLoggedInUseCase
import app.user.domain.RetrieveUserUseCase

/**
 * ViewModel that handles displaying the information for loyalty page.
 */
class LoyaltyInformationViewModel(
    private val getGenericContentPage: PageSource,
    private val isLoggedIn: IsLoggedInUseCase,
    private val retrieveUser: RetrieveUserUseCase,
    private val accountUIModelMapper: LoyaltyPointsMapper,
) : ViewModel() {

    /**
     * The header starts as a loading member and the content page as null until both loads finish.
     */
    private val royaltyInformationState = MutableStateFlow(
        LoyaltyInformationUIModel(
            contentPage = null,
            header = AccountHeader.Member(Resource.Loading),
        )
    )

    /**
     * Lazy, so loading starts on the first read of royaltyInformation and runs only once per
     * ViewModel.
     */
    private val royaltyInformationFlow by lazy {
        createRoyaltyFlow()
    }

    val royaltyInformation: StateFlow<LoyaltyInformationUIModel>
        get() = royaltyInformationFlow

    private val actions = EventChannel<LoyaltyInformationAction>()

    val actionFlow: EventFlow<LoyaltyInformationAction> = actions.asFlow()

    /**
     * Requests opening the login page.
     */
    fun openLogin() {
        actions.send(LoyaltyInformationAction.OpenLogin)
    }

    /**
     * Starts loading and exposes the loyalty information state.
     */
    private fun createRoyaltyFlow(): StateFlow<LoyaltyInformationUIModel> {
        loadRoyaltyInformation()

        return royaltyInformationState.asStateFlow()
    }

    /**
     * Loads the content page and the account header and updates the state.
     */
    private fun loadRoyaltyInformation() {
        viewModelScope.launchOnMain(Timber::e) {
            // The page and the header load concurrently; neither waits for the other. A failed page
            // load leaves the page null and a failed user load shows the member header's error.
            val contentPage = async {
                runCatching { getGenericContentPage.getPage("royalty-information").awaitSingle() }
                    .onFailure(Timber::e)
                    .getOrNull()
            }

            val header = async {
                // Guests skip user retrieval entirely.
                if (!isLoggedIn.isLoggedIn()) {
                    return@async AccountHeader.Guest
                }

                AccountHeader.Member(
                    runCatching { Resource.Success(accountUIModelMapper.toMemberData(retrieveUser.execute())) }
                        .getOrElse { Resource.Error(it) }
                )
            }

            // A single update emits both results together; if the login check throws, the state
            // keeps its initial values.
            royaltyInformationState.update {
                it.copy(
                    contentPage = contentPage.await(),
                    header = header.await(),
                )
            }
        }
    }

    companion object
}
