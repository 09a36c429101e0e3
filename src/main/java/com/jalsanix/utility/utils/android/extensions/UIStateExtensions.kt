/*
 * Helpers that set a UIState holder to loading, normal or error, and tie those states to the life
 * of a Maybe, Single or Flow. LiveData holders change through postValue, so observers get the
 * value later on the main thread, while MutableStateFlow holders change at once. Each binding sets
 * LOADING first, then NORMAL or ERROR as the source emits or ends.
 */
package com.jalsanix.utility.utils.android.extensions

import io.reactivex.Maybe
import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

fun MutableLiveData<UIState>.postErrorState() = postValue(UIState.ERROR)

fun MutableLiveData<UIState>.postLoadingState() = postValue(UIState.LOADING)

fun MutableLiveData<UIState>.postNormalState() = postValue(UIState.NORMAL)

fun MutableStateFlow<UIState>.setErrorState() { value = UIState.ERROR }

fun MutableStateFlow<UIState>.setLoadingState() { value = UIState.LOADING }

fun MutableStateFlow<UIState>.setNormalState() { value = UIState.NORMAL }

/**
 * Extension function for setting [UIState] automatically when using observable data.
 */
fun <T> Maybe<T>.bindUIState(liveData: MutableLiveData<UIState>): Maybe<T> {
    // A Maybe ends with either a value or an empty completion, so both paths post NORMAL.
    return doOnSubscribe { liveData.postLoadingState() }
        .doOnSuccess { liveData.postNormalState() }
        .doOnComplete { liveData.postNormalState() }
        .doOnError { liveData.postErrorState() }
}

/**
 * The same states for a [Single]: LOADING on subscribe, NORMAL on success, ERROR on failure.
 */
fun <T> Single<T>.bindUIState(liveData: MutableLiveData<UIState>): Single<T> {
    return doOnSubscribe { liveData.postLoadingState() }
        .doOnSuccess { liveData.postNormalState() }
        .doOnError { liveData.postErrorState() }
}

fun <T> Flow<T>.setStateOn(stateFlow: MutableStateFlow<UIState>): Flow<T> {
    // onEach sets NORMAL on each emission and onEmpty on an empty flow. onCompletion gets the
    // cause: null after normal completion gives NORMAL, while any exception, cancellation
    // included, gives ERROR.
    return onStart { stateFlow.setLoadingState() }
        .onEach { stateFlow.setNormalState() }
        .onEmpty { stateFlow.setNormalState() }
        .onCompletion { it?.let { stateFlow.setErrorState() } ?: stateFlow.setNormalState() }
}
