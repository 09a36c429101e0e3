/*
 * Wraps a failure thrown while loading a rule, naming the rule and event classes in its message.
 */
package com.jalsanix.utility.bouncer

import activity.event.ActivityEvent
import app.coroutine.loading.Loader

/**
 * The original throwable is kept as the cause, so its stack trace travels with the report.
 */
class RuleCheckException(
    rule: Loader<*>,
    event: ActivityEvent,
    cause: Throwable
) : Exception(
    "Checking rule failed! Rule = ${rule::class.simpleName}, event = ${event::class.simpleName}",
    cause
)
