/*
 * Exposes the single byte that each implementing enum entry is encoded as.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

interface ByteEnum {
    val value: Byte
}
