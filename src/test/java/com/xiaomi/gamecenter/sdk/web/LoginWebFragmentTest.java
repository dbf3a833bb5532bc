/*
 * Robolectric test of the login fragment's back key. It adds the fragment to an activity, pushes
 * two history entries into the shadow WebView, then sends back presses to the fragment's root
 * view. The test class is itself the Callback and counts root-level backs in atRoot. It expects
 * one back step through history first, then a callback and removal.
 */
package com.xiaomi.gamecenter.sdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginWebFragmentTest implements LoginWebFragment.Callback {
    /**
     * Counts onBackAtRoot calls; onBackWithoutWebView is left as a no-op.
     */
    int atRoot;

    @Override
    public void onBackAtRoot() {
        atRoot++;
    }

    @Override
    public void onBackWithoutWebView() {
    }

    @Test
    public void backStepsThroughHistoryThenClosesAtRoot() {
        LoginWebFragment fragment = new LoginWebFragment();
        fragment.url = "http://a/";
        fragment.callback = this;
        Robolectric.setupActivity(Activity.class).getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs pending main-looper tasks so the first load settles before history entries are
        // pushed.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(fragment.webView).pushEntryToHistory("http://a/");
        shadowOf(fragment.webView).pushEntryToHistory("http://b/");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        // With history a then b, the first back returns to a, is consumed (true) and does not
        // count as a root back.
        assertTrue(fragment.getView().dispatchKeyEvent(back));
        assertEquals("http://a/", fragment.webView.getUrl());
        assertEquals(0, atRoot);
        // Now at the first entry, so this back hits the root, fires the callback once and removes
        // the fragment.
        fragment.getView().dispatchKeyEvent(back);
        assertEquals(1, atRoot);
        assertFalse(fragment.isAdded());
    }
}
