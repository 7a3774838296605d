/*
 * View pager that sizes its height to its tallest child instead of filling the parent. During each
 * measure pass, every child is measured with an unconstrained height. The pager then measures
 * itself at exactly the running maximum. The specs it used are kept so that remeasure() can repeat
 * the pass later.
 */
package app.fun.batteryutility.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Largest child height seen so far; it only ever grows, so the pager never shrinks after a
     * child gets shorter.
     */
    public int height = 0;
    public int widthMeasureSpec = 0;
    public int heightMeasureSpec = 0;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Repeats the last stored specs. Before the first onMeasure both are 0.
     */
    public void remeasure() {
        measure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the tallest child measured so far
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height rather than one
            // clipped by the parent.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        // EXACTLY pins the pager to the maximum height, for example 480 px when the children
        // measure 300 and 480.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        Log.e("VIEW_PAGER_HEIGHT", widthMeasureSpec + " :: " + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


}
