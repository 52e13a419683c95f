/*
 * Drives the arrange and record jobs end to end: the @Before method logs in from the home page and
 * seeds the Backend state with two users, a circle and two shift types. The tests then tap through
 * the week view, type sheets, member dialogs and record pages, and check what they show against
 * that state. Preconditions that are not the job under test go straight to the Backend, either by
 * writing its State (plan) or by HTTP requests (call, draft). Waits go through await or settle,
 * which pump the main looper while the in-process Backend answers. Pages are read again from their
 * activity after a wait because the week fragment can be replaced.
 */
package com.melvodor.app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gartavo.utils.DateUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.ArrangeActionReplaceFragment;
import com.melvodor.app.tool.fragment.ArrangeActionTypeFragment;
import com.melvodor.app.tool.fragment.ArrangeViewWeekFragment;
import com.melvodor.app.tool.fragment.CircleMemberDialogFragment;
import com.mobeta.android.dslv.DragSortListView;
import com.tencent.mm.WeChat;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;

import java.util.Arrays;
import java.util.Date;

import backend.Backend;
import backend.State;
import backend.State.ArrangeType;
import backend.State.Circle;
import backend.State.User;

import org.junit.Before;
import org.junit.Test;

/**
 * Sections D and E of the jobs: arranging, exchanging and substituting shifts in the week view, and the records with
 * their approval, run from the home page against the backend stand-in. The group: me (an arrange admin) and a nurse.
 */
public class ArrangeJobsTest extends AppTestBase {

	/**
	 * Seconds in a day, because monday and every time sent to the Backend are epoch seconds:
	 * monday + 2 * DAY is this week's Wednesday and monday - 7 * DAY is last week's Monday.
	 */
	private static final long DAY = 86400;
	/**
	 * Opened once per test in group() and the start of every trip to a week view or the record
	 * list.
	 */
	private MyToolBarActivity home;
	private User me;
	private User nurse;
	/**
	 * Created in group() before the two types, because type() adds each type to this circle.
	 */
	private Circle circle;
	private ArrangeType day;
	private ArrangeType night;
	/** This week's Monday, epoch seconds. */
	private long monday;

	/**
	 * Order matters: the login must come first so the openId can be read, the circle must exist
	 * before type() runs, and the saved token is written last so the app sees the same circle list
	 * and user type as the Backend.
	 */
	@Before
	public void group() {
		home = home();
		login(home, "13900000001");
		State state = Backend.state();
		// The Backend user that the app is logged in as, found by the openId that the login saved.
		me = state.findUser(AccessTokenKeeper.readAccessToken(MyApp.getInstance()).getOpenId());
		me.user_name = "王医生";
		// 22 is the value these tests give the arrange admin; aMemberWhoIsNotAnAdminCannotApprove
		// switches both this field and the saved token to 21.
		me.user_type = 22;
		nurse = state.newUser();
		nurse.user_name = "李护士";
		circle = state.newCircle(me, "急诊一组");
		state.join(circle, nurse);
		day = type("白班", "#ff4a90e2");
		night = type("夜班", "#ffe74c3c");
		AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(MyApp.getInstance());
		// Mirrors the Backend's circle list and user type into the app's saved token, so the pages
		// opened next read them without a new login.
		keeper.getUser().setCircleList(me.circles);
		keeper.getUser().setUserType(22);
		AccessTokenKeeper.keepAccessToken(MyApp.getInstance(), keeper);
		// The first date of the current week from DateUtils, converted from milliseconds to
		// seconds to match the Backend's time parameters.
		monday = DateUtils.dateToWeek(new Date()).get(0).getTime() / 1000;
	}

