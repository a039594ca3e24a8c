/*
 * Receives what a scan for hearing devices finds: the scan's state with its error, each added
 * device with its serial number, firmware, model, position, fitting type, signal strength, battery
 * level, distributor and system type, and then removals and button presses, each keyed by serial
 * number.
 */
package com.galvemex.remotesupport.manager.scan;

import com.galvemex.remotesupport.common.dto.Distributor;
import com.galvemex.remotesupport.common.dto.FittingType;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.HearingSystemType;
import com.galvemex.remotesupport.common.dto.Position;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

public interface ScanManagerListener {
    void didChangeState(GeneralStatus.GeneralState state, RemoteSupportError error);

    void didAddDevice(String serialNumber, long scanDate, String firmwareVersion, String betaFirmwareVersion,
                      String deviceModel, Position position, FittingType fittingType, int signalStrength,
                      int batteryLevel, Distributor distributor, HearingSystemType hearingSystemType);

    void didRemoveDevice(String serialNumber);

    void didPressButton(String serialNumber);
}
