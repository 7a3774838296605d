/*
 * Shows a line chart of battery temperature history for a selectable period, along with a period
 * label and a note giving the average temperature. onCreateView resolves colors, inflates and
 * binds the layout, marks the one-month option as selected and loads a 30-day history. Each
 * period-row click repeats that selection styling and reloads with a negative day offset (-30,
 * -90, -180, -365); -1 is handled as a single-day view. Loading goes from loadHistory into
 * HistoryTask.loadDailyData, which calls populateChart directly on the calling thread.
 * populateChart rebuilds chartEntries and chartDates as parallel lists, configures axes, limit
 * lines and legend, and writes the label and note views, so it needs the bound views to still be
 * set.
 */
package app.fun.batteryutility.fragement;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.formatter.DateAxisFormatter;
import app.fun.batteryutility.util.formatter.TimeAxisFormatter;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.batteryutility.util.textview.RegularTextView;
import app.fun.model.BatteryChargeDetails;
import app.fun.model.BatteryDailyStatusDetails;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TemperatureFragment extends BaseFragment {


    /**
     * Prefixes the messages sent to Log and Crashlytics; it is concatenated with no separator.
     */
    private String TAG = TemperatureFragment.class.getName();
    private MyApplication application = MyApplication.getInstance();
    /**
     * Points of the plotted line: point i has x = i, and chartDates.get(i) holds its timestamp in
     * milliseconds, so the axis formatters can turn an x index back into a time or date.
     * populateChart replaces both lists on each call, and onDestroyView sets them to null.
     */
    private ArrayList<Entry> chartEntries = new ArrayList<>();
    private List<Long> chartDates = new ArrayList<>();
    /**
     * Colors resolved in onCreateView, zero until then; iconColor marks the selected period's text
     * and titleColor the other three.
     */
    private int primaryDarkColor = 0;
    private int primaryLightColor = 0;
    private int textColor = 0;
    private int lightBlueColor = 0;
    private int gridBackColor = 0;
    private int gridColor = 0;
    private int iconColor = 0;
    private int titleColor = 0;
    /**
     * Unbinder from the first ButterKnife.bind in onCreateView; rootUnbinder holds the one from
     * the second bind, and onDestroyView releases both.
     */
    Unbinder unbinder;
    @BindView(R.id.tf_dailyBatteryGraph)
    LineChart dailyBatteryGraph;
    @BindView(R.id.tcf_tv_1m)
    BoldTextView tcfTv1m;
    /**
     * view1 to view4 are the indicators under the 1m, 3m, 6m and 1y options; every selection path
     * shows one and hides the other three.
     */
    @BindView(R.id.tcf_view1)
    View view1;
    @BindView(R.id.tcf_tv_3m)
    BoldTextView tcfTv3m;
    @BindView(R.id.tcf_view2)
    View view2;
    @BindView(R.id.tcf_tv_6m)
    BoldTextView tcfTv6m;
    @BindView(R.id.tcf_view3)
    View view3;
    @BindView(R.id.tcf_tv_1y)
    BoldTextView tcfTv1y;
    @BindView(R.id.tcf_view4)
    View view4;
    @BindView(R.id.tcf_textViewHistChartLabel)
    BoldTextView tcfTextViewHistChartLabel;
    Unbinder rootUnbinder;
    @BindView(R.id.tcf_note_section2)
    RegularTextView tcfTextViewNoteSection2;

    public TemperatureFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Colors are read through the application instance first; if that throws
        // NullPointerException they are read through this fragment, with Context.getColor on API
        // 23 and later and Resources.getColor below it.
        try {
            primaryDarkColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.primary_dark);
            primaryLightColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.primary_light);
            textColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);
            lightBlueColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.lightblue);
            gridBackColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.grid_back_color);
            gridColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.grid_color);
            iconColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.icons);
            titleColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);
        } catch (NullPointerException ne) {
            // application instance unavailable: read the colors through the fragment instead
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                primaryDarkColor = this.getContext().getColor(R.color.primary_dark);
                primaryLightColor = this.getContext().getColor(R.color.primary_light);
                textColor = this.getContext().getColor(R.color.yourCategoryTitleColor);
                lightBlueColor = this.getContext().getColor(R.color.lightblue);
                gridBackColor = this.getContext().getColor(R.color.grid_back_color);
                gridColor = this.getContext().getColor(R.color.grid_color);
                iconColor = this.getContext().getColor(R.color.icons);
                titleColor = this.getContext().getColor(R.color.yourCategoryTitleColor);
            } else {
                primaryDarkColor = this.getResources().getColor(R.color.primary_dark);
                primaryLightColor = this.getResources().getColor(R.color.primary_light);
                textColor = this.getResources().getColor(R.color.yourCategoryTitleColor);
                lightBlueColor = this.getResources().getColor(R.color.lightblue);
                gridBackColor = this.getResources().getColor(R.color.grid_back_color);
                gridColor = this.getResources().getColor(R.color.grid_color);
                iconColor = this.getResources().getColor(R.color.icons);
                titleColor = this.getResources().getColor(R.color.yourCategoryTitleColor);
            }
        }

        View rootView = null;

        // Inflation, binding, the default one-month selection and the first 30-day load share one
        // try, so a failure in any of them is logged and whatever view was built is still
        // returned.
        try {
            rootView = inflater.inflate(R.layout.fragment_temprature, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            hideViews(view2, view3, view4);
            showViews(view1);
            tcfTv1m.setTextColor(iconColor);
            tcfTv3m.setTextColor(titleColor);
            tcfTv6m.setTextColor(titleColor);
            tcfTv1y.setTextColor(titleColor);
            loadHistory(-30);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception(TAG + "onCreateView() load error", ex));
        }
        // Binds the same view a second time, keeping that binding's unbinder in rootUnbinder.
        rootUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Sets each given view VISIBLE; hideViews below sets them GONE so hidden indicators take no
     * layout space.
     */
    private void showViews(View... views) {
        for (final View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideViews(View... views) {
        for (final View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a HistoryTask and calls loadDailyData on it directly instead of executing it, so
     * populateChart runs synchronously on the caller's thread. days is a negative offset from
     * today, e.g. -90 for three months.
     */
    private void loadHistory(int days) {
        try {
            HistoryTask task = new HistoryTask();
            task.loadDailyData(days);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception(TAG + "asyncHistDataPopulate() error", ex));
        }
    }

    /**
     * Releases both bindings, then drops the chart and the data lists; the invalidate posted by
     * populateChart checks dailyBatteryGraph for null because it may run after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rootUnbinder.unbind();
        dailyBatteryGraph = null;
        chartEntries = null;
        chartDates = null;
    }

    /**
     * Rebuilds and redraws the chart for a period given as a negative day count. The period label
     * is set only for -1, -30, -90, -180 and -365; any other value leaves the previous label in
     * place.
     */
    private void populateChart(int days) {
        try {

            int fullValue = configHelper.getMaxBatteryAlertSetting(MyApplication.getInstance());
            int fullMaxValue = configHelper.getMaxTempAlertSetting(MyApplication.getInstance());
            // Drives the converted values, the legend text, the y-axis maximum (150 when true, 60
            // otherwise, with 0 as minimum) and which pair of limit lines is drawn.
            boolean isFareignheit = configHelper.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isTemperatureUnitFahrenheitEnable");

            String tempLabel = isFareignheit ? MyApplication.getInstance().getString(R.string.temp_chart_legend_text_fareignheit)
                    : MyApplication.getInstance().getString(R.string.temp_chart_legend_text_celcius);
            String tempLegendLabel = tempLabel;
            float yAxisMax = isFareignheit ? 150f : 60f;

            if (days == -1)
                tcfTextViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_1d_label));
            else if (days == -30)
                tcfTextViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_1m_label));
            else if (days == -90)
                tcfTextViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_3m_label));
            else if (days == -180)
                tcfTextViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_6m_label));
            else if (days == -365)
                tcfTextViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_1y_label));

            // Data loading has its own try, so a failure here still leaves the chart configured
            // with whatever points were collected before the error.
            try {
                chartEntries = new ArrayList<>();
                chartDates = new ArrayList<>();
                // -1 plots the daily status rows; every other value plots charge records since the
                // computed start date.
                if (days == -1) {
                    int count = 0;
                    List<BatteryDailyStatusDetails> dailyStatusDetails;
                    dailyStatusDetails = dialogHelper.getBatteryDailyStatusDetails();

                    // Rows with battery level 0 are skipped, and count grows only for kept rows,
                    // so x values run 0, 1, 2... with no gaps and stay aligned with chartDates
                    // positions.
                    for (BatteryDailyStatusDetails details : dailyStatusDetails) {
                        if (details.getBatteryLevel() == 0)
                            continue;
                        double dailyTemp = isFareignheit ? CommonUtil.celsiusToFahrenheit(details.getTemp()) : details.getTemp();
                        chartDates.add(details.getTrxDate().getTime());
                        chartEntries.add(new Entry(count, (float) dailyTemp));
                        count++;
                    }
                } else {
                    List<BatteryChargeDetails> batteryChargeDetails = new ArrayList<BatteryChargeDetails>();
                    // The start date is now shifted by days: days = -30 gives the same time of day
                    // 30 days ago.
                    Calendar fromDate = Calendar.getInstance(Locale.US);
                    fromDate.add(Calendar.DAY_OF_YEAR, days);
                    Date fd = fromDate.getTime();

                    batteryChargeDetails = commonHelper.getChargeDetailsSince(fd);
                    int count = 0;
                    // Records without a date or charge-end temperature are skipped; the plotted
                    // value is the temperature at the end of the charge.
                    for (BatteryChargeDetails details : batteryChargeDetails) {
                        if (details.getTrxDate() == null || details.getChargeEndTemp() == null)
                            continue;
                        double dailyTemp = isFareignheit ? CommonUtil.celsiusToFahrenheit(details.getChargeEndTemp()) : details.getChargeEndTemp();
                        chartDates.add(details.getTrxDate().getTime());
                        chartEntries.add(new Entry(count, (float) dailyTemp));
                        count++;
                    }
                }
                // Reports how many points were plotted.
                MyApplication.sendGoogleAnalyticsData("DailyChartRowCount", "Chart", "DailyChartRowCount", chartDates != null ? chartDates.size() : 0);
            } catch (Exception odx) {
                Log.e(TAG, "onCreateView() ", odx);
                Crashlytics.logException(new Exception(TAG + "onCreateView() load error", odx));
            }

            // Dashed reference lines at 86 and 68 for Fahrenheit and at 30 and 20 for Celsius; 86
            // °F and 68 °F equal 30 °C and 20 °C, so both pairs mark the same band. All four are
            // built, but only one pair is added to the axis below.
            LimitLine criticalLevel = new LimitLine(86f, "");
            criticalLevel.setLineWidth(1f);
            criticalLevel.enableDashedLine(10f, 10f, 0f);
            criticalLevel.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            criticalLevel.setTextSize(10f);

            LimitLine lowLevel = new LimitLine(68f, "");
            lowLevel.setLineWidth(1f);
            lowLevel.enableDashedLine(10f, 10f, 0f);
            lowLevel.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            lowLevel.setTextSize(10f);

            LimitLine criticalLevelCelcius = new LimitLine(30f, "");
            criticalLevelCelcius.setLineWidth(1f);
            criticalLevelCelcius.enableDashedLine(10f, 10f, 0f);
            criticalLevelCelcius.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            criticalLevelCelcius.setTextSize(10f);

            LimitLine lowLevelCelcius = new LimitLine(20f, "");
            lowLevelCelcius.setLineWidth(1f);
            lowLevelCelcius.enableDashedLine(10f, 10f, 0f);
            lowLevelCelcius.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            lowLevelCelcius.setTextSize(10f);

            // The 5.0f start value is replaced by the float read from the chart_text_size_temp_x
            // dimension resource.
            float textSizeXAxis = 5.0f;
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.chart_text_size_temp_x, typedValue, true);
            textSizeXAxis = typedValue.getFloat();

            XAxis batteryGraphXAxis = dailyBatteryGraph.getXAxis();
            batteryGraphXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            batteryGraphXAxis.setTextSize(textSizeXAxis);
            batteryGraphXAxis.setTextColor(Color.RED);
            batteryGraphXAxis.setDrawAxisLine(false);
            batteryGraphXAxis.setDrawGridLines(true);
            batteryGraphXAxis.setGridColor(gridColor);
            // This replaces the red set a few lines above, so the x labels are drawn white.
            batteryGraphXAxis.setTextColor(Color.WHITE);
            batteryGraphXAxis.setCenterAxisLabels(true);
            batteryGraphXAxis.setLabelRotationAngle(-45f);
            // The single-day view formats x values as times of day and the longer periods as
            // dates; both formatters receive chartDates to look up the timestamp for an x index.
            if (days == -1)
                batteryGraphXAxis.setValueFormatter(new TimeAxisFormatter(chartDates));
            else
                batteryGraphXAxis.setValueFormatter(new DateAxisFormatter(chartDates));

            float textSizeYAxis = 6.0f;
            TypedValue typedValue2 = new TypedValue();
            getResources().getValue(R.dimen.chart_text_size_temp_y, typedValue2, true);
            textSizeYAxis = typedValue2.getFloat();

            YAxis batteryGraphYAxisL = dailyBatteryGraph.getAxisLeft();
            // Limit lines are cleared first because populateChart runs again on every period
            // change, and the axis would otherwise collect lines from earlier calls.
            batteryGraphYAxisL.removeAllLimitLines();

            if (isFareignheit) {
                batteryGraphYAxisL.addLimitLine(criticalLevel);
                batteryGraphYAxisL.addLimitLine(lowLevel);
            } else {
                batteryGraphYAxisL.addLimitLine(criticalLevelCelcius);
                batteryGraphYAxisL.addLimitLine(lowLevelCelcius);
            }

            batteryGraphYAxisL.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            // This holo blue is replaced by textColor a few calls later.
            batteryGraphYAxisL.setTextColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            batteryGraphYAxisL.setGranularityEnabled(true);
            batteryGraphYAxisL.setAxisMinimum(0f);
            batteryGraphYAxisL.setAxisMaximum(yAxisMax);
            batteryGraphYAxisL.setTextColor(textColor);
            batteryGraphYAxisL.setTextSize(textSizeYAxis);

            dailyBatteryGraph.getAxisRight().setEnabled(false);

            // Where a setter is called twice, the later call decides: the line width ends at 1f.
            // Circles and value labels are off, so only the filled line shows.
            LineDataSet set1 = new LineDataSet(chartEntries, "");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(lightBlueColor);
            set1.setValueTextColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            set1.setLineWidth(1.8f);
            set1.setDrawCircles(false);
            set1.setDrawValues(false);
            set1.setFillAlpha(65);
            set1.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            set1.setHighLightColor(textColor);
            set1.setDrawCircleHole(true);
            set1.setColor(lightBlueColor);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);
            if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            LineData data = new LineData(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            // With no points the chart gets null data and shows its empty-chart state instead of
            // an empty data set.
            if (chartDates == null || chartDates.size() < 1)
                dailyBatteryGraph.setData(null);
            else
                dailyBatteryGraph.setData(data);

            com.github.mikephil.charting.components.Description description = new com.github.mikephil.charting.components.Description();
            description.setText("");
            dailyBatteryGraph.setDescription(description);

            // set background color
            dailyBatteryGraph.setDrawGridBackground(true);
            dailyBatteryGraph.setGridBackgroundColor(gridBackColor);
            com.github.mikephil.charting.components.Legend legend = dailyBatteryGraph.getLegend();
            legend.setForm(com.github.mikephil.charting.components.Legend.LegendForm.CIRCLE);
            legend.setTextColor(Color.WHITE);
            legend.setTextSize(textSizeYAxis);
            // resetCustom drops earlier custom legend entries; setExtra then appends one white
            // circle entry with the unit label, since the data set's own label is empty.
            legend.resetCustom();

            ArrayList<com.github.mikephil.charting.components.LegendEntry> extra = new ArrayList<>();

            com.github.mikephil.charting.components.LegendEntry extra1 = new com.github.mikephil.charting.components.LegendEntry();
            extra1.label = tempLegendLabel;
            extra1.formColor = Color.WHITE;
            extra1.formSize = textSizeYAxis;
            extra.add(extra1);
            legend.setExtra(extra);

            // Invalidation is posted to the UI thread, and the null check covers the view being
            // destroyed before the post runs. animateXY then animates both axes over 2000 ms.
            try {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(dailyBatteryGraph != null)
                                dailyBatteryGraph.invalidate();
                        }
                    });
                }
                dailyBatteryGraph.animateXY(2000, 2000);
            } catch (Exception exd) {
                Crashlytics.logException(new Exception(TAG + "onCreateView() animate error", exd));
            }

            // The average comes from CommonUtil: the daily one for -1, the charge one otherwise.
            // Only a positive average is converted to Fahrenheit and reported; otherwise tAvg
            // stays 0.0. The note string receives the unconverted average and tAvg as its two
            // format arguments.
            double tempAvg = 0;
            Double tAvg = 0.0;
            double averageTemp = 0.0;
            if(days == -1)
                averageTemp =CommonUtil.getAverageDailyTemp();
            else
                averageTemp =CommonUtil.getAverageChargeTemp();
            if (averageTemp>0) {
                tAvg = CommonUtil.celsiusToFahrenheit(averageTemp);
                MyApplication.sendGoogleAnalyticsData("TemperatureAvgValueF", "Chart", "TemperatureAvgValueF", tAvg.intValue());
            }
            CommonUtil.logAlertState("Average Temp value : " + averageTemp);
            tcfTextViewNoteSection2.setText(MyApplication.getInstance().getString(R.string.str_temperature_note2, averageTemp,tAvg));

        } catch (Exception odx) {
            Log.e(TAG, "onCreateView() ", odx);
            Crashlytics.logException(new Exception(TAG + "onCreateView() load error", odx));
        }
    }

    /**
     * Each option reloads its period and then moves the selection: its indicator is shown, the
     * other three are hidden, and its text gets iconColor while the rest get titleColor. Because
     * loadHistory is synchronous, the chart is rebuilt before the styling changes.
     */
    @OnClick({R.id.tcf_ll_1m, R.id.tcf_ll_3m, R.id.tcf_ll_6m, R.id.tcf_ll_1y})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tcf_ll_1m:
                loadHistory(-30);
                hideViews(view2, view3, view4);
                showViews(view1);
                tcfTv1m.setTextColor(iconColor);
                tcfTv3m.setTextColor(titleColor);
                tcfTv6m.setTextColor(titleColor);
                tcfTv1y.setTextColor(titleColor);
                break;
            case R.id.tcf_ll_3m:
                loadHistory(-90);
                hideViews(view1, view3, view4);
                showViews(view2);
                tcfTv1m.setTextColor(titleColor);
                tcfTv3m.setTextColor(iconColor);
                tcfTv6m.setTextColor(titleColor);
                tcfTv1y.setTextColor(titleColor);
                break;
            case R.id.tcf_ll_6m:
                loadHistory(-180);
                hideViews(view2, view1, view4);
                showViews(view3);
                tcfTv1m.setTextColor(titleColor);
                tcfTv3m.setTextColor(titleColor);
                tcfTv6m.setTextColor(iconColor);
                tcfTv1y.setTextColor(titleColor);
                break;
            case R.id.tcf_ll_1y:
                loadHistory(-365);
                hideViews(view2, view3, view1);
                showViews(view4);
                tcfTv1m.setTextColor(titleColor);
                tcfTv3m.setTextColor(titleColor);
                tcfTv6m.setTextColor(titleColor);
                tcfTv1y.setTextColor(iconColor);
                break;
            default:
                break;
        }
    }

    /**
     * Raw AsyncTask whose doInBackground casts its params to Integer[] and passes them on; the
     * first element is the day offset.
     */
    private class HistoryTask extends AsyncTask {
        private String logTag = "DailyDBTaskExecute";

        @Override
        protected Object doInBackground(Object... params) {
            return loadDailyData((Integer[]) params);
        }

        /**
         * Runs populateChart with param[0] while holding this task's monitor. Each loadHistory
         * call creates a new task, so the lock is shared only by calls on the same instance.
         * Errors are logged, and the result is always null.
         */
        protected String loadDailyData(Integer... param) {
            try {
                synchronized (this) {
                    Log.d(logTag, "doInBackground() task started");
                    populateChart(param[0]);
                }
            } catch (Exception dx) {
                Crashlytics.logException(new Exception(logTag + " doInBackground() error", dx));
            }
            return null;
        }
    }

}
