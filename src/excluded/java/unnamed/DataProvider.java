/*
 * Abstract source of tree data: subclasses supply the root node, and item lookup returns an empty
 * collection for any node unless overridden.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

public abstract class DataProvider {
    public abstract TreeNode getRootKey();

    public Collection getItems(TreeNode node) {
        return Collections.emptyList();
    }
}
