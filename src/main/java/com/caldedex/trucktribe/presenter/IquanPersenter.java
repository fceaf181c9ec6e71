/*
 * Marker type: extends Presenter and declares nothing of its own.
 */
package com.caldedex.trucktribe.presenter;

import com.caldedex.lib.base.Presenter;

public interface IquanPersenter extends Presenter {
}
