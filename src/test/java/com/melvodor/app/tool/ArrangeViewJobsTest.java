/*
 * Drives the shift-type pages, the home dashboard and the week and month views through
 * Robolectric. Each test first seeds the backend state, then asserts on what the pages show and on
 * the objects the backend keeps. group() must run before type(), plan() or session(), because they
 * read the circle and admin fields it sets. Pages are reached as a user would reach them: each
 * click starts the next MyToolBarActivity, which next() takes. texts() and shown() read only
 * visible text. Times given to the backend are in seconds, counted from today in steps of DAY.
 */
package com.melvodor.app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.gartavo.utils.DateUtils;
import com.google.gson.Gson;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.adapter.ArrangeTypeAdapter;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.ArrangeTypeEditFragment;
import com.melvodor.app.tool.fragment.ArrangeTypeListFragment;
import com.melvodor.app.tool.fragment.ArrangeViewMonthFragment;
import com.melvodor.app.tool.fragment.ArrangeViewWeekFragment;
import com.melvodor.app.tool.fragment.HomeFragment;
import com.melvodor.app.tool.fragment.NumberPickerDialogFragment;
import com.melvodor.app.tool.utils.VersionShowEnum;
import com.melvodor.app.tool.utils.ViewHelpProvider;
import com.shower.framework.widget.wheel.AbWheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import backend.Backend;
import backend.State;
import backend.State.ArrangeInfo;
import backend.State.ArrangeType;
import backend.State.Circle;
import backend.State.Record;
import backend.State.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Sections C and D of the jobs: shift types, the home dashboard, the week and month views, from the home page. */
public class ArrangeViewJobsTest extends AppTestBase {

	/**
	 * One day in seconds, 86,400. Plan days and type start and end times are counted in this unit
	 * from today.
	 */
	private static final long DAY = 24 * 3600;
	/**
	 * The current time in seconds, passed through State.day. Planned days are offsets from it, so
	 * the shifts move with the clock.
	 */
	private final long today = State.day(System.currentTimeMillis() / 1000);
	private Circle circle;
	private User admin;
	/**
	 * Filled by group(): the admin is at index 0 and the other members follow in the order given,
	 * so members.get(1) is the first other member.
	 */
	private final List<User> members = new ArrayList<User>();

	// 27
	@Test
	public void listTheShiftTypes() {
		group();
		// The list also shows a rest type with the name "休" ahead of this one. The test does not
		// add it, yet it makes the two rows.
		type("早班", 1);
		MyToolBarActivity list = typeList(home());
		await("types", () -> rows(list).getChildCount() == 2);
		assertEquals(Arrays.asList("休", "早班"), texts(list, R.id.id_home_item_icon_name));
		assertEquals("08:00-17:00", texts(list, R.id.id_home_item_arrange_type_duration).get(1));
	}

