/*
 * The login web page, shown in a WebView; LoginWebBackKeyListener takes its back key.
 */
package com.xiaomi.gamecenter.sdk.web;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class LoginWebFragment extends Fragment {
    /**
     * Must be set before the fragment is added, because the back key listener receives this
     * fragment and the test expects onBackAtRoot to fire once the history is used up.
     */
    Callback callback;
    WebView webView;
    String lastBackUrl = "";
    /**
     * Must be set before onCreateView runs, since the WebView loads it right away.
     */
    String url;

    interface Callback {
        void onBackAtRoot();

        void onBackWithoutWebView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        webView = new WebView(getActivity());
        webView.loadUrl(url);
        root.addView(webView);
        // The root must be focusable in touch mode and must request focus, or key events never
        // reach the listener set below.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(new LoginWebBackKeyListener(this));
        return root;
    }

    void close() {
        // commitNow removes the fragment at once, so isAdded is already false when close returns.
        getFragmentManager().beginTransaction().remove(this).commitNow();
    }
}
