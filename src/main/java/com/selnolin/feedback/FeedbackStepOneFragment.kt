/*
 * Fills the base FeedbackFragment with step-one string resources for title, message and buttons,
 * and maps its two clicks to view-model actions.
 */
package com.selnolin.feedback

import com.selnolin.R

class FeedbackStepOneFragment : FeedbackFragment() {

  override fun getMessageRes(): Int = R.string.feedback_message_step_1

  override fun getPositiveButtonTextRes(): Int = R.string.feedback_positive_button_step_1

  override fun getNegativeButtonTextRes(): Int = R.string.feedback_negative_button_step_1

  override fun getTitleRes(): Int = R.string.feedback_title_step_1


  override fun onPositiveClick() {
    viewModel.submitFeedback()
  }

  /**
   * Dismisses through the view model before recording the feedback-button event; the positive
   * handler records no event.
   */
  override fun onNegativeClick() {
    viewModel.onDismissed()
    tracker.trackFeedbackButton()
  }

  companion object
}
