/*
 * Starts each screen directly from an intent through AppTestBase, with no login, and checks it
 * only through views found by id: the guide's pager must report three pages with radio_first
 * checked, and the agreement screen must show its title and its web view.
 */
package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.caldedex.trucktribe.ui.activity.AgreementActivity;
import com.caldedex.trucktribe.ui.activity.GuideActivity;

import org.junit.Test;

/**
 * Opens the shell's guide and agreement screens and finds their bound views.
 */
public class GoScreensTest extends AppTestBase {

    @Test
    public void shellScreensOpen() {
        Activity guide = start(intent(GuideActivity.class));
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.guide_view)).getAdapter().getCount());
        assertTrue(((RadioButton) guide.findViewById(R.id.radio_first)).isChecked());

        Activity agreement = start(intent(AgreementActivity.class));
        assertEquals("用户协议", title(agreement));
        assertNotNull(agreement.findViewById(R.id.web_level_declare));
    }
}
