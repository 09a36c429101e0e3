/*
 * Shows an action menu for one flight passed in as a navigation argument, and hands the chosen
 * action back to the dashboard. A tap stores a MoreMenuResult in the dashboard back stack entry's
 * saved state under KEY_RESULT_OPTION, then navigates up, so the dashboard reads it when it
 * resumes. The result carries a one-shot guard so the same choice can be acted on once.
 */
package com.selnolin.dashboard

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.databinding.FragmentMoreMenuBinding
import app.ui.helpers.getStringFormat
import kotlinx.parcelize.Parcelize
import java.util.concurrent.atomic.AtomicBoolean

class MoreMenuFragment : BaseFragment(R.layout.fragment_more_menu) {
    private val args: MoreMenuFragmentArgs by navArgs()
    private val ui: FragmentMoreMenuBinding by viewBinding(CreateMethod.BIND)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(ui) {
            // The title is formatted with the flight number taken from the navigation arguments.
            titleText.text = context?.getStringFormat(R.string.dashboard_bookmarked_title, args.flight.flightNumber)

            // The buttons are not in enum order: buttonOne opens details, buttonTwo removes and
            // buttonThree shares.
            buttonOne.setOnClickListener { setResultAndClose(Option.OPEN_FLIGHT_DETAILS) }
            buttonThree.setOnClickListener { setResultAndClose(Option.SHARE_FLIGHT) }
            buttonTwo.setOnClickListener { setResultAndClose(Option.REMOVE_FLIGHT) }
        }
    }

    private fun setResultAndClose(option: Option) {
        // The result is written before navigateUp so it is already in the dashboard entry when
        // that screen becomes active again; getBackStackEntry throws if the dashboard is not on
        // the back stack.
        findNavController().getBackStackEntry(R.id.dashboardFragment)
            .savedStateHandle
            .set(KEY_RESULT_OPTION, MoreMenuResult(args.flight, option))
        findNavController().navigateUp()
    }

    @Parcelize
    class MoreMenuResult(
        val flight: FlightUIModel,
        val option: Option
    ) : Parcelable {
        private val dismissGuard = AtomicBoolean(false)

        // Returns the result only on the first call, null afterwards
        fun consume() = if (dismissGuard.getAndSet(true)) null else this

        /**
         * Equality and hashing use only flight and option; the guard state is ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoreMenuResult) return false

            if (flight != other.flight) return false

            return option == other.option
        }

        override fun hashCode() = 31 * flight.hashCode() + option.hashCode()

        override fun toString() = "MoreMenuResult(flight=$flight, option=$option)"
    }

    enum class Option {
        OPEN_FLIGHT_DETAILS,
        SHARE_FLIGHT,
        REMOVE_FLIGHT
    }

    companion object {
        const val KEY_RESULT_OPTION = "KEY_RESULT_OPTION"
    }
}
