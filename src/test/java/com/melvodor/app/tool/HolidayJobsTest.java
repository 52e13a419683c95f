/*
 * Robolectric tests that drive the holiday, leave and overtime pages from the home page, then
 * check both the screens and the backend state's hour balances and plans. Each test starts from
 * the group built in the setup, reaches a page through the home menu or a row click, fills rows
 * through their dialogs and confirms with a menu item. The private helpers find dialogs by tag in
 * the page's child fragment manager, set wheel and date pickers, and read list rows by turning
 * each adapter position into text. Balances are counted in hours, shown as days and hours at eight
 * hours a day.
 */
package com.melvodor.app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.common.PerferencesHelper;
import com.melvodor.app.tool.fragment.HolidayFragment;
import com.melvodor.app.tool.fragment.HolidayLeaveSettingFragment;
import com.melvodor.app.tool.fragment.HomeFragment;
import com.shower.framework.widget.wheel.AbWheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import backend.State;
import backend.State.ArrangeType;
import backend.State.Circle;
import backend.State.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Section F of the jobs: holidays, leave and overtime, run from the home page against the backend stand-in. */
public class HolidayJobsTest extends AppTestBase {

	/**
	 * The home activity the setup opens; every test starts its page chain from it.
	 */
	private MyToolBarActivity home;
	private Circle circle;
	private User me, nurse;
	/**
	 * Three types kept so tests can pick them by name and compare their ids with the backend's
	 * plan: annual has a fixed 16 hours, personal and day have 0.
	 */
	private ArrangeType annual, personal, day;

	/** An admin and a nurse in a group with a leave type of two days, one of free length and a day shift; logged in. */
	@Before
	public void group() {
		// The users, group and types go into the shared backend state before any page opens, so
		// the first reply a page gets already holds them.
		State state = Backend.state();
		me = state.newUser();
		me.user_name = "王医生";
		me.user_type = 22;
		circle = state.newCircle(me, "急诊一组");
		nurse = state.newUser();
		nurse.user_name = "李护士";
		state.join(circle, nurse);
		annual = state.addType(circle, type("年假", 3, 16));
		personal = state.addType(circle, type("事假", 3, 0));
		day = state.addType(circle, type("白班", 1, 0));
		// the home page is up (its menu made) before the session is kept, as after a login
		home = home();
		// The JSON round trip turns the backend user into the app's AccountUser by matching field
		// names, so the kept session carries the same uid and name.
		AccountUser user = new Gson().fromJson(new Gson().toJson(me), AccountUser.class);
		AccessTokenKeeper.keepAccessToken(MyApp.getInstance(), new AccessTokenKeeper(me.uid, String.valueOf(Long.MAX_VALUE), me.uid, user));
	}

	@Test
	public void job46_theOverviewListsRecentLeaveAndKeepsItsSwitch() {
		// Two records for the nurse, 16 hours of annual leave and 3 hours of the day type; the
		// overview is then expected to list just one row.
		Backend.state().addLeave(circle, nurse, annual, at(2030, 4, 6), 16, "");
		Backend.state().addLeave(circle, nurse, day, at(2030, 4, 7), 3, "");
		// the holiday menu item shows to an admin
		HomeFragment homePage = page(home);
		homePage.onRefresh();
		await("the holiday menu item", () -> homePage.getMenu().findItem(R.id.id_menu_home_right_member_holiday).isVisible());
		MyToolBarActivity holiday = holiday();
		// The holiday list fills after a reply, so the test waits for its single row before
		// reading it.
		await("the recent leave", () -> rows(holiday, R.id.id_holiday_home_leave_name).size() == 1);
		// Sixteen hours at eight a day read as 2 days and 0 hours; month index 4 of the Calendar
		// shows as 05.
		assertEquals(Arrays.asList("2030.05.06 2天0小时"), rows(holiday, R.id.id_holiday_home_leave_day, R.id.id_holiday_home_leave_time));
		click(holiday, R.id.id_holiday_switch);
		assertFalse(isShown(holiday, R.id.id_listview) || isShown(holiday, R.id.id_holiday_layout));
		// The switch's hidden state is saved in preferences under the fragment's key, with true as
		// the default when nothing is stored.
		assertFalse(PerferencesHelper.getInstance().readBoolean(HolidayFragment.PREF_SAVE_HOLIDAY_SHOW_SWITCH, true));
		// opened again, the list stays hidden when the reply comes
		MyToolBarActivity again = holiday();
		await("the reply", () -> rows(again, R.id.id_holiday_home_leave_name).size() == 1);
		assertFalse(isShown(again, R.id.id_listview) || isShown(again, R.id.id_holiday_layout));
		click(again, R.id.id_holiday_switch);
		assertTrue(isShown(again, R.id.id_listview) && isShown(again, R.id.id_holiday_layout));
	}

