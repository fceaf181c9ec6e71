/*
 * Pages through photos as zoomable PhotoView pages, loading each from its local original path with
 * Glide. Views are cached by position in viewHashMap while their page is attached. instantiateItem
 * creates or reuses the view and adds it, and destroyItem detaches it and drops it from the map.
 * As a result, getImageView returns null for pages the pager has released.
 */
package com.caldedex.trucktribe.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.PhotoObject;

import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片缩放  adapter
 */
public class PhotoListScanAdapter extends PagerAdapter {
    private ArrayList<PhotoObject> arrayList;
    /**
     * Position-keyed cache; replacing the list through setArrayList does not clear it.
     */
    private HashMap<Integer, PhotoView> viewHashMap = new HashMap<>();
    private Context mContext;

    public PhotoListScanAdapter(ArrayList<PhotoObject> arrayList,Context context) {
        this.arrayList = arrayList;
        mContext = context;
    }

    public void setArrayList(ArrayList arrayList) {
        this.arrayList = arrayList;
    }

    public PhotoObject getItemData(int position){
        return arrayList.get(position);
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoView imageView = viewHashMap.get(position);
        if (imageView != null) {
            container.removeView(imageView);
            viewHashMap.remove(position);
        }
    }

    public PhotoView getImageView(int position) {
        return viewHashMap.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoObject itemObject = arrayList.get(position);
        PhotoView photoView = viewHashMap.get(position);
        if (photoView == null) {
            photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Zoom is limited to between 1x and 4x the fitted size.
            photoView.setMaximumScale(4);
            photoView.setMinimumScale(1.0f);
            viewHashMap.put(position, photoView);
        }
        container.addView(photoView, 0);

        Glide.with(mContext).load("file://" + itemObject.getOriginalPath()).placeholder(R.drawable.default_image).into(photoView);
        return photoView;
    }
}
