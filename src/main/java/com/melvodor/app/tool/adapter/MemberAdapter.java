/*
 * Shows circle members in a grid, where uid "-1" marks an add-member cell and every other entry
 * shows a user's name and portrait. getView reuses the tagged holder or inflates the member grid
 * item, shows or hides the delete icon from the hosting CircleMemberFragment's edit mode, then
 * fills the cell. Edit mode is read on each getView, so the host needs to refresh the adapter
 * after toggling it.
 */
package com.melvodor.app.tool.adapter;

import android.support.v4.app.Fragment;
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

public class MemberAdapter extends BaseAdapter {

	private List<AccountUser> userList;
	/**
	 * Consulted only for edit mode, and only when it is a CircleMemberFragment.
	 */
	private Fragment frag;

	public MemberAdapter(Fragment frag, List<AccountUser> userList) {
		super();
		this.userList = userList;
		this.frag = frag;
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
		// equals is called on getUid, so a null uid throws. The delete visibility of the -1 cell
		// is not set here.
		if (!member.getUid().equals("-1") && frag instanceof CircleMemberFragment) {
			if (((CircleMemberFragment) frag).isEdit()) {
				holder.del.setVisibility(View.VISIBLE);
			} else {
				holder.del.setVisibility(View.GONE);
			}
		} 
		// Both branches set the name and the image, so a reused cell never keeps the previous
		// member's content.
		if (member.getUid().equals("-1")) {
			holder.nameText.setText("添加成员");
			holder.portraitImage.setImageResource(R.drawable.sl_member_add);
		} else {
			holder.nameText.setText(member.getUserName());
			ImageUtils.load(holder.portraitImage,
					member.getPortrait());
		}
		return view;
	}

	protected class ViewHolder {
		@Bind(R.id.id_circle_member_girdview_item_portrait)
		ImageView portraitImage;
		@Bind(R.id.id_circle_member_girdview_item_del)
		ImageView del;
		@Bind(R.id.id_circle_member_girdview_item_name)
		TextView nameText;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
