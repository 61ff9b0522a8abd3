/*
 * Robolectric tests that relaunch the app's launcher activity before each test, call
 * MainActivity's static entry points as Unity would, and check the results through the stubs' log
 * lines under the tags Flurry and Unity, the intents started and the latest dialog. The dialog and
 * click helpers idle the main looper, so posted dialogs and button handlers have run before
 * anything is asserted.
 */
package com.quavania.webplugin;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	/**
	 * The prefix the UnityPlayer stub writes for each message to the game, so ResetStatistic is
	 * logged as PluginObject.ProcessMessageFromJava(ResetStatistic).
	 */
	static final String GAME = "PluginObject.ProcessMessageFromJava";
	ActivityController<MainActivity> controller;
	MainActivity main;

	@Before
	public void launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quavania.webplugin");
		// Fails early if the manifest's launcher is not MainActivity, since every test drives that
		// class.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup takes the activity through create, start and resume, so a Flurry session has
		// already started when each test begins.
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		main = controller.get();
	}

	static String log(String tag) {
		// Each message ends in a newline, so an exact match such as GAME plus (RateOk) and a
		// newline also proves only one message was sent, and the empty string proves none.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
	}

	static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		// Null if no dialog has been shown; the cast assumes the latest dialog is an AlertDialog.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void click(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startBeginsFlurrySessionUnderKeyAndStopEndsIt() {
		// With key abc the first session is logged as start session abc#1; stopping at the hash
		// lets any session number match.
		String session = " session " + main.getString(R.string.flurry_app_id) + "#";
		assertTrue(log("Flurry").startsWith("start" + session));
		controller.stop();
		// The leading newline makes end the start of a log line rather than part of another
		// message.
		assertTrue(log("Flurry").contains("\nend" + session));
	}

	@Test
	public void callFlurryEventLogsIt() {
		MainActivity.callFlurryEvent("LevelDone");
		// The trailing space keeps a longer event name such as LevelDone2 from matching.
		assertTrue(log("Flurry").contains("event LevelDone "));
	}

	@Test
	public void moreGamesWindowShowsUrlAndTellsUnityWhenClosed() {
		MainActivity.openMoreGamesWindow("https://example.com/games");
		assertTrue(log("Flurry").contains("event MoreGamesOpened "));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
		// Starts WebActivity from the very intent MainActivity sent, so the url extra is read from
		// it.
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
		WebView view = (WebView) shadowOf(web).getContentView();
		assertEquals("https://example.com/games", shadowOf(view).getLastLoadedUrl());
		assertNotNull(shadowOf(view).getWebViewClient());
		web.onBackPressed();
		// Hands MainActivity the code WebActivity set, 1, which must produce exactly one
		// WebWindowClosed message.
		shadowOf(main).receiveResult(started, shadowOf(web).getResultCode(), null);
		assertEquals(GAME + "(WebWindowClosed)\n", log("Unity"));
		// A result code of 0 must add no second message.
		shadowOf(main).receiveResult(started, 0, null);
		assertEquals(GAME + "(WebWindowClosed)\n", log("Unity"));
	}

	@Test
	public void exitQueryIsTranslatedAndYesEndsTheGame() {
		MainActivity.showExitQuery("ru");
		assertEquals("Подтверждение", shadowOf(dialog()).getTitle());
		assertEquals("Вы уверены что хотите выйти?", shadowOf(dialog()).getMessage());
		assertEquals("Да", dialog().getButton(BUTTON_POSITIVE).getText());
		click(BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		MainActivity.showExitQuery("en");
		assertEquals("Are you sure you want to exit?", shadowOf(dialog()).getMessage());
		assertEquals("No", dialog().getButton(BUTTON_NEGATIVE).getText());
		click(BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateQueryOkOpensStoreAndCancelDoesNothing() {
		MainActivity.showRateQuery("ru");
		click(BUTTON_NEGATIVE);
		assertFalse(log("Flurry").contains("RateLinkOpened"));
		assertEquals("", log("Unity"));
		assertNull(shadowOf(main).getNextStartedActivity());
		MainActivity.showRateQuery("en");
		click(BUTTON_POSITIVE);
		assertEquals(GAME + "(RateOk)\n", log("Unity"));
		assertTrue(log("Flurry").contains("event RateLinkOpened "));
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.quavania.webplugin#rate", store.getDataString());
		// From here startActivity throws ActivityNotFoundException when nothing resolves the
		// intent, and nothing here handles market links, so the last OK press passes only if that
		// exception does not escape.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity.showRateQuery("en");
		click(BUTTON_POSITIVE);
	}

	@Test
	public void increaseRateStatisticLogsRateLinkOpened() {
		MainActivity.increaseRateStatistic("");
		assertTrue(log("Flurry").contains("event RateLinkOpened "));
	}

	@Test
	public void statisticResetYesTellsUnityAndNoDoesNot() {
		MainActivity.promptForStatisticReset("en");
		click(BUTTON_NEGATIVE);
		assertEquals("", log("Unity"));
		MainActivity.promptForStatisticReset("ru");
		click(BUTTON_POSITIVE);
		assertEquals(GAME + "(ResetStatistic)\n", log("Unity"));
	}
}
