package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.utilities.Observable

/** Whether a feature can be used now, could be once its devices are ready, or never can. */
enum class FeatureState {
    AVAILABLE,
    NOT_AVAILABLE,
    NOT_SUPPORTED,
}

/** A capability of the hearing devices; featureStates tells whether it can be used. */
interface Feature<T> {
    val featureStates: Observable<T>
}
