/*
 * Starts the launcher activity in Robolectric and checks its wiring. Each linked icon must start
 * an ACTION_VIEW intent for its own address. The options menu must handle its two items and leave
 * other ids unhandled. The activity must pass a request to the stub banner.
 */
package com.ralvinor.widgetwatchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class WidgetAlarmManagerActivityTest {

	/**
	 * Resolving the package's launch intent checks that the manifest makes this activity the
	 * launcher entry. setup() then drives it through create, start and resume.
	 */
	private static WidgetAlarmManagerActivity startFromLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(WidgetAlarmManagerActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(WidgetAlarmManagerActivity.class, launcher).setup().get();
	}

	private static void assertOpened(WidgetAlarmManagerActivity activity, String address) {
		// Taking the next started intent removes it from the queue, so each check sees only the
		// intent from the click just made.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(address), intent.getData());
	}

	@Test
	public void opensFromLauncherAndAsksForAnAd() {
		AdView adView = startFromLauncher().findViewById(R.id.adView);
		// The stub only stores what loadAd receives, so a non-null request shows the activity
		// called loadAd.
		assertNotNull(adView.request);
	}

	@Test
	public void eachLinkOpensItsOwnAddress() {
		WidgetAlarmManagerActivity activity = startFromLauncher();
		// The two arrays pair up by index: the i-th icon must open the i-th address.
		int[] links = {R.id.site_icon, R.id.twit_icon, R.id.ign_icon, R.id.fb_icon, R.id.mov_icon1, R.id.mov_icon2};
		String[] addresses = {
			"http://watchdogs.ubi.com/watchdogs/en-us/home/index.aspx",
			"https://twitter.com/watchdogsgame",
			"http://www.ign.com/games/watchdogs/pc-135668",
			"https://www.facebook.com/watchdogsgame",
			"http://www.youtube.com/watch?feature=player_detailpage&v=FcMRkyoHKeA",
			"http://www.youtube.com/watch?feature=player_detailpage&v=kPYgXvgS6Ww"};
		for (int i = 0; i < links.length; i++) {
			// performClick returns true only when a click listener is attached.
			assertTrue(activity.findViewById(links[i]).performClick());
			assertOpened(activity, addresses[i]);
		}
	}

	@Test
	public void menuRatesAndShowsMoreAndPassesOnOtherItems() {
		WidgetAlarmManagerActivity activity = startFromLauncher();
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Rate", menu.findItem(R.id.menu_rate).getTitle().toString());
		assertEquals("More", menu.findItem(R.id.menu_more).getTitle().toString());
		// clickMenuItem returns what onOptionsItemSelected returned, so true means the item was
		// handled.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_rate));
		assertOpened(activity, "market://details?id=com.ralvinor.widgetwatchdog");
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_more));
		assertOpened(activity, "market://search?q=pub:SampleDev");
		// Item id 0 is not one of the menu's items, so it falls through and gives false.
		assertFalse(shadowOf(activity).clickMenuItem(0));
	}
}
