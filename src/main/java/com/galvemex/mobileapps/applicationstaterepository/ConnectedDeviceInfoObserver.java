/*
 * Callback that receives a side's old and new last connected device handle.
 */
package com.galvemex.mobileapps.applicationstaterepository;

import com.galvemex.mobileapps.audiologicalcore.Side;

public abstract class ConnectedDeviceInfoObserver {
    public abstract void onLastConnectedDeviceHandleChanged(Side side, String was, String now);
}
