/*
 * Shows the confirmation screen after a booking change, a cancellation or a personal details
 * change, taking the model from the navigation arguments. onViewCreated fills in the reference
 * number and the email message, adds label/value rows according to the model's variant, and
 * records a view event. Every way out of the screen (toolbar navigation, a sheet click, a back
 * press) goes through completeFlow. completeFlow records the exit, pops the back stack and then
 * registers a booking event.
 */
package com.selnolin.parking.payment.modification.confirmation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import app.bouncer.BouncerSetup
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ui.extensions.getTextRes
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.databinding.FragmentBookingModificationConfirmationBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.main.MainActivity
import com.selnolin.parking.booking.details.view.PersonalDetailsRowView
import com.selnolin.parking.payment.model.CreditCardType
import javax.inject.Inject
import app.booking.confirmation.BookingModificationConfirmationFragmentArgs
import confirmation.ModificationConfirmationTracker

class BookingModificationConfirmationFragment : BaseFragment(R.layout.fragment_booking_modification_confirmation), MainActivity.BackPressHandler,
    BottomSheet.BottomSheetHost {

    private val args: BookingModificationConfirmationFragmentArgs by navArgs()

    private val ui by viewBinding<FragmentBookingModificationConfirmationBinding>(CreateMethod.BIND)

    @Inject
    lateinit var tracker: ModificationConfirmationTracker

    @Inject
    lateinit var bouncerHandler: BouncerSetup

    /**
     * Read again from the navigation arguments on each access rather than cached in a field.
     */
    private val modification: ModificationConfirmationUIModel get() = args.bookingModification

    /**
     * An exhaustive when over the three variants, so adding a variant fails to compile until it
     * gets a title. The chosen string is used as a format with the email.
     */
    private val titleResId
        get() = when (modification) {
            is ModificationConfirmationUIModel.BookingModification -> R.string.modification_confirmation_title
            is ModificationConfirmationUIModel.CancellationBookingModification -> R.string.cancellation_confirmation_title
            is ModificationConfirmationUIModel.PersonalDetailsModification -> R.string.modification_confirmation_title_personal_details
        }

    /**
     * Each pair becomes a new row appended to contentLayout in list order, and a null value shows
     * as an empty string.
     */
    private fun populateDetails(details: List<Pair<String, String?>>) {
        details.forEach { (label, value) ->
            val view = PersonalDetailsRowView(requireContext())
            view.label = label
            view.value = value.orEmpty()
            ui.contentLayout.addView(view)
        }
    }

    private fun showDetails(bookingModification: ModificationConfirmationUIModel) {
        // PersonalDetailsModification falls into the else branch and adds no rows, so that screen
        // shows only the reference number and the message.
        when (bookingModification) {
            is ModificationConfirmationUIModel.BookingModification -> {
                populateDetails(buildBookingDetails(bookingModification))
            }
            is ModificationConfirmationUIModel.CancellationBookingModification -> {
                populateDetails(buildCancellationDetails(bookingModification))
            }
            else -> {}
        }
    }

    private fun buildBookingDetails(
        modification: ModificationConfirmationUIModel.BookingModification
    ): List<Pair<String, String>> {
        val originalBooking = modification.originalBooking
        val createdBooking = modification.createdBooking
        // The rows run old total, old card, new total, new card. If a booking is null, its total
        // shows empty and its card shows only a space.
        return listOf(
            getString(R.string.modification_confirmation_booking_total_label) to originalBooking?.total?.value.orEmpty(),
            getString(R.string.modification_confirmation_booking_card_label) to buildCardValue(
                cardType = originalBooking?.cardType,
                maskedNumber = originalBooking?.maskedNumber
            ),
            getString(R.string.modification_confirmation_booking_total_label_new) to createdBooking?.total?.value.orEmpty(),
            getString(R.string.modification_confirmation_booking_card_label_new) to buildCardValue(
                cardType = createdBooking?.cardType,
                maskedNumber = createdBooking?.maskedNumber
            )
        )
    }

    private fun buildCancellationDetails(
        modification: ModificationConfirmationUIModel.CancellationBookingModification
    ): List<Pair<String, String>> {
        val canceledBooking = modification.canceledBooking
        return listOf(
            getString(R.string.modification_confirmation_booking_total_label) to canceledBooking?.total?.value.orEmpty(),
            getString(R.string.modification_confirmation_booking_card_label) to buildCardValue(
                cardType = canceledBooking?.cardType,
                maskedNumber = canceledBooking?.maskedNumber
            )
        )
    }

    private fun buildCardValue(
        cardType: CreditCardType?,
        maskedNumber: String?
    ): String {
        val cardTypeText = cardType?.let { getString(it.getTextRes()) }.orEmpty()
        // The type and number are always joined by a space. For example, a null type with "****
        // 1234" gives " **** 1234", and both null gives " ".
        return "$cardTypeText ${maskedNumber.orEmpty()}"
    }

    private fun completeFlow() {
        // Tracking happens before the navigation pop, and the booking event is registered only
        // after the pop has been requested.
        tracker.trackBackTap(modification)
        findNavController().popBackStack()
        bouncerHandler.registerBookingEvent()
    }

    override fun getSheet(): BottomSheet = ui.buttonSheet

    /**
     * A back press runs the same exit path as the toolbar and the sheet, and then returns true.
     */
    override fun onBackPressed(): Boolean {
        completeFlow()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(ui) {
            toolbar.setNavigationOnClickListener { completeFlow() }
            buttonSheet.setOnClickListener { completeFlow() }
            // The booking id label is a format string filled with the model's reference number.
            bodyText.text = getString(
                R.string.modification_confirmation_booking_id_label,
                modification.referenceNumber
            )
            messageText.text = getString(titleResId, modification.email)
            showDetails(modification)
            tracker.trackConfirmationView(modification)

            buttonSheet.setScrollPaddingListener(scrollView)
        }
    }
}
