package app.fun.dto;

/**
 * Carries one volume level for each of six audio streams: music, ring, alarm, notification,
 * Bluetooth SCO and text-to-speech. The values are plain ints that default to 0 until set.
 */
public class AudioSettingDTO {
    /**
     * The setters do no range checks, so any int, including a negative one, is stored as given.
     */
    private int musicVolume;
    private int ringVolume;
    private int alarmVolume;
    private int notificationVolume;
    private int bluetoothScoVolume;
    private int ttsVolume;

    public int getAlarmVolume() {
        return alarmVolume;
    }

    public int getBluetoothScoVolume() {
        return bluetoothScoVolume;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public int getNotificationVolume() {
        return notificationVolume;
    }

    public int getRingVolume() {
        return ringVolume;
    }

    public int getTtsVolume() {
        return ttsVolume;
    }

    public void setAlarmVolume(int alarmVolume) {
        this.alarmVolume = alarmVolume;
    }

    public void setBluetoothScoVolume(int bluetoothScoVolume) {
        this.bluetoothScoVolume = bluetoothScoVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    public void setNotificationVolume(int notificationVolume) {
        this.notificationVolume = notificationVolume;
    }

    public void setRingVolume(int ringVolume) {
        this.ringVolume = ringVolume;
    }

    public void setTtsVolume(int ttsVolume) {
        this.ttsVolume = ttsVolume;
    }
}
