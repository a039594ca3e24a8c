package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import com.galvemex.nativemonitoring.device.MonitoringDevice
import java.time.Instant

/** Values stored in the Shared Client Data container. */
internal interface SharedClientDataContainer {
    /**
     * Reads the rendezvous ID.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return Rendezvous ID string value or failure value.
     */
    suspend fun readRendezvousId(data: ByteArray, device: MonitoringDevice): Result<String>

    /**
     * Reads the hearing system ID.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return Hearing system ID string value or failure value.
     */
    suspend fun readHearingSystemId(data: ByteArray, device: MonitoringDevice): Result<String>

    /**
     * Reads the last fitting date.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return Last fitting date or failure value.
     */
    suspend fun readOtcLastFittingDate(data: ByteArray, device: MonitoringDevice): Result<Instant>

    /**
     * Reads the initial fitting date.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return Initial fitting date or failure value.
     */
    suspend fun readOtcInitialFittingDate(data: ByteArray, device: MonitoringDevice): Result<Instant>

    /**
     * Reads user's country code.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return User's country code or failure value.
     */
    suspend fun readCountryCode(data: ByteArray, device: MonitoringDevice): Result<String>

    /**
     * Reads Otc Type Fitting.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return Otc Type Fitting or failure value.
     */
    suspend fun readOtcFittingType(data: ByteArray, device: MonitoringDevice): Result<OtcFittingType>

    /**
     * Reads Otc Pro Fitting State.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return Otc Pro Fitting State or failure value.
     */
    suspend fun readOtcProFittingState(data: ByteArray, device: MonitoringDevice): Result<OtcProFittingState>

    /**
     * Reads Otc Self Fitting.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return Otc Self Fitting or failure value.
     */
    suspend fun readOtcSelfFitting(data: ByteArray, device: MonitoringDevice): Result<OtcSelfFitting>

    /**
     * Reads Usage Data Displaying State.
     *
     * @param data Raw bytes to read data from.
     * @param device [MonitoringDevice] related to the data.
     * @return Usage Data Displaying State or failure value.
     */
    suspend fun readUsageDataDisplayingState(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<UsageDataDisplayingState>

    /**
     * Writes updated Otc Type Fitting.
     *
     * @param data Raw bytes to write data to.
     * @param device [MonitoringDevice] related to the data.
     * @param otcFittingType Otc Type Fitting to be written.
     * @return Success or failure value.
     */
    suspend fun writeOtcFittingType(
        data: ByteArray,
        device: MonitoringDevice,
        otcFittingType: OtcFittingType
    ): Result<Unit>

    /**
     * Writes updated Otc Pro Fitting State.
     *
     * @param data Raw bytes to write data to.
     * @param device [MonitoringDevice] related to the data.
     * @param otcProFittingState Otc Pro Fitting State to be written.
     * @return Success or failure value.
     */
    suspend fun writeOtcProFittingState(
        data: ByteArray,
        device: MonitoringDevice,
        otcProFittingState: OtcProFittingState
    ): Result<Unit>

    /**
     * Writes updated Otc Self Fitting.
     *
     * @param data Raw bytes to write data to.
     * @param device [MonitoringDevice] related to the data.
     * @param otcSelfFitting Otc Self Fitting to be written.
     * @return Success or failure value.
     */
    suspend fun writeOtcSelfFitting(
        data: ByteArray,
        device: MonitoringDevice,
        otcSelfFitting: OtcSelfFitting
    ): Result<Unit>

    /**
     * Writes updated OTC initial fitting date.
     *
     * @param data Raw bytes to write data to.
     * @param device [MonitoringDevice] related to the data.
     * @param otcInitialFittingDate OTC Initial Fitting Date to be written.
     * @return Success or failure value.
     */
    suspend fun writeOtcInitialFittingDate(
        data: ByteArray,
        device: MonitoringDevice,
        otcInitialFittingDate: Instant,
    ): Result<Unit>

    /**
     * Writes updated OTC last fitting date.
     *
     * @param data Raw bytes to write data to.
     * @param device [MonitoringDevice] related to the data.
     * @param otcLastFittingDate OTC Last Fitting Date to be written.
     * @return Success or failure value.
     */
    suspend fun writeOtcLastFittingDate(
        data: ByteArray,
        device: MonitoringDevice,
        otcLastFittingDate: Instant,
    ): Result<Unit>

}
