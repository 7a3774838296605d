/*
 * Pages three fixed string resources in a ViewPager, each built in code as centered white bold
 * text inside a RelativeLayout. instantiateItem creates a page, adds it to the container and
 * returns the layout itself as the page key. isViewFromObject then matches pages by identity, and
 * destroyItem removes that same view. Each page creation also reports a computed index to an
 * optional OnPositionChangeListener.
 */
package app.fun.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;

public class NotesPagerAdapter extends PagerAdapter {

    /**
     * Array order sets page order, and its length of 3 is the page count.
     */
    private int[] pageTexts = new int[]{R.string.notes1, R.string.notes2, R.string.notes3};
    private Context mContext;
    private OnPositionChangeListener listener;

    public NotesPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return (null != pageTexts ? pageTexts.length : 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout layout = new RelativeLayout(mContext);

        BoldTextView textView = new BoldTextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        // getDimension gives pixels, and dividing by density turns that into a dp number, which
        // setTextSize(float) then reads as sp. For example, 24dp at density 2 gives 48px, then 24,
        // then 24sp.
        textView.setTextSize(mContext.getResources().getDimension(R.dimen.notes_text_size) / mContext.getResources()
                .getDisplayMetrics().density);

        int index;

        // Position 0 maps to the last index, 2. Other positions map to position minus 1, so
        // positions 1 and 2 give 0 and 1, and position 4 (length+1) would give 0.
        if (position == 0)
            index = pageTexts.length - 1;
        else if (position == pageTexts.length + 1)
            index = 0;
        else
            index = position - 1;

        textView.setText("" + mContext.getString(pageTexts[position]));
        Log.e("POSITION-->", position + " : " + index);
        Log.e("POSITION-->", "" + textView.getText().toString());

        // Runs each time a page is built, including the neighbouring pages ViewPager builds before
        // they are shown.
        if (listener != null)
            listener.onPositionChanged(index);

        layout.addView(textView);

        container.addView(layout);

        return layout;
    }

    /**
     * Receives the index computed in instantiateItem, not the raw pager position.
     */
    public interface OnPositionChangeListener {
        void onPositionChanged(int position);
    }

}
