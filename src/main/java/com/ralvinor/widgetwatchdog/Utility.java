/*
 * Builds a countdown string from the current moment to a fixed target instant. getCurrentTime
 * reads the single static ReleaseDate target and formats the remaining seconds as optional days
 * followed by zero-padded hours, minutes and seconds.
 */
package com.ralvinor.widgetwatchdog;

import java.util.Calendar;

public class Utility {
	
	/**
	 * Created once when the class loads, so every call measures against the same Calendar
	 * instance.
	 */
	static ReleaseDate releaseDate = new ReleaseDate();
	
	static final long
	SECOND_IN_MINUTE = 60,
	MINS_IN_HOUR = 60,
	SECOND_IN_HOUR = SECOND_IN_MINUTE * MINS_IN_HOUR,
	HOURS_IN_DAY = 24,
	SECOND_IN_DAY = HOURS_IN_DAY * SECOND_IN_HOUR,
	MILLIS_IN_SECOND = 1000;
	
	private static class ReleaseDate
	{
		private Calendar m_releaseDate = Calendar.getInstance();
		public ReleaseDate()
		{
			m_releaseDate.set(Calendar.DAY_OF_MONTH, 19);
			m_releaseDate.set(Calendar.MONTH, Calendar.NOVEMBER);
			m_releaseDate.set(Calendar.YEAR, 2013);
			m_releaseDate.set(Calendar.HOUR_OF_DAY, 0);
			m_releaseDate.set(Calendar.MINUTE, 0);
			m_releaseDate.set(Calendar.SECOND, 0);
		}
		
		public Calendar GetReleaseDate()
		{
			return m_releaseDate;
		}
	}
	
	public static String getCurrentTime()
	{
		Calendar now = Calendar.getInstance();
		
		String text = "";
		// The millisecond difference is truncated to whole seconds; zero or negative means the
		// target has passed.
		long diff_sec = (releaseDate.GetReleaseDate().getTimeInMillis() - now.getTimeInMillis()) / MILLIS_IN_SECOND;
		
		if(diff_sec <= 0)
		{
			text = "It's time!";
		}
		else
		{
			long diff_tmp = 0L;
			
			// Trace for 90061 s: 90061/86400 = 1 gives "1 Days, ", remainder 3661 gives "01:",
			// then 61 gives "01:" and "01", so the text is "1 Days, 01:01:01".
			diff_tmp = diff_sec / SECOND_IN_DAY;
			// When under a day remains, the days field is dropped and the text starts at hours.
			if(diff_tmp >= 1)
				text += diff_tmp + " Days, ";
			
			diff_sec %= SECOND_IN_DAY;
			diff_tmp = diff_sec / SECOND_IN_HOUR;
			if(diff_tmp < 10)
				text += "0";
			text += diff_tmp + ":";
			
			diff_sec %= SECOND_IN_HOUR;
			diff_tmp = diff_sec / SECOND_IN_MINUTE;
			if(diff_tmp < 10)
				text += "0";
			text += diff_tmp + ":";
			
			// diff_sec now holds only the seconds within the hour, so the modulo leaves the
			// seconds field.
			diff_tmp = diff_sec % SECOND_IN_MINUTE;
			if(diff_tmp < 10)
				text += "0";
			text += diff_tmp;
		}
		
		return text;
	}
}
