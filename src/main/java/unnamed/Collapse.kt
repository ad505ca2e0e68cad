package unnamed

import android.view.View

/** Shrinks the view to no height over duration ms, then hides it. */
fun View.collapse(duration: Int) {
    val animation = HeightChangeAnimation(this, measuredHeight, -measuredHeight)
    animation.duration = duration.toLong()
    startAnimation(animation)
}
