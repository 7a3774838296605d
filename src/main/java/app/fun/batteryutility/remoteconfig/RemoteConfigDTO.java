/*
 * Groups four remote config sections (home page, menu, battery stats and voice TTS) into one
 * object, which RemoteConfigAppVersionDTO stores as map values. Each section is a separate
 * reference that stays null until its setter runs, so callers need a null check before reading
 * nested fields.
 */
package app.fun.batteryutility.remoteconfig;

public class RemoteConfigDTO {

    /**
     * None of the four fields is initialized, so a missing section is null rather than an empty
     * DTO.
     */
    private RemoteConfigHomePageDTO remoteConfigHomePageDTO;
    private RemoteConfigMenuDTO remoteConfigMenuDTO;
    private RemoteConfigBatteryStatsDTO remoteConfigBatteryStatsDTO;
    private RemoteConfigVoiceTtsDTO remoteConfigVoiceTtsDTO;

    public RemoteConfigBatteryStatsDTO getRemoteConfigBatteryStatsDTO() {
        return remoteConfigBatteryStatsDTO;
    }

    public RemoteConfigHomePageDTO getRemoteConfigHomePageDTO() {
        return remoteConfigHomePageDTO;
    }

    public RemoteConfigMenuDTO getRemoteConfigMenuDTO() {
        return remoteConfigMenuDTO;
    }

    public RemoteConfigVoiceTtsDTO getRemoteConfigVoiceTtsDTO() {
        return remoteConfigVoiceTtsDTO;
    }

    public void setRemoteConfigBatteryStatsDTO(RemoteConfigBatteryStatsDTO remoteConfigBatteryStatsDTO) {
        this.remoteConfigBatteryStatsDTO = remoteConfigBatteryStatsDTO;
    }

    public void setRemoteConfigHomePageDTO(RemoteConfigHomePageDTO remoteConfigHomePageDTO) {
        this.remoteConfigHomePageDTO = remoteConfigHomePageDTO;
    }

    public void setRemoteConfigMenuDTO(RemoteConfigMenuDTO remoteConfigMenuDTO) {
        this.remoteConfigMenuDTO = remoteConfigMenuDTO;
    }

    public void setRemoteConfigVoiceTtsDTO(RemoteConfigVoiceTtsDTO remoteConfigVoiceTtsDTO) {
        this.remoteConfigVoiceTtsDTO = remoteConfigVoiceTtsDTO;
    }
}
