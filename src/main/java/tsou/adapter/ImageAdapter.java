/*
 * Adapts a list of image items to grid-like rows of one, two or three cells, chosen by mTypeID.
 * getCount turns the data size into a row count, and getView sends each row to a matching getViewN
 * builder. Each builder inflates its layout once and keeps a holder in the view tag for reuse.
 * Clickable images carry their data index as a tag, and onClick uses that index to open the item's
 * content screen through Skip. For ID_400, getCount also sets mShowType to 1, which makes getView0
 * alternate the image between the left and right side.
 */
package tsou.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.activity.wifibeijing.ui.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class ImageAdapter extends tsou.lib.adapter.ImageAdapter implements
		View.OnClickListener {
	public ImageAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Returns rows, not items. ID_0, ID_400, ID_10 and ID_11 show one item per row. ID_3 packs
		// three items per row and any other type packs two, rounding up so a partial last row
		// still counts. For example, 7 items give 3 rows under ID_3 and 4 rows otherwise.
		if (TypeConstant.ID_0.equals(mTypeID)) {
			return mData.size();
		} else if (TypeConstant.ID_400.equals(mTypeID)) {
			// Setting the show type here is a side effect of counting, so it takes effect before
			// getView0 binds any ID_400 row.
			setShowType(1);
			return mData.size();
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			return mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3
					+ 1;
		} else if (TypeConstant.ID_10.equals(mTypeID)) {
			return mData.size();
		} else if (TypeConstant.ID_11.equals(mTypeID)) {
			return mData.size();
		} else {
			return mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2
					+ 1;
		}
	}

	/**
	 * A value of 0 shows a single left image in getView0, and any other value alternates left and
	 * right by position.
	 */
	private int mShowType;

	@Override
	public ImageAdapter setShowType(int type) {
		mShowType = type;
		return this;
	}

	@Override
	public boolean isNeedOnItemClick() {
		// Only ID_0 returns true. The other layouts handle taps on each image through onClick
		// instead, and getView0 attaches no image listener of its own.
		if (TypeConstant.ID_0.equals(mTypeID)) {
			return true;
		} else if (TypeConstant.ID_1.equals(mTypeID)) {

		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			// 公司
		} else {
			// 其他
		}
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ID_0 and ID_400 share one layout and differ only in mShowType.
		if (TypeConstant.ID_0.equals(mTypeID) || TypeConstant.ID_400.equals(mTypeID)) {
			return getView0(position, convertView, parent);
		} else if (TypeConstant.ID_3.equals(mTypeID)) {
			return getView3(position, convertView, parent);
		} else if (TypeConstant.ID_10.equals(mTypeID)) {
			return getView10(position, convertView, parent);
		} else if (TypeConstant.ID_11.equals(mTypeID)) {
			return getView11(position, convertView, parent);
		} else {
			return getViewOther(position, convertView, parent);
		}
	}

	/**
	 * Builds a one-item row with the image and a title capped at half the screen width. The image
	 * tag is the data position, which onClick reads back.
	 */
	private View getView11(int position, View convertView, ViewGroup parent) {
		class HolderView11 {
			XImageView ivLogo;
			TextView tvTitle;
		}
		HolderView11 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_list_item_11,
					null);
			holder = new HolderView11();
			holder.ivLogo = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.item_title);
			// The width is changed on the existing params object, so it applies without calling
			// setLayoutParams.
			ViewGroup.LayoutParams params = holder.tvTitle.getLayoutParams();
			params.width = StaticConstant.sWidth / 2;
			convertView.setTag(holder);
		} else {
			holder = (HolderView11) convertView.getTag();
		}
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo(), true);
		holder.ivLogo.setOnClickListener(this);
		holder.tvTitle.setText(getItem(position).getTitle());
		return convertView;
	}

	/**
	 * Builds a one-item banner row whose image is 95% of the screen wide and half that tall. For
	 * example, an sWidth of 720 gives 684 by 342.
	 */
	private View getView10(int position, View convertView, ViewGroup parent) {
		class HolderView10 {
			XImageView ivLogo;
			TextView tvTitle;
		}
		HolderView10 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_list_item_10,
					null);
			holder = new HolderView10();
			holder.ivLogo = (XImageView) convertView
					.findViewById(R.id.item_image);
			ViewGroup.LayoutParams params = holder.ivLogo.getLayoutParams();
			params.width = (int) (StaticConstant.sWidth * 0.95);
			params.height = params.width / 2;
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.item_title);
			convertView.setTag(holder);
		} else {
			holder = (HolderView10) convertView.getTag();
		}
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo());
		holder.ivLogo.setOnClickListener(this);
		holder.tvTitle.setText(getItem(position).getTitle());
		return convertView;
	}

	/**
	 * Builds a two-cell row for row position p, showing items 2p and 2p+1. Each cell's image tag
	 * is its data index, not the row index, so onClick resolves the correct item.
	 */
	private View getViewOther(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext,
					R.layout.image_list_item, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			ViewGroup.LayoutParams lp1 = holder.imageViewList
					.getLayoutParams();
			// Both images share this one params object, so they always have the same size. With an
			// sWidth of 720, the width is 680/2-10 = 330. The height is 680/8*3 = 255, because
			// integer division happens before the multiply.
			lp1.width = (StaticConstant.sWidth - 40) / 2 - 10;
			lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
			holder.imageViewList.setLayoutParams(lp1);
			holder.imageViewList1.setLayoutParams(lp1);

			holder.textViewList = (TextView) convertView
					.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView
					.findViewById(R.id.textViewList1);
			ViewGroup.LayoutParams lp2 = holder.textViewList
					.getLayoutParams();
			lp2.width = (StaticConstant.sWidth - 40) / 2 - 10;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);

			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);

			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		// 每行显示两项
		int count = position * 2;
		// The parent is made visible again first because a recycled row may have hidden it. If
		// mData.get(count) fails, the catch hides the cell again.
		try {

			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();

			String Price = mData.get(count).getPrice2();
			// The price is shown only when non-null, else hidden. "0.0" shows the no-quote text
			// instead of a price.
			if (Price != null && !Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					holder.price.setText("暂无报价");
				} else {
					holder.price.setText("￥" + Price);
				}
			} else {
				holder.price.setVisibility(View.GONE);
			}

			holder.imageViewList.setImageURL(image_url);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent())
						.setVisibility(View.INVISIBLE);
			} catch (Exception e2) {

			}
		}

		// The right cell follows the same rules as the left one. With an odd item count, count + 1
		// is out of range on the last row, so this cell is hidden.
		try {
			((View) holder.textViewList1.getParent())
					.setVisibility(View.VISIBLE);
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			String Price1 = mData.get(count + 1).getPrice2();
			if (Price1 != null && !Price1.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price1)) {
					holder.price1.setText("暂无报价");
				} else {
					holder.price1.setText("￥" + Price1);
				}
			} else {
				holder.price1.setVisibility(View.GONE);
			}

			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent())
						.setVisibility(View.INVISIBLE);
			} catch (Exception e2) {

			}
		}
		return convertView;
	}

	/**
	 * Builds a three-cell row of square images, each one third of the screen wide. Row position p
	 * shows items 3p, 3p+1 and 3p+2.
	 */
	private View getView3(int position, View convertView, ViewGroup parent) {
		class HolderView3 {
			public XImageView imageViewList;
			public XImageView imageViewList1;
			public XImageView imageViewList2;
		}
		HolderView3 holder;
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext,
					R.layout.image_company_list_item, null);
			holder.imageViewList = (XImageView) convertView
					.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView
					.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView
					.findViewById(R.id.imageViewList2);
			ViewGroup.LayoutParams lp = holder.imageViewList
					.getLayoutParams();
			lp.width = StaticConstant.sWidth / 3;
			lp.height = StaticConstant.sWidth / 3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			convertView.setTag(holder);
		} else {
			holder = (HolderView3) convertView.getTag();
		}

		// 每行显示三项
		int count = position * 3;
		// The first cell needs no guard, because getCount rounds up only when there is at least
		// one item left, so index count always exists.
		String image_url = mData.get(count).getLogo();
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);

		try {
			String image_url1 = mData.get(count + 1).getLogo();
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url1);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			// A missing item hides the cell but keeps its space, so the remaining tiles stay in
			// their columns.
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}

		try {
			String image_url2 = mData.get(count + 2).getLogo();
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url2);
			holder.imageViewList2.setTag(count + 2);
			holder.imageViewList2.setOnClickListener(this);
		} catch (Exception e) {

			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * View holder for the two-cell rows of getViewOther, with a title and price field for each
	 * cell.
	 */
	class HolderView {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;

		public TextView price;

		public TextView textViewList1;

		public TextView price1;
	}

	/**
	 * Builds a one-item row with a title, a timestamp and one image placed on the left or right.
	 * Both image heights are set to 3/16 of sWidth, so an sWidth of 720 gives 135.
	 */
	private View getView0(int pos, View convertView, ViewGroup parent) {
		HolderView1 holder;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.image_list_item_0,
					null);
			holder.leftImageView = (XImageView) convertView
					.findViewById(R.id.item_image);
			holder.rightImageView = (XImageView) convertView
					.findViewById(R.id.item_image2);
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.decribe = (TextView) convertView
					.findViewById(R.id.item_describe);
			ViewGroup.LayoutParams params = holder.leftImageView.getLayoutParams();
			params.height = (int) (StaticConstant.sWidth / 4f * 3 / 4f);
			holder.leftImageView.invalidate();
			params = holder.rightImageView.getLayoutParams();
			params.height = (int) (StaticConstant.sWidth / 4f * 3 / 4f);
			holder.rightImageView.invalidate();

			convertView.setTag(holder);
		} else {
			holder = (HolderView1) convertView.getTag();
		}
		ImageListBean bean = mData.get(pos);
		holder.title.setText(bean.getTitle());

		// Shows the first 19 characters of regtime, so regtime must be at least that long or
		// substring throws.
		holder.decribe.setText(bean.getRegtime().substring(0, 19));
		holder.decribe.setGravity(Gravity.BOTTOM);
		if (mShowType == 0) {
			holder.leftImageView.setVisibility(View.VISIBLE);
			holder.rightImageView.setVisibility(View.GONE);
			holder.leftImageView.setImageURL(bean.getLogo());
		} else {
			// Both images are reset to the default drawable before loading, so a recycled row does
			// not briefly show the previous item's picture.
			holder.leftImageView.setImageResource(R.drawable.acquiescein);
			holder.rightImageView.setImageResource(R.drawable.acquiescein);

			// Even positions put the image on the left and odd positions put it on the right,
			// giving a zigzag list.
			if (pos % 2 == 0) {
				holder.leftImageView.setVisibility(View.VISIBLE);
				holder.rightImageView.setVisibility(View.GONE);
				holder.leftImageView.setImageURL(bean.getLogo());

			} else {
				holder.rightImageView.setVisibility(View.VISIBLE);
				holder.leftImageView.setVisibility(View.GONE);
				holder.rightImageView.setImageURL(bean.getLogo());
			}
		}

		return convertView;
	}

	@Override
	public void onClick(View view) {
		// The tag was set by the getViewN builders to the absolute data index. Because of this,
		// the same handler works for one-, two- and three-cell rows.
		int position = (Integer) view.getTag();
		ImageListBean bean = mData.get(position);
		Skip skip = new Skip(mContext);
		skip.skipToContentActivity(mType, mTypeID, bean);
	}

	/**
	 * View holder for getView0 rows: the two alternative image slots, the title and the timestamp
	 * text.
	 */
	class HolderView1 {
		XImageView leftImageView;
		TextView decribe;
		TextView title;
		XImageView rightImageView;
	}
}