	@Test
	public void job33_arrangeShiftsForAMemberAndConfirmTheWeek() {
		MyToolBarActivity view = week(R.id.id_home_arrange_btn);
		ArrangeViewWeekFragment week = weekPage(view);
		// Row 1 is the nurse and column 1 is Monday; the sheet has loaded its three entries when
		// sheet() returns.
		ListView types = sheet(week, 1, 1).getListview();
		types.performItemClick(null, 1, 1);
		// the second check confirms the sheet
		types.performItemClick(null, 2, 2);
		// Each picked type becomes one draft, so two picks give two arrange ids before anything is
		// confirmed.
		await("the drafts", () -> week.getArrangeIds().size() == 2);
		assertEquals("白班/夜班", shown(week, 1, 1));
		type(view, R.id.id_view_week_remark, "周三科室会");
		click(view, R.id.id_arrange_btn);
		await("the confirm", () -> view.isFinishing());
		// The confirm makes exactly one record, and records(1) waits for that count.
		assertEquals("排班 操作人：王医生", row(records(1), 0));
		ArrangeViewWeekFragment shown = weekPage(week(R.id.id_home_arrange_layout));
		// the two drafts go out together: the plan keeps them in the order the stand-in got them
		assertTrue(shown(shown, 1, 1).matches("白班/夜班|夜班/白班"));
		assertEquals("周三科室会", shown.getWeekRemark().getText().toString());
	}

	@Test
	public void job34_generateThisWeekFromLastWeek() {
		// Puts a day shift in last week directly into the Backend, leaving this week empty for the
		// generate button.
		plan(nurse, monday - 7 * DAY, day);
		MyToolBarActivity view = week(R.id.id_home_arrange_btn);
		ArrangeViewWeekFragment week = weekPage(view);
		assertEquals("排 班(点击自动生成上周排班)", text(view, R.id.id_arrange_btn));
		click(view, R.id.id_arrange_btn);
		// Reads the week page again on each check, because the generated plan is shown by the page
		// the activity holds after the reply.
		await("last week's plan", () -> "白班".equals(shown(weekPage(view), 1, 1)));
		assertEquals("排 班", text(view, R.id.id_arrange_btn));
	}

	@Test
	public void job35_reorderMembersByDraggingARow() throws Exception {
		ArrangeViewWeekFragment week = weekPage(week(R.id.id_home_arrange_btn));
		// The drop listener is private, so it is read by reflection and called with (from 1, to
		// 0). This moves the nurse's row to the top without a drag gesture.
		Field drop = DragSortListView.class.getDeclaredField("mDropListener");
		drop.setAccessible(true);
		((DragSortListView.DropListener) drop.get(week.getListView())).drop(1, 0);
		settle();
		// Opening the week again proves the new order came back from the Backend and is not only
		// in the old list.
		ArrangeViewWeekFragment again = weekPage(week(R.id.id_home_arrange_btn));
		assertEquals("李护士", ((TextView) cell(again, 0, 0).findViewById(R.id.id_view_week_row_item_text)).getText().toString());
	}

	@Test
	public void job36_swapTwoMembersWeek() {
		plan(me, monday, day);
		plan(nurse, monday + DAY, night);
		ArrangeViewWeekFragment week = weekPage(week(R.id.id_home_arrange_btn));
		// Column 0 is my name cell; the tap goes through the list's own touch handling (see tap),
		// which opens the member dialog.
		tap(week.getListView(), cell(week, 0, 0));
		CircleMemberDialogFragment members = dialog(week, CircleMemberDialogFragment.class);
		assertTrue(members.getView().findViewById(R.id.tv_dialog_desc).isShown());
		pick(members, 1);
		// After the swap my row holds the nurse's Tuesday night shift, column 2, and the nurse's
		// row holds my Monday day shift.
		await("the swapped week", () -> "夜班".equals(shown(weekPage(week.getActivity()), 0, 2)));
		assertEquals("白班", shown(weekPage(week.getActivity()), 1, 1));
		assertEquals("王医生与李护士已轮班", lastToast());
	}

	@Test
	public void job37_exchangeMyShiftWithAnotherMembersShift() {
		plan(me, monday, day);
		plan(nurse, monday + 2 * DAY, night);
		MyToolBarActivity view = week(R.id.id_home_arrange_layout);
		ArrangeViewWeekFragment week = weekPage(view);
		// Column 1 is my Monday; column 3 in row 1 is the nurse's Wednesday, the shift asked for
		// in exchange.
		cell(week, 0, 1).performClick();
		click(view, R.id.id_arrange_btn_exchange);
		cell(week, 1, 3).performClick();
		// another member's cell can be the other half of an exchange
		assertTrue(isShown(view, R.id.id_arrange_btn_exchange_action));
		click(view, R.id.id_arrange_btn_exchange_action);
		await("the request", () -> view.isFinishing());
		assertEquals("申请已提交，等待审核", lastToast());
		// the plan waits for an admin
		assertEquals(Arrays.asList(day.arrange_type_id), Backend.state().plan(circle.circle_id, me.uid, monday));
		MyToolBarActivity detail = request();
		assertEquals("换班 待通过", texts(detail, R.id.id_home_item_record_name, R.id.id_home_item_record_status));
	}

