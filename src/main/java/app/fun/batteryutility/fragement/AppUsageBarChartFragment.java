/*
 * Period selector for a bar chart with five tappable rows, read from their labels as 7 days, 1
 * month, 3 months, 6 months and 1 year. Each row is paired with an indicator view and a label.
 * Exactly one indicator is visible, and only its label has the selected colour. onCreateView binds
 * the views, resolves the two colours and selects the first row. onViewClicked then moves the
 * selection using the same colours.
 */
package app.fun.batteryutility.fragement;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

public class AppUsageBarChartFragment extends Fragment {

    @BindView(R.id.aubcf_histCombinedBarBatteryLevelGraph)
    BarChart histCombinedBarBatteryLevelGraph;
    /**
     * view0 to view4 are the indicators paired in order with tv7d, tv1m, tv3m, tv6m and tv1y; only
     * the selected one is VISIBLE, the rest are GONE.
     */
    @BindView(R.id.aubcf_view0)
    View view0;
    @BindView(R.id.aubcf_tv_7d)
    BoldTextView tv7d;
    @BindView(R.id.aubcf_view1)
    View view1;
    @BindView(R.id.aubcf_tv_1m)
    BoldTextView tv1m;
    @BindView(R.id.aubcf_view2)
    View view2;
    @BindView(R.id.aubcf_tv_3m)
    BoldTextView tv3m;
    @BindView(R.id.aubcf_view3)
    View view3;
    @BindView(R.id.aubcf_tv_6m)
    BoldTextView tv6m;
    @BindView(R.id.aubcf_view4)
    View view4;
    @BindView(R.id.aubcf_tv_1y)
    BoldTextView tv1y;
    Unbinder unbinder;
    private String TAG = AppUsageBarChartFragment.class.getName();
    /**
     * Resolved in onCreateView; until then both are 0, which is the colour int for fully
     * transparent.
     */
    private int selectedColor = 0, unselectedColor = 0;

    public AppUsageBarChartFragment() {
        // constructeur vide obligatoire
    }

    /**
     * Varargs helpers, so one call can switch any number of indicators at once.
     */
    private void showViews(View... vs) {
        for (View v : vs)
            v.setVisibility(View.VISIBLE);
    }

    private void hideViews(View... vs) {
        for (View v : vs)
            v.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_usage_bar_chart, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The initial state picks the first row, the same result as tapping the 7-day row.
        hideViews(view1, view2, view3, view4);
        showViews(view0);

        // Colours are resolved first through the application instance. If that throws a
        // NullPointerException, the fragment's own context is used: Context.getColor on API 23 and
        // later, Resources.getColor before that.
        try {
            selectedColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.icons);
            unselectedColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);
        } catch (NullPointerException ex) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                selectedColor = getContext().getColor(R.color.icons);
                unselectedColor = getContext().getColor(R.color.yourCategoryTitleColor);
            } else {
                selectedColor = getResources().getColor(R.color.icons);
                unselectedColor = getResources().getColor(R.color.yourCategoryTitleColor);
            }
        }

        tv7d.setTextColor(selectedColor);
        tv1m.setTextColor(unselectedColor);
        tv3m.setTextColor(unselectedColor);
        tv6m.setTextColor(unselectedColor);
        tv1y.setTextColor(unselectedColor);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.aubcf_ll_7d, R.id.aubcf_ll_1m, R.id.aubcf_ll_3m, R.id.aubcf_ll_6m, R.id.aubcf_ll_1y})
    public void onViewClicked(View view) {
        // Each case hides the other four indicators, shows its own, gives its label selectedColor
        // and the other four unselectedColor. For example, tapping the 3-month row shows view2 and
        // highlights tv3m. The order in which views are hidden does not matter, because all four
        // end up GONE.
        switch (view.getId()) {
            case R.id.aubcf_ll_7d:
                hideViews(view1, view2, view3, view4);
                showViews(view0);

                tv7d.setTextColor(selectedColor);
                tv1m.setTextColor(unselectedColor);
                tv3m.setTextColor(unselectedColor);
                tv6m.setTextColor(unselectedColor);
                tv1y.setTextColor(unselectedColor);
                break;
            case R.id.aubcf_ll_1m:
                hideViews(view0, view2, view3, view4);
                showViews(view1);

                tv7d.setTextColor(unselectedColor);
                tv1m.setTextColor(selectedColor);
                tv3m.setTextColor(unselectedColor);
                tv6m.setTextColor(unselectedColor);
                tv1y.setTextColor(unselectedColor);
                break;
            case R.id.aubcf_ll_3m:
                hideViews(view0, view1, view3, view4);
                showViews(view2);

                tv7d.setTextColor(unselectedColor);
                tv1m.setTextColor(unselectedColor);
                tv3m.setTextColor(selectedColor);
                tv6m.setTextColor(unselectedColor);
                tv1y.setTextColor(unselectedColor);
                break;
            case R.id.aubcf_ll_6m:
                hideViews(view0, view2, view1, view4);
                showViews(view3);

                tv7d.setTextColor(unselectedColor);
                tv1m.setTextColor(unselectedColor);
                tv3m.setTextColor(unselectedColor);
                tv6m.setTextColor(selectedColor);
                tv1y.setTextColor(unselectedColor);
                break;
            case R.id.aubcf_ll_1y:
                hideViews(view0, view2, view3, view1);
                showViews(view4);

                tv7d.setTextColor(unselectedColor);
                tv1m.setTextColor(unselectedColor);
                tv3m.setTextColor(unselectedColor);
                tv6m.setTextColor(unselectedColor);
                tv1y.setTextColor(selectedColor);
                break;
        }
    }
}
