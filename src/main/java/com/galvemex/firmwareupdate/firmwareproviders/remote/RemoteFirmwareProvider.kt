/*
 * Asks a remote firmware server whether a newer firmware exists, asks it to prepare a download,
 * and then fetches the prepared firmware, returning every outcome as an ApiResponseResult instead
 * of throwing. The check and trigger calls run inside performNetworkCall, which turns thrown
 * exceptions and Failure results into GenericError values. downloadFirmware waits first, then
 * polls through a flow that throws DeltaFirmwareGenerationInProgress on HTTP 202 so that retry
 * repeats the request until another status arrives. Thrown errors end up in
 * createGenericErrorFrom, where toNetworkError maps 401 to InvalidAuthToken and other exceptions
 * to Network or Generic errors.
 */
package com.galvemex.firmwareupdate.firmwareproviders.remote

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareProvider
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareUpdateDeviceDetails
import com.galvemex.firmwareupdate.log.Private
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.model.firmwareupdatedata.toCurrentFirmwareData
import com.galvemex.firmwareupdate.network.ApiResponseResult
import com.galvemex.firmwareupdate.network.FirmwareUpdateApi
import com.galvemex.firmwareupdate.network.LoggingContext
import com.galvemex.firmwareupdate.network.getBodyOrThrow
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import java.io.IOException
import java.net.UnknownHostException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import retrofit2.HttpException
import retrofit2.Response

/**
 * Implementation of [FirmwareProvider] using the chinook server
 **/
