// Plays the Unity side under Robolectric: launches the app, calls MainActivity's static methods by
// name, as the game's C# does, and prints what each brought. How to run it: README.md.
import static java.lang.System.out;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Example {
	
	/**
	 * Found from the launch intent through Class.forName, so the harness needs no compile-time
	 * reference to MainActivity.
	 */
	Activity main;
	/**
	 * The dialog already printed, compared by identity with the latest one so each dialog is
	 * printed once.
	 */
	Object shown;
	/**
	 * How many log items earlier reports already scanned, so each report prints only the new ones.
	 */
	int logged;

	@Test
	public void run() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quavania.webplugin");
		main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		report();
		for (String call : System.getProperty("calls", "").split(",")) {
			String[] nameAndArgument = call.split(":", 2);
			out.println("> " + call);
			// invoke with a null target works only for static methods taking one String; an entry
			// without a colon passes the empty string.
			main.getClass().getMethod(nameAndArgument[0], String.class).invoke(null, nameAndArgument.length > 1 ? nameAndArgument[1] : "");
			// Runs work posted to the main looper, such as showing a dialog, before reporting.
			shadowOf(Looper.getMainLooper()).idle();
			report();
		}
	}

	void report() {
		if (ShadowDialog.getLatestDialog() != shown) {
			AlertDialog dialog = (AlertDialog) (shown = ShadowDialog.getLatestDialog());
			out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " ["
					+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		}
		// getNextStartedActivity removes each intent it returns, so the loop empties the queue and
		// no start is printed twice.
		for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; )
			out.println("started: " + started.getComponent().getClassName() + " url=" + started.getStringExtra("url"));
		for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logged, ShadowLog.getLogs().size()))
			if (item.tag.matches("Unity|Flurry"))
				out.println(item.tag + ": " + item.msg);
		logged = ShadowLog.getLogs().size();
	}
}
