/*
 * Holds one action type as a free string, not an ActionType value.
 */
package com.galvemex.mobileapps.patientinsights.fx

data class CoachUserAction(val ActionType: String)
