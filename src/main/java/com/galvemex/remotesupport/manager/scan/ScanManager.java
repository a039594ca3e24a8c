package com.galvemex.remotesupport.manager.scan;

import java.util.Map;

/**
 * Scans for hearing devices nearby; the results go to the scan listener.
 */
public interface ScanManager {
    void setScanListener(ScanManagerListener listener);

    void startScan(Map<String, Object> filters);

    void stopScan();
}
