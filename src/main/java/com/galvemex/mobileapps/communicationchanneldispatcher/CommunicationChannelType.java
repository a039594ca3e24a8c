package com.galvemex.mobileapps.communicationchanneldispatcher;

/** The channel over which the native core reaches the hearing devices. */
public enum CommunicationChannelType {
    MOBILE_CORE
}
