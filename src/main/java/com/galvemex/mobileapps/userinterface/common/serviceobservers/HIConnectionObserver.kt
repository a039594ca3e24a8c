/*
 * Extension functions that reduce a per-side ConnectionState collection to a combined Sides value.
 * Each walks every Side value, keeps those whose state matches the wanted set, and ORs them
 * together starting from Sides.NOT_SET, so no match gives NOT_SET.
 */
package com.galvemex.mobileapps.userinterface.common.serviceobservers

import com.galvemex.audiologicalcore.Side
import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.audiologicalcore.Sides
import com.galvemex.audiologicalcore.or
import com.galvemex.mobileapps.application.ConnectionState
import com.galvemex.mobileapps.audiologicalcore.get

fun SideCollection<ConnectionState>.toConnectedSides() =
    Side.values().asList().filter { this[it] == ConnectionState.CONNECTED }.fold(Sides.NOT_SET) { sides, currentSide
        ->
        sides or currentSide
    }

fun SideCollection<ConnectionState>.toDisconnectedGaveUpSides() =
    Side.values().asList().filter { this[it] == ConnectionState.DISCONNECTED_GAVE_UP }
        .fold(Sides.NOT_SET) { sides, currentSide -> sides or currentSide }

/**
 * Any of four disconnected states counts here. A DISCONNECTED_GAVE_UP side therefore appears both
 * here and in toDisconnectedGaveUpSides, while a side whose state is none of the four is left out.
 */
fun SideCollection<ConnectionState>.toDisconnectedSides() =
    Side.values().asList()
        .filter {
            this[it] == ConnectionState.DISCONNECTED ||
                    this[it] == ConnectionState.DISCONNECTED_GAVE_UP ||
                    this[it] == ConnectionState.DISCONNECTED_CHARGING ||
                    this[it] == ConnectionState.DISCONNECTED_IDLE
        }
        .fold(Sides.NOT_SET) { sides, currentSide ->
            sides or currentSide
        }
