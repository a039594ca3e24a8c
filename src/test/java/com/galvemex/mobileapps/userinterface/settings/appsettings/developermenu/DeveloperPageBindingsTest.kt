/*
 * Inflates three developer-page layouts through DataBindingUtil and checks that each generated
 * binding exposes the expected views. The checks cover a button's text, the presence of fields
 * and, for the metrics page, that each recycler view sits directly inside its side's layout.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.DeveloperInsightsFragmentBinding
import com.galvemex.mobileapps.userinterface.databinding.HistateFragmentBinding
import com.galvemex.mobileapps.userinterface.databinding.MetricsFragmentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The HI-state, metrics and insights debug pages inflate their layouts through DataBindingUtil, as
 * their fragments do: the app's binding mapper must give each its binding with the views it names.
 */
@RunWith(AndroidJUnit4::class)
class DeveloperPageBindingsTest {
    /**
     * Built from the application context; no activity or theme is involved.
     */
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    /**
     * Inflates the layout unattached (null parent, attachToParent false). The !! turns a null
     * binding into an immediate failure.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate<T>(inflater, layout, null, false)!!

    @Test
    fun theDebugPagesLayoutsBindThroughTheMapper() {
        val histate = inflate<HistateFragmentBinding>(R.layout.histate_fragment)
        assertEquals("Capture", histate.histateCaptureButton.text.toString())
        assertNotNull(histate.histateLeftText)
        val metrics = inflate<MetricsFragmentBinding>(R.layout.metrics_fragment)
        // Comparing parent with the binding's layout field checks the nesting the layout declares,
        // not just that both views exist.
        assertEquals(metrics.metricsLeftRecyclerview.parent, metrics.metricsLeftLayout)
        assertEquals(metrics.metricsRightRecyclerview.parent, metrics.metricsRightLayout)
        assertNotNull(metrics.metricsQuerySpinner)
        val insights = inflate<DeveloperInsightsFragmentBinding>(R.layout.developer_insights_fragment)
        assertNotNull(insights.developerInsightsState)
    }
}
