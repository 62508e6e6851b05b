/*
 * One shared instance, created on first use, holds the tab host, the content frame and one spec
 * per tab. The tab screen must set the host, the frame and initTabSpac before any tab starts.
 * startTabActivity then runs the spec's intent under its tag and swaps the frame's only child for
 * that activity's window.
 */
package tsou.lib.util;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Shows the activity of the chosen tab in the tab screen's content frame.
 */
@SuppressWarnings("deprecation")
public class TabManager {
	private static TabManager sInstance;
	private ActivityGroup mTabHost;
	private FrameLayout mContent;
	private TabSpac[] mTabSpacs;
	private int mCurPosition = -1;

	public static TabManager instance() {
		if (sInstance == null) {
			sInstance = new TabManager();
		}
		return sInstance;
	}

	public void setTabHost(ActivityGroup tabHost) {
		mTabHost = tabHost;
	}

	public void setContent(FrameLayout content) {
		mContent = content;
	}

	public void initTabSpac(int size) {
		mTabSpacs = new TabSpac[size];
		// Resets the current position too, so getCurPosition is -1 until a tab starts.
		mCurPosition = -1;
	}

	public void setTabSpac(int position, TabSpac spac) {
		mTabSpacs[position] = spac;
	}

	public int getCurPosition() {
		return mCurPosition;
	}

	public void startTabActivity(int position) {
		TabSpac spac = mTabSpacs[position];
		// The activity manager keeps a running activity whose intent filter-equals the new one, so
		// two tabs of one class with other extras would share a screen without CLEAR_TOP.
		spac.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = mTabHost.getLocalActivityManager().startActivity(spac.tag, spac.intent);
		mContent.removeAllViews();
		mContent.addView(window.getDecorView(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Recorded only after the window is shown, so a failing start leaves the old position.
		mCurPosition = position;
	}

	/**
	 * An inner class, so specs are made through an instance, as in tm.new TabSpac(tag, intent).
	 */
	public class TabSpac {
		private String tag;
		private Intent intent;

		public TabSpac(String tag, Intent intent) {
			this.tag = tag;
			this.intent = intent;
		}
	}
}
