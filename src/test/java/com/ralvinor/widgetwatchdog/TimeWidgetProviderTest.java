/*
 * Drives the provider through a full widget lifecycle in Robolectric: placing a widget, enabling
 * it, firing one tick and disabling it. The countdown target comes from the real Utility, which
 * UtilityTest.releaseIn shifts first.
 */
package com.ralvinor.widgetwatchdog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class TimeWidgetProviderTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void broadcast(String action) {
		context.sendBroadcast(new Intent(context, TimeWidgetProvider.class).setAction(action));
		// Idling the main looper delivers the queued broadcast before the next assertion runs.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void placedWidgetCountsDownEverySecondUntilTheLastIsRemoved() throws Exception {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
		// A target one second in the past makes the first render read as due.
		UtilityTest.releaseIn(-1000);
		// Creating the widget runs onUpdate, so the text is already set without any tick.
		int widget = widgets.createWidget(TimeWidgetProvider.class, R.layout.time_widget_layout);
		TextView countdown = widgets.getViewFor(widget).findViewById(R.id.countdownText);
		assertEquals("It's time!", countdown.getText().toString());

		broadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(1000, alarm.interval);
		// 3723500 ms is 1 h 2 min 3.5 s. The half second is dropped, which gives the "01:02:03"
		// expected below.
		UtilityTest.releaseIn(3723500);
		alarms.fireAlarm(alarm);
		shadowOf(getMainLooper()).idle();
		// The view is looked up again, not reused, to read the state left by the tick's update.
		countdown = widgets.getViewFor(widget).findViewById(R.id.countdownText);
		assertEquals("01:02:03", countdown.getText().toString());

		broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
		// An empty schedule shows that cancel matched the alarm that onEnabled set.
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
