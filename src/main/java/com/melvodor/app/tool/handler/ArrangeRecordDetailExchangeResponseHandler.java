/*
 * Fills the exchange-record detail screen with the two users, the two shift cards, the record's
 * time, name, type icon and status label, and the action controls the logged-in user sees. The
 * record is stored on the caller first. The arrange info list must hold at least two entries,
 * because the users and the cards are read from its first two items. Status sets the label and
 * colour, and together with the login decides whether accept, reject and the remark area are
 * shown.
 */
package com.melvodor.app.tool.handler;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartavo.utils.DateUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.page.ArrangeRecordDetailPage;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeInfo;
import com.melvodor.app.tool.bean.part.ArrangeRecordDetail;
import com.melvodor.app.tool.bean.part.ArrangeType;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.fragment.ArrangeRecordDetailExchangeFragment;
import com.melvodor.app.tool.utils.ImageUtils;

import java.util.List;

public class ArrangeRecordDetailExchangeResponseHandler extends MyBaseHttpResponseHandler<ArrangeRecordDetailExchangeFragment, ArrangeRecordDetailPage>{

	@Override
	public void deal() {
		ArrangeRecordDetail detail = page.getArrangeRecordDetail();
		caller.setDetail(detail);
		List<ArrangeInfo> arrangeInfoList = detail.getArrangeInfoList();
		
		// The from-user is read from the first info entry and the to-user from the second, each
		// through a different getter.
		AccountUser fromUser = arrangeInfoList.get(0).getFromUser();
		AccountUser toUser = arrangeInfoList.get(1).getToUser();
		caller.getFromUserName().setText(fromUser.getUserName());
		ImageUtils.load(caller.getFromUserImg(), fromUser.getPortrait());
		caller.getToUserName().setText(toUser.getUserName());
		ImageUtils.load(caller.getToUserImg(), toUser.getPortrait());
		
		for(int i = 0; i < arrangeInfoList.size(); i ++){
			ArrangeType arrangeType = arrangeInfoList.get(i).getArrangeTypeinfo();
			// Entry 0's shift type fills the to-layout and entry 1's fills the from-layout, the
			// reverse of how the users were read above; entries after the second are looped over
			// but not shown.
			if(i == 0){
				View toLayout = caller.getArrangeToLayout();
				View iconBg = ButterKnife.findById(toLayout, R.id.id_home_item_icon_bg);
				ImageView iconImg = ButterKnife.findById(toLayout, R.id.id_home_item_icon_img);
				TextView iconName = ButterKnife.findById(toLayout, R.id.id_home_item_icon_name);
				TextView itemTime = ButterKnife.findById(toLayout, R.id.id_home_item_time);
				TextView itemDesc = ButterKnife.findById(toLayout, R.id.id_home_item_desc);
				iconBg.setBackgroundColor(Color.parseColor(arrangeType.getColor()));
				ImageUtils.load(iconImg, arrangeType.getIcon());
				iconName.setText(arrangeType.getName());
				itemDesc.setText(arrangeType.getDuration());
				// The card's time is start() formatted as a day, and getDuration() goes into the
				// description text.
				itemTime.setText(DateUtils.formatDay(arrangeType.start()));
			} else if(i == 1){
				View fromLayout = caller.getArrangeFromLayout();
				View iconBg = ButterKnife.findById(fromLayout, R.id.id_home_item_icon_bg);
				ImageView iconImg = ButterKnife.findById(fromLayout, R.id.id_home_item_icon_img);
				TextView iconName = ButterKnife.findById(fromLayout, R.id.id_home_item_icon_name);
				TextView itemTime = ButterKnife.findById(fromLayout, R.id.id_home_item_time);
				TextView itemDesc = ButterKnife.findById(fromLayout, R.id.id_home_item_desc);
				iconBg.setBackgroundColor(Color.parseColor(arrangeType.getColor()));
				ImageUtils.load(iconImg, arrangeType.getIcon());
				iconName.setText(arrangeType.getName());
				itemDesc.setText(arrangeType.getDuration());
				itemTime.setText(DateUtils.formatDay(arrangeType.start()));
			}
		}
		caller.getRecordTime().setText(DateUtils.format(detail.time()));
		caller.getRecordName().setText(detail.getName());
		
		Constants.ArrangeRecordType type = Constants.ArrangeRecordType.getType(detail.getType());
		caller.getRecordType().setText(type.getName());
		// arrange and arrange_cancel share the arrange icon, and the four exchange and replace
		// types share the exchange icon; any other type leaves the background unchanged.
		if(Constants.ArrangeRecordType.arrange.equals(type)){
			caller.getRecordIconBg().setBackgroundResource(R.drawable.ic_arrange_record_arrange);
		} else if(Constants.ArrangeRecordType.arrange_cancel.equals(type)){
			caller.getRecordIconBg().setBackgroundResource(R.drawable.ic_arrange_record_arrange);
		} else if(Constants.ArrangeRecordType.exchange.equals(type)){
			caller.getRecordIconBg().setBackgroundResource(R.drawable.ic_arrange_record_exchange);
		} else if(Constants.ArrangeRecordType.exchange_cancel.equals(type)){
			caller.getRecordIconBg().setBackgroundResource(R.drawable.ic_arrange_record_exchange);
		} else if(Constants.ArrangeRecordType.replace.equals(type)){
			caller.getRecordIconBg().setBackgroundResource(R.drawable.ic_arrange_record_exchange);
		} else if(Constants.ArrangeRecordType.replace_cancel.equals(type)){
			caller.getRecordIconBg().setBackgroundResource(R.drawable.ic_arrange_record_exchange);
		}
		
		Constants.ArrangeRecordStatus status = Constants.ArrangeRecordStatus.getStatus(detail.getStatus());
		// Accept and reject stay hidden while the status is wait_accept; only an arrange admin gets
		// them below.
		if(Constants.ArrangeRecordStatus.wait_accept.equals(status)){
			caller.getBtnAccept().setVisibility(View.GONE);
			caller.getBtnReject().setVisibility(View.GONE);
			caller.getRecordStatus().setText("待通过");
			caller.getRecordStatus().setTextColor(caller.getResources().getColor(R.color.cl_arrange_record_status_wait_accept));
		} else if(Constants.ArrangeRecordStatus.cancel.equals(status)){
			caller.getRecordStatus().setText("已撤销");
			caller.getRecordStatus().setTextColor(caller.getResources().getColor(R.color.cl_arrange_record_status_wait_accept));
		} else if(Constants.ArrangeRecordStatus.reject.equals(status)){
			caller.getRecordStatus().setText("未通过");
			caller.getRecordStatus().setTextColor(caller.getResources().getColor(R.color.cl_arrange_record_status_reject));
		} else if(Constants.ArrangeRecordStatus.accept.equals(status)){
			caller.getRecordStatus().setText("已通过");
			caller.getRecordStatus().setTextColor(caller.getResources().getColor(R.color.cl_arrange_record_status_accept));
		} else if(Constants.ArrangeRecordStatus.effect.equals(status)){
			caller.getRecordStatus().setText("已生效");
			caller.getRecordStatus().setTextColor(caller.getResources().getColor(R.color.cl_arrange_record_status_wait_accept));
		}
		
		// The stored login is read once and used for both the remark check and the admin check
		// below.
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
		
		if(tokenKeeper.isLogin()){
			// For any status except cancel, the remark area is shown when the first entry's
			// from-user uid equals the stored open id.
			if(!Constants.ArrangeRecordStatus.cancel.equals(status)){
				if(arrangeInfoList.get(0).getFromUser().getUid().equals(tokenKeeper.getOpenId())){
					caller.getItemRemarkLayout().setVisibility(View.VISIBLE);
				}
			}
			
			// userType is mapped through UserType.getType and compared with arrange_admin; for a
			// wait_accept record, any other user type leaves the buttons as hidden above.
			int userType = tokenKeeper.getUser().getUserType();
			if(Constants.ArrangeRecordStatus.wait_accept.equals(status)){
				if(Constants.UserType.arrange_admin.equals(Constants.UserType.getType(userType))){
					caller.getBtnAccept().setVisibility(View.VISIBLE);
					caller.getBtnReject().setVisibility(View.VISIBLE);
					caller.getItemRemarkLayout().setVisibility(View.VISIBLE);
				}
			}
			
		}
	}

}
