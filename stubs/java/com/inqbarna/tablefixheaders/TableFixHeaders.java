// Stand-in for the tablefixheaders library's TableFixHeaders (not served): a table that scrolls
// both ways under a fixed header row and header column, built from its adapter's getView,
// getRowCount, getColumnCount, getWidth and getHeight. Only the cells in view are laid out, and
// their views are handed back to the adapter as convertView.
package com.inqbarna.tablefixheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.inqbarna.tablefixheaders.adapters.TableAdapter;
import java.util.ArrayDeque;

public class TableFixHeaders extends ViewGroup {
    /**
     * Pools are keyed by any type number here and getViewTypeCount is never read, while the
     * library sizes its recycler from getViewTypeCount.
     */
    private final SparseArray<ArrayDeque<View>> recycled = new SparseArray<>();
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private TableAdapter adapter;
    private int[] widths = new int[1];
    private int[] heights = new int[1];
    private final int touchSlop;
    private int offsetX, offsetY;
    private float downX, downY;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                scrollBy(Math.round(dx), Math.round(dy));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scroller.fling(offsetX, offsetY, -Math.round(vx), -Math.round(vy), 0, maxX(), 0, maxY());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public TableAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        removeAllViews();
        recycled.clear();
        offsetX = 0;
        offsetY = 0;
        requestLayout();
    }

    @Override
    public void scrollTo(int x, int y) {
        offsetX = Math.max(0, Math.min(x, maxX()));
        offsetY = Math.max(0, Math.min(y, maxY()));
        requestLayout();
    }

    @Override
    public void scrollBy(int dx, int dy) {
        scrollTo(offsetX + dx, offsetY + dy);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /** A drag past the touch slop is taken from the cells, so that the table scrolls. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            gestures.onTouchEvent(event);
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        readSizes();
        setMeasuredDimension(resolveSize(sum(widths, widths.length), widthSpec), resolveSize(sum(heights, heights.length), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            int type = (Integer) child.getTag(R_TYPE);
            if (type != TableAdapter.IGNORE_ITEM_VIEW_TYPE) {
                queue(type).add(child);
            }
        }
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        readSizes();
        offsetX = Math.max(0, Math.min(offsetX, maxX()));
        offsetY = Math.max(0, Math.min(offsetY, maxY()));
        int width = r - l, height = b - t;
        int firstRow = first(heights, offsetY), firstColumn = first(widths, offsetX);
        // Body first, then the headers over it, then the corner over all.
        for (int row = firstRow; row < heights.length - 1 && top(row) < height; row++) {
            for (int column = firstColumn; column < widths.length - 1 && left(column) < width; column++) {
                place(row, column);
            }
        }
        for (int column = firstColumn; column < widths.length - 1 && left(column) < width; column++) {
            place(-1, column);
        }
        for (int row = firstRow; row < heights.length - 1 && top(row) < height; row++) {
            place(row, -1);
        }
        place(-1, -1);
    }

    private static final int R_TYPE = 0x7f7f0001;

    private void place(int row, int column) {
        int type = adapter.getItemViewType(row, column);
        ArrayDeque<View> pool = type == TableAdapter.IGNORE_ITEM_VIEW_TYPE ? null : queue(type);
        View view = adapter.getView(row, column, pool == null ? null : pool.poll(), this);
        view.setTag(R_TYPE, type);
        addViewInLayout(view, -1, generateDefaultLayoutParams(), true);
        int x = column == -1 ? 0 : left(column), y = row == -1 ? 0 : top(row);
        int w = widths[column + 1], h = heights[row + 1];
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        view.layout(x, y, x + w, y + h);
    }

    private ArrayDeque<View> queue(int type) {
        ArrayDeque<View> pool = recycled.get(type);
        if (pool == null) {
            pool = new ArrayDeque<>();
            recycled.put(type, pool);
        }
        return pool;
    }

    private void readSizes() {
        int columns = adapter == null ? 0 : adapter.getColumnCount(), rows = adapter == null ? 0 : adapter.getRowCount();
        widths = new int[columns + 1];
        heights = new int[rows + 1];
        for (int i = 0; i <= columns && adapter != null; i++) {
            widths[i] = adapter.getWidth(i - 1);
        }
        for (int i = 0; i <= rows && adapter != null; i++) {
            heights[i] = adapter.getHeight(i - 1);
        }
    }

    private int left(int column) {
        return sum(widths, column + 1) - offsetX;
    }

    private int top(int row) {
        return sum(heights, row + 1) - offsetY;
    }

    /** The first body cell (0-based) still in view when scrolled by offset. */
    private static int first(int[] sizes, int offset) {
        int index = 1, end = sizes[0];
        while (index < sizes.length - 1 && end + sizes[index] - offset <= sizes[0]) {
            end += sizes[index++];
        }
        return index - 1;
    }

    private static int sum(int[] sizes, int count) {
        int total = 0;
        for (int i = 0; i < count; i++) {
            total += sizes[i];
        }
        return total;
    }

    private int maxX() {
        return Math.max(0, sum(widths, widths.length) - getWidth());
    }

    private int maxY() {
        return Math.max(0, sum(heights, heights.length) - getHeight());
    }
}
