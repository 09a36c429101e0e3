/*
 * Shared base for the feedback dialog steps: subclasses supply the texts and the two click
 * handlers, and onViewCreated binds them to the layout. The navigator observes the view model's
 * events for the life of the view, so it and viewModelFactory must be set before the view is
 * created.
 */
package com.selnolin.feedback

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.feedback.FeedbackViewModel
import com.selnolin.databinding.FragmentFeedbackBinding
import app.ui.common.TrackedFragment
import feedback.FeedbackAnalytics

abstract class FeedbackFragment : TrackedFragment(R.layout.fragment_feedback) {

    lateinit var navigator: FeedbackNavigator

    lateinit var tracker: FeedbackAnalytics

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which reads viewModelFactory; an unset factory throws at
     * that point.
     */
    protected val viewModel: FeedbackViewModel by viewModels { viewModelFactory }

    private val ui: FragmentFeedbackBinding by viewBinding()

    @StringRes
    protected abstract fun getMessageRes(): Int

    @StringRes
    protected abstract fun getPositiveButtonTextRes(): Int

    @StringRes
    protected abstract fun getNegativeButtonTextRes(): Int

    @StringRes
    protected abstract fun getTitleRes(): Int

    protected abstract fun onPositiveClick()
    protected abstract fun onNegativeClick()

    override fun onStart() {
        super.onStart()
        // Keeps the screen behind undimmed; dialog is null when the fragment is not shown as a
        // dialog, and then nothing happens.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.event.observe(viewLifecycleOwner, navigator)
        ui.lifecycleOwner = viewLifecycleOwner
        with(ui) {
            subtitleText.setText(getTitleRes())
            titleText.setText(getMessageRes())
            submitButton.setText(getPositiveButtonTextRes())
            submitButton.setOnClickListener { onPositiveClick() }
            cancelButton.setText(getNegativeButtonTextRes())

            cancelButton.setOnClickListener {
                onNegativeClick()
            }
        }
        // Back press and outside touches cannot dismiss the dialog, so only the two buttons leave
        // it.
        isCancelable = false
    }
}
