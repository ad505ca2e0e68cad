package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * SortComparator's mode 0, which nothing constructs; NamedItem and ItemSorter are in no file.
 */
final class SortComparator {
	public final Object payload;

	SortComparator(Object payload) {
		this.payload = payload;
	}

	public final int compare(Object obj1, Object obj2) {
		switch (0) {
			case 0: default: {  // Por longitud del nombre y luego con el comparador del dueño
				NamedItem first = (NamedItem) obj1;
				NamedItem second = (NamedItem) obj2;
				ItemSorter owner = (ItemSorter) payload;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                int lengthDiff = first.name.length() - second.name.length();
				return lengthDiff == 0
						? owner.comparator.compare(first, second)
						: lengthDiff;
			}

		}
	}
}
