// Stand-in for the leanback library's HorizontalGridView (android.support.v17.leanback 28.0.0, not served):
// a RecyclerView that the layouts name; the callers set its layout manager themselves.
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalGridView extends RecyclerView {
    public HorizontalGridView(Context context) {
        super(context);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
