/*
 * Builds a line chart of battery level readings from the last two days and shows today's date
 * above it. onCreateView resolves colors, inflates and binds the layout, then runs DailyDbTask's
 * body directly, which calls loadChartData. loadChartData queries BatteryDailyStatusDetails rows,
 * turns them into chart entries and styles the axes. The entries and dates lists are shared state:
 * loadChartData fills them, the x-axis formatter reads them, and onDestroyView drops them together
 * with the chart reference.
 */
package app.fun.batteryutility.fragement;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.util.DateFormatUtil;
import app.fun.batteryutility.util.formatter.TimeAxisFormatter;
import app.fun.batteryutility.util.textview.MediumTextView;
import app.fun.model.BatteryDailyStatusDetails;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows battery level over roughly the last two days as a line chart. DailyDbTask's body loads
 * it on the UI thread.
 */
public class DailyConsumptionFragment extends BaseFragment {


    /**
     * Prefix for the log tags and Crashlytics messages written by this fragment.
     */
    private String TAG;

    /**
     * Bound by ButterKnife in onCreateView, cleared there, and then set to today's date by
     * loadChartData.
     */
    @BindView(R.id.dcf_tv_date)
    MediumTextView tvDate;

    /**
     * Resolved in onCreateView before any chart styling, because loadChartData reads gridColor,
     * textColor, lightBlueColor and gridBackColor.
     */
    private int primaryDarkColor;
    private int primaryLightColor;
    private int textColor;
    private int lightBlueColor;
    private int gridBackColor, gridColor;

    /**
     * Bound by ButterKnife in onCreateView, and set to null both by unbind and explicitly in
     * onDestroyView.
     */
    @BindView(R.id.dcf_dailyBatteryGraph)
    LineChart dailyBatteryGraph;

    /**
     * Filled together in loadChartData, so the entry with x value i and dates.get(i) describe the
     * same reading; dates holds epoch milliseconds.
     */
    private ArrayList<Entry> entries;
    private List<Long> dates;
    /**
     * Application singleton, used here for its database helper.
     */
    private MyApplication app = MyApplication.getInstance();

