/*
 * Shows battery statistics as a screen of text values, each with an optional red or green
 * highlight, plus a banner ad. onCreateView binds the views, calls loadAd and loadRemoteConfig,
 * caches a set of palette colors, and then fills the values. It does this by running the
 * HistDataTask body directly, which calls refreshBatteryStats and then setBatteryStatsText.
 * setBatteryStatsText asks utilityHelper for a BatteryStatsDTO built for a minimum number of days
 * and copies each string into its view. Each step logs its errors to Crashlytics instead of
 * throwing, so a failure leaves the screen partly or wholly unfilled.
 */
package app.fun.batteryutility.fragement;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;
import app.fun.dto.fragement.BatteryStatsDTO;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class BatteryStatsFragment extends BaseFragment {

    private String TAG = BatteryStatsFragment.class.getName();

    /**
     * Palette colors are cached in onCreateView and stay 0 until then.
     */
    private int primaryDarkColor = 0;
    private int primaryLightColor = 0;
    private int textColor = 0;
    private int lightBlueColor = 0;
    private int barColor = 0;
    private int lineRedColor = 0;
    private int lineGreenColor = 0;
    private int gridBackColor = 0;
    private int iconsColor = 0;
    private int categoryTitleColor = 0;

    Unbinder unbinder;

    @BindView(R.id.bsf_tv_average_charge_time)
    BoldTextView tvAverageChargeTime;
    @BindView(R.id.bsf_tv_average_battery_usually_last)
    BoldTextView tvAverageBatteryUsuallyLast;
    @BindView(R.id.bsf_tv_average_voltage)
    BoldTextView tvAverageVoltage;
    @BindView(R.id.bsf_tv_average_temperature)
    BoldTextView tvAverageTemperature;
    @BindView(R.id.bsf_tv_average_low_battery_level)
    BoldTextView tvAverageLowBatteryLevel;
    @BindView(R.id.bsf_tv_average_full_battery_level)
    BoldTextView tvAverageFullBatteryLevel;
    @BindView(R.id.bsf_tv_average_battery_cycle)
    BoldTextView tvAverageBatteryCycleCount;
    @BindView(R.id.bsf_tv_battery_start_date)
    BoldTextView tvBatteryStartDate;
    @BindView(R.id.bsf_tv_total_battery_cycle_count)
    BoldTextView tvTotalBatteryCycleCount;
    @BindView(R.id.bsf_tv_remaining_battery_cycle_count)
    BoldTextView tvRemainingBatteryCycleCount;

    @BindView(R.id.bsf_tv_total_battery_charge_sessions)
    BoldTextView tvTotalBatteryChargeSessions;

    @BindView(R.id.bsf_tv_battery_life_date)
    BoldTextView tvBatteryLife;
    @BindView(R.id.bsf_predicted_battery_life_100)
    BoldTextView tvBatteryLifeAt100;
    @BindView(R.id.bsf_predicted_battery_life_90)
    BoldTextView tvBatteryLifeAt90;
    @BindView(R.id.bsf_predicted_battery_life_80)
    BoldTextView tvBatteryLifeAt80;
    @BindView(R.id.bsf_adView)
    AdView mAdView;

    ArrayList<com.github.mikephil.charting.data.BarEntry> entries = new ArrayList<>();
    List<Long> timestamps = new ArrayList<>();
    ArrayList<Entry> chartDataSets = new ArrayList<Entry>();
    ArrayList<Entry> historyDataSets = new ArrayList<Entry>();

    /**
     * Maps a color code from the stats DTO to a text color: 100 gives line_red and 200 gives
     * line_green. Any other value, such as 0, leaves the view's current color unchanged. From API
     * 23 Context.getColor is used; below that, the older Resources.getColor. Failures, such as a
     * fragment with no context, are logged, not thrown.
     */
    private void setTextColorForValue(int value, BoldTextView itemToSet) {
        try {
            if (value == 100) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemToSet.setTextColor(getContext().getColor(R.color.line_red));
                } else {
                    itemToSet.setTextColor(getContext().getResources().getColor(R.color.line_red));
                }
            } else if (value == 200) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemToSet.setTextColor(getContext().getColor(R.color.line_green));
                } else {
                    itemToSet.setTextColor(getContext().getResources().getColor(R.color.line_green));
                }
            }
        } catch (Exception ex) {
            Crashlytics.logException(new Exception(TAG + "setTextColor() error", ex));
        }
    }

    /**
     * Holds the stats refresh in an AsyncTask body. doInBackground returns null and catches any
     * exception, logging it under taskName.
     */
    private class HistDataTask extends AsyncTask<Void, Void, String> {

        private String taskName = "HistDBTaskExecute";

        @Override
        protected String doInBackground(Void... params) {
            try {
                synchronized (this) {
                    Log.d(taskName, "doInBackground() task started ");
                    refreshBatteryStats();
                }
            } catch (Exception e) {
                Crashlytics.logException(new Exception(taskName + " doInBackground() error", e));
            }
            return null;
        }

    }

    /**
     * Called from onCreateView, so the view updates in setBatteryStatsText happen while the layout
     * is being built, and the stats are filled before the view is returned. Any exception is
     * logged to Crashlytics.
     */
    private void asyncHistDataPopulate() {
        try {
            BatteryStatsFragment.HistDataTask masterHistDataTask = new BatteryStatsFragment.HistDataTask();
            // Runs the task body directly on the calling thread
            masterHistDataTask.doInBackground();
        } catch (Exception ex) {
            Crashlytics.logException(new Exception(TAG + "asyncHistDataPopulate() error", ex));
        }
    }

    /**
     * Single step that refreshes the stats screen by rewriting the text views from a fresh
     * BatteryStatsDTO.
     */
    private void refreshBatteryStats() {
        setBatteryStatsText();
    }

    private void setBatteryStatsText() {
        // Defaults to three days when no remote config DTO is present. If the config reports, say,
        // 7, then 7 is passed to getBatteryStatsData instead.
        int minimumDays = 3;
        try {
            if(remoteConfigBatteryStatsDTO != null){
                minimumDays = remoteConfigBatteryStatsDTO.getMinimumDaysForBatteryStats();
            }
            Log.e(TAG, "setBatteryStatsText() minimumDaysRequiredData : " + minimumDays);
            // remoteConfigBenchmarkStatsValuesDTO, inherited from the base class, goes to the
            // helper along with the day count. The returned DTO supplies both the display strings
            // and the 100/200 color codes used below.
            BatteryStatsDTO batteryStatsDTO = utilityHelper.getBatteryStatsData(minimumDays, remoteConfigBenchmarkStatsValuesDTO);

            // Each averaged value is paired with its color code, so every setTextColorForValue
            // call follows the setText of the same view.
            tvAverageChargeTime.setText(batteryStatsDTO.getAvgChargeTotalTime());
            setTextColorForValue(batteryStatsDTO.getAvgChargeTotalTimeColor(), tvAverageChargeTime);

            tvAverageBatteryUsuallyLast.setText(batteryStatsDTO.getAvgOnBatteryTime());
            setTextColorForValue(batteryStatsDTO.getAvgOnBatteryTimeColor(), tvAverageBatteryUsuallyLast);

            tvAverageTemperature.setText(batteryStatsDTO.getAvgTemp());
            setTextColorForValue(batteryStatsDTO.getAvgTempColor(), tvAverageTemperature);

            tvAverageVoltage.setText(batteryStatsDTO.getAvgVoltage());
            setTextColorForValue(batteryStatsDTO.getAvgVoltageColor(), tvAverageVoltage);

            tvAverageLowBatteryLevel.setText(batteryStatsDTO.getAvgLowBatteryLevel());
            setTextColorForValue(batteryStatsDTO.getAvgLowBatteryLevelColor(), tvAverageLowBatteryLevel);

            tvAverageFullBatteryLevel.setText(batteryStatsDTO.getAvgMaxBatteryLevel());
            setTextColorForValue(batteryStatsDTO.getAvgMaxBatteryLevelColor(), tvAverageFullBatteryLevel);

            tvAverageBatteryCycleCount.setText(batteryStatsDTO.getAvgBatteryCycleCount());
            setTextColorForValue(batteryStatsDTO.getAvgBatteryCycleCountColor(), tvAverageBatteryCycleCount);


            // Lifetime and prediction values are given text only, so they keep their existing
            // color.
            tvBatteryStartDate.setText(batteryStatsDTO.getBatteryPurchaseDate());
            tvTotalBatteryCycleCount.setText(batteryStatsDTO.getTotalBatteryCycleCount());
            tvRemainingBatteryCycleCount.setText(batteryStatsDTO.getRemainingBatteryCycleCount());
            tvTotalBatteryChargeSessions.setText(batteryStatsDTO.getTotalBatteryChargeSessions());
            tvBatteryLife.setText(batteryStatsDTO.getBatteryLife());
            tvBatteryLifeAt100.setText(batteryStatsDTO.getBatteryLife100());
            tvBatteryLifeAt90.setText(batteryStatsDTO.getBatteryLife90());
            tvBatteryLifeAt80.setText(batteryStatsDTO.getBatteryLife80());


        } catch (Exception ex) {
            Crashlytics.logException(new Exception(TAG + "setBatteryStatsText() load error", ex));
        }
    }


    public BatteryStatsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_battery_stats, container, false);
        // setBatteryStatsText writes to the bound fields, which are null before this call.
        unbinder = ButterKnife.bind(this, view);

        loadAd(view, R.id.bsf_adView);

        // Runs before the stats are filled, since setBatteryStatsText reads
        // remoteConfigBatteryStatsDTO and falls back to three days only when it is null.
        loadRemoteConfig();

        // Colors are first read through the application instance. If that throws a
        // NullPointerException, such as when the instance is null, they are read from the
        // fragment's own context: Context.getColor from API 23, Resources.getColor below it.
        try {
            primaryDarkColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.primary_dark);
            primaryLightColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.primary_light);
            textColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);
            lightBlueColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.lightblue);
            barColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.bar_color);
            lineRedColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.line_red);
            lineGreenColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.line_green);
            gridBackColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.grid_back_color);
            iconsColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.icons);
            categoryTitleColor = ContextCompat.getColor(MyApplication.getInstance(), R.color.yourCategoryTitleColor);

        } catch (NullPointerException e) {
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


        asyncHistDataPopulate();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so any later setBatteryStatsText call would fail and be logged.
        // A second unbind throws IllegalStateException.
        unbinder.unbind();
    }


}
