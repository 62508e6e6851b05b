/*
 * Both methods rely on extra names that the target screens read back, so renaming a key here means
 * renaming it there as well.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.bean.ImageListBean;

/**
 * Builds the intents that open the app's list and content screens.
 */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/**
	 * ExtraTitleBarAble and ExtraHasBack are not set, so the list shows both unless a caller adds
	 * them.
	 */
	public Intent getListIntent(String type, String typeID, String chid, String title) {
		return new Intent(mContext, TsouListActivity.class).putExtra("ExtraType", type).putExtra("ExtraTypeID", typeID)
				.putExtra("ExtraChid", chid).putExtra("ExtraTitle", title);
	}

	public void skipToContentActivity(String type, String typeID, ImageListBean bean) {
		mContext.startActivity(new Intent(mContext, ContentActivity.class).putExtra("ExtraData", bean));
	}
}
