/*
 * Lets the user pick photos from device albums, or take one with the camera, and returns them to
 * the caller as a "photos" parcelable list with RESULT_OK. The activity implements IphotoView's
 * showAlbum and showPhoto, which fill the album list and photo grid. The grid's callbacks edit
 * presenter.selectList, the same static list the full-screen PhotoListScanActivity edits, so
 * onResume redraws the grid and buttons after returning from it. Extras set the selection cap and
 * single mode. In single mode tapping a photo returns it at once, and the finish and preview
 * controls are hidden.
 */
package com.caldedex.trucktribe.ui.activity.find;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.base.Presenter;
import com.caldedex.lib.utils.AnimationUtil;
import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AlbumObject;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.listener.GridViewItemListener;
import com.caldedex.trucktribe.presenter.impl.PhotoSelectPresenter;
import com.caldedex.trucktribe.ui.adapter.AlbumAdapter;
import com.caldedex.trucktribe.ui.adapter.PhotoListAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.IphotoView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.ResultCode;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地相册选取照片
 */
public class PhotoSelectActivity extends BaseActivity implements IphotoView{

    @Bind(R.id.title_txt)
    protected TextView titleTxt;

    @Bind(R.id.gv_photos)
    protected GridView photoGridview;      //照片列表控件

    @Bind(R.id.lv_ablum_ar)
    protected ListView albumList;          //相册列表

    @Bind(R.id.finish_btn)
    protected Button finishBtn;            //完成按钮

    @Bind(R.id.txt_select_photo)
    protected TextView selectTxt;          //选择相册

    @Bind(R.id.rlayout_photo_list)
    protected RelativeLayout  albumRlayout;     //显示相册列表布局


    /**
     * Created in initViewsAndEvents and returned by getPresenter; it is null before that.
     */
    private PhotoSelectPresenter presenter;

    private AlbumAdapter albumAdapter;      //相册适配器

    @Bind(R.id.tv_preview_ar)
    protected TextView previewTxt;

    @Bind(R.id.tv_line_ar)
    protected TextView divisionText;


    private PhotoListAdapter photoAdapter;  //照片列表适配器

    /**
     * Album whose check mark is cleared when another album is chosen.
     */
    private AlbumObject prevAlbum = null;  //上次选中的相册

    /**
     * 0 when the extra is missing, which blocks every check.
     */
    private int selectNumber = 0;   //最多可选择的数目

    /**
     * When true, one tap returns one photo and the multi-select controls are hidden.
     */
    private boolean singleModel = false;

