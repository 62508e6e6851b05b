/*
 * Holds one list and its type and type id, which setData replaces together; getCount and getItem
 * read that list, and row views are left to subclasses.
 */
package tsou.lib.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.widget.BaseAdapter;

import tsou.lib.bean.ImageListBean;

/**
 * The items of one list, its type and type id, for the app's list adapters.
 */
public abstract class TsouAdapter<T extends ImageListBean> extends BaseAdapter {
	protected Context mContext;
	/**
	 * Starts empty, so the count is 0 before setData; passing null data makes later counts throw.
	 */
	protected List<T> mData = new ArrayList<T>();
	protected String mType;
	protected String mTypeID;

	public TsouAdapter(Context context) {
		mContext = context;
	}

	/** The items must be of this adapter's bean class. */
	@SuppressWarnings("unchecked")
	public void setData(String type, String typeID, List<? extends ImageListBean> data) {
		mType = type;
		mTypeID = typeID;
		// No check is made here: an item of another class fails only where a subclass reads it as
		// T.
		mData = (List<T>) data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Whether a tap on a row opens that row's item. */
	public boolean isNeedOnItemClick() {
		return true;
	}
}
