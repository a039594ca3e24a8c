package com.galvemex.backend.common

/**
 * One entry of the backend's asset catalogue: where the asset is, and the attributes the list can
 * be filtered by.
 */
data class StaticAsset(
    val url: String? = null,
    val type: String? = null,
    val side: String? = null,
    val color: String? = null,
    val size: String? = null,
    val family: String? = null,
)
