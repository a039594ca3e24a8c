package com.galvemex.mobilecore.utils

import com.galvemex.mobilecore.protocols.errors.FrogResponsePduTooBigError

interface ResponseBuffer<R: Any, A: Any>: Resettable {
    val responses: MutableList<R>
    /**
     * Add the given response.
     * @param response The response to add to the buffer.
     * @return A failure if the response does not fit the ones before it.
     */
    @Throws(FrogResponsePduTooBigError::class)
    fun add(response: A): Result<Unit>

    /**
     * Indicate whether the response is ready or not.
     */
    val isResponseComplete: Boolean

    /**
     * The default reset only empties responses. Any other state an implementation keeps is left as
     * it is.
     */
    override suspend fun reset(){
        responses.clear()
    }
}
