/*
 * Checks how the main tab screen builds its bottom bar, which screen each tab opens under
 * different TsouConfig settings, and how the back key and the launcher behave. The bar's child 0
 * is a toggle button, so tab n is child n, and child 1 is the default home tab. Each test sets
 * static TsouConfig or AppShareData fields before calling startApp, and calls startApp again after
 * changing a setting, so that every assertion runs against a screen built under the current
 * values.
 */
package tsou.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainHomeActivity;
import tsou.lib.activity.MainTabhostActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.SpecialMoreActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WelcomeActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouConfig.BottomType;

public class MainTabhostActivityTest extends AppTestBase {

	private static RadioGroup bar(MainTabhostActivity main) {
		return (RadioGroup) main.findViewById(R.id.buttom_radioGroup);
	}

	@Test
	public void startOpensTheTabScreenWithTheDefaultTab() throws Exception {
		MainTabhostActivity main = startApp();
		assertEquals(3, AppShareData.channelList.size());
		// The extra child is the toggle button at index 0, which comes before one radio button for
		// each configured bottom type.
		assertEquals(TsouConfig.TAB_BOTTOM_TYPE.length + 1, bar(main).getChildCount());
		assertTrue(((RadioButton) bar(main).getChildAt(1)).isChecked());
		assertTrue(currentTab(main) instanceof MainHomeActivity);
		ViewGroup content = (ViewGroup) main.findViewById(R.id.layout_content);
		assertEquals(1, content.getChildCount());
		// The tab's decor view is put into layout_content as its only child, so the tab's screen
		// is drawn inside the host's layout.
		assertEquals(currentTab(main).getWindow().getDecorView(), content.getChildAt(0));
	}

