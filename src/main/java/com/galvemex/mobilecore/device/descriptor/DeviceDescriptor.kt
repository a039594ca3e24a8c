/*
 * Represents one device's descriptor as a fixed set of typed properties tied to a schema version,
 * and converts between that form and a raw UByteArray. Instances come only from the two companion
 * from factories. One takes typed properties and checks each against the schema version; the other
 * first reads the schema version from the bytes and then reads every property for that version.
 * Both return a Result, turning failed require checks into failures. A lazily built
 * DescriptorArrayBuilder is shared by asUByteArray, equals, hashCode and toLogMessage, and copy
 * routes back through the property-based factory so that edited copies are validated again.
 */
package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.device.descriptor.descriptors.BaseProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupId
import com.galvemex.mobilecore.device.descriptor.descriptors.ContraSerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.ContraSerialNumberMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentificationMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceOptions
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSide
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSideMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceTestState
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceTestStateMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor
import com.galvemex.mobilecore.device.descriptor.descriptors.DistributorMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSideMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingTypeMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.FlexMode
import com.galvemex.mobilecore.device.descriptor.descriptors.FlexModeMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemTypeMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.LastPermanentProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.Locked
import com.galvemex.mobilecore.device.descriptor.descriptors.LockedMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrandMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabelMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.ProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.Receiver
import com.galvemex.mobilecore.device.descriptor.descriptors.ReceiverMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.SamVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.ShellType
import com.galvemex.mobilecore.device.descriptor.descriptors.ShellTypeMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.TransactionalityVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.TransactionalityVersionMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateState
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateStateMetadata

import kotlinx.serialization.Serializable

/**
 * Serialization is delegated to DeviceDescriptorSerializer. The constructor is private, so every
 * instance passes through one of the from factories, either directly or via copy. The first
 * fifteen properties are non-nullable. The ten nullable ones may be absent, depending on the
 * schema version and on the checks in from.
 */
