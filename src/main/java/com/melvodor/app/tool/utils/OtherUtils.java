/*
 * Static helpers that convert timestamps between ten-digit and thirteen-digit forms, and that open
 * the detail screen matching an arrange record's type.
 */
package com.melvodor.app.tool.utils;

import android.app.Activity;

import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.bean.part.ArrangeRecord;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants.ArrangeRecordType;
import com.melvodor.app.tool.fragment.ArrangeRecordDetailArrangeFragment;
import com.melvodor.app.tool.fragment.ArrangeRecordDetailExchangeFragment;

public class OtherUtils {
	
	/**
	 * Keeps at most the first ten characters of the decimal string, e.g. 1234567890123 becomes
	 * 1234567890; shorter values come back unchanged.
	 */
	public static long maxLength(long time) {
		String t = String.valueOf(time);
		return Long.valueOf(t.substring(0, Math.min(10, t.length())));
	}
	
	/**
	 * Pads the decimal string on the right with zeros up to thirteen digits, e.g. 1234567890
	 * becomes 1234567890000; values of thirteen or more digits are returned as they are.
	 */
	public static long getNeedTime(long time) {
		StringBuilder sb = new StringBuilder(String.valueOf(time));
		int dif = 13 - String.valueOf(time).length();
		if (dif > 0) {
			for (int i = 0; i < dif; i++) {
				sb.append("0");
			}
		}
		
		return Long.parseLong(sb.toString());
	}
	
	public static void goToRecordDetails(Activity act,ArrangeRecord record) {
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(act);
		// Does nothing when no user is logged in.
		if (tokenKeeper.isLogin()) {
			AccountUser user = tokenKeeper.getUser();
			ArrangeRecordType recordType = ArrangeRecordType.getType(record.getType());
			// Arrange and arrange_cancel open the arrange detail; exchange, replace and their
			// cancel types open the exchange detail; any other type opens nothing.
			if (ArrangeRecordType.arrange.equals(recordType)) {
				ArrangeRecordDetailArrangeFragment.go(act, user.circleId(), record.getId());
			}else if(ArrangeRecordType.arrange_cancel.equals(recordType)){
				ArrangeRecordDetailArrangeFragment.go(act, user.circleId(), record.getId());
			}else if(ArrangeRecordType.exchange.equals(recordType)){
				ArrangeRecordDetailExchangeFragment.go(act, user.circleId(), record.getId());
			}else if(ArrangeRecordType.exchange_cancel.equals(recordType)){
				ArrangeRecordDetailExchangeFragment.go(act, user.circleId(), record.getId());
			}else if(ArrangeRecordType.replace.equals(recordType)){
				ArrangeRecordDetailExchangeFragment.go(act, user.circleId(), record.getId());
			}else if(ArrangeRecordType.replace_cancel.equals(recordType)){
				ArrangeRecordDetailExchangeFragment.go(act, user.circleId(), record.getId());
			}
		}
	}
	

}
