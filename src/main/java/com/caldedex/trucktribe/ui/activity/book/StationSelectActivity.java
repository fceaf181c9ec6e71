/*
 * Lets the user pick a station from an alphabetically grouped list and returns it to the caller as
 * the activity result. A presenter created with the extras' type loads the data and reports back
 * through showContactsList or showContactsFail. The side letter bar jumps the list to the first
 * station whose sort letter matches. A scroll listener keeps a pinned group header in sync,
 * pushing it up as the next group arrives. Group lookups use the character code of each item's
 * first sort letter as the section number.
 */
package com.caldedex.trucktribe.ui.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldedex.lib.widgets.SlideBar;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.entity.CityItemObject;
import com.caldedex.trucktribe.presenter.impl.StationPresenterImpl;
import com.caldedex.trucktribe.ui.adapter.StationAdapter;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.ui.view.BaseUIView;
import com.caldedex.trucktribe.utils.CommonUtil;

import java.util.ArrayList;

public class StationSelectActivity extends BaseActivity implements SectionIndexer,
		 BaseUIView {

	@Bind(R.id.title_txt)
	protected TextView titleText;

	@Bind(R.id.layout_linkman)
	protected LinearLayout linkLayout;

	@Bind(R.id.sidrbar)
	protected SlideBar sideBar;

	@Bind(R.id.text_letter)
	protected TextView  letterText;

	@Bind(R.id.contacts_list)
	protected ListView sortListView;

	@Bind(R.id.title_layout)
	protected LinearLayout titleLayout;

	@Bind(R.id.title_layout_catalog)
	protected TextView title;

	@Bind(R.id.empty_relative)
	protected RelativeLayout  emptyLayout;

	/**
	 * Stays 0 unless the extras carry "type", and is handed to the presenter.
	 */
	private int type = 0;

	private StationPresenterImpl presenter;
	private StationAdapter stationAdapter;

	public StationAdapter getStationAdapter() {
		return stationAdapter;
	}

	@Override
	protected void initViewsAndEvents() {
		titleText.setText("选择车站");
		CommonUtil.setTitleTypeface(this, titleText);

		sideBar.setTextView(letterText);
		sideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// The touched letter's character code is the section. -1 means no station starts
				// with it, so the list is not moved.
				int position = stationAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		stationAdapter = new StationAdapter(this);
		sortListView.setAdapter(stationAdapter);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen item goes back under "data" with RESULT_OK, and the picker closes.
				CityItemObject select=(CityItemObject) stationAdapter.getItem(position);
				Intent intent=new Intent();
				intent.putExtra("data",select);
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
		});
		// The dialog is closed by showContactsList or showContactsFail.
		showDialogLoading("", true);
		presenter=new StationPresenterImpl(this,type);
		presenter.initialized();
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_station_select;
	}

	@Override
	protected LinearLayout getTopLayout() {
		return ButterKnife.findById(this, R.id.top_layout);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		super.getBundleExtras(extras);
		if(extras.containsKey("type")) {
			type = extras.getInt("type");
		}
	}

	@OnClick(R.id.back_imgbtn)
	protected void onBackClick() {
		finish();
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	@Override
	public int getSectionForPosition(int position) {
		// Returns the first sort letter's code, for example 'B' becomes 66. Returns -1 when the
		// presenter has no item at that position.
		CityItemObject data=presenter.getDataByIndex(position);
		if(data!=null){
			return data.getSortLetters().charAt(0);
		}
		return -1;
	}

	/**
	 * Scans in order and returns the first index whose upper-cased first sort letter equals
	 * section. Example: section 66 over [A…, B…, B…] gives 1. Returns -1 if nothing matches.
	 */
	@Override
	public int getPositionForSection(int section) {
		ArrayList<CityItemObject> list=presenter.getContactArray();
		for (int i = 0; i < list.size(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Drives the pinned header above the list, using the two section lookups of the enclosing
	 * activity.
	 */
	class ScrollListListener implements AbsListView.OnScrollListener {
		private int lastFirstVisibleItem = -1;
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// nextSecPosition is where the group of the row below the top row begins. It equals
			// firstVisibleItem + 1 exactly when that row opens a new group.
			int section = getSectionForPosition(firstVisibleItem);
			int nextSection = getSectionForPosition(firstVisibleItem + 1);
			int nextSecPosition = getPositionForSection(nextSection);
			// When the top row changes, the header is reset to its resting position and relabelled
			// with the group of the top row's section.
			if (firstVisibleItem != lastFirstVisibleItem) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
				params.topMargin = 0;
				titleLayout.setLayoutParams(params);
				CityItemObject data = presenter.getDataByIndex(getPositionForSection(section));
				if (data != null) {
					title.setText(data.getSortLetters());
				}
			}
			// Runs when the row below the top row starts the next group.
			if (nextSecPosition == firstVisibleItem + 1) {
				View childView = view.getChildAt(0);
				if (childView != null) {
					int titleHeight = titleLayout.getHeight();
					int bottom = childView.getBottom();
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
					// The top row's bottom has moved above the header's height, so the header is
					// shifted up by the difference. Example: height 40, bottom 25 gives a
					// topMargin of -15.
					if (bottom < titleHeight) {
						float pushedDistance = bottom - titleHeight;
						params.topMargin = (int) pushedDistance;
						titleLayout.setLayoutParams(params);
					} else {
						// The margin is reset only when it is not already 0, which avoids needless
						// layout updates.
						if (params.topMargin != 0) {
							params.topMargin = 0;
							titleLayout.setLayoutParams(params);
						}
					}
				}
			}
			lastFirstVisibleItem = firstVisibleItem;
		}
	}

	/**
	 * A null or empty list shows the placeholder instead. The scroll listener is attached only
	 * when there is data. The loading dialog is closed in both cases.
	 */
	public void showContactsList(ArrayList<CityItemObject> list) {
		if(list!=null&&list.size() != 0) {
			emptyLayout.setVisibility(View.GONE);
			sortListView.setOnScrollListener(new ScrollListListener());
			stationAdapter.setList(list);
			stationAdapter.notifyDataSetChanged();
		}else{
			emptyLayout.setVisibility(View.VISIBLE);
		}
		showDiadlogDismiss();
	}

	/**
	 * Closes the loading dialog and shows a toast. The list is left as it was.
	 */
	public void showContactsFail() {
		showDiadlogDismiss();
		CommonUtil.toast("没有权限");
	}

}
