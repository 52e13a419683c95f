/*
 * Holds a list of ArrangeRecord parsed by Gson from the array under ARRANGE_RECORD_INFO_LIST, the
 * same key HomePage uses for its record list; recordList is null, not empty, when the key is
 * missing.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.ArrangeRecord;

import java.util.List;

public class ArrangeRecordPage extends PageBaseBean{

	/**
	 * 排班记录
	 */
	public final static String ARRANGE_RECORD_INFO_LIST = "arrange_record_info_list";
	@SerializedName(ARRANGE_RECORD_INFO_LIST)
	private List<ArrangeRecord> recordList;

	public List<ArrangeRecord> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<ArrangeRecord> recordList) {
		this.recordList = recordList;
	}

	
}
