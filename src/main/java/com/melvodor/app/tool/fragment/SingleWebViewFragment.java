/*
 * Shows one web page inside a fragment. The base class's hooks supply the layout, read the address
 * from the arguments, set up the WebView and then load the page. initData needs both webView from
 * initView and url from initParams, so those two hooks must run before it.
 */
package com.melvodor.app.tool.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.JavaScript;

/**
 * 内置网页：加载参数"browser_url"中的地址，标题由MyPageHelper.showMyWebViewPage设置
 */
public class SingleWebViewFragment extends BaseProgressFragment {

	private WebView webView;

	private String url;

	@Override
	protected int obtainContentRes() {
		return R.layout.frag_single_webview;
	}

	@Override
	protected void initParams() {
		// Throws if the fragment was created without arguments. A missing key gives null, which is
		// then passed straight to loadUrl.
		url = getArguments().getString("browser_url");
	}

	@Override
	protected void initView() {
		webView = (WebView) getView().findViewById(R.id.id_webview);
		// Scripts must be enabled for the page to call the object registered on the next line.
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes the JavaScript object to the page's scripts as a global named JavaScript.NAME.
		webView.addJavascriptInterface(JavaScript.newInstance(getActivity()), JavaScript.NAME);
		// 页面内的跳转留在本页打开
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initData() {
		webView.loadUrl(url);
	}

}
