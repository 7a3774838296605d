/*
 * Alert thresholds for battery level, a low one and a general one, plus the time of the last
 * alert. All fields are null until set.
 */
package app.fun.dto;

import java.util.Date;

public class BatterySettingDTO {
    private Integer alertMinBatteryLevel;
    private Integer alertBatteryLevel;
    private Date lastAlertTime;

    public Integer getAlertBatteryLevel() {
        return alertBatteryLevel;
    }

    public Integer getAlertMinBatteryLevel() {
        return alertMinBatteryLevel;
    }

    public Date getLastAlertTime() {
        return lastAlertTime;
    }

    public void setAlertBatteryLevel(Integer alertBatteryLevel) {
        this.alertBatteryLevel = alertBatteryLevel;
    }

    public void setAlertMinBatteryLevel(Integer alertMinBatteryLevel) {
        this.alertMinBatteryLevel = alertMinBatteryLevel;
    }

    public void setLastAlertTime(Date lastAlertTime) {
        this.lastAlertTime = lastAlertTime;
    }

    /**
     * Prints all three fields; a fresh object gives BatterySettingDTO{alertMinBatteryLevel=null,
     * alertBatteryLevel=null, lastAlertTime=null}.
     */
    @Override
    public String toString() {
        return "BatterySettingDTO{" +
                "alertMinBatteryLevel=" + alertMinBatteryLevel +
                ", alertBatteryLevel=" + alertBatteryLevel +
                ", lastAlertTime=" + lastAlertTime +
                '}';
    }
}
