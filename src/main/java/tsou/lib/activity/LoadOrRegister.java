/*
 * Checks a name and password against the server's user table on a background thread and hands the
 * outcome to a handler on the UI thread. On success the user's id goes into AppShareData.userId.
 * The tab now showing in TabManager is then replaced by the screen the starting intent asks for:
 * an activity class or a list of one type. A failure only shows a toast.
 */
package tsou.lib.activity;

import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;

/**
 * Login; afterwards the tab it was started in shows what its "Extra" task asks for.
 */
public class LoadOrRegister extends Activity implements OnClickListener {
	/** Show the activity class in "DATA". */
	public static final int TASK_CHANGE_MAIN_TAB_BY_CLASS = 1;
	/** Show the list of the type in "ExtraType". */
	public static final int TASK_CHANGE_MAIN_BY_TYPE = 2;

	private EditText mName, mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		mName = (EditText) findViewById(R.id.login_name);
		mPassword = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final String name = mName.getText().toString();
		final String password = mPassword.getText().toString();
		// Whitespace alone counts as filled; only null or empty text stops the request.
		if (HelpClass.isEmpty(name) || HelpClass.isEmpty(password)) {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// Made in onClick on the UI thread, so it is bound to the main looper and may touch views.
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.obj == null) {
					Toast.makeText(LoadOrRegister.this, msg.arg1, Toast.LENGTH_SHORT).show();
				} else {
					// Gson reads a JSON number in a raw Map as a Double, so an id sent as 5 is
					// stored as "5.0".
					AppShareData.userId = msg.obj.toString();
					doTask();
				}
			}
		};
		new Thread(new Runnable() {

			@Override
			@SuppressWarnings("rawtypes")
			public void run() {
				try {
					List<Map> users = HelpClass.getServerList("user", Map[].class, "name", name, "password", password);
					// An empty result, or a first row without "id", leaves obj null and shows
					// login_wrong; arg1 carries the toast's string resource id.
					handler.obtainMessage(0, R.string.login_wrong, 0, users.isEmpty() ? null : users.get(0).get("id")).sendToTarget();
				} catch (Exception e) {
					handler.obtainMessage(0, R.string.server_error, 0, null).sendToTarget();
				}
			}
		}).start();
	}

	private void doTask() {
		Intent intent;
		// A missing "Extra" reads as 0, so every value but 1 opens a list.
		if (getIntent().getIntExtra("Extra", 0) == TASK_CHANGE_MAIN_TAB_BY_CLASS) {
			intent = new Intent(this, (Class<?>) getIntent().getSerializableExtra("DATA"));
		} else {
			String type = getIntent().getStringExtra("ExtraType");
			int title = TypeConstant.COMMENT.equals(type) ? R.string.my_comment : TypeConstant.SHARE.equals(type) ? R.string.my_share : R.string.shopping_cart;
			intent = new Skip(this).getListIntent(type, TypeConstant.ID_0, "", getString(title));
		}
		intent.putExtra("ExtraHasBack", false);
		TabManager tm = TabManager.instance();
		// A tab must have started first: getCurPosition is -1 until then, and -1 is no index of
		// the spec array.
		tm.setTabSpac(tm.getCurPosition(), tm.new TabSpac("item", intent));
		tm.startTabActivity(tm.getCurPosition());
	}
}
