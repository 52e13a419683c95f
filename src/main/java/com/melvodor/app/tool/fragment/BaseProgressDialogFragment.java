/*
 * Base for pages that show a spinner until their content is ready, then either the content or an
 * empty, network-error or login-needed state, with optional pull-to-refresh and load-more.
 * onCreateView inflates the subclass layout once and binds views to it. onActivityCreated then
 * runs the hooks in a fixed order: initParams, setContentView, initView, swipe listener setup,
 * initData. Pull-to-refresh, load-more and the reload button each call initRequest with a
 * different handler type, and subclasses override it to send their request. One Handler delays the
 * content reveal by 300 ms and load-more indicator changes by 500 ms.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.devspark.progressfragment.ProgressDialogFragment;
import com.gartavo.core.IFrag;
import com.gartavo.utils.ViewUtils;
import com.gartavo.view.MySwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;

public abstract class BaseProgressDialogFragment extends ProgressDialogFragment
		implements IFrag<PageBaseBean>, SwipeRefreshLayout.OnRefreshListener, MySwipeRefreshLayout.OnLoadListener {
	/**
	 * Inflated only on the first onCreateView and kept afterwards, so a recreated view reuses the
	 * same tree.
	 */
	private View mContentView;
	/**
	 * Stays null when the host activity is not a MyToolBarActivity.
	 */
	protected MyToolBarActivity caller;
	private Dialog waitDialog;
	protected MySwipeRefreshLayout swipeRefreshLayout;
	protected int page;
	/**
	 * Read once, in initSwipeLayout during onActivityCreated. setCanRefresh and setCanLoadMore
	 * only matter when called before that, for example from initParams or initView.
	 */
	private boolean canRefresh = true;
	private boolean canLoadMore = true;
	/**
	 * Bound to the looper of the thread that constructs the fragment.
	 */
	private Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mContentView == null) {
			int contentRes = obtainContentRes();
			mContentView = inflater.inflate(contentRes, null);
		}
		ButterKnife.bind(this, mContentView);
		// The returned view comes from super; mContentView is only placed into it later, by
		// setContentView in onActivityCreated.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page timing keyed by the subclass name, ended again in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only queues the reveal. It runs 300 ms later, after the hooks below have built the view
		// and started initData.
		hideLoadDialog(true);
		if (getActivity() instanceof MyToolBarActivity) {
			caller = (MyToolBarActivity) getActivity();
		}
		initParams();
		setContentView(mContentView);
		setEmptyText(R.string.empty);
		initView();
		initSwipeLayout();
		initData();
	}

	@Override
	public void onBackPressed() {
		// getActivity returns null once the fragment is detached, hence the check.
		if (isAdded()) {
			getActivity().finish();
		}
	}

	@Override
	public boolean isShowBack() {
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	/**
	 * Empty by default; subclasses override it. Swipe refresh passes refresh, load-more passes
	 * more and the reload button passes loading.
	 */
	protected void initRequest(MyBaseHttpResponseHandler.HandlerType handlerType) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 4: returning from the login page
		if (resultCode == Activity.RESULT_OK && requestCode == Constants.ACTIVITY_REQUEST_REFREASH_CODE) {
			// Reruns initData when the login page opened by doShowLogin, which uses this same
			// request code, returns OK.
			initData();
		}
	}

	@Override
	public void onRequestResonse(PageBaseBean page) {
	}

	@Override
	public void setRefreshing(boolean isShow) {
		swipeRefreshLayout.setRefreshing(isShow);
	}

	@Override
	public void setMore(final boolean isShow) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setLoading(isShow);				
			}
		}, 500);		
	}

	@Override
	public void showWaitDialog() {
		// Created once and reused; hideWaitDialog dismisses it, so its window goes with the page,
		// and later calls show the same dialog again.
		if (waitDialog == null) {
			waitDialog = ViewUtils.progressWaitting(this);
		}
		waitDialog.show();
	}

	@Override
	public void hideWaitDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	private void initSwipeLayout() {
		// Layouts without id_swipe_layout leave this null and get no listeners.
		swipeRefreshLayout = ButterKnife.findById(mContentView, R.id.id_swipe_layout);
		if (swipeRefreshLayout != null) {
			if (canRefresh)
				swipeRefreshLayout.setOnRefreshListener(this);
			if (canLoadMore)
				swipeRefreshLayout.setOnLoadListener(this);
		}
	}

	/**
	 * 展示"正在加载"的内容,app一打开没有数据时
	 */
	@Override
	public void showLoadDialog() {
		setContentShown(false);
	}

	/**
	 * 隐藏"正在加载"的内容,app一打开,可以看到数据或者一片空白
	 */
	public void hideLoadDialog() {
		// Goes through doSetContentShown, so a delayed call that reaches a detached fragment
		// changes nothing.
		doSetContentShown(true);
	}

	@Override
	public void hideLoadDialog(boolean delay) {
		if(delay) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideLoadDialog();
				}
			}, 300);
		}else {
			hideLoadDialog();
		}
	}

	private void doSetContentShown(boolean shown) {
		if (isAdded()) {
			setContentShown(shown);
		}
	}

	public void empty() {
		setContentEmpty(true);
	}

	@Override
	public void notEmpty() {
		setContentEmpty(false);
	}

	public boolean isEmpty() {
		return isContentEmpty();
	}

	public void doShowEmpty() {
		// Sets the text, image and button every time because the error and login states reuse the
		// same empty view.
		setEmptyText(R.string.empty);
		empty();
		ImageView emptyImg = getEmptyImg();
		if (emptyImg != null)
			emptyImg.setImageResource(R.drawable.ic_empty);
		// Hiding the button makes isShownNetError return false in this state.
		View emptyBtn = getEmptyBtn();
		if (emptyBtn != null)
			emptyBtn.setVisibility(View.GONE);
	}

	@Override
	public void doShowNetError() {
		setEmptyText(R.string.net_error);
		empty();
		ImageView emptyImg = getEmptyImg();
		if (emptyImg != null)
			emptyImg.setImageResource(R.drawable.ic_error_net);
		TextView emptyBtn = (TextView) getEmptyBtn();
		if (emptyBtn != null) {
			emptyBtn.setText(getString(R.string.btn_page_reload));
			emptyBtn.setVisibility(View.VISIBLE);
			emptyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initRequest(MyBaseHttpResponseHandler.HandlerType.loading);
				}
			});
		}
	}

	public void doShowLogin() {
		setEmptyText(R.string.tip_login);
		empty();
		ImageView emptyImg = getEmptyImg();
		if (emptyImg != null)
			emptyImg.setImageResource(R.drawable.ic_no_login);
		TextView emptyBtn = (TextView) getEmptyBtn();
		if (emptyBtn != null) {
			emptyBtn.setText(getString(R.string.btn_page_login));
			emptyBtn.setVisibility(View.VISIBLE);
			emptyBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AccountLoginFragment.go(getActivity(), Constants.ACTIVITY_REQUEST_REFREASH_CODE);
				}
			});
		}
	}

	/**
	 * 判断当前是否是错误页面
	 */
	@Override
	public boolean isShownNetError() {
		TextView emptyBtn = (TextView) getEmptyBtn();
		// Recognises the error state by a visible button showing the reload label. doShowLogin
		// also shows the button but with the login label, and doShowEmpty hides it, so both of
		// those states give false.
		return emptyBtn != null && emptyBtn.getVisibility() == View.VISIBLE && getString(R.string.btn_page_reload).equals(emptyBtn.getText().toString());
	}

	@Override
	public void onRefresh() {
		initRequest(MyBaseHttpResponseHandler.HandlerType.refresh);
	}

	@Override
	public void onLoadMore() {
		initRequest(MyBaseHttpResponseHandler.HandlerType.more);
	}

	protected abstract int obtainContentRes();

	protected abstract void initParams();

	protected abstract void initView();

	protected abstract void initData();
	
	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

}
