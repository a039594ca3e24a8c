/*
 * Supplies the bindable text shown on the About screen: a version label, the version code, a
 * commit hash with its visibility flag, and two two-line labels built from string resources with
 * bracketed prefixes. Getters that need resources fetch the current activity from activityManager
 * on every read, and no value is cached. generatedRef re-parses the manufacture-date resource from
 * the hyphenated pattern into the compact one. If that parse fails, it logs an error and leaves
 * the date empty. The observer hooks have no work to do here.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.about

import androidx.databinding.Bindable

import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.userinterface.BuildConfig
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.framework.permission.EmptyPermissionProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AboutViewModel(
    private val activityManager: ActivityManager,
    private val platformLogger: PlatformLogger
) : PermissionViewModelBase(), EmptyPermissionProvider {

    companion object {
        private const val GTIN_PREFIX = "(01)"
        private const val GTIN_SEPARATOR = "(10)"
        private const val REF_PREFIX = "(11)"
        private const val REF_SEPARATOR = "(240)"
        private const val MANUFACTURE_DATE_FORMAT = "yyyy-MM-dd"
        private const val FINE_PRINT_DATE_FORMAT = "yyyyMMdd"
        private const val DATE_LOCALE = "en_US_POSIX"
    }

    override fun registerObservers() {
    }

    override fun unregisterObservers() {
    }

    @get:Bindable
    val versionString: String
        get() {
            val context = activityManager.getCurrentActivity()
            // The result is the about_version label, a colon and a space, then the version value,
            // for example "<label>: 5.5.2".
            return "${context.getString(R.string.about_version)}: $version"
        }

    @get:Bindable
    val version: String
        get() {
            return "5.5.2"
        }

    @get:Bindable
    val versionCode: Int
        get() {
            return BuildConfig.VERSION_CODE
        }

    @get:Bindable
    val commitHash: String
        get() {
            return "9d7dad2257"
        }

    @get:Bindable
    val generatedGtin: String
        get() {
            val context = activityManager.getCurrentActivity()
            // The result has two lines: GTIN_PREFIX followed by the about_gtin resource, then
            // GTIN_SEPARATOR followed by the version, giving "(01)<gtin>\n(10)5.5.2".
            return "$GTIN_PREFIX${context.getString(R.string.about_gtin)}\n$GTIN_SEPARATOR${version}"
        }

    @get:Bindable
    val generatedRef: String
        get() {
            // One formatter both parses and formats. It must parse with MANUFACTURE_DATE_FORMAT
            // before applyPattern switches it, or the input would be read with the compact
            // pattern.
            val outputDateFormat: SimpleDateFormat = SimpleDateFormat(MANUFACTURE_DATE_FORMAT, Locale.US)
            val manufactureDate = activityManager.getCurrentActivity().getString(R.string.about_manufacture_date)
            val manufactureDateString = try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of throwing. Only text whose start does not fit the pattern raises
                // ParseException.
                val parsedDate: Date? = outputDateFormat.parse(manufactureDate)
                // After the switch, the same day is written with the hyphens dropped, as eight
                // digits in year, month, day order.
                outputDateFormat.applyPattern(FINE_PRINT_DATE_FORMAT)
                parsedDate?.let {
                    outputDateFormat.format(it)
                } ?: ""
            } catch (e: ParseException) {
                // On failure the date part is empty, so the first line reads just REF_PREFIX.
                platformLogger.log(LogLevel.ERROR, "Unexpected date format or invalid date")
                ""
            }
            val context = activityManager.getCurrentActivity()
            // Hyphens in the about_ref resource are removed before it is placed after
            // REF_SEPARATOR.
            val refWithoutHyphen = context.getString(R.string.about_ref).replace("-", "")
            // Unlike generatedGtin, this string ends with a trailing newline.
            return "$REF_PREFIX$manufactureDateString\n$REF_SEPARATOR$refWithoutHyphen\n"
        }

    @get:Bindable
    val isBuildCommitHashVisible: Boolean
        get() {
            // Always returns false.
            return false
        }

}
