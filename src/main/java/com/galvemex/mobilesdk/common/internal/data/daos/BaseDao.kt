package com.galvemex.mobilesdk.common.internal.data.daos

/** Deletes rows by id in batches small enough for SQLite's limit on bound parameters. */
internal interface BaseDao {
    suspend fun deleteSafe(ids: List<Long>, delete: suspend (List<Long>) -> Unit) {
        ids.chunked(MAX_BOUND_IDS).forEach { delete(it) }
    }

    private companion object {
        const val MAX_BOUND_IDS = 900
    }
}
