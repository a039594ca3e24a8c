/*
 * Wraps a fixed parameter key whose toString returns the raw string, which is the key Firebase
 * receives. The companion object holds the predefined keys, sent exactly as written, mixing
 * snake_case and CamelCase.
 */
package com.galvemex.mobileapps.analytics.impl

class Parameter(private val name:String) : com.galvemex.mobileapps.analytics.Parameter() {

    override fun toString(): String {
        return name
    }

    companion object {
        val contentType = Parameter("content_type")
        val value = Parameter("value")
        val sessionUuid = Parameter("session_uuid")
        val actionSide = Parameter("action_side")
        val program = Parameter("program")
        val fittingSide = Parameter("fitting_side")
        val navigationSource = Parameter("navigation_source")
        val connectionStatus = Parameter("ConnectionStatus")
        val lifestyleEnvironment = Parameter("ListeningEnvironment")
        val lifestyleCategory = Parameter("EnvironmentCategory")
        val activeProgram = Parameter("active_program")
    }
}
