package app.fun.dto;

/**
 * Holds alert bookkeeping: how many high and low alerts have been raised, and the battery level at
 * the last low alert. It also holds whether a broadcast receiver is registered.
 */
public class AlertDetailsDTO {
    private Integer maxAlertedCount = 0;
    private Integer minAlertedCount = 0;
    /**
     * Starts at 100, the top of the battery percentage range.
     */
    private Integer lastMinAlertBatteryLevel = 100;
    /**
     * Unlike the counters, this stays null until it is set, so unboxing the getter's result to
     * boolean would throw.
     */
    private Boolean broadcastReceiverRegistered;

    public Integer getLastMinAlertBatteryLevel() {
        return lastMinAlertBatteryLevel;
    }

    public Integer getMaxAlertedCount() {
        return maxAlertedCount;
    }

    public Integer getMinAlertedCount() {
        return minAlertedCount;
    }

    public Boolean isBroadcastReceiverRegistered() {
        return broadcastReceiverRegistered;
    }

    public void setBroadcastReceiverRegistered(Boolean broadcastReceiverRegistered) {
        this.broadcastReceiverRegistered = broadcastReceiverRegistered;
    }

    public void setLastMinAlertBatteryLevel(Integer lastMinAlertBatteryLevel) {
        this.lastMinAlertBatteryLevel = lastMinAlertBatteryLevel;
    }

    public void setMaxAlertedCount(Integer maxAlertedCount) {
        this.maxAlertedCount = maxAlertedCount;
    }

    public void setMinAlertedCount(Integer minAlertedCount) {
        this.minAlertedCount = minAlertedCount;
    }
}
