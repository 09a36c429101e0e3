/*
 * A FeedbackRepository subtype with no members of its own, which VersionedFeedbackStore wraps.
 */
package app.feedback

import feedback.FeedbackRepository

interface FeedbackDataStore : FeedbackRepository
