package app.account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.selnolin.account.modify.AccountModifyScreen

object ModifyAccountComposables {
    /**
     * The same key is passed to traceEventStart so traces are attributed to this lambda.
     */
    val content = composableLambdaInstance(1417193959, false) {
            composer: Composer, it: Int ->
        if ((it and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1417193959,
                    it,
                    -1,
                    "com.selnolin.account.modify.ComposableSingletons\$ModifyAccountFragmentKt.lambda-1.<anonymous> (ModifyAccountFragment.kt:32)"
                )
            }
            // The trailing 3 marks both leading arguments as defaulted, so the passed nulls are
            // not used.
            AccountModifyScreen(null, null, composer, 0, 3)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    }
}
