/*
 * Sorts a DeviceKey into one of two product families by comparing its productId.hardwareType
 * string with fixed image numbers kept in two private enums. Each extension function scans its
 * enum's entries and returns true on the first exact match, so a value found in neither list makes
 * both return false. The enums are private, so callers can only reach them through the two
 * extension functions, which they must import from the object or call inside its scope.
 */
package com.galvemex.mobileapps.userinterface.features

import com.galvemex.mobileapps.application.DeviceKey

object HDIdentifier {
    /**
     * Matching is plain string equality, so "067-6598" returns true here but "0676598" or a value
     * with spaces does not; that same "067-6598" returns false from isUPrince because the two
     * lists share no numbers.
     */
    fun DeviceKey.isUAmy() = UAmyProduct.entries.any { product -> product.imageNumber == productId.hardwareType }

    /**
     * Scans the 35 UPrinceProduct numbers, for example "067-6562" in the BTE PR group gives true.
     */
    fun DeviceKey.isUPrince() = UPrinceProduct.entries.any { product -> product.imageNumber == productId.hardwareType }


    /**
     * Only imageNumber takes part in the lookup and the entry names are never read, so a new
     * product needs an entry with its number. The list is not a consecutive range, because
     * "067-6595" to "067-6597" are missing.
     */
    private enum class UAmyProduct(
        val imageNumber: String,
    ) {
        UNI_AMY_RIC_ONE_RIC_R("067-6590"),
        UNI_AMY_RIC_THREE_RIC_R("067-6591"),
        UNI_AMY_RIC_FIVE_RIC_R("067-6592"),
        UNI_AMY_RIC_SEVEN_RIC_R("067-6593"),
        UNI_AMY_RIC_NINE_RIC_R("067-6594"),
        UNI_AMY_RIC_SEVEN_RIC_R_ZOOM("067-6598"),
        UNI_AMY_RIC_NINE_RIC_R_ZOOM("067-6599"),
        UNI_AMY_ITE_ONE_ITE_R("068-6435"),
        UNI_AMY_ITE_THREE_ITE_R("068-6436"),
        UNI_AMY_ITE_FIVE_ITE_R("068-6437"),
        UNI_AMY_ITE_SEVEN_ITE_R("068-6438"),
        UNI_AMY_ITE_NINE_ITE_R("068-6439"),
    }

    /**
     * Each commented group holds five entries with consecutive numbers, and the groups run without
     * gaps from "067-6540" to "067-6579".
     */
    private enum class UPrinceProduct(
        val imageNumber: String,
    ) {
        // RIC R
        UNI_PRINCE_RIC22_ONE_RIC_R("067-6540"),
        UNI_PRINCE_RIC22_THREE_RIC_R("067-6541"),
        UNI_PRINCE_RIC22_FIVE_RIC_R("067-6542"),
        UNI_PRINCE_RIC22_SEVEN_RIC_R("067-6543"),
        UNI_PRINCE_RIC22_NINE_RIC_R("067-6544"),
        // RIC RT
        UNI_PRINCE_RIC22_ONE_RIC_RT("067-6545"),
        UNI_PRINCE_RIC22_THREE_RIC_RT("067-6546"),
        UNI_PRINCE_RIC22_FIVE_RIC_RT("067-6547"),
        UNI_PRINCE_RIC22_SEVEN_RIC_RT("067-6548"),
        UNI_PRINCE_RIC22_NINE_RIC_RT("067-6549"),
        // RIC R SLIM
        UNI_PRINCE_RIC22_ONE_RIC_R_SLIM("067-6550"),
        UNI_PRINCE_RIC22_THREE_RIC_R_SLIM("067-6551"),
        UNI_PRINCE_RIC22_FIVE_RIC_R_SLIM("067-6552"),
        UNI_PRINCE_RIC22_SEVEN_RIC_R_SLIM("067-6553"),
        UNI_PRINCE_RIC22_NINE_RIC_R_SLIM("067-6554"),
        // 312 RIC
        UNI_PRINCE_RIC22_ONE_RIC_312("067-6555"),
        UNI_PRINCE_RIC22_THREE_RIC_312("067-6556"),
        UNI_PRINCE_RIC22_FIVE_RIC_312("067-6557"),
        UNI_PRINCE_RIC22_SEVEN_RIC_312("067-6558"),
        UNI_PRINCE_RIC22_NINE_RIC_312("067-6559"),
        // BTE PR
        UNI_PRINCE_BTE22_ONE_BTE_PR("067-6560"),
        UNI_PRINCE_BTE22_THREE_BTE_PR("067-6561"),
        UNI_PRINCE_BTE22_FIVE_BTE_PR("067-6562"),
        UNI_PRINCE_BTE22_SEVEN_BTE_PR("067-6563"),
        UNI_PRINCE_BTE22_NINE_BTE_PR("067-6564"),
        // BTE UP 675
        UNI_PRINCE_BTE22_ONE_BTE_UP_675("067-6565"),
        UNI_PRINCE_BTE22_THREE_BTE_UP_675("067-6566"),
        UNI_PRINCE_BTE22_FIVE_BTE_UP_675("067-6567"),
        UNI_PRINCE_BTE22_SEVEN_BTE_UP_675("067-6568"),
        UNI_PRINCE_BTE22_NINE_BTE_UP_675("067-6569"),
        // 312 BTE
        UNI_PRINCE_BTE_ONE_BTE_M_312("067-6570"),
        UNI_PRINCE_BTE_THREE_BTE_M_312("067-6571"),
        UNI_PRINCE_BTE_FIVE_BTE_M_312("067-6572"),
        UNI_PRINCE_BTE_SEVEN_BTE_M_312("067-6573"),
        UNI_PRINCE_BTE_NINE_BTE_M_312("067-6574"),
        // 13 BTE
        UNI_PRINCE_BTE_ONE_BTE_SP_13("067-6575"),
        UNI_PRINCE_BTE_THREE_BTE_SP_13("067-6576"),
        UNI_PRINCE_BTE_FIVE_BTE_SP_13("067-6577"),
        UNI_PRINCE_BTE_SEVEN_BTE_SP_13("067-6578"),
        UNI_PRINCE_BTE_NINE_BTE_SP_13("067-6579"),
    }
}
