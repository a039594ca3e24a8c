/*
 * Pairs a Situation with a name and can be Java-serialized.
 */
package com.galvemex.mobileapps.patientinsights.ratings

import com.galvemex.mobileapps.patientinsights.Situation

import java.io.Serializable

data class Environment(val situation: Situation, val name: String) : Serializable
