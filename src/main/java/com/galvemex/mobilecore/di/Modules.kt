package com.galvemex.mobilecore.di

import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.loggers.Logger
import dagger.Module
import dagger.Provides

/**
 * Provides the clock that elapsed times are measured with.
 */
@Module
class TimeModule {
    @Provides
    fun getSystemClock(): Clock = Clock { System.currentTimeMillis() }
}

/**
 * Provides the loggers that wrap the mobile core's [Logger] for one subject.
 */
@Module
internal class LoggerModule {
    @Provides
    fun providePairingLogger(superLogger: Logger): PairingLogger = PairingLogger(superLogger)
}

/**
 * The Bluetooth bindings beside the platform's; the injected classes need none yet.
 */
@Module
class BluetoothModule

/**
 * The pairing bindings; the pairing classes are injected by their constructors.
 */
@Module
class PairingModule
