/*
 * Holds two remote config flags for disabling the charts menu and the battery stats menu. Both are
 * false until their setters run.
 */
package app.fun.batteryutility.remoteconfig;

public class RemoteConfigMenuDTO {

    private boolean disableChartsMenu;
    private boolean disableBatteryStatsMenu;

    public boolean isDisableBatteryStatsMenu() {
        return disableBatteryStatsMenu;
    }

    public boolean isDisableChartsMenu() {
        return disableChartsMenu;
    }

    public void setDisableBatteryStatsMenu(boolean disableBatteryStatsMenu) {
        this.disableBatteryStatsMenu = disableBatteryStatsMenu;
    }

    public void setDisableChartsMenu(boolean disableChartsMenu) {
        this.disableChartsMenu = disableChartsMenu;
    }
}
