/*
 * Builds descriptors through DeviceDescriptor.from from named fields, serialises them with
 * asUByteArray and parses the bytes back. The tests check the round trip and the rules tied to the
 * schema version. The helper chooses between two field sets depending on whether a contra serial
 * number is given. Construction returns a Result, so a field combination that is invalid for a
 * schema version shows up as a failure, not an exception.
 */
package com.galvemex.mobilecore.device.descriptor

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
import com.galvemex.mobilecore.device.descriptor.descriptors.ProductId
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The identification a device answers with, read into its descriptor and checked against
// its schema version
class DeviceDescriptorTest {
    /**
     * One product id serves as the current, base and last permanent product, so these three fields
     * agree in every descriptor built here.
     */
    private val product = ProductId(ProductType("HDX-20"), ProductVersion(3, 1, 0, 7))

    /**
     * A null contraSerialNumber enables fittingType, deviceTestState, distributor,
     * hearingSystemType, crosIdentification and deviceSide. A non-null one enables locked and the
     * contra serial number instead. groupId is passed through as given, whichever set applies.
     */
    private fun descriptor(
        schemaVersion: SchemaVersion,
        serialNumber: String,
        contraSerialNumber: String?,
        groupId: UInt?,
    ) = DeviceDescriptor.from(
        schemaVersion = schemaVersion,
        serialNumber = SerialNumber(serialNumber),
        mainBrand = MainBrand.UNITRON,
        privateLabel = PrivateLabel.NO,
        deviceLabel = DeviceLabel("Left"),
        deviceOptions = DeviceOptions.from(5u),
        receiver = Receiver.UNDEFINED,
        shellType = ShellType.UNDEFINED,
        productId = product,
        baseProductId = BaseProductId(product.value),
        transactionalityVersion = TransactionalityVersion.CONFIGURATION_TRANSACTION_WITH_ATOMIC_ACCESS,
        flexMode = FlexMode.UNDEFINED,
        lastPermanentProductId = LastPermanentProductId(product.value),
        updateState = UpdateState.UNDEFINED,
        fittingSide = FittingSide.LEFT,
        samVersion = SamVersion(Version(1, 4), schemaVersion),
        fittingType = FittingType.CUSTOMER_FITTING.takeIf { contraSerialNumber == null },
        locked = Locked.UNLOCKED.takeIf { contraSerialNumber != null },
        binauralGroupId = groupId?.let { BinauralGroupId(it, BinauralGroupIdV2Metadata) },
        deviceTestState = DeviceTestState.DEFAULT.takeIf { contraSerialNumber == null },
        distributor = Distributor.NONE.takeIf { contraSerialNumber == null },
        hearingSystemType = HearingSystemType.STANDARD.takeIf { contraSerialNumber == null },
        crosIdentification = CrosIdentification.NO_CROS.takeIf { contraSerialNumber == null },
        deviceSide = DeviceSide.LEFT.takeIf { contraSerialNumber == null },
        contraSerialNumber = contraSerialNumber?.let { ContraSerialNumber(it) },
    )

    @Test
    fun identificationIsReadBackIntoTheSameDescriptor() {
        // This is the combination the second test shows the latest schema needs:
        // SchemaVersion.MAX_VALUE, no contra serial number and an explicit group id of 77.
        val current = descriptor(SchemaVersion.MAX_VALUE, "2411A0042", null, 77u).getOrThrow()
        // The descriptor is parsed from its own serialised bytes. Equality with the built
        // descriptor means every field survives the trip.
        val read = DeviceDescriptor.from(current.asUByteArray).getOrThrow()
        assertEquals(current, read)
        assertEquals("2411A0042", read.serialNumber.value)
        // productId prints as the type, a semicolon, then the four version parts joined by dots:
        // HDX-20 and 3.1.0.7.
        assertEquals("HDX-20;3.1.0.7", read.productId.toString())
        // The stored group id comes back unchanged as 77.
        assertEquals(77u, read.binauralGroupId?.value)
        assertEquals(MainBrand.UNITRON, read.mainBrand)
    }

    @Test
    fun fieldsFollowTheSchemaVersion() {
        // Version(1, 2) is a 1.x schema. Each descriptor built with it here passes a contra serial
        // number, so the helper uses the field set with locked.
        val old = SchemaVersion(Version(1, 2))
        // On 1.x both sides derive the same group id from the two serial numbers.
        val left = descriptor(old, "2411A0042", "2411A0043", null).getOrThrow()
        // The right side swaps serial and contra serial. Neither side passes a group id, so the id
        // each carries is derived.
        val right = descriptor(old, "2411A0043", "2411A0042", null).getOrThrow()
        assertEquals(left.binauralGroupId?.value, right.binauralGroupId?.value)
        // The derived group id also survives serialisation and parsing.
        assertEquals(left, DeviceDescriptor.from(left.asUByteArray).getOrThrow())

        // A stored group id does not exist on 1.x, and 2.x requires one.
        assertTrue(descriptor(old, "2411A0042", "2411A0043", 77u).isFailure)
        // These are the same arguments as the successful round trip minus the group id, so the
        // failure comes from the missing id alone.
        assertTrue(descriptor(SchemaVersion.MAX_VALUE, "2411A0042", null, null).isFailure)
    }
}
