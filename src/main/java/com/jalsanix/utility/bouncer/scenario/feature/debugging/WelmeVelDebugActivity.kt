package com.jalsanix.utility.bouncer.scenario.feature.debugging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.databinding.ActivityWelmeVelDebugBinding
import com.jalsanix.utility.utils.android.extensions.observe
import quarinix.QuariNixAdapter as VersionAdapter
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class WelmeVelDebugActivity : AppCompatActivity() {

    private lateinit var ui: ActivityWelmeVelDebugBinding

    private val viewModel: WelmeVelDebugViewModel by lazy {
        // The view model is taken from Bouncer's own root Koin scope, so its dependencies come
        // from that container rather than any global one.
        // The view model comes from Bouncer's own Koin, not the app's.
        @OptIn(KoinInternalApi::class)
        resolveViewModel(
            WelmeVelDebugViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = Bouncer.koinApplication.koin.scopeRegistry.rootScope,
        )
    }
    private val adapter: VersionAdapter by lazy { VersionAdapter(viewModel::onVersionSelected) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ui = ActivityWelmeVelDebugBinding.inflate(layoutInflater)
        setContentView(ui.root)

        // The adapter must be set before observing, so the first submitted list has a target.
        ui.moduleList.adapter = adapter
        // The first read of versionsFlow starts the fetch; before it completes the list is empty.
        viewModel.versionsFlow.observe(this, adapter::submitList)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, WelmeVelDebugActivity::class.java)
    }
}
