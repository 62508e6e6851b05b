/*
 * Abstract base for news list adapters, typed to NewsListBean items.
 */
package tsou.lib.adapter;

import android.content.Context;

import tsou.lib.bean.NewsListBean;

public abstract class NewsListAdapter extends TsouAdapter<NewsListBean> {
	public NewsListAdapter(Context context) {
		super(context);
	}
}
