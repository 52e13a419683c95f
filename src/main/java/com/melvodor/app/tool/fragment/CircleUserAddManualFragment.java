/*
 * Shows a contact list for inviting users to a circle and narrows it as the user types in the
 * search box. The two-argument go() writes the circle id and the full contact list into the
 * fragment arguments, and initParams() reads them back. Each text change starts a background
 * SearchListTask, which builds filterList from contactList. Its onPostExecute then swaps a fresh
 * ContactAdapter into the list on the UI thread. A newer keystroke cancels the older task, so only
 * the latest result is shown.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.ContactAdapter;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.page.ContactBean;
import com.melvodor.app.tool.common.MyPageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动-邀请用户Fragment <br />
 */
public class CircleUserAddManualFragment extends BaseProgressFragment implements TextWatcher{

	@Bind(R.id.id_listview)
	protected ListView listview;

	@Bind(R.id.id_input_search_query)
	protected EditText mEtSearch;
	
	private BaseAdapter adapter;
	
	private int circleId;
	
	/**
	 * Full, unfiltered list from the arguments. It is null when the caller passed none, and then
	 * initData() sets no adapter.
	 */
	private ArrayList<ContactBean> contactList;
	
	
	// 查询过滤后的联系人列表
	private List<ContactBean> filterList = new ArrayList<>();
	private Object searchLock = new Object();
	
	private SearchListTask curSearchTask = null;
	/**
	 * Set by the background task and read in onPostExecute. It is false for an empty keyword,
	 * which makes the list fall back to contactList.
	 */
	private boolean inSearchMode = false;
	private String searchString;

	@Override
	protected int obtainContentRes() {

		return R.layout.frag_circle_user_add_manual;
	}

	@Override
	protected void initParams() {


		Bundle args = getArguments();
		circleId = args.getInt("circle_id", 0);
		contactList = (ArrayList<ContactBean>) args.getSerializable("friend_list");
	}

	@Override
	protected void initView() {
		mEtSearch.addTextChangedListener(this);
	}

	@Override
	protected void initData() {
		if(contactList != null){
			adapter = new ContactAdapter(this, contactList, circleId);
			listview.setAdapter(adapter);
		}
	}

	@Override
	public void onRequestResonse(PageBaseBean page) {
		super.onRequestResonse(page);
		ViewUtils.toast("添加成功");
	}

	public static void go(Activity act) {

		MyPageHelper.circleUserAddManual.showMyPage(act);
	}

	public static void go(Activity act, int circleId, ArrayList<ContactBean> contactList) {

		Bundle args = new Bundle();
		args.putInt("circle_id", circleId);
		args.putSerializable("friend_list", contactList);
		MyPageHelper.circleUserAddManual.showMyPage(act, args);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The keyword is trimmed and upper-cased here, so " zh " becomes ZH. A blank box gives an
		// empty keyword, which shows the full list.
		searchString = mEtSearch.getText().toString().trim().toUpperCase();
		if (curSearchTask != null
				&& curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
			try {
				// A cancelled AsyncTask never reaches onPostExecute, so a slower earlier search
				// cannot replace the adapter built for newer text.
				curSearchTask.cancel(true);
			} catch (Exception e) {
			}
		}
		curSearchTask = new SearchListTask();
		curSearchTask.execute(searchString);

	}

	private class SearchListTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... keywords) {

			// A new list each time: the adapter shown may be built on the last one.
			filterList = new ArrayList<>();
			String keyword = keywords[0];
			inSearchMode = (keyword.length() > 0);
			if (inSearchMode) {
				boolean isPinyin;
				boolean isName;
				for (ContactBean contact : contactList) {

					// The pinyin match ignores case on both sides, so keyword ZHANG matches the
					// spelling zhangsan. The real name is compared unchanged against the
					// upper-cased keyword. Only characters that upper-casing leaves as they are,
					// such as Chinese characters or digits, can match there.
					isPinyin = contact.getSpellName().toUpperCase().indexOf(keyword.toUpperCase()) > -1;
					isName = contact.getRealName().indexOf(keyword) > -1;

					if (isPinyin || isName) {
						filterList.add(contact);
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			synchronized (searchLock) {
				if (inSearchMode) {
					adapter = new ContactAdapter(CircleUserAddManualFragment.this, filterList, circleId);
				} else {
					adapter = new ContactAdapter(CircleUserAddManualFragment.this, contactList, circleId);
				}
				listview.setAdapter(adapter);
			}

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
}
