/*
 * Shows the page at DorlaNor_Const.PRIVACY_POLICY in a WebView with JavaScript on, and keeps every
 * followed link inside that view. A progress dialog opens before loading starts and closes when a
 * page finishes. A load error shows an alert with the WebView's description.
 */
package dorlanor.alldaywishes.animatedgif;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Privacy_Policy_activity extends Activity {

    private WebView webview;
    private ProgressDialog progressBar;
    private AlertDialog alertDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_policy);

        webview = findViewById(R.id.webview);
        // Turning JavaScript on is why onCreate carries the SetJavaScriptEnabled suppression.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // This single AlertDialog is created up front and reused for every error, so later errors
        // rewrite its title and message rather than stacking new dialogs.
        alertDialog = new AlertDialog.Builder(this).create();
        // Shown before the first load and dismissed when a page finishes or the screen is destroyed.
        progressBar = ProgressDialog.show(Privacy_Policy_activity.this, "Please Wait...", "Loading...");
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished runs for every page that completes, including later links, so the
                // check makes only the first call dismiss the dialog.
                if (progressBar.isShowing())
                    progressBar.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The OK button does nothing beyond closing the alert; the WebView stays on
                // whatever it shows.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }
        });
        webview.loadUrl(DorlaNor_Const.PRIVACY_POLICY);
    }

    // The dialogs close with the screen, and the destroyed WebView calls back no more.
    @Override
    protected void onDestroy() {
        progressBar.dismiss();
        alertDialog.dismiss();
        webview.destroy();
        super.onDestroy();
    }

}
