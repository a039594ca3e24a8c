/*
 * Callback that receives the results of a rendezvous id read, as a map of RendezvousIdRead values
 * keyed by string.
 */
package com.galvemex.remotesupport.manager.monitoring;

import androidx.annotation.NonNull;

import com.galvemex.remotesupport.common.dto.RendezvousIdRead;

import java.util.Map;

public interface RendezvousIdListener {
    void readRendezvousIdCompleted(final @NonNull Map<String, RendezvousIdRead> responseMap);
}
