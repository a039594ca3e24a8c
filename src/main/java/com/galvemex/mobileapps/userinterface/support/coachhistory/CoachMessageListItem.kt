/*
 * Pairs a formatted send date with a message item, and can build both from a CoachHistoryDTO.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

data class CoachMessageListItem(
    val dateSent: String,
    val messageItem: CoachMessageItem,
) {
    /**
     * Only the timestamp is transformed, into the date string; every other DTO field is copied
     * unchanged into the item.
     */
    constructor(dto: CoachHistoryDTO): this(
        dto.timestamp.formatCoachHistoryDate(),
        CoachMessageItem(
            id = dto.id,
            title = dto.contentTitle,
            body = dto.contentBody,
            mediaUri = dto.mediaUri,
            mediaType = dto.mediaType,
            responseId = dto.responseId,
            responseType = dto.responseType,
            actionValue = dto.actionValue,
            status = dto.status,
            feedback = dto.feedback
        ),
    )
}
