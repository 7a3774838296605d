/*
 * Background work run when power is disconnected. It clears the alert details, saves the current
 * battery status and notifies listeners. It stops the alarm or vibration depending on the sound
 * settings and closes the newest charge record still missing its end level. It then stops all
 * notification services, including the temperature service, and may speak a disconnected alert. As
 * in PowerConnectTask, the database stage has its own try block, so its failure still lets the
 * services stop.
 */
package app.fun.batteryutility.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.fun.batteryutility.MyApplication;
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

public class PowerDisconnectTask extends AsyncTask<Intent, Integer, String> 
{
	private String TAG="PowerDisconnTaskExecute";
	
	private CommonUtil batteryUtils = new CommonUtil();
	private PreferenceHelper settingsStore = new PreferenceHelper();
	private AlertUtil voiceAlertManager= new AlertUtil();
	
	@Override
	protected String doInBackground(Intent... intents) 
	{
		 try
		 {
			 synchronized (PowerDisconnectTask.this)
			 {
			 Log.d(TAG, "doInBackground() task started ");
			 // reset alert details 
			 settingsStore.resetAlertDetails(MyApplication.getInstance());
			 
			// Battery Charge DB update
			 try
			 {
				 Intent intent = CommonUtil.getBatteryChangedIntent();
				// The silent, voice, alarm-notification and alarm-status settings are read once up
				// front and drive the alarm and vibration choices below.
				boolean isPhoneOnSilent=MyApplication.isPhoneOnSilent();
	    		boolean isVoiceNotificationEnabled=settingsStore.getVoiceNotificationSetting(MyApplication.getInstance());
	    		boolean isAlarmNotificationEnabled=settingsStore.getNotificationAlarmSetting(MyApplication.getInstance());
	    		boolean isAlarmOn = settingsStore.getAlarmStatus(MyApplication.getInstance());
	    		 
				 BatteryCurrentStatusDTO batteryStatus = batteryUtils.parseBatteryStatus(intent);	
				 settingsStore.saveBatteryStatusDetail(MyApplication.getInstance(), batteryStatus);
				 
				// send broadcast message
				 try
	    		 {
					 // The same SEND_CODE action that PowerConnectTask broadcasts, sent after the
					 // status is saved.
					 Intent broadcastIntent = new Intent("app.fun.batteryutility.SEND_CODE");
					 MyApplication.getInstance().sendBroadcast(broadcastIntent);
				 }
				 catch (Exception e) 
				{
					 Crashlytics.logException(new Exception(TAG+"sendBroadcast() error" , e));
				}
				 
				// stop alarm
    			if(isAlarmOn)
    			{
    				MyApplication.getInstance().stopAlarm();  			
    			}
    			
    			// cancel vibration
        		if(isPhoneOnSilent || (!isVoiceNotificationEnabled && !isAlarmNotificationEnabled))
        		{
        			// Vibration is cancelled here when the phone is silent or when neither voice
        			// nor alarm notifications are enabled.
        			MyApplication.getInstance().cancelVibration();
        		}
				 
				// update
				 Dao<BatteryChargeDetails, Integer>	chargeDetailsDao = MyApplication.getInstance().getDatabaseHelper().getBatteryChargeDetailsDao(); 
				 // latest charge record whose chargeEndLevel is still null
				 String sql="select max(id) from BatteryChargeDetails where chargeEndLevel is null";
				 // max(id) selects the most recently inserted open record, the one created by the
				 // matching connect.
				 Long id = (Long)chargeDetailsDao.queryRawValue(sql);
				 
				 Date currentDate = Calendar.getInstance(Locale.US).getTime();
				 // queryForId takes an int, so the long id is narrowed with intValue.
				 BatteryChargeDetails chargeDetails = chargeDetailsDao.queryForId(id.intValue());
				 if(chargeDetails!=null)
				 {
					 // update
					 chargeDetails.setChargeEndTime(currentDate);  
					 // The end level, temperature and voltage come from the same status snapshot
					 // that was just saved, so the record and the preferences agree.
					 chargeDetails.setChargeEndLevel(batteryStatus.getCurrentBatteryLevel()); 
					 chargeDetails.setChargeEndTemp(batteryStatus.getTemp());
					 chargeDetails.setChargeEndVoltage(batteryStatus.getVoltage()); 
					 chargeDetailsDao.update(chargeDetails);
					 Log.e(TAG, "BatteryChargeDetails DB updated charge details "+chargeDetails);
				 }
				
			}
    		catch (Exception e) 
			{
    			Crashlytics.logException(new Exception(TAG+"doInBackground() ACTION_POWER_DISCONNECTED update error" , e));
			}  
    		 
    		 // stop services if running
    		 try
    		 {
    			// These stops run whether or not the database update succeeded, and they repeat
    			// the earlier alarm and vibration stops without conditions.
    			MyApplication.getInstance().stopBatteryNotificationService();
    			MyApplication.getInstance().cancelVibration();
    			MyApplication.getInstance().stopAlarm();  // stop alarm
    			MyApplication.getInstance().stopBatteryTempNotificationService();
    		 }
    		 catch (Exception e) 
    		 {
				 Crashlytics.logException(new Exception(TAG+"doInBackground() ACTION_POWER_DISCONNECTED BatteryNotificationService stop error" , e));
    		}
    		 
			 boolean isPowerConnectedAlertEnable = settingsStore.getBatteryUtilityBooleanValue(MyApplication.getInstance(), "PowerConnectedAlertEnable");
    		 boolean isRestartWithinTimeForPowerConnectedAlert = batteryUtils.isRestartWithinTimeForPowerConnectedAlert();
			 // Gated by the same PowerConnectedAlertEnable key as the connect alert; argument 0
			 // marks a disconnect.
			 if(isPowerConnectedAlertEnable && isRestartWithinTimeForPowerConnectedAlert)
	    	 {
				 voiceAlertManager.sendBatteryConnectedDisconnectedAlert(0);
	    	 }	
			 else
			 {
				 Log.e(TAG, "doInBackground() task powerDisConnectedAlert skipped :  "+isPowerConnectedAlertEnable+" , rebootWithinTime :"+isRestartWithinTimeForPowerConnectedAlert);
			 }
    		 
			}
		 }
		 catch(Exception e)
    	 {
    		 Crashlytics.logException(new Exception(TAG+" PowerDisconnectedTaskExecute doInBackground() error" , e));
    	 }
		 return null;
	}	 
	 
}
