/*
 * Holds one remote config flag for whether voice output uses the alarm stream volume. It is false
 * until the setter runs.
 */
package app.fun.batteryutility.remoteconfig;

public class RemoteConfigVoiceTtsDTO {

    private boolean useAlarmStreamVolumeForVoice;

    public boolean isUseAlarmStreamVolumeForVoice() {
        return useAlarmStreamVolumeForVoice;
    }

    public void setUseAlarmStreamVolumeForVoice(boolean useAlarmStreamVolumeForVoice) {
        this.useAlarmStreamVolumeForVoice = useAlarmStreamVolumeForVoice;
    }
}
