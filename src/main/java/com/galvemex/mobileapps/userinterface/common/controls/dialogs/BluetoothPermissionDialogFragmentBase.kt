/*
 * Dialog base that keeps its view model's observers registered only while resumed and, on Android
 * 12 and later, only once BLUETOOTH_CONNECT is granted. onStart asks for the permission if it is
 * missing. The launcher result registers observers when the user grants it, and onResume registers
 * them when the permission is already granted or the device is below Android 12. onPause always
 * unregisters them.
 */
package com.galvemex.mobileapps.userinterface.common.controls.dialogs

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase

abstract class BluetoothPermissionDialogFragmentBase<T> : DialogFragmentBase<T>()
        where T : PermissionViewModelBase,
              T : BluetoothConnectRequestProvider {

    /**
     * Registered as a property initializer because the activity result API needs registration
     * before the fragment is started.
     */
    private val permissionRequestLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            viewModel.registerObservers()
        }
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            permissionRequestLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    override fun onResume() {
        super.onResume()
        // Below Android 12 BLUETOOTH_CONNECT does not exist as a runtime permission, so observers
        // register unconditionally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                viewModel.registerObservers()
            }
        } else {
            viewModel.registerObservers()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.unregisterObservers()
    }
}
