/*
 * Pages orders of one type through a PersonalModelImpl for an order list screen: initialized
 * requests page 1, reqMore the next. The model's results go through showData or showFail to
 * whichever of the two screens was passed in.
 */
package com.caldedex.trucktribe.presenter.impl;

import com.caldedex.trucktribe.entity.OrderListObject;
import com.caldedex.trucktribe.model.impl.BaseModel;
import com.caldedex.trucktribe.model.impl.PersonalModelImpl;
import com.caldedex.trucktribe.presenter.BasePresenter;
import com.caldedex.trucktribe.ui.activity.personal.PersonalOrderActivity;
import com.caldedex.trucktribe.ui.fragment.OrderListFragment;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class OrderPresenterImpl extends BasePresenter {
    private BaseUIView mFragment;
    private PersonalModelImpl mPersonalModel;
    private int page=1;
    /**
     * Rows per request; also the unit of the isMore test.
     */
    private int pageSize=20;
    private int type=0;
    private boolean isMore=true;
    /**
     * baseView is a PersonalOrderActivity or an OrderListFragment, the two screens showData
     * reaches. type is sent with every page request.
     */
    public OrderPresenterImpl(BaseUIView baseView,int type) {
        super(baseView);
        this.mFragment= baseView;
        mPersonalModel=new PersonalModelImpl();
        mPersonalModel.setOrderPresenter(this);
        this.type=type;
    }
    /**
     * Returned so onDestory has this model clear its requests.
     */
    @Override
    public BaseModel getModel() {
        return mPersonalModel;
    }

    @Override
    public void initialized() {
        page=1;
        mPersonalModel.reqOrderListByType(type, page,pageSize);
    }

    public void reqMore(){
        page++;
        mPersonalModel.reqOrderListByType(type,page,pageSize);
    }

    public void showData(ArrayList<OrderListObject> list ){
        // Any view that is not an OrderListFragment is cast to PersonalOrderActivity; another
        // BaseUIView type fails here with ClassCastException.
        if (mFragment instanceof OrderListFragment) {
            ((OrderListFragment) mFragment).showData(list);
        } else {
            ((PersonalOrderActivity) mFragment).showData(list);
        }
        // Page 1 with 20 rows: 20 * 1 == 20, so isMore is true; 13 rows make it false.
        isMore=(pageSize*page==list.size());
    }

    public void showFail(HttpEntity.httpError type, String msg){
        // A failed later page is asked for again by the next load more.
        if(page>1){
            page--;
        }
        if (mFragment instanceof OrderListFragment) {
            ((OrderListFragment) mFragment).showFail(msg);
        } else {
            ((PersonalOrderActivity) mFragment).showFail(msg);
        }
    }

    public boolean isMore(){
        return isMore;
    }
}
