package app.feedback.factory;

import com.selnolin.feedback.ShouldTriggerMapFeedback;
import com.selnolin.feedback.bouncher.FeedbackMapCheckRule;

import feedback.FeedbackAnalytics;

/**
 * Builds a new FeedbackMapCheckRule per get(), with the same wiring as the booking and bookmark
 * rule factories.
 */
public final class FeedbackMapCheckRuleFactory implements Df.c_2<FeedbackMapCheckRule> {
  private final ng.a_2<FeedbackContext> feedbackContext;

  private final ng.a_2<ShouldTriggerMapFeedback> shouldTriggerMapFeedback;

  private final ng.a_2<FeedbackAnalytics> bookingState;

  public FeedbackMapCheckRuleFactory(
      ng.a_2<FeedbackContext> feedbackContext,
      ng.a_2<ShouldTriggerMapFeedback> shouldTriggerMapFeedback,
      ng.a_2<FeedbackAnalytics> bookingState) {
    this.feedbackContext = feedbackContext;
    this.shouldTriggerMapFeedback = shouldTriggerMapFeedback;
    this.bookingState = bookingState;
  }

  @Override
  public FeedbackMapCheckRule get() {
    // The context provider is handed over unresolved. The map trigger and analytics are resolved
    // here, once per built rule.
    return provideFeedbackMapCheckRule(feedbackContext, shouldTriggerMapFeedback.get(), bookingState.get());
  }

  public static FeedbackMapCheckRuleFactory create(
      ng.a_2<FeedbackContext> feedbackContext,
      ng.a_2<ShouldTriggerMapFeedback> shouldTriggerMapFeedback,
      ng.a_2<FeedbackAnalytics> bookingState) {
    return new FeedbackMapCheckRuleFactory(feedbackContext, shouldTriggerMapFeedback, bookingState);
  }

  public static FeedbackMapCheckRule provideFeedbackMapCheckRule(
      ng.a_2<FeedbackContext> feedbackContext,
      ShouldTriggerMapFeedback shouldTriggerMapFeedback,
      FeedbackAnalytics bookingState) {
    return new FeedbackMapCheckRule(feedbackContext, shouldTriggerMapFeedback, bookingState);
  }
}
