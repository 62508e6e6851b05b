package tsou.lib.activity;

import android.app.Activity;

public class MainCollectionActivity extends Activity {
}
