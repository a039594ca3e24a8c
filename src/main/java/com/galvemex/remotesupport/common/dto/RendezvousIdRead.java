package com.galvemex.remotesupport.common.dto;

/**
 * The rendezvous id read from a device, or the failure to read it.
 */
public final class RendezvousIdRead {
    private final String rendezvousId;
    private final boolean hasError;

    public RendezvousIdRead(String rendezvousId, boolean hasError) {
        this.rendezvousId = rendezvousId;
        this.hasError = hasError;
    }

    public String rendezvousId() {
        return rendezvousId;
    }

    public boolean hasError() {
        return hasError;
    }
}
