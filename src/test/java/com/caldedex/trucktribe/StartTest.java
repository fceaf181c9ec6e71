package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.caldedex.trucktribe.ui.activity.LaunchActivity;
import com.caldedex.trucktribe.ui.activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    /**
     * The launcher opens the splash, which hands over to MainActivity once its animation ends;
     * the Go tab shows and fills its list.
     */
    @Test
    public void coldStartReachesMainAfterSplash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity splash = start(launch);
        assertTrue(splash instanceof LaunchActivity);
        advance(LaunchActivity.AD_TIME + 100);
        assertTrue(splash.isFinishing());
        Activity main = startNext(splash);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        waitFor(() -> {
            // the loading view stands in for the list until the data has come
            RecyclerView goList = main.findViewById(R.id.recycle_go);
            return goList != null && goList.getAdapter().getItemCount() > 1;
        });
    }
}
