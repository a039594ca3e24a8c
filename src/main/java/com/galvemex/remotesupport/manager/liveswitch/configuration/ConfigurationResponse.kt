package com.galvemex.remotesupport.manager.liveswitch.configuration

/**
 * The configuration the backend gives for a remote-support session: parameters by key, each a
 * string or an array of strings, as RSConfiguration keeps them.
 */
data class ConfigurationResponse(val parameters: Map<String, Any>)
