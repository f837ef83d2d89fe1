/*
 * These tests check that CartCookieManager.merge combines two cookie strings by name, and that
 * TextUtil.getPswMobile masks the middle four digits only of eleven-digit numbers.
 */
package cn.lanlarex.businessbase.utils;

import static org.junit.Assert.assertEquals;

import com.pelsanor.app.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.lanlarex.businessbase.http.cookie.CartCookieManager;

@RunWith(RobolectricTestRunner.class)
public class CookieAndMobileTest {

    @BeforeClass
    public static void backend() {
        TestSupport.backend();
    }

    @Test
    public void cartCookieMergeKeepsBothAndLaterWins() {
        CartCookieManager m = CartCookieManager.getInstance();
        // b keeps its first position but takes the later value 3, c is appended, and spaces around
        // the second string are trimmed.
        assertEquals("a=1; b=3; c=4", m.merge("a=1; b=2", " b=3;c=4 "));
        // An empty or null side leaves the other string unchanged.
        assertEquals("x=1", m.merge("", "x=1"));
        assertEquals("x=1", m.merge("x=1", null));
    }

    @Test
    public void pswMobileMasksMiddleFourDigitsOfElevenDigitNumbers() {
        assertEquals("138****0001", TextUtil.getPswMobile("13800000001"));
        // A five-digit input is not masked and comes back as it is.
        assertEquals("12345", TextUtil.getPswMobile("12345"));
    }
}
