/*
 * Shows the user's prizes in a pull-to-refresh list and opens TravelDetailActivity when a row is
 * tapped. initViewsAndEvents configures the refresh layout, adapter and divider, then creates
 * MyPrizePresenterImpl with this activity as its view and asks it for the first page. showItemData
 * and showItemFail are the result entry points; both close the loading overlay and stop any
 * refresh or load-more animation. The refresh callbacks call the presenter field, which is
 * assigned at the end of setup.
 */
package com.caldedex.trucktribe.ui.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.caldedex.lib.widgets.BAG.BGANormalRefreshViewHolder;
import com.caldedex.lib.widgets.BAG.BGARefreshLayout;
import com.caldedex.lib.widgets.recyclerviewdivider.HorizontalDividerItemDecoration;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.MyPrizeObject;
import com.caldedex.trucktribe.presenter.impl.MyPrizePresenterImpl;
import com.caldedex.trucktribe.ui.activity.find.TravelDetailActivity;
import com.caldedex.trucktribe.ui.adapter.MyPrizeAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.base.IloginView;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;
import com.caldedex.trucktribe.utils.HttpEntity;

import java.util.ArrayList;

public class MyPrizeActivity extends BaseActivity implements BaseUIView, IloginView {


	@Bind(R.id.title_txt)
	protected TextView mTitleText;
	@Bind(R.id.bga)
	protected BGARefreshLayout bgaLayout;
	@Bind(R.id.prize_recycler)
	protected RecyclerView mRecyclerView;


	private MyPrizeAdapter adapter;

	private MyPrizePresenterImpl presenter;


	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_my_prize;
	}

	@Override
	protected void initViewsAndEvents() {
		mTitleText.setText("我的抽奖");

		bgaLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
		bgaLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// A pull-down restarts from the first page and re-enables load-more, which an
				// exhausted list may have switched off.
				presenter.initialized();
				bgaLayout.releaseLoadMore();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// When no further pages remain, load-more stays forbidden until the next pull-down
				// refresh calls releaseLoadMore.
				if (presenter.isMore()) {
					presenter.loadMoreInfo();
				} else {
					bgaLayout.forbidLoadMore();
				}
				return true;
			}
		});

		adapter = new MyPrizeAdapter();
		adapter.setOnItemClickListener(new MyPrizeAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(MyPrizeObject data) {
				Bundle bundle = new Bundle();
				// The detail screen gets the prize's id under the key tagId, together with its
				// title.
				bundle.putString("tagId", data.getId());
				bundle.putString("title", data.getTitle());
				readyGo(TravelDetailActivity.class, bundle);

			}
		});
		mRecyclerView.setAdapter(adapter);

		mRecyclerView.setHasFixedSize(true);
		HorizontalDividerItemDecoration divider =
				new HorizontalDividerItemDecoration.Builder(this)
						.size(getResources().getDimensionPixelSize(R.dimen.dimen_zero_5))
						.build();
		mRecyclerView.addItemDecoration(divider);

		presenter = new MyPrizePresenterImpl(this);
		presenter.initialized();

		// The overlay covers bgaLayout, the view returned by getLoadingTargetView, until
		// showItemData or showItemFail hides it.
		showLoading();
	}

	public void showItemData(ArrayList<MyPrizeObject> dataList) {
		adapter.setArrayList(dataList);
		// A full data-set notification redraws every row after the adapter receives the new list.
		adapter.notifyDataSetChanged();
		hideLoading();
		bgaLayout.endLoadingMore();
		bgaLayout.endRefreshing();
	}

	public void showItemFail(HttpEntity.httpError type, String info) {
		bgaLayout.endRefreshing();
		bgaLayout.endLoadingMore();
		hideLoading();
	}

	/**
	 * NETWORK errors show the message passed in, STATE and VOLLEY errors show a fixed message, and
	 * any other type shows nothing.
	 */
	public void onShowAdFail(HttpEntity.httpError type, String msg) {
		if (type == HttpEntity.httpError.NETWORK) {
			CommonUtil.toast(msg);
		} else if (type == HttpEntity.httpError.STATE || type == HttpEntity.httpError.VOLLEY) {
			CommonUtil.toast("请求失败，请重试!");
		}
	}

	@Override
	protected View getLoadingTargetView() {
		return bgaLayout;
	}

	@OnClick(R.id.back_imgbtn)
	protected void onBackClick() {
		finish();
	}


}
