package tsou.lib.activity;

import android.app.Activity;

public class BaiduMapActivity extends Activity {
}