	// 28
	@Test
	public void addAWorkTypeAndALeaveType() {
		group();
		MyToolBarActivity list = typeList(home());
		MyToolBarActivity edit = addPage(list);
		type(edit, R.id.id_home_item_arrange_type_name, "早班");
		click(edit, R.id.id_home_item_arrange_type_start);
		pickTime(8, 0);
		click(edit, R.id.id_home_item_arrange_type_end);
		pickTime(17, 30);
		click(edit, R.id.id_home_item_arrange_type_color_3);
		click(edit, R.id.id_account_submit_btn);
		await("work type added", edit::isFinishing);

		edit = addPage(list);
		click(edit, R.id.id_home_item_arrange_type);
		android.support.v7.app.AlertDialog kind = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		// Item 1 of the kind list is the leave kind. The type saved from it has type 3, as
		// asserted at the end.
		kind.getListView().performItemClick(null, 1, 1);
		ok();
		type(edit, R.id.id_home_item_arrange_type_name, "年假");
		click(edit, R.id.id_holiday_leave_duration);
		NumberPickerDialogFragment days = (NumberPickerDialogFragment) page(edit).getChildFragmentManager()
				.findFragmentByTag(NumberPickerDialogFragment.class.getSimpleName());
		AbWheelView wheel = (AbWheelView) days.getDialog().findViewById(R.id.number_picker);
		// the wheel opens on its first value, 1 day
		assertEquals("1", wheel.getAdapter().getItem(wheel.getCurrentItem()));
		// The wheel starts at 1, so index 4 is the value 5, which shows as "5天".
		wheel.setCurrentItem(4);
		days.getDialog().findViewById(R.id.id_btn_enter).performClick();
		settle();
		assertEquals("5天", text(edit, R.id.id_holiday_leave_duration));
		type(edit, R.id.id_holiday_leave_remark, "每年一次");
		click(edit, R.id.id_account_submit_btn);
		await("leave type added", edit::isFinishing);

		// back on the list, it reloads
		page(list).onStart();
		await("list reloaded", () -> rows(list).getChildCount() == 3);
		// Row 0 is the rest type, which has no duration, so only the prefix shows. The leave row
		// shows the days picked on the wheel.
		assertEquals(Arrays.asList("时长", "08:00-17:30", "时长5天"), texts(list, R.id.id_home_item_arrange_type_duration));
		List<com.melvodor.app.tool.bean.part.ArrangeType> types = ((ArrangeTypeListFragment) page(list)).getList();
		// 08:00 to 17:30 is 9.5 hours, but the stored hour is 9, so the half hour is not counted.
		assertEquals(9, types.get(1).getHour());
		assertEquals(color(R.color.cl_home_item_arrange_type_color_3), types.get(1).getColor());
		assertEquals(3, types.get(2).getType());
		// 5 days at 8 hours a day give the stored 40 hours.
		assertEquals(40, types.get(2).getHour());
	}

	// 28: the kind chosen again and the choice cancelled
	@Test
	public void aCancelledKindChoiceKeepsTheLeaveForm() {
		group();
		MyToolBarActivity list = typeList(home());
		MyToolBarActivity edit = addPage(list);
		click(edit, R.id.id_home_item_arrange_type);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		// Picks the leave kind, then cancels a second kind dialog. The form must stay on leave,
		// and the type is saved with type 3.
		ok();
		click(edit, R.id.id_home_item_arrange_type);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("休假", text(edit, R.id.id_home_item_arrange_type));
		type(edit, R.id.id_home_item_arrange_type_name, "婚假");
		click(edit, R.id.id_account_submit_btn);
		await("leave type added", edit::isFinishing);
		page(list).onStart();
		await("list reloaded", () -> rows(list).getChildCount() == 2);
		assertEquals(3, ((ArrangeTypeListFragment) page(list)).getList().get(1).getType());
	}

