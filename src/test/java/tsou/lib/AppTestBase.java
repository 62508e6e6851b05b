/*
 * Before each test, starts the local HTTP server once and restores TsouConfig's public fields to
 * their first-seen values. It then points SERVER_URL at that server and clears the shared login,
 * weather and city state. The helpers start the app as the launcher would and drive the main
 * looper while background threads reply.
 */
package tsou.lib;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.sun.net.httpserver.HttpServer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import stub.StubServer;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.activity.WelcomeActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;

/**
 * Runs the app in Robolectric against the server stand-in, with the shipped config restored
 * before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	private static HttpServer server;
	/**
	 * Taken on the first setUp, before any test has changed a field, and reused after that.
	 */
	private static Map<Field, Object> shipped;

	@Before
	public void setUpApp() throws Exception {
		if (server == null) {
			server = StubServer.start(new File("stubs"));
		}
		if (shipped == null) {
			shipped = new HashMap<Field, Object>();
			for (Field field : TsouConfig.class.getFields()) {
				shipped.put(field, field.get(null));
			}
		}
		for (Map.Entry<Field, Object> entry : shipped.entrySet()) {
			// Restores references only, so an array's elements changed in place stay changed.
			entry.getKey().set(null, entry.getValue());
		}
		// Set after the restore, which would otherwise put back the configured URL.
		TsouConfig.SERVER_URL = StubServer.baseUrl(server);
		AppShareData.userId = "";
		AppShareData.weatherBean = null;
		StaticConstant.city = "";
		// LocalActivityManager fails on SDK 35 under Robolectric while this flag is on.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// Swaps the private static FEATURE_FLAGS of Flags for the fake by reflection.
		Field field = Flags.class.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		field.set(null, flags);
	}

	/** Runs the main looper until the condition holds, as background threads finish. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds with 10 ms sleeps give at least 5 s of waiting before failing. Each round
		// first runs the posted messages, so a handler reply counts as soon as it arrives.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** Starts the launcher and the main tab screen that it opens. */
	protected static MainTabhostActivity startApp() throws Exception {
		final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity takes the intent off the queue, so it is read once and
				// kept; WelcomeActivity starts one only after its channel request succeeds.
				next[0] = shadowOf(welcome).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return Robolectric.buildActivity(MainTabhostActivity.class, next[0]).setup().get();
	}

	protected static Activity currentTab(MainTabhostActivity main) {
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps the tab button at that index of the bar (the toggle button is index 0). */
	protected static void tapTab(MainTabhostActivity main, int index) {
		((RadioGroup) main.findViewById(R.id.buttom_radioGroup)).getChildAt(index).performClick();
		// Idling makes the work the click posted run before this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
