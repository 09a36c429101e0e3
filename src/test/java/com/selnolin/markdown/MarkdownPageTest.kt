package com.selnolin.markdown

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentTestApplication
import com.selnolin.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A markdown page opened with its text: the app component's controller renders it through MarkyMark. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComponentTestApplication::class)
class MarkdownPageTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMarkdownPageShowsItsTextWithoutTheMarkup() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MarkdownFragment().apply {
            arguments = bundleOf("markdown" to "# Parking rules\n\nPay **before** you leave the deck.")
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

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
