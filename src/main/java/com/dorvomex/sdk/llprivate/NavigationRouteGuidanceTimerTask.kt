package com.dorvomex.sdk.llprivate

internal class NavigationRouteGuidanceTimerTask(
    private val fragment: NavigationRouteGuidanceFragment,
    private val llState: LLState
) : () -> Unit {

    /**
     * Runs as a plain function, so it can be handed anywhere a () -> Unit callback is expected.
     */
    override fun invoke() {
        runTimerTask()
    }

    fun runTimerTask() {
        // Refresh the previous/next buttons for the current segment, then finish the navigation step
        fragment.setPreviousAndNextButtonStateForNavSegmentIndex(llState)

        // Buttons are refreshed first so they match the segment before the finish step is
        // dispatched.
        fragment.llViewModel.dispatchAction(LLAction.ShowNavigationStepXFinish)
    }
}
