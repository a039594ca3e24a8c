/*
 * Stand-in for a hearing device on Bluetooth LE (a device, so not rebuilt). It lives in
 * Robolectric's Bluetooth shadows: it advertises the FroG service with its name and the
 * manufacturer data of its button, so that scans of the app find it. A GATT connection to it
 * (connectGatt) offers the FroG service and the device name, and it answers what the app writes:
 * FroG control and data frames with their credits, the fragmentation, CRC32 and HP packets inside
 * them, and the HP commands for identification, pairing category and the reading and writing of
 * the device objects it keeps in memory. Bonding is the platform's: createBond bonds, and the
 * stand-in then sends the bond-state broadcast. It also carries its product's entries of the info
 * database that the host app hands to the mobile core.
 */
package com.galvemex.mobilecore.standin

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.AmbientBalanceDeviceObject
import com.galvemex.communicationtypes.generated.AmbientBalanceRangeDeviceObject
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.SetAmbientBalanceActionV2DeviceObject
import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.DirectActivationActionV2DeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.communicationtypes.generated.FittingIdDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContext
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationCluster
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.communicationtypes.generated.VolumeRangeDeviceObject
import com.galvemex.communicationtypes.generated.VolumeDeviceObject
import com.galvemex.communicationtypes.generated.TNoiserVolumeDeviceObject
import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ClarityControlDeviceObject
import com.galvemex.communicationtypes.generated.ClarityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.SetClarityControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.generated.ComfortControlDeviceObject
import com.galvemex.communicationtypes.generated.ComfortControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.SetComfortControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.generated.DnnNoiseReductionControlDeviceObject
import com.galvemex.communicationtypes.generated.DnnNoiseReductionControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.SetDnnNoiseReductionControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.SetDirectionalityControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlTypeBox
import com.galvemex.communicationtypes.generated.DirectionalityControlType
import com.galvemex.communicationtypes.generated.SignalProcessingControlAvailabilityConfig
import com.galvemex.communicationtypes.generated.SignalProcessingControlAvailabilityConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTime
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTimeQuality
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.communicationtypes.generated.TNoiserVolumeRangeDeviceObject
import com.galvemex.communicationtypes.generated.SetXDomEqActionDeviceObject
import com.galvemex.communicationtypes.generated.ObjectId
import com.galvemex.communicationtypes.generated.SetSteeringOverrideAction
import com.galvemex.communicationtypes.generated.SetSteeringOverrideActionDeviceObject
import com.galvemex.communicationtypes.generated.SteeringOverride
import com.galvemex.communicationtypes.generated.SteeringOverrideBox
import com.galvemex.communicationtypes.generated.SteeringOverrideDeviceObject
import com.galvemex.communicationtypes.generated.SetNotificationRegistrationTableActionDeviceObject
import com.galvemex.communicationtypes.generated.AddedOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.OptionalScenarioContexts
import com.galvemex.communicationtypes.generated.XDomEqAction
import com.galvemex.communicationtypes.generated.XDomEqDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqRangeDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqStep
import com.galvemex.communicationtypes.generated.XDomEqStepTableDeviceObject
import com.galvemex.communicationtypes.generated.XDomEqSteps
import com.galvemex.communicationtypes.generated.MicAttenuation
import com.galvemex.communicationtypes.generated.MicAttenuationDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingEnable
import com.galvemex.communicationtypes.generated.DataLoggingEnableDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingUser
import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomat
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatDeviceObject
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.ClassifierClassToProgramTypeMapping
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.ClassifierClassToSituationMapping
import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.ClassifierProportionState
import com.galvemex.communicationtypes.generated.ConversationalClassifierAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierRemappedAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatization
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatizationDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.Dm30DeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicServiceState
import com.galvemex.communicationtypes.generated.DynamicServiceStateDescriptor
import com.galvemex.communicationtypes.generated.Validity
import com.galvemex.communicationtypes.generated.ValidityBox
import com.galvemex.communicationtypes.semantictypes.TimeStampGuid
import com.galvemex.communicationtypes.generated.getArrayItemCountReference
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.ProgramTypeId
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.generated.AaActionType
import com.galvemex.communicationtypes.generated.AtomicAccessAction
import com.galvemex.communicationtypes.generated.AtomicAccessActionDeviceObject
import com.galvemex.communicationtypes.generated.AutoOnOutOfCharger
import com.galvemex.communicationtypes.generated.AutoOnOutOfChargerDeviceObject
import com.galvemex.communicationtypes.generated.ConfigTransactionAction
import com.galvemex.communicationtypes.generated.ConfigTransactionActionBox
import com.galvemex.communicationtypes.generated.ConfigTransactionActionDeviceObject
import com.galvemex.communicationtypes.generated.DoubleTapConfiguration
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.HfpSupportWideBandSpeech
import com.galvemex.communicationtypes.generated.HfpSupportWideBandSpeechDeviceObject
import com.galvemex.communicationtypes.generated.LockActionType
import com.galvemex.communicationtypes.generated.ServerLockAction
import com.galvemex.communicationtypes.generated.ServerLockActionDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.communicationtypes.generated.TapSensitivity
import com.galvemex.communicationtypes.generated.TapSensitivityBox
import com.galvemex.communicationtypes.generated.TapSensitivityDeviceObject
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.communicationtypes.generated.TimeSinceRebootDeviceObject
import com.galvemex.communicationtypes.generated.UnixTimeOfBoot
import com.galvemex.communicationtypes.generated.UnixTimeOfBootDeviceObject
import com.galvemex.communicationtypes.semantictypes.UnixTime
import com.galvemex.communicationtypes.generated.ConfidentialityLevel
import com.galvemex.communicationtypes.generated.Connection
import com.galvemex.communicationtypes.generated.ConnectionDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.IntegrityLevel
import com.galvemex.communicationtypes.generated.PhoneEarSide
import com.galvemex.communicationtypes.generated.PhoneEarSideDeviceObject
import com.galvemex.communicationtypes.generated.BatteryChargingStateDeviceObject
import com.galvemex.communicationtypes.generated.ChargingState
import com.galvemex.communicationtypes.generated.ChargingStateBox
import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.BootCycleIdDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.ChargingPeriodsDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriodsTime
import com.galvemex.communicationtypes.generated.ChargingPeriodsTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.IntervalLoggingDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingTime
import com.galvemex.communicationtypes.generated.IntervalLoggingTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCount
import com.galvemex.communicationtypes.generated.IntervalLoggingStepCountTableDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingActivityTime
import com.galvemex.communicationtypes.generated.IntervalLoggingActivityTimeTableDeviceObject
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobilecore.bluetooth.gatt.FrogService
import com.galvemex.mobilecore.bluetooth.gatt.GattCharacteristicUuid
import com.galvemex.mobilecore.bluetooth.gatt.GenericAccessProfileService
import com.galvemex.mobilecore.bluetooth.gatt.cccdDescriptorUuid
import com.galvemex.mobilecore.bluetooth.scan.WatchScanCallback
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.BaseProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupId
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupIdV2Metadata
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceSide
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceTestState
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType
import com.galvemex.mobilecore.device.descriptor.descriptors.SamVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.DeviceOptions
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.FlexMode
import com.galvemex.mobilecore.device.descriptor.descriptors.LastPermanentProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel
import com.galvemex.mobilecore.device.descriptor.descriptors.ProductId
import com.galvemex.mobilecore.device.descriptor.descriptors.Receiver
import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.descriptor.descriptors.ShellType
import com.galvemex.mobilecore.device.descriptor.descriptors.TransactionalityVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.UpdateState
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductVersion
import com.galvemex.mobilecore.device.infodb.InfoAccessPoint
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.mobilecore.device.file.FatEntry
import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.utils.crc32
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.protocols.packets.Crc32Packet
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import org.robolectric.Shadows.shadowOf

