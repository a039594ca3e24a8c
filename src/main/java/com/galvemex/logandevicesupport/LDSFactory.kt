/*
 * Builds the LDS service layer. LDSProvider's constructor sets the shared deviceIoInstance and
 * configures preference storage. Each getter then creates a new service implementation bound to
 * the connection state provider it is given. Since deviceIoInstance is lateinit, reading it before
 * an LDSProvider has been constructed throws UninitializedPropertyAccessException. Constructing
 * another LDSProvider reassigns it.
 */
package com.galvemex.logandevicesupport

import android.content.Context
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.requiredInterface.InfoAccessPoint
import com.galvemex.logandevicesupport.requiredInterface.LoganDeviceCommunicator
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.HdInfoProvider
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.services.FittingModelService
import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.logandevicesupport.services.ProgramService
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.services.internal.ControlServiceImpl
import com.galvemex.logandevicesupport.services.internal.FittingModelServiceImpl
import com.galvemex.logandevicesupport.services.internal.LoganMonitoringServiceImpl
import com.galvemex.logandevicesupport.services.internal.SelfFittingServiceImpl
import com.galvemex.logandevicesupport.services.internal.programService.ProgramServiceImpl
import com.galvemex.logandevicesupport.utilities.sharedStorage.SharedStorageProvider

/** Creates the LDS services for a set of devices, given by their connection state provider. */
interface LDSFactory {
    /**
     * Every getter in LDSProvider constructs a new instance per call, so repeated calls give
     * separate services, even for the same provider.
     */
    fun getLoganMonitoringService(deviceConnectionStateProvider: DeviceConnectionStateProvider): LoganMonitoringService

    fun getControlService(deviceConnectionStateProvider: DeviceConnectionStateProvider): ControlService

    fun getSelfFittingService(deviceConnectionStateProvider: DeviceConnectionStateProvider): SelfFittingService

    fun getProgramService(deviceConnectionStateProvider: DeviceConnectionStateProvider): ProgramService

    fun getFittingModelService(deviceConnectionStateProvider: DeviceConnectionStateProvider): FittingModelService
}

/**
 * The LDS entry point of the host application: it hands in how to reach the devices
 * (deviceCommunicator), where product information comes from (infoAccessPoint) and where to
 * log; LDS settings are kept in the preferences file preferenceFilename.
 */
class LDSProvider(
    context: Context,
    preferenceFilename: String,
    deviceCommunicator: LoganDeviceCommunicator,
    infoAccessPoint: InfoAccessPoint,
    logger: PrivacyLogger,
) : LDSFactory {
    init {
        // HdInfoProvider gets the same logger as DeviceIo, so product-information lookups and
        // device reads and writes log to one PrivacyLogger.
        deviceIoInstance = DeviceIo(deviceCommunicator, HdInfoProvider(infoAccessPoint, logger), logger)
        // Runs in init right after deviceIoInstance is set, so both shared pieces are in place
        // once the constructor returns.
        SharedStorageProvider.configure(context, preferenceFilename)
    }

    /**
     * No caching: a fresh LoganMonitoringServiceImpl is built for the given provider on each call.
     */
    override fun getLoganMonitoringService(deviceConnectionStateProvider: DeviceConnectionStateProvider): LoganMonitoringService =
        LoganMonitoringServiceImpl(deviceConnectionStateProvider)

    override fun getControlService(deviceConnectionStateProvider: DeviceConnectionStateProvider): ControlService =
        ControlServiceImpl(deviceConnectionStateProvider)

    override fun getSelfFittingService(deviceConnectionStateProvider: DeviceConnectionStateProvider): SelfFittingService =
        SelfFittingServiceImpl(deviceConnectionStateProvider)

    override fun getProgramService(deviceConnectionStateProvider: DeviceConnectionStateProvider): ProgramService =
        ProgramServiceImpl(deviceConnectionStateProvider)

    override fun getFittingModelService(deviceConnectionStateProvider: DeviceConnectionStateProvider): FittingModelService =
        FittingModelServiceImpl(deviceConnectionStateProvider)
}