	@Test
	public void job47_setAMembersLeaveBalanceInDaysAndHours() {
		MyToolBarActivity setting = open(holiday(), R.id.id_holiday_limit_setting);
		await("the members", () -> rows(setting, R.id.id_holiday_leave_name).equals(Arrays.asList("王医生", "李护士")));
		// Position 1 is the nurse, the second row after the admin.
		tap(setting, 1);
		Fragment picker = dialog(setting, "DayHourPickerDialogFragment");
		wheel(picker, R.id.number_picker_day).setCurrentItem(2);
		wheel(picker, R.id.number_picker_hour).setCurrentItem(3);
		click(picker, R.id.id_btn_enter);
		// Two days and three hours give 2 × 8 + 3 = 19 hours in the backend.
		await("the balance", () -> Backend.state().leaveHours(circle.circle_id, nurse.uid) == 19);
		assertEquals("2天3小时", rows(setting, R.id.id_holiday_leave_time).get(1));
		// the week view shows it under the name
		MyToolBarActivity week = open(home, R.id.id_home_arrange_layout);
		await("the week's rows", () -> ((ListView) week.findViewById(R.id.id_listview)).getCount() == 2);
		// The week view's second row is the nurse, showing the same 19 hours under the name.
		assertEquals("余假:2天3小时", rows(week, R.id.id_view_week_row_item_text_bottom).get(1));
	}

	@Test
	public void theDayAndHourWheelsAreMadeAgainWithTheirPage() {
		MyToolBarActivity holiday = holiday();
		click(holiday, R.id.id_holiday_limit_setting);
		// The setting page is built through its own controller, not next(), so the test can
		// recreate it later.
		ActivityController<MyToolBarActivity> setting = Robolectric.buildActivity(MyToolBarActivity.class, shadowOf(holiday).getNextStartedActivity()).setup();
		await("the members", () -> rows(setting.get(), R.id.id_holiday_leave_name).size() == 2);
		tap(setting.get(), 1);
		dialog(setting.get(), "DayHourPickerDialogFragment");
		// a rotation
		setting.recreate();
		settle();
		assertTrue(page(setting.get()) instanceof HolidayLeaveSettingFragment);
	}

	@Test
	public void job48_recordOvertime() {
		MyToolBarActivity add = open(holiday(), R.id.id_holiday_work_record);
		pick(add, R.id.id_holiday_user, R.id.id_circle_member_girdview_item_name, "李护士");
		pick(add, R.id.id_holiday_type, R.id.id_home_item_icon_name, "白班");
		click(add, R.id.id_holiday_data);
		// Calendar month 4 is May, so the date text reads 5.6.
		date(2030, 4, 6);
		number(add, R.id.id_holiday_number, 3);
		assertEquals("李护士 白班 2030.5.6 3小时", texts(add, R.id.id_holiday_user_name, R.id.id_holiday_type_text, R.id.id_holiday_data_text,
				R.id.id_holiday_number_text));
		shadowOf(add).clickMenuItem(R.id.id_menu_holiday_over_work_add);
		await("the overtime", () -> add.isFinishing());
		// Three hours of overtime on a nurse with no prior balance leave her with 3.
		assertEquals(3, Backend.state().leaveHours(circle.circle_id, nurse.uid));
	}

