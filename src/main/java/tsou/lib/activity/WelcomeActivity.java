/*
 * Shows a loading text while a background thread fetches the channel table into
 * AppShareData.channelList. On success it opens MainTabhostActivity and finishes; on failure it
 * shows server_error and stays, with no retry.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ChannelBean;
import tsou.lib.util.HelpClass;

/**
 * The launcher: loads the channel list from the server, then opens the main tab screen.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView textView = new TextView(this);
		textView.setText(R.string.loading);
		setContentView(textView);
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// what 0 is success; finishing keeps back from returning to this screen.
				if (msg.what == 0) {
					startActivity(new Intent(WelcomeActivity.this, MainTabhostActivity.class));
					finish();
				} else {
					textView.setText(R.string.server_error);
				}
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The shared list is replaced only when the whole request succeeds.
					AppShareData.channelList = HelpClass.getServerList("channel", ChannelBean[].class);
					handler.sendEmptyMessage(0);
				} catch (Exception e) {
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}
}
