/*
 * Renders news and company list rows, choosing one of four layouts from the iid of the first data
 * item. Because the choice is made from mData.get(0), every row in the list uses the same layout,
 * and getView needs mData to be non-empty. Each getViewN inflates its layout once, caches a holder
 * in the view tag and, when TsouConfig enables it, applies alternating even and odd backgrounds
 * before binding the bean's fields.
 */
package tsou.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.wifibeijing.ui.R;
import tsou.lib.bean.NewsListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

public class NewsListAdapter extends tsou.lib.adapter.NewsListAdapter {

	public NewsListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 按第一条数据的iid选择布局
		if (HelpClass.isEqual(mData.get(0).getIid(), "1763469")) {
			return getView1(position, convertView, parent);
		} else if (HelpClass.isEqual(mData.get(0).getIid(), "1765059")) {
			return getView2(position, convertView, parent);
		} else if (HelpClass.isEqual(mData.get(0).getIid(), "1763208")) {
			return getView3(position, convertView, parent);
		} 
		
		else {
			return getView0(position, convertView, parent);
		}
	}

	/**
	 * Plain news row with an optional type icon, title, timestamp and a marker view.
	 */
	public View getView0(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.news_list_item, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.title = (TextView) convertView
					.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView
					.findViewById(R.id.news_item_time);

			holder.myid = (ImageView) convertView.findViewById(R.id.myid);

			holder.phone = (ImageView) convertView.findViewById(R.id.phone);
			holder.iaddress = (ImageView) convertView
					.findViewById(R.id.address);

			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The icon index comes from parsing mTypeID, so mTypeID must be numeric and within
		// ICON_ARRAY. An entry of -1 means there is no icon, and the image is hidden.
		if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_ICON_TYPE_ARRAY)) {
			int icon = TsouRescourse.drawable.ICON_ARRAY[Integer
					.parseInt(mTypeID)];
			if (icon == -1) {
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
				holder.imageView.setImageResource(icon);
			}
		} else {
			holder.imageView.setVisibility(View.GONE);
		}

		// 指示是否为相邻item设置不同背景
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			// The background either covers the whole row, including the icon, or only the content
			// block, depending on LISTVIEW_HAS_BG_INCLUDE_ICON. Even and odd positions get
			// different drawables.
			View myView;
			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				myView = convertView;
			} else {
				myView = holder.llContent;
			}

			if (position % 2 == 0)
				myView.setBackgroundResource(TsouRescourse.drawable.LIST_VIEW_EVEN_BG);
			else
				myView.setBackgroundResource(TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}

		holder.title.setText(mData.get(position).getTitle());
		// Shows only the first 19 characters of regtime, so a shorter value makes substring throw.
		holder.date.setText(mData.get(position).getRegtime().substring(0, 19));
		holder.date.setGravity(Gravity.BOTTOM);

		// The marker is made visible for NEWS with ID_0. This method never hides it.
		if (HelpClass.isEqual(mType, TypeConstant.NEWS) && HelpClass.isEqual(mTypeID, TypeConstant.ID_0)) {
			holder.myid.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * View holder for getView0 rows.
	 */
	class HolderView {
		LinearLayout llContent;
		XImageView imageView;
		TextView title;
		TextView date;
		ImageView myid;
		ImageView phone;
		ImageView iaddress;
	}

	/**
	 * Company row whose image height is 3/16 of sWidth, with an address taken from inside the
	 * item's content text.
	 */
	private View getView1(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext,
					R.layout.company_list_item_1, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.image = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);

			holder.address = (TextView) convertView
					.findViewById(R.id.item_address);

			holder.tel = (TextView) convertView.findViewById(R.id.item_tel);

			holder.des = (TextView) convertView
					.findViewById(R.id.item_describe);
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			params.height = (int) (StaticConstant.sWidth / 4f * 3 / 4f);
			holder.image.invalidate();
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// 指示是否为相邻item设置不同背景
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView;
			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				myView = convertView;
			} else {
				myView = holder.llContent;
			}

			if (position % 2 == 0)
				myView.setBackgroundResource(TsouRescourse.drawable.LIST_VIEW_EVEN_BG);
			else
				myView.setBackgroundResource(TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}
		NewsListBean bean = mData.get(position);
		holder.image.setImageURL(bean.getLogo());
		// These null checks cover a layout that lacks the view, since findViewById then returns
		// null.
		if (holder.des != null) {
			holder.des.setText(bean.getDes());
		}
		if (holder.title != null) {
			holder.title.setText(bean.getTitle());
		}
		// The address is cut from the content text. It starts six characters after the "位置" marker
		// and ends eleven characters before "在线联系". If "在线联系" is absent, the end index is negative
		// and substring throws.
		holder.address.setText(bean.getContent().substring(
				bean.getContent().indexOf("位置") + 6,
				bean.getContent().indexOf("在线联系") - 11));
		return convertView;
	}

	/**
	 * View holder shared by getView1, getView2 and getView3.
	 */
	class HolderView1 {
		XImageView image;
		LinearLayout llContent;
		TextView title;
		TextView address;
		TextView tel;
		TextView des;
	}

	/**
	 * Company row with a square image. sWidth/3*3/4 reduces to sWidth/4, so an sWidth of 720 gives
	 * 180 by 180. The title text goes into the tel field, and the address is not set.
	 */
	private View getView2(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View
					.inflate(mContext, R.layout.company_list_item_2, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.image = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);

			holder.address = (TextView) convertView
					.findViewById(R.id.item_address);

			holder.tel = (TextView) convertView.findViewById(R.id.item_tel);

			holder.des = (TextView) convertView
					.findViewById(R.id.item_describe);
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			params.height = (int) (StaticConstant.sWidth / 3f * 3 / 4f);
			params.width = params.height;
			holder.image.setPadding(0, 5, 5, 5);
			holder.image.invalidate();
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}

		// 指示是否为相邻item设置不同背景
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView;
			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				myView = convertView;
			} else {
				myView = holder.llContent;
			}

			if (position % 2 == 0)
				myView.setBackgroundResource(TsouRescourse.drawable.LIST_VIEW_EVEN_BG);
			else
				myView.setBackgroundResource(TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}
		NewsListBean bean = mData.get(position);
		holder.image.setImageURL(bean.getLogo());
		if (holder.des != null) {
			holder.des.setText(bean.getDes());
		}
		if (holder.tel != null) {
			holder.tel.setText(bean.getTitle());
		}

		return convertView;
	}

	/**
	 * Uses the same layout and sizing as getView1. It differs only in filling the address field
	 * with the first 19 characters of regtime rather than text cut from the content.
	 */
	private View getView3(int position, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext,
					R.layout.company_list_item_1, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.llContent);
			holder.image = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);

			holder.address = (TextView) convertView
					.findViewById(R.id.item_address);

			holder.tel = (TextView) convertView.findViewById(R.id.item_tel);

			holder.des = (TextView) convertView
					.findViewById(R.id.item_describe);
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			params.height = (int) (StaticConstant.sWidth / 4f * 3 / 4f);
			holder.image.invalidate();
			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		// 指示是否为相邻item设置不同背景
		if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
			View myView;
			if (TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON) {
				myView = convertView;
			} else {
				myView = holder.llContent;
			}

			if (position % 2 == 0)
				myView.setBackgroundResource(TsouRescourse.drawable.LIST_VIEW_EVEN_BG);
			else
				myView.setBackgroundResource(TsouRescourse.drawable.LIST_VIEW_ODD_BG);
		}
		NewsListBean bean = mData.get(position);
		holder.image.setImageURL(bean.getLogo());
		if (holder.des != null) {
			holder.des.setText(bean.getDes());
		}
		if (holder.title != null) {
			holder.title.setText(bean.getTitle());
		}
		holder.address.setText(bean.getRegtime().subSequence(0,19));
		return convertView;
	}

}
