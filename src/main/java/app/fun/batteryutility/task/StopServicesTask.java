/*
 * Background task that sleeps for the delay given at construction, then stops the battery
 * notification service and the battery temperature notification service. Errors are logged to
 * Crashlytics.
 */
package app.fun.batteryutility.task;

import android.os.AsyncTask;
import android.util.Log;

import app.fun.batteryutility.MyApplication;

import com.crashlytics.android.Crashlytics;

public class StopServicesTask extends AsyncTask<Object, Void, Void> 
{
	private String TAG="StopSerTaskExe";
	long time = 10000;
	
	public StopServicesTask(long time) 
	{
		this.time=time;
	}
	
	@Override
	protected Void doInBackground(Object... objects) 
	{	
		 try
		 {
			 synchronized (StopServicesTask.this)
			 {
			 Log.e(TAG, "doInBackground() StopServicesTaskExecute task started to stop services");
			
			 try
			 {
				 // An interruption is ignored, so the services are stopped right away instead of
				 // after the full delay.
				 Thread.sleep(time);
			 }
			 catch (Exception e) 
			 {
			 }
			 
			 // stop services 
    		 MyApplication.getInstance().stopBatteryNotificationService();
    		 MyApplication.getInstance().stopBatteryTempNotificationService();
			 
			Log.e(TAG, "doInBackground() StopServicesTaskExecute task completed");
			}
		 }
		 catch(Exception e)
    	 {
    		 Crashlytics.logException(new Exception(TAG+" doInBackground() error" , e));
    	 }
		return null;
	}
}
