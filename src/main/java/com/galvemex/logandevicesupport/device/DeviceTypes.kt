package com.galvemex.logandevicesupport.device

/** The fitting side of a hearing device. */
typealias Side = com.galvemex.audiologicalcore.Side

/** Readiness of a device for new reads and writes. */
enum class DeviceIoState {
    READY,
    BUSY,
}

enum class MainBrand {
    Unknown,
    Phonak,
    Unitron,
    Hansaton,
    AdvancedBionics,
    Sennheiser,
    Vista,
    Undefined,
}

enum class PrivateLabel {
    Unknown,
    Relate,
    MiracleEar,
    CostcoKirkland,
    Amplifon,
    NovaSense,
    Selectic,
    Balance,
    Istok,
    Argosy,
    Costco,
    UnitronGenericPl,
    SpecSaver,
    Lapperre,
    Nhs,
    No,
}

/**
 * A product id with its version, written "id;version" as in the info items (e.g. "0x1234;2.3").
 * A text without ';' has an empty version.
 */
data class ProductId(val id: String, val version: String) {
    override fun toString(): String = "$id;$version"

    companion object {
        fun fromString(value: String): ProductId =
            ProductId(value.substringBefore(';'), value.substringAfter(';', ""))
    }
}
