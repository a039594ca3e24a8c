package com.galvemex.mobileapps.userinterface.common.framework.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.CallSuper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.galvemex.mobileapps.userinterface.common.framework.FragmentBase
import javax.inject.Inject

private const val TAG = "PermissionFragmentBase"

@Suppress("UseRequireInsteadOfGet")
abstract class PermissionFragmentBase<T> : FragmentBase<T>() where T : PermissionViewModelBase, T : PermissionProvider {
    /**
     * The permission state provider
     */
    @Inject
    internal lateinit var permissionStateProvider: PermissionStateProvider

    private var fragmentPermissions = mutableMapOf<PermissionUse, MissingPermissionAction>()

    private val permissionRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // An empty result, as the contract returns when the request is cancelled, is ignored.
            // This also keeps the reduce below from running on an empty map.
            if (it.isNotEmpty()) {
                // The result keys are exactly the array passed to launch, so this finds the
                // requesting use by equal permission sets. It throws if no entry's set matches, so
                // no two entries may share a set.
                val permission = PermissionUse.entries.first { l -> l.permissions.toSet() == it.keys }
                // Entries overlapping the result count here, so a CONNECT entry matches a PAIR
                // result through BLUETOOTH_CONNECT.
                val blockActions = fragmentPermissions.filter { l ->
                    l.key.containsPermission(it.keys) && l.value.blocksRegistration
                }
                // This is true only when no matching entry blocks registration. Observers are
                // registered on grant only in the opposite case, because onResume withheld them.
                val registerObservers = blockActions.isEmpty()
                val dialogActions = fragmentPermissions.filter { l ->
                    l.key.containsPermission(it.keys) && l.value.showDialog
                }
                // This is true when no matching entry asked for a dialog. The dialog below is
                // shown only when one did.
                val showMessageDialog = dialogActions.isEmpty()
                // The use counts as granted only if every permission in it was granted.
                val permissionsGranted = it.values.reduce { l, r -> l && r }
                if (permissionsGranted) {
                    viewModel.permissionGranted()
                    onPermissionsGranted(permission)
                    if (!registerObservers) {
                        viewModel.registerObservers()
                    }
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returning false means
                    // the system will not prompt again, so the app shows its own explanation
                    // instead.
                    if (!isRationaleNeeded(it.keys.toTypedArray()) && !showMessageDialog) {
                        showMissingPermissionDialog(it.keys)
                    }
                    viewModel.permissionDenied()
                    onPermissionsDenied(permission)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails with IllegalArgumentException if injection has not happened by this point.
        require(::permissionStateProvider.isInitialized)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This replaces the whole map, so entries written by the request functions before the view
        // exists are dropped.
        fragmentPermissions = viewModel.permissionList.toMutableMap()
    }

    override fun onStart() {
        super.onStart()

        fragmentPermissions.forEach {
            val permissionUse = it.key
            val missingPermission = it.value

            val permissions = permissionUse.permissions
            val permissionsGranted = checkPermissions(permissions)

            // Only entries flagged here are re-checked on every start. Entries written by the
            // Bluetooth and location request functions keep asking on each start until granted.
            if (missingPermission.requestPermissionAutomatically) {
                if (!permissionsGranted) {
                    val requestPermission = {
                        launchPermissionRequest(it.key)
                    }

                    // The request starts only from the rationale dialog's callback, or directly
                    // when no rationale is due.
                    if (isRationaleNeeded(permissions)) {
                        showRationale(permissionUse, requestPermission)
                    } else {
                        requestPermission()
                    }
                } else {
                    viewModel.permissionGranted()
                    onPermissionsGranted(permissionUse)
                }
            }
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        // With no blocking entries, including an empty map, observers are always registered.
        var registerObservers = true

        fragmentPermissions.forEach {
            if (it.value.blocksRegistration) {
                // A single blocking entry that is not granted keeps observers unregistered until
                // the permission result arrives.
                registerObservers = registerObservers && checkPermissions(it.key.permissions)
            }
        }

        if (registerObservers) {
            viewModel.registerObservers()
        }
    }

    override fun onPause() {
        super.onPause()

        // This pairs with the registration in onResume.
        viewModel.unregisterObservers()
    }

    /**
     * Called after a requested permission use is granted
     */
    open fun onPermissionGranted() {}

    /**
     * Called after a requested permission use is denied
     */
    open fun onPermissionDenied() {}

    /**
     * Called, after the Bluetooth permission rationale dialog is closed
     *
     * Note: Do not dismiss this dialog here, since its closed callback triggers the permission dialog
     *
     * @param closedCallback Callback of the dialog, that is triggered after the dialog is closed but before its dismissed
     */
    @Suppress("RedundantOpenInInterface") // Override must be possible in this class as well
    open fun showBluetoothPermissionRationaleDialog(closedCallback: () -> Unit) {
        // The default shows nothing and calls the callback immediately, so the permission request
        // proceeds at once.
        Log.d(TAG, "showBluetoothPermissionRationaleDialog is not implemented.")
        closedCallback()
    }

    /**
     * Called, after the notification permission rationale dialog is closed
     *
     * Note: Do not dismiss this dialog here, since its closed callback triggers the permission dialog
     *
     * @param closedCallback Callback of the dialog, that is triggered after the dialog is closed but before its dismissed
     */
    @Suppress("RedundantOpenInInterface") // Override must be possible in this class as well
    open fun showNotificationPermissionRationaleDialog(closedCallback: () -> Unit) {
        // As above, the callback runs at once so the request is not held back.
        Log.d(TAG, "showNotificationPermissionRationaleDialog is not implemented.")
        closedCallback()
    }

    /**
     * Called, after the standard location permission rationale dialog is closed
     *
     * Note: Do not dismiss this dialog here, since its closed callback triggers the permission dialog
     *
     * @param closedCallback Callback of the dialog, that is triggered after the dialog is closed but before its dismissed
     */
    @Suppress("RedundantOpenInInterface") // Override must be possible in this class as well
    open fun showStandardLocationPermissionRationaleDialog(closedCallback: () -> Unit) {
        // As above, the callback runs at once so the request is not held back.
        Log.d(TAG, "showStandardLocationPermissionRationaleDialog is not implemented.")
        closedCallback()
    }

    /**
     * If the permission flow failed, this method is called to show an error. It needs to be implemented by the using fragment.
     */
    @Suppress("RedundantOpenInInterface") // Override must be possible in this class as well
    open fun showMissingBluetoothPermissionDialog() {
        Log.d(TAG, "showMissingBluetoothPermissionDialog is not implemented.")
    }

    /**
     * If the location permission flow failed, this method is called to show an error. It needs to be implemented by the using fragment.
     */
    @Suppress("RedundantOpenInInterface") // Override must be possible in this class as well
    open fun showMissingStandardLocationDialog() {
        Log.d(TAG, "showMissingStandardLocationDialog is not implemented.")
    }

    /**
     * If the notification permission flow failed, this method is called to show an error. It needs to be implemented by the using fragment.
     */
    @Suppress("RedundantOpenInInterface") // Override must be possible in this class as well
    open fun showMissingNotificationPermissionDialog() {
        Log.d(TAG, "showMissingNotificationPermissionDialog is not implemented.")
    }

    private fun onPermissionsGranted(permissions: PermissionUse) {
        permissionStateProvider.setPermissionState(permissions, true)
        onPermissionGranted()
    }

    private fun onPermissionsDenied(permissions: PermissionUse) {
        permissionStateProvider.setPermissionState(permissions, false)
        onPermissionDenied()
    }

    /**
     * Whether Bluetooth pairing is allowed, based on the current permissions
     *
     * @return Pairing state
     */
    fun isPairingPermissionGranted(): Boolean {
        return checkPermissions(PermissionUse.PAIR.permissions)
    }

    /**
     * Whether Bluetooth connection is allowed, based on the current permissions
     *
     * @return Connection state
     */
    fun isConnectPermissionGranted(): Boolean {
        return checkPermissions(PermissionUse.CONNECT.permissions)
    }

    /**
     * Whether notifications are allowed, based on the current permissions
     *
     * @return Notification state
     */
    fun isNotificationPermissionGranted(): Boolean {
        return checkPermissions(PermissionUse.POST_NOTIFICATIONS.permissions)
    }

    /**
     * Whether coarse location access is allowed, based on the current permissions
     *
     * @return Location state
     */
    fun isCoarseLocationPermissionGranted() = ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Starts the Bluetooth pair permission flow, if necessary (shows rationale, if needed).
     *
     * @param showDialog Displays a dialog, if permissions are missing (on a new request)
     */
    fun requestBluetoothPairPermissions(showDialog: Boolean = true) {
        // The entry is recorded before launching so the result callback can read showDialog for
        // this use.
        val onRationaleClosed = {
            fragmentPermissions[PermissionUse.PAIR] = MissingPermissionAction(
                blocksRegistration = false,
                showDialog = showDialog,
                requestPermissionAutomatically = true
            )

            launchPermissionRequest(PermissionUse.PAIR)
        }

        if (isRationaleNeeded(PermissionUse.PAIR)) {
            showBluetoothPermissionRationaleDialog(onRationaleClosed)
        } else {
            onRationaleClosed()
        }
    }

    /**
     * Starts the Bluetooth connect permission flow, if necessary (shows rationale, if needed).
     *
     * @param showDialog Displays a dialog, if permissions are missing (on a new request)
     */
    fun requestBluetoothConnectPermission(showDialog: Boolean = true) {
        val onRationaleClosed = {
            fragmentPermissions[PermissionUse.CONNECT] = MissingPermissionAction(
                blocksRegistration = false,
                showDialog = showDialog,
                requestPermissionAutomatically = true
            )

            launchPermissionRequest(PermissionUse.CONNECT)
        }

        if (isRationaleNeeded(PermissionUse.CONNECT)) {
            showBluetoothPermissionRationaleDialog(onRationaleClosed)
        } else {
            onRationaleClosed()
        }
    }

    /**
     * Starts the location permission (requires fine location) flow, if necessary (shows rationale, if needed).
     *
     * @param showDialog Displays a dialog, if permissions are missing (on a new request)
     */
    fun requestStandardLocationPermission(showDialog: Boolean = true) {
        val onRationaleClosed = {
            fragmentPermissions[PermissionUse.STANDARD_LOCATION] = MissingPermissionAction(
                blocksRegistration = false,
                showDialog = showDialog,
                requestPermissionAutomatically = true
            )

            launchPermissionRequest(PermissionUse.STANDARD_LOCATION)
        }

        if (isRationaleNeeded(PermissionUse.STANDARD_LOCATION)) {
            showStandardLocationPermissionRationaleDialog(onRationaleClosed)
        } else {
            onRationaleClosed()
        }
    }

    /**
     * Start the post notification permission flow (non-dangerous for pre 33 Android devices)
     */
    fun requestNotificationPermission(showDialog: Boolean = true) {
        // Unlike the other request functions, this does not set automatic requesting, so onStart
        // never re-asks for notifications on its own.
        val onRationaleClosed = {
            fragmentPermissions[PermissionUse.POST_NOTIFICATIONS] = MissingPermissionAction(
                blocksRegistration = false,
                showDialog = showDialog,
                requestPermissionAutomatically = false
            )

            launchPermissionRequest(PermissionUse.POST_NOTIFICATIONS)
        }

        if (isRationaleNeeded(PermissionUse.POST_NOTIFICATIONS)) {
            showNotificationPermissionRationaleDialog(onRationaleClosed)
        } else {
            onRationaleClosed()
        }
    }

    private fun launchPermissionRequest(permissionUse: PermissionUse) {
        // If the permissions are already granted, the result callback never runs, so grant
        // handling is done here instead.
        if (!checkPermissions(permissionUse.permissions)) {
            permissionRequestLauncher.launch(permissionUse.permissions)
        } else {
            viewModel.permissionGranted()
            onPermissionsGranted(permissionUse)
        }
    }

    private fun checkPermissions(permissions: Array<String>): Boolean {

        // Every permission must be granted, and an empty array yields true.
        return permissions.fold(true) { previousPermissionsGranted, currentPermission ->
            val currentPermissionsGranted = if (currentPermission == Manifest.permission.POST_NOTIFICATIONS) {
                // The system notification setting is used instead of checkSelfPermission. It also
                // works below API 33, where this runtime permission does not exist, and reflects
                // notifications being switched off in settings.
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            } else {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    currentPermission
                ) == PackageManager.PERMISSION_GRANTED
            }

            previousPermissionsGranted && currentPermissionsGranted
        }
    }

    private fun showRationale(permissionUsage: PermissionUse, callback: () -> Unit) {
        // Bluetooth runtime permissions exist from API 31 and POST_NOTIFICATIONS from API 33.
        // Location has no version gate.
        if (Build.VERSION.SDK_INT >= 31) {
            when (permissionUsage) {
                PermissionUse.PAIR, PermissionUse.CONNECT -> showBluetoothPermissionRationaleDialog(callback)
                else -> {
                } // Doesn't require a rationale
            }
        }

        if (Build.VERSION.SDK_INT >= 33 && permissionUsage == PermissionUse.POST_NOTIFICATIONS) {
            showNotificationPermissionRationaleDialog(callback)
        }

        if (permissionUsage == PermissionUse.STANDARD_LOCATION) {
            showStandardLocationPermissionRationaleDialog(callback)
        }
    }

    private fun isRationaleNeeded(permissionUsage: PermissionUse): Boolean {
        return isRationaleNeeded(permissionUsage.permissions)
    }

    private fun isRationaleNeeded(permissions: Array<String>): Boolean {
        val requiredPermissions = permissions

        // One permission in the set needing a rationale is enough to show it for the whole use.
        return requiredPermissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
        }
    }

    private fun showMissingPermissionDialog(permissions: Set<String>) {
        // The first match wins. A set with either Bluetooth permission is treated as Bluetooth
        // even if it holds others.
        when {
            permissions.contains(Manifest.permission.BLUETOOTH_CONNECT) ||
                permissions.contains(Manifest.permission.BLUETOOTH_SCAN) -> showMissingBluetoothPermissionDialog()
            permissions.contains(Manifest.permission.POST_NOTIFICATIONS) -> showMissingNotificationPermissionDialog()
            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) -> showMissingStandardLocationDialog()
        }
    }
}
