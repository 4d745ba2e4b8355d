package com.tellevan.strategylibrary.docs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellevan.strategylibrary.R;

/**
 * Shows a page of the app's assets in a dialog.
 */
public class WebDialogHandler {
    /** The dialog's theme and layout (a layout with helpView, progressBar and btnOk). */
    public static class CustomDialogParams {
        public final Integer style;
        public final Integer layout;

        public CustomDialogParams(Integer style, Integer layout) {
            this.style = style;
            this.layout = layout;
        }
    }

    /** Where a link leads when the listener has taken it over. */
    public static class NavigationTarget {
        /** The help dialog closes. */
        public final boolean closeDialog;

        public NavigationTarget(boolean closeDialog) {
            this.closeDialog = closeDialog;
        }
    }

    public interface OnWebNavigationListener {
        /** A link of the page was clicked: null lets the page follow it, else the listener took it. */
        NavigationTarget onWebNavigation(String url);
    }

    /**
     * Shows the asset page (a path in the assets) in a dialog; titleRes is the window's title
     * (a string resource, 0 for none). Link clicks go to the listener (may be null) first.
     */
    public static void showHelpDialog(Activity a, int titleRes, String asset, CustomDialogParams params, final OnWebNavigationListener listener) {
        final Dialog dialog = new Dialog(a, params.style == null ? 0 : params.style);
        if (titleRes != 0)
            dialog.setTitle(titleRes);
        dialog.setContentView(params.layout);
        final View progress = dialog.findViewById(R.id.progressBar);
        WebView web = dialog.findViewById(R.id.helpView);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                NavigationTarget target = listener == null ? null : listener.onWebNavigation(url);
                if (target == null)
                    return false;
                if (target.closeDialog)
                    dialog.dismiss();
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        web.loadUrl("file:///android_asset/" + asset);
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
