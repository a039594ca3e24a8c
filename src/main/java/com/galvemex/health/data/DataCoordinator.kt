package com.galvemex.health.data

import com.galvemex.health.data.reader.DataReader
import com.galvemex.health.data.reader.DataReaderImpl
import com.galvemex.health.data.writer.DataWriter
import com.galvemex.health.data.writer.DataWriterImpl
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthLogCacheStateManager
import com.galvemex.health.storage.reader.DataStorage

/** The one entry to the health data: reads and writes over the store and the devices. */
internal class DataCoordinator(
    storage: DataStorage,
    bleService: DeviceManager,
    healthLogCacheStateManager: HealthLogCacheStateManager,
    supportedFeaturesHandler: SupportedFeaturesHandler,
) : DataReader by DataReaderImpl(storage, bleService, healthLogCacheStateManager, supportedFeaturesHandler),
    DataWriter by DataWriterImpl(storage, bleService, healthLogCacheStateManager, supportedFeaturesHandler)
