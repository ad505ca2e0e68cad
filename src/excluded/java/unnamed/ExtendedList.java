/*
 * A List that is also an Xx, adding no members of its own.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List, Xx
{
}
