/*
 * Adapts the SDK user profile API onto a health component profile store, converting between SDK
 * and component profile types with toSdkProfile and toComponentProfile. Every method except
 * deleteUserProfileHistory first calls throwIfDisposed on the owning service. The current-profile
 * reads and writes run inside syncCond with the service handler. History deletion runs through the
 * service's asyncCondCheckDisposed, and history writing calls the component directly with no
 * wrapper. Both history methods turn a nullable HealthError into AsyncResult Failure or Success
 * for the caller's callback.
 */
package com.galvemex.mobilesdk.services.health.internal

import android.os.Handler

import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.HealthUserProfile
import com.galvemex.mobilesdk.services.health.HealthUserProfileProvider

import java.util.Date

internal class HealthUserProfileProviderImpl(
  private val serviceImpl: HealthServiceImpl,
  private val healthCompProfile: HealthCompProfile
) : HealthUserProfileProvider {
  private val handler: Handler = serviceImpl.handler
  override fun getUserProfile(date: Date?): HealthUserProfile? {
    serviceImpl.throwIfDisposed(TAG, "getUserProfile()")
    // A null date skips the dated lookup and goes straight to the current profile, so a null
    // return means no current profile could be converted.
    return syncCond(handler) {
      // Falls back to the current profile when no profile exists for the given date
      date?.let { healthCompProfile.getHealthProfile(it).toSdkProfile() }
          ?: healthCompProfile.getProfile().toSdkProfile()
    }
  }

  override fun updateUserProfile(userProfile: HealthUserProfile) {
    serviceImpl.throwIfDisposed(TAG, "updateUserProfile()")
    syncCond(handler) {
      healthCompProfile.setProfile(userProfile.toComponentProfile())
    }
  }

  override fun deleteCurrentUserProfile() {
    serviceImpl.throwIfDisposed(TAG, "deleteCurrentUserProfile()")
    syncCond(handler) {
      // Passing null to setProfile is how the current profile is cleared.
      healthCompProfile.setProfile(null)
    }
  }

  override fun deleteUserProfileHistory(
    preserveCurrentUserProfile: Boolean,
    result: (AsyncResult<Unit, SMError>) -> Unit
  ) {
    // Unlike the other methods, the disposal check and the work are combined in a single call on
    // the service rather than preceded by throwIfDisposed.
    serviceImpl.asyncCondCheckDisposed(TAG, "deleteUserProfileHistory()") {
      healthCompProfile.deleteHealthProfileHistory(preserveCurrentUserProfile) { error: HealthError? ->
        result(error?.let { AsyncResult.Failure(it.toSMError()) } ?: AsyncResult.Success(Unit))
      }
    }
  }

  override fun writeUserProfileHistory(
    history: Map<Date, HealthUserProfile?>,
    result: (AsyncResult<Unit, SMError>) -> Unit
  ) {
    serviceImpl.throwIfDisposed(TAG, "writeUserProfileHistory()")
    PrivacyLoggerImpl.verbose(TAG, Public("writeUserProfileHistory history:"), Private(history.toString()))
    // Null values stay null after mapping, so a date can be written with no profile attached, and
    // every key is kept unchanged.
    val healthProfileHistory = history.mapValues { it.value?.toComponentProfile() }
    healthCompProfile.writeHealthProfileHistory(healthProfileHistory) { error: HealthError? ->
      result(error?.let { AsyncResult.Failure(it.toSMError()) } ?: AsyncResult.Success(Unit))
      // The result callback runs before this log line, so the log is written after the caller has
      // been notified, and a null error is logged as "Success".
      PrivacyLoggerImpl.debug(
        TAG,
        Public("writeUserProfileHistory result: ${error?.toSMError()?.description ?: "Success"}")
      )
    }
  }
}