@Serializable(with = DeviceDescriptorSerializer::class)
class DeviceDescriptor private constructor(
    public val schemaVersion: SchemaVersion,
    public val serialNumber: SerialNumber,
    public val mainBrand: MainBrand,
    public val privateLabel: PrivateLabel,
    public val deviceLabel: DeviceLabel,
    public val deviceOptions: DeviceOptions,
    public val receiver: Receiver,
    public val shellType: ShellType,
    public val productId: ProductId,
    public val baseProductId: BaseProductId,
    public val transactionalityVersion: TransactionalityVersion,
    public val flexMode: FlexMode,
    public val lastPermanentProductId: LastPermanentProductId,
    public val updateState: UpdateState,
    public val fittingSide: FittingSide,
    public val samVersion: SamVersion?,
    public val fittingType: FittingType?,
    public val locked: Locked?,
    public val binauralGroupId: BinauralGroupId?,
    public val deviceTestState: DeviceTestState?,
    public val distributor: Distributor?,
    public val hearingSystemType: HearingSystemType?,
    public val crosIdentification: CrosIdentification?,
    public val deviceSide: DeviceSide?,
    public val contraSerialNumber: ContraSerialNumber?,
) : LogMessage {

    /**
     * Built once, on first use, from the constructor values. Because every property is a val, the
     * cached builder never goes stale. The same builder backs both asUByteArray, through build,
     * and toLogMessage, which reads its descriptorProperties.
     */
    private val descriptorArrayBuilder by lazy {
        val builder = DescriptorArrayBuilder().apply {
            // Properties are added in a sequence that differs from the constructor: after
            // fittingSide come fittingType, locked, samVersion and contraSerialNumber, then
            // binauralGroupId and the rest. Reordering these calls changes what build receives,
            // and with it the array used for equality and hashing.
            addProperty(schemaVersion)
            addProperty(serialNumber)
            addProperty(mainBrand)
            addProperty(privateLabel)
            addProperty(deviceLabel)
            addProperty(deviceOptions)
            addProperty(receiver)
            addProperty(shellType)
            addProperty(productId)
            addProperty(baseProductId)
            addProperty(transactionalityVersion)
            addProperty(flexMode)
            addProperty(lastPermanentProductId)
            addProperty(updateState)
            addProperty(fittingSide)
            // Nullable properties are passed as they are, null included; how an absent value is
            // represented is left to addProperty.
            addProperty(fittingType)
            addProperty(locked)
            addProperty(samVersion)
            addProperty(contraSerialNumber)
            addProperty(binauralGroupId)
            addProperty(deviceTestState)
            addProperty(distributor)
            addProperty(hearingSystemType)
            addProperty(crosIdentification)
            addProperty(deviceSide)
        }

        // The builder itself is cached rather than its output, so toLogMessage can read
        // descriptorProperties from it without building the array.
        builder
    }
    /**
     * Computed on first access and then reused. Both equals and hashCode read it, so the first
     * comparison or hash of a descriptor triggers the build.
     */
    public val asUByteArray: UByteArray by lazy { descriptorArrayBuilder.build() }

    /**
     * Evaluated once during construction. It is true only for CI_BIMODAL_HI. A null
     * hearingSystemType, which from allows on schemas that do not support that property, gives
     * false.
     */
    internal val isBimodal = hearingSystemType == HearingSystemType.CI_BIMODAL_HI

    /**
     * Equality is defined by the serialized bytes rather than by comparing the properties one by
     * one: two descriptors are equal exactly when their asUByteArray contents match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Handles null and foreign types in one step. For other == null the let is skipped, the
        // elvis yields true and the method returns false. For an object of another class the class
        // comparison yields true, which also returns false.
        if (other?.let { this::class != it::class } ?: true) return false
        // The cast cannot fail here because the class check above has already passed.
        return asUByteArray.contentEquals((other as DeviceDescriptor).asUByteArray)
    }

    /**
     * Hashes the same array that equals compares, so equal descriptors always share a hash code.
     */
    override fun hashCode(): Int {
        return asUByteArray.contentHashCode()
    }

    /**
     * Each parameter defaults to the current value, so callers pass only what changes. The result
     * goes through the property-based from, so every check runs again, and getOrThrow rethrows the
     * failure's IllegalArgumentException instead of returning a Result. The copy can differ from
     * its arguments: samVersion becomes null when the schema has no metadata for it, and
     * binauralGroupId is replaced by whatever validOrThrow returns.
     */
    public fun copy(
        schemaVersion: SchemaVersion = this.schemaVersion,
        serialNumber: SerialNumber = this.serialNumber,
        mainBrand: MainBrand = this.mainBrand,
        privateLabel: PrivateLabel = this.privateLabel,
        deviceLabel: DeviceLabel = this.deviceLabel,
        deviceOptions: DeviceOptions = this.deviceOptions,
        receiver: Receiver = this.receiver,
        shellType: ShellType = this.shellType,
        productId: ProductId = this.productId,
        baseProductId: BaseProductId = this.baseProductId,
        transactionalityVersion: TransactionalityVersion = this.transactionalityVersion,
        flexMode: FlexMode = this.flexMode,
        lastPermanentProductId: LastPermanentProductId = this.lastPermanentProductId,
        updateState: UpdateState = this.updateState,
        fittingSide: FittingSide = this.fittingSide,
        samVersion: SamVersion? = this.samVersion,
        fittingType: FittingType? = this.fittingType,
        locked: Locked? = this.locked,
        binauralGroupId: BinauralGroupId? = this.binauralGroupId,
        deviceTestState: DeviceTestState? = this.deviceTestState,
        distributor: Distributor? = this.distributor,
        hearingSystemType: HearingSystemType? = this.hearingSystemType,
        crosIdentification: CrosIdentification? = this.crosIdentification,
        deviceSide: DeviceSide? = this.deviceSide,
        contraSerialNumber: ContraSerialNumber? = this.contraSerialNumber
    ): DeviceDescriptor = from(
        schemaVersion = schemaVersion,
        serialNumber = serialNumber,
        mainBrand = mainBrand,
        privateLabel = privateLabel,
        deviceLabel = deviceLabel,
        deviceOptions = deviceOptions,
        receiver = receiver,
        shellType = shellType,
        productId = productId,
        baseProductId = baseProductId,
        transactionalityVersion = transactionalityVersion,
        flexMode = flexMode,
        lastPermanentProductId = lastPermanentProductId,
        updateState = updateState,
        fittingSide = fittingSide,
        samVersion = samVersion,
        fittingType = fittingType,
        locked = locked,
        binauralGroupId = binauralGroupId,
        deviceTestState = deviceTestState,
        distributor = distributor,
        hearingSystemType = hearingSystemType,
        crosIdentification = crosIdentification,
        deviceSide = deviceSide,
        contraSerialNumber = contraSerialNumber
    ).getOrThrow()

    /**
     * Produces a single line of the form DeviceDescriptor(name=value, ...). Properties are listed
     * in the order they appear in the builder's descriptorProperties, and each value contributes
     * its own toLogMessage text.
     */
    override fun toLogMessage(): String {
        val propertiesLogMessage = descriptorArrayBuilder.descriptorProperties.map {
            // Transform class name to camel case
            val className = it::class.simpleName!!
            // For example, a SerialNumber value gives the key serialNumber and a SchemaVersion
            // value gives schemaVersion. Keys therefore follow the runtime class of each value,
            // not the name of the field that holds it.
            val propertyName = className.replaceFirstChar { firstChar ->
                firstChar.lowercaseChar()
            }

            "$propertyName=${it.toLogMessage()}"
        }.joinToString(", ")

        // The prefix also comes from the runtime class, and the joined pairs are wrapped in
        // parentheses.
        return "${this::class.simpleName}($propertiesLogMessage)"
    }

    /**
     * Holds both factories. Each returns a Result instead of throwing for rejected input, but only
     * the exception types named in its catch blocks are turned into failures.
     */
    public companion object {
        public const val LENGTH: Int = 124

        /**
         * Constructs new [DeviceDescriptor] instance with given properties.
         *
         * @return [Result] of the [DeviceDescriptor]
         */
        public fun from(
            schemaVersion: SchemaVersion,
            serialNumber: SerialNumber,
            mainBrand: MainBrand,
            privateLabel: PrivateLabel,
            deviceLabel: DeviceLabel,
            deviceOptions: DeviceOptions,
            receiver: Receiver,
            shellType: ShellType,
            productId: ProductId,
            baseProductId: BaseProductId,
            transactionalityVersion: TransactionalityVersion,
            flexMode: FlexMode,
            lastPermanentProductId: LastPermanentProductId,
            updateState: UpdateState,
            fittingSide: FittingSide,
            samVersion: SamVersion?,
            fittingType: FittingType? = null,
            locked: Locked? = null,
            binauralGroupId: BinauralGroupId?,
            deviceTestState: DeviceTestState?,
            distributor: Distributor?,
            hearingSystemType: HearingSystemType?,
            crosIdentification: CrosIdentification?,
            deviceSide: DeviceSide?,
            contraSerialNumber: ContraSerialNumber? = null,
        ): Result<DeviceDescriptor> = try {
            // Each mandatory property's metadata is cast to Versioned, and its versionRange must
            // contain schemaVersion. A metadata object that is not Versioned raises
            // ClassCastException, which is not caught below and so reaches the caller instead of a
            // failure Result. The checks run in parameter order, so the first unsupported property
            // decides the failure message.
            require((serialNumber.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${SerialNumber::class.simpleName}"
            }

            require((mainBrand.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${MainBrand::class.simpleName}"
            }

            require((privateLabel.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${PrivateLabel::class.simpleName}"
            }

            require((deviceLabel.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${DeviceLabel::class.simpleName}"
            }

            require((deviceOptions.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${DeviceOptions::class.simpleName}"
            }

            require((receiver.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${Receiver::class.simpleName}"
            }

            require((shellType.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${ShellType::class.simpleName}"
            }

            require((productId.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${ProductId::class.simpleName}"
            }

            require(
                (baseProductId.metadata as Versioned).versionRange.contains(
                    schemaVersion
                )
            ) {
                "Schema version $schemaVersion is not supported by ${BaseProductId::class.simpleName}"
            }

            require(
                (transactionalityVersion.metadata as Versioned).versionRange.contains(
                    schemaVersion
                )
            ) {
                "Schema version $schemaVersion is not supported by ${TransactionalityVersion::class.simpleName}"
            }

            require((flexMode.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${FlexMode::class.simpleName}"
            }

            require(
                (lastPermanentProductId.metadata as Versioned).versionRange.contains(
                    schemaVersion
                )
            ) {
                "Schema version $schemaVersion is not supported by ${LastPermanentProductId::class.simpleName}"
            }

            require((updateState.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${UpdateState::class.simpleName}"
            }

            // fittingSide is the last property checked through Versioned.versionRange; the
            // properties after it are checked through isSupportedOn instead.
            require((fittingSide.metadata as Versioned).versionRange.contains(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${FittingSide::class.simpleName}"
            }

            // A null fittingType passes without any check, even on a schema where the byte-array
            // from would require one; only a provided value must support the schema.
            require(fittingType?.metadata?.isSupportedOn(schemaVersion) ?: true) {
                "Schema version $schemaVersion is not supported by ${FittingType::class.simpleName}"
            }

            // locked follows the same rule as fittingType: absent is accepted on any schema, and a
            // present value must be supported.
            require(locked?.metadata?.isSupportedOn(schemaVersion) ?: true) {
                "Schema version $schemaVersion is not supported by ${Locked::class.simpleName}"
            }

            // SamVersion is dropped when the schema has no metadata for it
            val samVersionMetadata = SamVersion.getMetadataForSchema(schemaVersion)
            // When metadata exists, the two requires together make samVersion present exactly when
            // the metadata supports the schema. For instance, metadata that supports the schema
            // with samVersion null fails the first check with the required message. Metadata that
            // does not support it, with a samVersion given, fails the second. Null with no
            // support, or a value with support, passes.
            val validatedSamVersion = if (samVersionMetadata != null) {
                require(samVersion != null || !samVersionMetadata.isSupportedOn(schemaVersion)) {
                    "${SamVersion::class.simpleName} is required for schema version $schemaVersion"
                }
                require(samVersion == null || samVersionMetadata.isSupportedOn(schemaVersion)) {
                    "Schema version $schemaVersion is not supported by ${SamVersion::class.simpleName}"
                }
                samVersion
            } else {
                null
            }

            // The stored binauralGroupId is the return value of validOrThrow, not necessarily the
            // argument. The call receives both serial numbers and the schema version, so it runs
            // only after those are in hand. Only an IllegalArgumentException it throws becomes a
            // failure Result.
            val validatedBinauralGroupId = BinauralGroupId.validOrThrow(
                binauralGroupId,
                serialNumber,
                contraSerialNumber,
                schemaVersion
            )

            // From here on, each optional property follows one pattern of two requires against its
            // metadata object. The first rejects a missing value when the schema supports the
            // property; the second rejects a present value when it does not. The net rule is:
            // present if and only if supported.
            val deviceTestStateMetadata = DeviceTestStateMetadata
            // Fails with the required message, for example when deviceTestState is null on a
            // schema where DeviceTestStateMetadata.isSupportedOn returns true.
            require(
                deviceTestState != null || (deviceTestStateMetadata.isSupportedOn(
                    schemaVersion
                ).not())
            ) {
                "${DeviceTestState::class.simpleName} is required for schema version $schemaVersion"
            }
            // Fails with the not-supported message, for example when a deviceTestState is given
            // for a schema where isSupportedOn returns false.
            require(deviceTestState == null || deviceTestStateMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${DeviceTestState::class.simpleName}"
            }

            // distributor has no default value, so every caller must pass it explicitly, using
            // null where the schema does not support it.
            val distributorMetadata = DistributorMetadata
            require(distributor != null || (distributorMetadata.isSupportedOn(schemaVersion).not())) {
                "${Distributor::class.simpleName} is required for schema version $schemaVersion"
            }
            require(distributor == null || distributorMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${Distributor::class.simpleName}"
            }

            // The hearingSystemType accepted here also drives isBimodal on the built instance.
            val hearingSystemTypeMetadata = HearingSystemTypeMetadata
            require(
                hearingSystemType != null || (hearingSystemTypeMetadata.isSupportedOn(
                    schemaVersion
                ).not())
            ) {
                "${HearingSystemType::class.simpleName} is required for schema version $schemaVersion"
            }
            require(hearingSystemType == null || hearingSystemTypeMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${HearingSystemType::class.simpleName}"
            }

            // Same present-if-and-only-if-supported rule. There is no default, so null must be
            // passed explicitly on schemas without the property.
            val crosIdentificationMetadata = CrosIdentificationMetadata
            require(
                crosIdentification != null || (crosIdentificationMetadata.isSupportedOn(
                    schemaVersion
                ).not())
            ) {
                "${CrosIdentification::class.simpleName} is required for schema version $schemaVersion"
            }
            require(crosIdentification == null || crosIdentificationMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${CrosIdentification::class.simpleName}"
            }

            // deviceSide is checked independently of fittingSide; nothing here relates the two
            // values.
            val deviceSideMetadata = DeviceSideMetadata
            require(deviceSide != null || (deviceSideMetadata.isSupportedOn(schemaVersion).not())) {
                "${DeviceSide::class.simpleName} is required for schema version $schemaVersion"
            }
            require(deviceSide == null || deviceSideMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${DeviceSide::class.simpleName}"
            }

            // contraSerialNumber defaults to null, so a caller that omits it gets a required
            // failure on any schema that supports it. Its value was already passed to validOrThrow
            // above, before these checks run, so that call sees an unsupported contraSerialNumber
            // first.
            val contraSerialNumberMetadata = ContraSerialNumberMetadata
            require(
                contraSerialNumber != null || (contraSerialNumberMetadata.isSupportedOn(
                    schemaVersion
                )).not()
            ) {
                "${ContraSerialNumber::class.simpleName} is required for schema version $schemaVersion"
            }
            require(contraSerialNumber == null || contraSerialNumberMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${ContraSerialNumber::class.simpleName}"
            }


            // Reached only when every check has passed. The validated samVersion and
            // binauralGroupId replace the raw arguments; all other values are stored as given.
            Result.success(
                DeviceDescriptor(
                    schemaVersion = schemaVersion,
                    serialNumber = serialNumber,
                    mainBrand = mainBrand,
                    privateLabel = privateLabel,
                    deviceLabel = deviceLabel,
                    deviceOptions = deviceOptions,
                    receiver = receiver,
                    shellType = shellType,
                    productId = productId,
                    baseProductId = baseProductId,
                    transactionalityVersion = transactionalityVersion,
                    flexMode = flexMode,
                    lastPermanentProductId = lastPermanentProductId,
                    updateState = updateState,
                    fittingSide = fittingSide,
                    samVersion = validatedSamVersion,
                    fittingType = fittingType,
                    locked = locked,
                    binauralGroupId = validatedBinauralGroupId,
                    deviceTestState = deviceTestState,
                    distributor = distributor,
                    hearingSystemType = hearingSystemType,
                    crosIdentification = crosIdentification,
                    deviceSide = deviceSide,
                    contraSerialNumber = contraSerialNumber
                )
            )
        } catch (e: IllegalArgumentException) {
            // require throws IllegalArgumentException, so each failed check ends here with its
            // message kept in the failure. Other exception types are not caught and propagate to
            // the caller.
            Result.failure(e)
        }

        /**
         * Constructs new [DeviceDescriptor] instance from given `UByteArray`.
         *
         * @return [Result] of the [DeviceDescriptor]
         */
        internal fun from(data: UByteArray): Result<DeviceDescriptor> = try {
            // Everything else is read relative to the schema version, so it must be parsed first.
            // This call passes SchemaVersion.MAX_VALUE, whereas every later reader receives the
            // parsed schemaVersion.
            val schemaVersion = SchemaVersion.fromOrThrow(data, SchemaVersion.MAX_VALUE)
            // These properties are non-nullable in the constructor, so their readers' results are
            // asserted with !! as soon as they are read.
            val serialNumber = SerialNumber.fromOrThrow(data, schemaVersion)!!
            val productId = ProductId.fromOrThrow(data, schemaVersion)!!
            val baseProductId = BaseProductId.fromOrThrow(data, schemaVersion)!!

            // Single-byte enum properties are read in one pattern. If the metadata supports the
            // parsed schema, the byte at the start of positionRange is matched against the enum's
            // values. The same pair of requires as in the property-based from then enforces
            // present if and only if supported.
            val mainBrandMetadata = MainBrandMetadata
            var mainBrandProperty: MainBrand? = null
            if (mainBrandMetadata.isSupportedOn(schemaVersion)) {
                // Only the first position of the range is read. Data shorter than that position
                // throws IndexOutOfBoundsException, which becomes a failure Result below.
                val rawValue = data[mainBrandMetadata.positionRange.first]
                // entries.find is a linear search that returns the first entry whose value equals
                // the raw byte. A byte that matches no entry throws NoSuchElementException naming
                // the unknown id.
                mainBrandProperty = MainBrand.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${MainBrand::class.simpleName} element with id $rawValue not found"
                    )
            }
            // After the assignment above, a supported schema leaves either a non-null property or
            // an exception, and an unsupported one leaves null. These requires state that rule in
            // the same form the other factory uses.
            require(mainBrandProperty != null || mainBrandMetadata.isSupportedOn(schemaVersion).not()) {
                "${MainBrand::class.simpleName} is required for schema version $schemaVersion"
            }
            require(mainBrandProperty == null || mainBrandMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${MainBrand::class.simpleName}"
            }

            // PrivateLabel uses the same read-then-check pattern as MainBrand.
            val privateLabelMetadata = PrivateLabelMetadata
            var privateLabelProperty: PrivateLabel? = null
            if (privateLabelMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[privateLabelMetadata.positionRange.first]
                privateLabelProperty = PrivateLabel.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${PrivateLabel::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(
                privateLabelProperty != null || privateLabelMetadata.isSupportedOn(
                    schemaVersion
                ).not()
            ) {
                "${PrivateLabel::class.simpleName} is required for schema version $schemaVersion"
            }
            require(privateLabelProperty == null || privateLabelMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${PrivateLabel::class.simpleName}"
            }

            // DeviceLabel and DeviceOptions are read by their own types' fromOrThrow with the
            // parsed schema version, instead of the enum lookup used for the neighbouring fields,
            // and are asserted non-null.
            val deviceLabel = DeviceLabel.fromOrThrow(data, schemaVersion)!!
            val deviceOptions = DeviceOptions.fromOrThrow(data, schemaVersion)!!

            // Receiver follows the enum read-then-check pattern.
            val receiverMetadata = ReceiverMetadata
            var receiverProperty: Receiver? = null
            if (receiverMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[receiverMetadata.positionRange.first]
                receiverProperty = Receiver.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${Receiver::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(receiverProperty != null || receiverMetadata.isSupportedOn(schemaVersion).not()) {
                "${Receiver::class.simpleName} is required for schema version $schemaVersion"
            }
            require(receiverProperty == null || receiverMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${Receiver::class.simpleName}"
            }

            val shellTypeMetadata = ShellTypeMetadata
            var shellTypeProperty: ShellType? = null
            if (shellTypeMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[shellTypeMetadata.positionRange.first]
                shellTypeProperty = ShellType.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${ShellType::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(shellTypeProperty != null || shellTypeMetadata.isSupportedOn(schemaVersion).not()) {
                "${ShellType::class.simpleName} is required for schema version $schemaVersion"
            }
            require(shellTypeProperty == null || shellTypeMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${ShellType::class.simpleName}"
            }

            // TransactionalityVersion is also resolved by matching the raw byte against its
            // entries' values.
            val transactionalityVersionMetadata = TransactionalityVersionMetadata
            var transactionalityVersionProperty: TransactionalityVersion? = null
            if (transactionalityVersionMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[transactionalityVersionMetadata.positionRange.first]
                transactionalityVersionProperty = TransactionalityVersion.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${TransactionalityVersion::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(transactionalityVersionProperty != null || transactionalityVersionMetadata.isSupportedOn(
                schemaVersion
            ).not()) {
                "${TransactionalityVersion::class.simpleName} is required for schema version $schemaVersion"
            }
            require(transactionalityVersionProperty == null || transactionalityVersionMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${TransactionalityVersion::class.simpleName}"
            }

            val flexModeMetadata = FlexModeMetadata
            var flexModeProperty: FlexMode? = null
            if (flexModeMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[flexModeMetadata.positionRange.first]
                flexModeProperty = FlexMode.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${FlexMode::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(flexModeProperty != null || flexModeMetadata.isSupportedOn(schemaVersion).not()) {
                "${FlexMode::class.simpleName} is required for schema version $schemaVersion"
            }
            require(flexModeProperty == null || flexModeMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${FlexMode::class.simpleName}"
            }

            // LastPermanentProductId has its own reader, like the product ids above, and is
            // asserted non-null because the constructor requires it.
            val lastPermanentProductId = LastPermanentProductId.fromOrThrow(data, schemaVersion)!!

            val updateStateMetadata = UpdateStateMetadata
            var updateStateProperty: UpdateState? = null
            if (updateStateMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[updateStateMetadata.positionRange.first]
                updateStateProperty = UpdateState.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${UpdateState::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(updateStateProperty != null || updateStateMetadata.isSupportedOn(schemaVersion).not()) {
                "${UpdateState::class.simpleName} is required for schema version $schemaVersion"
            }
            require(updateStateProperty == null || updateStateMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${UpdateState::class.simpleName}"
            }

            val fittingSideMetadata = FittingSideMetadata
            var fittingSideProperty: FittingSide? = null
            if (fittingSideMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[fittingSideMetadata.positionRange.first]
                fittingSideProperty = FittingSide.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${FittingSide::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(fittingSideProperty != null || fittingSideMetadata.isSupportedOn(schemaVersion).not()) {
                "${FittingSide::class.simpleName} is required for schema version $schemaVersion"
            }
            require(fittingSideProperty == null || fittingSideMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${FittingSide::class.simpleName}"
            }

            // The property-based from accepts a missing fittingType on any schema. This parser
            // instead requires one whenever FittingTypeMetadata supports the parsed schema, and
            // fails on a byte that matches no entry.
            val fittingTypeMetadata = FittingTypeMetadata
            var fittingTypeProperty: FittingType? = null
            if (fittingTypeMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[fittingTypeMetadata.positionRange.first]
                fittingTypeProperty = FittingType.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${FittingType::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(fittingTypeProperty != null || fittingTypeMetadata.isSupportedOn(schemaVersion).not()) {
                "${FittingType::class.simpleName} is required for schema version $schemaVersion"
            }
            require(fittingTypeProperty == null || fittingTypeMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${FittingType::class.simpleName}"
            }

            // locked is read like fittingType: required where supported, null otherwise.
            val lockedMetadata = LockedMetadata
            var lockedProperty: Locked? = null
            if (lockedMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[lockedMetadata.positionRange.first]
                lockedProperty = Locked.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${Locked::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(lockedProperty != null || lockedMetadata.isSupportedOn(schemaVersion).not()) {
                "${Locked::class.simpleName} is required for schema version $schemaVersion"
            }
            require(lockedProperty == null || lockedMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${Locked::class.simpleName}"
            }

            // contraSerialNumber and samVersion are taken exactly as their readers return them,
            // null included; this method applies no presence checks to either.
            val contraSerialNumber = ContraSerialNumber.fromOrThrow(data, schemaVersion)
            val samVersion = SamVersion.fromOrThrow(data, schemaVersion)

            // Read straight from the bytes with fromOrThrow. Unlike the property-based from, no
            // serial numbers are passed, so the cross-check made through validOrThrow does not
            // happen here.
            val validatedBinauralGroupId = BinauralGroupId.fromOrThrow(data, schemaVersion)

            // The remaining enum properties follow the same pattern. All of them are nullable in
            // the constructor, so a schema that does not support one simply leaves it null.
            val deviceTestStateMetadata = DeviceTestStateMetadata
            var deviceTestStateProperty: DeviceTestState? = null
            if (deviceTestStateMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[deviceTestStateMetadata.positionRange.first]
                deviceTestStateProperty = DeviceTestState.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${DeviceTestState::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(deviceTestStateProperty != null || deviceTestStateMetadata.isSupportedOn(
                schemaVersion
            ).not()) {
                "${DeviceTestState::class.simpleName} is required for schema version $schemaVersion"
            }
            require(deviceTestStateProperty == null || deviceTestStateMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${DeviceTestState::class.simpleName}"
            }

            // distributor is required when its metadata supports the parsed schema, and null
            // otherwise.
            val distributorMetadata = DistributorMetadata
            var distributorProperty: Distributor? = null
            if (distributorMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[distributorMetadata.positionRange.first]
                distributorProperty = Distributor.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${Distributor::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(
                distributorProperty != null || distributorMetadata.isSupportedOn(
                    schemaVersion
                ).not()
            ) {
                "${Distributor::class.simpleName} is required for schema version $schemaVersion"
            }
            require(distributorProperty == null || distributorMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${Distributor::class.simpleName}"
            }

            // The parsed hearingSystemType decides isBimodal on the resulting descriptor.
            val hearingSystemTypeMetadata = HearingSystemTypeMetadata
            var hearingSystemTypeProperty: HearingSystemType? = null
            if (hearingSystemTypeMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[hearingSystemTypeMetadata.positionRange.first]
                hearingSystemTypeProperty = HearingSystemType.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${HearingSystemType::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(
                hearingSystemTypeProperty != null || hearingSystemTypeMetadata.isSupportedOn(
                    schemaVersion
                ).not()
            ) {
                "${HearingSystemType::class.simpleName} is required for schema version $schemaVersion"
            }
            require(hearingSystemTypeProperty == null || hearingSystemTypeMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${HearingSystemType::class.simpleName}"
            }

            // crosIdentification uses the same single-byte lookup and presence rule.
            val crosIdentificationMetadata = CrosIdentificationMetadata
            var crosIdentificationProperty: CrosIdentification? = null
            if (crosIdentificationMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[crosIdentificationMetadata.positionRange.first]
                crosIdentificationProperty = CrosIdentification.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${CrosIdentification::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(
                crosIdentificationProperty != null || crosIdentificationMetadata.isSupportedOn(
                    schemaVersion
                ).not()
            ) {
                "${CrosIdentification::class.simpleName} is required for schema version $schemaVersion"
            }
            require(crosIdentificationProperty == null || crosIdentificationMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${CrosIdentification::class.simpleName}"
            }

            // deviceSide is read from its own position, independently of fittingSide.
            val deviceSideMetadata = DeviceSideMetadata
            var deviceSideProperty: DeviceSide? = null
            if (deviceSideMetadata.isSupportedOn(schemaVersion)) {
                val rawValue = data[deviceSideMetadata.positionRange.first]
                deviceSideProperty = DeviceSide.entries
                    .find { it.value == rawValue }
                    ?: throw NoSuchElementException(
                        "${DeviceSide::class.simpleName} element with id $rawValue not found"
                    )
            }
            require(
                deviceSideProperty != null || deviceSideMetadata.isSupportedOn(
                    schemaVersion
                ).not()
            ) {
                "${DeviceSide::class.simpleName} is required for schema version $schemaVersion"
            }
            require(deviceSideProperty == null || deviceSideMetadata.isSupportedOn(schemaVersion)) {
                "Schema version $schemaVersion is not supported by ${DeviceSide::class.simpleName}"
            }

            // The !! on the mandatory enum properties is covered by the requires above only when
            // their metadata supports the parsed schema. For a schema where, say,
            // ReceiverMetadata.isSupportedOn is false, receiverProperty stays null and the !!
            // throws NullPointerException. Nullable properties are passed on as read.
            Result.success(
                DeviceDescriptor(
                    schemaVersion = schemaVersion,
                    serialNumber = serialNumber,
                    mainBrand = mainBrandProperty!!,
                    privateLabel = privateLabelProperty!!,
                    deviceLabel = deviceLabel,
                    deviceOptions = deviceOptions,
                    receiver = receiverProperty!!,
                    shellType = shellTypeProperty!!,
                    productId = productId,
                    baseProductId = baseProductId,
                    transactionalityVersion = transactionalityVersionProperty!!,
                    flexMode = flexModeProperty!!,
                    lastPermanentProductId = lastPermanentProductId,
                    updateState = updateStateProperty!!,
                    fittingSide = fittingSideProperty!!,
                    fittingType = fittingTypeProperty,
                    locked = lockedProperty,
                    binauralGroupId = validatedBinauralGroupId,
                    samVersion = samVersion,
                    contraSerialNumber = contraSerialNumber,
                    deviceTestState = deviceTestStateProperty,
                    distributor = distributorProperty,
                    hearingSystemType = hearingSystemTypeProperty,
                    crosIdentification = crosIdentificationProperty,
                    deviceSide = deviceSideProperty
                )
            )
        } catch (e: IllegalArgumentException) {
            // As in the other overload, IllegalArgumentException is wrapped.
            // NoSuchElementException and NullPointerException raised above reach the caller as
            // exceptions.
            Result.failure(e)
        } catch (e: IndexOutOfBoundsException) {
            // Data too short for a field of its schema.
            Result.failure(e)
        }
    }
}
