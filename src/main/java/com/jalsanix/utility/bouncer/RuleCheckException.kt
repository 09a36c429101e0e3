package com.jalsanix.utility.bouncer

import action.Action
import activity.event.ActivityEvent
import rule.Rule

/**
 * Carries only class simple names in the message, so anonymous rule or event classes show as null.
 */
class RuleCheckException(
    rule: Rule<Action>,
    event: ActivityEvent,
    cause: Throwable
) : Exception(
    "Checking rule failed! Rule = ${rule::class.simpleName}, event = ${event::class.simpleName}",
    cause
)
