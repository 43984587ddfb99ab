/*
 * Shows a full-screen "about" page that keeps the display on while it is open. The page is an HTML
 * string built inline and rendered in a WebView, with publisher credits, a site link, a store link
 * and two bundled asset images.
 */
package com.dalveza.bhujmandir.shikshapatri;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AboutActivity extends Activity {
	WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws when the
        // content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.screen_about_layout); 
        
        
        webView       = (WebView) findViewById(R.id.webView1);
        // The order of the appends is the order in which sections appear on the page, and the
        // closing tags come last.
        String html="<html><body>";
        html+="<h3 style=\"text-align:center;\">Published With The Due Blessings Of:</h3><p style=\"text-align:center;text-color:blue\">Example Patron<br>Sample Patron Office,<br>Example Diocese, Sampletown</P>";
        html+="<h3 style=\"text-align:center;\">Published by:</h3><p style=\"text-align:center;\"><img src=\"file:///android_asset/image/bhujlogo.png\"  style=\"max-height:100%;max-width:100%;\">";
        html+="<p style=\"text-align:center;\">Example Publisher<br> Sample City <br>Under Example Parent Organisation<br>";

        html+="<p style=\"text-align:center;\">Example Person";
        html+="<p style=\"text-align:center;\"><a href=\"http://publisher.example/\" style=\"color:orange;\">www.publisher.example</a></p>";
        html+="<p style=\"text-align:center;\"><a href=\"https://play.google.com/store/apps/developer?id=Example%20Publisher&hl=en/\" style=\"text-align:center;\"><img src=\"file:///android_asset/image/more.png\"  style=\"max-height:100%;max-width:100%;\"></a></p>";

        html+="</body></html>";
        webView.loadData(html, "text/html", "UTF-8");

        webView.loadDataWithBaseURL("file:///android_asset/",
                html, "text/html", "utf-8", null);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view,progress);
            }
        });

    }
}
