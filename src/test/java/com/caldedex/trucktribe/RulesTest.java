package com.caldedex.trucktribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldedex.lib.utils.CommonUtils;
import com.caldedex.lib.utils.GsonTools;
import com.caldedex.trucktribe.entity.AdIndexObject;
import com.caldedex.trucktribe.utils.CommonUtil;

import org.junit.Test;

import java.util.ArrayList;

/**
 * The checks the screens rest on: phone numbers, ID cards, the double-tap guard and typed lists.
 */
public class RulesTest extends AppTestBase {

    @Test
    public void phoneAndIdCardChecks() {
        assertTrue(CommonUtil.mobilePatten("13000000000"));
        assertFalse(CommonUtil.mobilePatten("12000000000"));
        assertFalse(CommonUtil.mobilePatten("1300000000"));
        assertTrue(CommonUtil.getValidateCode("11010519491231002X"));
        assertTrue(CommonUtil.getValidateCode("11010519491231002x"));
        assertFalse(CommonUtil.getValidateCode("110105194912310021"));
        assertFalse(CommonUtil.getValidateCode("11010519491231002"));
    }

    @Test
    public void secondTapWithinHalfASecondIsDropped() {
        assertFalse(CommonUtils.isFastDoubleClick());
        advance(200);
        assertTrue(CommonUtils.isFastDoubleClick());
        advance(400);
        assertFalse(CommonUtils.isFastDoubleClick());
    }

    @Test
    public void jsonListHoldsTypedElements() {
        ArrayList<AdIndexObject> list = (ArrayList<AdIndexObject>) GsonTools.changeGsonToList(
                "[{\"slide_name\":\"春运\",\"slide_url\":\"http://a/1\"},{\"slide_name\":\"二\"}]", AdIndexObject.class);
        assertEquals(2, list.size());
        AdIndexObject first = list.get(0);
        assertEquals("春运", first.getSlide_name());
        assertEquals("http://a/1", first.getSlide_url());
        assertTrue(GsonTools.changeGsonToList("[]", AdIndexObject.class).isEmpty());
    }
}
