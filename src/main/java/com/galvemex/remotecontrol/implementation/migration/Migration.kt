/*
 * Runs one versioned migration step only when an upgrade crosses its threshold version, and
 * records the outcome as an analytics event. Subclasses supply migrate for their input type.
 * migrateIfApplicable is the entry point: it checks the version range, calls migrate, then logs
 * and returns the result.
 */
package com.galvemex.remotecontrol.implementation.migration

import com.galvemex.remotecontrol.AnalyticsLoggingEvents
import com.galvemex.remotecontrol.implementation.remotecontrol.AnalyticsLoggerImpl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion
import java.sql.Timestamp
import java.util.HashMap

internal abstract class Migration<IT>(val threshold: SemanticVersion) {
    enum class MigrationResult { NOT_APPLICABLE, SUCCESS, FAILURE }

    private fun applicable(from: SemanticVersion, to: SemanticVersion): Boolean {
        // Applies only when the threshold lies in the half-open range (from, to]. For example,
        // with threshold 2.0.0, an upgrade from 1.5.0 to 2.0.0 applies, but one from 2.0.0 to
        // 3.0.0 does not.
        return from < threshold && to >= threshold
    }

    fun migrateIfApplicable(
        from: SemanticVersion,
        to: SemanticVersion,
        analyticsLogger: AnalyticsLoggerImpl,
        privacyLogger: PrivacyAppLoggerAccess,
        migrationContext: String,
        input: IT
    ): MigrationResult {
        if (!applicable(from, to)) {
            // Skipped migrations return without logging any analytics event.
            return MigrationResult.NOT_APPLICABLE
        }

        return this.migrate(input, privacyLogger).also {
            logMigrationEvent(analyticsLogger, migrationContext, it, from, to)
        }
    }

    private fun logMigrationEvent(
        analyticsLogger: AnalyticsLoggerImpl,
        migrationContext: String,
        migrationResult: MigrationResult,
        from: SemanticVersion,
        to: SemanticVersion,
    ) {
        analyticsLogger.logEvent(
            AnalyticsLoggingEvents.RC_MIGRATION_EVENT,
            HashMap<String, String>().apply {
                put("Timestamp", Timestamp(System.currentTimeMillis()).toString())
                put("MigrationContext", migrationContext)
                // The result name is lowercased, so SUCCESS is logged as "success".
                put("MigrationResult", migrationResult.toString().lowercase())
                put("From", from.toString())
                put("To", to.toString())
            }
        )
    }

    protected abstract fun migrate(input: IT, privacyLogger: PrivacyAppLoggerAccess): MigrationResult
}
