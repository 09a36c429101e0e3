/*
 * Full-screen update prompt whose layout depends on the VersionUpdateType carried in its launch
 * intent. createIntent stores the type as a serializable extra. onCreate inflates the binding,
 * then setupContent reads the type back, applies the matching title, body and button visibility,
 * and wires the shared images, labels and click handlers. Update opens the app store, while cancel
 * and close both go through the back-press handling. The binding has to be inflated before
 * setupContent runs, because every bind step writes through it.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.databinding.ActivityUpdateBinding
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import helpers.applyGone
import helpers.applyInvisible
import helpers.applyVisible
import helpers.openAppStore
import image.setImage
import versioncheck.VersionCheckImages
import versioncheck.VersionCheckTexts

internal class UpdateActivity : AppCompatActivity() {

	private val texts: VersionCheckTexts by Bouncer.koinApplication.koin.inject()
	private val icons: VersionCheckImages by Bouncer.koinApplication.koin.inject()
	private lateinit var binding: ActivityUpdateBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		overridePendingTransition(0, 0) // Disable animations

		binding = ActivityUpdateBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setupContent()
	}

	private fun setupContent() {
		when (getUpdateType()) {
			VersionUpdateType.OS_UPDATE_REQUIRED -> bindOsUpdateRequiredView()
			VersionUpdateType.APP_UPDATE_REQUIRED -> bindAppUpdateRequiredView()
			VersionUpdateType.APP_UPDATE_PREFERRED -> bindAppUpdatePreferredView()
		}

		// Both images are optional, and when one is null the view keeps whatever the layout
		// defines.
		icons.updateImage?.let(binding.image::setImage)
		icons.closeIcon?.let(binding.close::setImage)
		binding.update.run {
			setOnClickListener(::onUpdateClicked)
			text = texts.updateButton
		}
		binding.cancel.run {
			setOnClickListener(::onCancelClicked)
			text = texts.cancelButton
		}
		binding.close.setOnClickListener(::onCloseClicked)
	}

	private fun onUpdateClicked(view: View) {
		openAppStore()
	}

	private fun onCancelClicked(view: View) {
		// Cancel and close share the back-press handling, so dismissing here works like the system
		// back button.
		onBackPressed()
	}

	private fun onCloseClicked(view: View) {
		onBackPressed()
	}

	private fun bindOsUpdateRequiredView() {
		binding.titleText.text = texts.osUpdateTitle
		binding.bodyText.text = texts.osUpdateBody
		binding.update.applyGone()
		binding.cancel.applyGone()
		binding.close.applyInvisible()
	}

	private fun bindAppUpdateRequiredView() {
		binding.titleText.text = texts.requiredUpdateTitle
		binding.bodyText.text = texts.requiredUpdateBody
		binding.update.applyVisible()
		binding.cancel.applyGone()
		binding.close.applyInvisible()
	}

	private fun bindAppUpdatePreferredView() {
		binding.titleText.text = texts.preferredUpdateTitle
		binding.bodyText.text = texts.preferredUpdateBody
		binding.update.applyVisible()
		binding.cancel.applyVisible()
		binding.close.applyVisible()
	}

	/**
	 * Throws IllegalArgumentException if the extra is missing or is not a VersionUpdateType, so
	 * the activity must be started through createIntent.
	 */
	private fun getUpdateType(): VersionUpdateType {
		val extra = UPDATE_TYPE_EXTRA
		return requireNotNull(
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// API 33 and later use the typed overload, while older versions cast, and a wrong
				// type becomes null.
				intent.getSerializableExtra(extra, VersionUpdateType::class.java)
			} else {
				intent.getSerializableExtra(extra) as? VersionUpdateType
			}
		)
	}

	companion object {

		private const val UPDATE_TYPE_EXTRA = "UPDATE_TYPE_EXTRA"

		fun createIntent(context: Context, updateType: VersionUpdateType) =
			Intent(context, UpdateActivity::class.java)
				.putExtra(UPDATE_TYPE_EXTRA, updateType)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.apply {
					// Only a preferred update keeps the existing task underneath
					if (updateType != VersionUpdateType.APP_UPDATE_PREFERRED) {
						// CLEAR_TASK takes effect only together with NEW_TASK and wipes the task,
						// so back cannot return to earlier screens.
						addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
					}
				}
	}
}
