package com.galvemex.health.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Inserts, updates and deletes shared by every DAO of the health database. Plain inserts abort on
 * a conflict, insertOrIgnore skips the row (id -1) and insertOrReplace / insertOrUpdate replace
 * it.
 */
interface BaseDao<T> {
    @Insert
    suspend fun insertSuspend(objects: List<T>): List<Long>

    @Insert
    suspend fun insertSuspend(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnoreSuspend(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnoreSuspend(objects: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateSuspend(obj: T): Long

    @Insert
    fun insert(obj: T): Long

    @Insert
    fun insert(objects: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnore(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOrIgnore(objects: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(objects: List<T>): List<Long>

    @Delete
    fun delete(objects: List<T>)

    @Update
    fun update(obj: T): Int

    @Update
    fun update(vararg obj: T): Int

    @Update
    suspend fun updateSuspend(obj: T): Int
}
