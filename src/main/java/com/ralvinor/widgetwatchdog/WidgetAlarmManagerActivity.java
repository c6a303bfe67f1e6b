/*
 * Hosts the app's main screen. onCreate inflates the layout and requests an ad into its ad view,
 * and the options menu routes two items to app-store actions. The public void methods taking a
 * View have the form Android requires for handlers named in layout onClick attributes. Each
 * handler opens one fixed address through an ACTION_VIEW intent.
 */
package com.ralvinor.widgetwatchdog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class WidgetAlarmManagerActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget_alarm_manager);

		// The layout must contain a view with id adView. A new ad is requested every time the
		// activity is created, including recreation after a configuration change.
		AdView adView = this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_widget_alarm_manager, menu);
		// Returning true makes the inflated menu show.
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the two handled items report the event as consumed; any other id takes
        // the superclass result instead.
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.menu_rate: onRateClick(); break;
            case R.id.menu_more: onMoreClick(); break;
            default:retVal = super.onOptionsItemSelected(item);
        }        
        return retVal;
    }
	
	public void onSiteClick(View v)
	{
		// startActivity throws ActivityNotFoundException if no installed app can view the URI;
		// nothing here catches it, so it propagates.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://watchdogs.ubi.com/watchdogs/en-us/home/index.aspx"));
		startActivity(goToMarket);
	}
	
	public void onTwitterClick(View v)
	{
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://twitter.com/watchdogsgame"));
		startActivity(goToMarket);
	}
	
	public void onIGNClick(View v)
	{
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.ign.com/games/watchdogs/pc-135668"));
		startActivity(goToMarket);
	}
	
	public void onFacebookClick(View v)
	{
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://www.facebook.com/watchdogsgame"));
		startActivity(goToMarket);
	}
	
	public void onVideo1Click(View v)
	{
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.youtube.com/watch?feature=player_detailpage&v=FcMRkyoHKeA"));
		startActivity(goToMarket);
	}
	
	public void onVideo2Click(View v)
	{
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.youtube.com/watch?feature=player_detailpage&v=kPYgXvgS6Ww"));
		startActivity(goToMarket);
	}
	
	public void onMoreClick()
	{
		// The market scheme is resolved by whatever store app is installed; this query searches by
		// publisher. These two methods take no View, so they cannot serve as layout click
		// handlers; onOptionsItemSelected calls them.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://search?q=pub:SampleDev"));
            startActivity(goToMarket);
	}
	
	public void onRateClick()
	{
		// Opens the store listing for this app's package id so the user can rate it.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.ralvinor.widgetwatchdog"));
            startActivity(goToMarket);
	}

}
