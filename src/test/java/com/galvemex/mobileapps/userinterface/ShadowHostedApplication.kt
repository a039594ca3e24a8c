package com.galvemex.mobileapps.userinterface

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galvemex.stubs.AndroidKeyStoreStandIn
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * How the host starts the app's own [Application]. A device creates the manifest's content providers
 * (Firebase's and androidx.startup's initializers) before `Application.onCreate`; Robolectric does not
 * (robolectric/robolectric#8461). So this does it first, with the device's keystore in place, and then
 * runs the app's own `onCreate`. Used by `@Config(shadows = [ShadowHostedApplication::class])`.
 */
@Implements(Application::class)
class ShadowHostedApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    fun onCreate() {
        AndroidKeyStoreStandIn.install()
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        reflector(ApplicationReflector::class.java, application).onCreate()
    }

    @ForType(Application::class)
    interface ApplicationReflector {
        @Direct
        fun onCreate()
    }
}

/** Runs the main looper (and lets background work go on) until the app starts an activity; its intent. */
internal fun nextStartedActivity(): Intent {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no activity was started")
}

/** The texts a screen shows: its visible text views and the texts of its Compose content. */
internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.children.flatMap { texts(it) }
