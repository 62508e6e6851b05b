package tsou.lib.activity;

import android.app.Activity;

public class SpecialMoreActivity extends Activity {
}
