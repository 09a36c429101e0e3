/*
 * Reads the fragment's navigation args and returns its POIArgs; when none were passed, it returns
 * a POIArgs built from an empty list instead.
 */
package app.zalritor

import com.selnolin.dalrator.poi.model.POIArgs
import com.selnolin.zalritor.ZalriTorFragment

interface ZalriTorArgsSource {
    companion object ZalriTorArgsResolver {
        fun resolveArgs(fragment: ZalriTorFragment): POIArgs {
            val args: ZalriTorFragmentArgs =
                ZalriTorFragmentArgs.fromBundle(fragment.requireArguments())
            return args.args?: POIArgs(emptyList())
        }
    }
}
