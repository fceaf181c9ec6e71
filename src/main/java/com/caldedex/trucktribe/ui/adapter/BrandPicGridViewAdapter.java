/*
 * Feeds a three-column grid of brand tiles, each showing a name and an image loaded with Glide.
 * getView reuses a recycled BrandHolder when one is passed in, or builds one sized by
 * setItemWidth. It then binds the brand at that position and hands the tile the click listener. A
 * tap on a tile passes its bound BrandListObject to the ItemClickListener. There is no extra cell,
 * so getCount is just the list size, and zero when the list is null.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.BrandListObject;
import com.caldedex.trucktribe.interfaces.ItemClickListener;

import java.util.ArrayList;

public class BrandPicGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BrandListObject> arrayList;
    private AbsListView.LayoutParams itemLayoutParams;
    private int itemWidth = 0;
    private int horizentalNum = 3;
    private ItemClickListener mItemClickListener;


    public BrandPicGridViewAdapter(ArrayList<BrandListObject> objects, Context context, int width, ItemClickListener listener) {
        this.arrayList = objects;
        mContext = context;
        mItemClickListener = listener;
        setItemWidth(width);

    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();

    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Uses the same gap formula with three columns. With a width of 1080 and the dimensions at 10
     * and 20 px, the side is (1080 - (2*10 + 2*20)) / 3 = 1020 / 3 = 340 px.
     */
    public void setItemWidth(int width) {
        int dimen5 = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_5);
        int dimen10 = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10);
        int squareWidth = (width - ((horizentalNum - 1) * dimen5 + dimen10 * 2)) / horizentalNum;
        itemWidth = squareWidth;
        itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BrandHolder squareHolder;
        if (view != null && view instanceof BrandHolder) {
            squareHolder = (BrandHolder) view;
        } else {
            squareHolder = new BrandHolder(viewGroup.getContext());
            squareHolder.setLayoutParams(itemLayoutParams);
            view = squareHolder;
            view.setTag(squareHolder);
        }
        BrandListObject item = arrayList.get(i);
        squareHolder.fillData(item, i);
        // This runs on every bind, so a recycled tile takes the adapter's current listener. The
        // tile's click handler reads itemListener only when it is tapped.
        squareHolder.setItemListener(mItemClickListener);




        return view;
    }


    /**
     * The tile acts as its own holder: getView keeps it as the convertView and tags it with
     * itself.
     */
    class BrandHolder extends LinearLayout {
        private BrandListObject brandObject;
        private ImageView photoImg;
        private TextView mTextView;
        private ItemClickListener itemListener;

        /**
         * This constructor leaves the listener null until setItemListener is called, so a tap does
         * nothing until then.
         */
        public BrandHolder(Context context) {
            this(context, null);
        }

        public void setItemListener(ItemClickListener listener) {
            itemListener = listener;
        }


        public BrandHolder(Context context, ItemClickListener listener) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.item_brand_layout, this, true);
            itemListener = listener;
            photoImg = (ImageView) view.findViewById(R.id.brand_img);
           mTextView = (TextView) view.findViewById(R.id.brand_text);

          // brandObject is read at tap time, so the tap reports whatever brand was last bound.
          // Before any non-null bind it passes null.
          view.setOnClickListener(new OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             if (itemListener != null) {
                                                 itemListener.onItemClick(brandObject);
                                             }
                                         }
                                     }
            );

        }

        /**
         * A null object is ignored, so the tile keeps its earlier name, image and brand. Glide
         * shows default_image while loading and then cross-fades to the loaded picture.
         */
        public void fillData(BrandListObject object, int position) {
            if (object != null) {
                brandObject = object;
                mTextView.setText(brandObject.getName());
                Glide.with(getContext()).load(object.getPic()).placeholder(R.drawable.default_image).crossFade().into(photoImg);
            }
        }
    }
}
