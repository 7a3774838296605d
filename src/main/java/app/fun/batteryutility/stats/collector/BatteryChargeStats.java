/*
 * Accumulates the figures of many charge records into separate lists and turns them into averages
 * or cycle totals on demand. Records arrive one at a time through addDetails, or through execute
 * when the object is used as a commons-collections Closure. Each list grows on its own, so a
 * record missing one field only leaves that list shorter. Every getter returns null rather than
 * zero when its list is empty, so callers must handle null.
 */
package app.fun.batteryutility.stats.collector;

import app.fun.batteryutility.util.CommonUtil;
import app.fun.dto.BatteryChargeDetailsDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.Closure;

public class BatteryChargeStats implements Closure
{
	List<Double> chargeTotalTimes = new ArrayList<Double>();
	List<Integer> minBatteryLevels = new ArrayList<Integer>();
	List<Integer> maxBatteryLevels = new ArrayList<Integer>();
	List<Integer> batteryCycleCounts = new ArrayList<Integer>();
	List<Double> chargeVoltages = new ArrayList<Double>();
	List<Double> chargeTemps = new ArrayList<Double>();
	
	// Collects the non-null values of one charge record
			public void addDetails(BatteryChargeDetailsDTO details) 
			{
				if(details!=null)
				{
					if(details.getChargeTotalTime()!=null)
					{
						chargeTotalTimes.add(details.getChargeTotalTime());
					}
					
					if(details.getMinBatteryLevel()!=null)
					{
						minBatteryLevels.add(details.getMinBatteryLevel());
					}
					
					if(details.getMaxBatteryLevel()!=null)
					{
						maxBatteryLevels.add(details.getMaxBatteryLevel());
					}
					
					if(details.getMinBatteryLevel()!=null && details.getMaxBatteryLevel()!=null)
					{
						// A record's charged span in level points, e.g. min 20 and max 80 give 60;
						// it is kept only when both levels are present.
						int batteryCycleCount=details.getMaxBatteryLevel()-details.getMinBatteryLevel();
						batteryCycleCounts.add(batteryCycleCount);
					}
					
					if(details.getChargeTempLevel()!=null)
					{
						chargeTemps.add(details.getChargeTempLevel());
					}
					
					if(details.getChargeVoltageLevel()!=null)
					{
						chargeVoltages.add(details.getChargeVoltageLevel());
					}
				}
			}
	
	@Override
	public void execute(Object data) 
	{
		// Any argument that is not a BatteryChargeDetailsDTO throws ClassCastException here, while
		// null passes the cast and is ignored by addDetails.
		BatteryChargeDetailsDTO details=(BatteryChargeDetailsDTO)data;
		addDetails(details);
	}

	// 100 percent of charged level counts as one cycle
	public Double getAvgBatteryCycleCount() 
	{
		double batteryCycle=0;
		if(batteryCycleCounts!=null && batteryCycleCounts.size()>0)
		{
			int sum = CommonUtil.sumInteger(batteryCycleCounts);
			// Every 100 summed points count as one cycle, then the result is divided by the record
			// count: spans 60 and 80 sum to 140, giving 1.4 cycles and 0.7 per record.
			batteryCycle= (double)sum/100;
			batteryCycle=batteryCycle/(double)batteryCycleCounts.size();
			return batteryCycle;
		}
		return null;
	}
	
	public Integer getTotalBatteryCycleCount() 
	{
		int batteryCycle=0;
		if(batteryCycleCounts!=null && batteryCycleCounts.size()>0)
		{
			int sum = CommonUtil.sumInteger(batteryCycleCounts);
			// Integer division drops the remainder, so 140 summed points give 1 cycle and 99 give
			// 0.
			batteryCycle= sum/100;
			return batteryCycle;
		}
		return null;
	}
		
	public Double getAvgChargeTotalTime() 
	{
		if(chargeTotalTimes!=null && chargeTotalTimes.size()>0)
		{
			return CommonUtil.averageDouble(chargeTotalTimes);  	
		}
		return null;
	}

	/**
	 * Returns the average of the recorded minimum levels via CommonUtil.averageInteger, not the
	 * smallest one; getMaxBatteryLevel does the same for maxima.
	 */
	public Integer getMinBatteryLevel() 
	{
		if(minBatteryLevels!=null && minBatteryLevels.size()>0)
		{
			return CommonUtil.averageInteger(minBatteryLevels);  	
		}
		return null;
	}

	public Integer getMaxBatteryLevel() 
	{
		if(maxBatteryLevels!=null && maxBatteryLevels.size()>0)
		{
			return CommonUtil.averageInteger(maxBatteryLevels);  	
		}
		return null;
	}

	public Double getAvgChargeTemp() 
	{
		if(chargeTemps!=null && chargeTemps.size()>0)
		{
			return CommonUtil.averageDouble(chargeTemps);  	
		}
		return null;
	}

	public Double getAvgChargeVoltage() 
	{
		if(chargeVoltages!=null && chargeVoltages.size()>0)
		{
			return CommonUtil.averageDouble(chargeVoltages);  	
		}
		return null;
	}

	
	
}
