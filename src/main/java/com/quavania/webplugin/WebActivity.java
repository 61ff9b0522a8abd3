/*
 * Shows the page named by the intent's url extra in a WebView that fills the activity, and sets
 * result code 1 during creation, so the starting activity receives 1 however this one closes.
 */
package com.quavania.webplugin;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WebView webView = new WebView(this);
		// Links followed stay in this window.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
		
		// Back, or any other close, gives MainActivity result code 1.
		setResult(1);
	}
}
