/*
 * Supplies step-three string resources to FeedbackFragment and records a shown event once the view
 * exists. It routes the two buttons to a survey or a feedback form, each followed by its own
 * tracker event.
 */
package com.selnolin.feedback

import android.os.Bundle
import android.view.View
import com.selnolin.R

class FeedbackStepThreeFragment : FeedbackFragment() {
  companion object {
    fun newInstance() = FeedbackStepThreeFragment()
  }

  override fun getMessageRes(): Int = R.string.feedback_message_step_3

  override fun getPositiveButtonTextRes(): Int = R.string.feedback_positive_button_step_3

  override fun getNegativeButtonTextRes(): Int = R.string.feedback_negative_button_step_3

  override fun getTitleRes(): Int = R.string.feedback_title_step_3

  /**
   * Calling super first runs the base view setup before the shown event is recorded.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    tracker.trackShown()
  }

  override fun onPositiveClick() {
    viewModel.openSurvey()
    tracker.trackPositiveButton()
  }

  override fun onNegativeClick() {
    viewModel.openFeedbackForm()
    tracker.trackNegativeButton()
  }
}
