/*
 * Abstract base for company list adapters over ImageListBean items; rows come from subclasses.
 */
package tsou.lib.adapter;

import android.content.Context;

import tsou.lib.bean.ImageListBean;

public abstract class CompanyAdapter extends TsouAdapter<ImageListBean> {
	public CompanyAdapter(Context context) {
		super(context);
	}
}
