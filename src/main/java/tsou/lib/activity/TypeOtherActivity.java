package tsou.lib.activity;

import android.app.Activity;

public class TypeOtherActivity extends Activity {
}
