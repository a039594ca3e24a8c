/*
 * Serves firmware update data from bundled assets instead of a server. Each update path is a
 * folder FirmwareImages/<type>/<old>-><new>/ that holds info.json with availability and image.json
 * with image data, both parsed with Gson. checkNextFirmwareVersion picks the highest target
 * version for the current one, and triggerNewFirmwareDownload loads the image for an old/new
 * product id pair. Failures are logged and returned as GenericError results, not thrown.
 */
package com.galvemex.firmwareupdate.firmwareproviders.local

import com.google.gson.Gson
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareProvider
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareUpdateDeviceDetails
import com.galvemex.firmwareupdate.helpers.ProductIdParser
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.log.Public
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.network.ApiResponseResult
import com.galvemex.firmwareupdate.preparation.model.DeviceData
import java.io.File
import kotlin.math.max

internal class LocalFirmwareImageProvider(
    private val embeddedImageContentProvider: EmbeddedImageContentProvider,
    private val logService: PrivacyLogger
) : FirmwareProvider {

    /**
     * Lookup failures throw LocalFirmwareError subclasses so the catch below can keep their error
     * code.
     */
    override suspend fun checkNextFirmwareVersion(
        firmwareUpdateDeviceDetails: FirmwareUpdateDeviceDetails,
        testingKey: String?
    ): ApiResponseResult<FirmwareUpdateAvailability> = try {
        with(firmwareUpdateDeviceDetails) {
            val nextFirmwareAvailable = getNextVersion(hiType, currentHiVersion)
                ?: throw LocalFirmwareError.NoFirmwareFound("$hiType;$currentHiVersion")
            val firmwareInfo = getImageInfo(hiType, currentHiVersion, nextFirmwareAvailable)
                ?: throw LocalFirmwareError.InfoFileMissing("$hiType;$currentHiVersion")

            Gson().fromJson(firmwareInfo, FirmwareUpdateAvailability::class.java).also {
                logService.debug(TAG, Public("Local firmware availability parsed successfully"))
            }.let {
                ApiResponseResult.Success(it)
            }
        }
    } catch (e: Throwable) {
        logService.error(TAG, Public("Could not fetch local firmware availability: ${e.stackTraceToString()}"))
        // Any other throwable, such as a JSON parse failure, gets the INFO_FILE_CORRUPT code. The
        // error payload is always NoFirmwareLocally for the device.
        ApiResponseResult.GenericError(
            (e as? LocalFirmwareError)?.errorCode?.code ?: LocalFirmwareErrorCode.INFO_FILE_CORRUPT.code,
            FirmwareUpdateError.NoFirmwareLocally("No firmware available locally", firmwareUpdateDeviceDetails.deviceIdentifier)
        )
    }

    override suspend fun triggerNewFirmwareDownload(
        preparationDataDevice: DeviceData,
        privateLabel: String?,
        mainBrand: String?,
        oldProductId: String?,
        newProductId: String?
    ): ApiResponseResult<NewFirmwareUpdateData> {
        try {
            // An id that ProductIdParser cannot parse ends with VersionNotFound. Only the old id's
            // device type chooses the folder.
            val oldVersion = ProductIdParser.parseProductId(oldProductId) ?: throw LocalFirmwareError.VersionNotFound("Old Version not found: $oldProductId")
            val newVersion = ProductIdParser.parseProductId(newProductId) ?: throw LocalFirmwareError.VersionNotFound("New Version not found: $newProductId")

            val imageContents = getImageContents(oldVersion.deviceType, oldVersion.version, newVersion.version)
                ?: throw LocalFirmwareError.ImageFileMissing("${oldVersion.version};${newVersion.version}")

            Gson().fromJson(imageContents, NewFirmwareUpdateData::class.java)
                .also { logService.debug(TAG, Public("Local firmware for $newProductId could be retrieved")) }
                .let { return ApiResponseResult.Success(it) }
        } catch (e: LocalFirmwareError) {
            logService.error(TAG, Public("Could not fetch firmware from embedded storage: ${e.stackTraceToString()}"))
            return e.toGeneralError()
        } catch (e: Throwable) {
            logService.error(TAG, Public("An error occurred while parsing firmware data : ${e.stackTraceToString()}"))
            LocalFirmwareError.ImageFileCorrupt("$oldProductId;$newProductId").toGeneralError().also {
                return it
            }
        }
    }

    /**
     * Nothing is fetched locally: the data built by triggerNewFirmwareDownload is handed back
     * unchanged.
     */
    override suspend fun downloadFirmware(newFirmwareUpdateData: NewFirmwareUpdateData) = ApiResponseResult.Success(newFirmwareUpdateData)

    /**
     * Folder names with other than exactly one "->" are skipped. Example: entries 1.2->1.3,
     * 1.2->1.10 and 1.1->1.2 with oldVersion 1.2 leave 1.3 and 1.10, and 1.10 wins because 10 > 3
     * numerically. Within a part, a non-numeric value sorts before any number because compareBy
     * puts nulls first. Returns null when nothing matches.
     */
    fun getNextVersion(productId: String, oldVersion: String) = embeddedImageContentProvider
        .getDirectoryContents("$FIRMWARE_IMAGES_FOLDER${File.separator}${productId}")
        .mapNotNull {
            it.split(FOLDER_NAME_SEPARATOR).takeIf { list -> list.size == 2 }
        }
        .filter { it[0] == oldVersion }
        .map { it[1] }
        .sorted()
        .lastOrNull()

    /**
     * Compares the first four parts as numbers where possible, then as strings; parts beyond the
     * fourth do not affect order.
     */
    private fun Sequence<String>.sorted() = this.map { it to it.split(VERSION_SEPARATOR).normalized() }
        .sortedWith(
            compareBy(
                { it.second[0].toLongOrNull() }, { it.second[0] },
                { it.second[1].toLongOrNull() }, { it.second[1] },
                { it.second[2].toLongOrNull() }, { it.second[2] },
                { it.second[3].toLongOrNull() }, { it.second[3] }
            )
        )
        .map { it.first }

    /**
     * Pads to four parts with "0" so the comparator can index parts 0 to 3. "2.1" becomes 2,1,0,0,
     * so "2.1" and "2.1.0" sort as equal.
     */
    private fun List<String>.normalized() = this + List(max(0, MINIMUM_VERSION_PARTS - this.size)) { "0" }

    /**
     * Reads info.json from the pair's folder, or gives null when it is missing or unreadable.
     */
    fun getImageInfo(productId: String, oldVersion: String, newVersion: String) = embeddedImageContentProvider.getFileContents(
        getFirmwareFile(productId, oldVersion, newVersion) + IMAGE_INFO_FILE_NAME
    )

    fun getImageContents(deviceType: String, oldVersion: String, newVersion: String) = embeddedImageContentProvider.getFileContents(
        getFirmwareFile(deviceType, oldVersion, newVersion) + IMAGE_CONTENTS_FILE_NAME
    )

    /**
     * Ends with a separator so a file name can be appended. ("HX", "1.2", "1.3") gives
     * FirmwareImages/HX/1.2->1.3/.
     */
    private fun getFirmwareFile(deviceType: String, oldVersion: String, newVersion: String) =
        "${FIRMWARE_IMAGES_FOLDER}${File.separator}${deviceType}${File.separator}${oldVersion}${FOLDER_NAME_SEPARATOR}${newVersion}${File.separator}"

    companion object {
        private const val FIRMWARE_IMAGES_FOLDER = "FirmwareImages"
        private const val FOLDER_NAME_SEPARATOR: String = "->"
        private const val VERSION_SEPARATOR: String = "."
        private const val IMAGE_INFO_FILE_NAME = "info.json"
        private const val IMAGE_CONTENTS_FILE_NAME = "image.json"

        /**
         * Padding target. The comparator reads exactly four parts, so a smaller value would leave
         * indices missing.
         */
        private const val MINIMUM_VERSION_PARTS = 4

        private const val TAG = "LocalFirmwareImageProvider"
    }
}
