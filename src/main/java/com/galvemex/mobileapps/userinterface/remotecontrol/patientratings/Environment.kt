/*
 * Holds one selectable rating situation, its drawable resource id and a mutable pressed flag, and
 * is Serializable.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings

import com.galvemex.mobileapps.patientinsights.Situation

import java.io.Serializable

data class Environment(
    var hiEvaluationFeedbackSituation: Situation,
    var imageResourceId: Int,
    var isPressed: Boolean = false
) : Serializable
