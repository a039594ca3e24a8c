/*
 * Maps an adapter enabled flag to BluetoothAdapterStatus, where true gives ACTIVATED and false
 * gives INACTIVE.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow

 internal class BluetoothAdapterStatusParser {
  companion object {
    fun toBluetoothAdapterStatus(enabledState: Boolean): BluetoothAdapterStatus {
      return when (enabledState) {
        true -> BluetoothAdapterStatus.ACTIVATED
        false -> BluetoothAdapterStatus.INACTIVE
      }
    }
  }
}
