/*
 * Shows circle members in a grid with two special cells chosen by uid: "-1" is the add-member
 * cell, and "-2" is the all-members cell showing totalCount. getView reuses a tagged row or
 * inflates one, then sets the delete icon's visibility from the hosting CircleMemberFragment's
 * edit mode. It then resets the count text and name size and fills the cell according to its kind.
 * totalCount is fixed at construction, so a new count needs a new adapter.
 */
package com.melvodor.app.tool.adapter;

import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.CircleMemberFragment;
import com.melvodor.app.tool.utils.ImageUtils;

import java.util.List;

public class HomeMemberAdapter extends BaseAdapter {

	private List<AccountUser> userList;
	/**
	 * Its type decides how the delete icon is handled, and it supplies the resources for the -2
	 * cell's font size.
	 */
	private Fragment frag;
	/**
	 * Shown as the member count in the -2 cell, independent of userList's size.
	 */
	private int totalCount;

	public HomeMemberAdapter(Fragment frag, List<AccountUser> userList, int totalCount) {
		super();
		this.userList = userList;
		this.frag = frag;
		this.totalCount = totalCount;
	}

	@Override
	public int getCount() {
		return userList.size();
	}

	@Override
	public Object getItem(int i) {
		return userList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		final ViewHolder holder;
		if (view != null && view.getTag() != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = ViewUtils.inflateView(MyApp.getInstance(),
					R.layout.frag_member_girdview_item);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		AccountUser member = userList.get(i);
		// equals is called on getUid, so the uid must not be null. For the -1 cell, or a host
		// other than CircleMemberFragment, del keeps whatever visibility the inflated or reused
		// view already had.
		if (!member.getUid().equals("-1") && frag instanceof CircleMemberFragment) {
			if (((CircleMemberFragment) frag).isEdit()) {
				holder.del.setVisibility(View.VISIBLE);
			} else {
				holder.del.setVisibility(View.GONE);
			}
		} 
		// Only the "-2" cell shows the count; a reused cell drops it and the larger name size.
		holder.portraitText.setVisibility(View.GONE);
		holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		if (member.getUid().equals("-1")) {
			holder.nameText.setText("添加成员");
			holder.portraitImage.setImageResource(R.drawable.sl_member_add);
		} else if (member.getUid().equals("-2")){
			holder.nameText.setText("全部成员");
			holder.portraitImage.setImageResource(R.drawable.ic_member_more);
			holder.portraitText.setVisibility(View.VISIBLE);
			// For a totalCount of 25, the text reads 25人.
			holder.portraitText.setText(totalCount
					+ "人");
			// getDimension returns pixels already scaled for density and font scale, so the size
			// is applied in COMPLEX_UNIT_PX. The int cast drops any fraction, so 36.75 px becomes
			// 36.
			int fontSize = (int) frag.getResources().getDimension(R.dimen.sp_common_body_text_14_size);
			holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		} else {
			// Ordinary members show their user name, and the portrait is loaded through
			// ImageUtils.
			holder.nameText.setText(member.getUserName());
			ImageUtils.load(holder.portraitImage,
					member.getPortrait());
		}
		return view;
	}

	protected class ViewHolder {
		@Bind(R.id.id_circle_member_girdview_item_name)
		TextView nameText;
		@Bind(R.id.id_circle_member_girdview_item_portrait_text)
		TextView portraitText;
		@Bind(R.id.id_circle_member_girdview_item_portrait)
		ImageView portraitImage;
		@Bind(R.id.id_circle_member_girdview_item_del)
		ImageView del;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
