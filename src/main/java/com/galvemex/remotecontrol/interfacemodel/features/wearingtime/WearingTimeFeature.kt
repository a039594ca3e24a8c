package com.galvemex.remotecontrol.interfacemodel.features.wearingtime

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * The wearing time of a hearing device.
 */
interface WearingTimeFeature : Feature<Unit, RecurringEvent<Unit>>
