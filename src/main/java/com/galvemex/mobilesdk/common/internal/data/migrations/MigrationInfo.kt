/*
 * Lists migrations in version order; each read of the getter builds new instances.
 */
package com.galvemex.mobilesdk.common.internal.data.migrations

internal object MigrationInfo {
	val migrations: Array<Migration>
		get() = arrayOf(
				Migration1To2(),
				Migration2To3()
		)
}