	// 28: the page made again (a rotation) while the day wheel is shown
	@Test
	public void theDayWheelIsMadeAgainWithItsPage() {
		group();
		MyToolBarActivity list = typeList(home());
		shadowOf(list).clickMenuItem(R.id.id_menu_arrange_type_edit);
		// The editor is built through an ActivityController so that it can be recreated, which an
		// activity taken with next() cannot be.
		ActivityController<MyToolBarActivity> edit = Robolectric.buildActivity(MyToolBarActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		settle();
		click(edit.get(), R.id.id_holiday_leave_duration);
		// Recreates the activity while the day wheel opened by the click above is showing. The
		// editor fragment must come back as the page.
		edit.recreate();
		settle();
		assertTrue(page(edit.get()) instanceof ArrangeTypeEditFragment);
	}

	// 29
	@Test
	public void editAShiftType() {
		group();
		ArrangeType early = type("早班", 1);
		MyToolBarActivity list = typeList(home());
		await("types", () -> rows(list).getChildCount() == 2);
		// Position 1 is the work type. Row 0, the rest type, opens no editor (see
		// onlyWorkAndLeaveTypesAreEdited).
		rows(list).performItemClick(null, 1, 1);
		MyToolBarActivity edit = next(list);
		await("type loaded", () -> "早班".equals(text(edit, R.id.id_home_item_arrange_type_name)));
		assertEquals("08:00", text(edit, R.id.id_home_item_arrange_type_start));
		type(edit, R.id.id_home_item_arrange_type_name, "白班");
		click(edit, R.id.id_home_item_arrange_type_end);
		pickTime(18, 0);
		click(edit, R.id.id_account_submit_btn);
		await("changed", edit::isFinishing);
		// early is the object the backend holds, so the save shows on it directly: 08:00 to 18:00
		// gives hour 10.
		assertEquals("白班", early.name);
		assertEquals(10, early.hour);
		assertEquals("08:00-18:00", early.duration);
	}

	// 30
	@Test
	public void deleteAShiftTypeWithALongPress() {
		group();
		type("早班", 1);
		MyToolBarActivity list = typeList(home());
		await("types", () -> rows(list).getChildCount() == 2);
		// Row 1 is the work type added above. Row 0 is the rest type.
		longPress(list, rows(list).getChildAt(1));
		// the press is a long one only: no editor opens as it ends
		assertNull(shadowOf(list).getNextStartedActivity());
		// Confirms the delete dialog that the long press opened. The list then reloads with only
		// the rest type.
		ok();
		await("list reloaded", () -> rows(list).getChildCount() == 1);
		assertEquals(Arrays.asList("休"), texts(list, R.id.id_home_item_icon_name));
	}

	// 31, and the help overlay it shows once
	@Test
	public void homeShowsTheLatestRecordMyNextTwoShiftsAndTheMembers() {
		// Five others plus the admin make six members. The grid shows four names, then an
		// all-members cell that counts six.
		group("李", "张", "赵", "钱", "孙");
		ArrangeType early = type("早班", 1);
		ArrangeType off = type("年假", 3);
		// Yesterday's leave is past, so the next two shifts are today's work and the leave two
		// days on. The work three days on is not shown.
		plan(admin, today - DAY, off);
		plan(admin, today, early);
		plan(admin, today + 2 * DAY, off);
		plan(admin, today + 3 * DAY, early);
		Record record = new Record();
		record.name = "排班";
		record.desc = "第1周排班";
		record.type = 1;
		record.time = System.currentTimeMillis() / 1000;
		// One arrange entry whose from_user is the admin gives the operator line asserted below.
		record.arrange_info_list.add(new ArrangeInfo());
		record.arrange_info_list.get(0).from_user = admin;
		Backend.state().addRecord(circle, record);
		// the stored session is stale: home refreshes it from its member list
		admin.user_type = 21;
		session(admin);
		admin.user_type = 22;

		MyToolBarActivity home = home();
		await("home", () -> isShown(home, R.id.id_home_arrange_record));
		settle();
		assertEquals(Arrays.asList("排班", "第1周排班", "操作人：王"), texts(home, R.id.id_home_item_name, R.id.id_home_item_desc, R.id.id_home_item_user).subList(0, 3));
		SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd日");
		assertEquals(Arrays.asList("早班", "年假"), texts(home, R.id.id_home_item_icon_name));
		assertEquals(Arrays.asList(day.format(new Date(today * 1000)), day.format(new Date((today + 2 * DAY) * 1000))),
				texts(home, R.id.id_home_item_time).subList(1, 3));
		assertTrue(isShown(home, R.id.id_home_arrange_btn_layout));
		GridView grid = (GridView) home.findViewById(R.id.id_circle_member_girdview);
		assertEquals(Arrays.asList("王", "李", "张", "赵", "全部成员"), texts(grid, R.id.id_circle_member_girdview_item_name));
		assertEquals("6人", texts(grid, R.id.id_circle_member_girdview_item_portrait_text).get(4));

		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		// Tapping the overlay dismisses it and marks the home help as seen. The refresh must then
		// show no new one, so the latest popup stays the same object.
		help.getContentView().findViewById(R.id.view_help_common_parent).performClick();
		assertFalse(ViewHelpProvider.getInstance().isShow(VersionShowEnum.view_home_holiday));
		((HomeFragment) page(home)).onRefresh();
		settle();
		assertSame(help, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		// Position 4 is the all-members cell.
		grid.performItemClick(null, 4, 4);
		assertEquals("circleMember", next(home).getIntent().getStringExtra(MyToolBarActivity.BUNDLE_KEY_NAME));
		click(home, R.id.id_home_my_arrange_two);
		Bundle args = next(home).getIntent().getBundleExtra(MyToolBarActivity.BUNDLE_KEY_ARGS);
		assertEquals(admin.uid, args.getString("def_select_uid"));
		// Slot two carries the admin's uid and the leave day two days on, given in milliseconds.
		assertTrue(DateUtils.isSameDay((today + 2 * DAY) * 1000, args.getLong("def_select_time")));
	}

	// 32, and the help overlays of the week
	@Test
	public void viewAWeekAndFlingToTheNextOne() {
		group("李");
		ArrangeType early = type("早班", 1);
		// The first date of the current week as DateUtils.dateToWeek gives it, in seconds.
		long monday = DateUtils.dateToWeek(new Date()).get(0).getTime() / 1000;
		// Two days after the week's first day. In the row below this is the fourth text: the name
		// comes first, then one cell per day.
		plan(admin, monday + 2 * DAY, early);
		// Seven days on is the first day of the next week, so this shift shows only after the
		// fling.
		plan(members.get(1), monday + 7 * DAY, early);
		// Week remarks are keyed by circle id, year and week in year of the week's first date,
		// joined by "/".
		Backend.state().weekRemarks.put(circle.circle_id + "/" + DateUtils.getYear(new Date(monday * 1000)) + "/"
				+ DateUtils.getWeekInYear(new Date(monday * 1000)), "周三开会");

		MyToolBarActivity home = home();
		click(home, R.id.id_home_arrange_layout);
		MyToolBarActivity view = next(home);
		ArrangeViewWeekFragment week = child(view);
		await("week", () -> week.getListView().getChildCount() == 2);
		assertEquals(Arrays.asList("王", "", "", "早班", "", "", "", ""), texts(week.getListView().getChildAt(0), R.id.id_view_week_row_item_text));
		assertEquals("周三开会", week.getWeekRemark().getText().toString());
		settle();
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("左右滑动可切换上一周、下一周", shown(help.getContentView()));
		help.getContentView().performClick();

		int index = week.getSpinner().getSelectedItemPosition();
		// A fling from x 600 to 100 goes left and moves to the next week. A new week fragment
		// replaces the old one, and the spinner index rises by one.
		fling(view, 600, 100);
		ArrangeViewWeekFragment next = child(view);
		await("next week", () -> next != week && next.getListView().getChildCount() == 2);
		assertEquals(index + 1, next.getSpinner().getSelectedItemPosition());
		assertEquals(Arrays.asList("李", "早班", "", "", "", "", "", ""), texts(next.getListView().getChildAt(1), R.id.id_view_week_row_item_text));
		// The remark was stored for the week before, so the new week shows none.
		assertEquals("", next.getWeekRemark().getText().toString());
		// the swipe help was seen: the next one is the drag help
		assertEquals("长按成员一行可拖动调整顺序", shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
	}

	// 39
	@Test
	public void viewAMonthWithEachMembersCounts() {
		group("李", "张");
		ArrangeType early = type("早班", 1);
		ArrangeType off = type("年假", 3);
		// The first date of the current month's list from DateUtils.dateToMonth, in seconds.
		long first = DateUtils.dateToMonth(DateUtils.getYear(new Date()), DateUtils.getMonthInYear(new Date())).get(0).getTime() / 1000;
		plan(admin, first, early);
		// Two types on one day show in one cell, joined by "/".
		plan(admin, first + DAY, early, off);
		plan(members.get(1), first + 2 * DAY, off);

		MyToolBarActivity home = home();
		click(home, R.id.id_home_arrange_layout);
		MyToolBarActivity view = next(home);
		click(view, R.id.id_arrange_tab_month);
		ArrangeViewMonthFragment month = child(view);
		await("month", () -> month.getStatisticsListview().getAdapter() != null);
		List<String> days = texts(month.getViewWeekLayout(), R.id.id_view_month_day_work);
		// Blank day cells are dropped, leaving the days with shifts. Member 1's leave is not among
		// them, so the day cells show only the admin's shifts.
		days.removeAll(Arrays.asList(""));
		assertEquals(Arrays.asList("早班", "早班/年假"), days);
		// The admin worked two days and had one day of leave. Member 1 had only the one leave.
		assertEquals(Arrays.asList("早班 2", "年假 1"), counts(month, 0));
		assertEquals(Arrays.asList("年假 1"), counts(month, 1));
		// a row the list reuses for a member with no shifts shows none of the counts it showed before
		ListView list = month.getStatisticsListview();
		// Row 0 (the admin, who has counts) is built fresh, then passed back as the reused view
		// for row 2, a member with no shifts. Its grid must lose its adapter.
		View row = list.getAdapter().getView(0, null, list);
		assertSame(row, list.getAdapter().getView(2, row, list));
		assertNull(((GridView) row.findViewById(R.id.id_view_month_statistics_girdview)).getAdapter());

		int index = spinner(month).getSelectedItemPosition();
		// From 100 to 600 goes right and back one month. The spinner index falls by one, and that
		// month has no shifts, so the admin's counts are empty.
		fling(view, 100, 600);
		ArrangeViewMonthFragment before = child(view);
		await("month before", () -> before != month && before.getStatisticsListview().getAdapter() != null);
		assertEquals(index - 1, spinner(before).getSelectedItemPosition());
		assertEquals(new ArrayList<String>(), counts(before, 0));
	}

	/** The duration label of a type in the lists: the label the type has, else the days and hours it lasts, 8 hours a day. */
	@Test
	public void theDurationLabelOfAType() {
		List<com.melvodor.app.tool.bean.part.ArrangeType> types = new Gson().fromJson(
				"[{duration:'08:00-17:00',hour:9},{hour:20},{hour:8},{hour:3},{hour:0}]".replace("}", ",color:'#ff4a90e2'}"),
				new com.google.gson.reflect.TypeToken<List<com.melvodor.app.tool.bean.part.ArrangeType>>() {}.getType());
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < types.size(); i++) {
			// Each row is built with no parent and no reused view.
			View row = new ArrangeTypeAdapter(types).getView(i, null, null);
			labels.add(((TextView) row.findViewById(R.id.id_home_item_arrange_type_duration)).getText().toString());
		}
		assertEquals(Arrays.asList("08:00-17:00", "时长2天4小时", "时长1天", "时长3小时", "时长"), labels);
	}

	/** 29 for a leave type: it loads into the leave form with its days and remark, and a new name alone keeps them; the rest type is not edited. */
	@Test
	public void onlyWorkAndLeaveTypesAreEdited() {
		group();
		ArrangeType leave = type("年假", 3);
		// 24 hours at 8 a day show as 3 days in the form.
		leave.hour = 24;
		leave.remark = "每年一次";
		MyToolBarActivity list = typeList(home());
		await("types", () -> rows(list).getChildCount() == 2);
		// Row 0 is the rest type. Clicking it starts no page.
		rows(list).performItemClick(null, 0, 0);
		assertNull(shadowOf(list).getNextStartedActivity());
		rows(list).performItemClick(null, 1, 1);
		MyToolBarActivity edit = next(list);
		await("type loaded", () -> "年假".equals(text(edit, R.id.id_home_item_arrange_type_name)));
		assertEquals("休假", text(edit, R.id.id_home_item_arrange_type));
		assertFalse(isShown(edit, R.id.id_home_item_arrange_type_start));
		assertEquals(Arrays.asList("3天", "每年一次"), texts(edit, R.id.id_holiday_leave_duration, R.id.id_holiday_leave_remark));
		type(edit, R.id.id_home_item_arrange_type_name, "探亲假");
		click(edit, R.id.id_account_submit_btn);
		await("changed", edit::isFinishing);
		// Only the name was changed, so hour and remark on the stored object keep their loaded
		// values.
		assertEquals("探亲假 24 每年一次", leave.name + " " + leave.hour + " " + leave.remark);
	}

	// 31, a shift in a later week
	@Test
	public void aHomeSlotOpensTheWeekOfItsShiftWithTheShiftPicked() {
		group();
		ArrangeType early = type("早班", 1);
		// Nine days after the current week's first day falls in the next week. The week view must
		// therefore move its spinner off the current week.
		long day = DateUtils.dateToWeek(new Date()).get(0).getTime() / 1000 + 9 * DAY;
		plan(admin, day, early);
		MyToolBarActivity home = home();
		await("my next shift", () -> isShown(home, R.id.id_home_my_arrange_one));
		click(home, R.id.id_home_my_arrange_one);
		ArrangeViewWeekFragment week = child(next(home));
		await("the shift picked", () -> week.getClickView() != null);
		// ArrangeViewWeekFragment.data holds the first dates of the spinner's weeks. The selected
		// entry must be the shift's week.
		assertEquals(DateUtils.dateToWeek(new Date(day * 1000)).get(0), ArrangeViewWeekFragment.data.get(week.getSpinner().getSelectedItemPosition()));
	}

	/** 31: the all-members cell the grid reuses for a member no longer shows the count over their portrait. */
	@Test
	public void aReusedAllMembersCellDropsTheCount() {
		group("李", "张", "赵", "钱", "孙");
		MyToolBarActivity home = home();
		GridView grid = (GridView) home.findViewById(R.id.id_circle_member_girdview);
		// Six members give five cells: four names, with the all-members cell at position 4.
		await("members", () -> grid.getChildCount() == 5);
		View cell = grid.getAdapter().getView(4, null, grid);
		// The all-members cell is passed back as the reused view for position 1, and it is reused
		// as is. It must now show that member: an empty name text, the member's name as portrait
		// text, and the same name text size as a fresh cell.
		assertSame(cell, grid.getAdapter().getView(1, cell, grid));
		assertEquals(Arrays.asList("", "李"), texts(cell, R.id.id_circle_member_girdview_item_name, R.id.id_circle_member_girdview_item_portrait_text));
		View fresh = grid.getAdapter().getView(1, null, grid);
		assertEquals(size(fresh), size(cell), 0);
	}

	/** 31: once the shift picked from home is bound again, another cell the user picks stays picked. */
	@Test
	public void aRebindKeepsTheCellTheUserPicked() {
		group();
		ArrangeType early = type("早班", 1);
		plan(admin, today + DAY, early);
		MyToolBarActivity home = home();
		await("my next shift", () -> isShown(home, R.id.id_home_my_arrange_one));
		click(home, R.id.id_home_my_arrange_one);
		ArrangeViewWeekFragment week = child(next(home));
		await("the shift picked", () -> week.getClickView() != null);
		// The picked cell's parent's parent is its row, and each child of the row holds one cell
		// text.
		ViewGroup row = (ViewGroup) week.getClickView().getParent().getParent();
		View other = row.getChildAt(1).findViewById(R.id.id_view_week_row_item_text);
		// Cell 1 is used unless it is the one already picked, then cell 2, so the click always
		// picks another cell.
		if (other == week.getClickView()) {
			other = row.getChildAt(2).findViewById(R.id.id_view_week_row_item_text);
		}
		other.performClick();
		ListView list = week.getListView();
		// Rebinding row 0 with its own view as the reused view must not move the pick back to the
		// shift chosen from home.
		list.getAdapter().getView(0, list.getChildAt(0), list);
		settle();
		assertSame(other, week.getClickView());
	}

	/** A member who is no admin gets no arrange button, the grid an add tile; slot two does nothing once one shift is left. */
	@Test
	public void homeOfAMemberWithOneShiftLeft() {
		group("李");
		User li = members.get(1);
		// The session is the member's, of type 21, so home shows as a non-admin sees it.
		session(li);
		ArrangeType early = type("早班", 1);
		plan(li, today, early);
		plan(li, today + DAY, early);
		MyToolBarActivity home = home();
		await("two shifts", () -> isShown(home, R.id.id_home_my_arrange_two));
		assertFalse(isShown(home, R.id.id_home_arrange_btn_layout));
		GridView grid = (GridView) home.findViewById(R.id.id_circle_member_girdview);
		// A non-admin's grid ends in the add-member tile, not the all-members cell.
		assertEquals(Arrays.asList("王", "李", "添加成员"), texts(grid, R.id.id_circle_member_girdview_item_name));
		grid.performItemClick(null, 2, 2);
		assertEquals("circleUserAdd", next(home).getIntent().getStringExtra(MyToolBarActivity.BUNDLE_KEY_NAME));
		// Clearing tomorrow's plan list leaves one shift. After the refresh, slot two is hidden
		// and a click on it starts no page.
		Backend.state().plan(circle.circle_id, li.uid, today + DAY).clear();
		((HomeFragment) page(home)).onRefresh();
		settle();
		assertFalse(isShown(home, R.id.id_home_my_arrange_two));
		click(home, R.id.id_home_my_arrange_two);
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/** The week spinner opens on the week of the page's time, also when that week began in the month or year before. */
	@Test
	public void theWeekSpinnerOpensOnTheWeekOfItsTime() {
		group();
		MyToolBarActivity home = home();
		click(home, R.id.id_home_arrange_layout);
		MyToolBarActivity view = next(home);
		// GregorianCalendar counts months from 0, so 6 is the seventh month and 0 the first.
		for (Date time : Arrays.asList(new GregorianCalendar(2026, 6, 2, 9, 0).getTime(), new GregorianCalendar(2027, 0, 1, 9, 0).getTime())) {
			ArrangeViewWeekFragment week = new ArrangeViewWeekFragment();
			Bundle args = new Bundle();
			args.putInt("action_type", 2);
			// select_time is given in milliseconds here, not in the seconds the backend uses.
			args.putLong("select_time", time.getTime());
			week.setArguments(args);
			// Replaces whatever fragment fills the view page's content, so each turn of the loop
			// shows a week page for the new time.
			page(view).getChildFragmentManager().beginTransaction().replace(R.id.id_content, week).commit();
			settle();
			Date shown = ArrangeViewWeekFragment.data.get(week.getSpinner().getSelectedItemPosition());
			assertEquals(DateUtils.dateToWeek(time).get(0), shown);
		}
	}

	/** An admin, 王, with a group of the other members after them, logged in as the app keeps a session. */
	private void group(String... others) {
		State state = Backend.state();
		// The admin is type 22, the others type 21. newCircle makes the admin's group.
		admin = user("王", 22);
		circle = state.newCircle(admin, "心内科");
		members.add(admin);
		for (String name : others) {
			members.add(user(name, 21));
			// Each member joins as soon as they are added, so the group's order matches members.
			state.join(circle, members.get(members.size() - 1));
		}
		// The session stays the admin's unless a test calls session() again afterwards.
		session(admin);
	}

	private static User user(String name, int type) {
		User user = Backend.state().newUser();
		user.user_name = name;
		user.user_type = type;
		return user;
	}

	private static void session(User user) {
		Gson gson = new Gson();
		// The token never expires: its expiry is Long.MAX_VALUE as text. The User goes through
		// JSON into an AccountUser, so the session holds only the fields the two classes share by
		// name, as they are at this call. Later changes to the User do not reach it.
		AccessTokenKeeper.keepAccessToken(MyApp.getInstance(), new AccessTokenKeeper(user.uid, String.valueOf(Long.MAX_VALUE),
				user.uid, gson.fromJson(gson.toJson(user), AccountUser.class)));
	}

	/** A type of the group: work from 08:00 to 17:00, or leave of one day. */
	private ArrangeType type(String name, int kind) {
		ArrangeType type = new ArrangeType();
		type.name = name;
		type.type = kind;
		type.color = "#ff4a90e2";
		if (kind == 1) {
			// 08:00 and 17:00 as seconds after today, 9 hours apart.
			type.start = today + 8 * 3600;
			type.end = today + 17 * 3600;
			type.hour = 9;
			type.duration = "08:00-17:00";
		} else {
			// Any kind but 1 gets 8 hours and no times: one day at 8 hours a day.
			type.hour = 8;
		}
		// The returned object is the one tests later read or change, as editAShiftType and
		// onlyWorkAndLeaveTypesAreEdited do.
		return Backend.state().addType(circle, type);
	}

	private void plan(User user, long day, ArrangeType... types) {
		for (ArrangeType type : types) {
			// Adds each type id to the list for that circle, user and day, so several types on one
			// day are kept in order.
			Backend.state().plan(circle.circle_id, user.uid, day).add(type.arrange_type_id);
		}
	}

	private static MyToolBarActivity typeList(MyToolBarActivity home) {
		// The type list is reached through the arrange button on home, then the settings menu of
		// the arrange view page.
		click(home, R.id.id_home_arrange_btn);
		MyToolBarActivity view = next(home);
		shadowOf(view).clickMenuItem(R.id.id_menu_arrange_view_setting);
		return next(view);
	}

	private static MyToolBarActivity addPage(MyToolBarActivity list) {
		shadowOf(list).clickMenuItem(R.id.id_menu_arrange_type_edit);
		return next(list);
	}

	private static ListView rows(MyToolBarActivity list) {
		return (ListView) list.findViewById(R.id.id_listview);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T child(MyToolBarActivity view) {
		// The cast is unchecked. A caller whose type does not match the fragment in id_content
		// fails with a ClassCastException where it assigns the result.
		return (T) page(view).getChildFragmentManager().findFragmentById(R.id.id_content);
	}

	private static Spinner spinner(Fragment page) {
		return (Spinner) page.getView().findViewById(R.id.id_arrange_detail_week_time);
	}

	private static String color(int id) {
		// Colors are kept as strings, so the resource is read as a string to compare with a type's
		// color.
		return MyApp.getInstance().getString(id);
	}

	private static void pickTime(int hour, int minute) {
		// The last dialog shown must be a framework TimePickerDialog, or the cast fails.
		android.app.TimePickerDialog dialog = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(hour, minute);
		ok();
	}

	/** Presses the positive button of the dialog shown last. */
	private static void ok() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialogs come either from the framework or from the support library, and the two
		// AlertDialog classes share no type with getButton.
		if (dialog instanceof android.app.AlertDialog) {
			((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else {
			((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		settle();
	}

	/** A finger held on the view for a second. */
	private static void longPress(Activity activity, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Touches the view's centre in window coordinates.
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// One second of idle time between down and up lets the long-press timeout fire before the
		// finger lifts.
		AppLauncher.idle(1000);
		activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** A horizontal fling across the page, from x to x. */
	private static void fling(Activity activity, float from, float to) {
		long t = SystemClock.uptimeMillis();
		// Three events 40 ms apart at a fixed y of 300 make a fast horizontal swipe. A from
		// greater than to moves left.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, 300, 0));
		settle();
	}

	/** A member's counts in the month's statistics: "name count" per type. */
	private static List<String> counts(ArrangeViewMonthFragment month, int member) {
		ListView list = month.getStatisticsListview();
		// A fresh row is built for the member. Its grid has no adapter when the member has no
		// shifts, which gives an empty list.
		GridView grid = (GridView) list.getAdapter().getView(member, null, list).findViewById(R.id.id_view_month_statistics_girdview);
		List<String> counts = new ArrayList<String>();
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			counts.add(text(cell, R.id.id_month_view_statistics_name) + " " + text(cell, R.id.id_month_view_statistics_count));
		}
		return counts;
	}

	private static float size(View cell) {
		return ((TextView) cell.findViewById(R.id.id_circle_member_girdview_item_name)).getTextSize();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static List<String> texts(Activity activity, int... ids) {
		return texts(activity.getWindow().getDecorView(), ids);
	}

	/** The shown text of every view with one of the ids, in tree order; a group gives its shown texts joined. */
	private static List<String> texts(View root, int... ids) {
		List<String> texts = new ArrayList<String>();
		collect(root, ids, texts);
		return texts;
	}

	private static void collect(View view, int[] ids, List<String> texts) {
		for (int id : ids) {
			// At a matching view its text is taken and the walk stops, so matches nested inside it
			// are not listed separately.
			if (view.getId() == id) {
				texts.add(shown(view));
				return;
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), ids, texts);
			}
		}
	}

	private static String shown(View view) {
		// A hidden view gives "", so a hidden match still takes its place in the list.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder text = new StringBuilder();
		// A visible group joins the shown texts of its children. A visible view that is neither a
		// TextView nor a group gives "".
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			text.append(shown(((ViewGroup) view).getChildAt(i)));
		}
		return text.toString();
	}
}
