/*
 * Builds the About screen outside the app's navigation: a bare AppCompatActivity, a Container
 * holding an ActivityWrapper of it, and the layout inflated into its generated binding. The view
 * model gets an ActivityManager over that container and a logger that records every message. The
 * test then checks exact texts, the hidden build number, and that nothing was logged.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.about

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galvemex.mobileapps.ditutility.Container
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityWrapper
import com.galvemex.mobileapps.userinterface.databinding.AboutFragmentBindingImpl
import com.galvemex.mobileapps.userinterface.impl.ActivityManager
import java.util.ArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The About screen's layout, bound by its generated binding, shows the version and the
 * medical-device label that its view model builds from the app's strings.
 */
@RunWith(AndroidJUnit4::class)
class AboutScreenTest {
    /**
     * Collects each logged message regardless of level; the test expects this list to stay empty.
     */
    private val logged = mutableListOf<String>()
    private val logger = object : PlatformLogger() {
        // The exclude filter is neither kept nor applied.
        override fun setExcludeFilter(filter: ArrayList<LogLevel>) = Unit
        override fun getExcludeFilter() = ArrayList<LogLevel>()
        override fun log(level: LogLevel, message: String) { logged += message }
    }

    @Test
    fun showsVersionAndUdiLabel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = Container().apply { registerSingletonInstance(ActivityWrapper(activity)) }
        // The layout is inflated with no parent and bound with a null component.
        val binding = AboutFragmentBindingImpl(null, activity.layoutInflater.inflate(R.layout.about_fragment, null))

        binding.viewModel = AboutViewModel(ActivityManager(container), logger)
        // Applies the view model to the views at once; without this call the texts would still be
        // the layout's own.
        binding.executePendingBindings()

        assertEquals("Version: 5.5.2", binding.appVersionNumber.text.toString())
        assertEquals("(01)00000000000000\n(10)5.5.2", binding.generatedGtin.text.toString())
        assertEquals("(11)20240601\n(240)RCAPP55\n", binding.generatedRef.text.toString())
        assertEquals(View.GONE, binding.buildNumber.visibility)
        // An empty log shows that the view model built every text without logging anything.
        assertEquals(emptyList<String>(), logged)
    }
}
