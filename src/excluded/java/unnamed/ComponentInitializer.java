/*
 * Contract pairing a list of dependencies with a create method that takes a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer {
    List getDependencies();

    Object create(Context context);
}
