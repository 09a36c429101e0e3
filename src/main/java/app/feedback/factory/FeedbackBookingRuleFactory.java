/*
 * Dagger factory that builds a new FeedbackBookingRule on every get call, from a feedback context,
 * a ShouldShowFeedback and a FeedbackAnalytics. create and provideFeedbackBookingRule let
 * generated code build either the factory or the rule directly.
 */
package app.feedback.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.selnolin.feedback.ShouldShowFeedback;
import com.selnolin.feedback.bouncher.FeedbackBookingRule;

import feedback.FeedbackAnalytics;

public final class FeedbackBookingRuleFactory implements Factory<FeedbackBookingRule> {
  private final Provider<FeedbackContext> feedbackContext;

  private final Provider<ShouldShowFeedback> shouldShowFeedback;

  /**
   * Supplies the FeedbackAnalytics instance that becomes the rule's third constructor argument.
   */
  private final Provider<FeedbackAnalytics> bookingState;

  public FeedbackBookingRuleFactory(
      Provider<FeedbackContext> feedbackContext,
      Provider<ShouldShowFeedback> shouldShowFeedback,
      Provider<FeedbackAnalytics> bookingState) {
    this.feedbackContext = feedbackContext;
    this.shouldShowFeedback = shouldShowFeedback;
    this.bookingState = bookingState;
  }

  @Override
  public FeedbackBookingRule get() {
    // ShouldShowFeedback and FeedbackAnalytics are resolved on every call, so each rule gets
    // whatever those providers return then; the context provider is passed on without being
    // resolved.
    return provideFeedbackBookingRule(feedbackContext, shouldShowFeedback.get(), bookingState.get());
  }

  public static FeedbackBookingRuleFactory create(
      Provider<FeedbackContext> feedbackContext,
      Provider<ShouldShowFeedback> shouldShowFeedback,
      Provider<FeedbackAnalytics> bookingState) {
    return new FeedbackBookingRuleFactory(feedbackContext, shouldShowFeedback, bookingState);
  }

  public static FeedbackBookingRule provideFeedbackBookingRule(
      Provider<FeedbackContext> feedbackContext,
      ShouldShowFeedback shouldShowFeedback,
      FeedbackAnalytics bookingState) {
    return new FeedbackBookingRule(feedbackContext, shouldShowFeedback, bookingState);
  }
}
