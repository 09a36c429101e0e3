/*
 * Single stateless ActivityEvent instance that carries no data, so every use shares it.
 */
package activity.event

object ActivityStoppedEvent : ActivityEvent
