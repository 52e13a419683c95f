/*
 * Wraps a single ArrangeRecordDetail that Gson reads from the key held in ARRANGE_DETAILS_INFO;
 * that key's value is arrange_detail_info, without the plural the constant's name has, so match on
 * the constant. The field is null when the key is absent.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.ArrangeRecordDetail;

public class ArrangeRecordDetailPage extends PageBaseBean{

	/**
	 * 排班详情记录
	 */
	public final static String ARRANGE_DETAILS_INFO = "arrange_detail_info";
	@SerializedName(ARRANGE_DETAILS_INFO)
	private ArrangeRecordDetail arrangeRecordDetail;

	public ArrangeRecordDetail getArrangeRecordDetail() {
		return arrangeRecordDetail;
	}

	public void setArrangeRecordDetail(ArrangeRecordDetail arrangeRecordDetail) {
		this.arrangeRecordDetail = arrangeRecordDetail;
	}

	
	
}
