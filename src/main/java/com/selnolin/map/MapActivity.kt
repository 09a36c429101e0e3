/*
 * Hosts a MapFragment in overlay mode, sliding it up from the bottom on open and back down on
 * finish. createIntent stores an optional MapArg as an extra, and onCreate reads it back and
 * passes it, or null, to the fragment.
 */
package com.selnolin.map

import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import com.selnolin.R
import com.selnolin.dorvomex.presentation.model.MapArg

class MapActivity : BaseActivity(R.layout.activity_map) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        overridePendingTransition(
            R.anim.slide_in_bottom,
            R.anim.slide_none,
        )

        val mapArg = intent.extras?.let {
            // The typed getSerializable exists only from API 33, so older devices use the untyped
            // call with a safe cast; a missing or wrongly typed extra gives null.
            if (Build.VERSION.SDK_INT >= 33)
                it.getSerializable(KEY_MAP_ARG, MapArg::class.java)
            else it.getSerializable(KEY_MAP_ARG) as? MapArg
        }
        val fragment = MapFragment.newInstance(mapArg, true)
        supportFragmentManager.beginTransaction()
            .replace(com.selnolin.R.id.content, fragment)
            .commit()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.slide_none_exit,
            R.anim.slide_out_bottom,
        )
    }

    companion object {
        const val KEY_MAP_ARG = "KEY_MAP_ARG"

        fun createIntent(context: Context, mapArg: MapArg?) = Intent(context, MapActivity::class.java)
            .apply {
                if (mapArg != null) {
                    putExtra(KEY_MAP_ARG, mapArg)
                }
            }
    }
}