	@Test
	public void job49_recordLeave() {
		// A 24 hour balance to start from.
		Backend.state().addLeave(circle, nurse, day, at(2030, 4, 1), 24, "");
		MyToolBarActivity add = open(holiday(), R.id.id_holiday_leave_record);
		pick(add, R.id.id_holiday_user, R.id.id_circle_member_girdview_item_name, "李护士");
		pick(add, R.id.id_holiday_type, R.id.id_home_item_icon_name, "事假");
		click(add, R.id.id_holiday_data);
		date(2030, 4, 6);
		number(add, R.id.id_holiday_number, 4);
		shadowOf(add).clickMenuItem(R.id.id_menu_holiday_leave_add);
		await("the leave", () -> add.isFinishing());
		// The 4 hour personal leave takes 24 down to 20.
		assertEquals(20, Backend.state().leaveHours(circle.circle_id, nurse.uid));
		// The plan for that day now holds the personal leave type alone.
		assertEquals(Arrays.asList(personal.arrange_type_id), Backend.state().plan(circle.circle_id, nurse.uid, at(2030, 4, 6)));
		MyToolBarActivity holiday = holiday();
		await("the overview", () -> rows(holiday, R.id.id_holiday_home_leave_name).equals(Arrays.asList("李护士")));
		// Four hours show as 0 days and 4 hours in the overview.
		assertEquals(Arrays.asList("2030.05.06 0天4小时"), rows(holiday, R.id.id_holiday_home_leave_day, R.id.id_holiday_home_leave_time));
	}

	@Test
	public void job50_addALeaveTypeFromTheLeaveTypeDialog() {
		MyToolBarActivity leave = open(holiday(), R.id.id_holiday_leave_record);
		click(leave, R.id.id_holiday_type);
		// The type dialog's add button opens the new type page as the next activity.
		click(dialog(leave, "HolidayLeaveTypeDialogFragment"), R.id.id_holiday_type_btn);
		MyToolBarActivity add = next(leave);
		type(add, R.id.id_holiday_leave_name, "婚假");
		((RadioGroup) add.findViewById(R.id.id_holiday_leave_color)).check(R.id.id_home_item_arrange_type_color_2);
		number(add, R.id.id_holiday_leave_duration, 3);
		click(add, R.id.id_account_submit_btn);
		await("the new type", () -> add.isFinishing());
		// Once the new type page has finished, the type dialog's list is loaded again and holds
		// the new name.
		pick(leave, R.id.id_holiday_type, R.id.id_home_item_icon_name, "婚假");
		// a leave type of three days: 24 hours
		assertEquals("婚假 3天", texts(leave, R.id.id_holiday_type_text, R.id.id_holiday_number_text));
	}

	@Test
	public void daysAndHoursCountEightHoursADay() {
		// A 19 hour balance, which shows as 2 days and 3 hours.
		Backend.state().addLeave(circle, nurse, day, at(2030, 4, 1), 19, "");
		MyToolBarActivity setting = open(holiday(), R.id.id_holiday_limit_setting);
		// The admin has no balance, so the first row reads 0 days and 0 hours.
		await("the members", () -> rows(setting, R.id.id_holiday_leave_time).equals(Arrays.asList("0天0小时", "2天3小时")));
		tap(setting, 1);
		Fragment picker = dialog(setting, "DayHourPickerDialogFragment");
		// The picker opens at the member's current balance, 19 hours split into 2 days and 3
		// hours.
		assertEquals("2 3", wheel(picker, R.id.number_picker_day).getCurrentItem() + " " + wheel(picker, R.id.number_picker_hour).getCurrentItem());
		// nought days and nought hours send nothing
		wheel(picker, R.id.number_picker_day).setCurrentItem(0);
		wheel(picker, R.id.number_picker_hour).setCurrentItem(0);
		click(picker, R.id.id_btn_enter);
		assertEquals("2天3小时", rows(setting, R.id.id_holiday_leave_time).get(1));
		assertEquals(19, Backend.state().leaveHours(circle.circle_id, nurse.uid));
		// a leave of a fixed two days shows "2天" and takes 16 hours
		MyToolBarActivity leave = open(open(home, R.id.id_menu_home_right_member_holiday), R.id.id_holiday_leave_record);
		pick(leave, R.id.id_holiday_user, R.id.id_circle_member_girdview_item_name, "李护士");
		pick(leave, R.id.id_holiday_type, R.id.id_home_item_icon_name, "年假");
		// The annual type's fixed 16 hours fill the length as 2 days with no number picked.
		assertEquals("2天", texts(leave, R.id.id_holiday_number_text));
		click(leave, R.id.id_holiday_data);
		date(2030, 4, 6);
		shadowOf(leave).clickMenuItem(R.id.id_menu_holiday_leave_add);
		await("the leave", () -> leave.isFinishing());
		// The fixed 16 hours come off the 19, leaving 3.
		assertEquals(3, Backend.state().leaveHours(circle.circle_id, nurse.uid));
	}

