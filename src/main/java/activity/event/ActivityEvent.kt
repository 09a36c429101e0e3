package activity.event

/**
 * Something that happened in the app which Bouncer scenarios can react to.
 */
interface ActivityEvent
