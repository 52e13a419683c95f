/*
 * Parses hand-written JSON replies with JsonUtils into the page beans and checks their getters: a
 * reply with result_code 0 fills a week page and its type list, and a reply with -5007 keeps its
 * code and message but reads as no success.
 */
package com.melvodor.app.tool.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartavo.utils.JsonUtils;
import com.melvodor.app.tool.bean.page.ArrangeViewWeekPage;
import com.melvodor.app.tool.bean.part.ArrangeType;

import org.junit.Test;

/** Replies are read through JsonUtils into the beans by their @SerializedName keys. */
public class BeanJsonTest {

	@Test
	public void aReplyFillsThePageAndItsResult() {
		ArrangeViewWeekPage page = JsonUtils.fromJson("{\"result_code\":0,\"result_msg\":\"ok\",\"time\":1765728000,"
				+ "\"remark\":\"r\",\"arrange_type_list\":[{\"arrange_type_id\":7,\"name\":\"白班\",\"type\":1,"
				+ "\"start\":1765760400,\"hour\":8,\"color\":\"#ff4a90e2\"}]}", ArrangeViewWeekPage.class);
		// A result_code of 0 in the reply counts as success.
		assertTrue(page.isSuccess());
		assertEquals("r", page.getRemark());
		// time() is in milliseconds: the reply's 1765728000 seconds times 1000 gives
		// 1765728000000, and start() below scales the same way.
		assertEquals(1765728000000L, page.time());
		ArrangeType type = page.getArrangeTypeList().get(0);
		assertEquals(7, type.getId());
		assertEquals(1765760400000L, type.start());
		// a type travels through the week view's holders as JSON and comes back whole
		assertEquals("白班", JsonUtils.fromJson(JsonUtils.toJson(type), ArrangeType.class).getName());
	}

	@Test
	public void aRefusalIsNotSuccess() {
		PageBaseBean page = JsonUtils.fromJson("{\"result_code\":-5007,\"result_msg\":\"小组不存在\"}", PageBaseBean.class);
		assertFalse(page.isSuccess());
		assertEquals(-5007, page.getResultCode());
		assertEquals("小组不存在", page.getResultMsg());
	}
}
