package com.galvemex.health.db.migration

/**
 * The schema steps registered with the database builder, oldest first.
 */
internal object MigrationInfo {
    fun getMigrations(): Array<Migration> = arrayOf(
        Migration10to11(),
        Migration11to12(),
        Migration12to13(),
    )
}