	@Test
	public void launcherSaysSoWhenTheServerIsDown() throws Exception {
		// This points the app at a loopback port where no stub server listens, so the welcome
		// screen's request fails.
		TsouConfig.SERVER_URL = "http://127.0.0.1:1/";
		final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		final TextView text = (TextView) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return string(R.string.server_error).equals(text.getText().toString());
			}
		});
		// On a server error the launcher must stay where it is: it shows the error text, starts no
		// other activity and does not finish.
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());
	}

	@Test
	public void tabsShowTheirScreensAndLoginGatedTabsAskForLogin() throws Exception {
		MainTabhostActivity main = startApp();
		tapTab(main, 2);
		// SPECIAL0 is the last channel (-1)
		Intent list = currentTab(main).getIntent();
		assertTrue(currentTab(main) instanceof TsouListActivity);
		assertEquals("company", list.getStringExtra("ExtraType"));
		assertEquals("13", list.getStringExtra("ExtraChid"));

		tapTab(main, 3);
		assertTrue(currentTab(main) instanceof LoadOrRegister);
		// Two gated tabs send different login tasks. Tab 3 sends TASK_CHANGE_MAIN_BY_TYPE together
		// with a type string. Tab 4 sends TASK_CHANGE_MAIN_TAB_BY_CLASS together with the target
		// screen class in DATA.
		assertEquals(LoadOrRegister.TASK_CHANGE_MAIN_BY_TYPE, currentTab(main).getIntent().getIntExtra("Extra", 0));
		assertEquals("comment", currentTab(main).getIntent().getStringExtra("ExtraType"));
		tapTab(main, 4);
		assertTrue(currentTab(main) instanceof LoadOrRegister);
		assertEquals(LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS, currentTab(main).getIntent().getIntExtra("Extra", 0));
		assertEquals(PersonalCenterActivity.class, currentTab(main).getIntent().getSerializableExtra("DATA"));
		tapTab(main, 5);
		assertTrue(currentTab(main) instanceof SpecialMoreActivity);

		// Setting a user id is enough to count as logged in, so the gated tabs now open their own
		// screens.
		AppShareData.userId = "1";
		tapTab(main, 4);
		assertTrue(currentTab(main) instanceof PersonalCenterActivity);
		// the comment list is another screen than the channel list, though of one class
		tapTab(main, 3);
		assertTrue(currentTab(main) instanceof TsouListActivity);
		assertEquals("comment", currentTab(main).getIntent().getStringExtra("ExtraType"));
		// Only one child remains in layout_content, so switching between the two list screens
		// replaced the old view instead of stacking a second one.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.layout_content)).getChildCount());
	}

	@Test
	public void specialTabsOpenTheirChannelOrTheCategoryMenu() throws Exception {
		// With these special positions and SPECIAL_INSIDE, tab 2 opens the "news" channel 11
		// without a title bar, where the default settings gave it "company" 13.
		TsouConfig.SPECIAL_POS_ARRAY = new int[] { 0, 1, 2 };
		TsouConfig.SPECIAL_INSIDE = true;
		MainTabhostActivity main = startApp();
		tapTab(main, 2);
		Intent list = currentTab(main).getIntent();
		assertEquals("news", list.getStringExtra("ExtraType"));
		assertEquals("11", list.getStringExtra("ExtraChid"));
		assertFalse(list.getBooleanExtra("ExtraTitleBarAble", true));

		// When IS_PRODUCT_BY_SELECT is also set, the same tab opens the category menu with type id
		// "1" instead of a channel list.
		TsouConfig.IS_PRODUCT_BY_SELECT = true;
		main = startApp();
		tapTab(main, 2);
		list = currentTab(main).getIntent();
		assertEquals("menu", list.getStringExtra("ExtraType"));
		assertEquals("1", list.getStringExtra("ExtraTypeID"));
	}

	@Test
	public void toggleButtonHidesAndShowsTheTabs() throws Exception {
		MainTabhostActivity main = startApp();
		RadioGroup bar = bar(main);
		// One click hides every tab button but leaves the toggle itself visible. A second click
		// shows the tabs again.
		bar.getChildAt(0).performClick();
		for (int i = 1; i < bar.getChildCount(); i++) {
			assertEquals(View.INVISIBLE, bar.getChildAt(i).getVisibility());
		}
		assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());
		bar.getChildAt(0).performClick();
		for (int i = 1; i < bar.getChildCount(); i++) {
			assertEquals(View.VISIBLE, bar.getChildAt(i).getVisibility());
		}
	}

	@Test
	public void backKeyReturnsHomeThenAsksToQuit() throws Exception {
		// Here HOME is the second bottom type. With the toggle button at child 0, home is child 2;
		// without it, home is child 1. Tapping home + 1 selects SPECIAL0, so the back key has
		// something to return from.
		TsouConfig.TAB_BOTTOM_TYPE = new BottomType[] { BottomType.MORE, BottomType.HOME, BottomType.SPECIAL0 };
		for (boolean toggle : new boolean[] { true, false }) {
			TsouConfig.TAB_HAS_SHOW_EXTRA_ITEM = toggle;
			MainTabhostActivity main = startApp();
			int home = toggle ? 2 : 1;
			tapTab(main, home + 1);
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(currentTab(main) instanceof MainHomeActivity);
			assertTrue(((RadioButton) bar(main).getChildAt(home)).isChecked());
		}
		// This is a fresh start on the default tab, where back has no tab to return to and asks
		// whether to quit instead.
		MainTabhostActivity main = startApp();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idling the main looper runs anything the button click posted, before the dialog and
		// finishing state are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeBackgroundSwapsForItsApps() throws Exception {
		// Under this APP_CID the layout background is bg_bodyhome while the home tab is shown and
		// bg_body on other tabs, and it must switch back when home is tapped again.
		TsouConfig.APP_CID = "1404";
		MainTabhostActivity main = startApp();
		View layout = main.findViewById(R.id.layout_maintab);
		assertEquals(R.drawable.bg_bodyhome, shadowOf(layout.getBackground()).getCreatedFromResId());
		tapTab(main, 4);
		assertEquals(R.drawable.bg_body, shadowOf(layout.getBackground()).getCreatedFromResId());
		tapTab(main, 1);
		assertEquals(R.drawable.bg_bodyhome, shadowOf(layout.getBackground()).getCreatedFromResId());
	}
}
