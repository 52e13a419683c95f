/*
 * Fills the circle member grid from a CircleInfoPage response and handles taps on it. deal()
 * replaces the fragment's shared user list with the members, appends a placeholder user as an add
 * button, and installs one MemberAdapter on both the fragment and the grid. It also registers this
 * handler as the grid's click listener. A tap on the placeholder opens the add screen. A tap on a
 * member asks to confirm a delete in edit mode, or otherwise opens that member's account page for
 * an arrange_admin user.
 */
package com.melvodor.app.tool.handler;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.adapter.MemberAdapter;
import com.melvodor.app.tool.bean.page.CircleInfoPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.fragment.AccountFragment;
import com.melvodor.app.tool.fragment.CircleMemberFragment;
import com.melvodor.app.tool.fragment.CircleUserAddFragment;
import com.melvodor.app.tool.http.ApiRequest;

import java.util.List;

public class CircleMemberResponseHandler extends
		MyBaseHttpResponseHandler<CircleMemberFragment, CircleInfoPage>
		implements AdapterView.OnItemClickListener {

	private MemberAdapter adapter;

	public CircleMemberResponseHandler() {
		super();
	}
	
	
	
	@Override
	public void deal() {
		List<AccountUser> memberList = page.getCircleInfo().getMembers();
		caller.getUserList().clear();
		caller.getUserList().addAll(memberList);
		//添加一个用户项
		AccountUser addUser = new AccountUser();
		// The "-1" uid marks the trailing add item, and onItemClick tests for exactly this value,
		// so it must stay the same in both places.
		addUser.setUid("-1");
		caller.getUserList().add(addUser);
		// The same adapter instance is stored on the fragment and set on the grid, both built on
		// the fragment's user list.
		adapter = new MemberAdapter(caller, caller.getUserList());
		caller.setAdapter(adapter);
		caller.getMemberGirdView().setAdapter(adapter);
		caller.getMemberGirdView().setOnItemClickListener(this);
		
		
		
	}
	
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the user list the adapter shows, so the last position is always the
		// placeholder.
		final AccountUser user = caller.getUserList().get(position);
		//如果是添加按钮
		if(user.getUid().equals("-1")){
			CircleUserAddFragment.go(caller.getActivity()); 
		}else{
			//如果是删除Action
			if(caller.isEdit()){
				//弹出确认框
				ViewUtils.confirm(caller.getActivity(), "确定删除？", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The token is read only once the dialog is confirmed; if no one is logged
						// in by then, nothing is sent.
						AccessTokenKeeper accessTokenKeeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
						if(accessTokenKeeper.isLogin()){
							RequestParams rp = new RequestParams();
							// uid is the logged-in user, to_uid the tapped member, and circle_id
							// the logged-in user's circle.
							rp.put("uid", accessTokenKeeper.getOpenId());
							rp.put("to_uid", user.getUid());
							rp.put("circle_id", accessTokenKeeper.getUser().circleId());
							ApiRequest.circleUserDel.request(caller, rp,HandlerType.waitting);
						}
					}
				});
			}
			//查看个人信息
			else{
				AccessTokenKeeper accessTokenKeeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
				// Outside edit mode, a tap does nothing unless the user is logged in and is of the
				// arrange_admin type.
				if(accessTokenKeeper.isLogin() && accessTokenKeeper.getUser().getUserType() == Constants.UserType.arrange_admin.getValue()){
					String openId = user.getUid();
					AccountFragment.go(caller.getActivity(), openId);
				}
				
			}
			
		}
	}

	

}
