/*
 * Lists the four license states, from NotInstalled to Booked.
 */
package com.galvemex.remotecontrol.interfacemodel.features.roger

enum class RogerLicenseStatus {
    NotInstalled,
    Installed,
    Locked,
    Booked,
}
