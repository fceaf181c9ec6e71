/*
 * Builds the home page: a refresh layout around one list whose header row carries ads and entry
 * buttons and whose rows are news items. Two presenters feed it independently, AdPresenterImpl
 * into showAdData or onShowAdFail and GoPresenterImpl into showItemData or showItemFail. Pull-down
 * restarts both, while pull-up pages only the news. On first display, cached lists are shown at
 * once and a refresh follows; without a cache the page loads from the network or shows the network
 * error view.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.caldedex.lib.netstatus.NetStateReceiver;
import com.caldedex.lib.netstatus.NetUtils;
import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.entity.BrandListObject;
import com.caldedex.trucktribe.entity.NewsObject;
import com.caldedex.trucktribe.presenter.impl.AdPresenterImpl;
import com.caldedex.trucktribe.presenter.impl.GoPresenterImpl;
import com.caldedex.trucktribe.ui.activity.AdActivity;
import com.caldedex.trucktribe.ui.activity.book.BookListActivity;
import com.caldedex.trucktribe.ui.activity.find.TravelDetailActivity;
import com.caldedex.trucktribe.ui.activity.find.TravellingActivity;
import com.caldedex.trucktribe.ui.adapter.GoAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.base.BaseFragment;
import com.caldedex.trucktribe.ui.base.IloginView;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.ui.view.IAdView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class GoFragment extends BaseFragment implements BaseUIView, IAdView,IloginView {

    @Bind(R.id.title_txt)
    protected TextView titleText;
    @Bind(R.id.recycle_go)
    protected RecyclerView goRecycler;
    @Bind(R.id.bga_layout)
    protected BGARefreshLayout bga;

    private AdPresenterImpl adPresenter;
    private GoPresenterImpl goPresenter;

    private GoAdapter goAdapter;


    @Override
    protected void initViewsAndEvents() {
        titleText.setText("卡车部落");

        bga.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        bga.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Both sources reload, but only the news callbacks end the spinner, so ads may
                // arrive after it stops.
                adPresenter.initialized();
                goPresenter.initialized();
                bga.releaseLoadMore();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (goPresenter.isMore()) {
                    goPresenter.loadMoreInfo();
                } else {
                    bga.forbidLoadMore();
                }
                return true;
            }
        });

        // The adapter is given a BaseActivity, so this fragment must be hosted by one or the cast
        // throws.
        goAdapter = new GoAdapter((BaseActivity) getActivity());
        goAdapter.setHeadClickListener(new GoAdapter.OnGoHeadClickListener() {
            @Override
            public void onHeadAdClick(AdIndexObject data) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                readyGo(AdActivity.class, bundle);
            }

            @Override
            public void onBookClick() {
                // Booking requires login; loginSuccess in this class opens the same list.
                if (CommonUtil.isLogin()) {
                    readyGo(BookListActivity.class);
                } else {
                    login();
                }
            }

            @Override
            public void onTravelClick() {
                readyGo(TravellingActivity.class);
            }

            @Override
            public void onMoreClick() {
                readyGo(TravellingActivity.class);
            }
        });
        goAdapter.setOnItemClickListener(new GoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewsObject data) {
                Bundle bundle = new Bundle();
                // The news id is passed under the key tagId, together with its title.
                bundle.putString("tagId", data.getId());
                bundle.putString("title", data.getPost_title());
                readyGo(TravelDetailActivity.class, bundle);

            }
        });

        goRecycler.setAdapter(goAdapter);

        // Both presenters exist before onFirstUserVisible, which reads their caches.
        goPresenter = new GoPresenterImpl(this);
        adPresenter = new AdPresenterImpl(1, this,this);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_go;
    }

    public void showBrandList(ArrayList<BrandListObject> dataList) {

        goAdapter.setBrandList(dataList);
        // Brands live in the header row, so only position 0 is redrawn.
        goAdapter.notifyItemChanged(0);
    }

    public void showItemData(ArrayList<NewsObject> dataList) {
        // The same news list fills the rows and is also handed to setTravelArray.
        goAdapter.setItems(dataList);
        goAdapter.setTravelArray(dataList);
        goAdapter.notifyDataSetChanged();
        hideLoading();
        bga.endRefreshing();
        bga.endLoadingMore();
    }

    /**
     * Unlike an ad failure, a news failure shows no message; it only stops the spinners and the
     * loading view.
     */
    public void showItemFail(HttpEntity.httpError type, String info) {
        bga.endRefreshing();
        bga.endLoadingMore();
        hideLoading();
    }

    @Override
    public void showAdData(ArrayList<AdIndexObject> list) {
        goAdapter.setAdArray(list);
        // Setting the header to the ad list makes getHeader non-null, and onNetworkConnected reads
        // that as the page already having content.
        goAdapter.setHeader(list);
        goAdapter.notifyItemChanged(0);
    }

    @Override
    public void onShowAdFail(HttpEntity.httpError type, String msg) {
        if (type == HttpEntity.httpError.NETWORK) {
            CommonUtil.toast(msg);
        } else if (type == HttpEntity.httpError.STATE || type == HttpEntity.httpError.VOLLEY) {
            CommonUtil.toast("请求失败，请重试!");
        }
        // A placeholder header rebuilds the header row without ads, and because it is non-null it
        // also keeps onNetworkConnected from starting a refresh.
        goAdapter.setHeader(new Object());
        goAdapter.notifyItemChanged(0);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        super.onNetworkConnected(type);
        // A null header means neither ads nor an ad failure has arrived yet, so the page is still
        // blank and worth reloading.
        if (goAdapter.getHeader() == null) {
            showNetConnect();
            bga.beginRefreshing();
        }
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        ArrayList<AdIndexObject> adList = adPresenter.getAdList();
        ArrayList<NewsObject> traveList = goPresenter.getGoCacheList();

        // The cache is used only when both ads and news are non-empty; if either is missing,
        // everything is fetched.
        if (adList != null && adList.size() > 0 && traveList != null && traveList.size() > 0) {
            showAdData(adList);
            showItemData(traveList);

            if(NetStateReceiver.isNetworkAvailable()) {
                // 600 ms after the cache is shown, a pull-down refresh starts to replace it;
                // offline, the cached content stays as it is.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bga.beginRefreshing();
                    }
                }, 600);
            }
        }else {
            if (NetStateReceiver.isNetworkAvailable()){
                showLoading();
                adPresenter.initialized();
                goPresenter.initialized();
            }else {
                showNetError();
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return bga;
    }

    @Override
    public void loginSuccess(int actionCode) {
        readyGo(BookListActivity.class);
    }
}
