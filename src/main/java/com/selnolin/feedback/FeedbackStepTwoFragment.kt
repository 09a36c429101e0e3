/*
 * Supplies step-two string resources to FeedbackFragment and pairs each button with a view-model
 * call and a tracker event.
 */
package com.selnolin.feedback

import com.selnolin.R

class FeedbackStepTwoFragment : FeedbackFragment() {
  override fun getMessageRes(): Int = R.string.feedback_message_step_2

  override fun getPositiveButtonTextRes(): Int = R.string.feedback_positive_button_step_2

  override fun getNegativeButtonTextRes(): Int = R.string.feedback_negative_button_step_2

  override fun getTitleRes(): Int = R.string.feedback_title_step_2

  /**
   * The positive button skips feedback while logging a review-button event; the negative one
   * closes and logs not-now.
   */
  override fun onPositiveClick() {
    viewModel.skipFeedback()
    tracker.trackReviewButton()
  }

  override fun onNegativeClick() {
    viewModel.onCloseClicked()
    tracker.trackNotNowButton()
  }

  companion object
}
