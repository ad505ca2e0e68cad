/*
 * Fragment exception that keeps the container view and builds its message from kindEntl. A
 * kindEntl of 1 reports adding a fragment to a container that is not a FragmentContainerView; any
 * other value reports using the <fragment> tag to add it.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerException extends FragmentException {
    public final ViewGroup container;

    public FragmentContainerException(Fragment fragment, ViewGroup viewGroup, int kindEntl) {
        super(fragment, message(kindEntl, fragment, viewGroup));
        this.container = viewGroup;
    }

    private static String message(int kindEntl, Fragment fragment, ViewGroup viewGroup) {
        switch (kindEntl) {
            case 1:
                // Only this branch checks the fragment for null before building the message.
                NullChecks.checkNotNullParameter(fragment, "fragment");
                return "Attempting to add fragment " + fragment + " to container " + viewGroup + " which is not a FragmentContainerView";
            default:
                return "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + viewGroup;
        }
    }
}
