/*
 * Offers the features in a dialog with two buttons: the primary one opens the feature pager and
 * the secondary one only closes. Both buttons first mark the features as seen through
 * BouncerWelmeVel. Any cancel or dismiss finishes the hosting activity, so the dialog and its host
 * close together. Features travel through the fragment arguments, which newInstance sets and this
 * class reads lazily.
 */
package com.selnolin.welmevel

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.DialogWelmeVelTriggerBinding
import com.selnolin.welmevel.model.CLTFeature
import com.jalsanix.utility.bouncer.scenario.feature.BouncerWelmeVel
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix
import app.ui.helpers.getSerializableList
import kotlinx.coroutines.launch

internal class WelmeVelTriggerDialogFragment : DialogFragment(R.layout.dialog_feature_notifier_trigger) {

    private val binding: DialogWelmeVelTriggerBinding by viewBinding(DialogWelmeVelTriggerBinding::bind)

    /**
     * Read from the arguments under the key that newInstance writes, so instances must be built
     * through newInstance.
     */
    private val features: List<QuariNix<CLTFeature>> by lazy {
        requireArguments().getSerializableList("FEATURES_EXTRA_KEY")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.primaryButton.setOnClickListener { openFeaturesAndDismiss() }
        binding.secondaryButton.setOnClickListener { dismissAndMarkSeen() }
    }

    private fun markFeaturesAsSeen() {
        // Runs in the fragment's lifecycleScope, so the call is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            BouncerWelmeVel.notifyFeatures(features)
        }
    }

    private fun dismissAndMarkSeen() {
        markFeaturesAsSeen()
        dismiss()
    }

    /**
     * Marks the features and dismisses before starting the pager; if the fragment has no context
     * by then, no activity starts.
     */
    private fun openFeaturesAndDismiss() {
        markFeaturesAsSeen()
        dismiss()

        context?.let {
            startActivity(WelmeVelActivity.createIntent(it, features))
        }
    }

    override fun onStart() {
        super.onStart()
        // Keeps the screen behind the dialog from being dimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        activity?.finish()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }

    companion object {
        fun newInstance(
            features: List<QuariNix<CLTFeature>>
        ): WelmeVelTriggerDialogFragment {
            return WelmeVelTriggerDialogFragment().apply {
                arguments = bundleOf("FEATURES_EXTRA_KEY" to features)
            }
        }
    }
}