	@Test
	public void aFixedLengthLeaveEndsItsDaysAfterTheStartAndAPickedEndSetsItsLength() {
		MyToolBarActivity leave = open(holiday(), R.id.id_holiday_leave_record);
		pick(leave, R.id.id_holiday_user, R.id.id_circle_member_girdview_item_name, "李护士");
		pick(leave, R.id.id_holiday_type, R.id.id_home_item_icon_name, "年假");
		click(leave, R.id.id_holiday_data);
		date(2030, 4, 6);
		// The end date is filled from the fixed length: two days after the start, from the 6th to
		// the 8th.
		assertEquals("2030.05.06 2030.05.08", texts(leave, R.id.id_holiday_data_text, R.id.id_holiday_data_to_text));
		click(leave, R.id.id_holiday_data_to_text);
		date(2030, 4, 9);
		// Picking the 9th as end sets the length to 3 days.
		assertEquals("2030.05.09 3天", texts(leave, R.id.id_holiday_data_to_text, R.id.id_holiday_number_text));
		shadowOf(leave).clickMenuItem(R.id.id_menu_holiday_leave_add);
		await("the leave", () -> leave.isFinishing());
		// Three days at eight hours each take 24 hours from a zero balance, giving -24.
		assertEquals(-24, Backend.state().leaveHours(circle.circle_id, nurse.uid));
		// A day inside the range, the 8th, is planned with the annual type.
		assertEquals(Arrays.asList(annual.arrange_type_id), Backend.state().plan(circle.circle_id, nurse.uid, at(2030, 4, 8)));
	}

	@Test
	public void aMemberTypeOrDateLeftEmptyIsRefusedByThePage() {
		MyToolBarActivity leave = open(holiday(), R.id.id_holiday_leave_record);
		// With nothing chosen, saving stops at the first missing field, the member.
		shadowOf(leave).clickMenuItem(R.id.id_menu_holiday_leave_add);
		assertEquals("请选择成员", lastToast());
		pick(leave, R.id.id_holiday_user, R.id.id_circle_member_girdview_item_name, "李护士");
		click(leave, R.id.id_holiday_data);
		// The date row also checks the type first, so it refuses while no type is chosen.
		assertEquals("请选择类型", lastToast());
		shadowOf(leave).clickMenuItem(R.id.id_menu_holiday_leave_add);
		assertEquals("请选择类型", lastToast());
		pick(leave, R.id.id_holiday_type, R.id.id_home_item_icon_name, "事假");
		shadowOf(leave).clickMenuItem(R.id.id_menu_holiday_leave_add);
		assertEquals("请选择日期", lastToast());
		click(leave, R.id.id_holiday_data);
		date(2030, 4, 6);
		shadowOf(leave).clickMenuItem(R.id.id_menu_holiday_leave_add);
		// The personal type has no fixed hours, so with member, type and date set the length is
		// the last field still refused.
		assertEquals("请选择时长", lastToast());
		settle();
		// After all refusals the page stays open and the balance is untouched at 0.
		assertFalse(leave.isFinishing());
		assertEquals(0, Backend.state().leaveHours(circle.circle_id, nurse.uid));
	}

	/**
	 * Builds a type for the backend with the given name, kind and hours, and one colour shared by
	 * all three.
	 */
	private static ArrangeType type(String name, int kind, int hour) {
		ArrangeType type = new ArrangeType();
		type.name = name;
		type.type = kind;
		type.hour = hour;
		type.color = "#ff4a90e2";
		return type;
	}

