package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the AIR runtime: creates each extension once, keeps its context's functions, calls them
 * with text arguments and hears the status events ("tag: msg").
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

	protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	protected Activity app;
	private final Map<String, Map<String, FREFunction>> functions = new HashMap<String, Map<String, FREFunction>>();
	private final Map<String, FREContext> contexts = new HashMap<String, FREContext>();

	@Before
	public void startApp() {
		app = Robolectric.buildActivity(Activity.class).setup().get();
	}

	protected void onEvent(String event) {
		events.add(event);
	}

	protected FREObject call(String initializer, String function, String... args) throws Exception {
		if (!contexts.containsKey(initializer)) {
			FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
			extension.initialize();
			FREContext context = extension.createContext("");
			context.setActivity(app);
			context.setStatusEventListener((code, level) -> onEvent(code + ": " + level));
			contexts.put(initializer, context);
			functions.put(initializer, context.getFunctions());
		}
		FREObject[] objs = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			objs[i] = FREObject.newObject(args[i]);
		}
		FREObject result = functions.get(initializer).get(function).call(contexts.get(initializer), objs);
		idle();
		return result;
	}

	/** A call of the Mine extension's MineFunction. */
	protected void mine(String... args) throws Exception {
		call("org.welnovel.france.ane.MineExtension", "MineFunction", args);
	}

	/** Forgets the extensions, as a new start of the app does. */
	protected void restartExtensions() {
		contexts.clear();
		functions.clear();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity the code started, as Android would. */
	protected static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	/** Sets a static field to null: singletons that outlive a test's app are made anew. */
	protected static void clearStatic(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Waits up to five seconds for an event that another thread sends; returns its message. */
	protected String await(String tag) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			synchronized (events) {
				for (String event : events) {
					if (event.startsWith(tag + ": ")) {
						return event.substring(tag.length() + 2);
					}
				}
			}
			Thread.sleep(50);
			idle();
		}
		throw new AssertionError("no " + tag + " in " + events);
	}
}
