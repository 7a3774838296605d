/*
 * Shows a combined chart of past charging sessions for a chosen period (30, 90, 180 or 365 days
 * back), plus the two alert settings read from configHelper. onCreateView inflates and binds the
 * layout, resolves the colors, sets the chart to draw bars before lines, and loads the 30-day
 * period. Each tab click in onViewClicked reloads with another negative day offset, then moves the
 * underline and highlight color to that tab. loadHistData calls HistDataTask's body directly,
 * which runs populateChartData. That method fetches the rows since the cutoff, filters them,
 * rebuilds the entry-list fields, and styles the axes and legend. onDestroyView clears the
 * bindings and those fields.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.util.formatter.DateAxisFormatter;
import app.fun.batteryutility.util.formatter.DecimalAxisFormatter;
import app.fun.batteryutility.util.formatter.DecimalValueFormatter;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.batteryutility.util.textview.MediumTextView;
import app.fun.dto.BatteryChargeDetailsDTO;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * commonHelper and configHelper are used here without being declared, so they come from
 * BaseFragment.
 */
public class HistoricalConsumptionFragment extends BaseFragment {

    @BindView(R.id.hcf_tv_1m)
    BoldTextView tv1m;
    @BindView(R.id.hcf_view1)
    View view1;
    @BindView(R.id.hcf_tv_3m)
    BoldTextView tv3m;
    @BindView(R.id.hcf_view2)
    View view2;
    @BindView(R.id.hcf_tv_6m)
    BoldTextView tv6m;
    @BindView(R.id.hcf_view3)
    View view3;
    @BindView(R.id.hcf_tv_1y)
    BoldTextView tv1y;
    @BindView(R.id.hcf_view4)
    View view4;
    @BindView(R.id.hcf_ll_container_battery_alert)
    LinearLayout llContainerBatteryAlert;
    @BindView(R.id.hcf_pb_charging_battery_alert)
    ProgressBar pbChargingBatteryAlert;
    @BindView(R.id.hcf_pb_low_battery_alert)
    ProgressBar pbLowBatteryAlert;
    @BindView(R.id.hcf_tv_charging_battery_alert)
    MediumTextView tvChargingBatteryAlert;
    @BindView(R.id.hcf_tv_low_battery_alert)
    MediumTextView tvLowBatteryAlert;
    @BindView(R.id.hcf_textViewHistChartLabel)
    BoldTextView textViewHistChartLabel;
    @BindView(R.id.hcf_histCombinedBarBatteryLevelGraph)
    CombinedChart histCombinedBarBatteryLevelGraph;
    @BindView(R.id.hcf_card_chart)
    CardView cardChart;
    /**
     * The tag is joined to the exception messages with no separator, giving text such as the class
     * name followed directly by "onCreateView() load error".
     */
    private String TAG = HistoricalConsumptionFragment.class.getName();
    Unbinder binding;

