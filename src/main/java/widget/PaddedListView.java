/*
 * A ListView that, when inflated, reads two padding dimensions from the RecycleListView styleable
 * with -1 as their default, then recycles the TypedArray.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import coui.support.appcompat.R;

public class PaddedListView extends ListView {

    public PaddedListView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.RecycleListView);
        array.getDimensionPixelOffset(R.styleable.RecycleListView_paddingBottomNoButtons, -1);
        array.getDimensionPixelOffset(R.styleable.RecycleListView_paddingTopNoTitle, -1);
        array.recycle();
    }
}
