/*
 * Declares a suspending invoke operator that returns a nullable string.
 */
package com.galvemex.mobileapps.application.configuration.patient.hearingsystemid

interface ReadHearingSystemIdUseCase {
    suspend operator fun invoke(): String?
}
