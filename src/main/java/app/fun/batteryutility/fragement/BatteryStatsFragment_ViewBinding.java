/*
 * Binds and releases the sixteen views of BatteryStatsFragment: fifteen BoldTextView stat fields
 * and one AdView, each looked up by id in the inflated layout. The constructor assigns every
 * field. unbind sets each one back to null and drops the target, so the fragment no longer holds
 * its views after its view is destroyed.
 */
package app.fun.batteryutility.fragement;

import android.view.View;

import app.fun.batteryutility.R;
import app.fun.batteryutility.util.textview.BoldTextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;

public class BatteryStatsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment between binding and unbinding; null means unbind has already run.
     */
    private BatteryStatsFragment target;

    /**
     * Each lookup requires the id to exist in source and the view to match the declared type. The
     * quoted text names the field in the error raised otherwise, so a layout missing any of these
     * ids fails here rather than later in setText.
     */
    public BatteryStatsFragment_ViewBinding(BatteryStatsFragment target, View source) {
        this.target = target;

        target.tvAverageChargeTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_average_charge_time, "field 'tvAverageChargeTime'", BoldTextView.class);
        target.tvAverageBatteryUsuallyLast = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_average_battery_usually_last, "field 'tvAverageBatteryUsuallyLast'", BoldTextView.class);
        target.tvAverageVoltage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_average_voltage, "field 'tvAverageVoltage'", BoldTextView.class);
        target.tvAverageTemperature = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_average_temperature, "field 'tvAverageTemperature'", BoldTextView.class);
        target.tvAverageLowBatteryLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_average_low_battery_level, "field 'tvAverageLowBatteryLevel'", BoldTextView.class);
        target.tvAverageFullBatteryLevel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_average_full_battery_level, "field 'tvAverageFullBatteryLevel'", BoldTextView.class);
        target.tvAverageBatteryCycleCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_average_battery_cycle, "field 'tvAverageBatteryCycleCount'", BoldTextView.class);
        target.tvBatteryStartDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_battery_start_date, "field 'tvBatteryStartDate'", BoldTextView.class);
        target.tvTotalBatteryCycleCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_total_battery_cycle_count, "field 'tvTotalBatteryCycleCount'", BoldTextView.class);
        target.tvRemainingBatteryCycleCount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_remaining_battery_cycle_count, "field 'tvRemainingBatteryCycleCount'", BoldTextView.class);
        target.tvTotalBatteryChargeSessions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_total_battery_charge_sessions, "field 'tvTotalBatteryChargeSessions'", BoldTextView.class);
        target.tvBatteryLife = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_tv_battery_life_date, "field 'tvBatteryLife'", BoldTextView.class);
        target.tvBatteryLifeAt100 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_predicted_battery_life_100, "field 'tvBatteryLifeAt100'", BoldTextView.class);
        target.tvBatteryLifeAt90 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_predicted_battery_life_90, "field 'tvBatteryLifeAt90'", BoldTextView.class);
        target.tvBatteryLifeAt80 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_predicted_battery_life_80, "field 'tvBatteryLifeAt80'", BoldTextView.class);
        // The ad banner is the only bound view that is not a BoldTextView.
        target.mAdView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bsf_adView, "field 'mAdView'", AdView.class);
    }

    @Override
    public void unbind() {
        BatteryStatsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list mirrors the constructor one for one. A view added there without a matching
        // null here stays referenced after unbind.
        target.tvAverageChargeTime = null;
        target.tvAverageBatteryUsuallyLast = null;
        target.tvAverageVoltage = null;
        target.tvAverageTemperature = null;
        target.tvAverageLowBatteryLevel = null;
        target.tvAverageFullBatteryLevel = null;
        target.tvAverageBatteryCycleCount = null;
        target.tvBatteryStartDate = null;
        target.tvTotalBatteryCycleCount = null;
        target.tvRemainingBatteryCycleCount = null;
        target.tvTotalBatteryChargeSessions = null;
        target.tvBatteryLife = null;
        target.tvBatteryLifeAt100 = null;
        target.tvBatteryLifeAt90 = null;
        target.tvBatteryLifeAt80 = null;
        target.mAdView = null;
    }
}
