package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.SoundCategory as LdsSoundCategory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Description of usage statistics for [CategoryUsage].
 *
 * @property ldsSoundCategory [LdsSoundCategory] internal.
 * @property conversation [CategoryUsage] of the general hearing instrument classifier class for conversation.
 * @property noConversation [CategoryUsage] of the general hearing instrument classifier class for no conversation.
 * @property music [CategoryUsage] of the general hearing instrument classifier class for music.
 */
@Serializable(with = SoundCategorySerializer::class)
public data class SoundCategory internal constructor(
    internal val ldsSoundCategory: LdsSoundCategory,
) {

    /**
     * The three CategoryUsage wrappers are built once, at construction. As with any data class,
     * equality and hashing use only ldsSoundCategory.
     */
    public val conversation: CategoryUsage = CategoryUsage(ldsSoundCategory.conversation)

    public val noConversation: CategoryUsage = CategoryUsage(ldsSoundCategory.noConversation)

    public val music: CategoryUsage = CategoryUsage(ldsSoundCategory.music)

    public companion object {
        // Each call returns a new SoundCategorySerializer, matching the @Serializable annotation.
        public fun serializer(): KSerializer<SoundCategory> = SoundCategorySerializer()
    }
}
