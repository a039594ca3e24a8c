/*
 * Values for the ServiceType qualifier, picking the real or demo service binding.
 */
package com.galvemex.mobileapps.application.services

internal enum class ServiceTypeValue {
    Real,
    Demo,
}