    public DailyConsumptionFragment() {
        // Required empty public constructor
    }


    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which also nulls the bound
     * views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Colors are read through the application instance first; a NullPointerException there
        // falls through to the fragment's own context below.
        try {
            primaryDarkColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.primary_dark);
            primaryLightColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.primary_light);
            textColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);
            lightBlueColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.lightblue);
            gridBackColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.grid_back_color);
            gridColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.grid_color);

        } catch (NullPointerException e1) {
            // Context.getColor exists from API 23 on, so older devices use the deprecated
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                primaryDarkColor = getContext().getColor(R.color.primary_dark);
                primaryLightColor = getContext().getColor(R.color.primary_light);
                textColor = getContext().getColor(R.color.yourCategoryTitleColor);
                lightBlueColor = getContext().getColor(R.color.lightblue);
                gridBackColor = getContext().getColor(R.color.grid_back_color);
                gridColor = getContext().getColor(R.color.grid_color);
            } else {
                primaryDarkColor = getResources().getColor(R.color.primary_dark);
                primaryLightColor = getResources().getColor(R.color.primary_light);
                textColor = getResources().getColor(R.color.yourCategoryTitleColor);
                lightBlueColor = getResources().getColor(R.color.lightblue);
                gridBackColor = getResources().getColor(R.color.grid_back_color);
                gridColor = getResources().getColor(R.color.grid_color);
            }
        }

        // Stays null if inflation throws, and the method then returns no view.
        View view = null;
        try {

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_daily_consumption, container, false);
            unbinder = ButterKnife.bind(this, view);

            // Cleared first so that no stale text shows if the load fails before the date is set.
            tvDate.setText("");

            // the task body runs on the calling thread, as it updates views
            new DailyDbTask().doInBackground();

        } catch (Exception e6) {
            // Errors from inflation, binding or loading are reported rather than rethrown, so the
            // fragment still gets created.
            Crashlytics.logException(new Exception(TAG + "onCreateView() load error", e6));
        }


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when binding never happened, for example when inflation threw.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Nulling the chart lets the invalidate Runnable posted by loadChartData see that the view
        // is gone.
        dailyBatteryGraph = null;
        entries = null;
        dates = null;
    }


    /**
     * Runs in DailyDbTask's body. Entry x values are 0, 1, 2… in row order, and dates
     * holds the matching timestamps at the same index for TimeAxisFormatter.
     */
    private void loadChartData() {


        // The outer try covers chart styling, and the inner one covers the query and list
        // building.
        try {

            configHelper.getMaxBatteryAlertSetting(MyApplication.getInstance()).intValue();
            configHelper.getMaxTempAlertSetting(MyApplication.getInstance()).intValue();


            try {

                // Subtracting two days from the current time gives the lower bound. At 15:00 today
                // the bound is 15:00 two days earlier, not midnight, so the window is roughly 48
                // hours.
                Calendar cal = Calendar.getInstance(Locale.US);
                final Date today = cal.getTime();
                cal.add(Calendar.DAY_OF_YEAR, -2);

                final Date twoDayPrevious = cal.getTime();

                // runOnUiThread runs the Runnable at once when called on the UI thread, which is
                // the case when onCreateView drives this method; otherwise it is queued. The
                // format gives the day, the full month name and a four-digit year.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        tvDate.setText(DateFormatUtil.formatDate(today, "dd MMMM yyyy"));
                    }
                });

                // New lists on every load, so points from a previous load are not kept.
                entries = new ArrayList<>();
                dates = new ArrayList<Long>();


                QueryBuilder<BatteryDailyStatusDetails, Integer> queryBuilderBDS = app.getDatabaseHelper().getBatteryDailyStatusDetailsDao().queryBuilder();
                // Selects rows with trxDate at or after the bound and orders them by ascending id,
                // not by trxDate.
                queryBuilderBDS.where().ge("trxDate", twoDayPrevious);
                queryBuilderBDS.orderBy("id", true);
                List<BatteryDailyStatusDetails> clist = queryBuilderBDS.query();
                Log.e("CHART_BATTERY", "" + clist.size());

                // i counts only kept rows, so x values stay contiguous. For example, levels 80, 0
                // and 78 give entries (0,80) and (1,78) and two timestamps in dates.
                int i = 0;
                for (BatteryDailyStatusDetails bds : clist) {

                    // A level of 0 is left off the chart and does not use up an x index.
                    if (bds.getBatteryLevel() == 0) {
                        continue;
                    }
                    dates.add(bds.getTrxDate().getTime());
                    entries.add(new Entry(i++, bds.getBatteryLevel()));
                }

                // Reports how many points were kept after the zero levels were dropped.
                MyApplication.sendGoogleAnalyticsData("DailyChartRowCount", "Chart", "DailyChartRowCount", (dates != null) ? dates.size() : 0);

            } catch (Exception e11) {
                // A failed query leaves the lists partly filled, and the chart setup below still
                // runs with them.
                Log.e(TAG, "onCreateView() ", e11);
                Crashlytics.logException(new Exception(TAG + "onCreateView() load error", e11));
            }


            // With resolveRefs set to true, resource references are followed to the final value
            // before it is read as a float text size.
            TypedValue outValue = new TypedValue();
            getResources().getValue(R.dimen.chart_text_size_daily_x, outValue, true);

            XAxis xAxis = dailyBatteryGraph.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(outValue.getFloat());
            xAxis.setTextColor(Color.RED);
            xAxis.setDrawAxisLine(false);
            xAxis.setDrawGridLines(true);
            xAxis.setGridColor(gridColor);

            // This later call replaces the red set above, so the labels render white.
            xAxis.setTextColor(Color.WHITE);
            // Labels are centred between grid lines and tilted 45 degrees so that long time labels
            // don't overlap.
            xAxis.setCenterAxisLabels(true);
            xAxis.setLabelRotationAngle(-45);

            // The formatter receives the same list object, so it maps each x index back to that
            // reading's timestamp.
            xAxis.setValueFormatter(new TimeAxisFormatter(dates));


            TypedValue outValueY = new TypedValue();
            getResources().getValue(R.dimen.chart_text_size_daily_y, outValueY, true);

            YAxis leftAxis = dailyBatteryGraph.getAxisLeft();
            leftAxis.removeAllLimitLines();
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            leftAxis.setTextColor(ColorTemplate.getHoloBlue());
            leftAxis.setGranularityEnabled(true);
            // A fixed range from 0 to 100 keeps the scale constant instead of following the data's
            // own minimum and maximum.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setAxisMaximum(100f);
            // Replaces the holo blue set above.
            leftAxis.setTextColor(textColor);
            Log.e("TYPED_VALUE", "" + outValueY.getFloat());
            leftAxis.setTextSize(outValueY.getFloat());

            YAxis rightAxis = dailyBatteryGraph.getAxisRight();
            // Only the left axis is drawn.
            rightAxis.setEnabled(false);


            // The empty label matches the legend, which is disabled below.
            LineDataSet setComp1 = new LineDataSet(entries, "");
            setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
            setComp1.setColor(lightBlueColor);
            setComp1.setValueTextColor(ColorTemplate.getHoloBlue());
            setComp1.setLineWidth(1.8f);
            setComp1.setDrawCircles(false);
            setComp1.setDrawValues(false);

            setComp1.setFillAlpha(65);

            setComp1.setFillColor(ColorTemplate.getHoloBlue());
            setComp1.setHighLightColor(textColor);
            setComp1.setDrawCircleHole(true);


            setComp1.setColor(lightBlueColor);

            setComp1.setCircleColor(Color.WHITE);
            // This width of 1 replaces the 1.8 set above.
            setComp1.setLineWidth(1f);
            setComp1.setCircleRadius(1f);
            setComp1.setDrawCircleHole(true);
            setComp1.setValueTextSize(9f);

            setComp1.setDrawFilled(true);


            setComp1.setFormLineWidth(1f);
            setComp1.setFormSize(15f);

            // The fill drawable is only used from API 18 on; older devices get a solid black fill
            // instead.
            if (Utils.getSDKInt() >= 18) {
                setComp1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue));

            } else {
                setComp1.setFillColor(Color.BLACK);
            }

            LineData data = new LineData(setComp1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);


            // The chart only gets data once more than five points were collected
            if ((dates != null) && dates.size() > 5) {
                // With five or fewer points no data is set, so a new view stays empty.
                dailyBatteryGraph.setData(data);
            }


            // An empty description hides the default text in the chart corner.
            Description description = new Description();
            description.setText("");
            dailyBatteryGraph.setDescription(description);
            dailyBatteryGraph.setDrawGridBackground(true);
            dailyBatteryGraph.setGridBackgroundColor(gridBackColor);
            dailyBatteryGraph.getLegend().setEnabled(false);

            // getActivity() is null once the fragment is detached. The inner null check covers
            // onDestroyView having run before the Runnable executes.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (dailyBatteryGraph != null) {
                            dailyBatteryGraph.invalidate();
                        }
                    }
                });
            }


            try {
                // Animates both axes over 2000 ms each; the following invalidate requests a redraw
                // from the current thread.
                dailyBatteryGraph.animateXY(2000, 2000);

                dailyBatteryGraph.invalidate();

            } catch (Exception e4) {
                Crashlytics.logException(new Exception(TAG + "onCreateView() animate error", e4));
            }


        } catch (Exception e10) {
            Log.e(TAG, "onCreateView() ", e10);
            Crashlytics.logException(new Exception(TAG + "onCreateView() load error", e10));
        }

    }


    /**
     * Only doInBackground is used. Its result is always null, and no other AsyncTask callback is
     * overridden.
     */
    private class DailyDbTask extends AsyncTask<Void, Void, String> {

        private String taskTag = "DailyDBTaskExecute";

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The lock is this task object, and onCreateView creates a new task each time, so
                // separate loads never wait on each other.
                synchronized (this) {

                    Log.d(taskTag, "doInBackground() task started");
                    loadChartData();
                }
            } catch (Exception e) {
                // log the error
                Crashlytics.logException(new Exception(taskTag + " doInBackground() error", e));
            }
            return null;
        }

    }

}
