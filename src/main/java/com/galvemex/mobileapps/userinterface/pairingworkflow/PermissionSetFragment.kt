package com.galvemex.mobileapps.userinterface.pairingworkflow

/** Marks a pairing screen that asks for the Bluetooth permissions itself (its base holds the requests). */
interface PermissionSetFragment
