/*
 * Background task that waits a given delay and then puts the system audio volume back. It reads
 * the saved system audio setting, the app-volume flag and the remote TTS config, and passes them
 * to MyApplication.resetSystemAudioVolume. Errors in the restore are logged to Crashlytics, and
 * the task always returns null.
 */
package app.fun.batteryutility.task;

import android.os.AsyncTask;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.remoteconfig.RemoteConfigVoiceTtsDTO;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.dto.AudioSettingDTO;

import com.crashlytics.android.Crashlytics;

public class RestoreAudioTask extends AsyncTask<Object, Void, Void> 
{
	private String TAG="ResAudTaskExe";
	 
	private PreferenceHelper settingsStore = new PreferenceHelper();
	/**
	 * A 10,000 ms default, replaced by the only constructor, so the delay is always the value the
	 * caller passes.
	 */
	long time = 10000;
	
	public RestoreAudioTask(long time) 
	{
		this.time=time;
	}
	
	@Override
	protected Void doInBackground(Object... objects) 
	{	
		 try
		 {
			 synchronized (RestoreAudioTask.this)
			 {
			 Log.e(TAG, "doInBackground() task started");
			
			 try
			 {
				 // An interrupted sleep is swallowed and the restore runs earlier than requested.
				 Thread.sleep(time);
			 }
			 catch (Exception e) 
			 {
			 }
			 
			try
			{
				AudioSettingDTO systemAudioSetting = settingsStore.getAudioSetting(MyApplication.getInstance(), "SystemAudioSettingDTO");
				boolean isAppVolumeEnable = settingsStore.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isAppVolumeEnable");
				RemoteConfigVoiceTtsDTO remoteConfigVoiceTtsSettings = settingsStore.getRemoteConfigVoiceTtsSetting(MyApplication.getInstance());
				
				// Falls back to false when no remote TTS config is stored.
				boolean useAlamrVolume = false;
				if(remoteConfigVoiceTtsSettings!=null)
				{
					useAlamrVolume = remoteConfigVoiceTtsSettings.isUseAlarmStreamVolumeForVoice();
				}
				MyApplication.resetSystemAudioVolume(systemAudioSetting, isAppVolumeEnable,useAlamrVolume);
			}
			catch (Exception e) 
			{
				Crashlytics.logException(new Exception(TAG+"doInBackground() revert System Audio volume error" , e));
			}
				
			Log.e(TAG, "doInBackground() task completed");
			}
		 }
		 catch(Exception e)
    	 {
    		 Crashlytics.logException(new Exception(TAG+" doInBackground() error" , e));
    	 }
		return null;
	}
}
