package app.loyalty3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.selnolin.account.overview.AccountScreen
import composable.ComposableLambdaFactory

object AccountScreenComposables {
    /**
     * The key 113988198 is the one passed to traceEventStart below; the two must stay equal.
     */
    var accountScreenLambda: (Composer, Int) -> Unit = ComposableLambdaFactory.create(113988198, false, AccountScreenLambda)

    internal object AccountScreenLambda : (Composer, Int) -> Unit {
        override fun invoke(p1: Composer, p2: Int) {
            // The body is skipped only when the low two bits of p2 equal 2 and the composer
            // reports skipping.
            if (p2 and 3 != 2 || !p1.skipping) {
                if (isTraceInProgress()) traceEventStart(113988198, p2, -1,
                    "com.selnolin.account.overview.ComposableSingletons\$AccountFragmentKt.lambda-1.<anonymous> (AccountFragment.kt:33)")
                AccountScreen(null, p1, 0, 1)
                if (isTraceInProgress()) traceEventEnd()
            } else p1.skipToGroupEnd()
        }
    }
}
