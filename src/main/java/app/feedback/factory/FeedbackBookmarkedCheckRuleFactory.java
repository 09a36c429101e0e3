package app.feedback.factory;

import com.selnolin.feedback.ShouldTriggerBookmarkedFeedback;
import com.selnolin.feedback.bouncher.FeedbackBookmarkedCheckRule;

import feedback.FeedbackAnalytics;

/**
 * Builds a new FeedbackBookmarkedCheckRule on every get(). It mirrors the booking rule factory but
 * uses the bookmark trigger.
 */
public final class FeedbackBookmarkedCheckRuleFactory implements Df.c_2<FeedbackBookmarkedCheckRule> {
  private final ng.a_2<FeedbackContext> feedbackContext;

  private final ng.a_2<ShouldTriggerBookmarkedFeedback> shouldTriggerBookmarkedFeedback;

  private final ng.a_2<FeedbackAnalytics> bookingState;

  public FeedbackBookmarkedCheckRuleFactory(
      ng.a_2<FeedbackContext> feedbackContext,
      ng.a_2<ShouldTriggerBookmarkedFeedback> shouldTriggerBookmarkedFeedback,
      ng.a_2<FeedbackAnalytics> bookingState) {
    this.feedbackContext = feedbackContext;
    this.shouldTriggerBookmarkedFeedback = shouldTriggerBookmarkedFeedback;
    this.bookingState = bookingState;
  }

  @Override
  public FeedbackBookmarkedCheckRule get() {
    // The context is passed as a provider so the rule can resolve it lazily. The trigger and
    // analytics are taken from their providers on every call.
    return provideFeedbackBookmarkedCheckRule(feedbackContext, shouldTriggerBookmarkedFeedback.get(), bookingState.get());
  }

  public static FeedbackBookmarkedCheckRuleFactory create(
      ng.a_2<FeedbackContext> feedbackContext,
      ng.a_2<ShouldTriggerBookmarkedFeedback> shouldTriggerBookmarkedFeedback,
      ng.a_2<FeedbackAnalytics> bookingState) {
    return new FeedbackBookmarkedCheckRuleFactory(feedbackContext, shouldTriggerBookmarkedFeedback, bookingState);
  }

  /**
   * Static entry point: only the context is still a provider; the other arguments must already be
   * resolved instances.
   */
  public static FeedbackBookmarkedCheckRule provideFeedbackBookmarkedCheckRule(
      ng.a_2<FeedbackContext> feedbackContext,
      ShouldTriggerBookmarkedFeedback shouldTriggerBookmarkedFeedback,
      FeedbackAnalytics bookingState) {
    return new FeedbackBookmarkedCheckRule(feedbackContext, shouldTriggerBookmarkedFeedback, bookingState);
  }
}
