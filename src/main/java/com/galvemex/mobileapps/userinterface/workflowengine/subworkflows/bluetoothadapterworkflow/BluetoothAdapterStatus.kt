package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow

/** The phone's Bluetooth adapter: off, being switched on, or on. */
enum class BluetoothAdapterStatus {
    INACTIVE,
    ACTIVATING,
    ACTIVATED
}
