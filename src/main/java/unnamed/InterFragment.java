/*
 * Fragment holding a map and a company chip list, driven by an InterViewModel taken lazily from
 * the fragment's view model store. onCreateView inflates and binds the layout. onViewCreated then
 * asks for the map asynchronously, launches a coroutine that observes state, attaches the chip
 * adapter, and registers the view model as a lifecycle observer before starting it. Chip taps
 * arrive at onClickListener and loading changes at setLoading; both dereference the binding
 * through checkNotNull and throw NullPointerException once it has been cleared.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.lorlanix.stm.inter.InterViewModel;
import com.lorlanix.stm.mvd.databinding.FragmentInterBinding;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Shows a map with a row of company chips. The binding exists only between onCreateView and
 * onDestroyView, * which sets it back to null.
 */
public final class InterFragment extends androidx.fragment.app.Fragment {
    public final MarkerCollection itemStore;
    public final Lazy viewModel;
    /**
     * onClickListener sets this to true after a chip tap.
     */
    public boolean mapReady;
    public FragmentInterBinding binding;
    public GoogleMap googleMap;
    /**
     * Built with the fragment instance, so every map request from onViewCreated reuses this same
     * callback object.
     */
    public final MapReadyCallback mapCallback = new MapReadyCallback(this);

    public InterFragment() {
        // ViewModelLazy resolves the view model from this fragment's store and default factory on
        // the first getValue(), and later calls get that same instance back.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InterViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory);
        this.itemStore = new MarkerCollection(0);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View viewInflate = layoutInflater.inflate(com.lorlanix.stm.mvd.R.layout.fragment_inter, viewGroup, false);
        // i always holds the id being looked up, so when a lookup returns null the exception at
        // the end of the chain names that view's resource.
        int i = com.lorlanix.stm.mvd.R.id.chip_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, com.lorlanix.stm.mvd.R.id.chip_recycler_view);
        if (recyclerView != null) {
            i = com.lorlanix.stm.mvd.R.id.loadingView;
            MaterialProgressBar materialProgressBar = (MaterialProgressBar) ViewBindings.findChildViewById(viewInflate, com.lorlanix.stm.mvd.R.id.loadingView);
            if (materialProgressBar != null) {
                i = com.lorlanix.stm.mvd.R.id.loadingViewPlaceholder;
                View placeholderView = ViewBindings.findChildViewById(viewInflate, com.lorlanix.stm.mvd.R.id.loadingViewPlaceholder);
                if (placeholderView != null) {
                    i = com.lorlanix.stm.mvd.R.id.map;
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(viewInflate, com.lorlanix.stm.mvd.R.id.map);
                    if (fragmentContainerView != null) {
                        i = com.lorlanix.stm.mvd.R.id.resultMessage;
                        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, com.lorlanix.stm.mvd.R.id.resultMessage);
                        if (textView != null) {
                            i = com.lorlanix.stm.mvd.R.id.shimmerViewContainer;
                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(viewInflate, com.lorlanix.stm.mvd.R.id.shimmerViewContainer);
                            if (shimmerFrameLayout != null) {
                                // The root is cast to CoordinatorLayout, so the layout's root
                                // element must be one.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) viewInflate;
                                this.binding = new FragmentInterBinding(coordinatorLayout, recyclerView, materialProgressBar, placeholderView, fragmentContainerView, textView, shimmerFrameLayout);
                                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                                return coordinatorLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(i);
        // A missing child stops creation, for example with "Missing required view with ID: "
        // followed by the resource name of resultMessage when that TextView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Clearing the binding before super drops this fragment's reference to the old view tree
        // while the fragment itself lives on.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The map is a child fragment in the map container; if none is found, no map callback is
        // requested.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(com.lorlanix.stm.mvd.R.id.map);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(this.mapCallback);
        }
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Launched in the view lifecycle owner's scope, so the coroutine is cancelled when the
        // view is destroyed, not when the fragment is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveStateTask(this, null));
        FragmentInterBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        Lazy viewModel = this.viewModel;
        InterFragment interFragment = this;
        binding.chipRecyclerView.setAdapter(new ItemAdapter(((InterViewModel) viewModel.getValue()).companies, interFragment));
        // The view model polls while the view is resumed.
        lifecycleOwner.getLifecycle().addObserver((InterViewModel) viewModel.getValue());
        // The view model is started last, after the observer and the adapter are in place, and
        // receives the application context rather than the fragment's own context.
        ViewModelStarter.start((InterViewModel) viewModel.getValue(), requireContext().getApplicationContext());
    }

    /**
     * A company chip was tapped: its company is checked or unchecked, the camera fits the next
     * positions, and the buses are asked for at once.
     */
    public final void onClickListener(CompanyEntry company) {
        company.selected = !company.selected;
        FragmentInterBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // notifyDataSetChanged redraws every chip, because the toggle reports no position to the
        // adapter.
        binding.chipRecyclerView.getAdapter().notifyDataSetChanged();
        this.mapReady = true;
        ViewModelStarter.refreshNow((InterViewModel) this.viewModel.getValue(), requireContext().getApplicationContext());
    }

    /**
     * visibility is a View visibility constant that ends up on loadingView. A value of 0
     * (View.VISIBLE) swaps the placeholder for a running shimmer and clears the result message.
     * Any other value stops and hides the shimmer and shows the placeholder.
     */
    public final void setLoading(int visibility) {
        if (visibility == 0) {
            FragmentInterBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.loadingViewPlaceholder.setVisibility(View.GONE);
            FragmentInterBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.shimmerViewContainer.setVisibility(View.VISIBLE);
            FragmentInterBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            binding3.shimmerViewContainer.startShimmer();
            FragmentInterBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            // The result text is cleared only when loading begins; the other branch leaves it as
            // it is.
            binding4.resultMessage.setText((CharSequence) null);
        } else {
            FragmentInterBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            binding5.loadingViewPlaceholder.setVisibility(View.VISIBLE);
            FragmentInterBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            binding6.shimmerViewContainer.stopShimmer();
            FragmentInterBinding binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            binding7.shimmerViewContainer.setVisibility(View.GONE);
        }
        FragmentInterBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        // loadingView takes the given value in both branches; for example View.GONE (8) hides the
        // progress bar while the placeholder is shown.
        binding8.loadingView.setVisibility(visibility);
    }
}
