package com.galvemex.mobileapps.analytics.impl

import android.os.Bundle
import com.galvemex.mobileapps.analytics.Parameter

/**
 * Collects event parameters into the Bundle that Firebase logs, keyed by each parameter's name.
 */
class EventParametersBuilder : com.galvemex.mobileapps.analytics.EventParametersBuilder() {
    private val bundle = Bundle()

    override fun withString(parameter: Parameter, value: String) = bundle.putString(parameter.toString(), value)

    override fun withBool(parameter: Parameter, value: Boolean) = bundle.putBoolean(parameter.toString(), value)

    override fun withDouble(parameter: Parameter, value: Double) = bundle.putDouble(parameter.toString(), value)

    fun build(): Bundle = Bundle(bundle)
}
