/*
 * Background work run when power is connected. It clears the alert details and snapshots the
 * current battery status into preferences. It then notifies listeners and inserts a new charge
 * record whose end fields stay empty until PowerDisconnectTask fills them. After that it handles
 * the monthly charge reminder and do-not-disturb notices, stops any running notification service,
 * vibration and alarm, and may speak a connected alert. Each stage has its own try block, so a
 * failure in the database step does not stop the later stages.
 */
package app.fun.batteryutility.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
import app.fun.batteryutility.R;
import app.fun.batteryutility.alert.AlertUtil;
import app.fun.batteryutility.util.CommonUtil;
import app.fun.batteryutility.util.PreferenceHelper;
import app.fun.dto.BatteryCurrentStatusDTO;
import app.fun.model.BatteryChargeDetails;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PowerConnectTask extends AsyncTask<Intent, Integer, String> 
{
	private String TAG="PowerConnTaskExecute";
	 
	private CommonUtil batteryUtils = new CommonUtil();
	private PreferenceHelper settingsStore = new PreferenceHelper();
	private AlertUtil voiceAlertManager= new AlertUtil();
	
	@Override
	protected String doInBackground(Intent... intents) 
	{
		 try
		 {
			 synchronized (PowerConnectTask.this)
			 {
			 Log.d(TAG, "doInBackground() task started ");
			 // reset alert details 
			 settingsStore.resetAlertDetails(MyApplication.getInstance());
			 
			 // Battery Charge DB
			 try
			 {
				 // The battery status is read from the battery-changed intent, not from the intent
				 // passed to the task, and it also supplies the initial level, temperature and
				 // voltage.
				 Intent batteryChangedIntent = CommonUtil.getBatteryChangedIntent();
				 BatteryCurrentStatusDTO batteryStatus = batteryUtils.parseBatteryStatus(batteryChangedIntent); 	
				 settingsStore.saveBatteryStatusDetail(MyApplication.getInstance(), batteryStatus); 
				// send broadcast message
				 try
	    		 {
					 // An intent with the app-specific action SEND_CODE, sent after the new status
					 // is saved so receivers can read it.
					 Intent intent = new Intent("app.fun.batteryutility.SEND_CODE");
						MyApplication.getInstance().sendBroadcast(intent);
				 }
				 catch (Exception e) 
				{
					 Crashlytics.logException(new Exception(TAG+"sendBroadcast() error" , e));
				}
				 
				 Dao<BatteryChargeDetails, Integer>	chargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao();
				 // One timestamp serves as both the transaction date and the charge start time, so
				 // the two always match.
				 Date currentDate = Calendar.getInstance(Locale.US).getTime();
				 // insert
				 BatteryChargeDetails chargeDetails = new BatteryChargeDetails();
				 chargeDetails.setTrxDate(currentDate);
				 chargeDetails.setChargeStartTime(currentDate); 
				 chargeDetails.setChargeInitLevel(batteryStatus.getCurrentBatteryLevel());
				 chargeDetails.setChargeInitTemp(batteryStatus.getTemp());
				 chargeDetails.setChargeInitVoltage(batteryStatus.getVoltage());
				 
				 // Learning
				 batteryUtils.updateChargeRateEstimate(batteryStatus.getCurrentBatteryLevel(), currentDate);
				 // wait 5 seconds before inserting
    			try 
    			{
    				// Waits 5 seconds before the insert; an interruption is logged and the insert
    				// still happens.
    				TimeUnit.SECONDS.sleep(5);
    			} 
    			catch (Exception e) 
				{
	    			 Crashlytics.logException(new Exception(TAG+"doInBackground() ACTION_POWER_CONNECTED TimeUnit.SECONDS.sleep(15) error" , e));
	 			}
				 
				 // The new row's chargeEndLevel stays null, which is how PowerDisconnectTask later
				 // finds the open record to close.
				 chargeDetailsDao.create(chargeDetails);
				 
				 Log.e(TAG, "BatteryChargeDetails DB inserted charge details "+chargeDetails);
			 }
			 catch (Exception e) 
			 {
				 Crashlytics.logException(new Exception(TAG+"doInBackground() ACTION_POWER_CONNECTED BatteryChargeDetails insert error" , e));
			 }
			 
			// Monthly charge schedule notification
	    		 try
	    		 {
	    			 boolean isMonthlyChargeSchedule = CommonUtil.isMonthlyChargeSchedule();
		    		 boolean monthlyChargeScheduleStatus = settingsStore.getMonthlyChargeScheduleSettingsStatus(MyApplication.getInstance());
		    		 if(isMonthlyChargeSchedule && monthlyChargeScheduleStatus)
		    		 {
		    			 boolean isMonthlyChargeScheduleDone = settingsStore.getMonthlyChargeSchedule(MyApplication.getInstance());
		    			 // The reminder shows only while the stored done flag is false; this code
		    			 // never sets it to true.
		    			 if(!isMonthlyChargeScheduleDone)
		    			 {
		    				 MyApplication.getInstance().showNotification(MyApplication.getInstance().getString(R.string.monthly_charge_schedule_notification_message));
		    				 MyApplication.sendGoogleAnalyticsData("MonthlyChargeSchedule", null, null,0);
		    			 }
		    		 }
		    		 else
		    		 {
		    			 // Outside the schedule period, or with the setting off, the done flag is
		    			 // reset to false so the reminder can show again next period.
		    			 settingsStore.setMonthlyChargeSchedule(MyApplication.getInstance(), false);
		    		 }
		    		 
	    		 }
				 catch (Exception e) 
				 {
					 Crashlytics.logException(new Exception(TAG+"doInBackground() ACTION_POWER_CONNECTED Monthly charge error" , e));
				 }	 
	    		 
	    		 boolean isDnDEnable = settingsStore.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "isDNDEnable");
	    		 boolean isPhoneInDnDTime = settingsStore.checkTimeInDoNotDisturb(MyApplication.getInstance());
				 
	    		 // The DND setting takes priority: if it is enabled, the first message is shown
	    		 // and the DND-time check is not consulted.
	    		 if(isDnDEnable)
				 {
					 MyApplication.getInstance().showNotification(MyApplication.getInstance().getString(R.string.do_not_disturb_on_alert_no_notification_message));
				 }
				 else if(isPhoneInDnDTime)
				 {
					 MyApplication.getInstance().showNotification(MyApplication.getInstance().getString(R.string.do_not_disturb_on_alert_notification_message));
				 }
				 
				 // stop services if running
	    		 try
	    		 {
	    			// Stopping these at connect ends any low-battery notification, vibration or
	    			// alarm that was running while unplugged.
	    			MyApplication.getInstance().stopBatteryNotificationService();
	    			
	    			MyApplication.getInstance().cancelVibration();
	    			
	    			MyApplication.getInstance().stopAlarm();  
	    			 
	    		 }
	    		 catch (Exception e) 
	    		 {
					 Crashlytics.logException(new Exception(TAG+"doInBackground() ACTION_POWER_CONNECTED BatteryNotificationService stop error" , e));
	    		}
				 
				 boolean isPowerConnectedAlertEnable = settingsStore.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "PowerConnectedAlertEnable");
	    		 boolean isRestartWithinTimeForPowerConnectedAlert = batteryUtils.isRestartWithinTimeForPowerConnectedAlert();
				 // The alert needs both the setting and a positive result from
				 // isRestartWithinTimeForPowerConnectedAlert; argument 1 marks a connect, while
				 // PowerDisconnectTask passes 0.
				 if(isPowerConnectedAlertEnable && isRestartWithinTimeForPowerConnectedAlert)
		    	 {
					 voiceAlertManager.sendBatteryConnectedDisconnectedAlert(1);
		    	 }	
				 else
				 {
					 Log.e(TAG, "doInBackground() task powerConnectedAlert skipped :  "+isPowerConnectedAlertEnable+" , rebootWithinTime :"+isRestartWithinTimeForPowerConnectedAlert);
				 }
				 
			}
		 }
		 catch(Exception e)
    	 {
    		 Crashlytics.logException(new Exception(TAG+" PowerConnectedTaskExecute doInBackground() error" , e));
    	 }
		 return null;
	}	 
	 
}
