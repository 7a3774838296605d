/*
 * Holds reference battery values from remote config: charge cycles, temperature, voltage, typical
 * battery life and charge time in minutes, and low and max battery levels. The getters and setters
 * have no range checks. Unset fields stay at 0 or 0.0, so a caller cannot tell a missing value
 * from a real zero.
 */
package app.fun.batteryutility.remoteconfig;

public class RemoteConfigBenchmarkStatsValuesDTO {

    /**
     * The three measurement fields are doubles and so can hold fractional values. The four fields
     * below are ints.
     */
    private double benchmarkChargeCycle;
    private double benchmarkTemperatureF;
    private double benchmarkVoltage;
    /**
     * The time fields are whole minutes, per their names. Nothing in this class converts units.
     */
    private int benchmarkBatteryUsuallyLastInMin;
    private int benchmarkChargeTimeInMin;
    /**
     * The low and max levels are independent ints. Nothing here requires low to be below max.
     */
    private int benchmarkLowBattery;
    private int benchmarkMaxBattery;

    public int getBenchmarkBatteryUsuallyLastInMin() {
        return benchmarkBatteryUsuallyLastInMin;
    }

    public double getBenchmarkChargeCycle() {
        return benchmarkChargeCycle;
    }

    public int getBenchmarkChargeTimeInMin() {
        return benchmarkChargeTimeInMin;
    }

    public int getBenchmarkLowBattery() {
        return benchmarkLowBattery;
    }

    public int getBenchmarkMaxBattery() {
        return benchmarkMaxBattery;
    }

    public double getBenchmarkTemperatureF() {
        return benchmarkTemperatureF;
    }

    public double getBenchmarkVoltage() {
        return benchmarkVoltage;
    }

    public void setBenchmarkBatteryUsuallyLastInMin(int benchmarkBatteryUsuallyLastInMin) {
        this.benchmarkBatteryUsuallyLastInMin = benchmarkBatteryUsuallyLastInMin;
    }

    public void setBenchmarkChargeCycle(double benchmarkChargeCycle) {
        this.benchmarkChargeCycle = benchmarkChargeCycle;
    }

    public void setBenchmarkChargeTimeInMin(int benchmarkChargeTimeInMin) {
        this.benchmarkChargeTimeInMin = benchmarkChargeTimeInMin;
    }

    public void setBenchmarkLowBattery(int benchmarkLowBattery) {
        this.benchmarkLowBattery = benchmarkLowBattery;
    }

    public void setBenchmarkMaxBattery(int benchmarkMaxBattery) {
        this.benchmarkMaxBattery = benchmarkMaxBattery;
    }

    public void setBenchmarkTemperatureF(double benchmarkTemperatureF) {
        this.benchmarkTemperatureF = benchmarkTemperatureF;
    }

    public void setBenchmarkVoltage(double benchmarkVoltage) {
        this.benchmarkVoltage = benchmarkVoltage;
    }
}
