package unnamed;

import com.lorlanix.stm.mvd.databinding.MapFragmentBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.lorlanix.stm.mvd.R;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * On each animation start, swaps the floating menu icon and plays the animator forward or in
 * reverse, depending on floatingMenu.isOpened().
 */
public final class MenuIconAnimatorListener extends AnimatorListenerAdapter {
    public MenuIconAnimatorListener(MapBaseFragment fragment, FragmentActivity context, ValueAnimator animator) {
        this.fragment = fragment;
        this.context = context;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The fragment binding must still exist when the animation starts; checkNotNull throws
        // otherwise.
        MapFragmentBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        // When the menu is open, the icon becomes the menu glyph and the animator reverses. Otherwise it
        // becomes the clear glyph and plays forward.
        if (binding.floatingMenu.isOpened()) {
            binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.floatingMenu.getMenuIconView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_menu_24dp));
            this.animator.reverse();
        } else {
            binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.floatingMenu.getMenuIconView().setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_clear_white_24dp));
            this.animator.start();
        }

    }

    public final MapBaseFragment fragment;
    public final FragmentActivity context;
    public final ValueAnimator animator;
}
