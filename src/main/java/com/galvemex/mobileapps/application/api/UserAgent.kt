/*
 * Holds user-agent parts and prints them as product/version (build) (comment).
 */
package com.galvemex.mobileapps.application.api

data class UserAgent(
    val product: String,
    val productVersion: String,
    val build: String,
    val comment: String
) {
    override fun toString(): String {
        return "$product/$productVersion ($build) ($comment)"
    }
}
