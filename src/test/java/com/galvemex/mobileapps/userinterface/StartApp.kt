package com.galvemex.mobileapps.userinterface

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.FileOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program: `mvn -q test -Dtest=StartApp` (Surefire's `*Test` pattern leaves it out of the
 * test runs). It launches the manifest's launcher activity as a device's launcher would, follows the
 * activities that start one another, and prints the activity that shows and the texts on its screen;
 * with `-Dscreenshot=FILE` it also writes a PNG of that screen. With `-Donboarded=true` it starts as
 * after a finished onboarding, on the home tab shell.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class, shadows = [ShadowHostedApplication::class])
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        if (System.getProperty("onboarded").toBoolean()) completeOnboarding(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        var intent: Intent? = launch.setComponent(ComponentName(launcher.packageName, launcher.name))
        var activity: Activity? = null
        while (intent != null) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            intent = runUntilNextActivity()
        }
        val root = activity!!.window.decorView
        println("=== ${activity.application.javaClass.simpleName} / ${activity.javaClass.simpleName} ===")
        texts(root).forEach(::println)
        System.getProperty("screenshot")?.takeIf { it.isNotBlank() }?.let { screenshot(root, it) }
    }

    /** Runs the main looper (and lets background work go on) until an activity is started, or gives up after some seconds of quiet. */
    private fun runUntilNextActivity(): Intent? {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started.nextStartedActivity?.let { return it }
            Thread.sleep(30)
        }
        return null
    }

    private fun screenshot(root: View, file: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }
}
