/*
 * Runs the first-start guide: three inflated pages go into a ViewPager through an adapter that
 * hands out the same stored views, and one radio button per page marks the selected page. The
 * enter button on the last page moves on to MainActivity through readyGoThenKill. The
 * not-first-open flag is saved as soon as the guide is built, not when enter is pressed, so
 * leaving early still counts as having opened the app.
 */
package com.caldedex.trucktribe.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.Bind;

import com.caldedex.lib.base.OnNoDoubleClickListener;
import com.caldedex.lib.utils.SharePrefUtil;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseActivity;
import com.caldedex.trucktribe.utils.ShareKey;

import java.util.ArrayList;

/**
 * Function:defaultGuide activity
 */
public class GuideActivity extends BaseActivity {

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_guide;
  }

  @Bind(R.id.guide_view) protected ViewPager guideView;
  @Bind(R.id.radio_first) protected RadioButton firstBtn;
  @Bind(R.id.radio_second) protected RadioButton secondBtn;
  @Bind(R.id.radio_third) protected RadioButton thirdBtn;

  /**
   * Holds the pages in display order; the adapter takes its size as the page count and indexes it
   * by position, so the three cases in onPageSelected rely on exactly three entries.
   */
  private ArrayList<View> viewArrayList = new ArrayList<View>();

  @Override protected void initViewsAndEvents() {
    View view1 = LayoutInflater.from(this).inflate(R.layout.guide_layout_first, null);
    View view2 = LayoutInflater.from(this).inflate(R.layout.guide_layout_second, null);
    // view4 is the third page, at index 2, and the only one with an enter button.
    View view4 = LayoutInflater.from(this).inflate(R.layout.guide_layout_four, null);
    ImageButton confirm_imgBtn = (ImageButton) view4.findViewById(R.id.imgbtn_enter);
    confirm_imgBtn.setOnClickListener(new OnNoDoubleClickListener() {
      @Override public void onNoDoubleClick(View v) {
        Bundle bundle = new Bundle();
        readyGoThenKill(MainActivity.class, bundle);
      }
    });
    viewArrayList.add(view1);
    viewArrayList.add(view2);
    viewArrayList.add(view4);
    GuidePageAdapter guidePageAdapter = new GuidePageAdapter();
    guideView.setAdapter(guidePageAdapter);
    // Gap between neighbouring pages while swiping, converted from a dimension resource to whole
    // pixels.
    guideView.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_5));
    guideView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override public void onPageScrolled(int i, float v, int i2) {

      }

      // Positions outside 0 to 2 match no case and leave the radio buttons as they were.
      @Override public void onPageSelected(int i) {
        switch (i) {
          case 0:
            firstBtn.setChecked(true);
            break;
          case 1:
            secondBtn.setChecked(true);
            break;
          case 2:
            thirdBtn.setChecked(true);
            break;
        }
      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });
    //标记不是首次启动APP
    SharePrefUtil.saveBoolean(GuideActivity.this, ShareKey.IS_FRIST_OPEN_APP, false);
  }

  class GuidePageAdapter extends PagerAdapter {

    public GuidePageAdapter() {
      super();
    }

    @Override public int getCount() {
      return viewArrayList.size();
    }

    /**
     * This test holds because instantiateItem returns the page view itself as the key object.
     */
    @Override public boolean isViewFromObject(View view, Object o) {
      return view == o;
    }

    /**
     * Removes the view from the pager but keeps it in the list, so instantiateItem can add the
     * same instance back when the page comes into range again.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      View view = viewArrayList.get(position);
      if (null != view) {
        container.removeView(view);
      }
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      View view = viewArrayList.get(position);
      container.addView(view);
      return view;
    }
  }

  @Override protected boolean reqFullScreen() {
    return true;
  }

  @Override protected boolean isSwipeBack() {
    return false;
  }
}
