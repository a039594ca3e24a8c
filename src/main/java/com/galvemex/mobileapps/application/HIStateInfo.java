/*
 * Holds one snapshot of HI state built from thirteen values: a scenario context, two classifier
 * proportion states, a toggle sequence, several device and service-state tables, the streaming
 * types, an ambient balance and the battery charge. The constructor assigns each argument to a
 * final field without checks, so any of them may be null, and each getter returns its field
 * unchanged. The lists are kept as the very objects the caller passed, so this snapshot shares
 * them with whoever built it. toString prints every field in declaration order.
 */
package com.galvemex.mobileapps.application;

import java.util.ArrayList;

/**
 * Defines the current state of all HI properties
 *
 */
final public class HIStateInfo {
    /**
     * Callers pass all thirteen values by position, and several neighbours share a type: the two
     * ClassifierProportionState values, the two Validity lists and the three
     * DynamicServiceStateDescriptor lists. Swapping any of these compiles without error and
     * silently mislabels the data.
     */
    public HIStateInfo(final ActiveScenarioContext activeScenarioContext,
                       final ClassifierProportionState conversationalClassifierAverageProportionState,
                       final ClassifierProportionState conversationalClassifierRemappedAverageProportionState,
                       final ToggleSequence dynamicToggleSequence,
                       final ArrayList<DynamicServiceStateDescriptor> a2dpServiceStateTable,
                       final ArrayList<Validity> btClassicDeviceTable,
                       final ArrayList<Validity> dm30DeviceTable,
                       final ArrayList<DynamicServiceStateDescriptor> dm30ServiceStateTable,
                       final ArrayList<DmDeviceDescriptor> dmDeviceTable,
                       final ArrayList<DynamicServiceStateDescriptor> dmServiceStateTable,
                       final ArrayList<StreamingType> streamingTypeTable,
                       final VolumeObject ambientBalance,
                       final BatteryStateOfCharge batteryStateOfCharge) {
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
    
    public ActiveScenarioContext getActiveScenarioContext() {
        return activeScenarioContext;
    }
    
    public ClassifierProportionState getConversationalClassifierAverageProportionState() {
        return conversationalClassifierAverageProportionState;
    }
    
    /**
     * Same type as the average proportion state above, so the two can only be told apart by which
     * getter is called.
     */
    public ClassifierProportionState getConversationalClassifierRemappedAverageProportionState() {
        return conversationalClassifierRemappedAverageProportionState;
    }
    
    public ToggleSequence getDynamicToggleSequence() {
        return dynamicToggleSequence;
    }
    
    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this snapshot for every other holder.
     */
    public ArrayList<DynamicServiceStateDescriptor> getA2dpServiceStateTable() {
        return a2dpServiceStateTable;
    }
    
    public ArrayList<Validity> getBtClassicDeviceTable() {
        return btClassicDeviceTable;
    }
    
    /**
     * Shares its element type with the classic device table, so the two can only be told apart by
     * which getter is called.
     */
    public ArrayList<Validity> getDm30DeviceTable() {
        return dm30DeviceTable;
    }
    
    public ArrayList<DynamicServiceStateDescriptor> getDm30ServiceStateTable() {
        return dm30ServiceStateTable;
    }
    
    public ArrayList<DmDeviceDescriptor> getDmDeviceTable() {
        return dmDeviceTable;
    }
    
    public ArrayList<DynamicServiceStateDescriptor> getDmServiceStateTable() {
        return dmServiceStateTable;
    }
    
    public ArrayList<StreamingType> getStreamingTypeTable() {
        return streamingTypeTable;
    }
    
    public VolumeObject getAmbientBalance() {
        return ambientBalance;
    }
    
    public BatteryStateOfCharge getBatteryStateOfCharge() {
        return batteryStateOfCharge;
    }
    
    @Override
    public String toString() {
        // String concatenation prints null for any unset field, and each ArrayList prints its
        // elements in order through their own toString.
        return "HIStateInfo{" +
               "activeScenarioContext=" + activeScenarioContext +
               ",conversationalClassifierAverageProportionState=" + conversationalClassifierAverageProportionState +
               ",conversationalClassifierRemappedAverageProportionState=" + conversationalClassifierRemappedAverageProportionState +
               ",dynamicToggleSequence=" + dynamicToggleSequence +
               ",a2dpServiceStateTable=" + a2dpServiceStateTable +
               ",btClassicDeviceTable=" + btClassicDeviceTable +
               ",dm30DeviceTable=" + dm30DeviceTable +
               ",dm30ServiceStateTable=" + dm30ServiceStateTable +
               ",dmDeviceTable=" + dmDeviceTable +
               ",dmServiceStateTable=" + dmServiceStateTable +
               ",streamingTypeTable=" + streamingTypeTable +
               ",ambientBalance=" + ambientBalance +
               ",batteryStateOfCharge=" + batteryStateOfCharge + "}";
    }
    
    /**
     * The fields are package-private, so code in this package can read them without the getters.
     * final stops reassignment of the reference but not changes to the lists it points to.
     */
    final ActiveScenarioContext activeScenarioContext;
    final ClassifierProportionState conversationalClassifierAverageProportionState;
    final ClassifierProportionState conversationalClassifierRemappedAverageProportionState;
    final ToggleSequence dynamicToggleSequence;
    final ArrayList<DynamicServiceStateDescriptor> a2dpServiceStateTable;
    final ArrayList<Validity> btClassicDeviceTable;
    final ArrayList<Validity> dm30DeviceTable;
    final ArrayList<DynamicServiceStateDescriptor> dm30ServiceStateTable;
    final ArrayList<DmDeviceDescriptor> dmDeviceTable;
    final ArrayList<DynamicServiceStateDescriptor> dmServiceStateTable;
    final ArrayList<StreamingType> streamingTypeTable;
    final VolumeObject ambientBalance;
    final BatteryStateOfCharge batteryStateOfCharge;
}
