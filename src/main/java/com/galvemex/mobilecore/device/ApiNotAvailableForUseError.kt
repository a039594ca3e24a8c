package com.galvemex.mobilecore.device

/**
 * An access cannot be used while the accesses [apisInUse] are in use.
 */
public class ApiNotAvailableForUseError(public val apiNamesInUse: List<String>) :
    Exception("Not available while these APIs are in use: $apiNamesInUse")
