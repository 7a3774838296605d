/*
 * Shows a bar chart with five period selectors (7d, 1m, 3m, 6m, 1y), each with a text label and an
 * indicator view. onCreateView binds the views, shows only the first indicator, resolves the
 * selected and unselected colors and marks the 7d label selected. A tap on a selector row reaches
 * onViewClicked. It shows that row's indicator, hides the other four and recolors the labels so
 * only the tapped one uses the selected color.
 */
package app.fun.batteryutility.fragement;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;

public class BatteryConsumedAppsBarchartFragement extends Fragment {
    private String TAG = BatteryConsumedAppsBarchartFragement.class.getName();
    Unbinder binder;
    @BindView(R.id.bcabf_view0)
    View view0;
    @BindView(R.id.bcabf_view1)
    View view1;
    @BindView(R.id.bcabf_view2)
    View view2;
    @BindView(R.id.bcabf_view3)
    View view3;
    @BindView(R.id.bcabf_view4)
    View view4;
    @BindView(R.id.bcabf_tv_7d)
    BoldTextView tv7d;
    @BindView(R.id.bcabf_tv_1m)
    BoldTextView tv1m;
    @BindView(R.id.bcabf_tv_3m)
    BoldTextView tv3m;
    @BindView(R.id.bcabf_tv_6m)
    BoldTextView tv6m;
    @BindView(R.id.bcabf_tv_1y)
    BoldTextView tv1y;
    @BindView(R.id.bcabf_histCombinedBarBatteryLevelGraph)
    BarChart histCombinedBarBatteryLevelGraph;

    /**
     * Resolved once in onCreateView and reused by every onViewClicked call; both hold 0 until
     * then.
     */
    private int colorSelected = 0, colorUnselected = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_battery_consumed_apps_barchart, container, false);
        binder = ButterKnife.bind(this, v);

        // Starts on the 7d period: indicators 1 to 4 are GONE, so they take no layout space, and
        // only view0 is shown.
        hideViews(view1, view2, view3, view4);
        showViews(view0);

        // The MyApplication instance is tried first. If that throws NullPointerException, colors
        // come from the fragment instead: Context.getColor on API 23 and above, and
        // Resources.getColor below it.
        try {
            colorSelected = ContextCompat.getColor(MyApplication.getInstance(), R.color.icons);
            colorUnselected = ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);
        } catch (NullPointerException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                colorSelected = getContext().getColor(R.color.icons);
                colorUnselected = getContext().getColor(R.color.yourCategoryTitleColor);
            } else {
                colorSelected = getResources().getColor(R.color.icons);
                colorUnselected = getResources().getColor(R.color.yourCategoryTitleColor);
            }
        }
        // Matches the indicator state set above: 7d is selected and the other four are not.
        tv7d.setTextColor(colorSelected);
        tv1m.setTextColor(colorUnselected);
        tv3m.setTextColor(colorUnselected);
        tv6m.setTextColor(colorUnselected);
        tv1y.setTextColor(colorUnselected);

        return v;
    }

    /**
     * Sets each argument VISIBLE in turn; a call with no arguments does nothing.
     */
    private void showViews(View... view) {
        for (int i = 0; i < view.length; i++) {
            view[i].setVisibility(View.VISIBLE);
        }
    }

    private void hideViews(View... view) {
        for (int i = 0; i < view.length; i++) {
            view[i].setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * One handler serves all five rows, choosing its case by the clicked view's id; any other id
     * changes nothing. Each case hides the four other indicators, shows the tapped period's
     * indicator, then colors that label selected and the rest unselected. For example, tapping
     * bcabf_ll_3m leaves only view2 visible and only tv3m in colorSelected.
     */
    @OnClick({R.id.bcabf_ll_7d, R.id.bcabf_ll_1m, R.id.bcabf_ll_3m, R.id.bcabf_ll_6m, R.id.bcabf_ll_1y})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bcabf_ll_7d:
                hideViews(view1, view2, view3, view4);
                showViews(view0);
                tv7d.setTextColor(colorSelected);
                tv1m.setTextColor(colorUnselected);
                tv3m.setTextColor(colorUnselected);
                tv6m.setTextColor(colorUnselected);
                tv1y.setTextColor(colorUnselected);
                break;
            case R.id.bcabf_ll_1m:
                hideViews(view0, view2, view3, view4);
                showViews(view1);
                tv7d.setTextColor(colorUnselected);
                tv1m.setTextColor(colorSelected);
                tv3m.setTextColor(colorUnselected);
                tv6m.setTextColor(colorUnselected);
                tv1y.setTextColor(colorUnselected);
                break;
            case R.id.bcabf_ll_3m:
                hideViews(view0, view1, view3, view4);
                showViews(view2);
                tv7d.setTextColor(colorUnselected);
                tv1m.setTextColor(colorUnselected);
                tv3m.setTextColor(colorSelected);
                tv6m.setTextColor(colorUnselected);
                tv1y.setTextColor(colorUnselected);
                break;
            case R.id.bcabf_ll_6m:
                // The hide order differs from the other cases; visibility is set per view, so only
                // which four are hidden matters.
                hideViews(view0, view2, view1, view4);
                showViews(view3);
                tv7d.setTextColor(colorUnselected);
                tv1m.setTextColor(colorUnselected);
                tv3m.setTextColor(colorUnselected);
                tv6m.setTextColor(colorSelected);
                tv1y.setTextColor(colorUnselected);
                break;
            case R.id.bcabf_ll_1y:
                hideViews(view0, view2, view3, view1);
                showViews(view4);
                tv7d.setTextColor(colorUnselected);
                tv1m.setTextColor(colorUnselected);
                tv3m.setTextColor(colorUnselected);
                tv6m.setTextColor(colorUnselected);
                tv1y.setTextColor(colorSelected);
                break;
        }
    }
}
