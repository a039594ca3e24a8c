/*
 * Turns scan callbacks from the scan manager into main-thread updates. Each callback is posted to
 * a main-looper handler, device reports are converted to the model's device enums and kept in a
 * table keyed by serial number, and every bound observer hears of adds, removals and button
 * presses. The class is also the delegate of an active/passive observer model, which calls
 * starting, getStoppingDelayMs and stopping to drive the manager, and calls initialize and notify
 * to push state to each observer. Two flags make startScan and stopScan run at most once per
 * cycle, and a STOPPED report from the manager clears both.
 */
package com.galvemex.remotesupport.model.scan;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.galvemex.remotesupport.common.dto.Distributor;
import com.galvemex.remotesupport.common.dto.FittingType;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.HearingSystemType;
import com.galvemex.remotesupport.common.dto.Position;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.scan.ScanManager;
import com.galvemex.remotesupport.manager.scan.ScanManagerListener;
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel;
import com.galvemex.remotesupport.model.configuration.RSConfiguration;
import com.galvemex.remotesupport.model.device.Device;

import java.util.ArrayList;
import java.util.Hashtable;

public class Scan
    implements ScanManagerListener,
               RSActivePassiveObserverModel.Delegate<ScanObserver> {
  private final static String TAG = "Scan";

  /**
   * Last state the manager reported through didChangeState. It is null until the first report, so
   * allStarted and allStopped both return false before then.
   */
  private GeneralStatus.GeneralState managerState;

  private final @NonNull ScanManager manager;
  private final @NonNull RSConfiguration configuration;
  /**
   * Bound to the main looper; every manager callback is re-posted here so the callbacks read and
   * change the device table, flags and observers on the main thread.
   */
  private final @NonNull Handler handler;
  private final @NonNull RSActivePassiveObserverModel<ScanObserver> model;
  /**
   * Devices seen in the current scan, keyed by serial number; a repeated serial replaces the
   * earlier entry.
   */
  private final @NonNull Hashtable<String, ScannedDevice> scannedDevices;
  /**
   * Set once startScan has been issued. Together with didStopManager it blocks a second start
   * until the manager reports STOPPED.
   */
  private boolean didStartManager;
  /**
   * Set once stopScan has been issued so a later getStoppingDelayMs call does not send it again;
   * it also blocks starting() until a STOPPED report resets it.
   */
  private boolean didStopManager;

  public Scan(@NonNull ScanManager manager,
              @NonNull RSConfiguration configuration) {
    this.manager = manager;
    this.configuration = configuration;
    this.manager.setScanListener(this);
    handler = new Handler(Looper.getMainLooper());
    model = new
        RSActivePassiveObserverModel<>(TAG, handler);
    // The model calls back into this object for start, stop and per-observer state delivery.
    model.setDelegate(this);
    scannedDevices = new Hashtable<>();
  }

  public boolean bindObserver(@NonNull ScanObserver observer) {
    return model.bind(observer);
  }

  public boolean unbindObserver(@NonNull ScanObserver observer) {
    return model.unbind(observer);
  }

  @UiThread
  @Override
  public void didChange(final GeneralStatus.GeneralState managerState) {
  }

  @AnyThread
  @Override
  public boolean isInVerificationState() {
    // Always reports that no verification is in progress.
    return false;
  }

  @Override
  public void didChangeState(final GeneralStatus.GeneralState state,
                                                               final RemoteSupportError _remoteSupportError) {
    // Posted so the state, flags and model update run on the main thread whatever thread the
    // manager calls from.
    handler.post(() -> {
      Model.Log.i(TAG, ExtensionsKt.toPublic("didChangeState() state: " + state +
                                               ", error: '" + _remoteSupportError + "'"));
      final RemoteSupportError remoteSupportError;
      switch (state) {
        case STOPPED:
          // A STOPPED report ends the cycle: both flags are cleared so the next starting() may
          // issue startScan again, then control falls through to store the state.
          didStartManager = false;
          didStopManager = false;
          // falls through to record the new state
        case STARTED:
        case STARTING:
        case STOPPING:
          managerState = state;
          {
            remoteSupportError = _remoteSupportError;
            break;
          }
        // Any other state is recorded as an error carrying the state and the original error text,
        // and managerState keeps its old value.
        default:
          remoteSupportError = new RemoteSupportError("state: "
                                                          + state + ", error: '" +
                                                          _remoteSupportError + "'");
          break;
      }
      // Hands the resulting error to the model; it is null when a known state arrives without an
      // error.
      model.update(remoteSupportError, false);
    });
  }

  @Override
  public void didAddDevice(final String serialNumber,
                           final long scanDate,
                           final String firmwareVersion,
                           final String betaFirmwareVersion,
                           final String deviceModel,
                           final Position position,
                           final FittingType fittingType,
                           final int signalStrength,
                           final int batteryLevel,
                           final Distributor distributor,
                           final HearingSystemType hearingSystemType) {
    // Conversion and storage happen on the main thread; the parameters are final so the lambda can
    // capture them.
    handler.post(() -> {
      Model.Log.i(TAG, ExtensionsKt.toPublic("didAddDevice() serialNumber:"), ExtensionsKt.toSerialNumber(serialNumber));
      final Device.Position devicePosition;
      // Each manager enum is mapped to its Device counterpart. A value with no mapping is logged
      // and the whole report is dropped, so observers are not told of that device.
      switch (position) {
        case LEFT:
          devicePosition = com.galvemex.remotesupport.model.device.Device.Position.LEFT;
          break;
        case RIGHT:
          devicePosition = com.galvemex.remotesupport.model.device.Device.Position.RIGHT;
          break;
        default:
          Model.Log.e(TAG, ExtensionsKt.toPublic("position: " + position));
          return;
      }

      final Device.FittingType deviceFittingType;
      switch (fittingType) {
        case DEFAULT:
          deviceFittingType = com.galvemex.remotesupport.model.device.Device.FittingType.DEFAULT;
          break;
        case UNKNOWN:
          deviceFittingType = com.galvemex.remotesupport.model.device.Device.FittingType.UNKNOWN;
          break;
        case CUSTOMER:
          deviceFittingType = com.galvemex.remotesupport.model.device.Device.FittingType.CUSTOMER;
          break;
        case LOCKED:
          deviceFittingType = com.galvemex.remotesupport.model.device.Device.FittingType.LOCKED;
          break;
        default:
          Model.Log.e(TAG, ExtensionsKt.toPublic("fittingType: " + fittingType));
          return;
      }

      final Device.Distributor deviceDistributor;
      // Distributors are mapped one to one by name. A manager value without a case here makes
      // those devices drop out of the scan.
      switch (distributor) {
        case NONE:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.NONE;
          break;
        case PHONAK:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.PHONAK;
          break;
        case UNITRON:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.UNITRON;
          break;
        case KIND:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.KIND;
          break;
        case LAPPERRE:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.LAPPERRE;
          break;
        case NHS:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.NHS;
          break;
        case QUEBEC:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.QUEBEC;
          break;
        case SPECSAVER:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.SPECSAVER;
          break;
        case VIA:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.VIA;
          break;
        case LAPPERREBRAND:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.LAPPERREBRAND;
          break;
        case UNITRONGENERICPL:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.UNITRONGENERICPL;
          break;
        case COSTCO:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.COSTCO;
          break;
        case ARGOSYBRAND:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.ARGOSYBRAND;
          break;
        case ISTOK:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.ISTOK;
          break;
        case BALANCE:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.BALANCE;
          break;
        case VA:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.VA;
          break;
        case AUDIONOVA:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.AUDIONOVA;
          break;
        case ADVANCEDBIONICS:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.ADVANCEDBIONICS;
          break;
        case AMPLIFON:
          deviceDistributor = com.galvemex.remotesupport.model.device.Device.Distributor.AMPLIFON;
          break;
        default:
          Model.Log.e(TAG, ExtensionsKt.toPublic("distributor: " + distributor));
          return;
      }

      final Device.HearingSystemType _hearingSystemType;
      switch (hearingSystemType) {
        case BIMODAL:
          _hearingSystemType = com.galvemex.remotesupport.model.device.Device.HearingSystemType.BIMODAL;
          break;
        case UNKNOWN:
          _hearingSystemType = com.galvemex.remotesupport.model.device.Device.HearingSystemType.UNKNOWN;
          break;
        default:
          Model.Log.e(TAG, ExtensionsKt.toPublic("HearingSystemType: " + hearingSystemType));
          return;
      }
      ScannedDevice scannedDevice = new ScannedDevice(serialNumber,
                                                      scanDate,
                                                      firmwareVersion,
                                                      betaFirmwareVersion,
                                                      deviceModel,
                                                      devicePosition,
                                                      deviceFittingType,
                                                      signalStrength,
                                                      batteryLevel,
                                                      deviceDistributor,
                                                      _hearingSystemType);
      // A device reported twice with the same serial replaces the old entry, and observers get
      // onDidAdd again rather than an update.
      scannedDevices.put(serialNumber, scannedDevice);
      for (ScanObserver observer : model.getObservers()) {
        observer.onDidAdd(scannedDevice);
      }
    });
  }

  @Override
  public void didRemoveDevice(final String serialNumber) {
    handler.post(() -> {
      Model.Log.i(TAG, ExtensionsKt.toPublic("didRemoveDevice() serialNumber:"), ExtensionsKt.toSerialNumber(serialNumber));
      // Only a known serial is removed and announced. An unknown one, for example after stopping()
      // has already cleared the table, just logs a warning.
      ScannedDevice scannedDevice = scannedDevices.get(serialNumber);
      if (scannedDevice != null) {
        scannedDevices.remove(serialNumber);
        for (ScanObserver observer : model.getObservers()) {
          observer.onDidRemove(scannedDevice);
        }
      } else {
        Model.Log.w(TAG, ExtensionsKt.toPublic("didRemoveDevice() scannedDevice: null, serialNumber:"), ExtensionsKt.toSerialNumber(serialNumber));
      }
    });
  }

  @Override
  public void didPressButton(final String serialNumber) {
    handler.post(() -> {
      Model.Log.i(TAG, ExtensionsKt.toPublic("didPressButton() serialNumber:"), ExtensionsKt.toSerialNumber(serialNumber));
      // Button presses are forwarded only for devices already in the table, so a press reported
      // before the matching add is logged and ignored.
      ScannedDevice scannedDevice = scannedDevices.get(serialNumber);
      if(scannedDevice != null) {
        for (ScanObserver observer : model.getObservers()) {
          observer.onDidPressButton(scannedDevice);
        }
      } else {
        Model.Log.w(TAG, ExtensionsKt.toPublic("didPressButton() scannedDevice: null, serialNumber:"), ExtensionsKt.toSerialNumber(serialNumber));
      }
    });
  }

  @UiThread
  @Override
  public boolean allStarted() {
    // True only once the manager has reported STARTED; the two flags play no part here.
    return managerState == GeneralStatus.GeneralState.STARTED;
  }

  @UiThread
  @Override
  public boolean allStopped() {
    return managerState == GeneralStatus.GeneralState.STOPPED;
  }

  @Nullable
  @UiThread
  @Override
  public RemoteSupportError starting() {
    // Skips startScan while a previous start or stop is still outstanding, for example when a
    // restart is requested after stopScan but before the manager confirms STOPPED.
    if(!didStartManager && !didStopManager) {
      manager.startScan(configuration.getParameters());
      didStartManager = true;
    }
    // Always returns null; any start error reaches the model from didChangeState instead.
    return null;
  }

  @Override
  public int getStoppingDelayMs() {
    // Issues stopScan at most once, and only if this cycle started the manager and the manager has
    // not already reported STOPPED.
    if (managerState != GeneralStatus.GeneralState.STOPPED
            && didStartManager
            && !didStopManager) {
      manager.stopScan();
      didStopManager = true;
    }
    // Always returns -1, whether or not a stop was issued.
    return -1;
  }

  @Override
  public void stopping() {
    // Iterates over a copy because removing from the Hashtable while walking its live values view
    // would throw ConcurrentModificationException. Each device is removed and announced to every
    // observer as in didRemoveDevice.
    for (ScannedDevice scannedDevice : new ArrayList<>(scannedDevices.values())) {
      scannedDevices.remove(scannedDevice.getSerialNumber());
      for (ScanObserver observer : model.getObservers()) {
        observer.onDidRemove(scannedDevice);
      }
    }
  }

  @Override
  public boolean initialize(@NonNull final ScanObserver observer,
                            final GeneralStatus.GeneralState modelGeneralGeneralState) {
    final GeneralStatus.GeneralState remoteSupportModuleGeneralState;
    final ArrayList<ScannedDevice> devices;

    // Only a STARTED model hands the observer a snapshot of current devices. In the other states
    // the list is null, not empty, so observers must handle null.
    switch (modelGeneralGeneralState) {
      case STOPPING:
        remoteSupportModuleGeneralState = GeneralStatus.GeneralState.STOPPING;
        devices = null;
        break;
      case STARTING:
        remoteSupportModuleGeneralState = GeneralStatus.GeneralState.STARTING;
        devices = null;
        break;
      case STOPPED:
        remoteSupportModuleGeneralState = GeneralStatus.GeneralState.STOPPED;
        devices = null;
        break;
      case STARTED:
        remoteSupportModuleGeneralState = GeneralStatus.GeneralState.STARTED;
        // A copy, so later changes to the table do not show through the observer's list.
        devices = new ArrayList<>(scannedDevices.values());
        break;
      default:
        Model.Log.e(TAG, ExtensionsKt.toPublic("initialize() modelGeneralGeneralState: " + modelGeneralGeneralState));
        // An unmapped state is logged and reported as a failed initialization.
        return false;
    }

    // The observer's own return value becomes the result passed back to the model.
    return observer.initializeScan(remoteSupportModuleGeneralState, devices);
  }

  @Override
  public void notify(@NonNull final ScanObserver observer,
                     final GeneralStatus.GeneralState modelGeneralGeneralState,
                     @Nullable final RemoteSupportError modelRemoteSupportError) {
    final GeneralStatus.GeneralState remoteSupportModuleGeneralState;
    // States are mapped one to one; any other value is logged and the observer is not notified.
    switch (modelGeneralGeneralState) {
      case STOPPING:
        remoteSupportModuleGeneralState = GeneralStatus.GeneralState.STOPPING;
        break;
      case STARTING:
        remoteSupportModuleGeneralState = GeneralStatus.GeneralState.STARTING;
        break;
      case STOPPED:
        remoteSupportModuleGeneralState = GeneralStatus.GeneralState.STOPPED;
        break;
      case STARTED:
        remoteSupportModuleGeneralState = GeneralStatus.GeneralState.STARTED;
        break;
      default:
        Model.Log.e(TAG, ExtensionsKt.toPublic("notify() modelGeneralGeneralState: " + modelGeneralGeneralState));
        return;
    }
    RemoteSupportError error = null;
    if (modelRemoteSupportError != null) {
      // The observer gets a new error built from the model error's throwable, not the model's own
      // object; a null error stays null.
      error = new RemoteSupportError(modelRemoteSupportError.getThrowable());
    }
    observer.onDidChangeScan(remoteSupportModuleGeneralState, error);
  }
}
