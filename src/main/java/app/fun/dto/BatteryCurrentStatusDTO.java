/*
 * Holds one snapshot of battery state: level, charging flag and type, temperature, voltage,
 * technology, health, remaining-time estimates and capacity. The boxed fields start as null, while
 * the two times and capacity are primitives that start at 0.
 */
package app.fun.dto;

public class BatteryCurrentStatusDTO {
    private Integer currentBatteryLevel;
    private Boolean isCharging;
    private String chargeType;
    private Double temp;
    private Double voltage;
    private String batteryTechnology;
    private String batteryHealth;
    /**
     * A primitive long, so an unset estimate reads as 0 rather than null.
     */
    private long batteryRemainingTime;
    private long chargeRemainingTime;
    private double capacity;

    public String getBatteryHealth() {
        return batteryHealth;
    }

    public long getBatteryRemainingTime() {
        return batteryRemainingTime;
    }

    public String getBatteryTechnology() {
        return batteryTechnology;
    }

    public double getCapacity() {
        return capacity;
    }

    public long getChargeRemainingTime() {
        return chargeRemainingTime;
    }

    public String getChargeType() {
        return chargeType;
    }

    /**
     * Returns the field isCharging; it is null until setCharging is called.
     */
    public Boolean getCharging() {
        return isCharging;
    }

    public Integer getCurrentBatteryLevel() {
        return currentBatteryLevel;
    }

    public Double getTemp() {
        return temp;
    }

    public Double getVoltage() {
        return voltage;
    }

    public void setBatteryHealth(String batteryHealth) {
        this.batteryHealth = batteryHealth;
    }

    public void setBatteryRemainingTime(long batteryRemainingTime) {
        this.batteryRemainingTime = batteryRemainingTime;
    }

    public void setBatteryTechnology(String batteryTechnology) {
        this.batteryTechnology = batteryTechnology;
    }

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }

    public void setChargeRemainingTime(long chargeRemainingTime) {
        this.chargeRemainingTime = chargeRemainingTime;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setCharging(Boolean charging) {
        isCharging = charging;
    }

    public void setCurrentBatteryLevel(Integer currentBatteryLevel) {
        this.currentBatteryLevel = currentBatteryLevel;
    }

    public void setTemp(Double temp) {
        this.temp = temp;
    }

    public void setVoltage(Double voltage) {
        this.voltage = voltage;
    }

    /**
     * Only the charging flag, charge type, level, temperature and voltage are printed. On a fresh
     * object this gives BatteryCurrentStatusDTO{isCharging=null, chargeType='null',
     * currentBatteryLevel=null, temp='null', voltage='null'}.
     */
    @Override
    public String toString() {
        return "BatteryCurrentStatusDTO{" +
                "isCharging=" + isCharging +
                ", chargeType='" + chargeType + '\'' +
                ", currentBatteryLevel=" + currentBatteryLevel +
                ", temp='" + temp + '\'' +
                ", voltage='" + voltage + '\'' +
                '}';
    }
}
