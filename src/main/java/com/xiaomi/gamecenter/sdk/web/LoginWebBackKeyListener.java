/*
 * Handles the back key for the login web fragment, acting only on key release: it steps back
 * through the web history while it can, otherwise tells the fragment's callback and closes the
 * fragment.
 */
package com.xiaomi.gamecenter.sdk.web;

import android.view.KeyEvent;
import android.view.View;

/**
 * back键回调
 */
final class LoginWebBackKeyListener implements View.OnKeyListener {
    final LoginWebFragment fragment;

    LoginWebBackKeyListener(LoginWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Without a callback, back simply closes the fragment.
            if (this.fragment.callback == null) {
                this.fragment.close();
                return true;
            } else {
                if (this.fragment.webView != null) {
                    String url = this.fragment.webView.getUrl();
                    // If the page is still on the URL recorded at the last back step, going back
                    // again is skipped and the fragment closes instead.
                    if (this.fragment.webView.canGoBack() && !this.fragment.lastBackUrl.equals(url)) {
                        if (url != null) {
                            this.fragment.lastBackUrl = url;
                        }

                        this.fragment.webView.goBack();
                        return true;
                    } else {
                        if (this.fragment.callback != null) {
                            this.fragment.callback.onBackAtRoot();
                        }

                        this.fragment.close();
                        return true;
                    }
                } else {
                    // The fragment is not closed here; the callback alone handles this case.
                    this.fragment.callback.onBackWithoutWebView();
                    return true;
                }
            }
        } else {
            // Returning false leaves key presses and other keys to other handlers.
            return false;
        }
    }
}
