/*
 * Holds a home page message string and a flag for showing an app update message. The message is
 * null and the flag is false until set.
 */
package app.fun.batteryutility.remoteconfig;

public class RemoteConfigHomePageDTO {

    private String appHomePageMessage;
    private boolean showAppUpdateMessage;

    public String getAppHomePageMessage() {
        return appHomePageMessage;
    }

    public boolean isShowAppUpdateMessage() {
        return showAppUpdateMessage;
    }

    public void setAppHomePageMessage(String appHomePageMessage) {
        this.appHomePageMessage = appHomePageMessage;
    }

    public void setShowAppUpdateMessage(boolean showAppUpdateMessage) {
        this.showAppUpdateMessage = showAppUpdateMessage;
    }
}
