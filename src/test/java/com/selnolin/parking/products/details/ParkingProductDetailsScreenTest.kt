package com.selnolin.parking.products.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.di.ComponentTestApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import com.selnolin.databinding.FragmentParkingProductDetailsBinding
import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.model.ParkingProductPrices
import com.selnolin.parking.model.MonetaryAmount
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import mapping.ParkingProductMapper
import app.parking.ui2.ParkingPricesMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import parkingui.ResourceTextProvider

/**
 * A parking product's details (J3) as the app's graph injects the screen: its name and description
 * from the product it is opened with, and its Book now, which books only within a search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentTestApplication::class)
class ParkingProductDetailsScreenTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder()
                .setApplicationId("YOUR_FIREBASE_APP_ID").setProjectId("YOUR_FIREBASE_PROJECT_ID").setApiKey("YOUR_FIREBASE_API_KEY")
                .build())
        }
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        GatewayTestSupport.start(context)
    }

    private val product = ParkingProductMapper(ParkingPricesMapper(), ResourceTextProvider(context)).toUIModel(ParkingProduct(
        id = 1, name = "Economy Lot", features = listOf("Shuttle"), description = "Covered spaces next to terminal B.",
        imageUrl = null, loyaltyPoints = null, mapUrl = null,
        prices = ParkingProductPrices(MonetaryAmount("20.00".toBigDecimal()), MonetaryAmount("20.00".toBigDecimal())),
        transferOption = null, available = true, spotsRemainingForPrice = null,
    ))

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun showsTheProductAndBookingOutsideASearchShowsTheError() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ParkingProductDetailsFragment().apply {
            arguments = bundleOf("parkingProduct" to product, "parkingProductListUIModel" to ParkingProductListUIModel(listOf(product), null))
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = FragmentParkingProductDetailsBinding.bind(fragment.requireView())

        assertEquals("Economy Lot", binding.toolbar.title)
        assertTrue(texts(binding.contentLayout).toString(), "Covered spaces next to terminal B." in texts(binding.contentLayout))
        assertEquals("Book now", binding.sheet.text)

        // No search has quoted this product: the booking can't take it, and the screen says so.
        (binding.sheet.getChildAt(0)).performClick()
        val error = context.getString(com.selnolin.R.string.system_error_unknown_error)
        waitUntil { error in texts(binding.coordinatorLayout) }
        assertTrue(texts(binding.coordinatorLayout).toString(), error in texts(binding.coordinatorLayout))
    }
}