	@Test
	public void job38_getASubstituteForMyShift() {
		plan(me, monday + DAY, day);
		MyToolBarActivity view = week(R.id.id_home_arrange_layout);
		cell(weekPage(view), 0, 2).performClick();
		click(view, R.id.id_arrange_btn_replace);
		MyToolBarActivity replace = next(view);
		ArrangeActionReplaceFragment page = page(replace);
		// a second pick replaces the first
		click(replace, R.id.id_home_item_from_user_layout);
		pick(dialog(page, CircleMemberDialogFragment.class), 0);
		click(replace, R.id.id_home_item_from_user_layout);
		pick(dialog(page, CircleMemberDialogFragment.class), 1);
		assertEquals("李护士", text(replace, R.id.id_home_item_to_user_name));
		click(replace, R.id.id_arrange_btn_replace);
		await("the request", () -> replace.isFinishing());
		MyToolBarActivity detail = request();
		assertEquals("替班 王医生 李护士 待通过", texts(detail, R.id.id_home_item_record_name,
				R.id.id_home_item_from_user_name, R.id.id_home_item_to_user_name, R.id.id_home_item_record_status));
	}

	@Test
	public void job40_shareTheWeekShownAfterAFlingToWeChat() {
		MyToolBarActivity view = week(R.id.id_home_arrange_layout);
		ArrangeViewWeekFragment first = weekPage(view);
		fling(view, -200);
		// The page must be a different fragment from first and must have laid out both member rows
		// before the share is clicked.
		await("the next week", () -> weekPage(view) != first && weekPage(view).getListView().getChildCount() == 2);
		// Kept so that the await can tell a new share apart by identity, even if it carries the
		// same title.
		WeChat.SharedMessage before = WeChat.getLastShared();
		shadowOf(view).clickMenuItem(R.id.id_menu_arrange_view_setting_share);
		await("the share", () -> WeChat.getLastShared() != before);
		// The shared week starts next Monday: (monday + 7 * DAY) * 1000 converts seconds to the
		// milliseconds Date takes.
		Date next = new Date((monday + 7 * DAY) * 1000);
		assertEquals("急诊一组 第" + DateUtils.getWeekInYear(next) + "周排班", WeChat.getLastShared().title);
		assertTrue(WeChat.getLastShared().content.startsWith(new SimpleDateFormat("MM.dd").format(next)));
	}

	@Test
	public void atMostTwoShiftsADayInTheSheetAndInTheConfirm() {
		MyToolBarActivity view = week(R.id.id_home_arrange_btn);
		ArrangeViewWeekFragment week = weekPage(view);
		ListView types = sheet(week, 1, 1).getListview();
		types.performItemClick(null, 1, 1);
		types.performItemClick(null, 2, 2);
		// A third pick on a day that already has two is refused with the toast, and the draft
		// count stays at two.
		types.performItemClick(null, 0, 0);
		assertEquals("每天最多两个排班", lastToast());
		await("the drafts", () -> week.getArrangeIds().size() == 2);
		// the day picked again: the later pick replaces the earliest
		ArrangeActionTypeFragment again = sheet(week, 1, 1);
		again.getListview().performItemClick(null, 0, 0);
		again.getButton().performClick();
		// The count grows to three even though the cell ends up with two names, so the number of
		// drafts is not the number of shown names.
		await("the drafts", () -> week.getArrangeIds().size() == 3);
		click(view, R.id.id_arrange_btn);
		await("the confirm", () -> view.isFinishing());
		// One of the first two types survives, followed by the type at the sheet's position 0.
		assertTrue(shown(weekPage(week(R.id.id_home_arrange_layout)), 1, 1).matches("(白班|夜班)/休"));
	}

