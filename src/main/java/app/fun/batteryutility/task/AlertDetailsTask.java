/*
 * Background task that marks the stored alert details as having the broadcast receiver registered
 * and saves them. It then passes the first intent to CommonUtil.checkAndSendAlert. Any exception
 * is logged to Crashlytics, and the task always returns null.
 */
package app.fun.batteryutility.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.dto.AlertDetailsDTO;

import com.crashlytics.android.Crashlytics;

public class AlertDetailsTask extends AsyncTask<Intent, Integer, String> 
{
	 private String TAG="AlertTaskRec";
	
	 private PreferenceHelper settingsStore = new PreferenceHelper();	
	 private CommonUtil batteryUtils = new CommonUtil();
	 
	 @Override
	 protected String doInBackground(Intent... intents) 
	 {
		 try
		 {
			 // The lock is the task instance itself, so it only serializes work within one
			 // instance, not across separately created tasks.
			 synchronized (AlertDetailsTask.this)
			 {
				 Log.d(TAG, "doInBackground() task started ");
				 AlertDetailsDTO alertDetails = settingsStore.getAlertDetails(MyApplication.getInstance());
				 alertDetails.setBroadcastReceiverRegistered(true);
				 // The flag is saved before checkAndSendAlert runs.
				 settingsStore.saveAlertDetails(MyApplication.getInstance(), alertDetails);
				 
				 // The caller must pass at least one intent; with none, the array access throws
				 // and the outer catch only logs it.
				 batteryUtils.checkAndSendAlert(intents[0]);
			 }
		 }
		 catch(Exception e)
    	 {
    		 Crashlytics.logException(new Exception(TAG+" AlertTaskExecute doInBackground() error" , e));
    	 }
		  return null;
	 }
}
