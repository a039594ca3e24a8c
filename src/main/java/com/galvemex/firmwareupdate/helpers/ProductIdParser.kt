package com.galvemex.firmwareupdate.helpers

object ProductIdParser {
    private const val SIZE_LIMIT = 2
    private const val STRING_SEPARATOR = ";"

    fun parseProductId(productId: String?): ProductId? {
        // Needs exactly one ';'. "A;B" gives type A and version B. "A", "A;B;C", "" or null give null.
        return productId?.split(STRING_SEPARATOR)?.let { result ->
            if (result.size != SIZE_LIMIT) return null

            ProductId(
                deviceType = result.first(),
                version = result.last(),
            )
        }
    }
}
