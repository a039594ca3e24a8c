/*
 * Moves paired devices kept as JSON strings in SharedPreferences into the native DeviceRepository,
 * once. Callers first ask isMigrationNeeded, which is true only while the repository is empty and
 * the flag in preferences is unset, then call migratePairedDevices. That reads the legacy string
 * set and decodes each entry into a LegacyPairedDevice. It takes the Bluetooth address from the
 * entry's handle, builds a native DeviceDescriptor and stores the resulting StorableDevice. The
 * flag is written after the attempt, even when nothing was found, so later runs skip the step.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import android.content.SharedPreferences
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.BaseProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupId
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupIdV2Metadata
import com.galvemex.mobilecore.device.descriptor.descriptors.ContraSerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceOptions
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSide
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceTestState
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType
import com.galvemex.mobilecore.device.descriptor.descriptors.FlexMode
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType
import com.galvemex.mobilecore.device.descriptor.descriptors.LastPermanentProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.Locked
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.Receiver
import com.galvemex.mobilecore.device.descriptor.descriptors.SamVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.ShellType
import com.galvemex.mobilecore.device.descriptor.descriptors.TransactionalityVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateState
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber as LogSerialNumber
import com.galvemex.mobilesdk.services.common.ProductId
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * The repository receives the migrated devices, and the preferences hold both the legacy device
 * set and the one-time migration flag.
 */
