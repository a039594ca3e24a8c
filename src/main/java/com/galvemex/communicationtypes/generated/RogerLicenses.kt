package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Auto generated class based on a messages definition file
 *
 * @property schoolAdult02LicenseStatus Automatically generated from updating a messages file
 * @property adult03LicenseStatus Automatically generated from updating a messages file
 * @property licenseStatuses Automatically generated from updating a messages file
 */
@Serializable
data class RogerLicenses(
    val schoolAdult02LicenseStatus: RogerLicenseStatus,
    val adult03LicenseStatus: RogerLicenseStatus,
    val licenseStatuses: Array<RogerLicenseStatus>,
) : StructureType {
    /**
     * Return instance serialized according to coding rules specified in messages.
     * @param byteOrder The byte order to use on multi-byte basic types
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_schoolAdult02LicenseStatus)
        stream.serialize(_adult03LicenseStatus)
        _licenseStatuses.forEach { stream.serialize(it) }
        return stream.getBytes()
    }

    companion object {
        /** Number of bytes needed to fully serialize the object */
        const val SERIALIZED_BYTE_COUNT = 48

        /**
         * Create structure by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): RogerLicenses {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val schoolAdult02LicenseStatus = RogerLicenseStatus.createFromValue(Enum8.deserializeFrom(stream).get())
            val adult03LicenseStatus = RogerLicenseStatus.createFromValue(Enum8.deserializeFrom(stream).get())
            val licenseStatuses = Array(46) { RogerLicenseStatus.createFromValue(Enum8.deserializeFrom(stream).get()) }
            return RogerLicenses(
                schoolAdult02LicenseStatus = schoolAdult02LicenseStatus,
                adult03LicenseStatus = adult03LicenseStatus,
                licenseStatuses = licenseStatuses,
            )
        }

        /**
         * Create structure array by deserializing from the provided bytes according to rules.
         * @param bytes The array of bytes to deserialize
         * @param byteOrder The byte order to use on multi-byte basic types
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<RogerLicenses> {
            val returnValue = ArrayList<RogerLicenses>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                returnValue.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return returnValue.toTypedArray()
        }
    }

    @Transient
    private val _schoolAdult02LicenseStatus: Enum8 = Enum8(schoolAdult02LicenseStatus.value)
    @Transient
    private val _adult03LicenseStatus: Enum8 = Enum8(adult03LicenseStatus.value)
    @Transient
    private val _licenseStatuses: Array<Enum8> = Array(46) { Enum8(licenseStatuses.getOrElse(it) { RogerLicenseStatus.NOT_INSTALLED }.value) }
}
