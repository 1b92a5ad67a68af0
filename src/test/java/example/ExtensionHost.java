package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The example host: plays the AIR runtime and Android for the extensions. It reads the calls file
 * named by -Dcalls (one call a line: initializer class|function|arg|arg...; # starts a comment),
 * creates each extension once, calls the function and prints each status event, return value and
 * started intent. Activities of this project that a call starts are started for real.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionHost {

	private final Map<String, FREContext> contexts = new HashMap<String, FREContext>();
	private final Map<String, Map<String, FREFunction>> functions = new HashMap<String, Map<String, FREFunction>>();
	private Object lastToast;
	private Object lastDialog;
	private final List<Activity> activities = new ArrayList<Activity>();

	@Test
	public void run() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");
		activities.add(Robolectric.buildActivity(Activity.class).setup().get());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				System.out.println("> " + line);
				call(line.split("\\|"));
			}
		}
		Thread.sleep(200);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			System.out.println("notification: " + shadowOf(n).getContentTitle() + " - " + shadowOf(n).getContentText());
		}
	}

	private void call(String[] parts) throws Exception {
		FREContext context = contexts.get(parts[0]);
		if (context == null) {
			FREExtension extension = (FREExtension) Class.forName(parts[0]).getDeclaredConstructor().newInstance();
			extension.initialize();
			context = extension.createContext("");
			context.setActivity(activities.get(0));
			context.setStatusEventListener((code, level) -> System.out.println(code + ": " + level));
			contexts.put(parts[0], context);
			functions.put(parts[0], context.getFunctions());
		}
		FREObject[] args = new FREObject[parts.length - 2];
		for (int i = 0; i < args.length; i++) {
			args[i] = FREObject.newObject(parts[i + 2]);
		}
		FREObject result = functions.get(parts[0]).get(parts[1]).call(context, args);
		if (result != null) {
			System.out.println("return: " + result.getAsString());
		}
		settle();
	}

	/** Runs the main looper and starts what was started, until nothing more is. */
	private void settle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
			if (isOwnActivity(name)) {
				System.out.println("open: " + name);
				activities.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get());
			} else {
				System.out.println("started: " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (ShadowToast.getLatestToast() != lastToast) {
			lastToast = ShadowToast.getLatestToast();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		if (ShadowDialog.getLatestDialog() != lastDialog) {
			lastDialog = ShadowDialog.getLatestDialog();
			System.out.println("dialog: " + lastDialog.getClass().getSimpleName() + (lastDialog instanceof AlertDialog
					? " " + shadowOf((AlertDialog) lastDialog).getTitle() + " " + shadowOf((AlertDialog) lastDialog).getMessage() : ""));
		}
	}

	private static boolean isOwnActivity(String name) {
		try {
			return !name.startsWith("com.facebook.") && Activity.class.isAssignableFrom(Class.forName(name));
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
}
