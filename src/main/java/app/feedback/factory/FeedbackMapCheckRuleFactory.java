/*
 * Dagger factory that constructs a new FeedbackMapCheckRule whenever get is called, combining a
 * context provider, a ShouldTriggerMapFeedback and a FeedbackAnalytics.
 */
package app.feedback.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.selnolin.feedback.ShouldTriggerMapFeedback;
import com.selnolin.feedback.bouncher.FeedbackMapCheckRule;

import feedback.FeedbackAnalytics;

public final class FeedbackMapCheckRuleFactory implements Factory<FeedbackMapCheckRule> {
  private final Provider<FeedbackContext> feedbackContext;

  private final Provider<ShouldTriggerMapFeedback> shouldTriggerMapFeedback;

  /**
   * Supplies the FeedbackAnalytics handed to each rule.
   */
  private final Provider<FeedbackAnalytics> bookingState;

  public FeedbackMapCheckRuleFactory(
      Provider<FeedbackContext> feedbackContext,
      Provider<ShouldTriggerMapFeedback> shouldTriggerMapFeedback,
      Provider<FeedbackAnalytics> bookingState) {
    this.feedbackContext = feedbackContext;
    this.shouldTriggerMapFeedback = shouldTriggerMapFeedback;
    this.bookingState = bookingState;
  }

  @Override
  public FeedbackMapCheckRule get() {
    // The trigger check and the analytics are fetched from their providers on each get, so every
    // rule receives whatever those providers return at that moment; the context provider is handed
    // over unresolved.
    return provideFeedbackMapCheckRule(feedbackContext, shouldTriggerMapFeedback.get(), bookingState.get());
  }

  public static FeedbackMapCheckRuleFactory create(
      Provider<FeedbackContext> feedbackContext,
      Provider<ShouldTriggerMapFeedback> shouldTriggerMapFeedback,
      Provider<FeedbackAnalytics> bookingState) {
    return new FeedbackMapCheckRuleFactory(feedbackContext, shouldTriggerMapFeedback, bookingState);
  }

  /**
   * Mirrors get for direct callers, who must resolve the trigger check and the analytics
   * themselves.
   */
  public static FeedbackMapCheckRule provideFeedbackMapCheckRule(
      Provider<FeedbackContext> feedbackContext,
      ShouldTriggerMapFeedback shouldTriggerMapFeedback,
      FeedbackAnalytics bookingState) {
    return new FeedbackMapCheckRule(feedbackContext, shouldTriggerMapFeedback, bookingState);
  }
}
