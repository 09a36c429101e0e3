package com.selnolin.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import app.dashboard.DashboardTile
import com.jalsanix.dap.core.domain.weather.model.WeatherStatus
import com.selnolin.BR
import com.selnolin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuickTileWeatherBindingTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun weatherTileFromTheDashboardModelBindsItsLayout() {
        val root = LayoutInflater.from(context).inflate(R.layout.item_quick_tile_weather, null, false)
        val binding = ItemQuickTileWeatherBindingImpl(null, root)

        // QuickTileWeatherModel hands the tile over as variable 15 (BR.item)
        assertTrue(binding.setVariable(BR.item, DashboardTile.WeatherTile(WeatherStatus.RAIN, "Charlotte", "21", "F")))
        binding.executePendingBindings()

        assertEquals("21", binding.temperatureLabel.text.toString())
        assertEquals("F", binding.conditionLabel.text.toString())
        assertEquals("Charlotte", binding.timeLabel.text.toString())
        // the rain background from the status
        assertNotNull(((root as ViewGroup).getChildAt(0) as ImageView).drawable)
    }
}
