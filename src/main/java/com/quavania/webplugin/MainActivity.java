/*
 * Extends the Unity player activity with static entry points that the game calls by name, each
 * taking string arguments, to log analytics events, open a web screen and show confirmation
 * dialogs. onCreate stores the instance in a static field that every static method dereferences,
 * so none of them may run before it. Dialogs are built inside runnables posted to the activity's
 * handler, and their buttons are wired to separate listener classes. The analytics session is
 * started in onStart and ended in onStop, and a result code of 1 from the web screen is reported
 * back to the Unity object "PluginObject".
 */
package com.quavania.webplugin;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
	
	/**
	 * Null until onCreate runs; after that it points at the most recently created instance.
	 */
	public static MainActivity mainActivity;
	
	/**
	 * Created during construction with no looper argument, so it is bound to the constructing
	 * thread's looper, and runnables posted from other threads run there.
	 */
	final Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mainActivity = this;
		
		FlurryAgent.setReportLocation(false);
		// A session that ends and restarts within 25000 ms (25 s) is continued as the same
		// analytics session.
		FlurryAgent.setContinueSessionMillis(25000);			
	}
	
	public static void inicializeBurstly(String voidString)
	{
	}
	
	public static void showInterstitial(String stringIndex)
	{	
	}
	
	public static void showBanner(String verticalAlignment, String stringZoneId)
	{
	}
	
	public static void hideBanner(String voidString)
	{
	}
	
	public static void openMoreGamesWindow(String url)
	{
		Log.i("MainActivity", "Trying show more games.");
		
		FlurryAgent.logEvent("MoreGamesOpened");		
		
		// Throws NullPointerException if called before onCreate has set mainActivity.
		Intent webScreen = new Intent(mainActivity.getApplicationContext(), WebActivity.class);
		webScreen.putExtra("url", url);
		// Request code 1 is never checked on return; onActivityResult looks only at the result
		// code.
		mainActivity.startActivityForResult(webScreen, 1);		
	}
	
	public static void callFlurryEvent(String eventName)
	{
		Log.i("MainActivity", "Trying call flurry event: " + eventName);
		
		FlurryAgent.logEvent(eventName);
	}
	
	public static void showExitQuery(final String language)
	{	
		Runnable exitQuery = new Runnable() {
		    public void run() {
		        //create alert dialog with translate text
				AlertDialog.Builder dialogBuilder = null;
				// Exactly "ru" selects Russian text, and any other value selects English; a null
				// language throws inside run, on the handler's thread, not in the caller.
				if (language.equals("ru"))
				{
					dialogBuilder = new AlertDialog.Builder(mainActivity)
													.setPositiveButton("Да", new DialogListener())
													.setNegativeButton("Нет", new DialogListener())
													.setTitle("Подтверждение")
													.setMessage("Вы уверены что хотите выйти?");
				}
				else {
					dialogBuilder = new AlertDialog.Builder(mainActivity)
												.setPositiveButton("Yes", new DialogListener())
												.setNegativeButton("No", new DialogListener())
												.setTitle("Confirm")
												.setMessage("Are you sure you want to exit?");
				}
				
				dialogBuilder.create().show();
		    }
		};	
		
		// Returns at once; the dialog appears later, when the handler's thread processes the
		// runnable.
		mainActivity.mHandler.post(exitQuery);		
	}
	
	public static void showRateQuery(final String language)
	{
		Runnable rateQuery = new Runnable() {
		    public void run() {			    	
		        //create alert dialog with translate text
				AlertDialog.Builder dialogBuilder = null;
				if (language.equals("ru"))
				{
					dialogBuilder = new AlertDialog.Builder(mainActivity)
													.setPositiveButton("Ok", new RateOkListener())
													.setNegativeButton("Отмена", new RateCancelListener())
													.setTitle("Спасибо!")
													.setMessage("Вам понравилось?");
				}
				else {
					dialogBuilder = new AlertDialog.Builder(mainActivity)
												.setPositiveButton("Ok", new RateOkListener())
												.setNegativeButton("Cancel", new RateCancelListener())
												.setTitle("Thank you!")
												.setMessage("Did you like it?");
				}
				
				dialogBuilder.create().show();		        				
		    }
		};
		
		mainActivity.mHandler.post(rateQuery);		
	}
	
	public static void increaseRateStatistic(String voidString)
	{
		// Logs the same event name that RateOkListener logs when its button is pressed.
		FlurryAgent.logEvent("RateLinkOpened");
	}
	
	public static void promptForStatisticReset(final String language)
	{
		Runnable resetQuery = new Runnable() {
		    public void run() {
		        //create alert dialog with translate text
				AlertDialog.Builder dialogBuilder = null;
				if (language.equals("ru"))
				{
					dialogBuilder = new AlertDialog.Builder(mainActivity)
													.setPositiveButton("Да", new ResetListener())
													.setNegativeButton("Нет", new CancelResetListener())
													.setTitle("Подтверждение")
													.setMessage("Вы уверены что хотите сбросить статистику?");
				}
				else {
					dialogBuilder = new AlertDialog.Builder(mainActivity)
												.setPositiveButton("Yes", new ResetListener())
												.setNegativeButton("No", new CancelResetListener())
												.setTitle("Confirm")
												.setMessage("Are you sure you want to reset your statistics?");
				}
				
				dialogBuilder.create().show();
		    }
		};
		
		mainActivity.mHandler.post(resetQuery);		
	}
		
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.i("MainActivity", "Result called");
    	
        // Only a result code of 1 sends the message, so RESULT_OK (-1) and RESULT_CANCELED (0) are
        // ignored.
        if (resultCode == 1)
        	UnityPlayer.UnitySendMessage("PluginObject", "ProcessMessageFromJava", "WebWindowClosed");
        
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        Log.i("MainActivity", "Try start flurry session");
        
        // The analytics app id comes from a string resource; the session opened here is closed in
        // onStop.
        FlurryAgent.onStartSession(this, getString(R.string.flurry_app_id));
    }

    @Override
    protected void onStop() {
        super.onStop();
                
        Log.i("MainActivity", "Try stop flurry session");
        
        FlurryAgent.onEndSession(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy ()
    {    
        super.onDestroy();
    }
   
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) 
    {    
        return super.onKeyUp(keyCode, event);
    }
}
