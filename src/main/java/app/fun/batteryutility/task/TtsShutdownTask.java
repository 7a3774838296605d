/*
 * Background task that waits and then releases a text-to-speech resource. It is built either with
 * an AlertUtil and a caller-chosen delay, or with a TtsUtil and a fixed 35-second delay. After the
 * sleep it destroys whichever of the two was given; errors are logged to Crashlytics.
 */
package app.fun.batteryutility.task;

import android.os.AsyncTask;
import android.util.Log;

import app.fun.batteryutility.alert.AlertUtil;
import app.fun.batteryutility.util.TtsUtil;

import com.crashlytics.android.Crashlytics;

public class TtsShutdownTask extends AsyncTask<Object, Void, Void> 
{
	private String TAG="TTSShutTaskExe";
	private long sleepTime;
	private AlertUtil voiceAlertManager;
	private TtsUtil ttsEngine;
	
	public TtsShutdownTask(AlertUtil voiceAlertManager, long sleepTime) 
	{
		this.voiceAlertManager = voiceAlertManager;
		this.sleepTime=sleepTime;
	}
	
	/**
	 * The delay here is fixed at 35,000 ms, presumably long enough for queued speech to finish.
	 */
	public TtsShutdownTask(TtsUtil ttsEngine)
	{
		this.ttsEngine = ttsEngine;
		this.sleepTime = 35000;
	}
	
	@Override
	protected Void doInBackground(Object... objects) 
	{	
		 try
		 {
			 synchronized (TtsShutdownTask.this)
			 {
				 Log.e(TAG, "doInBackground() task started for sleepTime : "+sleepTime);
			 
	    		 try
	    		 {
	    			 Thread.sleep(sleepTime);
	    		 }
	    		 catch (Exception e) 
	    		 {
	    		 } 
	    		 
				if(ttsEngine!=null)
				{
					ttsEngine.destroy();
					// The field is cleared after destroy, so the engine is released only once by
					// this task.
					ttsEngine=null;
				}
				
				if(voiceAlertManager!=null)
	    		 {
					this.voiceAlertManager.destroy();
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
