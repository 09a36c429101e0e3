/*
 * Sets up a signed-in customer and a car park product whose extras group carries a markdown
 * description. It then follows the member booking flow to the extras screen, taps the group's info
 * control, and checks that the markdown screen shows the heading and the body as plain text. The
 * info control is found by its content description, which the test expects to equal the raw
 * markdown.
 */
package com.selnolin.markdown

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import auth.AccountTestSupport
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.cltdata.amplify.GatewayTestSupport
import com.selnolin.dalrator.parking.availability.MemberBooking
import com.selnolin.generic.view.LoadingButtonView
import com.selnolin.genericcontent.ContentTestSupport.Companion.waitUntil
import com.selnolin.parking.extra.ParkingExtrasFragment
import gateway.Ancillary
import gateway.AncillaryGroup
import gateway.CarParkProduct
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A markdown page from the app's start: on a member's parking booking, the info button of an extras
 * category opens the category's description (from the gateway stand-in), rendered through MarkyMark.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class MarkdownPageTest {

    @Test
    fun anExtrasInfoButtonShowsItsDescriptionWithoutTheMarkup() {
        // A heading and bold text; the assertions expect the # and the ** to be gone from what is
        // shown.
        val description = "# Car care\n\nWashed **before** you land."
        val gateway = GatewayTestSupport.start(RuntimeEnvironment.getApplication())
        // Cleared before customer() so no users left by earlier tests stay in the shared pool.
        AccountTestSupport.pool.clear()
        AccountTestSupport.customer(gateway)
        gateway.data.products += CarParkProduct(
            id = 2, name = "Garage", dailyRate = "18.00".toBigDecimal(),
            ancillaryGroups = listOf(AncillaryGroup(7, "Car care", listOf(Ancillary(71, "Wash", "12.00".toBigDecimal())), description = description)),
        )
        // The product's Book now opens its extras
        val (activity, products) = MemberBooking.products()
        MemberBooking.views(products.requireView()).filterIsInstance<LoadingButtonView>()
            .first { it.text == products.getString(R.string.book_now) }.performClick()
        // The extras show their categories once the screen has read the booking on another thread
        waitUntil {
            activity.screen is ParkingExtrasFragment &&
                MemberBooking.views(activity.screen.requireView()).any { it.isShown && it.contentDescription == description }
        }
        // single() fails if more than one shown view carries the description.
        MemberBooking.views(activity.screen.requireView()).single { it.isShown && it.contentDescription == description }.performClick()
        AppStart.idle()
        val fragment = activity.screen as MarkdownFragment

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Measures the list at a fixed 1080 by 2000 size, lays it out and idles the looper, three
        // times over. Rows that bind or post work after a layout pass are then laid out before
        // their text is read.
        repeat(3) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            ShadowLooper.idleMainLooper()
        }

        val texts = texts(list)
        assertTrue(texts.toString(), "Car care" in texts)
        assertTrue(texts.toString(), "Washed before you land." in texts)
    }
}
