package com.selnolin.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.google.android.material.button.MaterialButton
import com.selnolin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private class Element(val name: String, val id: Int, val tag: String?)

    /** The elements of a compiled layout, read without creating its views. */
    private fun elements(layoutId: Int): List<Element> {
        val parser = context.resources.getLayout(layoutId)
        val out = mutableListOf<Element>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                out += Element(
                    parser.name,
                    parser.getAttributeResourceValue(ANDROID, "id", View.NO_ID),
                    parser.getAttributeValue(ANDROID, "tag"),
                )
            }
        }
        return out
    }

    @Test
    fun mainActivityLayoutHoldsTheViewsActivityMainBindingLooksUp() {
        // ActivityMainBinding inflates 2131558449 and reads these ids into its fields
        val layout = elements(2131558449)
        assertEquals(R.layout.activity_main, 2131558449)
        assertEquals("layout/activity_main_0", layout.first().tag)
        assertEquals("androidx.coordinatorlayout.widget.CoordinatorLayout", layout.first().name)
        val byId = layout.associateBy { it.id }
        assertEquals("LinearLayout", byId.getValue(2131362303).name)
        assertEquals("androidx.fragment.app.FragmentContainerView", byId.getValue(2131363255).name)
        assertEquals("com.jalsanix.dap.ui.connectivity.DataConnectivityBar", byId.getValue(2131362291).name)
        assertEquals("ImageView", byId.getValue(2131362124).name)
        assertEquals("com.google.android.material.bottomnavigation.BottomNavigationView", byId.getValue(2131362123).name)
    }

    @Test
    fun dataBindingFragmentLayoutInflatesAndBindsByTheNumericIds() {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_feedback, null)
        // the tag DataBinderMapperImpl checks before it creates the binding
        assertEquals("layout/fragment_feedback_0", root.tag)
        val title = root.findViewById<TextView>(2131363972)
        val subtitle = root.findViewById<TextView>(2131362066)
        val submit = root.findViewById<MaterialButton>(2131362142)
        val cancel = root.findViewById<MaterialButton>(2131362143)
        assertNotNull(title)
        assertNotNull(subtitle)
        assertNotNull(submit)
        assertNotNull(cancel)

        val binding = FragmentFeedbackBindingImpl(object : DataBindingComponent {}, root)
        assertSame(root, binding.root)
        assertTrue(binding.root is LinearLayout)
        assertSame(submit, binding.submitButton)
        assertSame(cancel, binding.cancelButton)
        // mapBindings clears the root's tag once the binding holds it
        assertNull(root.getTag())
        assertSame(binding, DataBindingUtil.getBinding<FragmentFeedbackBinding>(root))
    }

    @Test
    fun personalDetailsLayoutInflatesThroughTheMapperAndBinds() {
        val binding = DataBindingUtil.inflate<FragmentPersonalDetailsBinding>(
            LayoutInflater.from(context), R.layout.fragment_personal_details, null, false
        )
        // DataBindingUtil found the layout's binding through com.selnolin.DataBinderMapperImpl
        assertTrue(binding is FragmentPersonalDetailsBindingImpl)
        assertSame(binding.root, binding.coordinatorLayout)
        assertSame(binding.root.findViewById<View>(R.id.personalDetailsComposeView), binding.composeView)
        binding.bookingSummarySheet.isEnabled = true
        binding.buttonSheet.isEnabled = true

        // without a view model there is no valid form, so the bind disables both sheets
        binding.executePendingBindings()
        assertFalse(binding.bookingSummarySheet.isEnabled)
        assertFalse(binding.buttonSheet.isEnabled)
        assertSame(binding, DataBindingUtil.getBinding<FragmentPersonalDetailsBinding>(binding.root))
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
