/*
 * Dagger factory that produces a fresh FeedbackBookmarkedCheckRule on each get call. The rule is
 * wired from a context provider, a ShouldTriggerBookmarkedFeedback and a FeedbackAnalytics. The
 * static create and provide methods build the factory or the rule without an existing instance.
 */
package app.feedback.factory;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.selnolin.feedback.ShouldTriggerBookmarkedFeedback;
import com.selnolin.feedback.bouncher.FeedbackBookmarkedCheckRule;

import feedback.FeedbackAnalytics;

public final class FeedbackBookmarkedCheckRuleFactory implements Factory<FeedbackBookmarkedCheckRule> {
  private final Provider<FeedbackContext> feedbackContext;

  private final Provider<ShouldTriggerBookmarkedFeedback> shouldTriggerBookmarkedFeedback;

  /**
   * Yields the FeedbackAnalytics object passed as the rule's third argument.
   */
  private final Provider<FeedbackAnalytics> bookingState;

  public FeedbackBookmarkedCheckRuleFactory(
      Provider<FeedbackContext> feedbackContext,
      Provider<ShouldTriggerBookmarkedFeedback> shouldTriggerBookmarkedFeedback,
      Provider<FeedbackAnalytics> bookingState) {
    this.feedbackContext = feedbackContext;
    this.shouldTriggerBookmarkedFeedback = shouldTriggerBookmarkedFeedback;
    this.bookingState = bookingState;
  }

  @Override
  public FeedbackBookmarkedCheckRule get() {
    // Resolves the trigger check and the analytics providers once per rule built, but forwards the
    // FeedbackContext provider itself, so this factory never calls get on it.
    return provideFeedbackBookmarkedCheckRule(feedbackContext, shouldTriggerBookmarkedFeedback.get(), bookingState.get());
  }

  public static FeedbackBookmarkedCheckRuleFactory create(
      Provider<FeedbackContext> feedbackContext,
      Provider<ShouldTriggerBookmarkedFeedback> shouldTriggerBookmarkedFeedback,
      Provider<FeedbackAnalytics> bookingState) {
    return new FeedbackBookmarkedCheckRuleFactory(feedbackContext, shouldTriggerBookmarkedFeedback, bookingState);
  }

  /**
   * Expects already resolved dependencies, except the context, which stays a provider here as
   * well.
   */
  public static FeedbackBookmarkedCheckRule provideFeedbackBookmarkedCheckRule(
      Provider<FeedbackContext> feedbackContext,
      ShouldTriggerBookmarkedFeedback shouldTriggerBookmarkedFeedback,
      FeedbackAnalytics bookingState) {
    return new FeedbackBookmarkedCheckRule(feedbackContext, shouldTriggerBookmarkedFeedback, bookingState);
  }
}
