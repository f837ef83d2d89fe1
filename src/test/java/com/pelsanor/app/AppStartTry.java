/*
 * Walks the app from WelcomeActivity through at most three screens and prints each screen's class
 * and the texts it shows. Each step takes the next intent the current screen started and builds
 * that activity through start(), which loads the class by name. On GuideActivity it jumps to the
 * last pager page and taps the pager's children to get past the guide. The walk stops early when a
 * screen starts nothing.
 */
package com.pelsanor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsanor.app.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


/**
 * The README's start command (not part of the test suite): starts the app from WelcomeActivity with a deep link,
 * the backend stand-in running, and prints each screen that opens with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTry {

    @Test
    public void start() {
        System.out.println("backend stand-in: " + TestSupport.backend().baseUrl());
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("pelsanor_://com.pelsanor.app/" + System.getProperty("route", "homePage")));
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The cap of three screens ends the walk even if screens keep starting one another.
        for (int i = 0; i < 3 && screen != null; i++) {
            show(screen);
            // Five seconds of main-looper time lets delayed starts fire, such as
            // WelcomeActivity's, before the next intent is read.
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                ViewPager pager = (ViewPager) findPager(screen.getWindow().getDecorView());
                // Moves to the last page (count minus one) and idles so the pager creates its
                // children, then taps them all, because the child index of the last page is not
                // fixed.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                ShadowLooper.idleMainLooper();
                pager.getChildAt(pager.getChildCount() - 1).performClick();
                for (int c = 0; c < pager.getChildCount(); c++) {
                    pager.getChildAt(c).performClick();
                }
            }
            // Removes the intent it returns, so the same start is never followed twice.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println("  -> starts " + next.getComponent().getClassName() + " " + next.getExtras());
            screen = start(next);
        }
        TestSupport.await(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent next) {
        try {
            // The class comes from the intent's component name; a class that cannot be loaded
            // fails the run as an AssertionError.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, next).setup();
            TestSupport.await(() -> true);
            // Three seconds of looper time for the new screen's posted work before its texts are
            // printed.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View v) {
        // A hidden view is skipped along with its whole subtree.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * Depth-first search returning the first ViewPager found, or null.
     */
    private static View findPager(View v) {
        if (v instanceof ViewPager) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findPager(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
