package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

// The serializer and the companion's serializer() come from the kotlinx.serialization plugin.
@Serializable
class UseCaseMdrPmsScenarioFeatureUsage