internal class RemoteFirmwareProvider(
    private val firmwareUpdateApi: FirmwareUpdateApi,
    private val remoteFirmwareProviderLogger: RemoteFirmwareProviderLogger
) : FirmwareProvider {
    /**
     * Status codes compared in toNetworkError and checkIfNeedsToRetry, plus the waits used while
     * polling in downloadFirmware.
     */
    private companion object {
        const val UNAUTHORIZED_ACCESS_HTTP_STATUS_CODE = 401
        const val RETRY_HTTP_STATUS_CODE = 202

        /**
         * Waited once before the first download request; each 202 reply adds
         * RETRY_DELAY_FIRMWARE_DOWNLOAD before the next attempt.
         */
        val INITIAL_DELAY_FIRMWARE_DOWNLOAD = 35.seconds
        val RETRY_DELAY_FIRMWARE_DOWNLOAD = 10.seconds
    }

    /**
     * Indicates that delta is still being generated, and we need to wait to retry
     */
    object DeltaFirmwareGenerationInProgress : Throwable()

    /**
     * Result comes from performNetworkCall, so exceptions arrive here already converted; it is
     * logged against the device identifier and returned unchanged.
     */
    override suspend fun checkNextFirmwareVersion(
        firmwareUpdateDeviceDetails: FirmwareUpdateDeviceDetails,
        testingKey: String?
    ): ApiResponseResult<FirmwareUpdateAvailability> {
        val firmwareAvailabilityResponseResult = performNetworkCall {
                // Request arguments, including the testing key, are wrapped in Private before
                // being attached to the logging context.
                val loggingContext = LoggingContext(
                    "checkNextFirmwareVersion",
                    Private("firmwareUpdateDeviceDetails=$firmwareUpdateDeviceDetails, testingKey=$testingKey")
                )

                // Anything thrown here, including by getBodyOrThrow, is caught by
                // performNetworkCall and returned as a GenericError.
                firmwareUpdateApi.checkLatestFirmware(
                    hiType = firmwareUpdateDeviceDetails.hiType,
                    currentHiVersion = firmwareUpdateDeviceDetails.currentHiVersion,
                    maxSupportedHiVersion = firmwareUpdateDeviceDetails.maxSupportedHiVersion,
                    languageCode = firmwareUpdateDeviceDetails.languageCode,
                    countryCode = firmwareUpdateDeviceDetails.countryCode,
                    distributor = firmwareUpdateDeviceDetails.distributor,
                    brand = firmwareUpdateDeviceDetails.brand,
                    privateLabel = firmwareUpdateDeviceDetails.privateLabel,
                    testingKey = testingKey,
                    logging = loggingContext
                ).getBodyOrThrow()
            }

        /**
         * Logging only: neither branch alters the result that is returned below.
         */
        when (firmwareAvailabilityResponseResult) {
            is ApiResponseResult.Success -> {
                remoteFirmwareProviderLogger.logSuccess(
                    deviceIdentifier = firmwareUpdateDeviceDetails.deviceIdentifier,
                    apiResponseResult = firmwareAvailabilityResponseResult
                )
            }
            is ApiResponseResult.Failure -> {
                remoteFirmwareProviderLogger.logError(
                    deviceIdentifier = firmwareUpdateDeviceDetails.deviceIdentifier,
                    error = firmwareAvailabilityResponseResult.error
                )
            }
        }

        return firmwareAvailabilityResponseResult
    }

    /**
     * Builds the current firmware description from the device data and the optional label and
     * product ids, then posts it; a failure in either step is returned as a GenericError.
     */
    override suspend fun triggerNewFirmwareDownload(
        preparationDataDevice: DeviceData,
        privateLabel: String?,
        mainBrand: String?,
        oldProductId: String?,
        newProductId: String?
    ): ApiResponseResult<NewFirmwareUpdateData> {
        return performNetworkCall {
            // Conversion runs inside the wrapped block, so an exception thrown while building the
            // request is caught like a network error.
            val currentFirmwareData = preparationDataDevice.toCurrentFirmwareData(
                privateLabel = privateLabel,
                mainBrand = mainBrand,
                oldProductId = oldProductId,
                newProductId = newProductId
            )
            val loggingContext = LoggingContext(
                "triggerNewFirmwareDownload",
                Private(
                    "preparationDataDevice=$preparationDataDevice, privateLabel=$privateLabel, " +
                            "mainBrand=$mainBrand, " +
                            "oldProductId=$oldProductId, newProductId=$newProductId"
                )
            )
            firmwareUpdateApi.triggerNewFirmwareDownload(
                currentFirmwareData,
                loggingContext
            ).getBodyOrThrow()
        }
    }

    /**
     * Returns the download data once the server no longer answers 202, or a GenericError for any
     * failure.
     */
    override suspend fun downloadFirmware(newFirmwareUpdateData: NewFirmwareUpdateData): ApiResponseResult<NewFirmwareUpdateData> {
        // Data whose result code already equals SUCCESS is returned as is, with no delay and no
        // request.
        if (newFirmwareUpdateData.resultCode == ApiResponseResult.ChinookError.ResultCode.SUCCESS.value) {
            return ApiResponseResult.Success(newFirmwareUpdateData)
        }

        delay(INITIAL_DELAY_FIRMWARE_DOWNLOAD)

        // A single-element flow is used so that retry re-collects upstream and the map sends the
        // request again on each attempt.
        return flowOf(newFirmwareUpdateData).map { data ->
            val loggingContext = LoggingContext(
                "downloadFirmware",
                Private("newFirmwareUpdateData=$newFirmwareUpdateData")
            )
            firmwareUpdateApi.downloadFirmWare(
                privateLabel = data.privateLabel,
                firmwareUpdateId = data.firmwareUpdateId,
                logging = loggingContext
            )
        }
            .onEach { checkIfNeedsToRetry(it) }
            .retry { error -> error is DeltaFirmwareGenerationInProgress }
            .map { response ->
                if (response.isSuccessful) {
                    // A successful status with a null body is turned into an exception, which the
                    // catch below converts to a GenericError.
                    response.body()
                        ?: throw Exception("Response body is null, url: ${response.raw().request.url}")
                } else {
                    // A 202 reply never reaches here because onEach has already thrown for it;
                    // other non-2xx codes throw HttpException so their status code and URL are
                    // kept in the error.
                    throw HttpException(response)
                }
            }
            .catch { e -> emit(e.createGenericErrorFrom()) }
            .first()
    }

    /**
     * Two guarded stages: the first catches exceptions from the call itself, the second catches
     * any thrown while converting a Failure's error.
     */
    private suspend fun <T> performNetworkCall(
        call: suspend () -> ApiResponseResult<T>
    ): ApiResponseResult<T> {
        val result = try {
            call()
        } catch (t: Throwable) {
            // Returns straight from the function, so the mapping stage below is skipped.
            return t.createGenericErrorFrom()
        }

        return try {
            // Success passes through; a Failure keeps its errorCode but its error is remapped by
            // toNetworkError.
            when (result) {
                is ApiResponseResult.Success -> result
                is ApiResponseResult.Failure -> ApiResponseResult.GenericError(
                    code = result.errorCode,
                    error = result.error.toNetworkError()
                )
            }
        } catch (t: Throwable) {
            t.createGenericErrorFrom()
        }
    }

    /**
     * Only an HttpException gives a status code and request URL; for any other throwable the code
     * is null and the url is empty.
     */
    private fun Throwable.createGenericErrorFrom(): ApiResponseResult.GenericError {
        return ApiResponseResult.GenericError(
            code = (this as? HttpException)?.code(),
            error = toNetworkError(),
            url = (this as? HttpException)?.response()?.raw()?.request?.url?.toString() ?: ""
        )
    }

    private fun Throwable.toNetworkError(): FirmwareUpdateError {
        return when (this) {
            is HttpException -> {
                when (code()) {
                    // A 401 becomes InvalidAuthToken; any other status, for example 500, becomes a
                    // Network error wrapping the exception.
                    UNAUTHORIZED_ACCESS_HTTP_STATUS_CODE ->
                        FirmwareUpdateError.InvalidAuthToken()
                    else ->
                        FirmwareUpdateError.Network(
                            error = Error(this.message, this),
                            serialNumbers = listOf()
                        )
                }
            }

            is UnknownHostException ->
                FirmwareUpdateError.Network(
                    error = Error("The operation couldn't be completed"),
                    serialNumbers = listOf()
                )

            is IOException -> {
                // An IOException that carries a FirmwareUpdateError as its cause returns that
                // error as is; otherwise it becomes a Generic error.
                when (val error = this.cause) {
                    is FirmwareUpdateError -> error
                    else -> FirmwareUpdateError.Generic(
                        description = "reason: ${this.message}",
                        serialNumbers = listOf(),
                        cause = this
                    )
                }
            }

            else -> {
                // Fallback for all other throwables, including the body-null exception thrown in
                // downloadFirmware.
                FirmwareUpdateError.Generic(
                    description = "reason: ${this.message}",
                    serialNumbers = listOf(),
                    cause = this
                )
            }
        }
    }

    /**
     * Only status 202 triggers a retry: for replies 202, 202, 200 the waits add up to 35 + 10 + 10
     * = 55 seconds before the body is read.
     */
    private suspend fun checkIfNeedsToRetry(response: Response<ApiResponseResult<NewFirmwareUpdateData>>) {
        if (response.code() == RETRY_HTTP_STATUS_CODE) {
            delay(RETRY_DELAY_FIRMWARE_DOWNLOAD)
            // retry in downloadFirmware matches only this marker, and the retry call sets no
            // attempt limit, so polling continues while 202 replies keep coming.
            throw DeltaFirmwareGenerationInProgress
        }
    }
}
