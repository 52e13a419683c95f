/*
 * Fills the record-detail header with the record's type, time, status, and its week's first day
 * with the week number, and hands the record's arrange info list to the caller. For a logged-in
 * user it then requests the week view for that same week, passing the caller along with the
 * request.
 */
package com.melvodor.app.tool.handler;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.DateUtils;
import com.melvodor.app.tool.bean.page.ArrangeRecordDetailPage;
import com.melvodor.app.tool.bean.part.ArrangeRecordDetail;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.fragment.ArrangeRecordDetailArrangeFragment;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.OtherUtils;

import java.util.Date;
import java.util.List;

public class ArrangeRecordDetailArrangeResponseHandler extends MyBaseHttpResponseHandler<ArrangeRecordDetailArrangeFragment, ArrangeRecordDetailPage>{

	@Override
	public void deal() {
		ArrangeRecordDetail detail = page.getArrangeRecordDetail();
		//排班类型
		Constants.ArrangeRecordType type = Constants.ArrangeRecordType.getType(detail.getType());
		caller.getTypeText().setText(type.getName());
		//排班时间
		caller.getTimeText().setText(DateUtils.format(detail.time()));
		//审核状态
		Constants.ArrangeRecordStatus status = Constants.ArrangeRecordStatus.getStatus(detail.getStatus());
		caller.getStatusText().setText(status.getName());
		
		//时间
		List<Date> dateOfWeekList = DateUtils.dateToWeek(detail.getYear(), detail.getWhich());
		//第一天
		Date firstDayOfWeek = dateOfWeekList.iterator().next();
		String day = DateUtils.formatDay(firstDayOfWeek.getTime());
		
		caller.setArrangeInfoList(detail.getArrangeInfoList());
		
		int week = DateUtils.getWeekInYear(firstDayOfWeek);
		String weekOfYear = "第" + week + "周";
		caller.getWeekTimeText().setText(day + " " + weekOfYear);

		int which = detail.getWhich();
		//获取本周排班信息
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(caller.getActivity());
		// Without a login no week-view request is sent, and only the header fields and arrange
		// info list are set.
		if(tokenKeeper.isLogin()){
			int year = detail.getYear();
			List<Date> dayList = DateUtils.dateToWeek(year, which);
			// The week's first day, passed through OtherUtils.maxLength, is sent as time; type is
			// fixed at 1, and uid and circle_id come from the stored login.
			long firstDayWeek = OtherUtils.maxLength(dayList.iterator().next().getTime());
			RequestParams params = new RequestParams();
			params.put("which", which);
			params.put("type", 1);
			params.put("uid", tokenKeeper.getOpenId());
			params.put("circle_id", tokenKeeper.getUser().circleId());
			params.put("time", firstDayWeek);
			ApiRequest.arrangeRecordDetailArrangeWeekView.request(caller, params);
		}
	}

}
