/*
 * Serializable model with no properties and an empty companion object, so JSON encodes it as {}.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public class UseCaseMdrPmsScenarioFeatureUsage
{

    public companion object
    {
    }
}
