/*
 * Runs the add, edit and delete vehicle flow through AddVehicleViewModel and MyVehicleViewModel.
 * Both sit on one RemoteVehicleRepository whose Amplify calls go to the gateway. setUp starts the
 * gateway and signs a user in before each test. save fills and confirms the form and returns the
 * navigation it triggered. listed builds a new list model for every read, and results are checked
 * through it or through the gateway's stored vehicles.
 */
package com.selnolin.dalrator.account.vehicle

import app.addvehicle.ThemeResProvider
import app.mapper.VehicleMapper as VehicleUiMapper
import app.vehicle.add.VehicleFormEvent
import app.vehicle2.VehicleFormFactory
import auth.AccountTestSupport
import auth.AccountTestSupport.awaitUntil
import auth.AccountTestSupport.firstEvent
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.cltdata.vehicle.RemoteVehicleRepository
import com.selnolin.cltdata.vehicle.remote.AmplifyVehicleService
import com.selnolin.dalrator.account.vehicle.addVehicle.AddVehicleViewModel
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleArgs
import com.selnolin.dalrator.account.vehicle.addVehicle.model.AddVehicleNavigationAction
import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import com.selnolin.dalrator.account.vehicle.overview.MyVehicleViewModel
import com.selnolin.dalrator.generic.tracking.UserProperty
import com.selnolin.vehicle.FetchVehicles
import gateway.GatewayServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Resource
import tracking.UserPropertyTracker
import vehicle.AddVehicleUseCase
import vehicle.DeleteVehicleUseCase
import vehicle.UpdateVehicleUseCase
import vehicle.VehicleMapper

/**
 * The signed-in user's vehicles: added, edited and removed through the account's view models,
 * kept by the gateway stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleTest {

    private lateinit var gateway: GatewayServer
    private val repository = RemoteVehicleRepository(AmplifyVehicleService(GatewayTestSupport.callHandler()), VehicleMapper())
    /**
     * Tracking is ignored: every property setter does nothing.
     */
    private val properties = object : UserPropertyTracker {
        override fun setIntProperty(property: UserProperty, value: Int) = Unit
        override fun setFloatProperty(property: UserProperty, value: Float) = Unit
        override fun setStringProperty(property: UserProperty, value: String) = Unit
        override fun setBooleanProperty(property: UserProperty, value: Boolean) = Unit
    }

    @Before
    fun setUp() {
        gateway = AccountTestSupport.start(RuntimeEnvironment.getApplication())
        AccountTestSupport.signedInUser()
    }

    private fun addVehicleModel(args: AddVehicleArgs) = AddVehicleViewModel(
        args,
        VehicleFormFactory(ThemeResProvider()),
        AddVehicleUseCase(repository),
        UpdateVehicleUseCase(repository),
        DeleteVehicleUseCase(repository),
    )

    /**
     * The plate goes into both the main and the confirm field so they match, and favorite is set
     * only when given, otherwise the form keeps its default. The navigation event is captured
     * before confirming, and its content is consumed once with getContentIfNotHandled, which must
     * not return null here.
     */
    private fun save(args: AddVehicleArgs, name: String, plate: String, favorite: Boolean? = null): AddVehicleNavigationAction {
        val model = addVehicleModel(args)
        val form = model.viewState.value.form
        form.description.setValue(name)
        form.licensePlate.mainFormField.setValue(plate)
        form.licensePlate.confirmFormField.setValue(plate)
        favorite?.let { form.saveAsDefault.setValue(it) }
        val navigation = firstEvent(model.navigationAction)
        model.onConfirmClicked()
        awaitUntil { navigation() != null }
        return navigation()!!.let { it.getContentIfNotHandled()!! }
    }

    private fun listed(): List<VehicleUIModel> {
        val model = MyVehicleViewModel(VehicleUiMapper(), FetchVehicles(repository), properties)
        // Only a Success state ends the wait, and its list is returned as shown to the user.
        awaitUntil { model.uiState.value is Resource.Success }
        return (model.uiState.value as Resource.Success).data
    }

    @Test
    fun aVehicleIsEditedAndRemoved() {
        save(AddVehicleArgs(isFirstVehicle = true), "Work van", "VAN 42")
        val van = listed().single()

        // Passing the listed vehicle as editableVehicle makes this save update it instead of
        // adding one, so the list still holds a single entry with the new name and plate.
        save(AddVehicleArgs(editableVehicle = van), "Old van", "VAN 43")
        assertEquals(listOf("Old van" to "VAN 43"), listed().map { it.description to it.licensePlate })

        val model = addVehicleModel(AddVehicleArgs(editableVehicle = listed().single()))
        val effect = firstEvent(model.effectEventFlow)
        val navigation = firstEvent(model.navigationAction)
        // Deleting takes two steps: onDeleteClicked only raises the ShowDeleteConfirmation effect,
        // and removeVehicle then removes the vehicle and navigates away.
        model.onDeleteClicked()
        awaitUntil { effect() != null }
        assertEquals(VehicleFormEvent.ShowDeleteConfirmation, effect()!!.getContentIfNotHandled())
        model.removeVehicle()
        awaitUntil { navigation() != null }

        // A fresh list model reads the vehicles again, and it must now find none.
        assertTrue(listed().isEmpty())
    }

    @Test
    fun aVehicleWithoutNameIsNotSaved() {
        val model = addVehicleModel(AddVehicleArgs(isFirstVehicle = true))
        val form = model.viewState.value.form
        form.licensePlate.mainFormField.setValue("VAN 42")
        form.licensePlate.confirmFormField.setValue("VAN 42")

        model.onConfirmClicked()
        // The description error shows the form was rejected; the gateway holding no vehicles shows
        // nothing was sent.
        awaitUntil { model.viewState.value.form.description.error.value != null }

        assertTrue(gateway.data.vehicles.isEmpty())
    }
}
