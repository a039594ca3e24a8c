/*
 * Base activity for screens. It locks orientation to portrait and reads a transition name from
 * this activity's manifest meta-data in onCreate, then plays that transition's animations on
 * resume and pause. It registers itself with Application on both create and resume. While resumed,
 * it collects foreground notifications and passes each one to a NotificationHandler, which is
 * built lazily from the injected factory. Coarse and fine location are checked and requested
 * together under a single request code, and the result is routed to a granted hook or a denied
 * hook.
 */
package com.galvemex.mobileapps.userinterface.common.framework

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvemex.mobileapps.userinterface.Application
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.ActivityTransition
import com.galvemex.mobileapps.userinterface.common.utility.ViewModelResolver
import com.galvemex.mobileapps.userinterface.common.utility.isPhoneThemeLight
import com.galvemex.mobileapps.userinterface.notification.ForegroundNotificationSource
import com.galvemex.mobileapps.userinterface.notification.NotificationHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
abstract class ActivityBase : Hilt_ActivityBase() {
    @Inject
    lateinit var foregroundNotificationSource: ForegroundNotificationSource

    @Inject
    lateinit var notificationHandlerFactory: NotificationHandler.Factory

    /**
     * Created on first use, which happens inside the RESUMED collector, so injection has already
     * set the factory; building it during construction would read the lateinit field before it is
     * set.
     */
    protected val notificationHandler: NotificationHandler by lazy {
        notificationHandlerFactory.create(supportFragmentManager)
    }

    /**
     * Runs during construction, but the launched coroutine suspends until the lifecycle reaches
     * RESUMED, so no injected field is read before onCreate.
     */
    init {
        handleForegroundNotifications()
    }

    private fun handleForegroundNotifications() {
        lifecycleScope.launch {
            // Collection restarts on each resume and is cancelled once the activity drops below
            // RESUMED, so no collection is active while the activity is paused or stopped.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                foregroundNotificationSource.foregroundNotifications.collect {
                    notificationHandler.handleNotificationReceivedInForeground(it)
                }
            }
        }
    }

    /**
     * Null until onCreate reads the manifest; if no valid name is configured it becomes Default,
     * and then no animation is overridden.
     */
    private var activityTransition: ActivityTransition? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the style's attributes are already part of the theme
        // when the window is set up; with force set to false, attributes the theme already defines
        // are kept.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        registerActivity()

        // All activities are locked to portrait orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Get activity transitions (to be used later) from this activity.
        activityTransition = getTransition(getMetaData(getString(R.string.activity_transition)))

        // Register the "now" existing theme.
        ViewModelResolver.resolve(ViewModelActivityBase::class.java)
            .updateAppTheme(baseContext.isPhoneThemeLight())
    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, not only on create, so an activity coming back to the
        // front registers itself anew.
        registerActivity()

        // Override the enter / stay animations.
        activityTransition?.let {
            // For any value other than Default, enter animates this activity in and stay animates
            // the screen it covers.
            if (it != ActivityTransition.Default) {
                // Android 14 and later use overrideActivityTransition with a background colour
                // argument of 0; older versions fall back to overridePendingTransition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(
                        OVERRIDE_TRANSITION_OPEN,
                        it.enter,
                        it.stay,
                        0,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(it.enter, it.stay)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Override the exit animation.
        activityTransition?.let {
            // Same guard as in onResume, but here the pair passed is (stay, exit) rather than
            // (enter, stay).
            if (it != ActivityTransition.Default) {
                // The current stay animation is used as an exit animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    overrideActivityTransition(
                        OVERRIDE_TRANSITION_OPEN,
                        it.stay,
                        it.exit,
                        0,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(it.stay, it.exit)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button pops one fragment or finishes the activity; super's result is still
        // returned for every item, including Up.
        if (item.itemId == android.R.id.home) {
            navigateBack()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun registerActivity() {
        Application.registerCurrentActivity(this)
    }

    /**
     * Utility method to decode which transition the activity has configured.
     */
    private fun getTransition(transition: String?): ActivityTransition {
        // Example: meta-data "Foo" matches no constant, so valueOf throws
        // IllegalArgumentException; missing meta-data makes the !! throw. Both cases yield
        // Default.
        return try {
            ActivityTransition.valueOf(transition!!)
        } catch (e: Exception) {
            ActivityTransition.Default
        }
    }

    /**
     * Utility method to read meta-data from the AndroidManifest.xml for an activity.
     */
    private fun getMetaData(name: String): String? {
        try {
            // componentName identifies the concrete subclass, so each activity reads its own
            // manifest entry.
            val info: ActivityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            val bundle: Bundle? = info.metaData
            if (bundle != null) {
                return bundle.getString(name)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the activity is not found in the package, the stack trace is printed and null is
            // returned.
            e.printStackTrace()
        }

        return null
    }

    /**
     * Utility method to navigate backward according to how many fragments are currently registered.
     */
    private fun navigateBack() {
        // With two entries on the back stack, one pop leaves one; the activity finishes only when
        // the count is zero.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    // ----------------------------------------------------------------------
    // Location Handling
    // ----------------------------------------------------------------------

    fun isCoarseLocationGranted(): Boolean {
        // Returns true only when both coarse and fine location are granted; if either one is
        // missing, the result is false.
        return ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestCoarseLocationPermission() {
        // Both permissions are requested in one prompt under PERMISSION_ACCESS_COARSE_LOCATION,
        // the same code that onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
            ),
            PERMISSION_ACCESS_COARSE_LOCATION,
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
        )

        if (requestCode == PERMISSION_ACCESS_COARSE_LOCATION) {
            // Only index 0 is checked, which is coarse location given the order of the request
            // array. An empty result array, such as from an interrupted request, calls neither
            // hook.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCoarseLocationPermissionGranted()
            } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                onCoarseLocationPermissionDenied()
            }
        }
    }

    /***
     * Does nothing.
     */
    private fun onCoarseLocationPermissionGranted() = Unit

    private fun onCoarseLocationPermissionDenied() {
        // If should show rational is false, then user has denied access to coarse location, and
        // the permission prompt will not be shown when requesting it again, instead nothing
        // happens, with no indication of what to do. In this case the user needs to enable the
        // permission in the app settings. Call onNeverAskCoarseLocationPermission() to handle this.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
            )
        ) {
            onNeverAskCoarseLocationPermission()
        }
    }

    /**
     * Does nothing.
     */
    fun onNeverAskCoarseLocationPermission() = Unit

    private companion object {
        /**
         * Any other request code that reaches onRequestPermissionsResult is handled only by super.
         */
        private const val PERMISSION_ACCESS_COARSE_LOCATION = 1
    }
}
