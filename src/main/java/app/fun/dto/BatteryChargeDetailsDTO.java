/*
 * Records one charging session: its date, total charge time, lowest and highest battery levels,
 * and its temperature and voltage readings.
 */
package app.fun.dto;

import java.util.Date;

public class BatteryChargeDetailsDTO {
    /**
     * Stored by reference, so later changes to the passed Date show through getTrxDate.
     */
    private Date trxDate;
    private Double chargeTotalTime;
    private Integer minBatteryLevel;
    private Integer maxBatteryLevel;
    private Double chargeTempLevel;
    private Double chargeVoltageLevel;

    /**
     * Every field stays null; the values are filled in through the setters.
     */
    public BatteryChargeDetailsDTO() {
    }

    /**
     * Only the date and total time are set here; the level, temperature and voltage getters return
     * null until set.
     */
    public BatteryChargeDetailsDTO(Date trxDate, Double chargeTotalTime) {
        this.trxDate = trxDate;
        this.chargeTotalTime = chargeTotalTime;
    }

    /**
     * Sets all six fields in declaration order.
     */
    public BatteryChargeDetailsDTO(Date trxDate, Double chargeTotalTime, Integer minBatteryLevel, Integer maxBatteryLevel, Double chargeTempLevel, Double chargeVoltageLevel) {
        this.trxDate = trxDate;
        this.chargeTotalTime = chargeTotalTime;
        this.minBatteryLevel = minBatteryLevel;
        this.maxBatteryLevel = maxBatteryLevel;
        this.chargeTempLevel = chargeTempLevel;
        this.chargeVoltageLevel = chargeVoltageLevel;
    }

    public Double getChargeTempLevel() {
        return chargeTempLevel;
    }

    public Double getChargeTotalTime() {
        return chargeTotalTime;
    }

    public Double getChargeVoltageLevel() {
        return chargeVoltageLevel;
    }

    public Integer getMaxBatteryLevel() {
        return maxBatteryLevel;
    }

    public Integer getMinBatteryLevel() {
        return minBatteryLevel;
    }

    public Date getTrxDate() {
        return trxDate;
    }

    public void setChargeTempLevel(Double chargeTempLevel) {
        this.chargeTempLevel = chargeTempLevel;
    }

    public void setChargeTotalTime(Double chargeTotalTime) {
        this.chargeTotalTime = chargeTotalTime;
    }

    public void setChargeVoltageLevel(Double chargeVoltageLevel) {
        this.chargeVoltageLevel = chargeVoltageLevel;
    }

    public void setMaxBatteryLevel(Integer maxBatteryLevel) {
        this.maxBatteryLevel = maxBatteryLevel;
    }

    public void setMinBatteryLevel(Integer minBatteryLevel) {
        this.minBatteryLevel = minBatteryLevel;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }
}
