/*
 * Loads photo albums and photos off the main thread for a photo view, and starts the system camera
 * for a new picture. Each loader runs AlbumController on a new Thread and posts its result to a
 * Handler under a code: 0 for recent photos, 1 for the album list and 2 for one album's photos.
 * The handler stores the list and calls the view. Photo lists first pass through
 * compareWithSelect, so entries already in the static selectList come back checked. initialized
 * starts the album and recent loads, and onDestory drops the view so later results are ignored.
 */
package com.caldedex.trucktribe.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import com.caldedex.lib.base.Presenter;
import com.caldedex.lib.utils.FileUtil;
import com.caldedex.trucktribe.entity.AlbumObject;
import com.caldedex.trucktribe.entity.PhotoObject;
import com.caldedex.trucktribe.ui.view.IphotoView;
import com.caldedex.trucktribe.utils.AlbumController;
import com.caldedex.trucktribe.utils.ResultCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: PhotoSelectPresenter.java</br>
 * Description: 图片选择Presenter</br>
 */
public class PhotoSelectPresenter implements Presenter {


    /**
     * 已选中的图片
     */
    public static ArrayList<PhotoObject> selectList = new ArrayList<PhotoObject>();

    /**
     * 最近使用相册缓存
     */
    public static ArrayList<PhotoObject> photoList;

    /**
     *  相机图片存放路径
     */
    private File cameraFile = null;

    private IphotoView photoView;

    /**
     * A Handler built with no Looper binds to the thread that constructs the presenter, so the
     * worker threads' results are handled there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // After onDestory nulls photoView, late results are dropped without touching photoList
            // or albumArray.
            if(null != photoView){
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Codes 0 and 2 both replace the static photoList, and the flag passed to
                        // showPhoto is true only for the recent set.
                        photoList = (ArrayList<PhotoObject>) msg.obj;
                        photoView.showPhoto(photoList, true);
                        break;

                    case 1:
                        albumArray = (ArrayList<AlbumObject>) msg.obj;
                        photoView.showAlbum(albumArray);
                        break;

                    case 2:
                        photoList = (ArrayList<PhotoObject>) msg.obj;
                        photoView.showPhoto(photoList, false);

                        break;
                }
            }
        }
    };

    /**
     * This must be an Activity, because selectPicFromCamera casts it to start the camera for a
     * result.
     */
    private Context mContext;

    private AlbumController albumController = null;

    private ArrayList<AlbumObject> albumArray;

    public PhotoSelectPresenter(Context mContext, IphotoView photoView) {
        albumController = new AlbumController(mContext);
        this.photoView = photoView;
        this.mContext = mContext;
    }

    /**
     * 根据位置获取AlbumObject
     * @param position 列表位置索引
     * @return 相册对象
     */
    public AlbumObject getAlbumObjectByPosition(int position) {
        // Returns null until the album list has arrived, or when position is at or past its end.
        if (null == albumArray || position >= albumArray.size()) {
            return null;
        }
        return albumArray.get(position);
    }

    @Override
    public void initialized() {
        getAllAlbum();
        getRecentlyPhoto();
    }

    /**
     * 获取相机图片路径
     */
    public File getCameraFile(){
        return cameraFile;
    }

    /**
     * 打开相机
     */
    public void selectPicFromCamera() {
        // With no SD card, it returns without a new file or a camera start, and cameraFile keeps
        // its old value.
        if (!FileUtil.GetSDState()) {
            return;
        }
        // 用于保存调用相机拍照后所生成的文件
        cameraFile = FileUtil.createPhotoFile(mContext);
        // 跳转到调用系统相机
        try {
            // 防止修改
            FileUtil.deleteFile(cameraFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The camera is started whether or not the delete threw. It writes the picture to
            // cameraFile's Uri, which the caller reads back through getCameraFile when the result
            // with ResultCode.CAMERA_PHOTO comes in.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri mOutPutFileUri = Uri.fromFile(cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
            ((Activity) mContext).startActivityForResult(intent, ResultCode.CAMERA_PHOTO);
            // Makes the folders above cameraFile so the picture has a directory to be saved in.
            cameraFile.getParentFile().mkdirs();
        }

    }

    /**
     * 根据相册目录获取所有图片
     * @param albumObject 相册对象
     */
    public void getPhotoByAblumName(final AlbumObject albumObject) {

        new Thread() {
            public void run() {
                super.run();
                // The cast on the next line needs getAlbum to return an ArrayList.
                List<PhotoObject> photoList = albumController.getAlbum(albumObject.getName());
                photoList = PhotoSelectPresenter.this.compareWithSelect((ArrayList<PhotoObject>) photoList);
                Message msg = handler.obtainMessage();
                msg.what = 2;
                msg.obj = photoList;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 获得相册目录
     */
    private void getAllAlbum() {
        new Thread() {
            public void run() {
                super.run();
                // The album list is sent as it is, with no selection marking.
                List<AlbumObject> albumList = albumController.getAlbums();
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = albumList;
                handler.sendMessage(msg);
            }
        }.start();

    }

    /**
     * 加载最近使用图片
     */
    public void getRecentlyPhoto() {
        new Thread() {
            public void run() {
                super.run();
                List<PhotoObject> photoList = albumController.getCurrent();
                photoList = PhotoSelectPresenter.this.compareWithSelect((ArrayList<PhotoObject>) photoList);
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = photoList;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 根据已选列表重新设置已选中的图片
     * @param pList 列表
     * @return 设置好的列表
     */
    private ArrayList<PhotoObject> compareWithSelect( ArrayList<PhotoObject> pList) {

        // For each selected photo, scans pList for the first entry with the same original path and
        // checks it. It changes the given list in place, only sets flags and never clears them.
        // For example, with selected paths a and c and a list a, b, c, entries a and c come back
        // checked and b is left as it was.
        int selectLenght = selectList.size();
        int photoLenght = pList.size();
        for (int i = 0; i < selectLenght; i++) {
            PhotoObject item = selectList.get(i);

            for (int j = 0; j < photoLenght; j++) {
                PhotoObject pObject = pList.get(j);
                // Each listed photo needs a non-null original path, since equals is called on it.
                if(pObject.getOriginalPath().equals(item.getOriginalPath())){
                    pObject.setChecked(true);
                    break;
                }
            }
        }
        return pList;
    }

    @Override
    public void onDestory() {
        // Running loader threads are not stopped; the handler's null check discards what they
        // send.
        photoView = null;
    }
}
