package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import com.lorlanix.stm.common.models.BusPathInfo;

import java.util.ArrayList;

/** The paths matching a search and the diff from the ones shown (BusPathCallback 0 to 1). */
public final class FilterResult {
    public final ArrayList<BusPathInfo> items;
    public final DiffUtil.DiffResult diffResult;

    public FilterResult(ArrayList<BusPathInfo> items, DiffUtil.DiffResult diffResult) {
        this.items = items;
        this.diffResult = diffResult;
    }
}
