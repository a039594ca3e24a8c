/*
 * Provides the Bluetooth manager and adapter as nullable values. The manager is null when the
 * system service is absent or of another type, and the adapter is then null too.
 */
package com.galvemex.mobilecore.di

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

import dagger.Module
import dagger.Provides

@Module(includes = [BluetoothModule::class])
class AndroidBluetoothModule {
    @Provides
    fun provideBluetoothManager(context: Context): BluetoothManager? {
        return context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    }

    @Provides
    fun provideBluetoothAdapter(bluetoothManager: BluetoothManager?): BluetoothAdapter? {
        return bluetoothManager?.adapter
    }
}
