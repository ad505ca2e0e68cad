/*
 * Shows a dimmed overlay across the whole activity window, with a see-through circle centred on a
 * target view, a title placed below that circle, a subtitle and a dismiss button. The constructor
 * reads styling from the theme and the builder, measures the target's centre once, and shifts the
 * title down by that centre plus a fixed offset. show() attaches the view to the decor view and
 * fades it in, unless showOnce is set and the preference flag under prefKey is already true.
 * Dismissing writes that flag, detaches the view and notifies the listener.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.lorlanix.stm.mvd.R

class IntroOverlayView(builder: IntroOverlayBuilder) :
    RelativeLayout(
        builder.context, null, 0
    ) {
    /**
     * Guards show() so one instance is added to the decor view at most once, even after it has
     * been dismissed.
     */
    private var ftuShown = false
    private val showOnce: Boolean

    internal val mTitleText: TextView
    internal val mSubtitleText: TextView

    private val overlayColor: Int
    private var circleRadius = 0f
    /**
     * Cleared by show() when the overlay is suppressed, so no dismissal callback can follow.
     */
    private var highlightTarget: IntroOverlayListener?
    private val prefKey: String
    private val centerX: Int
    private val centerY: Int
    private val circlePaint: Paint

    private fun setFtuShown(context: Context) {
        val prefsEditor =
            PreferenceManager.getDefaultSharedPreferences(context).edit()
        prefsEditor.putBoolean(prefKey, true)
        prefsEditor.apply()
    }

    fun show() {
        if (showOnce && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(prefKey, false)) {
            highlightTarget = null
            return
        }
        if (!ftuShown) {
            ftuShown = true
            alpha = 0f
            if (context != null) {
                // add overlay view to root of decorView in activity window
                ((context as Activity).window.decorView as ViewGroup).addView(this)
            }
            val fadeAnimation: ObjectAnimator =
                ObjectAnimator.ofFloat(this, "alpha", 1f).setDuration(400)
            fadeAnimation.start()
        }
    }

    /**
     * The mask is painted into an offscreen bitmap so the cleared circle removes only the overlay
     * colour, not what lies behind the window. super runs last so the texts and button are drawn
     * above the mask.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)

        // Draw semi-transparent background
        bitmapCanvas.drawColor(overlayColor)

        // Draw the highlighted circle
        bitmapCanvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            circleRadius,
            circlePaint
        )

        // Draw the modified bitmap on the canvas
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        // Clean up resources
        bitmap.recycle()
        super.dispatchDraw(canvas)
    }

    /**
     * Consuming every touch keeps taps from reaching the views underneath while the overlay is
     * attached.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.ccl_intro_overlay, this)
        val buttonDismiss = findViewById<Button>(R.id.button)!!

        mTitleText = findViewById<TextView>(R.id.textTitle)!!
        mSubtitleText = findViewById<TextView>(R.id.textSubtitle)!!

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            null, R.styleable.CCLIntroOverlay, R.attr.CCLIntroOverlayStyle, R.style.CCLIntroOverlay
        )

        // Colors / Dimensions
        overlayColor = typedArray.getColor(0, Color.argb(0, 0, 0, 0))
        this.highlightTarget = builder.listener
        circleRadius = typedArray.getDimension(6, 0f)

        // Other params
        prefKey = builder.preferenceKey
        showOnce = builder.showOnce
        val rect = Rect()
        // With no target the Rect stays empty, so the circle centre falls at (0, 0). The
        // coordinates are in window space, the same space as the decor view that hosts the
        // overlay.
        builder.targetView?.getGlobalVisibleRect(rect)
        centerX = rect.centerX()
        centerY = rect.centerY()

        // Config view
        fitsSystemWindows = true
        val xfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)

        // Config paint
        circlePaint = Paint()
        // MULTIPLY gives a result alpha of Sa × Da, so with source alpha 0 the circle area becomes
        // fully transparent instead of tinted.
        circlePaint.color = 0xffffff
        circlePaint.alpha = 0
        circlePaint.xfermode = xfermode
        circlePaint.isAntiAlias = true

        // Texts
        val title: String? = null
        if (!TextUtils.isEmpty(title)) {
            mTitleText.text = title
        }
        if (!TextUtils.isEmpty(builder.subtitle)) {
            mSubtitleText.text = builder.subtitle
        }

        // Button
        val buttonText: String? = null
        buttonDismiss.text = if (TextUtils.isEmpty(buttonText)) typedArray.getString(3)
        else buttonText
        ViewCompat.setBackgroundTintList(
            buttonDismiss,
            ColorStateList.valueOf(typedArray.getColor(1, Color.argb(0, 0, 0, 0)))
        )
        // The flag is written before the view is detached, so a later show() on an overlay with
        // showOnce set and the same key returns early.
        buttonDismiss.setOnClickListener { setFtuShown(context); (parent as ViewGroup?)?.removeView(this); highlightTarget?.onOverlayDismissed() }

        // Must come after the last styled read (index 1 above), because a recycled TypedArray can
        // no longer be read.
        typedArray.recycle()

        val offsetPx = (32 * resources.displayMetrics.density).toInt()

        // Dynamic Y offset for headline
        val params = (mTitleText.layoutParams as LayoutParams).apply {
            // Example: density 2.0 gives offsetPx 64, so with centerY 500 the title's top margin
            // grows by 564 px, which puts it below the circle's centre.
            setMargins(
                leftMargin,
                topMargin + centerY + offsetPx,
                rightMargin,
                bottomMargin
            )
        }
        mTitleText.layoutParams = params
        mTitleText.invalidate()
    }
}
