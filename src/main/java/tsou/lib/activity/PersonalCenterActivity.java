package tsou.lib.activity;

import android.app.Activity;

/**
 * A screen that the tab screen only names: a plain activity here (see README).
 */
public class PersonalCenterActivity extends Activity {
}
