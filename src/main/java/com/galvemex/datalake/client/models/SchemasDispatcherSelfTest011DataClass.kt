package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

/**
 * Object schema whose members no code of this app reads or writes: it serializes as {}.
 */
@Serializable
class SchemasDispatcherSelfTest011DataClass
