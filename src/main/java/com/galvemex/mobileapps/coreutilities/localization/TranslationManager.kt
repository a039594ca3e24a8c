package com.galvemex.mobileapps.coreutilities.localization

import android.annotation.SuppressLint
import android.content.Context
import java.util.Locale

/**
 * Looks up the app's translated texts by string resource name. An enum value is translated
 * through the resource named `enum_<type>_<value>` in lower case (e.g. PresetType.ROCK_POP by
 * `enum_presettype_rock_pop`). A name without a resource is returned as it is.
 */
class TranslationManager(private val context: Context) {

    @SuppressLint("DiscouragedApi")
    fun translate(key: String): String {
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id == 0) key else context.getString(id)
    }

    fun translate(value: Enum<*>): String =
        translate("enum_${value.javaClass.simpleName}_${value.name}".lowercase(Locale.ROOT))
}
