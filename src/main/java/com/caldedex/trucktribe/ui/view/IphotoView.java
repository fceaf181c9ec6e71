/*
 * Callback contract for a photo picker that shows album lists and photo lists; it does not extend
 * BaseUIView.
 */
package com.caldedex.trucktribe.ui.view;

import com.caldedex.trucktribe.entity.AlbumObject;
import com.caldedex.trucktribe.entity.PhotoObject;

import java.util.ArrayList;

public interface IphotoView {
    void showAlbum(ArrayList<AlbumObject> list);

    void showPhoto(ArrayList<PhotoObject> list, boolean isFirst);
}
