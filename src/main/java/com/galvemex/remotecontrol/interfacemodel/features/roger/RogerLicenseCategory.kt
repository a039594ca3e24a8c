/*
 * Lists the license categories School and Adult of the roger features.
 */
package com.galvemex.remotecontrol.interfacemodel.features.roger

enum class RogerLicenseCategory {
    School,
    Adult,
}
