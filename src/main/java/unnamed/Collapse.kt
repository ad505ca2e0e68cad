package unnamed

import android.view.View

/** Shrinks the view to no height over duration ms, then hides it. */
fun View.collapse(duration: Int) = ComponentFactory.startHeightAnimation(this, duration)
