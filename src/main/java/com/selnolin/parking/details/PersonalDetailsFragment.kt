/*
 * Hosts the personal details screen, with a Compose form inside a view-binding layout and a bottom
 * area that shows either a booking summary sheet or a single save button. onViewCreated binds the
 * layout to the view lifecycle, then wires input callbacks, subscribes to view-model streams and
 * finally sets the Compose content. Two view models come from the injected factory. The summary
 * one drives the sheet's summary and date changes, and the details one handles submit, navigation
 * events, page events and the flag that picks which bottom view is visible.
 */
package com.selnolin.parking.details

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsTracker
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.parking.BookingSummaryViewModel
import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel
import com.selnolin.databinding.FragmentPersonalDetailsBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.parking.BookingSummaryNavigator
import com.selnolin.user.model.USState
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import javax.inject.Inject
import parking.payment.PaymentMessageListener
import details.PersonalDetailsNavigator
import com.selnolin.parking.details.composables.PersonalDetailsScreen
import ui.extensions.showSnackbarRes

class PersonalDetailsFragment :
    BaseFragment(R.layout.fragment_personal_details),
    BottomSheet.BottomSheetHost, PaymentMessageListener {

  companion object {

    fun navigateToPersonalDetails(navController: NavController, isModifyFlow: Boolean) {
      val navOptions = NavOptions.Builder()
          .setEnterAnim(R.anim.nav_enter_anim)
          .setExitAnim(R.anim.nav_exit_anim)
          .setPopEnterAnim(R.anim.nav_enter_pop_anim)
          .setPopExitAnim(R.anim.nav_exit_pop_anim)
          .build()
      navController.navigate(
          NavDeepLinkRequest.Builder.fromUri(Uri.parse("dfw://personalDetails/$isModifyFlow"))
              .build(),
          navOptions)
    }
  }

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * With no owner producer, viewModels scopes both view models to this fragment, and both are
   * built by the same injected factory.
   */
  private val bookingSummaryViewModel by viewModels<BookingSummaryViewModel> {
    viewModelFactory
  }

  private val personalDetailsViewModel by viewModels<PersonalDetailsViewModel> { viewModelFactory }

  @Inject lateinit var bookingSummaryNavigator: BookingSummaryNavigator

  @Inject lateinit var navigator: PersonalDetailsNavigator

  private val binding by viewBinding<FragmentPersonalDetailsBinding>()

  @Inject
  lateinit var analyticsTracker: AnalyticsTracker

  override fun showMessage() {
    // The snackbar is anchored to the summary sheet so that it appears above the sheet instead of
    // behind it.
    binding.coordinatorLayout.showSnackbarRes(
        messageId = R.string.summary_sent,
        anchor = binding.bookingSummarySheet)
  }

  override fun getSheet(): BottomSheet {
    return binding.bookingSummarySheet
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Using the view lifecycle rather than the fragment's own lets binding expressions stop
    // updating once the view is destroyed, while the fragment itself may still be alive.
    binding.setLifecycleOwner(viewLifecycleOwner)
    binding.run {
      setViewModel(personalDetailsViewModel)
    }
    startListening()
    startObserving()
    setupScreen()
  }

  private fun setupScreen() {
    // The Compose tree reads the fragment, the factory and the tracker from composition locals, so
    // these must be provided here, around the screen.
    binding.composeView.setContent {
      CompositionLocalProvider(
          LocalFragment provides this,
          LocalViewModelFactory provides viewModelFactory,
          localEventTracker provides analyticsTracker
      ) {
        PersonalDetailsScreen()
      }
    }
  }

  // Picks up the state chosen on the state selection screen.
  private fun observeSelectedUsState() {
    // Reads from the current entry's handle, so the state picker has to write its result there
    // under this same key. If there is no current entry, nothing is observed. Only the state's
    // long name is stored in the form.
    findNavController().currentBackStackEntry?.savedStateHandle
        ?.getLiveData<USState>("ResultSelectUsState")
        ?.observe(viewLifecycleOwner) {
          personalDetailsViewModel.form.usState.setValue(it.longName)
        }
  }

  private fun startListening() {
    binding.bookingSummarySheet.run {
      // The sheet's submit and the standalone button both call the same onSubmit, so the result is
      // the same whichever one is visible.
      onChange = bookingSummaryViewModel::onChangeDates
      onSubmit = personalDetailsViewModel::onSubmit
    }
    binding.buttonSheet.setOnClickListener {
      personalDetailsViewModel.onSubmit()
    }
    observeSelectedUsState()
  }

  private fun startObserving() {
    bookingSummaryViewModel.summary.observe(viewLifecycleOwner) { binding.bookingSummarySheet.summary = it }
    bookingSummaryViewModel.events.observe(viewLifecycleOwner, bookingSummaryNavigator::handleNavAction)
    personalDetailsViewModel.events.observe(viewLifecycleOwner, navigator)
    personalDetailsViewModel.pageEvents.observe(viewLifecycleOwner, this)

    // While the flag is set, the save button replaces the booking summary sheet.
    personalDetailsViewModel.argsState.collectWhenStarted(viewLifecycleOwner) { isEnabled ->
      if (isEnabled) {
        showSaveButtonView()
      } else {
        showBookingSummaryView()
      }
    }
  }

  /**
   * Only the visible view carries the scroll padding listener for the Compose content, so the
   * listener is moved along with the visibility. The returned binding is ignored by the caller.
   */
  private fun showBookingSummaryView(): FragmentPersonalDetailsBinding {
    binding.bookingSummarySheet.visibility = View.VISIBLE
    binding.buttonSheet.visibility = View.GONE
    binding.bookingSummarySheet.setScrollPaddingListener(binding.composeView)
    binding.buttonSheet.clearScrollPaddingListener()

    return binding
  }

  /**
   * This mirrors showBookingSummaryView, with the two views swapped.
   */
  private fun showSaveButtonView(): FragmentPersonalDetailsBinding {
    binding.bookingSummarySheet.visibility = View.GONE
    binding.buttonSheet.visibility = View.VISIBLE
    binding.buttonSheet.setScrollPaddingListener(binding.composeView)
    binding.bookingSummarySheet.clearScrollPaddingListener()

    return binding
  }
}
