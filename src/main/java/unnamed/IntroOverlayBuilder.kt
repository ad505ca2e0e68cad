package unnamed

import android.app.Activity
import android.view.View

/** Told when the intro overlay is dismissed. */
fun interface IntroOverlayListener {
    fun onOverlayDismissed()
}

/** What IntroOverlayView shows: the view it circles, its text, and the preference that remembers it was seen. */
class IntroOverlayBuilder(
    val context: Activity,
    val targetView: View?,
    val subtitle: String?,
    val preferenceKey: String,
    val showOnce: Boolean = true,
    val listener: IntroOverlayListener? = null
) {
    fun build() = IntroOverlayView(this)
}

/** Once the map tab is shown the first time, the options menu is pointed out (once, then remembered). */
class IntroOverlayAction(private val fragment: MapBaseFragment, private val activity: Activity) : Runnable {
    override fun run() {
        val binding = fragment.binding ?: return
        if (!fragment.isAdded || fragment.introOverlay != null) return
        val overlay = IntroOverlayBuilder(activity, binding.moreOptionsFab, null, "pref_map_intro_shown").build()
        fragment.introOverlay = overlay
        overlay.show()
    }
}
