package com.galvemex.remotesupport.model.configuration

class RSConfiguration internal constructor() {

    // Mutable map containing the configuration parameters.
    private val _parameters: MutableMap<String, Any> = mutableMapOf()

    // Copy of the `_parameters` map to be read by third parties.
    // We don't provide direct access to the internal `_parameters` map to
    // avoid having its contents overwritten by third parties.
    // Note: this map will be _shallow_ copied, do not modify any of the values themselves.
    val parameters: MutableMap<String, Any>
        get() = _parameters.toMutableMap()


    /**
     * Argument order is value first, then key; an existing entry under the same key is replaced.
     */
    fun setParameter(parameter: String, key: String) {
        _parameters[key] = parameter
    }

    // Stores a copy of the array so later changes by the caller don't leak in.
    fun setArray(parameterArray: Array<String>, key: String) {
        _parameters[key] = parameterArray.clone()
    }

    fun setParameters(parameters: Map<String, Any>) {
        parameters.forEach {
            val value = when (it.value) {
                is String -> it.value
                is Array<*> -> (it.value as Array<*>).clone()
                else -> it.value
            }

            _parameters[it.key] = value
        }
    }

    /**
     * Null when the key is absent or holds a non-String value such as an array.
     */
    fun getParameter(key: String): String? {
        return _parameters[key] as? String
    }

    fun getArray(key: String): Array<String>? {
        return _parameters[key] as? Array<String>
    }
    /**
     * Throws NumberFormatException when the stored string is not a decimal integer, e.g. "12a".
     */
    fun getInteger(key: String): Int? = getParameter(key)?.toInt()
}
