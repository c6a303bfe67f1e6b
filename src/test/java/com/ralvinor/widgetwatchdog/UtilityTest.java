/*
 * Checks Utility's countdown text by moving its shared release date through reflection. Because
 * that date is static state, whichever test calls releaseIn last decides what later callers see.
 */
package com.ralvinor.widgetwatchdog;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;

public class UtilityTest {

	/** Moves Utility's release date to the given number of milliseconds from now. */
	static void releaseIn(long millis) throws Exception {
		Object releaseDate = Utility.releaseDate;
		Field field = releaseDate.getClass().getDeclaredField("m_releaseDate");
		field.setAccessible(true);
		((Calendar)field.get(releaseDate)).setTimeInMillis(Calendar.getInstance().getTimeInMillis() + millis);
	}

	@Test
	public void countdownShowsDaysOnlyWhenDueAndPaddedTimeUntilReleased() throws Exception {
		// 90061500 ms is 1 day plus 1 h 1 min 1.5 s, which gives "1 Days, 01:01:01".
		releaseIn(90061500);
		assertEquals("1 Days, 01:01:01", Utility.getCurrentTime());
		releaseIn(3723500);
		assertEquals("01:02:03", Utility.getCurrentTime());
		// Even with half a second still to go, the text reads as due.
		releaseIn(500);
		assertEquals("It's time!", Utility.getCurrentTime());
	}
}
