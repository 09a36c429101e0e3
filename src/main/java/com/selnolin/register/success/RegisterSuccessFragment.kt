/*
 * Shows a registration-success message built from the email navigation argument, and starts
 * tracking once the view is created. The continue button and the back press both call
 * chooseContinue on the tracker and then gotoFinish on the injected Gate, so both exits take the
 * same path. isReady reports the isBookingFlow argument.
 */
package com.selnolin.register.success

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.parking.tracking2.ConditionProvider
import app.parking.tracking2.Gate
import app.parking.tracking2.TrackingEvents
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.FragmentRegisterSuccessBinding
import com.selnolin.main.MainActivity
import javax.inject.Inject
import registersuccess.RegisterSuccessFragmentArgs
import base.BaseFragment
import ui.extensions2.applyInsets

class RegisterSuccessFragment : BaseFragment(R.layout.fragment_register_success), ConditionProvider,
    MainActivity.BackPressHandler {

    /**
     * The viewBinding delegate binds to the fragment's view, so ui is used only from onViewCreated
     * onward.
     */
    private val ui: FragmentRegisterSuccessBinding by viewBinding()

    @Inject
    lateinit var presenter: Gate

    @Inject
    lateinit var tracker: TrackingEvents

    private val args: RegisterSuccessFragmentArgs by navArgs()

    override fun onBackPressed(): Boolean {
        tracker.chooseContinue()
        presenter.gotoFinish()
        return true
    }

    override fun isReady(): Boolean {
        return args.isBookingFlow
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.registerSuccessContinue.setOnClickListener(::onContinue)
        ui.registerSuccessContinue.applyInsets(bottomInsets = true, checkImeInsets = true)
        // args.email fills the format placeholder of the confirmation string.
        ui.registerSuccessMessage.text = getString(R.string.register_success__confirm_tv, args.email)

        tracker.start()
    }

    private fun onContinue(view: View) {
        tracker.chooseContinue()
        presenter.gotoFinish()
    }
}