	@Test
	public void aWeekConfirmedWithNoDraftsKeepsItsRemarkAndMakesNoRecord() {
		// The week already has a plan and only the remark is typed, so the confirm sends no
		// drafts.
		plan(nurse, monday, day);
		MyToolBarActivity view = week(R.id.id_home_arrange_btn);
		type(view, R.id.id_view_week_remark, "节前加强值班");
		click(view, R.id.id_arrange_btn);
		await("the confirm", () -> view.isFinishing());
		// records(0) waits for an empty list, so any record made by this confirm makes the wait
		// time out.
		assertEquals(0, records(0).getCount());
		assertEquals("节前加强值班", weekPage(week(R.id.id_home_arrange_layout)).getWeekRemark().getText().toString());
	}

	@Test
	public void job41_listTheRecords() throws Exception {
		arrangeWeek();
		exchange(nurse);
		ListView rows = records(2);
		// The list shows the newest record first: the exchange made after the arrangement is row
		// 0.
		assertEquals("换班 操作人：李护士", row(rows, 0));
		assertEquals("排班 操作人：王医生", row(rows, 1));
	}

	@Test
	public void job42_openAnArrangementRecordWithItsWeek() throws Exception {
		arrangeWeek();
		MyToolBarActivity detail = record(0);
		ViewGroup rows = view(detail, R.id.id_view_week_layout);
		// Two rows, one per member; child 1 is the nurse's row, its child 1 is Monday, and the
		// first text of that holder is the first type shown.
		await("the record's week", () -> rows.getChildCount() == 2);
		assertEquals("排班 已生效", texts(detail, R.id.id_arrange_detail_type, R.id.id_arrange_detail_status));
		Date first = new Date(monday * 1000);
		// The header joins the week's first day as DateUtils formats it with that week's number in
		// the year.
		String week = DateUtils.formatDay(first) + " 第" + DateUtils.getWeekInYear(first) + "周";
		assertEquals(week, text(detail, R.id.id_arrange_detail_week_time));
		TextView nurseMonday = (TextView) ((ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)
				.findViewById(R.id.id_view_week_row_item_text)).getChildAt(0);
		assertEquals("白班", nurseMonday.getText().toString());
	}

