/*
 * Maps each descriptor property to its byte positions and to the schema versions that carry it.
 * Every object is a VersionedMetadata, so isSupportedOn is only a range check on the schema
 * version. The property classes slice the raw descriptor at positionRange. Bytes 0..90 mean the
 * same thing in every schema; 1.x and 2.x differ only from byte 91 on.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.NON_WRITABLE_RANGE
import com.galvemex.mobilecore.device.descriptor.VersionedMetadata

/**
 * Schema versions of the descriptor: 1.x keeps the contra serial number and the lock state, 2.x
 * the binaural group id and the fields that describe the fitting.
 */
internal val ALL_SCHEMAS = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
/**
 * The range includes both ends, so LAST_V1 still counts as 1.x.
 */
internal val V1_SCHEMAS = SchemaVersion.MIN_VALUE..SchemaVersion.LAST_V1
/**
 * The range includes both ends: FIRST_V2 through MAX_VALUE count as 2.x.
 */
internal val V2_SCHEMAS = SchemaVersion.FIRST_V2..SchemaVersion.MAX_VALUE

/**
 * The schema version takes two bytes, offsets 0 and 1, and is available before any other field can
 * be checked against it.
 */
object SchemaVersionMetadata : VersionedMetadata(0..1, ALL_SCHEMAS)
/**
 * 16 bytes, offsets 2 through 17.
 */
object SerialNumberMetadata : VersionedMetadata(2..17, ALL_SCHEMAS)
object MainBrandMetadata : VersionedMetadata(18..18, ALL_SCHEMAS)
object PrivateLabelMetadata : VersionedMetadata(19..19, ALL_SCHEMAS)
object DeviceLabelMetadata : VersionedMetadata(20..35, ALL_SCHEMAS)
object DeviceOptionsMetadata : VersionedMetadata(36..36, ALL_SCHEMAS)
object ReceiverMetadata : VersionedMetadata(37..37, ALL_SCHEMAS)
object ShellTypeMetadata : VersionedMetadata(38..38, ALL_SCHEMAS)
/**
 * 16 bytes; fromRawProductId splits them into the product type and the product version at
 * ProductType.LENGTH. Base and last permanent product ids use the same 16-byte size.
 */
object ProductIdMetadata : VersionedMetadata(39..54, ALL_SCHEMAS)
object BaseProductIdMetadata : VersionedMetadata(55..70, ALL_SCHEMAS)
object TransactionalityVersionMetadata : VersionedMetadata(71..71, ALL_SCHEMAS)
object FlexModeMetadata : VersionedMetadata(72..72, ALL_SCHEMAS)
object LastPermanentProductIdMetadata : VersionedMetadata(73..88, ALL_SCHEMAS)
object UpdateStateMetadata : VersionedMetadata(89..89, ALL_SCHEMAS)
object FittingSideMetadata : VersionedMetadata(90..90, ALL_SCHEMAS)
object FittingTypeMetadata : VersionedMetadata(91..91, V2_SCHEMAS)
/**
 * Only on 1.x; isSupportedOn returns false for every 2.x schema, and byte 92 holds nothing else
 * there.
 */
object LockedMetadata : VersionedMetadata(92..92, V1_SCHEMAS)
object SamVersionMetadata : VersionedMetadata(93..94, ALL_SCHEMAS)
/**
 * 16 bytes, offsets 95..110, the same size as the own serial number at 2..17.
 */
object ContraSerialNumberMetadata : VersionedMetadata(95..110, V1_SCHEMAS)

/**
 * On 1.x the group id is derived from both serial numbers and not stored.
 */
object BinauralGroupIdV1Metadata : VersionedMetadata(NON_WRITABLE_RANGE, V1_SCHEMAS)
/**
 * Four bytes, offsets 111..114, stored only on 2.x schemas.
 */
object BinauralGroupIdV2Metadata : VersionedMetadata(111..114, V2_SCHEMAS)
object DeviceTestStateMetadata : VersionedMetadata(115..115, V2_SCHEMAS)
object DistributorMetadata : VersionedMetadata(116..116, V2_SCHEMAS)
object HearingSystemTypeMetadata : VersionedMetadata(117..117, V2_SCHEMAS)
object CrosIdentificationMetadata : VersionedMetadata(118..118, V2_SCHEMAS)
/**
 * The last mapped byte; no property in this table lies beyond offset 119.
 */
object DeviceSideMetadata : VersionedMetadata(119..119, V2_SCHEMAS)
