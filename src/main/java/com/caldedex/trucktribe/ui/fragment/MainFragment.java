/*
 * Hosts the three main pages in a swipeable pager kept in step with a radio group. Selecting a
 * page checks its button, and checking a button jumps to its page without animation. The page
 * fragments are created once in the constructor, and an event-bus message can send the user back
 * to the first page.
 */
package com.caldedex.trucktribe.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.caldedex.lib.eventbus.EventCenter;
import com.caldedex.lib.eventbus.IEventReceiverListenter;
import com.caldedex.lib.utils.Logger;
import com.caldedex.lib.widgets.viewpager.CustomViewPager;
import com.caldedex.trucktribe.R;
import com.caldedex.trucktribe.ui.base.BaseFragment;

import java.util.ArrayList;

public class MainFragment extends BaseFragment implements IEventReceiverListenter {
    @Bind(R.id.main_radio)
    protected RadioGroup mainRadio;
    @Bind(R.id.circle_rbtn)
    protected RadioButton dingBtn;
    @Bind(R.id.find_rbtn)
    protected RadioButton findBtn;
    @Bind(R.id.personal_rbtn)
    protected RadioButton personalBtn;
    @Bind(R.id.main_viewpager)
    protected CustomViewPager mainPager;

    /**
     * Insertion order fixes page positions (0 GoFragment, 1 FindFragment, 2 PersonalFragment),
     * which both listeners and the event handler rely on.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public MainFragment() {
        GoFragment goFragment = new GoFragment();
        FindFragment findFragment = new FindFragment();
        PersonalFragment personalFragment = new PersonalFragment();


        fragments.add(goFragment);
        fragments.add(findFragment);
        fragments.add(personalFragment);
    }

    @Override
    protected void initViewsAndEvents() {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        mainPager.setAdapter(adapter);
        mainPager.setScrollable(true);
        // A limit of 3 covers all three pages, so none is torn down when off screen and each keeps
        // its loaded state.
        mainPager.setOffscreenPageLimit(3);
        mainPager.setCurrentItem(0);

        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking a button here fires onCheckedChanged, which asks for the page already
                // current, so the two listeners do not loop.
                if (position == 0) {
                    dingBtn.setChecked(true);
                } else if (position == 1) {
                    findBtn.setChecked(true);
                } else if (position == 2) {
                    personalBtn.setChecked(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mainRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.circle_rbtn:
                        // false skips the scroll animation, so a tab tap switches pages instantly.
                        mainPager.setCurrentItem(0, false);
                        break;

                    case R.id.find_rbtn:
                        mainPager.setCurrentItem(1, false);
                        break;

                    case R.id.personal_rbtn:
                        mainPager.setCurrentItem(2, false);
                        break;


                }
            }
        });

        // Checking the button after the listener is attached also drives the pager to page 0, so
        // the bar and pager start in step.
        dingBtn.setChecked(true);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    public void loginSuccess(int actionCode) {
        // Only logs; the page fragments handle navigation after their own logins.
        Logger.e("登录成功——mainfragment");
    }

    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The constructor's instances are returned; FragmentPagerAdapter calls this only when
            // its FragmentManager holds no fragment for the position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 32) {
            // Returns to the first page; checking dingBtn as well keeps the bar right even if the
            // page was already current and onPageSelected does not fire.
            mainPager.setCurrentItem(0, false);
            dingBtn.setChecked(true);
        }
    }


}