	/** Week 1 of 2025 began on Monday 30 December 2024: its record still opens that week. */
	@Test
	public void aRecordOfWeekOneOpensTheWeekThatBeganInDecember() throws Exception {
		// The first date of week 1 of 2025 in seconds; the draft and the confirm both use it
		// together with year 2025 and week 1, so the record must find a week that begins in the
		// year before.
		long first = DateUtils.dateToWeek(2025, 1).get(0).getTime() / 1000;
		call("/arrange/confirm", "uid", me.uid, "circle_id", circle.circle_id, "type", 1, "arrange_info_ids", draft(me, 1, nurse, first, day),
				"remark", " ", "week_remark", "", "year", 2025, "week", 1);
		MyToolBarActivity detail = record(0);
		ViewGroup rows = view(detail, R.id.id_view_week_layout);
		await("the record's week", () -> rows.getChildCount() == 2);
		TextView nurseMonday = (TextView) ((ViewGroup) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)
				.findViewById(R.id.id_view_week_row_item_text)).getChildAt(0);
		assertEquals("白班", nurseMonday.getText().toString());
	}

	@Test
	public void job43_openAnExchangeRecord() throws Exception {
		exchange(nurse);
		MyToolBarActivity detail = request();
		assertEquals("李护士 王医生 换班 待通过", texts(detail, R.id.id_home_item_from_user_name,
				R.id.id_home_item_to_user_name, R.id.id_home_item_arrange_record_type, R.id.id_home_item_record_status));
		// each shift with its day
		View mine = detail.findViewById(R.id.id_arrange_from_layout);
		// The from block pairs the day type with Wednesday, the date of the second draft that
		// exchange() sent.
		assertEquals("白班 " + DateUtils.formatDay(new Date((monday + 2 * DAY) * 1000)),
				texts(mine, R.id.id_home_item_icon_name, R.id.id_home_item_time));
	}

	@Test
	public void job44_approveAnExchangeAndRejectAnother() throws Exception {
		exchange(nurse);
		MyToolBarActivity detail = request();
		assertTrue(isShown(detail, R.id.id_home_item_btn_accept) && isShown(detail, R.id.id_home_item_btn_reject));
		click(detail, R.id.id_home_item_btn_accept);
		await("the approval", () -> detail.isFinishing());
		ArrangeViewWeekFragment week = weekPage(week(R.id.id_home_arrange_layout));
		// After the approval the drafts' types are in the plan: the day type on my Wednesday
		// (column 3) and the night type on the nurse's Monday (column 1).
		assertEquals("白班 夜班", shown(week, 0, 3) + " " + shown(week, 1, 1));
		// exchange() calls plan() again, which appends, so these plans now hold more than one type
		// each.
		exchange(nurse);
		MyToolBarActivity other = request();
		click(other, R.id.id_home_item_btn_reject);
		await("the rejection", () -> other.isFinishing());
		assertEquals("未通过", text(request(), R.id.id_home_item_record_status));
	}

	@Test
	public void job45_cancelMyOwnRequest() throws Exception {
		exchange(me);
		MyToolBarActivity detail = request();
		click(detail, R.id.id_home_item_btn_cancel);
		await("the cancel", () -> detail.isFinishing());
		// Opens the newest record again, which after the cancel is expected to show the cancelled
		// exchange.
		MyToolBarActivity cancelled = request();
		assertEquals("撤销换班 已撤销", texts(cancelled, R.id.id_home_item_arrange_record_type, R.id.id_home_item_record_status));
	}

	@Test
	public void onlyAPendingRequestCanBeAnsweredAndOnlyByItsRequesterCancelled() throws Exception {
		exchange(nurse);
		MyToolBarActivity detail = request();
		click(detail, R.id.id_home_item_btn_cancel);
		await("the refusal", () -> lastToast().equals("只能撤销自己的申请"));
		click(detail, R.id.id_home_item_btn_accept);
		await("the approval", () -> detail.isFinishing());
		MyToolBarActivity answered = request();
		assertTrue(!isShown(answered, R.id.id_home_item_btn_accept) && !isShown(answered, R.id.id_home_item_btn_reject));
		// Even the requester's rule aside, an answered request refuses a cancel with its own
		// toast, and the status stays approved.
		click(answered, R.id.id_home_item_btn_cancel);
		await("the refusal", () -> lastToast().equals("该申请已处理"));
		assertEquals("已通过", text(request(), R.id.id_home_item_record_status));
	}

	@Test
	public void aMemberWhoIsNotAnAdminCannotApprove() throws Exception {
		exchange(nurse);
		me.user_type = 21;
		AccessTokenKeeper keeper = AccessTokenKeeper.readAccessToken(MyApp.getInstance());
		keeper.getUser().setUserType(21);
		AccessTokenKeeper.keepAccessToken(MyApp.getInstance(), keeper);
		MyToolBarActivity detail = request();
		assertTrue(!isShown(detail, R.id.id_home_item_btn_accept) && !isShown(detail, R.id.id_home_item_btn_reject));
	}

	private ArrangeType type(String name, String color) {
		ArrangeType type = new ArrangeType();
		type.name = name;
		type.type = 1;
		type.color = color;
		// Returns the type that addType gives back, whose arrange_type_id the drafts and plans
		// use.
		return Backend.state().addType(circle, type);
	}

	/** A week arranged on my phone: the nurse's Monday a day shift, confirmed with the week's number. */
	private void arrangeWeek() throws Exception {
		String id = draft(me, 1, nurse, monday, day);
		Date first = new Date(monday * 1000);
		// Confirms the single draft with the year and week number of this week's Monday, as the
		// app's confirm sends them.
		call("/arrange/confirm", "uid", me.uid, "circle_id", circle.circle_id, "type", 1, "arrange_info_ids", id, "remark", " ",
				"week_remark", "", "year", DateUtils.getYear(first), "week", DateUtils.getWeekInYear(first));
	}

	/** An exchange asked for on by's phone: the nurse's Monday day shift for my Wednesday night shift. */
	private void exchange(User by) throws Exception {
		plan(nurse, monday, day);
		plan(me, monday + 2 * DAY, night);
		// Each draft gives a member the other's type (the nurse's Monday becomes night, my
		// Wednesday becomes day); the confirm takes the ids joined by a comma.
		String ids = draft(by, 2, nurse, monday, night) + "," + draft(by, 2, me, monday + 2 * DAY, day);
		call("/arrange/confirm", "uid", by.uid, "circle_id", circle.circle_id, "type", 2, "arrange_info_ids", ids, "remark", " ");
	}

	private String draft(User by, int action, User to, long time, ArrangeType type) throws Exception {
		JsonObject reply = call("/arrange", "uid", by.uid, "circle_id", circle.circle_id, "type", action, "to_uid", to.uid, "time", time,
				"arrange_type_id", type.arrange_type_id);
		// The new draft's id is read as a string from arrange_info in the reply.
		return reply.getAsJsonObject("arrange_info").get("arrange_info_id").getAsString();
	}

	/** A request to the stand-in as a phone of the group sends it (a precondition, not the job under test); it must succeed. */
	private static JsonObject call(String path, Object... params) throws Exception {
		StringBuilder query = new StringBuilder();
		// The parameters come in name and value pairs, so an odd count fails on params[i + 1].
		// Only values are URL encoded: ("/x", "a", 1, "b", "c d") gives "?a=1&b=c+d".
		for (int i = 0; i < params.length; i += 2) {
			query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
		}
		URL url = new URL("http://127.0.0.1:" + Backend.PORT + Backend.PATH + path + query);
		try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
			JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
			// Any result_code other than 0 fails the test, with the whole reply as the message.
			assertEquals(reply.toString(), 0, reply.get("result_code").getAsInt());
			return reply;
		}
	}

	/** The record list from home, once it shows that many rows. */
	private ListView records(int count) {
		ListView rows = view(open(home, R.id.id_home_arrange_record_layout), R.id.id_listview);
		// Waits for exactly that count, so a list that shows more rows times out just like one
		// that shows fewer.
		await("the records", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
		return rows;
	}

	/** The record at the position of the record list, opened from home. */
	private MyToolBarActivity record(int position) {
		MyToolBarActivity list = open(home, R.id.id_home_arrange_record_layout);
		ListView rows = view(list, R.id.id_listview);
		// Waits until the row at position exists, then taps it, which starts the detail page that
		// next() builds.
		await("the records", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > position);
		rows.performItemClick(null, position, position);
		return next(list);
	}

	/** The newest request, once its page has loaded. */
	private MyToolBarActivity request() {
		MyToolBarActivity detail = record(0);
		// An empty status text means that the detail page has not filled in its reply yet.
		await("the record", () -> !text(detail, R.id.id_home_item_record_status).isEmpty());
		return detail;
	}

	private void plan(User user, long time, ArrangeType type) {
		// Writes straight into the Backend's plan list and appends, so calling it twice for the
		// same day stacks two types.
		Backend.state().plan(circle.circle_id, user.uid, time).add(type.arrange_type_id);
	}

	/** The bottom sheet of types that a tap on a day cell opens, once its types have loaded. */
	private static ArrangeActionTypeFragment sheet(ArrangeViewWeekFragment week, int row, int col) {
		// dialog() finds the sheet by the same tag, so a previous sheet still added would be
		// returned instead of the new one; the wait rules that out.
		Fragment last = week.getChildFragmentManager().findFragmentByTag(ArrangeActionTypeFragment.class.getSimpleName());
		await("the last sheet closed", () -> last == null || !last.isAdded());
		tap(week.getListView(), cell(week, row, col));
		ArrangeActionTypeFragment sheet = dialog(week, ArrangeActionTypeFragment.class);
		// Three entries are loaded: the two types made in group() and one more at position 0.
		await("the types", () -> sheet.getListview().getAdapter() != null && sheet.getListview().getAdapter().getCount() == 3);
		return sheet;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T dialog(Fragment parent, Class<T> type) {
		// Tagged by the simple class name; the assertion fails if the dialog was not opened in
		// this parent.
		T dialog = (T) parent.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
		assertTrue(dialog != null);
		return dialog;
	}

	/** Taps the member at the position, once the member list has loaded. */
	private static void pick(CircleMemberDialogFragment members, int position) {
		// Two members, the admin and the nurse, in that order in the positions the tests pick.
		await("the members", () -> members.getListview().getAdapter() != null && members.getListview().getAdapter().getCount() == 2);
		members.getListview().performItemClick(null, position, position);
		settle();
	}

	/** A horizontal fling over the page; a negative dx goes left (the next week). */
	private static void fling(Activity activity, int dx) {
		long t = SystemClock.uptimeMillis();
		// Down at x 250, a move halfway and an up at 250 + dx, 20 ms apart: for dx -200 the finger
		// goes 250, 150, 50.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250 + dx / 2, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 250 + dx, 300, 0));
		settle();
	}

	private static MyToolBarActivity open(Activity from, int id) {
		click(from, id);
		return next(from);
	}

	/** A record row's name and who acted. */
	private static String row(ListView rows, int position) {
		// Builds the row from the adapter with no view to reuse, so it does not depend on the list
		// having laid out its children.
		View row = rows.getAdapter().getView(position, null, rows);
		return texts(row, R.id.id_home_item_name, R.id.id_home_item_user);
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T view(Activity activity, int id) {
		// Unchecked: a wrong view type only fails with a ClassCastException where the result is
		// used.
		return (T) activity.findViewById(id);
	}

	/** The texts of the views, joined by spaces. */
	private static String texts(Object parent, int... ids) {
		StringBuilder texts = new StringBuilder();
		for (int id : ids) {
			// The parent must be an Activity or a View; anything else fails the cast.
			View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
			// A space is added only once something is in the builder, so an empty first text
			// leaves no leading space: "" and "A" give "A".
			texts.append(texts.length() > 0 ? " " : "").append(((TextView) view).getText());
		}
		return texts.toString();
	}

	private static String text(Activity activity, int id) {
		return texts(activity, id);
	}

	/** The week view opened from home by the view id, once its rows are shown. */
	private MyToolBarActivity week(int id) {
		click(home, id);
		MyToolBarActivity view = next(home);
		// Two rows mean that the week has loaded both members; weekPage can be null until the
		// child fragment is added.
		await("the week", () -> weekPage(view) != null && weekPage(view).getListView().getChildCount() == 2);
		return view;
	}

	private static ArrangeViewWeekFragment weekPage(Activity view) {
		Fragment host = page(view);
		// The week view sits inside the page fragment, in its child fragment manager under
		// id_content.
		return (ArrangeViewWeekFragment) host.getChildFragmentManager().findFragmentById(R.id.id_content);
	}

	/** Column col (0 the name, 1..7 Monday..Sunday) of a member's row; a day column's text holder. */
	private static View cell(ArrangeViewWeekFragment week, int row, int col) {
		View item = ((ViewGroup) week.getListView().getChildAt(row).findViewById(R.id.id_view_week_row_item)).getChildAt(col);
		// Column 3 is Wednesday; a day column's holder is returned so that shown() can read its
		// two texts.
		return col == 0 ? item : item.findViewById(R.id.id_view_week_row_item_text);
	}

	/** The names a day cell shows. */
	private static String shown(ArrangeViewWeekFragment week, int row, int col) {
		ViewGroup texts = (ViewGroup) cell(week, row, col);
		StringBuilder names = new StringBuilder();
		// A holder has two texts, and only visible ones count: both visible give "A/B", none give
		// "".
		for (int i = 0; i < 2; i++) {
			TextView text = (TextView) texts.getChildAt(i);
			if (text.getVisibility() == View.VISIBLE) {
				names.append(names.length() > 0 ? "/" : "").append(text.getText());
			}
		}
		return names.toString();
	}

	/** A finger's tap on a view of the week list: down and up, as the list's drag controller sees it. */
	private static void tap(View list, View target) {
		int[] at = new int[2];
		int[] to = new int[2];
		list.getLocationInWindow(at);
		target.getLocationInWindow(to);
		// The target's centre, made relative to the list because the events go to the list: a list
		// at (0, 100) and a 40 by 60 target at (120, 160) give (140, 90).
		float x = to[0] - at[0] + target.getWidth() / 2f;
		float y = to[1] - at[1] + target.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The events go to the list rather than through performClick, so that the drag controller
		// sees a down followed by an up 50 ms later, as the week list expects from a finger.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}
}
