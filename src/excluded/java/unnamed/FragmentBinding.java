/*
 * Passes a Fragment and a string unchanged to FragmentIssue.
 */
package unnamed;

public final class FragmentBinding
        extends FragmentIssue {
    public FragmentBinding(androidx.fragment.app.Fragment fragment, String str) {
        super(fragment, str);
    }
}
