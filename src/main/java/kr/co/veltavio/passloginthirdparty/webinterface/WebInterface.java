/*
 * Lets script in a WebView page control its hosting Activity: one call finishes the Activity, the
 * other steps back through the WebView's history and finishes the Activity only when there is no
 * page to return to.
 */
package kr.co.veltavio.passloginthirdparty.webinterface;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebInterface {
    private static final String TAG = "WebInterface";
    private Activity mContext;
    private WebView mWebView;

    public WebInterface(Activity context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    @JavascriptInterface
    public void closeWebView(){
        Log.d(TAG, "closeWebView()");
        mContext.finish();
    }

    @JavascriptInterface
    public void backWebView(){
        Log.d(TAG, "backWebView()");
        // JavascriptInterface methods run on a background thread, but WebView methods must be
        // called on the UI thread, so the history check and navigation are posted there.
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                if (mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    mContext.finish();
                }
            }
        });
    }
}
