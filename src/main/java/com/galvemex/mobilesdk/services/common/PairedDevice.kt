/*
 * Represents a paired device whose descriptor values come from an attached mobile core device when
 * one is set, and otherwise from values given at construction. Each getter reads
 * mobileCoreDevice's descriptor first and falls back to its private field. crosIdentification is
 * the exception: it always returns the stored observable. The context id is an observable computed
 * at construction from the fallback values. It is recomputed only by updateContextId, so it does
 * not follow mobileCoreDevice by itself. Extension members derive a ContextInfo and its UUID from
 * any Device.
 */
package com.galvemex.mobilesdk.services.common

import android.os.Handler
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkFittingType
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkHearingSystemType
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkDistributor
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkMainBrand
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkPrivateLabel
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkSide
import com.galvemex.mobilesdk.services.common.internal.ContextInfo
import java.util.UUID

class PairedDevice(
        binauralGroupId: UInt?,
        bluetoothName: String,
        hearingSystemType: HearingSystemType,
        crosIdentification: CrosIdentification,
        mainBrand: MainBrand,
        deviceLabel: String,
        privateLabel: PrivateLabel,
        distributor: Distributor,
        fittingType: FittingType,
        productId: ProductId,
        serialNumber: String,
        side: Side,
        private val _handler: Handler
) : Device {
    override val binauralGroupId: UInt?
        get() = mobileCoreDevice?.deviceDescriptor?.value?.binauralGroupId?.value ?: _binauralGroupId

    override val bluetoothName: String
        get() = mobileCoreDevice?.bluetoothName?.value ?: _bluetoothName

    override val hearingSystemType: HearingSystemType
        get() = mobileCoreDevice?.deviceDescriptor?.value?.let {
            // The live hearing system type is mapped together with the descriptor's
            // binauralGroupId, so it depends on both fields.
            it.hearingSystemType.toSdkHearingSystemType(it.binauralGroupId)
        } ?: _hearingSystemType

    override val crosIdentification: Observable<CrosIdentification>
        get() = _crosIdentification

    override val mainBrand: MainBrand
        get() = mobileCoreDevice?.deviceDescriptor?.value?.mainBrand?.let {
            it.toSdkMainBrand()
        } ?: _mainBrand

    override val deviceLabel: String
        get() = mobileCoreDevice?.deviceDescriptor?.value?.deviceLabel?.toString() ?: _deviceLabel

    override val privateLabel: PrivateLabel
        get() = mobileCoreDevice?.deviceDescriptor?.value?.privateLabel?.let {
            it.toSdkPrivateLabel()
        } ?: _privateLabel

    override val distributor: Distributor
        get() = mobileCoreDevice?.deviceDescriptor?.value?.distributor?.let {
            it.toSdkDistributor()
        } ?: _distributor

    override val fittingType: FittingType
        get() = mobileCoreDevice?.deviceDescriptor?.value?.let {
            // The live fitting type is mapped together with the descriptor's locked flag.
            it.fittingType.toSdkFittingType(it.locked)
        } ?: _fittingType

    override val productId: ProductId
        get() = mobileCoreDevice?.deviceDescriptor?.value?.productId?.toString()?.let {
            ProductId(it)
        } ?: _productId

    override val serialNumber: String
        get() = mobileCoreDevice?.deviceDescriptor?.value?.serialNumber?.toString() ?: _serialNumber

    override val side: Side
        get() = mobileCoreDevice?.deviceDescriptor?.value?.fittingSide?.let {
            it.toSdkSide()
        } ?: _side

    val contextId
        get() = _contextId

    /**
     * Fallback values, used whenever mobileCoreDevice, its descriptor or the specific descriptor
     * field is null.
     */
    private var _binauralGroupId = binauralGroupId
    private var _bluetoothName = bluetoothName
    private var _hearingSystemType = hearingSystemType
    /**
     * Both observables created here publish through the handler passed to the constructor.
     */
    private var _crosIdentification = Observable(crosIdentification, _handler)
    private var _mainBrand = mainBrand
    private var _deviceLabel = deviceLabel
    private var _privateLabel = privateLabel
    private var _distributor = distributor
    private var _fittingType = fittingType
    private var _productId = productId
    private val _serialNumber = serialNumber
    private var _side = side
    /**
     * This must stay below the fields above, because toContextInfo reads them through the getters
     * and they are still null if declared later; mobileCoreDevice is also still null at this
     * point, so the first id comes from constructor values only.
     */
    private var _contextId: Observable<UUID?> = Observable(toContextInfo().sha1, _handler)

    internal var mobileCoreDevice: com.galvemex.mobilecore.device.Device? = null

    /**
     * Recomputes the id from the current getters, so once mobileCoreDevice is set the id reflects
     * its descriptor; no other code shown here writes _contextId.
     */
    internal fun updateContextId() {
        _contextId.value = toContextInfo().sha1
    }

    /**
     * Hashes only serialNumber, read through its getter, so the live descriptor value is preferred
     * over the constructor value.
     */
    override fun hashCode(): Int = serialNumber.hashCode()

    /**
     * True only when other is a PairedDevice and its context id value, Bluetooth name, CROS
     * identification value, main brand and device label all match.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PairedDevice)
            if (contextId.value == other.contextId.value &&
                    bluetoothName == other.bluetoothName &&
                    crosIdentification.value == other.crosIdentification.value &&
                    mainBrand == other.mainBrand &&
                    deviceLabel == other.deviceLabel)
                return true
        return false
    }
}

/**
 * Collects eight descriptor values through the Device getters, so for a PairedDevice these are the
 * live values when present and the fallbacks otherwise.
 */
internal fun Device.toContextInfo(): ContextInfo =
    ContextInfo(serialNumber, binauralGroupId, side, hearingSystemType, fittingType, productId, distributor, privateLabel)

/** The id of the device's context: a name-based UUID of its descriptor values. */
val Device.deviceContextId: UUID
    get() = toContextInfo().sha1

/**
 * The property getter above already compiles to getDeviceContextId(Device) on the JVM, so this
 * function needs another JVM name to avoid a signature clash; Java callers use contextIdOf.
 */
@JvmName("contextIdOf")
fun Device.getDeviceContextId(): UUID = deviceContextId
