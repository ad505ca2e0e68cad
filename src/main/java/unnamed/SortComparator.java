package unnamed;

import com.lorlanix.stm.common.models.BusPathInfo;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SortComparator implements Comparator {

	public final int sortMode;

	public final Object payload;

	public SortComparator(int sortMode, Object payload) {
		this.sortMode = sortMode;
		this.payload = payload;
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		// Mode 0 puts shorter names first and breaks ties with the owner's comparator. Any other
		// mode treats payload as the filter string and orders by the filter's position in
		// toString(). Both modes subtract values instead of calling a comparator.
		// Mode 0 has no caller and its types are in no file: it waits in src/excluded.
		switch (sortMode) {
			default: {  // Comparador para BusPathInfo con filtro en texto
				BusPathInfo info1 = (BusPathInfo) obj1;
				BusPathInfo info2 = (BusPathInfo) obj2;
				String filter = (String) payload;

                Intrinsics.checkNotNullParameter(filter, "$filterString");
                int result = StringsKt.indexOf(info1.toString(), filter, 0, true)
						- StringsKt.indexOf(info2.toString(), filter, 0, true);
				return result;
			}
		}
	}
}
