/*
 * A TransactionalError subtype that passes the given throwable to its base constructor.
 */
package com.galvemex.mobilecore.device.transactional

class OpenTransactionError(throwable: Throwable) : TransactionalError(throwable)
