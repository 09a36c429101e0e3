package activity.event

/**
 * An app event told apart by its name, emitted outside the activity lifecycle.
 */
data class NamedEvent(val name: String) : ActivityEvent
