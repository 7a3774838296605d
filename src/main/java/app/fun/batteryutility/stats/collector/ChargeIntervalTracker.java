/*
 * Measures the idle gap between consecutive charges by comparing each record with the one passed
 * before it. Records must therefore be fed in chronological order, either through recordDetails or
 * as a Closure. Each gap is this record's start time minus the previous record's end time, in
 * whole minutes, and getAvgChargeInterval averages them or returns null when no gap was recorded.
 */
package app.fun.batteryutility.stats.collector;

import app.fun.batteryutility.util.CommonUtil;
import app.fun.model.BatteryChargeDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.Closure;

public class ChargeIntervalTracker implements Closure 
{
	List<Long> chargeIntervals = new ArrayList<Long>();
	private BatteryChargeDetails previousDetails = null;
	
	// Records the minutes between the previous charge end and this charge start
			public void recordDetails(BatteryChargeDetails details) 
			{
				if(details!=null)
				{
					if(previousDetails!=null && details.getChargeStartTime()!=null && previousDetails.getChargeEndTime()!=null)
					{
						long interval=details.getChargeStartTime().getTime()-previousDetails.getChargeEndTime().getTime();
						// toMinutes truncates toward zero, so a 90,000 ms gap is stored as 1
						// minute.
						long minutes = TimeUnit.MILLISECONDS.toMinutes(interval);
						chargeIntervals.add(minutes);
					}
					
					// The previous record is replaced even when no gap was computed, so a record
					// without an end time produces no interval with the record after it.
					previousDetails=details;
				}
			}
	
	@Override
	public void execute(Object data) 
	{
		BatteryChargeDetails details=(BatteryChargeDetails)data;
		recordDetails(details);
	}

	public Long getAvgChargeInterval() 
	{
		if(chargeIntervals!=null && chargeIntervals.size()>0)
		{
			return CommonUtil.averageLong(chargeIntervals);  	
		}
		return null;
	}
	
	
}
