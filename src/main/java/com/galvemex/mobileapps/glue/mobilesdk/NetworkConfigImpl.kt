/*
 * Supplies the SDK's network settings from the app's own package metadata. Construction reads the
 * version name, package name and version code once. Those values feed the user agent that the
 * OAuth2 client-credentials token is created with.
 */
package com.galvemex.mobileapps.glue.mobilesdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import com.galvemex.mobilesdk.requiredinterface.DefaultAuthToken
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.OAuth2ClientCredentialsTokenConfiguration
import com.galvemex.mobilesdk.requiredinterface.ProductName
import com.galvemex.mobilesdk.requiredinterface.UserAgent

class NetworkConfigImpl(
    context: Context,
    oAuth2ClientCredentialsTokenConfiguration: OAuth2ClientCredentialsTokenConfiguration,
    handler: Handler
) : NetworkConfig {
    override val apiBaseUrl = ""

    override val apiKey = ""

    private val versionName: String
    private val packageName: String
    private val versionCode: String
    init {
        // API 33 and later take flags as a PackageInfoFlags object, while older releases use the
        // int overload; 0 in both asks for no extra data.
        val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            context.packageManager.getPackageInfo(
                context.packageName,
                0
            )
        }
        // versionName may be null, in which case the user agent carries an empty version.
        versionName = packageInfo.versionName ?: ""
        packageName = packageInfo.packageName
        // The full Long version code is kept as its decimal text.
        versionCode = packageInfo.longVersionCode.toString()
    }

    /**
     * A new UserAgent is built on each read from the values captured in init.
     */
    override val userAgent: UserAgent
        get() = UserAgent(
            productName = ProductName(packageName),
            productVersion = versionName,
            buildNumber = versionCode
        )

    /**
     * Property initializers run in declaration order, so this runs after init and userAgent sees
     * populated fields. Moving it above init would read them before assignment.
     */
    override val authToken = DefaultAuthToken(
        handler = handler,
        userAgent = userAgent,
        tokenConfiguration = oAuth2ClientCredentialsTokenConfiguration,
    )
}
