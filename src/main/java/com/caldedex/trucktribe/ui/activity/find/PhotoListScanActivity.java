/*
 * Shows photos full screen in a swipeable, zoomable pager and lets the user check or uncheck the
 * photo on screen against a shared, capped selection. getBundleExtras reads the source list type,
 * the start page and the cap before initViewsAndEvents builds the adapter, the page listener and
 * the first labels. The selection lives in the static PhotoSelectPresenter.selectList, which this
 * screen edits directly, so the calling screen sees changes through that list. The result code
 * only says whether the user left by submit (OK) or back (cancelled).
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.widgets.ZoomViewPager;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.presenter.impl.PhotoSelectPresenter;
import com.caldedex.trucktribe.ui.adapter.PhotoListScanAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeBackPage;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 大图浏览
 */
public class PhotoListScanActivity extends BaseActivity {

    private  PhotoListScanAdapter adapter;

    @Bind(R.id.txt_load_info)
    protected TextView loadInfoTxt;

    @Bind(R.id.btn_submit)
    protected Button submitBtn;

    @Bind(R.id.view_pager_imgs)
    protected ZoomViewPager viewPager;

    @Bind(R.id.img_check)
    protected ImageView checkImg;

    /**
     * A missing "selectNumber" extra reads as 0, which blocks every new check.
     */
    private int selectNumber = 0;

    /**
     * 0 browses a copy of the current selection; 1 browses the presenter's full photo list.
     */
    private int scanType = 0;

    private int currentIndex = 0;

    /**
     * Photo on the current page; the check toggle and the check icon both act on it.
     */
    private PhotoObject selectObject;

    /**
     * Page whose zoom is reset when the user moves to another page.
     */
    private int previousIndex = 0;


    @Override
    protected void initViewsAndEvents() {

        ArrayList<PhotoObject> scanPhotoList = null;
        // A copy is used for scanType 0 so that unchecking a photo, which removes it from
        // selectList, does not remove the page being viewed.
        if(scanType == 0){
            //浏览已选择的照片 从拷贝一份selectList
            scanPhotoList = cloneList();
        }else if(scanType == 1){
            //浏览所有的照片 从photoList读入数据
            scanPhotoList = PhotoSelectPresenter.photoList;
        }
        adapter = new PhotoListScanAdapter(scanPhotoList,getApplicationContext());

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //重置上一张图片为常规比例,记录当前位置
                PhotoView imageView = adapter.getImageView(previousIndex);
                if(imageView != null){
                    imageView.setScale(1f,true);
                }
                previousIndex = position;

                selectObject = adapter.getItemData(position);
                if(selectObject.isChecked()){
                    checkImg.setImageResource(R.mipmap.btn_photo_selected);
                }else{
                    checkImg.setImageResource(R.mipmap.btn_photo_select);
                }
                // The counter is 1-based: position 0 of 5 pages reads "1/5".
                loadInfoTxt.setText((position+1)+"/"+adapter.getCount());
                //控制滑动返回按钮 在第一张图片才能滑动返回 其他不可以
                SwipeBackPage page = SwipeBackHelper.getCurrentPage(PhotoListScanActivity.this);
                if(page != null){
                    // Swipe-to-close is enabled only on the first page; on any other page it is
                    // disabled.
                    if(position == 0){
                        page.setSwipeBackEnable(true);
                    }else{
                        page.setSwipeBackEnable(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //读取选择的图片 调整已选的数量
        selectObject = adapter.getItemData(currentIndex);
        changeSubmitTxt();
        loadInfoTxt.setText((currentIndex+1)+"/"+adapter.getCount());

        // false jumps to the start page without a scroll animation.
        viewPager.setCurrentItem(currentIndex,false);
    }

    @Override
    protected boolean isSwipeBack() {
        return super.isSwipeBack();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_list_scan;
    }

    @OnClick(R.id.image_back)
    protected void onBackClick(){
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onBackMenuPressed() {
        onBackClick();
    }

    @OnClick(R.id.btn_submit)
    protected void onSubmit(){
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.layout_select)
    protected void onCheckClick(){
        ArrayList<PhotoObject> selectList = PhotoSelectPresenter.selectList;
        // Unchecking always succeeds, but checking is allowed only while the selection is below
        // the cap. Example: with selectNumber 3 and three photos already selected, a fourth tap
        // shows the limit toast and changes nothing.
        if (selectObject.isChecked()){
            selectObject.setChecked(false);
            selectList.remove(selectObject);
        }else if(selectList.size()<selectNumber){
            selectObject.setChecked(true);
            selectList.add(selectObject);
        }else{
            CommonUtil.toast("你最多只能选择"+selectNumber+"张图片");
        }
        changeSubmitTxt();
    }

    /**
     * Refreshes the submit button and check icon from the shared selection, so selectObject must
     * be set first. Example: 2 selected with a cap of 9 gives an enabled "完成(2/9)"; 0 selected
     * gives a disabled plain "完成", so an empty selection cannot be submitted.
     */
    private void changeSubmitTxt(){
        ArrayList<PhotoObject> list = PhotoSelectPresenter.selectList;
        int length = list.size();
        if(length == 0){
            submitBtn.setText("完成");
            submitBtn.setEnabled(false);
        }else{
            submitBtn.setText("完成("+length+"/"+selectNumber+")");
            submitBtn.setEnabled(true);
        }
        if (selectObject.isChecked()){
            checkImg.setImageResource(R.mipmap.btn_photo_selected);
        }else{
            checkImg.setImageResource(R.mipmap.btn_photo_select);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        selectNumber = extras.getInt("selectNumber");
        scanType = extras.getInt("scanType");
        currentIndex = extras.getInt("index");
    }

    /**
     * 复制list集合，避免混乱
     */
    private ArrayList<PhotoObject> cloneList(){
        ArrayList<PhotoObject> scanPhotoList = PhotoSelectPresenter.selectList;
        // ArrayList.clone is shallow: the pager gets its own list, but its PhotoObject items are
        // the same instances as in selectList, so their checked flags stay shared.
        return (ArrayList<PhotoObject>) scanPhotoList.clone();
    }
}
