/*
 * Full-screen image viewer. getBundleExtras reads the image list and a starting index.
 * initViewsAndEvents then builds a ViewPager of zoomable PhotoViews, with one disabled radio dot
 * per image as a position marker. On a page change the matching dot is checked, zoom is reset on
 * the page being left, and swipe-back is allowed only on the first page. The adapter caches
 * PhotoViews by position and loads each image with Glide, while the save button downloads the
 * current page's image. Nothing is set up unless urls was filled beforehand.
 */
package com.caldedex.trucktribe.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.FileDownLoad;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.ImageItemObject;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

/**
 * 描述：图片查看
 */
public class PictureScanActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    protected ViewPager viewPager;
    @Bind(R.id.dot_rGroup)
    protected RadioGroup radioGroup;

    /**
     * Stays null when the extras lack "urls", and then neither the pager nor the dots are built.
     */
    private ArrayList<ImageItemObject> urls=null;
    private ScanPageAdapter pageAdapter;

    /**
     * Kept in page order, so dot i belongs to pager position i.
     */
    private ArrayList<RadioButton> groupBtn=new ArrayList<>();
    /**
     * The page whose zoom gets reset on the next selection. It starts at 0 to match the pager's
     * first page.
     */
    private int previousIndex=0;
    /**
     * The starting page, taken from the "index" extra and 0 when that key is absent.
     */
    private int currentIndex=0;

    @Override
    protected void initViewsAndEvents() {

        if(urls!=null){
            pageAdapter=new ScanPageAdapter();
            viewPager.setAdapter(pageAdapter);
            viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_5));

            // The dots are created before the listener is attached, so onPageSelected finds a
            // button at every position.
            initRadioGroup();

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    RadioButton btn=groupBtn.get(position);
                    if(groupBtn!=null)
                        btn.setChecked(true);
                    //还原上一页的缩放
                    PhotoView photoView=pageAdapter.getImageView(previousIndex);
                    // Null when the adapter has already destroyed that page and dropped it from
                    // its map.
                    if(photoView!=null)
                        photoView.setScale(1f,true);

                    // Stored after the reset, so the next selection resets this page.
                    previousIndex=position;

                    // Swipe-back is on only for the first page. On later pages a rightward swipe
                    // therefore turns the pager instead of closing the activity.
                    if (position == 0) {
                        SwipeBackHelper.getCurrentPage(PictureScanActivity.this).setSwipeBackEnable(true);
                    } else {
                        SwipeBackHelper.getCurrentPage(PictureScanActivity.this).setSwipeBackEnable(false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Runs after the listener is attached. For index 3, onPageSelected(3) checks dot 3,
            // resets page 0's zoom and disables swipe-back.
            viewPager.setCurrentItem(currentIndex);
        }
    }

    private void initRadioGroup() {
        int btnSize=getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        int btnMargin=getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        RadioButton btn;
        // One dot per image; only the dot at currentIndex starts checked. Disabling the dots means
        // taps cannot change them, so only page changes move the check.
        for(int i=0;i<urls.size();i++){
            btn= (RadioButton) LayoutInflater.from(this).inflate(R.layout.view_radio_btn_dot,radioGroup,false);
            RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(btnSize,btnSize);
            params.setMargins(btnMargin,0,btnMargin,0);
            btn.setLayoutParams(params);
            radioGroup.addView(btn);
            groupBtn.add(btn);
            if(i==currentIndex)
                btn.setChecked(true);
            btn.setEnabled(false);
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_picture_scan;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getParcelableArrayList returns null when the key is absent.
        urls=extras.getParcelableArrayList("urls");
        if(extras.containsKey("index")){
            currentIndex=extras.getInt("index");
        }
    }


    @Override
    public int setBarCompatColor() {
        return getResources().getColor(R.color.black);
    }

    @OnClick(R.id.imgbtn_back)
    protected void onBackClick(){
        finish();
    }

    @OnClick(R.id.txt_save)
    protected void onSaveImgClick(){
        // Repeated fast taps are ignored so one image is not downloaded several times.
        if(!CommonUtils.isFastDoubleClick()) {
            int currentItem=viewPager.getCurrentItem();
            // The bounds check keeps urls.get from throwing when the pager has no valid item.
            if(urls!=null&& currentItem>=0&&currentItem<urls.size()){
                ImageItemObject itemObject=urls.get(currentItem);
                FileDownLoad downLoad=new FileDownLoad(this);
                downLoad.setFileListener(new FileDownLoad.FileDownloadListener() {
                    @Override
                    public void onSuccess(String filePath) {
                        CommonUtil.toast("图片已保存(手机相册>卡车部落)");
                    }

                    @Override
                    public void onFail() {
                        CommonUtil.toast("图片保存失败，请重试！");
                    }
                });
                // The result is reported only through the listener's toasts.
                downLoad.downImageFile(itemObject.getImg());
            }
        }
    }


    class ScanPageAdapter extends PagerAdapter{

        /**
         * Maps each position to its live PhotoView. instantiateItem reuses an entry, destroyItem
         * removes it, and getImageView reads it for the zoom reset.
         */
        private HashMap<Integer,PhotoView> viewHashMap=new HashMap<>();
        @Override
        public int getCount() {
            return urls==null?0:urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view itself, as returned by instantiateItem.
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only a view still in the map is removed from the container.
            PhotoView imageView=viewHashMap.get(position);
            if(imageView!=null){
                container.removeView(imageView);
                viewHashMap.remove(position);
            }
        }

        public PhotoView getImageView(int position){
            return viewHashMap.get(position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Throws if urls is null, but getCount reports 0 pages then, so the pager never asks
            // for an item.
            String url=urls.get(position).getImg();

            PhotoView imageView=viewHashMap.get(position);
            if(imageView==null){
                imageView=new PhotoView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Zoom stays between 1x and 4x, and 1x is the scale the page-change reset returns
                // to.
                imageView.setMaximumScale(4f);
                imageView.setMinimumScale(1f);
                viewHashMap.put(position,imageView);
            }
            container.addView(imageView,0);
            final PhotoView finalImageView = imageView;
            // Glide is given the application context, so the request follows the application's
            // lifecycle rather than the activity's.
            Glide.with(getApplicationContext().getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.default_image)
                    .crossFade()
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource,GlideAnimation<? super GlideDrawable> glideAnimation) {
                            finalImageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            finalImageView.setImageDrawable(placeholder);
                            super.onLoadStarted(placeholder);
                        }
                    });
            return imageView;
        }
    }
}