internal class LegacyPairingMigrator(
    private val deviceRepository: DeviceRepository,
    val sharedPreferences: SharedPreferences,
) {
    /**
     * Captures the quoted text after DeviceIdentity=, turns each &quot; back into a double quote,
     * parses the result as a JSON DeviceIdentity and returns its address. A handle without the
     * pattern gives null. Malformed JSON throws, and the caller catches it. The greedy (.*) runs
     * to the last double quote on the line, not the first one after the opening quote.
     */
    private fun getBluetoothAddressFromPairedDeviceHandle(pairedDeviceHandle: String): String? {
        val regex = Regex("DeviceIdentity=\"(.*)\"")
        return regex.find(pairedDeviceHandle)
            ?.groupValues?.get(1)
            ?.replace("&quot;", "\"")
            ?.let { Json.decodeFromString(DeviceIdentity.serializer(), it) }
            ?.address
    }

    /**
     * Major, minor and patch are copied as they are, but build is a string: "12" becomes 12, while
     * a non-numeric build such as "rc" becomes 0.
     */
    private fun getProductVersion(version: com.galvemex.mobilesdk.common.Version): ProductVersion {
        return ProductVersion(
            version.major,
            version.minor,
            version.patch,
            version.build.toIntOrNull() ?: 0
        )
    }

    private fun toNativeDeviceDescriptor(legacy: LegacyDescriptor): DeviceDescriptor {
        // Both legacy ids are wrapped in the SDK ProductId so that their hardwareType and
        // firmwareVersion can feed the native product types built below.
        val productId = ProductId(legacy.productId)
        val baseProductId = ProductId(legacy.baseProductId)
        // The schema depends only on the contra serial number. A non-empty value selects
        // OLD_SCHEMA_VERSION, and an empty string selects SchemaVersion.MAX_VALUE.
        val schemaVersion = OLD_SCHEMA_VERSION.takeIf { legacy.contraSerialNumber != "" } ?: SchemaVersion.MAX_VALUE
        // Fields that belong to only one schema are null under the other. locked, derived from the
        // fittingType byte, is set only for the old schema. fittingType, binauralGroupId,
        // deviceTestState, distributor, hearingSystemType, crosIdentification and deviceSide are
        // set only for the newer schema. lastPermanentProductId reuses productId, and getOrThrow
        // turns a rejected descriptor into an exception.
        return DeviceDescriptor.from(
            schemaVersion = schemaVersion,
            serialNumber = SerialNumber(legacy.serialNumber),
            mainBrand = legacy.mainBrand.toEnum<MainBrand>()!!,
            privateLabel = legacy.privateLabel.toEnum<PrivateLabel>()!!,
            deviceLabel = DeviceLabel(legacy.deviceLabel),
            deviceOptions = DeviceOptions.from(legacy.deviceOptions),
            receiver = Receiver.UNDEFINED,
            shellType = ShellType.UNDEFINED,
            productId = com.galvemex.mobilecore.device.descriptor.descriptors.ProductId(
                ProductType(productId.hardwareType),
                getProductVersion(productId.firmwareVersion)
            ),
            baseProductId = BaseProductId(
                ProductType(baseProductId.hardwareType),
                getProductVersion(baseProductId.firmwareVersion)
            ),
            transactionalityVersion = TransactionalityVersion.CONFIGURATION_TRANSACTION_WITH_ATOMIC_ACCESS,
            flexMode = FlexMode.UNDEFINED,
            lastPermanentProductId = LastPermanentProductId(
                ProductType(productId.hardwareType),
                getProductVersion(productId.firmwareVersion)
            ),
            updateState = legacy.updateState.toEnum<UpdateState>()!!,
            fittingSide = legacy.fittingSide.toEnum<FittingSide>()!!,
            samVersion = SamVersion(
                version = Version(
                    major = legacy.samMajorVersion,
                    minor = legacy.samMinorVersion
                ),
                schemaVersion = schemaVersion
            ),
            locked = legacy.fittingType.toEnum<Locked>()
                .takeIf { schemaVersion == OLD_SCHEMA_VERSION },
            fittingType = legacy.fittingType.toEnumV2<FittingType>(schemaVersion),
            binauralGroupId = toBinauralGroupId(legacy.binauralGroupId, schemaVersion),
            deviceTestState = DeviceTestState.DEFAULT
                .takeIf { schemaVersion != OLD_SCHEMA_VERSION },
            distributor = legacy.distributor.toEnumV2<Distributor>(schemaVersion),
            hearingSystemType = legacy.hearingSystemType.toEnumV2<HearingSystemType>(schemaVersion),
            crosIdentification = legacy.crosIdentification.toEnumV2<CrosIdentification>(schemaVersion),
            deviceSide = DeviceSide.UNDEFINED
                .takeIf { schemaVersion != OLD_SCHEMA_VERSION },
            contraSerialNumber = if (legacy.contraSerialNumber != "") ContraSerialNumber(legacy.contraSerialNumber) else null,
        ).getOrThrow()
    }

    /**
     * Under the old schema this returns null without searching. Otherwise it returns the constant
     * whose value equals the byte, or null when no constant matches.
     */
    private inline fun <reified T> UByte.toEnumV2(
        schemaVersion: SchemaVersion,
    ): T? where T : Enum<T>, T : DescriptorProperty<UByte> {
        return if (schemaVersion != OLD_SCHEMA_VERSION) {
            enumValues<T>().firstOrNull { it.value == this }
        } else {
            null
        }
    }

    /**
     * Linear search over the enum constants, where a byte that matches none gives null.
     */
    private inline fun <reified T> UByte.toEnum(): T? where T : Enum<T>, T : DescriptorProperty<UByte> {
        return enumValues<T>().firstOrNull { it.value == this }
    }

    /**
     * toUInt keeps the bit pattern, so a negative legacy id such as -1 becomes 4294967295. Under
     * the old schema no group id is produced.
     */
    private fun toBinauralGroupId(
        groupId: Int,
        schemaVersion: SchemaVersion
    ): BinauralGroupId? {
        return if (schemaVersion != OLD_SCHEMA_VERSION) {
            BinauralGroupId(
                value = groupId.toUInt(),
                metadata = BinauralGroupIdV2Metadata
            )
        } else {
            null
        }
    }

    /**
     * The flag is stored as an Int, 1 for done and 0 for not done. A missing key reads as 0, so it
     * counts as not done.
     */
    private fun isMigrationDone(preferences: SharedPreferences): Boolean {
        return preferences.getInt(MIGRATION_FLAG_KEY, false.toInt()).toBoolean()
    }

    /**
     * apply writes in the background. The in-memory preferences show the flag at once, but the
     * disk write may finish later.
     */
    private fun updateMigrationDone() {
        sharedPreferences.edit().putInt(MIGRATION_FLAG_KEY, true.toInt()).apply()
    }

    /**
     * Entries are handled independently. One whose handle has no address is dropped without a log,
     * and one that throws while decoding or converting is logged and dropped. Either way the
     * remaining entries still migrate.
     */
    private fun toNativeStorableDevices(devices: Set<String>): Set<StorableDevice> {
        return devices.mapNotNull { serializedLegacyPairedDevice ->
            try {
                Json.decodeFromString(
                    LegacyPairedDevice.serializer(),
                    serializedLegacyPairedDevice,
                ).let { legacyPairedDevice ->
                    getBluetoothAddressFromPairedDeviceHandle(legacyPairedDevice.pairedDeviceHandle)?.let { deviceAddress ->
                        val name = legacyPairedDevice.bluetoothName
                        val descriptor = toNativeDeviceDescriptor(legacyPairedDevice.descriptor)
                        // The descriptor is built before this log, so a conversion failure skips
                        // it and goes straight to the catch block.
                        PrivacyLoggerImpl.verbose(
                            devices.TAG,
                            LogSerialNumber(descriptor.serialNumber.toString()),
                            Public("LegacyPairedDevice"),
                            Private("$name ($descriptor)"),
                        )
                        StorableDevice(deviceAddress, name, descriptor)
                    }
                }
            } catch (e: Exception) {
                PrivacyLoggerImpl.error(
                    devices.TAG,
                    Public(e.message.toString())
                )
                null
            }
        }.toSet()
    }

    /**
     * The repository check comes first and suspends until the device flow emits its first value.
     */
    suspend fun isMigrationNeeded(): Boolean {
        if (deviceRepository.devices.first().isNotEmpty()) {
            // Devices already stored natively need no migration.
            return false
        }

        if (isMigrationDone(sharedPreferences)) {
            // In case the user removed the last device after the migration,
            // we should never repeat the migration again.
            return false
        }

        return true
    }

    /**
     * The fallback key is read only when the primary key is absent. An empty set stored under the
     * primary key is returned as is.
     */
    private fun getSerializedDevicesFromPreferences(): Set<String>? {
        return (
                sharedPreferences.getStringSet(LEGACY_PAIRED_DEVICES_KEY, null)
                    ?: sharedPreferences.getStringSet("LegacyPairedDevicesPreSdk", null)
                )
    }

    /**
     * Conversion errors are caught per entry inside toNativeStorableDevices. A failure in
     * storeDevice is not caught here, so it leaves the flag unset.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun migratePairedDevices() {
        // Take all devices stored in the preferences, if any
        val serializedLegacyPairedDevices = getSerializedDevicesFromPreferences()

        // An empty converted set is treated the same as having no stored set at all, so both lead
        // to the "no pairings" log.
        val newStorableDevices = serializedLegacyPairedDevices
            ?.let(::toNativeStorableDevices)
            ?.takeIf { it.isNotEmpty() }

        // forEach returns Unit, which is non-null, so the also block runs whenever there were
        // devices. The run block runs only when newStorableDevices is null.
        newStorableDevices
            ?.forEach { device ->
                deviceRepository.storeDevice(device)
            }
            ?.also {
                // Each migrated serial number is passed as its own log argument, so all of them
                // appear in one debug line.
                val serialNumbers = newStorableDevices.map { LogSerialNumber(it.deviceDescriptor.serialNumber.value) }
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Migrated pairings to native MobileCore"),
                    *serialNumbers.toTypedArray(),
                )
            }
            ?: run {
                PrivacyLoggerImpl.debug(TAG, Public("There are no pairings to migrate to native MobileCore"))
            }

        // Once this line is reached, the flag is set whether or not any entry converted. Entries
        // that failed to decode are therefore never retried.
        updateMigrationDone()
    }

    /**
     * Any non-zero value counts as true, which matches the 0/1 encoding written by
     * updateMigrationDone.
     */
    private fun Int.toBoolean(): Boolean {
        return this != 0
    }

    private fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }

    companion object {
        /**
         * This key is public, unlike the legacy device key, so code outside the class can read or
         * reset the flag.
         */
        const val MIGRATION_FLAG_KEY = "LegacyPairingMigrationFlag"
        private const val LEGACY_PAIRED_DEVICES_KEY = "GalvemexPairedDevices"
        /**
         * Every schema-dependent branch in toNativeDeviceDescriptor compares against this single
         * value.
         */
        private val OLD_SCHEMA_VERSION = SchemaVersion(Version(1, 2))
    }
}
