/*
 * Drives the login screen that login-gated tabs show, and checks where a successful login leads
 * and that bad input is refused. The login helper types into the current tab's fields and clicks
 * its button. waitForTab then gives waitFor a condition that holds once the tab shows the wanted
 * screen class. The static AppShareData.userId serves as the login state: both tests read it, and
 * the first test sets it to "" to log out again without restarting the app.
 */
package tsou.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.EditText;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.base.AppShareData;

public class LoginTest extends AppTestBase {

	/** Fills in the login tab's fields and taps its button. */
	private static Activity login(MainTabhostActivity main, String name, String password) {
		Activity login = currentTab(main);
		// Checking the screen before typing makes a test that tapped a tab which is not
		// login-gated fail here, rather than later with a null view from findViewById.
		assertTrue(login instanceof LoadOrRegister);
		((EditText) login.findViewById(R.id.login_name)).setText(name);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	private static void waitForTab(final MainTabhostActivity main, final Class<?> screen) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isInstance(currentTab(main));
			}
		});
	}

	@Test
	public void loginShowsWhatTheTabAskedFor() throws Exception {
		MainTabhostActivity main = startApp();
		tapTab(main, 4);
		login(main, "test", "123456");
		waitForTab(main, PersonalCenterActivity.class);
		// With the name test and the password 123456, the signed-in user id is expected to be "1".
		assertEquals("1", AppShareData.userId);
		tapTab(main, 1);
		tapTab(main, 4);
		// The user is still logged in, so leaving tab 4 and coming back opens the personal center
		// directly, without a second login.
		assertTrue(currentTab(main) instanceof PersonalCenterActivity);

		AppShareData.userId = "";
		// Tab 3 asked for login while the user was logged out. Logging in from it should open the
		// comment list, not the personal center, so the login screen goes to whatever the tapped
		// tab asked for.
		tapTab(main, 3);
		login(main, "test", "123456");
		waitForTab(main, TsouListActivity.class);
		assertEquals("comment", currentTab(main).getIntent().getStringExtra("ExtraType"));
		assertEquals(string(R.string.my_comment), currentTab(main).getIntent().getStringExtra("ExtraTitle"));
	}

	@Test
	public void emptyFieldOrWrongPasswordIsRefused() throws Exception {
		MainTabhostActivity main = startApp();
		tapTab(main, 4);
		login(main, "test", "");
		// The empty password is refused with a toast that is asserted at once, with no waiting,
		// before the wrong-password attempt is made.
		assertEquals(string(R.string.login_empty), ShadowToast.getTextOfLatestToast());
		login(main, "test", "wrong");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return string(R.string.login_wrong).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// After a refused login the user id stays empty and the login screen stays the current
		// tab.
		assertEquals("", AppShareData.userId);
		assertTrue(currentTab(main) instanceof LoadOrRegister);
	}
}