    @Override
    protected void initViewsAndEvents() {
        titleTxt.setText(getString(R.string.txt_select_photo_title));
        CommonUtil.setTitleTypeface(this,titleTxt);

        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fast repeat taps are ignored, so one album is not loaded twice.
                if(!CommonUtils.isFastDoubleClick()){
                    AlbumObject data = presenter.getAlbumObjectByPosition(position);
                    //设置当前标题文字
                    data.setCheck(true);
                    selectTxt.setText(data.getName());
                    // Reselecting the same album keeps its check on, since old and new entries are
                    // compared by name.
                    if(prevAlbum != null){
                        if(!data.getName().equals(prevAlbum.getName()))
                            prevAlbum.setCheck(false);
                    }
                    albumAdapter.notifyDataSetChanged();
                    // Position 0 is the recent-photos entry, loaded through getRecentlyPhoto; any
                    // other position loads that album's photos.
                    if(position == 0){
                        presenter.getRecentlyPhoto();
                    }else{
                        presenter.getPhotoByAblumName(data);
                    }
                    hideAlbum();
                    prevAlbum = data;
                }
            }
        });
        // Finish starts disabled until changeSubmitTxt sees a selection.
        finishBtn.setEnabled(false);

        presenter = new PhotoSelectPresenter(this,this);
        presenter.initialized();

        if(singleModel){
            finishBtn.setVisibility(View.GONE);
            divisionText.setVisibility(View.GONE);
            previewTxt.setVisibility(View.GONE);
        }else{
            finishBtn.setVisibility(View.VISIBLE);
            divisionText.setVisibility(View.VISIBLE);
            previewTxt.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.back_imgbtn)
    protected void onBackClick(){
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Hardware back cancels like the back button; returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://监听返回键
                onBackClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.txt_select_photo)
    protected void onSelectClick(View view){
        // The album button toggles the overlay between shown and hidden.
        if (albumRlayout.getVisibility() == View.VISIBLE){
            hideAlbum();
        }else{
            popAlbum();
        }
    }

    @OnClick(R.id.tv_preview_ar)
    protected void onPreviewClick(View view){
        // Preview opens the scanner on a copy of the selection (scanType 0), starting at its first
        // photo.
        if(!CommonUtils.isFastDoubleClick())
            scanPic(0,0);
    }

    @OnClick(R.id.rlayout_photo_list)
    protected void onAlbumListOutSideClick(){
        hideAlbum();
    }

    @OnClick(R.id.finish_btn)
    protected void onFinishClick(){
        if(!CommonUtils.isFastDoubleClick()){
            // Returns the shared selection list as it stands.
            setResultActivity(presenter.selectList);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        selectNumber = extras.getInt("selectNumber");
        singleModel = extras.getBoolean("singleModel");
    }

    @Override
    protected Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode & resultCode){
            case ResultCode.CAMERA_PHOTO:
                //需要更新图库
                File file = presenter.getCameraFile();
                if(file != null){
                    //处理成功
                    if(resultCode == RESULT_OK){
                        PhotoObject object = new PhotoObject(file.getAbsolutePath(), true);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.parse("file://" + file.getAbsolutePath())));
                        ArrayList<PhotoObject> list = new ArrayList<>();
                        list.add(object);
                        setResultActivity(list);
                    }
                }
                break;
            case ResultCode.PIC_SCAN:
                //浏览后
                setResultActivity(presenter.selectList);
                break;
        }
    }

    /**
     * Finishes with RESULT_OK and the list under "photos"; callers read that key.
     */
    private void setResultActivity(ArrayList<PhotoObject> list){
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("photos",list);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * scanType 0 browses the selection and 1 the full photo list, and index is the start page. The
     * cap is passed on so the scanner enforces the same limit.
     */
    private void scanPic(int scanType,int index){
        Bundle bundle = new Bundle();
        bundle.putInt("selectNumber",selectNumber);
        bundle.putInt("scanType",scanType);
        bundle.putInt("index",index);
        readyGoForResult(PhotoListScanActivity.class,ResultCode.PIC_SCAN,bundle);
    }

    /**
     * Shows the overlay first, then slides it in from the bottom.
     */
    private void popAlbum(){
        albumRlayout.setVisibility(View.VISIBLE);
        new AnimationUtil(getApplicationContext(),R.anim.bottom_in).setLinearInterpolator().startAnimation(albumRlayout);
    }

    private void hideAlbum(){
        new AnimationUtil(getApplicationContext(),R.anim.bottom_out).setLinearInterpolator().startAnimation(albumRlayout);
        albumRlayout.setVisibility(View.GONE);
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    public void showAlbum(ArrayList<AlbumObject> list) {
        // The album adapter is built once from the first list; later calls only notify it, so
        // updates must arrive in that same list object.
        if(albumAdapter == null){
            albumAdapter = new AlbumAdapter(list);
            albumList.setAdapter(albumAdapter);
        }
        albumAdapter.notifyDataSetChanged();
        // With more than one album, the first entry counts as the previous choice, so picking
        // another album clears its check.
        if(list != null && list.size() >1)
            prevAlbum = list.get(0);
    }

    @Override
    public void showPhoto(ArrayList<PhotoObject> list,boolean isAll) {
        // The first call builds the grid adapter and its callbacks; later calls swap in the new
        // list. isAll is applied on every call.
        if(photoAdapter == null){
            photoAdapter = new PhotoListAdapter(this,list,getmScreenWidth(),new GridViewItemListener() {
                @Override
                public void onCheckedChanged(PhotoObject photoModel, int position) {
                    ArrayList<PhotoObject> selectArray = presenter.selectList;
                    // Same capped toggle as the scanner: unchecking always works, and checking
                    // only while below selectNumber. Example: with a cap of 9 and 9 photos chosen,
                    // a tap shows the limit toast.
                    if (photoModel.isChecked()){
                        photoModel.setChecked(false);
                        photoAdapter.notifyDataSetChanged();
                        selectArray.remove(photoModel);
                    }else if(selectArray.size()<selectNumber){
                        photoModel.setChecked(true);
                        photoAdapter.notifyDataSetChanged();
                        selectArray.add(photoModel);
                    }else{
                        CommonUtil.toast("你最多只能选择"+selectNumber+"张图片");
                    }
                    changeSubmitTxt();
                }

                @Override
                public void onItemClick(PhotoObject object, int position) {
                    // In single mode the tapped photo is returned at once; otherwise the scanner
                    // opens on the full list at the tapped position.
                    if(singleModel){
                        ArrayList<PhotoObject> select = new ArrayList<>();
                        select.add(object);
                        setResultActivity(select);
                    }else{
                        scanPic(1,position);
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera tile; the presenter's camera file is read back in onActivityResult.
                    presenter.selectPicFromCamera();
                }
            },singleModel);
            photoGridview.setAdapter(photoAdapter);

        }else{
            photoAdapter.setArrayList(list);
        }
        photoAdapter.setAll(isAll);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Buttons mirror the selection size. Example: 3 chosen with a cap of 9 gives an enabled
     * "完成(3/9)" and "预览(3)". An empty selection disables both, so nothing empty is previewed or
     * returned.
     */
    private void changeSubmitTxt(){
        ArrayList<PhotoObject> list = presenter.selectList;
        int length = list.size();
        if(length == 0){
            finishBtn.setText("完成");
            finishBtn.setEnabled(false);
            previewTxt.setText("预览");
            previewTxt.setEnabled(false);
        }else{
            finishBtn.setText("完成("+length+"/"+selectNumber+")");
            finishBtn.setEnabled(true);
            previewTxt.setText("预览("+length+")");
            previewTxt.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only once the grid exists; it redraws the checks and counts changed in the scanner
        // through the shared selectList.
        if(photoAdapter != null){
            photoAdapter.notifyDataSetChanged();
            changeSubmitTxt();
        }
    }
}