/** The stand-in devices made, by address: tests reach the device an app talks to through it. */
val standInHearingDevices: MutableMap<String, StandInHearingDevice> = java.util.concurrent.ConcurrentHashMap()

class StandInHearingDevice(
    private val context: Context,
    val address: String,
    val name: String,
    /**
     * Whether the device advertises the FroG service; false makes it some other BLE device.
     */
    private val isHearingDevice: Boolean = true,
    serialNumber: String = "2411A0042",
    /** The ear it is fitted to: the other side of a binaural group is a second stand-in. */
    side: DeviceSide = DeviceSide.LEFT,
) {
    private val adapter: BluetoothAdapter = context.getSystemService(BluetoothManager::class.java).adapter

    val bluetoothDevice: BluetoothDevice = adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }

    var rssi: Int = -60

    /**
     * The state of the device's button, which it tells in its manufacturer data.
     */
    var buttonPressed: Boolean = false

    /** The largest ATT MTU the device agrees to. */
    var mtu: Int = 185

    /** The bytes the device can take from the phone at once: the Tx credits the phone starts with. */
    var initialTxCredits: Int = 512

    /** Frames the phone sent beyond the credits the device had granted. */
    @Volatile
    var creditOverruns: Int = 0
        private set

    /** When set, the device drops the link instead of answering the next HP packet. */
    @Volatile
    var dropLinkOnNextRequest: Boolean = false

    val productId = ProductId(ProductType("SI-HD1"), ProductVersion(1, 2, 0, 3))

    val descriptor: DeviceDescriptor = DeviceDescriptor.from(
        schemaVersion = SchemaVersion.MAX_VALUE,
        serialNumber = SerialNumber(serialNumber),
        mainBrand = MainBrand.UNITRON,
        privateLabel = PrivateLabel.NO,
        deviceLabel = DeviceLabel(name),
        deviceOptions = DeviceOptions.from(0u),
        receiver = Receiver.UNDEFINED,
        shellType = ShellType.UNDEFINED,
        productId = productId,
        baseProductId = BaseProductId(productId.value),
        transactionalityVersion = TransactionalityVersion.CONFIGURATION_TRANSACTION_WITH_ATOMIC_ACCESS,
        flexMode = FlexMode.UNDEFINED,
        lastPermanentProductId = LastPermanentProductId(productId.value),
        updateState = UpdateState.UNDEFINED,
        fittingSide = if (side == DeviceSide.LEFT) FittingSide.LEFT else FittingSide.RIGHT,
        samVersion = SamVersion(Version(1, 4), SchemaVersion.MAX_VALUE),
        fittingType = FittingType.CUSTOMER_FITTING,
        locked = null,
        binauralGroupId = BinauralGroupId(77u, BinauralGroupIdV2Metadata),
        deviceTestState = DeviceTestState.DEFAULT,
        distributor = Distributor.NONE,
        hearingSystemType = HearingSystemType.STANDARD,
        crosIdentification = CrosIdentification.NO_CROS,
        deviceSide = side,
        contraSerialNumber = null,
    ).getOrThrow()

    /**
     * The device objects the device holds, by id, with their values at power-on. Writes replace
     * them; ids not here are not supported.
     */
    val deviceObjects: MutableMap<DeviceObjectId, DeviceObject> = run { val programKeys = arrayOf(ForeignKey(0), ForeignKey(1), ForeignKey(3))
        val scenarioKeys = Array(4) { ForeignKey(it) } // the programs' and the optional program's (2)
        val soundClasses = arrayOf(ClassifierClass.CONVERSATION_ONE_ON_ONE, ClassifierClass.CONVERSATION_SMALL_GROUP, ClassifierClass.CONVERSATION_LARGE_GROUP,
            ClassifierClass.CONVERSATION_NOISE, ClassifierClass.NOISE_NO_SPEECH, ClassifierClass.MUSIC, ClassifierClass.QUIET)
        mutableMapOf(
        DeviceObjectId.PHONE_EAR_SIDE to PhoneEarSideDeviceObject(PhoneEarSide(true)),
        DeviceObjectId.AMBIENT_BALANCE to AmbientBalanceDeviceObject(VolumeObject(0)),
        DeviceObjectId.CONNECTION to ConnectionDeviceObject(
            Connection(0uL, 0u, 0u, ConfidentialityLevel.NOT_CONFIDENTIAL, IntegrityLevel.NOTHING_CRITICAL),
        ),
        // The remote control: volume steps -4..6 at 0, microphones on, two manual programs (Music active, Speech in noise),
        // an optional program (Quiet restaurant) offered and not added, and the main automat's automatic program, whose
        // steering is not overridden.
        DeviceObjectId.VOLUME_RANGE to VolumeRangeDeviceObject(VolumeRange(-4, 6, 0)),
        DeviceObjectId.VOLUME to VolumeDeviceObject(VolumeObject(0)),
        DeviceObjectId.SET_VOLUME_ACTION_V2 to RawDeviceObject(DeviceObjectId.SET_VOLUME_ACTION_V2, VolumeActionV2(false, 0, false).serialize()),
        DeviceObjectId.MIC_ATTENUATION to MicAttenuationDeviceObject(MicAttenuation(false)),
        DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2 to RawDeviceObject(DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2, arrayOf(0, 0)),
        DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE to ProgramInstanceKeyTableDeviceObject(
            arrayOf(ProgramInstanceKey(ProgramTypeId(ProgramType.Music.intValue), 1), ProgramInstanceKey(ProgramTypeId(ProgramType.SpeechInNoise.intValue), 2),
            ProgramInstanceKey(ProgramTypeId(ProgramType.QuietRestaurant.intValue), 1), ProgramInstanceKey(ProgramTypeId(ProgramType.Auto.intValue), 1)),
        ),
        DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE to HdScenarioContextTableDeviceObject(scenarioKeys.map { HdScenarioContext(it) }.toTypedArray()),
        DeviceObjectId.HD_SITUATION_CLUSTER_TABLE to HdSituationClusterTableDeviceObject(scenarioKeys.map { HdSituationCluster(it) }.toTypedArray()),
        DeviceObjectId.HD_SITUATION_TABLE to HdSituationTableDeviceObject(scenarioKeys.map { HdSituation(it) }.toTypedArray()),
        DeviceObjectId.AUTOMATES to AutomatesDeviceObject(arrayOf(Automat(AutomatType.MAIN_AUTOMAT, ForeignKey(3)))),
        DeviceObjectId.STATIC_TOGGLE_SEQUENCE to StaticToggleSequenceDeviceObject(ToggleSequence(programKeys)),
        DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE to DynamicToggleSequenceDeviceObject(ToggleSequence(arrayOf())),
        DeviceObjectId.ACTIVE_SCENARIO_CONTEXT to ActiveScenarioContextDeviceObject(ActiveScenarioContext(ForeignKey(0))),
        DeviceObjectId.STEERING_OVERRIDE to SteeringOverrideDeviceObject(SteeringOverrideBox(SteeringOverride.NONE)),
        DeviceObjectId.SET_STEERING_OVERRIDE_ACTION to SetSteeringOverrideActionDeviceObject(SetSteeringOverrideAction(false, SteeringOverride.NONE)),
        DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 to DirectActivationActionV2DeviceObject(DirectActivationActionV2(false, ForeignKey.undefined)),
        DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS to AvailableOptionalScenarioContextsDeviceObject(OptionalScenarioContexts(arrayOf(ForeignKey(2)))),
        DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS to AddedOptionalScenarioContextsDeviceObject(OptionalScenarioContexts(arrayOf())),
        // its settings (auto-on, double tap, tap sensitivity, wide-band calls), its clock, and the
        // lock, transaction and atomic-access actions that frame a configuration write
        DeviceObjectId.AUTO_ON_OUT_OF_CHARGER to AutoOnOutOfChargerDeviceObject(AutoOnOutOfCharger(false)),
        DeviceObjectId.DOUBLE_TAP_CONFIGURATION to DoubleTapConfigurationDeviceObject(DoubleTapConfiguration(true, TapGestureAction.NONE)),
        DeviceObjectId.TAP_SENSITIVITY to TapSensitivityDeviceObject(TapSensitivityBox(TapSensitivity.MID)),
        DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH to HfpSupportWideBandSpeechDeviceObject(HfpSupportWideBandSpeech(false)),
        DeviceObjectId.UNIX_TIME_OF_BOOT to UnixTimeOfBootDeviceObject(UnixTimeOfBoot(UnixTime(UInt32(0)))),
        DeviceObjectId.TIME_SINCE_REBOOT to TimeSinceRebootDeviceObject(TimeInSeconds(600)),
        DeviceObjectId.SERVER_LOCK_ACTION to ServerLockActionDeviceObject(ServerLockAction(LockActionType.UNLOCK, true)),
        DeviceObjectId.CONFIG_TRANSACTION_ACTION to ConfigTransactionActionDeviceObject(ConfigTransactionActionBox(ConfigTransactionAction.COMMIT)),
        DeviceObjectId.ATOMIC_ACCESS_ACTION to AtomicAccessActionDeviceObject(AtomicAccessAction(AaActionType.END, 0, 0)),
        // Lifestyle: data logging on, logged for the last 10 days 8 h 30 min 30 s a day; the main automat's
        // hours by sound class (1:1 20 %, small group 10 %, large group 5 %, noisy talk 5 %, noise 10 %,
        // music 10 %, quiet 40 %) with their program types and situations
        DeviceObjectId.DATA_LOGGING_ENABLE to DataLoggingEnableDeviceObject(DataLoggingEnable(true)),
        DeviceObjectId.DATA_LOGGING_USER to DataLoggingUserDeviceObject(DataLoggingUser(
            TimeStampGuid(System.currentTimeMillis() / 1000 - 946_684_800L - 10 * 86_400L, 1), 10 * 30_630L, 12)),
        DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT to UsageLoggingGhostAutomatDeviceObject(UsageLoggingGhostAutomat(3600, 1800, 900, 900, 1800, 1800, 7200)),
        DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING to GhostAutomatClassToProgramTypeMappingDeviceObject(
            ClassifierClassToProgramTypeMapping(soundClasses, arrayOf<Short>(37, 38, 39, 40, 45, 8, 33)),
        ),
        DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING to AutomatClassToSituationMappingDeviceObject(
            arrayOf(ClassifierClassToSituationMapping(soundClasses, soundClasses.indices.map { ForeignKey(it) }.toTypedArray())),
        ),
        // the HI state a rating captures: the classifier's average proportions of the sound classes (as logged above),
        // no acclimatization, and a Bluetooth classic and a DM30 device slot, both empty
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE to ConversationalClassifierAverageProportionStateDeviceObject(
            ClassifierProportionState(soundClasses, arrayOf(20, 10, 5, 5, 10, 10, 40).map { Percent(it) }.toTypedArray())),
        DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE to ConversationalClassifierRemappedAverageProportionStateDeviceObject(
            ClassifierProportionState(soundClasses, arrayOf(20, 10, 5, 5, 10, 10, 40).map { Percent(it) }.toTypedArray())),
        DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION to DataLoggingAcclimatizationDeviceObject(DataLoggingAcclimatization(0)),
        DeviceObjectId.BT_CLASSIC_DEVICE_TABLE to BtClassicDeviceTableDeviceObject(arrayOf(ValidityBox(Validity.INVALID))),
        DeviceObjectId.DM30_DEVICE_TABLE to Dm30DeviceTableDeviceObject(arrayOf(ValidityBox(Validity.INVALID))),
        DeviceObjectId.DM30_SERVICE_STATE_TABLE to Dm30ServiceStateTableDeviceObject(arrayOf(DynamicServiceStateDescriptor(ForeignKey.undefined, DynamicServiceState.UNAVAILABLE))),
        // Home remote control, advanced: a tinnitus noiser with steps 0..10, off (0) at power-on
        DeviceObjectId.T_NOISER_VOLUME_RANGE to TNoiserVolumeRangeDeviceObject(VolumeRange(0, 10, 0)),
        DeviceObjectId.T_NOISER_VOLUME to TNoiserVolumeDeviceObject(VolumeObject(0)),
        DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2 to RawDeviceObject(DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2, VolumeActionV2(false, 0, false).serialize()),
        // and speech clarity at a quarter of its strength in every program (a row per scenario context)
        DeviceObjectId.CLARITY_CONTROL to ClarityControlDeviceObject(AbsoluteStrength(Q0_7(0.25))),
        DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE to ClarityControlStrengthTableDeviceObject(scenarioKeys.map { AbsoluteStrength(Q0_7(0.25)) }.toTypedArray()),
        DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION to SetClarityControlStrengthActionDeviceObject(AbsoluteStrength(Q0_7(0.25))),
        // the fitting it carries (Insights reads its id): written 2024-01-01 00:00 UTC, identifier 42
        DeviceObjectId.FITTING_ID to FittingIdDeviceObject(FittingId(TimeStampGuid(1704067200, 42))),
        // end-user adjustments enabled (step 1) in every program, and the balance of streamed against
        // ambient sound: steps -5..5, at the nominal 0 (AMBIENT_BALANCE above)
        DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE to EndUserAdjustmentConfigTableDeviceObject(scenarioKeys.map { EndUserAdjustmentConfig(true, 1) }.toTypedArray()),
        DeviceObjectId.AMBIENT_BALANCE_RANGE to AmbientBalanceRangeDeviceObject(VolumeRange(-5, 5, 0)),
        DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2 to SetAmbientBalanceActionV2DeviceObject(VolumeActionV2(false, 0, false)),
        // the advanced settings of every program: the signal processing controls offered (comfort, clarity and
        // noise reduction: bits 1, 2 and 8), comfort and noise reduction at 0.75, and
        // directionality (microphone focus, by strength) at 0.25
        DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE to SignalProcessingControlAvailabilityConfigTableDeviceObject(scenarioKeys.map { SignalProcessingControlAvailabilityConfig(11, 0) }.toTypedArray()),
        DeviceObjectId.COMFORT_CONTROL to ComfortControlDeviceObject(AbsoluteStrength(Q0_7(0.75))),
        DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE to ComfortControlStrengthTableDeviceObject(scenarioKeys.map { AbsoluteStrength(Q0_7(0.75)) }.toTypedArray()),
        DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION to SetComfortControlStrengthActionDeviceObject(AbsoluteStrength(Q0_7(0.75))),
        DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL to DnnNoiseReductionControlDeviceObject(AbsoluteStrength(Q0_7(0.75))),
        DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE to DnnNoiseReductionControlStrengthTableDeviceObject(scenarioKeys.map { AbsoluteStrength(Q0_7(0.75)) }.toTypedArray()),
        DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION to SetDnnNoiseReductionControlStrengthActionDeviceObject(AbsoluteStrength(Q0_7(0.75))),
        DeviceObjectId.DIRECTIONALITY_CONTROL to DirectionalityControlDeviceObject(AbsoluteStrength(Q0_7(0.25))),
        DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE to DirectionalityControlConfigTableDeviceObject(scenarioKeys.map { DirectionalityControlTypeBox(DirectionalityControlType.STRENGTH) }.toTypedArray()),
        DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE to DirectionalityControlStrengthTableDeviceObject(scenarioKeys.map { AbsoluteStrength(Q0_7(0.25)) }.toTypedArray()),
        DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION to SetDirectionalityControlStrengthActionDeviceObject(AbsoluteStrength(Q0_7(0.25))),
        // Battery: charged to 80 %, 600 minutes (10 h) of remaining usage time, a high-precision estimate
        DeviceObjectId.BATTERY_STATE_OF_CHARGE to BatteryStateOfChargeDeviceObject(BatteryStateOfCharge(Percent(80))),
        DeviceObjectId.BATTERY_REMAINING_USAGE_TIME to BatteryRemainingUsageTimeDeviceObject(BatteryRemainingUsageTime(600, BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE)),
        // Health (steps and activity): on battery in boot cycle 7 (up 600 s, one discharging period); interval
        // logging in 4 slots of which the first two are logged, 120 s each from boot: steps (low, medium, high) 10/50/20 and
        // 5/60/15, activity seconds (low, medium, high, none, upright, recumbent, off body) 20/20/10/10/60/0/0 and 10/30/10/10/60/0/0
        DeviceObjectId.BATTERY_CHARGING_STATE to BatteryChargingStateDeviceObject(ChargingStateBox(ChargingState.DISCHARGING)),
        DeviceObjectId.BOOT_CYCLE_ID to BootCycleIdDeviceObject(BootCycleId(7L)),
        DeviceObjectId.CHARGING_PERIODS to ChargingPeriodsDeviceObject(ChargingPeriods(0, 0, 1)),
        DeviceObjectId.CHARGING_PERIODS_TIME_TABLE to ChargingPeriodsTimeTableDeviceObject(arrayOf(ChargingPeriodsTime(7L, 0L, 600, ChargingState.DISCHARGING))),
        DeviceObjectId.INTERVAL_LOGGING to IntervalLoggingDeviceObject(IntervalLogging(0, 1, 4)),
        DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE to IntervalLoggingTimeTableDeviceObject(
            arrayOf(IntervalLoggingTime(7L, 0L, 120), IntervalLoggingTime(7L, 120L, 120), IntervalLoggingTime(0L, 0L, 0), IntervalLoggingTime(0L, 0L, 0)),
        ),
        DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE to IntervalLoggingStepCountTableDeviceObject(
            arrayOf(IntervalLoggingStepCount(10, 50, 20), IntervalLoggingStepCount(5, 60, 15), IntervalLoggingStepCount(0, 0, 0), IntervalLoggingStepCount(0, 0, 0)),
        ),
        DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE to IntervalLoggingActivityTimeTableDeviceObject(
            arrayOf(IntervalLoggingActivityTime(20, 20, 10, 10, 60, 0, 0), IntervalLoggingActivityTime(10, 30, 10, 10, 60, 0, 0),
                IntervalLoggingActivityTime(0, 0, 0, 0, 0, 0, 0), IntervalLoggingActivityTime(0, 0, 0, 0, 0, 0, 0)),
        ),
        // an equalizer of three bands (bass, middle, treble) with steps -5..5, flat (0) in every program
        DeviceObjectId.X_DOM_EQ_RANGE to XDomEqRangeDeviceObject(Array(3) { VolumeRange(-5, 5, 0) }),
        DeviceObjectId.X_DOM_EQ to XDomEqDeviceObject(Array(3) { XDomEqStep(0) }),
        DeviceObjectId.X_DOM_EQ_STEP_TABLE to XDomEqStepTableDeviceObject(scenarioKeys.map { XDomEqSteps(Array(10) { 0 }) }.toTypedArray()),
        DeviceObjectId.SET_X_DOM_EQ_ACTION to SetXDomEqActionDeviceObject(Array(3) { XDomEqAction(false, 0, false) }),
        // the objects the phone registers for notifications (eight places, empty)
        DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION to SetNotificationRegistrationTableActionDeviceObject(Array(8) { ObjectId(0) }),
    ) }

    /** The objects the device tells the phone of when they change, if the phone registered them: its active program. */
    private val notifiableObjects = setOf(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)

    /**
     * The info database entries of this product: its versions and the supported objects, HP
     * command sizes and security level of the device.
     */
    val infoDatabase: InfoAccessPoint = object : InfoAccessPoint {
        override suspend fun getInfoItemString(product: InfoAccessProduct, baseProduct: InfoAccessProduct?, itemKey: String): Result<String> {
            if (!product.key.endsWith("HiType=${productId.value.productType}")) return Result.failure(NoSuchElementException(product.key))
            return when (val item = itemKey.substringAfter('=')) {
                "HiSupportedObjectsMobile" ->
                    deviceObjects.keys.joinToString("", "<$item>", "</$item>") {
                        "<SupportedObject Name=\"${it.rawName}\"${if (it in notifiableObjects) " Notifiable=\"true\"" else ""}/>"
                    }
                "DimensionsDefinitionMobile" -> deviceObjects.values.filterIsInstance<ArrayDeviceObject<*>>().joinToString("", "<$item>", "</$item>") {
                    "<Dimension Name=\"${it.id.getArrayItemCountReference()?.substringAfter('#')}\" Size=\"${it.serialize().size / it.id.serializedByteCount}\"/>"
                }
                // one file, the shared client data; the file allocation table in the partition CortiFat
                "FileSystemInfoMobile" -> "<$item><FileInfo FileName=\"SharedClientData.bin\" FileId=\"$SHARED_CLIENT_DATA_FILE_ID\"/></$item>"
                "LogicalPartitioningInfoMobile" ->
                    "<$item><Partition Name=\"CortiFat\" AbsoluteAddress=\"0x%08X\" PartitionSize=\"$FAT_SIZE\" UsedNvm=\"Internal\" UpdateClassification=\"Fitting\"/></$item>".format(FAT_ADDRESS)
                "SecurityInfoMobile" -> "<SecurityInfo><AuthorizationLevel>FittingData</AuthorizationLevel></SecurityInfo>"
                "SupportedHpCommandsMobile" -> "<Commands><SupportedHpCommandsMobile HpMaxPdu=\"139\" HpMultiCommandMaxPdu=\"139\"/></Commands>"
                else -> return Result.failure(NoSuchElementException(itemKey))
            }.let { Result.success(it) }
        }

        override suspend fun getProductVersions(productKey: String): Result<List<String>?> =
            Result.success(listOf(productId.value.productVersion.toString()).takeIf { productKey.endsWith("HiType=${productId.value.productType}") })
    }

    /** The hearing system the device belongs to, as the shared client data holds it. */
    val hearingSystemId: UUID = UUID.fromString("3f2504e0-4f89-11d3-9a0c-0305e82c3301")

    /**
     * The shared client data file: schema version 1.1 (byte 0) and the hearing system id in bytes 19-34,
     * a GUID's bytes (its first three groups little-endian); country code, rendezvous id and the other
     * items are zero.
     */
    var sharedClientData: UByteArray = UByteArray(55).also { data ->
        data[0] = 0x11u
        ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putInt((hearingSystemId.mostSignificantBits shr 32).toInt())
            .putShort((hearingSystemId.mostSignificantBits shr 16).toShort())
            .putShort(hearingSystemId.mostSignificantBits.toShort())
            .order(ByteOrder.BIG_ENDIAN).putLong(hearingSystemId.leastSignificantBits)
            .array().toUByteArray().copyInto(data, 19)
    }

    /**
     * The non-volatile memory the phone reads: the file allocation table, whose entries (an address and a
     * length, with their CRC-8) name no file (address 0xFFFFFFFF) but the shared client data's, and the
     * file, its content padded to four bytes and followed by its CRC32; the rest erased (0xFF).
     */
    private fun nvm(): UByteArray {
        val padded = (sharedClientData.size + 3) / 4 * 4
        val memory = UByteArray(FILE_ADDRESS + padded + 4) { 0xFFu }
        repeat(FAT_SIZE / 8) { FatEntry(UInt.MAX_VALUE, 0u).toUByteArray().copyInto(memory, FAT_ADDRESS + 8 * it) }
        FatEntry(FILE_ADDRESS.toUInt(), sharedClientData.size.toUInt()).toUByteArray().copyInto(memory, FAT_ADDRESS + 8 * SHARED_CLIENT_DATA_FILE_ID)
        (sharedClientData + UByteArray(padded - sharedClientData.size)).copyInto(memory, FILE_ADDRESS)
        val crc = sharedClientData.crc32(0u, false)
        ubyteArrayOf(crc.toUByte(), (crc shr 8).toUByte(), (crc shr 16).toUByte(), (crc shr 24).toUByte()).copyInto(memory, FILE_ADDRESS + padded)
        return memory
    }

    private var stored = false

    /**
     * Sends one advertisement: scans that run now and scans started later see it, if their
     * filters match it.
     */
    fun advertise() {
        val result = ScanResult(bluetoothDevice, ScanRecord.parseFromBytes(advertisingData()), rssi, System.nanoTime())
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        // The shadow keeps a result for scans started later; it is stored once, since the app's
        // scanner reads that store from its own thread.
        if (!stored) scanner.addScanResult(result).also { stored = true }
        scanner.activeScans
            .filter { scan -> scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(result) } }
            .forEach { scan -> scan.scanCallback()?.onScanResult(CALLBACK_TYPE, result) }
    }

    /**
     * The advertising data as the radio sends it: length-type-value structures of the flags, the
     * 128-bit service UUIDs, the manufacturer data and the complete local name.
     */
    private fun advertisingData(): ByteArray {
        val structures = mutableListOf(structure(TYPE_FLAGS, byteArrayOf(FLAGS_LE_GENERAL_DISCOVERABLE)))
        if (isHearingDevice) {
            structures += structure(TYPE_COMPLETE_128_BIT_UUIDS, FrogService.uuid.toLittleEndianBytes())
            structures += structure(
                TYPE_MANUFACTURER_DATA,
                ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN)
                    .putShort(WatchScanCallback.MANUFACTURER_ID.toShort())
                    .put(if (buttonPressed) 1 else 0)
                    .array(),
            )
        }
        structures += structure(TYPE_COMPLETE_LOCAL_NAME, name.toByteArray(Charsets.UTF_8))
        return structures.reduce { all, next -> all + next }
    }

    private fun structure(type: Byte, value: ByteArray): ByteArray = byteArrayOf((value.size + 1).toByte(), type) + value

    private fun UUID.toLittleEndianBytes(): ByteArray =
        ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(leastSignificantBits)
            .putLong(mostSignificantBits)
            .array()

    // GATT side

    private fun characteristic(id: GattCharacteristicUuid, properties: Int, value: ByteArray? = null) =
        BluetoothGattCharacteristic(id.uuid, properties, BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).also {
            if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0) {
                it.addDescriptor(BluetoothGattDescriptor(cccdDescriptorUuid, BluetoothGattDescriptor.PERMISSION_WRITE))
            }
            value?.let(it::setValue)
        }

    private val rxData = characteristic(FrogService.rxDataCharacteristic, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
    private val txCredits = characteristic(FrogService.txCreditsCharacteristic, BluetoothGattCharacteristic.PROPERTY_NOTIFY)

    private val services = listOf(
        BluetoothGattService(FrogService.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            listOf(
                rxData,
                txCredits,
                characteristic(FrogService.txDataCharacteristic, BluetoothGattCharacteristic.PROPERTY_WRITE),
                characteristic(FrogService.rxCreditsCharacteristic, BluetoothGattCharacteristic.PROPERTY_WRITE),
                characteristic(FrogService.forceEncryptionCharacteristic, BluetoothGattCharacteristic.PROPERTY_READ, byteArrayOf(1)),
            ).forEach(::addCharacteristic)
        },
        BluetoothGattService(GenericAccessProfileService.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(GenericAccessProfileService.deviceNameCharacteristic, BluetoothGattCharacteristic.PROPERTY_READ, name.toByteArray()))
        },
    )

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        standInHearingDevices[address] = this
        shadowOf(bluetoothDevice).setCreatedBond(true)
        shadowOf(bluetoothDevice).setGattConnectionInterceptor { gatt -> connection = gatt; Link(gatt, shadowOf(gatt).gattCallback) }
    }

    /** The phone's latest GATT connection to the device. */
    private var connection: BluetoothGatt? = null

    /** Switches the device off: its link to the phone drops. */
    fun switchOff() = connection?.disconnect()

    /**
     * One GATT connection of the phone to the device, with the FroG state that lives as long as
     * it. The shadow of the connection calls this link, which answers and passes every callback on
     * to the app's.
     */
    private inner class Link(private val gatt: BluetoothGatt, private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        private var negotiatedMtu = 23
        private var phoneCredits = 0
        private var deviceCredits = 0
        private var message = UByteArray(0)
        private var messageSize = 0
        private var sdu = UByteArray(0)
        private val outgoing = ArrayDeque<UByteArray>()

        /** Notifications of changes the device made while it answered, sent after the answer. */
        private val notifications = mutableListOf<UByteArray>()

        init {
            shadowOf(gatt).apply {
                setGattCallback(this@Link)
                services.forEach(::addDiscoverableService)
                allowCharacteristicNotification(rxData)
                allowCharacteristicNotification(txCredits)
            }
            gatt.connect()
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            synchronized(this) { if (newState != BluetoothProfile.STATE_CONNECTED) reset() }
            app.onConnectionStateChange(gatt, status, newState)
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            negotiatedMtu = minOf(mtu, this@StandInHearingDevice.mtu)
            app.onMtuChanged(gatt, negotiatedMtu, status)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val value = characteristic.value.toUByteArray()
            synchronized(this) {
                when (characteristic.uuid) {
                    FrogService.txDataCharacteristic.uuid -> onTxData(value)
                    FrogService.rxCreditsCharacteristic.uuid -> {
                        deviceCredits += value.credits()
                        flush()
                    }
                }
            }
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, status)

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, value, status)

        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)

        private fun reset() {
            message = UByteArray(0)
            sdu = UByteArray(0)
            outgoing.clear()
            phoneCredits = 0
            deviceCredits = 0
        }

        /**
         * FroG: a control frame (header 0) between messages, else a data frame of a message whose
         * first frame starts with the message size. Each frame uses up as many of the phone's
         * credits as it has bytes; the device gives them back once it has taken the frame.
         */
        private fun onTxData(frame: UByteArray) {
            if (message.isEmpty() && frame[0] == CONTROL_HEADER) {
                reset()
                when (frame[1]) {
                    TYPE_CONNECT -> notify(txCredits, initialTxCredits.toCredits()).also { phoneCredits = initialTxCredits }
                }
                return
            }
            if (frame.size > phoneCredits) creditOverruns++
            if (message.isEmpty()) {
                messageSize = frame[0].toInt()
                message = frame.copyOfRange(1, frame.size)
            } else {
                message += frame
            }
            notify(txCredits, frame.size.toCredits())
            if (message.size >= messageSize) {
                val complete = message
                message = UByteArray(0)
                onFragment(complete)
            }
        }

        /**
         * Fragmentation: protocol id, then sequence number and more-fragments flag in one byte,
         * and in the first of several fragments the total length.
         */
        private fun onFragment(pdu: UByteArray) {
            val sequenceNumber = pdu[1].toInt() shr 1
            val more = pdu[1].toInt() and 1 == 1
            val payload = pdu.copyOfRange(if (sequenceNumber == 0 && more) 4 else 2, pdu.size)
            sdu = if (sequenceNumber == 0) payload else sdu + payload
            if (more) return
            val hpPacket = Crc32Packet.from(sdu).getOrNull()?.payload?.data ?: return
            if (dropLinkOnNextRequest) {
                dropLinkOnNextRequest = false
                gatt.disconnect()
                return
            }
            send(Crc32Packet(Payload(answer(hpPacket))).pdu)
            notifications.forEach { send(Crc32Packet(Payload(it)).pdu) }
            notifications.clear()
        }

        /**
         * Switches to the program of this scenario context, as a direct activation asks, and
         * notifies the phone if it registered the active program.
         */
        private fun activate(scenarioContext: ForeignKey) {
            if (scenarioContext == ForeignKey.undefined) return
            val active = ActiveScenarioContextDeviceObject(ActiveScenarioContext(scenarioContext))
            deviceObjects[active.id] = active
            val registered = (deviceObjects.getValue(DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION) as SetNotificationRegistrationTableActionDeviceObject)
                .content.any { it.objectId == active.id.value }
            if (!registered) return
            // notification protocol, one single command: its length, type, then the object's id and value
            val payload = ubyteArrayOf(active.id.value.toUByte(), (active.id.value shr 8).toUByte()) + active.serialize().toByteArray().toUByteArray()
            notifications += ubyteArrayOf(NOTIFICATION_PROTOCOL_ID, (payload.size + 1).toUByte(), SINGLE_NOTIFICATION) + payload
        }

        /**
         * HP: after the protocol id, commands of a length byte, id, sequence number and data; each
         * is answered with its id (bit 0 set), sequence number, an ack byte and the answer's data.
         */
        private fun answer(hpPacket: UByteArray): UByteArray {
            var answers = ubyteArrayOf(HP_PROTOCOL_ID)
            var index = 1
            while (index < hpPacket.size) {
                val length = hpPacket[index].toInt()
                val command = hpPacket.copyOfRange(index + 1, index + 1 + length)
                index += length + 1
                val (ack, data) = runCatching { execute(command[0], command.copyOfRange(2, command.size)) }
                    .getOrElse { AckType.NACK_OBJECT_NOT_SUPPORTED to UByteArray(0) }
                answers += ubyteArrayOf((data.size + 3).toUByte(), command[0] or 1u, command[1], ack.id) + data
            }
            return answers
        }

        private fun execute(command: UByte, data: UByteArray): Pair<AckType, UByteArray> = when (command) {
            HpCommandType.GET_IDENTIFICATION.id -> AckType.ACK to descriptor.asUByteArray
            HpCommandType.READ_OBJECTS.id -> AckType.ACK to data.chunked(2)
                .map { readObject(it) }
                .fold(UByteArray(0)) { all, value -> all + value }
            HpCommandType.WRITE_OBJECTS.id -> {
                var offset = 0
                while (offset < data.size) {
                    val id = objectId(data.copyOfRange(offset, offset + 2))
                    val size = id.serializedByteCount
                    check(id in deviceObjects)
                    deviceObjects[id] = deviceObject(id, data.copyOfRange(offset + 2, offset + 2 + size).toByteArray().toTypedArray())
                    (deviceObjects[id] as? DirectActivationActionV2DeviceObject)?.let { activate(it.content.scenarioContextForeignKey) }
                    offset += 2 + size
                }
                AckType.ACK to UByteArray(0)
            }
            // Array elements: id, element offset (two bytes) and count, then on a write the elements.
            HpCommandType.READ_ARRAY_OBJECTS_ELEMENTS.id -> AckType.ACK to elements(data).let { (bytes, range) -> bytes.sliceArray(range) }.toByteArray().toUByteArray()
            HpCommandType.WRITE_ARRAY_OBJECTS_ELEMENTS.id -> {
                val (bytes, range) = elements(data)
                data.copyOfRange(5, 5 + range.count()).toByteArray().toTypedArray().copyInto(bytes, range.first)
                deviceObjects[objectId(data)] = deviceObject(objectId(data), bytes)
                AckType.ACK to UByteArray(0)
            }
            HpCommandType.SET_BLE_PAIRING_STORAGE_CATEGORY.id -> AckType.ACK to UByteArray(0).also { watchBonding() }
            // NVM: an address (four bytes, little-endian) and a length
            HpCommandType.READ_NVM.id -> {
                val address = data[0].toInt() or (data[1].toInt() shl 8) or (data[2].toInt() shl 16) or (data[3].toInt() shl 24)
                AckType.ACK to nvm().copyOfRange(address, address + data[4].toInt())
            }
            else -> AckType.NACK to UByteArray(0)
        }

        /** The serialized array an array command names, with the byte range of the elements it names. */
        private fun elements(data: UByteArray): Pair<Array<Byte>, IntRange> {
            val id = objectId(data)
            val size = id.serializedByteCount
            val offset = data[2].toInt() or (data[3].toInt() shl 8)
            return deviceObjects.getValue(id).serialize() to (offset * size until (offset + data[4].toInt()) * size)
        }

        private fun readObject(idBytes: List<UByte>): UByteArray =
            deviceObjects.getValue(objectId(idBytes.toUByteArray())).serialize().toByteArray().toUByteArray()

        /**
         * Splits the answer into fragments of at most 142 bytes (140 in a first fragment that
         * carries the total length), each sent as one FroG message.
         */
        private fun send(answer: UByteArray) {
            val chunks = if (answer.size <= 142) listOf(answer) else listOf(answer.copyOfRange(0, 140)) + answer.drop(140).chunked(142).map { it.toUByteArray() }
            chunks.forEachIndexed { index, chunk ->
                val more = index < chunks.lastIndex
                val header = ubyteArrayOf(FRAGMENTATION_PROTOCOL_ID, ((index shl 1) or if (more) 1 else 0).toUByte()) +
                    if (index == 0 && more) ubyteArrayOf(answer.size.toUByte(), (answer.size shr 8).toUByte()) else UByteArray(0)
                sendMessage(header + chunk)
            }
        }

        /**
         * A FroG message is sent in frames of at most MTU - 3 bytes, the first one led by the
         * message size; frames wait until the phone has granted credits for them.
         */
        private fun sendMessage(message: UByteArray) {
            val frameSize = minOf(negotiatedMtu - 3, 145)
            val all = ubyteArrayOf(message.size.toUByte()) + message
            all.asList().chunked(frameSize).forEach { outgoing.addLast(it.toUByteArray()) }
            flush()
        }

        private fun flush() {
            while (outgoing.isNotEmpty() && outgoing.first().size <= deviceCredits) {
                val frame = outgoing.removeFirst()
                deviceCredits -= frame.size
                notify(rxData, frame)
            }
        }

        private fun notify(characteristic: BluetoothGattCharacteristic, value: UByteArray) =
            app.onCharacteristicChanged(gatt, characteristic, value.toByteArray())
    }

    /**
     * Tells the app once the phone has bonded with the device, as the platform's bond-state
     * broadcast does. Real bonding takes seconds, long after the app listens for its outcome; here
     * the shadow bonds at once, so the broadcast waits until a receiver for it is registered.
     */
    private fun watchBonding(tries: Int = 1000) {
        mainHandler.postDelayed({
            val listened = shadowOf(context.applicationContext as Application).registeredReceivers
                .any { it.intentFilter.hasAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED) }
            if (bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED && listened) {
                context.sendBroadcast(
                    Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, bluetoothDevice)
                        .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING)
                        .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED),
                )
            } else if (tries > 0) {
                watchBonding(tries - 1)
            }
        }, 10)
    }

    /** The typed device object of these bytes, or the bytes themselves where the model has no class for the object. */
    private fun deviceObject(id: DeviceObjectId, bytes: Array<Byte>): DeviceObject =
        runCatching { id.deserialize(bytes) }.getOrElse { RawDeviceObject(id, bytes) }

    private class RawDeviceObject(override val id: DeviceObjectId, private val bytes: Array<Byte>) : DeviceObject {
        override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<Byte> = bytes
    }

    private fun objectId(bytes: UByteArray): DeviceObjectId = DeviceObjectId.createFrom(bytes[0].toInt() or (bytes[1].toInt() shl 8))

    private fun Int.toCredits(): UByteArray = ubyteArrayOf(toUByte(), (this shr 8).toUByte())

    private fun UByteArray.credits(): Int = this[0].toInt() or (this[1].toInt() shl 8)

    private companion object {
        const val TYPE_FLAGS: Byte = 0x01
        const val TYPE_COMPLETE_128_BIT_UUIDS: Byte = 0x07
        const val TYPE_COMPLETE_LOCAL_NAME: Byte = 0x09
        const val TYPE_MANUFACTURER_DATA: Byte = 0xFF.toByte()
        const val FLAGS_LE_GENERAL_DISCOVERABLE: Byte = 0x06
        const val CALLBACK_TYPE = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES
        const val CONTROL_HEADER: UByte = 0x00u
        const val TYPE_CONNECT: UByte = 0x00u
        const val HP_PROTOCOL_ID: UByte = 0x01u
        const val NOTIFICATION_PROTOCOL_ID: UByte = 0x02u
        const val SINGLE_NOTIFICATION: UByte = 0x01u
        const val FRAGMENTATION_PROTOCOL_ID: UByte = 0x04u
        const val SHARED_CLIENT_DATA_FILE_ID = 1
        const val FAT_ADDRESS = 0x1000
        const val FAT_SIZE = 1024
        const val FILE_ADDRESS = 0x2000
    }
}
