package unnamed

import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * The results panel's slide listener: the result lists follow the panel's height, the header
 * takes the translucent colour while the panel is dragged, and the map keeps the panel's height
 * as its bottom padding once the panel rests.
 */
class PanelSlideCallback(private val fragment: MapBaseFragment, private val draggingColor: Int) :
    SlidingUpPanelLayout.PanelSlideListener {
    private var offset = 0f

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        offset = slideOffset
        MapBaseFragment.updatePanelHeight(fragment, slideOffset)
    }

    override fun onPanelStateChanged(
        panel: View,
        previousState: SlidingUpPanelLayout.PanelState,
        newState: SlidingUpPanelLayout.PanelState
    ) {
        val binding = fragment.binding ?: return
        val header = binding.slidingLayoutHeader.third
        if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            header.setBackgroundColor(draggingColor)
            return
        }
        header.setBackgroundColor(0)
        val layout = binding.slidingLayout
        val visible = if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) 0
        else ((layout.height - layout.panelHeight) * offset).toInt() + layout.panelHeight
        fragment.onPanelSlide(0, visible)
    }
}
