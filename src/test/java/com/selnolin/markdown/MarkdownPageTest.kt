package com.selnolin.markdown

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.parking.navigation.ParkingNavDirections
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A markdown page, opened from the app by the parking screens' own directions, renders through MarkyMark. */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class MarkdownPageTest {

    @Test
    fun aMarkdownPageShowsItsTextWithoutTheMarkup() {
        val activity = AppStart.launch()
        activity.openTab(R.id.parkingNavigationFragment)
        activity.getNavController().navigate(ParkingNavDirections.actionToMarkdown("# Parking rules\n\nPay **before** you leave the deck."))
        AppStart.idle()
        val fragment = activity.screen as MarkdownFragment

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        repeat(3) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            ShadowLooper.idleMainLooper()
        }

        val texts = texts(list)
        assertTrue(texts.toString(), "Parking rules" in texts)
        assertTrue(texts.toString(), "Pay before you leave the deck." in texts)
    }
}
