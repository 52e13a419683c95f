/*
 * Lists contacts as rows and lets each row submit its contact to a circle through the API. getView
 * reuses a row through its tagged ViewHolder or inflates a new one, fills in the name and phone
 * from the ContactBean, and wires the submit view to addManual. addManual sends the name, the
 * phone, the logged-in user's open id and the adapter's circle id. The constructor stores the
 * caller's list reference, so changes the caller makes show after a data-set change notification.
 */
package com.melvodor.app.tool.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.ContactBean;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.BaseProgressFragment;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	private List<ContactBean> list;
	/**
	 * Supplies the Activity for the token lookup, and is passed to the request call as its caller.
	 */
	private BaseProgressFragment caller;
	private int circleId;

	public ContactAdapter(BaseProgressFragment caller, List<ContactBean> list, int circleId) {
		super();
		this.list = list;
		this.caller = caller;
		this.circleId = circleId;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so an item's id changes when entries before it are added
		// or removed.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		final ViewHolder holder;
		// A recycled view without a tag is treated as new and inflated again.
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = ViewUtils.inflateView(MyApp.getInstance(),
					R.layout.frag_contact_item);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		final ContactBean contactInfo = list.get(i);
		// For a null entry nothing is set, so a reused row keeps whatever it last displayed.
		if (contactInfo != null) {
			holder.name.setText(contactInfo.getRealName());
			holder.tel.setText(contactInfo.getPhone());
			// The listener captures this row's ContactBean. Each bind replaces the previous
			// listener, so a reused row submits its current contact.
			holder.submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					addManual(contactInfo.getRealName(), contactInfo.getPhone());
				}
			});
		}
		return view;
	}

	protected class ViewHolder {
		@Bind(R.id.id_contact_item_tel)
		TextView tel;
		@Bind(R.id.id_contact_item_submit)
		TextView submit;
		@Bind(R.id.id_contact_item_name)
		TextView name;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public void addManual(String realName, String tel) {
		AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(caller
				.getActivity());
		// When no user is logged in, the tap does nothing: no request is sent and no feedback is
		// shown.
		if (keeper.isLogin()) {
			RequestParams params = new RequestParams();
			params.put("user_name", realName);
			params.put("phone_number", tel);
			params.put("uid", keeper.getOpenId());
			// circle_id comes from the constructor, so every row in one adapter targets the same
			// circle.
			params.put("circle_id", circleId);
			ApiRequest.circleUserAddManual.request(caller, params);
		}
	}
}
