/*
 * Holds one snapshot of state in thirteen final fields: four single objects for scenario context,
 * two classifier proportion states and a toggle sequence, seven lists of descriptors, and two more
 * single objects for ambient balance and battery charge. Values enter only through the constructor
 * and leave only through plain getters and toString, with no checks or conversion in between. The
 * list fields are final references, but each ArrayList is stored and returned exactly as passed,
 * so any holder that adds or removes entries changes what every other holder sees.
 */
package com.galvemex.mobileapps.patientinsights;

import java.util.ArrayList;

public final class HIStateInfoDto {

    final ActiveScenarioContextDto activeScenarioContext;

    /**
     * This field and the next share one type and differ only by name, so only the constructor's
     * argument order keeps the average and remapped states apart; swapping them compiles silently.
     */
    final ClassifierProportionStateDto conversationalClassifierAverageProportionState;

    final ClassifierProportionStateDto conversationalClassifierRemappedAverageProportionState;

    final ToggleSequenceDto dynamicToggleSequence;

    /**
     * The three service state tables share one element type and are interleaved with the device
     * tables in the constructor (a2dp, then btClassic and dm30 devices, dm30 services, dm devices,
     * dm services), so a misordered call still compiles.
     */
    final ArrayList<DynamicServiceStateDescriptorDto> a2dpServiceStateTable;

    /**
     * btClassicDeviceTable and dm30DeviceTable are both ArrayList<ValidityDto>, so only their
     * position in the constructor tells them apart.
     */
    final ArrayList<ValidityDto> btClassicDeviceTable;

    final ArrayList<ValidityDto> dm30DeviceTable;

    final ArrayList<DynamicServiceStateDescriptorDto> dm30ServiceStateTable;

    final ArrayList<DmDeviceDescriptorDto> dmDeviceTable;

    final ArrayList<DynamicServiceStateDescriptorDto> dmServiceStateTable;

    final ArrayList<StreamingTypeDto> streamingTypeTable;

    final VolumeObjectDto ambientBalance;

    final BatteryStateOfChargeDto batteryStateOfCharge;

    /**
     * Assigns each argument to its field as is: nulls are accepted, and lists are kept by
     * reference rather than copied.
     */
    public HIStateInfoDto(
            ActiveScenarioContextDto activeScenarioContext,
            ClassifierProportionStateDto conversationalClassifierAverageProportionState,
            ClassifierProportionStateDto conversationalClassifierRemappedAverageProportionState,
            ToggleSequenceDto dynamicToggleSequence,
            ArrayList<DynamicServiceStateDescriptorDto> a2dpServiceStateTable,
            ArrayList<ValidityDto> btClassicDeviceTable,
            ArrayList<ValidityDto> dm30DeviceTable,
            ArrayList<DynamicServiceStateDescriptorDto> dm30ServiceStateTable,
            ArrayList<DmDeviceDescriptorDto> dmDeviceTable,
            ArrayList<DynamicServiceStateDescriptorDto> dmServiceStateTable,
            ArrayList<StreamingTypeDto> streamingTypeTable,
            VolumeObjectDto ambientBalance,
            BatteryStateOfChargeDto batteryStateOfCharge) {
        this.activeScenarioContext = activeScenarioContext;
        this.conversationalClassifierAverageProportionState = conversationalClassifierAverageProportionState;
        this.conversationalClassifierRemappedAverageProportionState = conversationalClassifierRemappedAverageProportionState;
        this.dynamicToggleSequence = dynamicToggleSequence;
        this.a2dpServiceStateTable = a2dpServiceStateTable;
        this.btClassicDeviceTable = btClassicDeviceTable;
        this.dm30DeviceTable = dm30DeviceTable;
        this.dm30ServiceStateTable = dm30ServiceStateTable;
        this.dmDeviceTable = dmDeviceTable;
        this.dmServiceStateTable = dmServiceStateTable;
        this.streamingTypeTable = streamingTypeTable;
        this.ambientBalance = ambientBalance;
        this.batteryStateOfCharge = batteryStateOfCharge;
    }

    public ActiveScenarioContextDto getActiveScenarioContext() {
        return activeScenarioContext;
    }

    public ClassifierProportionStateDto getConversationalClassifierAverageProportionState() {
        return conversationalClassifierAverageProportionState;
    }

    public ClassifierProportionStateDto getConversationalClassifierRemappedAverageProportionState() {
        return conversationalClassifierRemappedAverageProportionState;
    }

    public ToggleSequenceDto getDynamicToggleSequence() {
        return dynamicToggleSequence;
    }

    /**
     * Like every getter here, this returns the stored reference, which for the list getters is the
     * very ArrayList handed to the constructor.
     */
    public ArrayList<DynamicServiceStateDescriptorDto> getA2dpServiceStateTable() {
        return a2dpServiceStateTable;
    }

    public ArrayList<ValidityDto> getBtClassicDeviceTable() {
        return btClassicDeviceTable;
    }

    public ArrayList<ValidityDto> getDm30DeviceTable() {
        return dm30DeviceTable;
    }

    public ArrayList<DynamicServiceStateDescriptorDto> getDm30ServiceStateTable() {
        return dm30ServiceStateTable;
    }

    public ArrayList<DmDeviceDescriptorDto> getDmDeviceTable() {
        return dmDeviceTable;
    }

    public ArrayList<DynamicServiceStateDescriptorDto> getDmServiceStateTable() {
        return dmServiceStateTable;
    }

    public ArrayList<StreamingTypeDto> getStreamingTypeTable() {
        return streamingTypeTable;
    }

    public VolumeObjectDto getAmbientBalance() {
        return ambientBalance;
    }

    public BatteryStateOfChargeDto getBatteryStateOfCharge() {
        return batteryStateOfCharge;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null field prints as null and each list
        // prints through ArrayList.toString: an empty table shows as dmDeviceTable=[], and a
        // two-entry one as [x, y] using each element's own toString.
        return "HIStateInfoDto{"
                + "activeScenarioContext=" + activeScenarioContext
                + "," + "conversationalClassifierAverageProportionState=" + conversationalClassifierAverageProportionState
                + "," + "conversationalClassifierRemappedAverageProportionState=" + conversationalClassifierRemappedAverageProportionState
                + "," + "dynamicToggleSequence=" + dynamicToggleSequence
                + "," + "a2dpServiceStateTable=" + a2dpServiceStateTable
                + "," + "btClassicDeviceTable=" + btClassicDeviceTable
                + "," + "dm30DeviceTable=" + dm30DeviceTable
                + "," + "dm30ServiceStateTable=" + dm30ServiceStateTable
                + "," + "dmDeviceTable=" + dmDeviceTable
                + "," + "dmServiceStateTable=" + dmServiceStateTable
                + "," + "streamingTypeTable=" + streamingTypeTable
                + "," + "ambientBalance=" + ambientBalance
                + "," + "batteryStateOfCharge=" + batteryStateOfCharge
        + "}";
    }

}