	/** Noon of the day, in epoch seconds. */
	private static long at(int year, int month, int day) {
		// getInstance starts from the current time in the default zone; set() leaves its
		// milliseconds, which the division by 1000 drops. Months count from 0, so at(y, 4, d) is
		// in May.
		Calendar c = Calendar.getInstance();
		c.set(year, month, day, 12, 0, 0);
		return c.getTimeInMillis() / 1000;
	}

	/** The holiday page, from the home's holiday menu item. */
	private MyToolBarActivity holiday() {
		// Each call opens a new holiday page from the home menu, so a test can open it twice and
		// see saved state carried over.
		shadowOf(home).clickMenuItem(R.id.id_menu_home_right_member_holiday);
		return next(home);
	}

	private static MyToolBarActivity open(Activity from, int id) {
		click(from, id);
		return next(from);
	}

	/** The dialog the page shows, by its class's simple name. */
	private static Fragment dialog(Activity activity, String name) {
		// Dialogs are found in the current page fragment's child manager under the tag given when
		// shown, here the dialog class's simple name.
		Fragment dialog = page(activity).getChildFragmentManager().findFragmentByTag(name);
		// The tag name is the failure message, so a missing or wrong dialog says which one was
		// expected.
		assertTrue(name, dialog instanceof DialogFragment);
		return dialog;
	}

	private static void click(Fragment dialog, int id) {
		// Clicks run and then settle() lets posted work and replies finish before the caller reads
		// the screen.
		dialog.getView().findViewById(id).performClick();
		settle();
	}

	private static AbWheelView wheel(Fragment dialog, int id) {
		return (AbWheelView) dialog.getView().findViewById(id);
	}

	/** Opens the row's dialog and taps the line that shows the name, once its list has it. */
	private static void pick(Activity activity, int rowId, int nameId, String name) {
		click(activity, rowId);
		// The dialog the row click just added is taken as the last fragment in the page's child
		// manager.
		List<Fragment> dialogs = page(activity).getChildFragmentManager().getFragments();
		Fragment dialog = dialogs.get(dialogs.size() - 1);
		ListView list = (ListView) dialog.getView().findViewById(R.id.id_listview);
		// Items arrive after a reply, so the wait must come before indexOf, which would give -1
		// for a name not yet listed.
		await(name, () -> rows(list, nameId).contains(name));
		list.performItemClick(null, rows(list, nameId).indexOf(name), 0);
		settle();
	}

	/** Sets the date picker that the page opened and presses its OK button. */
	private static void date(int year, int month, int day) {
		// The latest dialog must be the date picker the previous click opened; month is zero based
		// as in Calendar.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Opens the number wheel from the row, turns it to the value and presses OK. */
	private static void number(Activity activity, int rowId, int value) {
		click(activity, rowId);
		Fragment picker = dialog(activity, "NumberPickerDialogFragment");
		AbWheelView wheel = wheel(picker, R.id.number_picker);
		// Wheel positions start at the adapter's first item, so the index is the value minus it:
		// if item 0 is "1", value 3 turns to index 2.
		wheel.setCurrentItem(value - Integer.parseInt(wheel.getAdapter().getItem(0)));
		click(picker, R.id.id_btn_enter);
	}

	private static void tap(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.id_listview);
		// The position is also passed as the row id.
		list.performItemClick(null, position, position);
		settle();
	}

	/** The texts of the views, joined by spaces. */
	private static String texts(Activity activity, int... ids) {
		StringBuilder text = new StringBuilder();
		for (int id : ids) {
			// Only the first text has no space before it, so "a", "b" join as "a b".
			text.append(text.length() == 0 ? "" : " ").append(((TextView) activity.findViewById(id)).getText());
		}
		return text.toString();
	}

	/** Each row of the page's list: the texts of its views, joined by spaces. */
	private static List<String> rows(Activity activity, int... ids) {
		return rows((ListView) activity.findViewById(R.id.id_listview), ids);
	}

	private static List<String> rows(AdapterView<?> list, int... ids) {
		List<String> rows = new ArrayList<>();
		// A list with no adapter yet gives an empty list instead of failing, which lets await()
		// poll before the reply arrives.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter with no view to reuse, so its texts match
			// the adapter's data even for rows off screen.
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int id : ids) {
				text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
			}
			rows.add(text.toString());
		}
		return rows;
	}
}
