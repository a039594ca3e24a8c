package com.galvemex.mobileapps.userinterface.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.databinding.ActivityNavigationBinding
import com.galvemex.mobileapps.userinterface.demo.DemoBarFragment
import com.galvemex.mobileapps.userinterface.navigation.events.processNavigationEvents
import com.galvemex.mobileapps.userinterface.notification.Notification
import com.galvemex.mobileapps.userinterface.notification.NotificationHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private const val EXTRA_NOTIFICATION_BUNDLE = "NotificationProperties"

/**
 * Navigation Activity
 *
 * Hosts the bottom navigation and the navigation graph.
 */
@AndroidEntryPoint
class NavigationActivity : Hilt_NavigationActivity() {

    internal lateinit var viewModel: NavigationViewModelBase

    private lateinit var binding: ActivityNavigationBinding
    private lateinit var demoFragment: DemoBarFragment

    @Inject
    lateinit var navigationViewModelFactory: NavigationViewModel.Factory

    /**
     * 1. Create binding of this activity
     * 2. Initialize navigation view and controller
     * 3. Load bottom bar of the demo mode
     * 4. Start processing navigation and ui events
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects navigationViewModelFactory during super.onCreate, so this call must come
        // before the factory is used.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation)
        val navController = findNavController(R.id.nav_host_fragment)
        val navigationViewModel =
            navigationViewModelFactory.create(navController, this) {
                onBackPressedDispatcher.onBackPressed()
            }
        viewModel = navigationViewModel
        binding.viewModel = viewModel

        initNavGraph()
        loadDemoBarFragment()

        // The controller is looked up again for each event rather than captured once, so events
        // act on whichever controller the host fragment holds at that time.
        processNavigationEvents(viewModel.navigationEvents) { findNavController(R.id.nav_host_fragment) }
        processUiEvents()
        processSelectedTabEvents()
        handleMoreDot()
        handleSupportDot()

        // Runs only on first creation; after a recreation such as rotation, savedInstanceState is
        // non-null, so the dialog is not reopened and the launching notification is not handled a
        // second time.
        if (savedInstanceState == null) {
            navigationViewModel.handlePRSDialogOpening()
            handleOpenedNotification(intent)
        }
    }

    /**
     * handle behaviour when the activity is started via notification
     */
    private fun handleOpenedNotification(intent: Intent) {
        val handler = notificationHandler
        // An intent without the notification bundle, or one that fromBundle cannot read, is
        // ignored.
        val notificationBundle = intent.extras?.getBundle(EXTRA_NOTIFICATION_BUNDLE) ?: return
        Notification.fromBundle(notificationBundle)?.let {
            handler.handleNotificationOpened(it, viewModel::openCoachMessage)
        }
    }

    private fun initNavGraph() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.mobile_navigation)
        navController.graph = navGraph

        // A null tint list keeps the menu icons' own colors instead of tinting them.
        binding.navControllerView.itemIconTintList = null
        binding.navControllerView.setupWithNavController(navController)
    }

    private fun processUiEvents() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on start, so the bar and status bar are
            // refreshed from the current state after returning.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { updateUI(it) }
            }
        }
    }

    private fun processSelectedTabEvents() {
        lifecycleScope.launch {
            // Tab selections are applied only while resumed; the loop is cancelled when the
            // activity leaves RESUMED and starts again on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                for (tabId in viewModel.selectedTabEvent) {
                    selectTab(tabId)
                }
            }
        }
    }

    internal fun updateUI(uiState: NavigationUiState) {
        changeStatusBarColor(uiState.isDemoModeEnabled)
        binding.setDemoModeBarVisible(uiState.isDemoModeEnabled)
        showDevicesTabWithNotification(uiState.showDevicesTabNotification)
    }

    /**
     * Even if the instance of the NavigationActivity already exists,
     * onNewIntent() is still called for every re-click of the notification.
     * When the user clicks on any notification, the activity with this new intent redirects
     * him to the last visited screen, and there is no automatic redirection to the screen
     * determined by the notification content ( if such one exists )
     *
     * @param intent notification intent
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An already running instance receives each new notification tap here, so the notification
        // is handled from this intent rather than from the one the activity was created with.
        handleOpenedNotification(intent)
    }

    /**
     * Unlike the UI state, this collects for the whole lifecycleScope, also while stopped, until
     * the activity is destroyed.
     */
    private fun handleMoreDot(): Job = lifecycleScope.launch {
        viewModel.showMoreDot.collect { showBadge(R.id.mobile_navigation_more, it) }
    }

    private fun handleSupportDot(): Job = lifecycleScope.launch {
        viewModel.showSupportDot.collect { showBadge(R.id.mobile_navigation_support, it) }
    }

    @SuppressLint("RestrictedApi")
    fun selectTab(tabId: Int) {
        val bottomNavigationViewMenuView: BottomNavigationView = findViewById(R.id.nav_controller_view)

        bottomNavigationViewMenuView.selectedItemId = tabId
    }

    private fun showDevicesTabWithNotification(showNotification: Boolean) {
        showBadge(R.id.mobile_navigation_devices, showNotification)
    }

    /** Show / Hides badge on the nav bar menu item
     *
     * @param menuId id of the menu item
     * @param showDot whether to add or remove the indicator
     */
    internal fun showBadge(
        menuId: Int,
        showDot: Boolean
    ) {
        val bottomNavigationHelper = binding.navControllerView

        if (showDot) {
            // An existing badge is reused, so repeated true values do not stack badges; only its
            // color is set again.
            bottomNavigationHelper.getOrCreateBadge(menuId).apply {
                backgroundColor = ContextCompat.getColor(baseContext, R.color.error_primary)
            }
        } else {
            bottomNavigationHelper.removeBadge(menuId)
        }
    }

    /**
     * Load the [DemoBarFragment] that is used as a bottom bar of the demo mode
     */
    private fun loadDemoBarFragment() {
        demoFragment = DemoBarFragment()
        val transaction = this.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.demobar_fragmentcontainer, demoFragment).commit()
    }

    /**
     * Change the color of the status bar
     *
     * @param isDemoMode indicate whether the demo mode is enabled
     */
    private fun changeStatusBarColor(isDemoMode: Boolean) {
        window.statusBarColor =
            getColor(if (isDemoMode) R.color.demo_mode_status_bar else R.color.statusBar)
    }

    companion object {
        /**
         * Key for the resource id name of a tab
         */
        const val nameResourceId = "nameResourceId"

        /**
         * Creates an empty intent with the [NavigationActivity] as target
         *
         * @param context context
         * @param fromScratch force clearing of the old activity
         */
        fun getIntent(context: Context, fromScratch: Boolean) = Intent(
            context, NavigationActivity::class.java
        ).apply {
            if (fromScratch) {
                // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are
                // added.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        fun getIntentForOpenedNotification(context: Context, notification: Notification) =
            getIntent(context, false).apply {
                // Uses the same key that handleOpenedNotification reads.
                putExtra(EXTRA_NOTIFICATION_BUNDLE, notification.toBundle())
            }
    }
}
