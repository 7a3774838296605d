/*
 * Holds a string-keyed map of remote config entries together with one set of benchmark values. The
 * getters and setters store and return the same references with no validation.
 */
package app.fun.batteryutility.remoteconfig;

import java.util.Map;

public class RemoteConfigAppVersionDTO {
    /**
     * Both fields stay null until their setters run.
     */
    private Map<String, RemoteConfigDTO> appRemoteConfig;
    private RemoteConfigBenchmarkStatsValuesDTO benchmarkStatsValues;

    public Map<String, RemoteConfigDTO> getAppRemoteConfig() {
        return appRemoteConfig;
    }

    public RemoteConfigBenchmarkStatsValuesDTO getBenchmarkStatsValues() {
        return benchmarkStatsValues;
    }

    public void setAppRemoteConfig(Map<String, RemoteConfigDTO> appRemoteConfig) {
        this.appRemoteConfig = appRemoteConfig;
    }

    public void setBenchmarkStatsValues(RemoteConfigBenchmarkStatsValuesDTO benchmarkStatsValues) {
        this.benchmarkStatsValues = benchmarkStatsValues;
    }
}