    /**
     * All of these stay 0 until onCreateView resolves them from color resources. A color of 0
     * draws nothing, so chart styling depends on that step running first.
     */
    private int primaryDarkColor = 0, primaryLightColor = 0, textColor = 0, lightBlueColor = 0, barColor, lineRedColor, lineGreenColor, gridBackColor, iconsColor, categoryTitleColor;
    /**
     * Chart entry lists, replaced with new lists on every populateChartData call. trxDates holds
     * the epoch milliseconds of the kept rows and is handed to DateAxisFormatter for the x labels.
     */
    ArrayList<BarEntry> barEntries = new ArrayList<>();
    List<Long> trxDates = new ArrayList<>();
    ArrayList<Entry> lowBatteryEntries = new ArrayList<>();
    ArrayList<Entry> chargeBatteryEntries = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * GONE, rather than INVISIBLE, so a hidden underline takes no layout space. The tab code pairs
     * this with showViews so that one underline stays visible.
     */
    private void hideViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    private void showViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * period is a negative day count added to today, for example -90 for three months. Any
     * exception is logged to Crashlytics and not rethrown, so a failed load leaves the earlier
     * chart in place.
     */
    private void loadHistData(int period){
        try {
            // the task body runs on the calling thread, as it updates views
            new HistDataTask().doInBackground(period);
        }catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(new Exception(TAG + "asyncHistDataPopulate() error", e));
        }
    }

    /**
     * Only doInBackground is used, and loadHistData calls it as a plain method. Its String result
     * is always null and is ignored.
     */
    private class HistDataTask extends AsyncTask<Integer, String, String> {
        private String taskTag = "HistDBTaskExecute";

        @Override
        protected String doInBackground(Integer... integers) {
            try {
                // The lock is the task object itself, and loadHistData creates a new task for each
                // load, so this block only excludes other calls on that same instance.
                synchronized (this){
                    Log.d(taskTag,"doInBackground() task started for period : "+integers[0]);
                    populateChartData(integers[0]);
                }

            } catch (Exception exception) {
                   com.crashlytics.android.Crashlytics.logException(new Exception(taskTag + " doInBackground() error", exception));
            }
            return null;
        }


    }

    /**
     * Builds the chart for one period in two passes over the same fetched rows: bars of charge
     * time first, then low and charge battery lines. It then configures the axes, data, visibility
     * and legend, and redraws. The label is set only for -30, -90, -180 and -365; any other period
     * keeps the previous label text.
     */
    private void populateChartData(int period) {
        try {
            if (period == -30)
                textViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_1m_label));
            else if (period == -90)
                textViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_3m_label));
            else if (period == -180)
                textViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_6m_label));
            else if (period == -365)
                textViewHistChartLabel.setText(MyApplication.getInstance().getText(R.string.hist_chart_period_1y_label));

            // populate BatteryCharge Times
            barEntries = new ArrayList<>();
            trxDates = new ArrayList<>();
            // The date arithmetic uses the default time zone. For example, period -30 applied at
            // noon on 31 March gives noon on 1 March as the cutoff for getChargeDetailsDTOSince.
            Calendar calender = Calendar.getInstance(Locale.US);

            calender.add(Calendar.DAY_OF_YEAR, period);
            Date reportDate = calender.getTime();
            // Starts as an empty list, so if the fetch throws, the second loop runs over no rows
            // and the line lists stay empty.
            List<BatteryChargeDetailsDTO> chargeDetailsDTOS = new ArrayList<>();
            try {
                chargeDetailsDTOS = commonHelper.getChargeDetailsDTOSince(reportDate);
                int i = 0;
                for (BatteryChargeDetailsDTO chargeDetailsDTO : chargeDetailsDTOS) {
                    // A row is kept only when its charge total time is between 1 and 500
                    // inclusive; 0, negatives and 501 are skipped. The value is unboxed here, so a
                    // null value throws and is caught below, leaving the bars built so far.
                    if (chargeDetailsDTO.getChargeTotalTime() == 0
                            || chargeDetailsDTO.getChargeTotalTime() < 0
                            || chargeDetailsDTO.getChargeTotalTime() > 500) {

                    } else {
                        if (chargeDetailsDTO.getTrxDate() != null)
                            trxDates.add(chargeDetailsDTO.getTrxDate().getTime());
                        // i counts only kept rows, so bars sit at consecutive x values with no
                        // gaps. For example, rows with times 0, 30, 600 and 20 give the bars (0,
                        // 30) and (1, 20).
                        barEntries.add(new BarEntry(i++, chargeDetailsDTO.getChargeTotalTime().intValue()));
                    }

                }

                // trxDates was just assigned a new list, so the count sent is the number of kept
                // rows that have a date.
                MyApplication.sendGoogleAnalyticsData("HistChartRowCount", "Chart", "HistChartRowCount", trxDates != null ? trxDates.size() : 0);

            } catch (Exception ex) {
                Log.e(TAG, "onCreateView error : ", ex);
                com.crashlytics.android.Crashlytics.logException(new Exception(TAG + "onCreateView() load error", ex));
            }

            // populate BatteryAlert Levels
            lowBatteryEntries = new ArrayList<>();
            chargeBatteryEntries = new ArrayList<>();
            try {
                int i = 0;
                // The same filter as the first loop is applied, so i here counts the same kept
                // rows and each line x matches the x of its bar.
                for (BatteryChargeDetailsDTO chargeDetailsDTO : chargeDetailsDTOS) {
                    // A row whose min and max level are both 0 gets no points but keeps its x
                    // position, so each line point stays over the bar of its row.
                    if (chargeDetailsDTO.getChargeTotalTime() == 0
                            || chargeDetailsDTO.getChargeTotalTime() < 0
                            || chargeDetailsDTO.getChargeTotalTime() > 500) {

                    } else {
                        if (!(chargeDetailsDTO.getMinBatteryLevel() == 0 && chargeDetailsDTO.getMaxBatteryLevel() == 0)) {
                            lowBatteryEntries.add(new Entry(i, chargeDetailsDTO.getMinBatteryLevel()));
                            chargeBatteryEntries.add(new Entry(i, chargeDetailsDTO.getMaxBatteryLevel()));
                        }
                        i++;
                    }

                }

            } catch (Exception ex) {
                com.crashlytics.android.Crashlytics.logException(new Exception(TAG + "onCreateView() load error", ex));
            }


            // X axis styling with date labels
            TypedValue typedValue = new TypedValue();
            // The true argument resolves references to the final value. getFloat reads the raw
            // data, so the dimen must be declared as a float resource.
            getResources().getValue(R.dimen.chart_text_size_hist, typedValue, true);
            float size = typedValue.getFloat();
            XAxis xAxis = histCombinedBarBatteryLevelGraph.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Tilting the date labels by -45 degrees keeps them from overlapping when there are
            // many bars.
            xAxis.setLabelRotationAngle(-45);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setTextSize(size);
            // A new formatter is made on each load with the list just built. The x values it
            // labels are the row indexes i from the loops above.
            xAxis.setValueFormatter(new DateAxisFormatter(trxDates));
            // With the right axis off, bars and both lines share the left axis, which is why each
            // line set is tied to YAxis.AxisDependency.LEFT.
            histCombinedBarBatteryLevelGraph.getAxisRight().setEnabled(false);

            // Y left axis styling
            YAxis leftAxis = histCombinedBarBatteryLevelGraph.getAxisLeft();
            // Floor of 0 and a step of 1, so charge minutes and battery levels share one
            // whole-number scale starting at zero.
            leftAxis.setAxisMinimum(0);
            leftAxis.setGranularity(1);
            leftAxis.setValueFormatter(new DecimalAxisFormatter());
            leftAxis.setTextColor(textColor);
            leftAxis.setTextSize(size);

            // Bar Chart
            BarDataSet barDataSet = new BarDataSet(barEntries, MyApplication.getInstance().getString(R.string.hist_chart_Charge_Minutes));
            barDataSet.setColors(barColor);
            BarData combBbarData = new BarData(barDataSet);
            // A text size of 0 keeps the numbers above the bars from showing.
            combBbarData.setValueTextSize(0);
            combBbarData.setValueFormatter(new DecimalValueFormatter());

            // BatteryAlert Line Chart
            // Low Battery
            LineDataSet setComp1 = new LineDataSet(lowBatteryEntries, MyApplication.getInstance().getString(R.string.hist_chart_Low_Battery));
            setComp1.setAxisDependency(YAxis.AxisDependency.LEFT);
            setComp1.setColor(lineRedColor);
            setComp1.setValueTextColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            setComp1.setLineWidth(2.8f);
            setComp1.setDrawCircles(false);
            setComp1.setDrawValues(false);
            setComp1.setFillAlpha(65);
            setComp1.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            setComp1.setHighLightColor(primaryDarkColor);
            setComp1.setDrawCircleHole(false);


            LineData setBarData = new LineData(setComp1);
            setBarData.setValueTextColor(Color.WHITE);


            // Charge Battery
            LineDataSet setComp2 = new LineDataSet(chargeBatteryEntries, MyApplication.getInstance().getString(R.string.hist_chart_Charge_Battery));
            setComp2.setAxisDependency(YAxis.AxisDependency.LEFT);
            setComp2.setColor(lineGreenColor);
            setComp2.setValueTextColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            setComp2.setLineWidth(2.8f);
            setComp2.setDrawCircles(false);
            setComp2.setDrawValues(false);
            setComp2.setFillAlpha(65);
            setComp2.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
            setComp2.setHighLightColor(primaryDarkColor);
            setComp2.setDrawCircleHole(false);


            LineData setBarData2 = new LineData(setComp2);
            setBarData2.setValueTextColor(Color.WHITE);
            setBarData2.setValueTextSize(9f);

            // This is the line data that goes into the chart, holding both the low battery and the
            // charge battery sets.
            LineData setBarDataLineAlerts = new LineData();
            setBarDataLineAlerts.addDataSet(setComp1);
            setBarDataLineAlerts.addDataSet(setComp2);
            setBarDataLineAlerts.setValueTextColor(Color.WHITE);
            setBarDataLineAlerts.setValueTextSize(9f);


            histCombinedBarBatteryLevelGraph.getDescription().setEnabled(false);

            // One CombinedData carries both bar and line data; which is drawn first comes from
            // setDrawOrder in onCreateView.
            CombinedData data = new CombinedData();
            data.setData(combBbarData);
            data.setData(setBarDataLineAlerts);

            // Pads the last x slot so the final bar is not clipped. For example, 5 kept rows give
            // xMax 4 and an axis maximum of 4.25.
            xAxis.setAxisMaximum(data.getXMax() + 0.25f);


            // The chart is shown only with at least one entry and three or more dated rows. For
            // example, two kept rows clear the chart and hide the alert container.
            if (data.getEntryCount() > 0 && trxDates != null && trxDates.size() >= 3) {
                histCombinedBarBatteryLevelGraph.setData(data);
                llContainerBatteryAlert.setVisibility(View.VISIBLE);
            } else {
                histCombinedBarBatteryLevelGraph.setData(null);
                llContainerBatteryAlert.setVisibility(View.GONE);
            }


            TypedValue typedValueLegend = new TypedValue();
            getResources().getValue(R.dimen.chart_text_size_hist_legend, typedValueLegend, true);
            float sizeLegend = typedValueLegend.getFloat();

            histCombinedBarBatteryLevelGraph.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.CIRCLE);
            histCombinedBarBatteryLevelGraph.getLegend().setTextColor(Color.WHITE);
            histCombinedBarBatteryLevelGraph.getLegend().setTextSize(sizeLegend);
            // resetCustom drops any earlier custom entry list. The three entries built below reuse
            // the data-set labels and colors, and use the legend text size as their form size.
            histCombinedBarBatteryLevelGraph.getLegend().resetCustom();

            List<LegendEntry> listLegend = new ArrayList<>();
            LegendEntry legendArray1 = new LegendEntry();
            legendArray1.label = MyApplication.getInstance().getString(R.string.hist_chart_Charge_Minutes);
            legendArray1.formColor = barColor;
            legendArray1.formSize = sizeLegend;
            listLegend.add(legendArray1);

            LegendEntry legendArray2 = new LegendEntry();
            legendArray2.label = MyApplication.getInstance().getString(R.string.hist_chart_Low_Battery);
            legendArray2.formColor = lineRedColor;
            legendArray2.formSize = sizeLegend;
            listLegend.add(legendArray2);

            LegendEntry legendArray3 = new LegendEntry();
            legendArray3.label = MyApplication.getInstance().getString(R.string.hist_chart_Charge_Battery);
            legendArray3.formColor = lineGreenColor;
            legendArray3.formSize = sizeLegend;
            listLegend.add(legendArray3);

            histCombinedBarBatteryLevelGraph.getLegend().setExtra(listLegend);
            histCombinedBarBatteryLevelGraph.setDrawGridBackground(true);

            histCombinedBarBatteryLevelGraph.setGridBackgroundColor(gridBackColor);

            // Animates both axes over 2000 ms each, so every period change replays the animation.
            histCombinedBarBatteryLevelGraph.animateXY(2000, 2000);

            histCombinedBarBatteryLevelGraph.invalidate();

        } catch (Exception exception) {
            com.crashlytics.android.Crashlytics.logException(new Exception(TAG + "populateChartData() load error", exception));
        }

    }

    /**
     * Order matters here: bind first so the fields exist, then resolve colors, then set the draw
     * order, and only then load data, because populateChartData reads all three.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = null;
        try {
            v = inflater.inflate(R.layout.fragment_historical_consumption, container, false);
            binding = ButterKnife.bind(this, v);
            try {
                // Colors are read through the application instance. If that throws
                // NullPointerException, the catch reads the same colors through the fragment's
                // context or resources.
                primaryDarkColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.primary_dark);
                primaryLightColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.primary_light);
                textColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);
                lightBlueColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.lightblue);
                barColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.bar_color);
                lineRedColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.line_red);
                lineGreenColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.line_green);
                gridBackColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.grid_back_color);
                iconsColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.icons);
                categoryTitleColor = androidx.core.content.ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);
            } catch (NullPointerException ex) {
                // Context.getColor exists from API 23 (M); older devices use the Resources form
                // without a theme argument.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    primaryDarkColor = getContext().getColor(R.color.primary_dark);
                    primaryLightColor = getContext().getColor(R.color.primary_light);
                    textColor = getContext().getColor(R.color.yourCategoryTitleColor);
                    lightBlueColor = getContext().getColor(R.color.lightblue);
                    barColor = getContext().getColor(R.color.bar_color);
                    lineRedColor = getContext().getColor(R.color.line_red);
                    lineGreenColor = getContext().getColor(R.color.line_green);
                    gridBackColor = getContext().getColor(R.color.grid_back_color);
                    iconsColor = getContext().getColor(R.color.icons);
                    categoryTitleColor = getContext().getColor(R.color.yourCategoryTitleColor);
                } else {
                    primaryDarkColor = getResources().getColor(R.color.primary_dark);
                    primaryLightColor = getResources().getColor(R.color.primary_light);
                    textColor = getResources().getColor(R.color.yourCategoryTitleColor);
                    lightBlueColor = getResources().getColor(R.color.lightblue);
                    barColor = getResources().getColor(R.color.bar_color);
                    lineRedColor = getResources().getColor(R.color.line_red);
                    lineGreenColor = getResources().getColor(R.color.line_green);
                    gridBackColor = getResources().getColor(R.color.grid_back_color);
                    iconsColor = getResources().getColor(R.color.icons);
                    categoryTitleColor = getResources().getColor(R.color.yourCategoryTitleColor);
                }
            }




            // chart reference
            histCombinedBarBatteryLevelGraph = (CombinedChart) v.findViewById(R.id.hcf_histCombinedBarBatteryLevelGraph);
            // Bars are drawn first, so the two lines are painted over them.
            histCombinedBarBatteryLevelGraph.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.BAR,  CombinedChart.DrawOrder.LINE});

            //Hist Chart data
            loadHistData(-30);


        } catch (Exception exception) {
            com.crashlytics.android.Crashlytics.logException(new Exception(TAG + "onCreateView() load error", exception));
        }

        // Initial tab state for the 30-day load: only view1 is shown, and tv1m is in iconsColor
        // while the other labels use categoryTitleColor.
        hideViews(view2, view3, view4);
        showViews(view1);
        tv1m.setTextColor(iconsColor);
        tv3m.setTextColor(categoryTitleColor);
        tv6m.setTextColor(categoryTitleColor);
        tv1y.setTextColor(categoryTitleColor);

        //battery alert
        int mChargingBatteryAlert = configHelper.getMaxBatteryAlertSetting(getContext());
        int mLowBatteryAlert = configHelper.getLowBatteryAlertSetting(getContext());

        // ProgressBar.setProgress(int, boolean) with animation exists from API 24 (N); older
        // devices use the plain setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            pbChargingBatteryAlert.setProgress(mChargingBatteryAlert);
            pbLowBatteryAlert.setProgress(mLowBatteryAlert);
        } else {
            pbChargingBatteryAlert.setProgress(mChargingBatteryAlert, true);
            pbLowBatteryAlert.setProgress(mLowBatteryAlert, true);
        }


        // Shows each setting as a percentage, for example 80 becomes "80%".
        tvChargingBatteryAlert.setText(mChargingBatteryAlert + "%");
        tvLowBatteryAlert.setText(mLowBatteryAlert + "%");


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field and throws IllegalStateException if called a second time.
        binding.unbind();
        histCombinedBarBatteryLevelGraph = null;
        // populateChartData creates fresh lists before using these fields, so a later load does
        // not read the nulls.
        barEntries = null;
        trxDates = null;
        lowBatteryEntries = null;
        chargeBatteryEntries = null;

    }


    /**
     * Each tab calls loadHistData first and then updates the tab state. loadHistData swallows its
     * exceptions, so the underline and colors change even when a load fails. Mapping: 1m gives -30
     * and view1, 3m gives -90 and view2, 6m gives -180 and view3, 1y gives -365 and view4.
     */
    @OnClick({R.id.hcf_ll_1m, R.id.hcf_ll_1y, R.id.hcf_ll_3m, R.id.hcf_ll_6m})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hcf_ll_1m:
                loadHistData(-30);
                hideViews(view2, view3, view4);
                showViews(view1);
                tv1m.setTextColor(iconsColor);
                tv3m.setTextColor(categoryTitleColor);
                tv6m.setTextColor(categoryTitleColor);
                tv1y.setTextColor(categoryTitleColor);
                break;
            case R.id.hcf_ll_1y:
                loadHistData(-365);
                hideViews(view2, view3, view1);
                showViews(view4);
                tv1m.setTextColor(categoryTitleColor);
                tv3m.setTextColor(categoryTitleColor);
                tv6m.setTextColor(categoryTitleColor);
                tv1y.setTextColor(iconsColor);
                break;
            case R.id.hcf_ll_3m:
                loadHistData(-90);
                hideViews(view1, view3, view4);
                showViews(view2);
                tv1m.setTextColor(categoryTitleColor);
                tv3m.setTextColor(iconsColor);
                tv6m.setTextColor(categoryTitleColor);
                tv1y.setTextColor(categoryTitleColor);
                break;
            case R.id.hcf_ll_6m:
                loadHistData(-180);
                hideViews(view2, view1, view4);
                showViews(view3);
                tv1m.setTextColor(categoryTitleColor);
                tv3m.setTextColor(categoryTitleColor);
                tv6m.setTextColor(iconsColor);
                tv1y.setTextColor(categoryTitleColor);
                break;
            default:
                break;
        }
    }


}
