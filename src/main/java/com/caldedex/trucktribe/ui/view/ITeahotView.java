/*
 * Callback contract for a screen that shows a list of hot tab entries, or reports a load failure
 * with an HttpEntity error category.
 */
package com.caldedex.trucktribe.ui.view;

import com.caldedex.trucktribe.entity.HotTabObject;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public interface ITeahotView extends BaseUIView {


    public void showData(ArrayList<HotTabObject> tabs);

    public void loadFail(HttpEntity.httpError errorType, String msg);

}
