/*
 * Carries one remote config setting, the minimum number of days for battery stats, which is 0
 * until set.
 */
package app.fun.batteryutility.remoteconfig;

public class RemoteConfigBatteryStatsDTO {

    private int minimumDaysForBatteryStats;

    public int getMinimumDaysForBatteryStats() {
        return minimumDaysForBatteryStats;
    }

    public void setMinimumDaysForBatteryStats(int minimumDaysForBatteryStats) {
        this.minimumDaysForBatteryStats = minimumDaysForBatteryStats;
    }
}
