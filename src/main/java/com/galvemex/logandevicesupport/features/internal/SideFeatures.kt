package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.Feature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState

/** A feature with one state for all its devices together. */
interface SideIndependentFeature : Feature<FeatureState>

/** A feature with a state for each of its devices. */
interface SideDependentFeature : Feature<Map<LDSDevice, FeatureState>>
