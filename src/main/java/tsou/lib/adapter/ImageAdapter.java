/*
 * Abstract base for image list adapters; setShowType ignores its value here and returns this for
 * chaining.
 */
package tsou.lib.adapter;

import android.content.Context;

import tsou.lib.bean.ImageListBean;

public abstract class ImageAdapter extends TsouAdapter<ImageListBean> {
	public ImageAdapter(Context context) {
		super(context);
	}

	/** Picks how a list shows its images; the app's adapters give the values a meaning. */
	public ImageAdapter setShowType(int type) {
		return this;
	}
}
