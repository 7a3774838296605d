/*
 * Bundles aggregate battery history from a start date onward: average temperature, voltage, cycle
 * count, time on battery, high and low levels, and charge time. It also carries totals of cycles
 * and charge sessions. Every field is boxed and stays null until its setter is called.
 */
package app.fun.dto;

import java.util.Date;

public class BatteryHistAverageValuesDTO {
    /**
     * Stored by reference; the setter does not copy the Date.
     */
    private Date batteryTrxStartDate;
    /**
     * Temperature, voltage and cycle-count averages are Doubles; the other averages are Integers,
     * so fractional results must be converted before they are stored.
     */
    private Double avgTemp;
    private Double avgVoltage;
    private Double avgBatteryCycleCount;
    private Integer avgOnBatteryTime;
    private Integer avgMaxBatteryLevel;
    private Integer avgLowBatteryLevel;
    /**
     * Totals sit beside the averages. These two are counts, not means, and are unrelated to the
     * avg fields except by meaning.
     */
    private Integer totalBatteryCycleCount;
    private Integer totalBatteryChargeSessions;
    private Integer avgChargeTotalTime;

    public Double getAvgBatteryCycleCount() {
        return avgBatteryCycleCount;
    }

    public Integer getAvgChargeTotalTime() {
        return avgChargeTotalTime;
    }

    public Integer getAvgLowBatteryLevel() {
        return avgLowBatteryLevel;
    }

    public Integer getAvgMaxBatteryLevel() {
        return avgMaxBatteryLevel;
    }

    public Integer getAvgOnBatteryTime() {
        return avgOnBatteryTime;
    }

    public Double getAvgTemp() {
        return avgTemp;
    }

    public Double getAvgVoltage() {
        return avgVoltage;
    }

    public Date getBatteryTrxStartDate() {
        return batteryTrxStartDate;
    }

    public Integer getTotalBatteryChargeSessions() {
        return totalBatteryChargeSessions;
    }

    public Integer getTotalBatteryCycleCount() {
        return totalBatteryCycleCount;
    }

    public void setAvgBatteryCycleCount(Double avgBatteryCycleCount) {
        this.avgBatteryCycleCount = avgBatteryCycleCount;
    }

    public void setAvgChargeTotalTime(Integer avgChargeTotalTime) {
        this.avgChargeTotalTime = avgChargeTotalTime;
    }

    public void setAvgLowBatteryLevel(Integer avgLowBatteryLevel) {
        this.avgLowBatteryLevel = avgLowBatteryLevel;
    }

    public void setAvgMaxBatteryLevel(Integer avgMaxBatteryLevel) {
        this.avgMaxBatteryLevel = avgMaxBatteryLevel;
    }

    public void setAvgOnBatteryTime(Integer avgOnBatteryTime) {
        this.avgOnBatteryTime = avgOnBatteryTime;
    }

    public void setAvgTemp(Double avgTemp) {
        this.avgTemp = avgTemp;
    }

    public void setAvgVoltage(Double avgVoltage) {
        this.avgVoltage = avgVoltage;
    }

    public void setBatteryTrxStartDate(Date batteryTrxStartDate) {
        this.batteryTrxStartDate = batteryTrxStartDate;
    }

    public void setTotalBatteryChargeSessions(Integer totalBatteryChargeSessions) {
        this.totalBatteryChargeSessions = totalBatteryChargeSessions;
    }

    public void setTotalBatteryCycleCount(Integer totalBatteryCycleCount) {
        this.totalBatteryCycleCount = totalBatteryCycleCount;
    }
}
