/*
 * Reads the list type, type id and channel from its intent and asks the server's list table for
 * matching items on a background thread. It fills the list view on the UI thread through the
 * adapter chosen by type. Row taps open the tapped item through Skip only when that adapter asks
 * for item clicks.
 */
package tsou.lib.activity;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import tsou.adapter.CompanyAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.lib.R;
import tsou.lib.adapter.TsouAdapter;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;

/**
 * A list of the server's items of one type, type id and channel, as Skip.getListIntent asks.
 */
public class TsouListActivity extends Activity implements OnItemClickListener {
	private TsouAdapter<?> mAdapter;
	private String mType;
	private String mTypeID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tsou_list);
		Intent intent = getIntent();
		mType = intent.getStringExtra("ExtraType");
		mTypeID = intent.getStringExtra("ExtraTypeID");
		final String chid = intent.getStringExtra("ExtraChid");
		// The title bar and the back button both show unless their extra is set to false, as
		// LoadOrRegister does for the back button.
		findViewById(R.id.list_title_bar).setVisibility(intent.getBooleanExtra("ExtraTitleBarAble", true) ? View.VISIBLE : View.GONE);
		((TextView) findViewById(R.id.list_title)).setText(intent.getStringExtra("ExtraTitle"));
		View back = findViewById(R.id.list_back);
		back.setVisibility(intent.getBooleanExtra("ExtraHasBack", true) ? View.VISIBLE : View.GONE);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Any type other than image or company, null included, gets the news adapter.
		if (TypeConstant.IMAGE.equals(mType)) {
			mAdapter = new ImageAdapter(this);
		} else if (TypeConstant.COMPANY.equals(mType)) {
			mAdapter = new CompanyAdapter(this);
		} else {
			mAdapter = new NewsListAdapter(this);
		}
		final ListView listView = (ListView) findViewById(R.id.list_view);
		final Handler handler = new Handler() {

			@Override
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				// The adapter and click listener are set only here, so until a reply arrives the
				// list view has no adapter.
				mAdapter.setData(mType, mTypeID, (List<NewsListBean>) msg.obj);
				listView.setAdapter(mAdapter);
				if (mAdapter.isNeedOnItemClick()) {
					listView.setOnItemClickListener(TsouListActivity.this);
				}
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// For type news, type id 0 and channel 11 the request is
					// list?type=news&typeid=0&chid=11&. Any failure, including a missing extra
					// that URLEncoder cannot encode, sends no message.
					List<NewsListBean> list = HelpClass.getServerList("list", NewsListBean[].class, "type", mType, "typeid", mTypeID, "chid", chid);
					handler.obtainMessage(0, list).sendToTarget();
				} catch (Exception e) {
				}
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new Skip(this).skipToContentActivity(mType, mTypeID, mAdapter.getItem(position));
	}
}
