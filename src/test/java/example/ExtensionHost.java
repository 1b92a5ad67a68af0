package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import com.adobe.fre.FREObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The example host: plays the AIR runtime and Android for the extensions. It reads the calls file
 * named by -Dcalls (one call a line: initializer class|function|arg|arg...; # starts a comment),
 * calls each function and prints each status event, return value, started intent, toast and
 * dialog. Activities of this project that a call starts are started for real.
 */
public class ExtensionHost extends Harness {

	private Object lastToast;
	private Object lastDialog;

	@Override
	protected void onEvent(String event) {
		System.out.println(event);
	}

	@Test
	public void run() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a9e7b2d4c60");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				System.out.println("> " + line);
				String[] parts = line.split("\\|", -1);
				String[] args = new String[parts.length - 2];
				System.arraycopy(parts, 2, args, 0, args.length);
				FREObject result = call(parts[0], parts[1], args);
				if (result != null) {
					System.out.println("return: " + result.getAsString());
				}
				settle();
			}
		}
		Thread.sleep(200);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			System.out.println("notification: " + shadowOf(n).getContentTitle() + " - " + shadowOf(n).getContentText());
		}
	}

	/** Starts what was started, until nothing more is; then tells the newest toast and dialog. */
	private void settle() throws Exception {
		Intent intent;
		while ((intent = nextStarted()) != null) {
			String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
			if (isOwnActivity(name)) {
				System.out.println("open: " + name);
				open(intent);
			} else {
				System.out.println("started: " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
			}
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
