package com.galvemex.mobileapps.userinterface.pairingworkflow.controls;

/** The pairing connection state of one hearing device, as ConnectingHiControl shows it. */
public enum ConnectionState {
    Connecting,
    ConnectionSuccessful,
    ConnectionFailed,
    None
}
