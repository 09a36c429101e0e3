package com.jalsanix.utility.utils.android.mvvm.model

/**
 * Represents a state of the UI.
 */
enum class UIState {
    NORMAL,
    LOADING,
    ERROR
}
