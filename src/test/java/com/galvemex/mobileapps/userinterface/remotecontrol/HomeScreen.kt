/*
 * Lets the home screen tests reach into a running NavigationActivity under Robolectric. compose
 * finds the first Compose root in the window's view tree, and root, find and muteButton walk its
 * unmerged semantics tree depth-first. fragments flattens every fragment, nested children
 * included. drag and waitFor drive input and polling through idle, and windows reads every window
 * root that WindowManagerGlobal keeps. Every lookup is computed again on each call, so callers see
 * the current UI after recomposition.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManagerGlobal
import org.robolectric.util.ReflectionHelpers
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galvemex.mobileapps.userinterface.home.NavigationActivity
import com.galvemex.mobileapps.userinterface.idle

/** What the home screen tests share: its Compose content, its fragments, a finger and waiting. */
internal class HomeScreen(private val activity: NavigationActivity) {
    /**
     * Throws if the decor view holds no Compose root yet; the first root found depth-first wins.
     */
    val compose: ViewRootForTest get() = composeView(activity.window.decorView)!!

    fun root(): SemanticsNode = compose.semanticsOwner.unmergedRootSemanticsNode

    /**
     * Pre-order depth-first search: a node is tested before its children, and the first child
     * subtree with a match ends the walk. Returns null when nothing matches.
     */
    fun find(predicate: (SemanticsNode) -> Boolean, node: SemanticsNode = root()): SemanticsNode? =
        if (predicate(node)) node else node.children.firstNotNullOfOrNull { find(predicate, it) }

    /** The button whose icon says Mute. */
    fun muteButton(): SemanticsNode? =
        find({ it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Mute") == true })?.parent

    /**
     * first() throws NoSuchElementException when no fragment of type T exists anywhere in the
     * tree. The reified T lets filterIsInstance check the type at run time.
     */
    inline fun <reified T : Fragment> fragment(): T = fragments(activity.supportFragmentManager).filterIsInstance<T>().first()

    /**
     * Lists each fragment before its own children, recursively, so nested fragments of any depth
     * are included in order.
     */
    fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A finger put down at [fromY], moved to [toY] in steps and lifted. */
    fun drag(x: Float, fromY: Float, toY: Float) {
        val view = compose as View
        val down = SystemClock.uptimeMillis()
        // Every event shares the down time, as a gesture's events must. Each event is recycled
        // right after dispatchTouchEvent returns.
        fun send(action: Int, y: Float, time: Long) = MotionEvent.obtain(down, time, action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, fromY, down)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * it / 10, down + 16L * it) }
        send(MotionEvent.ACTION_UP, toY, down + 200)
        // Runs the work the gesture queued on the main looper before the caller checks the result.
        idle()
    }

    /** The root views of the app's windows (the activity's, dialogs', pop-ups'), oldest first. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").toList()

    /**
     * Polls up to 40 times with 250 ms of idling between checks, about 10 s in all. It returns
     * quietly on timeout, so callers assert afterwards.
     */
    fun waitFor(condition: () -> Boolean) {
        repeat(40) { if (condition()) return; idle(250) }
    }

    /**
     * Searches child views depth-first and returns the first ViewRootForTest, or null when a leaf
     * is not one.
     */
    private fun composeView(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeView(group.getChildAt(it)) } }

    companion object {
        /** The stand-in device that openScreen pairs. */
        const val ADDRESS = "C0:FF:EE:00:00:11"
    }
}
