/*
 * Drives the pairing discovery screen: it filters the devices the pairing workflow reports, shows
 * them in a recycler view, flashes the card of a device the workflow highlights, and forwards
 * selections to the workflow for pairing. The fragment must call initializeViews before create and
 * start, because create attaches the adapter to the stored recycler view and start throws if the
 * views were never set. The discovery observer and the adapter share the discoveredDevices list,
 * which the observer refills in place before telling the adapter to redraw. When a selected device
 * lacks a side, a dialog either steps back in the workflow or pairs the device kept in
 * fittingDevicesInfo.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.card.MaterialCardView
import com.galvemex.mobileapps.hdpairing.DiscoveryError
import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.controls.SpinnerControl
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxDialogFragment
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.style.MessageBoxStyleOptions
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.MissingPermissionAction
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionUse
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import com.galvemex.mobileapps.userinterface.common.utility.isValid
import com.galvemex.mobileapps.userinterface.databinding.PairingDiscoveryFragmentBinding
import com.galvemex.mobileapps.userinterface.onboardingworkflow.OnboardingNavigationActivity
import com.galvemex.mobileapps.userinterface.pairingworkflow.controls.DiscoveredDevicesAdapter
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.discovery.DiscoveryEventObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class PairingDiscoveryViewModel @Inject constructor(
    private val activityManager: ActivityManager,
    private val pairingWorkflowManager: PairingWorkflowManager,
    private val platformLogger: PlatformLogger,
    private val context: Context
) : PermissionViewModelBase(),
    BluetoothConnectRequestProvider {

    /**
     * Takes the permission list from BluetoothConnectRequestProvider rather than from the base
     * class.
     */
    override val permissionList: Map<PermissionUse, MissingPermissionAction>
        get() = super<BluetoothConnectRequestProvider>.permissionList

    /**
     * True once two or more devices pass the discovery filter; the setter notifies the binding so
     * the layout can react.
     */
    var showFindYourPairInstructions: Boolean = false
        @Bindable get() = field
        private set(value) {
            field = value
            notifyPropertyChanged(BR.showFindYourPairInstructions)
        }

    /**
     * Set by initializeViews and checked in start, which throws while it is still false.
     */
    private var areViewsInitialized = false

    private var recyclerView: RecyclerView? = null
    private var spinner: SpinnerControl? = null

    private var discoveredDevicesAdapter: DiscoveredDevicesAdapter? = null
    /**
     * Device picked in the adapter while a side was missing, kept so the missing-device dialog can
     * pair it later.
     */
    private var fittingDevicesInfo: FittingDevicesInfo? = null
    /**
     * Handed to the adapter at create; the discovery observer clears and refills this same
     * instance, so it must not be replaced by another list.
     */
    private val discoveredDevices = ArrayList<FittingDevicesInfo>()
    /**
     * Acts as a trigger: each assignment looks the handle up in discoveredDevices and flashes the
     * matching card, while a handle not in the list gives index -1 and nothing happens.
     */
    var buttonPressedDeviceHandleId: Int = -1
        set(value) {
            val index = getDeviceViewModelIndex(value)

            if(index != -1) {
                // No view holder is found when that position is not laid out, and the type check
                // then skips the blink.
                val view = recyclerView?.findViewHolderForAdapterPosition(index)?.itemView

                if(view is MaterialCardView) {
                    blinkDiscoveredItem(view)
                }
            }
        }

    /**
     * Switches the card to the highlighted colour, then launches a coroutine that restores the
     * normal colour after 500 ms.
     */
    private fun blinkDiscoveredItem(discoveredItemView: MaterialCardView) {
        val highlightedCardBackgroundColor : Int = ContextCompat.getColor(discoveredItemView.context, R.color.card_background_highlighted)
        val notHighlightedCardBackgroundColor : Int = ContextCompat.getColor(discoveredItemView.context, R.color.card_background_not_highlighted)
        discoveredItemView.setCardBackgroundColor(highlightedCardBackgroundColor)
        viewModelScope.launch {
            delay(500)
            discoveredItemView.setCardBackgroundColor(notHighlightedCardBackgroundColor)
        }
    }

    /**
     * Uses GONE so the list takes no space when no device passed the filter; does nothing until a
     * recycler view is stored.
     */
    private fun setRecyclerviewVisibility(visible: Boolean){
        recyclerView?.let { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    /**
     * Stores the views from the fragment's binding; it must run before create so the adapter has a
     * recycler view to attach to.
     */
    fun initializeViews(binding: PairingDiscoveryFragmentBinding) {
        recyclerView =
            binding.pairingdiscoveryDiscovereddevicesRecyclerview

        spinner = binding.spinner
        // disable the change animations in recycler view
        (recyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        areViewsInitialized = true
    }

    override fun create() {
        super.create()

        // Needs recyclerView from initializeViews; if it is still null here, the adapter is built
        // but never attached.
        initializeDiscoveredDevicesRecyclerView()
    }

    override fun start() {
        super.start()

        ensureViewsAreInitialized()
    }

    override fun registerObservers() {
        // Discovery events reach this view model only between registerObservers and
        // unregisterObservers.
        pairingWorkflowManager.addDiscoveryObserver((discoveryEventObserver))
    }

    override fun unregisterObservers() {
        pairingWorkflowManager.removeDiscoveryObserver((discoveryEventObserver))
    }

    private fun ensureViewsAreInitialized() {
        if (!areViewsInitialized) {
            throw RuntimeException("initializeViews must be called before the viewModel is started")
        }
    }

    fun onCloseButtonClicked(view: View) {
        // Close is handled as the workflow's previous step.
        pairingWorkflowManager.onPreviousButtonClick()
    }

    fun onHelpButtonClicked(view: View){
        // Assumes the current activity is an OnboardingNavigationActivity; the help dialog is
        // shown only while that activity is valid.
        val currentActivity = activityManager.getCurrentActivity() as OnboardingNavigationActivity
        val dialogFragment = PairingDiscoveryHelpDialogFragment.newInstance(R.drawable.pressinghibutton,R.string.pairing_discovery_modal2)

        if (currentActivity.isValid()) {
            dialogFragment.show(
                currentActivity.supportFragmentManager,
                "dialogFragment"
            )
        }
    }

    private fun initializeDiscoveredDevicesRecyclerView() {
        val activity = activityManager.getCurrentActivity() as AppCompatActivity?

        val adapter = DiscoveredDevicesAdapter(activityManager, discoveredDevices, DiscoveredDevicesAdapterObserver(), platformLogger)
        // Kept so discovery reloads can call notifyDataSetChanged on it.
        discoveredDevicesAdapter = adapter
        recyclerView?.let {
            it.adapter = adapter
            // LinearLayoutManager lays the devices out as a single vertical list.
            it.layoutManager = LinearLayoutManager(activity)
        }
    }

    private val discoveryEventObserver = object : DiscoveryEventObserver {
        // Rebuilds the list from the full collection on every call instead of applying individual
        // changes.
        override fun onReloadDiscoveredDevices(devices: Collection<FittingDevicesInfo>) {
            discoveredDevices.clear()

            for (device in devices) {
                // A device is kept when it has no discovery errors or when its first error is
                // anything but NOT_SUPPORTED_DEVICE; for example errors [NOT_SUPPORTED_DEVICE, X]
                // drop the device, while [X, NOT_SUPPORTED_DEVICE] keep it, since only index 0 is
                // checked.
                var hasUnsupportedDeviceError = device.discoveryErrors.isEmpty()

                if(device.discoveryErrors.isNotEmpty())
                    hasUnsupportedDeviceError =  device.discoveryErrors[0] != DiscoveryError.NOT_SUPPORTED_DEVICE

                if (hasUnsupportedDeviceError)
                    discoveredDevices.add(device)
            }

            // Display the correct text if 0 or more devices are discovered
            setRecyclerviewVisibility(discoveredDevices.isNotEmpty())

            // A full refresh is needed because the list was cleared and rebuilt in place.
            discoveredDevicesAdapter?.notifyDataSetChanged()
            // For example three kept devices give true and one kept device gives false.
            showFindYourPairInstructions = discoveredDevices.size >= 2

        }

        override fun onHighlightDevicesSet(deviceHandleId: Int) {
            // Hands the handle to the property setter, which does the lookup and the flash.
            buttonPressedDeviceHandleId = deviceHandleId
        }
    }

    /**
     * Returns the position of the first device with this handle, or -1 when none matches.
     */
    private fun getDeviceViewModelIndex(deviceHandleId: Int)
            = discoveredDevices.indexOfFirst {
                it.handleId == deviceHandleId
            }

    private fun showMissingDeviceDialog() {
        // Two-button message box whose texts all come from string resources of the injected
        // context.
        val dialogFragment = MessageBoxDialogFragment.newInstance(
            message = context.getString(R.string.pairing_missingdevicedialog_message),
            title = context.getString(R.string.pairing_missinggdevicedialog_title),
            buttonOne = context.getString(R.string.noconnection_reconnect),
            buttonTwo = context.getString(R.string.pairing_missinggdevicedialog_oneside),
            messageBoxStyleOptions = MessageBoxStyleOptions.TOUCH_AND_SCREEN_LOCK
        )

        // The observer decides the outcome: button one steps back, any other button pairs the
        // stored device.
        dialogFragment.dialogObserver = MissingDeviceDialogObserver()

        val currentActivity = activityManager.getCurrentActivity() as AppCompatActivity
        val fragmentManager = currentActivity.getSupportFragmentManager()
        // The dialog is shown only while the activity is valid; otherwise the stored device stays
        // set with no dialog on screen.
        if (currentActivity.isValid()) {
            dialogFragment.show(
                fragmentManager, "MessageBoxDialogFragment"
            )
        }
    }

    private inner class DiscoveredDevicesAdapterObserver :
        DiscoveredDevicesAdapter.DiscoveredDeviceAdapterObserver {

        /**
         * When not all sides are detected, the device is remembered and the user is asked first;
         * otherwise it is paired at once.
         */
        override fun onSelectButtonClicked(fittingDevicesInfo: FittingDevicesInfo, areAllSidesDetected: Boolean) {
            if (areAllSidesDetected.not()) {
                this@PairingDiscoveryViewModel.fittingDevicesInfo = fittingDevicesInfo

                showMissingDeviceDialog()

                return
            }

            // Here fittingDevicesInfo is the non-null parameter, not the field, so pairing always
            // runs on this path.
            fittingDevicesInfo?.let {
                this@PairingDiscoveryViewModel.pairingWorkflowManager.pair(
                    fittingDevicesInfo
                )
            }
        }
    }

    private inner class MissingDeviceDialogObserver :
        MessageBoxDialogFragment.MessageBoxDialogObserver {
        /**
         * Compares the enum button by identity; only BUTTON_ONE goes back.
         */
        override fun onButtonClicked(button: MessageBoxDialogFragment.MessageBoxButton) {
            if (button === MessageBoxDialogFragment.MessageBoxButton.BUTTON_ONE) {
                this@PairingDiscoveryViewModel.pairingWorkflowManager.onPreviousButtonClick()
            } else {
                // Pairs the device stored by onSelectButtonClicked; nothing happens if none was
                // stored.
                fittingDevicesInfo?.let {
                    this@PairingDiscoveryViewModel.pairingWorkflowManager.pair(
                        it
                    )
                }
            }
        }
    }
}
