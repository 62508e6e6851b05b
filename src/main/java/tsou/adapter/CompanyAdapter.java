/*
 * Turns a list of ImageListBean items (mData, inherited along with mTypeID, mType and mContext)
 * into list rows whose layout is chosen by the type id. getCount, isNeedOnItemClick and getView
 * branch on the same type id, so the row count matches how many items each row layout uses. One
 * item per row for the card and detail layouts, three for the square grid, and two for the default
 * paired layout. Grid and pair cells store their flat index into mData as a view tag, and onClick
 * reads it back to open the content screen through Skip.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.wifibeijing.ui.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class CompanyAdapter extends tsou.lib.adapter.CompanyAdapter implements  View.OnClickListener {


	public CompanyAdapter(Context context) {
		super(context);
	}
	
	@Override
	public int getCount() {
	        // Types 1000, 1, 10, 2, 400 and 5, and a list whose first id is 343286 or 343307,
	        // show one item per row. Type 3 packs three per row, rounded up: 7 items give 3 rows.
	        // Other types pack two per row, rounded up: 5 gives 3. An empty list gives 0 in every
	        // branch.
	        if(HelpClass.isEqual(mTypeID,"1000",TypeConstant.ID_1,TypeConstant.ID_10)){
                return mData.size();
            }else if(HelpClass.isEqual(mTypeID,TypeConstant.ID_2)){
                return mData.size();
            }else if(TypeConstant.ID_400.equals(mTypeID)){
                return mData.size();
            }else if(TypeConstant.ID_3.equals(mTypeID)){
                return (mData.size() % 3 == 0) ? mData.size() / 3: mData.size() / 3 +1;
            }else if(TypeConstant.ID_5.equals(mTypeID)){
                return mData.size();
            }else if(!mData.isEmpty() && HelpClass.isEqual(mData.get(0).getId(),"343286","343307")){
                return mData.size();
            } else {
                return (mData.size() % 2 == 0) ? mData.size() / 2 : mData.size() / 2 + 1;
            }
	}
    /**
     * Reports whether the surrounding list should handle row clicks itself. It is true for the
     * one-item-per-row types, whose rows map directly to one bean. It is false for the grid and
     * paired layouts, because their cells carry their own click listeners. The two special first
     * ids also get false here, even though they render with getView5, whose image has its own
     * listener.
     */
    @Override
    public boolean isNeedOnItemClick() {
        if(HelpClass.isEqual(mTypeID,"1000",TypeConstant.ID_1,TypeConstant.ID_10)){
            return true;
        }else if(HelpClass.isEqual(mTypeID,TypeConstant.ID_2)){
            return true;
        }else if(TypeConstant.ID_400.equals(mTypeID)){
            return true;
        }else if(TypeConstant.ID_5.equals(mTypeID)){
            return true;
        }else if(TypeConstant.ID_3.equals(mTypeID)){
            return false;
        }
        return false;
    }

    /**
     * Dispatches to the layout that matches the branching in getCount, so each position is read
     * with the same items-per-row factor. The two special first-id checks index mData.get(0), so
     * they are only reached when the list has items, which getCount guarantees by returning 0 for
     * an empty list.
     */
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        if(HelpClass.isEqual(mTypeID,"1000",TypeConstant.ID_1,TypeConstant.ID_10,TypeConstant.ID_400)){
            return getView1000(position,convertView,parent);
        }else if(TypeConstant.ID_2.equals(mTypeID)){
            return getView2(position,convertView,parent);
        } else if(TypeConstant.ID_3.equals(mTypeID)){
            return getView3(position,convertView,parent);
        } else if(HelpClass.isEqual(mTypeID,TypeConstant.ID_5)){
            return getView5(position,convertView,parent);
        } else if(HelpClass.isEqual(mData.get(0).getId(),"343286")){
            return getView5(position,convertView,parent);
        } else if(HelpClass.isEqual(mData.get(0).getId(),"343307")){
            return getView5(position,convertView,parent);
        } else{
            return getViewOther(position,convertView,parent);
        }
	}

    /**
     * Binds one item per row with a title, a logo and a description.
     */
    private View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 holder;
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.company_2_layout,null);
            holder = new HolderView2();
            holder.tvTitle= (TextView) convertView.findViewById(R.id.tvTitle);
            holder.ivLogo= (XImageView) convertView.findViewById(R.id.ivLogo);
            holder.tvDes= (TextView) convertView.findViewById(R.id.tvDes);
            // The holder is stored under a keyed tag because the plain tag is overwritten below
            // with the position that onClick reads.
            convertView.setTag(R.id.ivLogo,holder);
        } else {
            holder= (HolderView2) convertView.getTag(R.id.ivLogo);
        }
        ImageListBean bean = getItem(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.ivLogo.setImageURL(bean.getLogo());
        holder.tvDes.setText(bean.getDes());
        // For this layout the row index equals the item index, so onClick can use it directly.
        convertView.setTag(position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    /**
     * Binds two items side by side; row N shows items 2N and 2N+1.
     */
    private View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
				ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
				// Both images share this one LayoutParams object. With sWidth 720: width = 680/2 -
				// 10 = 330 and height = (680/8)*3 = 255.
				lp.width = (StaticConstant.sWidth - 40) / 2 -10;
				lp.height = ((StaticConstant.sWidth - 40) / 8 )* 3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);

			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
                // Both titles share this params object, with the same width as the images so each
                // text lines up under its picture.
                ViewGroup.LayoutParams lp1 = holder.textViewList.getLayoutParams();
                lp1.width = (StaticConstant.sWidth - 40) / 2 -10;
                holder.textViewList.setLayoutParams(lp1);
                holder.textViewList1.setLayoutParams(lp1);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// Flat index of the left cell; for example, row 2 shows items 4 and 5.
		int count = position * 2;

		// A recycled row may have had a cell hidden on an earlier bind, so both cells are made
		// visible before binding.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
		try {
			holder.textViewList.setText(mData.get(count).getTitle());
			String image_url = mData.get(count).getLogo();
			String Price = mData.get(count).getPrice2();
			// A missing price hides the label. A price of "0.0" shows a fixed no-price text
			// instead of a currency amount.
			if (Price!= null &&!Price.equals(null)) {
				holder.price.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					holder.price.setText("暂无报价");
				} else {
					holder.price.setText("￥"+Price);
				}
			} else {
				holder.price.setVisibility(View.GONE);
			}
			holder.imageViewList.setImageURL(image_url);
			// The image carries the flat item index so the shared onClick can find its bean.
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}
		try {
			holder.textViewList1.setText(mData.get(count + 1).getTitle());
			String Price = mData.get(count + 1).getPrice2();
			if (Price != null &&!Price.equals(null)) {
				holder.price1.setVisibility(View.VISIBLE);
				if ("0.0".equals(Price)) {
					holder.price1.setText("暂无报价");
				} else {
					holder.price1.setText("￥"+Price);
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

				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e2) {
			}
		}


        if(TypeConstant.ID_1.equals(mTypeID)&& TypeConstant.IMAGE.equals(mType)){
            holder.textViewList1.setVisibility(View.GONE);
            holder.textViewList.setVisibility(View.GONE);
        }
		return convertView;
    }

    /**
     * Binds a row of three square images: row N shows items 3N, 3N+1 and 3N+2.
     */
    private View getView3(int position, View convertView, ViewGroup parent) {
        HolderView3 holder;
        if (convertView == null) {
            holder = new HolderView3();
            convertView = View.inflate(mContext, R.layout.image_company_list_item, null);
            holder.imageViewList  = (XImageView) convertView.findViewById(R.id.imageViewList);
            holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
            ViewGroup.LayoutParams lp  = holder.imageViewList.getLayoutParams();
            // Each image is one third of the screen width in both dimensions; with sWidth 720 each
            // side is 240.
            lp.width = (StaticConstant.sWidth/3);
            lp.height = (StaticConstant.sWidth/3);
            holder.imageViewList.setLayoutParams(lp);
            holder.imageViewList1.setLayoutParams(lp);
            holder.imageViewList2.setLayoutParams(lp);
            convertView.setTag(holder);
        }else {
            holder = (HolderView3) convertView.getTag();
        }
        int count = position * 3;
        // The first cell needs no guard: getCount rounds up, so every row has at least item 3N.
        String image_url = mData.get(count).getLogo();
        // Visibility is reset because a recycled row may have had this cell hidden.
        holder.imageViewList.setVisibility(View.VISIBLE);
        holder.imageViewList.setImageURL(image_url);
        holder.imageViewList.setTag(count);
        holder.imageViewList.setOnClickListener(this);
        try {
            String image_url1 = mData.get(count+1).getLogo();
            holder.imageViewList1.setVisibility(View.VISIBLE);
            holder.imageViewList1.setImageURL(image_url1);
            holder.imageViewList1.setTag(count+1);
            holder.imageViewList1.setOnClickListener(this);
        } catch (Exception e){
            holder.imageViewList1.setVisibility(View.INVISIBLE);
        }
        try {
            String image_url2 = mData.get(count+2).getLogo();
            holder.imageViewList2.setVisibility(View.VISIBLE);
            holder.imageViewList2.setImageURL(image_url2);
            holder.imageViewList2.setTag(count+2);
            holder.imageViewList2.setOnClickListener(this);
        } catch (Exception e){
            holder.imageViewList2.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Shared by every cell or row that stored an Integer index in its plain tag. The tag is a flat
     * index into mData, not an adapter position, and the matching bean is passed to Skip with the
     * current type values.
     */
    @Override
	public void onClick(View v) {
        int position = (Integer) v.getTag();
        final ImageListBean bean = mData.get(position);
        new Skip(mContext).skipToContentActivity(mType, mTypeID, bean);

    }

    /**
     * Caches the two image, title and price views of one paired row.
     */
    class HolderView {
		public XImageView  imageViewList;
        public XImageView  imageViewList1;
        public  TextView textViewList;
        public TextView textViewList1;

        public TextView price;
        public TextView price1;

    }

    /**
     * Caches the three image cells of one grid row.
     */
    class HolderView3 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public XImageView imageViewList2;
    }

    /**
     * Caches the views of a one-item detail row, including the phone and address icons.
     */
    class HolderView1{
        LinearLayout llContent;
        XImageView image;
        TextView  tel;
        TextView title;
        TextView address;
        TextView des;
        ImageView iaddress;
        ImageView phone;
    }
    /**
     * Caches the image, title and description of a card row.
     */
    class HolderView5 {
        XImageView image;
        TextView des;
        TextView title;
    }
    /**
     * Caches the title, logo and description of a type-2 row.
     */
    class HolderView2 {
        TextView tvTitle;
        XImageView ivLogo;
        TextView tvDes;
    }

    /**
     * Binds one card whose image opens the item's content screen.
     */
    private View getView5(int position, View convertView, ViewGroup parent) {
        HolderView5 holder;
        if (convertView == null) {
            holder = new HolderView5();
            convertView = View.inflate(mContext, R.layout.company_5_layout, null);
            holder.image = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.des = (TextView) convertView.findViewById(R.id.item_des);
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            float factor =1.5f;
            // The height works out to half the screen width: (sWidth/2)*3/(2*1.5) = sWidth/2, so
            // 360 for sWidth 720.
            params.height = (int)((StaticConstant.sWidth / 2.0f  ) * 3/(2 * factor));
            holder.image.invalidate();
            convertView.setTag(holder);
        } else {
            holder = (HolderView5) convertView.getTag();
        }

        ImageListBean bean = mData.get(position);

        holder.image.setImageURL(bean.getLogo());
        holder.title.setText(bean.getTitle());
        holder.des.setText(bean.getDes());
        // A new listener is attached on every bind, replacing the previous one, so a recycled view
        // opens the bean it is currently showing.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Skip(mContext).skipToContentActivity(mType, mTypeID, bean);
            }
        });
        return convertView;
    }

    /**
     * Binds one detail row. It sets no click listener, relying on isNeedOnItemClick returning true
     * for these types.
     */
    private View getView1000(int position, View convertView, ViewGroup parent){
        HolderView1 holder;
        if (convertView == null) {
            holder = new HolderView1();
            convertView = View.inflate(mContext, R.layout.company_list_item_1, null);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            holder.image = (XImageView) convertView.findViewById(R.id.item_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.address = (TextView) convertView.findViewById(R.id.item_address);
            holder.tel = (TextView) convertView.findViewById(R.id.item_tel);
            holder.des = (TextView) convertView.findViewById(R.id.item_describe);
            holder.phone = (ImageView) convertView.findViewById(R.id.phone);
            holder.iaddress = (ImageView) convertView.findViewById(R.id.address);
            holder.phone.setVisibility(View.VISIBLE);
            holder.iaddress.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            // The image height is three quarters of a quarter of the screen width; with sWidth 720
            // that is 180 * 3/4 = 135.
            params.height = (int)((StaticConstant.sWidth / 4.0f  ) * 3 / 4.0f);
            holder.image.invalidate();
            convertView.setTag(holder);
        } else {
            holder = (HolderView1) convertView.getTag();
        }
        // Alternates the background by position parity. A config flag picks whether the whole row
        // or only the content area gets it.
        if (TsouConfig.LISTVIEW_HAS_DIFFERENT_BG) {
            View myView;
            if(TsouConfig.LISTVIEW_HAS_BG_INCLUDE_ICON){
                myView = convertView;
            }else{
                myView = holder.llContent;
            }
            int drawableId;
            if (position % 2 == 0) {// 偶数
                drawableId = TsouRescourse.drawable.LIST_VIEW_EVEN_BG;
            } else {// 奇数
                drawableId = TsouRescourse.drawable.LIST_VIEW_ODD_BG;
            }
            myView.setBackgroundResource(drawableId);
        }

            final ImageListBean bean = mData.get(position);
            holder.image.setImageURL(bean.getLogo());
            // Each child is checked for null, since a layout variant may not contain it.
            if (holder.des != null) {
                holder.des.setText(bean.getDes());
            }
            if (holder.title != null) {
                holder.title.setText(bean.getTitle());
            }
            if (holder.address != null) {
                // An empty address or phone number is shown as a full-width space rather than
                // empty text.
                holder.address.setText(HelpClass.isEmpty(bean.getAddress()) ? "　" : bean.getAddress());
            }
            if (holder.tel!= null) {
                holder.tel.setText(HelpClass.isEmpty(bean.getTel()) ? "　" : bean.getTel());
            }

        return convertView;
    }
}
