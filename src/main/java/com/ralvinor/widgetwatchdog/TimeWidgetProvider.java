/*
 * Shows the text from Utility.getCurrentTime() in every placed widget and keeps it refreshed while
 * at least one widget exists. Enabling the first widget schedules a repeating one-second RTC alarm
 * that broadcasts ACTION_TICK back to this same provider. onReceive turns each tick into an
 * onUpdate over all current widget ids. Removing the last widget cancels the alarm. Cancelling
 * works because getTick rebuilds a PendingIntent with the same component, action and request code.
 */
package com.ralvinor.widgetwatchdog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class TimeWidgetProvider extends AppWidgetProvider {

	static final String ACTION_TICK = "com.ralvinor.widgetwatchdog.TICK";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling super first lets the standard widget broadcasts reach onUpdate, onEnabled and
		// onDisabled. Only ACTION_TICK is handled here.
		super.onReceive(context, intent);
		// The alarm's broadcast refreshes every placed widget.
		if (ACTION_TICK.equals(intent.getAction())) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, TimeWidgetProvider.class)));
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// One RemoteViews is built and pushed to every id in the array.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.time_widget_layout);
		views.setTextViewText(R.id.countdownText, Utility.getCurrentTime());
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}

	@Override
	public void onEnabled(Context context) {
		// RTC does not wake the device, so ticks that fall due while it sleeps are delivered late.
		getAlarmManager(context).setRepeating(AlarmManager.RTC, System.currentTimeMillis(), Utility.MILLIS_IN_SECOND, getTick(context));
	}

	@Override
	public void onDisabled(Context context) {
		getAlarmManager(context).cancel(getTick(context));
	}

	private static AlarmManager getAlarmManager(Context context)
	{
		return (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	}

	private static PendingIntent getTick(Context context)
	{
		Intent intent = new Intent(context, TimeWidgetProvider.class).setAction(ACTION_TICK);
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
	}
}
