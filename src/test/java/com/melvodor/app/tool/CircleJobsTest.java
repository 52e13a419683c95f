/*
 * Runs the group jobs from the home page with Robolectric: creating a group with a hospital and
 * department picked from lists, editing its info, managing members, adding phone contacts, sharing
 * an invite and leaving. Each test starts logged in as me through logIn(). group() then puts me in
 * a group directly in the backend state and stores its id in the session, so the member area opens
 * the info page rather than the create page. Picker pages hand their results back by hand through
 * back(), keyed by request code: 1 hospital, 2 department, 3 city, 4 name edit. Contacts answers
 * every contacts query with the CONTACTS rows in order.
 */
package com.melvodor.app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.CircleCreateFragment;
import com.melvodor.app.tool.fragment.CircleMemberFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.tencent.mm.WeChat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.State.Circle;
import backend.State.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Section B of the jobs: the group, run from the home page against the backend stand-in. */
public class CircleJobsTest extends AppTestBase {

	/** The phone's contacts, in the provider's sort order. */
	private static final String[][] CONTACTS = {{"李四", "13800002222"}, {"王医生", "13900000001"}, {"张三", "138-0000-1111"}};

	private MyToolBarActivity home;
	private User me;

	@Before
	public void logIn() {
		home = home();
		// The backend user found through the session's open id becomes me. It is given the second
		// contact's name, and that contact has this login number, which
		// aContactAlreadyInTheGroupIsRefused relies on.
		login(home, "13900000001");
		me = Backend.state().findUser(token().getOpenId());
		me.user_name = "王医生";
	}

	/**
	 * With no group yet, the home member area opens the create page. The new group is read back
	 * through the session's circle id and must be the only group in me.circles.
	 */
	@Test
	public void job14_createAGroupFromHome() {
		MyToolBarActivity create = open(home, R.id.id_home_circle_member_layout);
		type(create, R.id.id_circle_name, "急诊一组");
		pick(create, open(create, R.id.id_circle_hos), "北京协和医院", 1);
		pick(create, open(create, R.id.id_circle_office), "急诊科", 2);
		click(create, R.id.id_account_submit_btn);
		await("the new group", () -> create.isFinishing());
		Circle circle = Backend.state().findCircle(token().getUser().circleId());
		assertEquals("急诊一组 北京协和医院 急诊科", circle.name + " " + circle.hospital + " " + circle.department);
		assertEquals(Arrays.asList(circle.circle_id), me.circles);
	}

	/**
	 * The hospital list opens on the default city shown in its title. The title opens a city
	 * picker (request code 3) whose pick changes both the title and the list. A search then
	 * narrows that city's list.
	 */
	@Test
	public void job15_pickAHospitalByCityAndBySearch() {
		MyToolBarActivity create = open(home, R.id.id_home_circle_member_layout);
		MyToolBarActivity hospitals = open(create, R.id.id_circle_hos);
		ListView list = view(hospitals, R.id.id_listview);
		assertEquals("北京", hospitals.getCustomTitle().getText().toString());
		await("Beijing's hospitals", () -> rows(list, 0).equals(Arrays.asList("北京协和医院", "北京大学第一医院", "中日友好医院")));
		hospitals.getCustomTitle().performClick();
		pick(hospitals, next(hospitals), "广东 广州", 3);
		assertEquals("广东 广州", hospitals.getCustomTitle().getText().toString());
		await("Guangzhou's hospitals", () -> rows(list, 0).equals(Arrays.asList("中山大学附属第一医院", "广东省人民医院")));
		search(hospitals, "省");
		await("the search", () -> rows(list, 0).equals(Arrays.asList("广东省人民医院")));
		pick(create, hospitals, "广东省人民医院", 1);
		assertEquals("广东省人民医院", text(create, R.id.id_circle_hos));
	}

	@Test
	public void job16_addAMissingHospitalInThePickedCity() {
		MyToolBarActivity hospitals = open(open(home, R.id.id_home_circle_member_layout), R.id.id_circle_hos);
		hospitals.getCustomTitle().performClick();
		pick(hospitals, next(hospitals), "上海", 3);
		// A hospital added through the list's menu while a city is picked is found by a later
		// search in that city.
		shadowOf(hospitals).clickMenuItem(R.id.id_menu_hospital_list);
		MyToolBarActivity add = next(hospitals);
		type(add, R.id.id_update_info_item, "上海市第六人民医院");
		shadowOf(add).clickMenuItem(R.id.id_menu_hospital_info_add);
		await("the new hospital", () -> add.isFinishing());
		search(hospitals, "第六");
		await("the new hospital listed in 上海", () -> rows(view(hospitals, R.id.id_listview), 0).equals(Arrays.asList("上海市第六人民医院")));
	}

	@Test
	public void job17_pickADepartmentOfTheHospital() {
		MyToolBarActivity create = open(home, R.id.id_home_circle_member_layout);
		click(create, R.id.id_circle_office);
		// Opening the department picker before a hospital is picked is refused with a toast.
		assertEquals("请选择医院", lastToast());
		pick(create, open(create, R.id.id_circle_hos), "中日友好医院", 1);
		pick(create, open(create, R.id.id_circle_office), "儿科", 2);
		assertEquals("儿科", text(create, R.id.id_circle_office));
	}

	@Test
	public void anotherHospitalPickedClearsTheDepartment() {
		MyToolBarActivity create = open(home, R.id.id_home_circle_member_layout);
		type(create, R.id.id_circle_name, "急诊一组");
		pick(create, open(create, R.id.id_circle_hos), "北京协和医院", 1);
		pick(create, open(create, R.id.id_circle_office), "急诊科", 2);
		pick(create, open(create, R.id.id_circle_hos), "中日友好医院", 1);
		// Picking another hospital clears the department. Submitting without one is then refused,
		// so no group is made.
		assertEquals("", text(create, R.id.id_circle_office));
		click(create, R.id.id_account_submit_btn);
		assertEquals("请选择科室", lastToast());
		assertTrue(me.circles.isEmpty());
	}

	@Test
	public void job18_addAMissingDepartment() {
		MyToolBarActivity create = open(home, R.id.id_home_circle_member_layout);
		pick(create, open(create, R.id.id_circle_hos), "北京大学第一医院", 1);
		MyToolBarActivity departments = open(create, R.id.id_circle_office);
		shadowOf(departments).clickMenuItem(R.id.id_menu_hospital_list);
		MyToolBarActivity add = next(departments);
		type(add, R.id.id_update_info_item, "麻醉科");
		shadowOf(add).clickMenuItem(R.id.id_menu_hospital_info_add);
		await("the new department", () -> add.isFinishing());
		pick(create, open(create, R.id.id_circle_office), "麻醉科", 2);
		assertEquals("麻醉科", text(create, R.id.id_circle_office));
	}

	@Test
	public void job19_viewTheGroupsInfo() {
		group();
		MyToolBarActivity info = info();
		assertEquals("急诊一组 北京协和医院 急诊科",
				text(info, R.id.id_circle_name) + " " + text(info, R.id.id_circle_hos) + " " + text(info, R.id.id_circle_office));
	}

	@Test
	public void job20_renameTheGroup() {
		Circle circle = group();
		MyToolBarActivity info = info();
		MyToolBarActivity edit = open(info, R.id.id_circle_name_item);
		assertEquals("急诊一组", text(edit, R.id.id_update_info_item));
		type(edit, R.id.id_update_info_item, "急诊二组");
		shadowOf(edit).clickMenuItem(R.id.id_menu_update_info_right);
		// The edit page's result is handed back with request code 4. The await then waits for the
		// save to reach the backend circle.
		back(info, edit, 4);
		await("the new name", () -> "急诊二组".equals(circle.name));
		assertEquals("急诊二组 北京协和医院 急诊科", circle.name + " " + circle.hospital + " " + circle.department);
	}

	@Test
	public void job21_changeTheGroupsHospitalAndDepartment() {
		Circle circle = group();
		MyToolBarActivity info = info();
		pick(info, open(info, R.id.id_circle_hospital_item), "中日友好医院", 1);
		pick(info, open(info, R.id.id_circle_department_item), "儿科", 2);
		// The info page saves once the department is picked. The await watches the hospital, which
		// is saved in the same step.
		await("the change", () -> "中日友好医院".equals(circle.hospital));
		assertEquals("急诊一组 中日友好医院 儿科", circle.name + " " + circle.hospital + " " + circle.department);
	}

	@Test
	public void aRenameAfterAHospitalPickIsSavedWithItsDepartment() {
		Circle circle = group();
		MyToolBarActivity info = info();
		pick(info, open(info, R.id.id_circle_hospital_item), "中日友好医院", 1);
		MyToolBarActivity edit = open(info, R.id.id_circle_name_item);
		type(edit, R.id.id_update_info_item, "急诊二组");
		shadowOf(edit).clickMenuItem(R.id.id_menu_update_info_right);
		back(info, edit, 4);
		// A hospital picked without a department holds back the save: the rename is refused with a
		// toast and nothing changes. The later department pick saves the new name, hospital and
		// department together.
		assertEquals("请选择科室", lastToast());
		assertEquals("急诊一组 北京协和医院 急诊科", circle.name + " " + circle.hospital + " " + circle.department);
		pick(info, open(info, R.id.id_circle_department_item), "儿科", 2);
		await("the change", () -> "儿科".equals(circle.department));
		assertEquals("急诊二组 中日友好医院 儿科", circle.name + " " + circle.hospital + " " + circle.department);
	}

	@Test
	public void job22_viewTheMembers() {
		// colleague() runs first as the argument, logging in on a new home page before the group
		// is made. The colleague then joins as the second member, and the grid ends in the add
		// tile.
		group(colleague());
		GridView grid = view(open(info(), R.id.id_circle_member_btn), R.id.id_circle_member_girdview);
		await("the members", () -> rows(grid, R.id.id_circle_member_girdview_item_name).equals(Arrays.asList("王医生", "李护士", "添加成员")));
	}

	@Test
	public void job23_removeAMember() {
		User nurse = colleague();
		Circle circle = group(nurse);
		MyToolBarActivity members = open(info(), R.id.id_circle_member_btn);
		GridView grid = view(members, R.id.id_circle_member_girdview);
		await("the members", () -> rows(grid, R.id.id_circle_member_girdview_item_name).size() == 3);
		// Edit mode turns a tap on a member into a delete request with a confirm dialog.
		click(members, R.id.id_circle_member_edit);
		grid.performItemClick(null, 1, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await("the removal", () -> rows(grid, R.id.id_circle_member_girdview_item_name).equals(Arrays.asList("王医生", "添加成员")));
		assertTrue(nurse.circles.isEmpty());
	}

	@Test
	public void job24_addAMemberFromThePhonesContacts() {
		group();
		MyToolBarActivity members = open(info(), R.id.id_circle_member_btn);
		MyToolBarActivity contacts = contacts(members);
		ListView list = view(contacts, R.id.id_listview);
		// "zhang" matches the contact by pinyin, not by its characters.
		type(contacts, R.id.id_input_search_query, "zhang");
		await("the filter", () -> rows(list, R.id.id_contact_item_name).equals(Arrays.asList("张三")));
		list.getAdapter().getView(0, null, list).findViewById(R.id.id_contact_item_submit).performClick();
		await("the add", () -> lastToast().equals("添加成功"));
		CircleMemberFragment memberPage = page(members);
		// The member page does not reload by itself after the add, so onRefresh is called.
		memberPage.onRefresh();
		await("the new member", () -> rows(view(members, R.id.id_circle_member_girdview), R.id.id_circle_member_girdview_item_name)
				.equals(Arrays.asList("王医生", "张三", "添加成员")));
	}

	@Test
	public void job25_inviteThroughWeChat() {
		Circle circle = group();
		MyToolBarActivity invite = open(info(), R.id.id_circle_two_dim_code_btn);
		await("the group's name", () -> text(invite, R.id.id_circle_name).equals("急诊一组"));
		ImageView qr = view(invite, R.id.id_circle_two_dim_code_img);
		// The image must be the exact bitmap the image loader cached for the group's QR url, not
		// just any bitmap.
		await("the QR image", () -> qr.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils
				.findCachedBitmapsForImageUri(circle.two_dim_code_url, ImageLoader.getInstance().getMemoryCache())
				.contains(((BitmapDrawable) qr.getDrawable()).getBitmap()));
		// The last share is compared by identity, so any new share ends the wait, even one with
		// equal fields.
		WeChat.SharedMessage before = WeChat.getLastShared();
		click(invite, R.id.id_circle_add_wechat);
		await("the share", () -> WeChat.getLastShared() != before);
		assertEquals("邀请你加入小组「急诊一组」", WeChat.getLastShared().title);
		assertEquals(circle.two_dim_code_url, WeChat.getLastShared().imgUrl);
		// WeChat is bound before the first share
		assertEquals(1, me.bind_wechat);
	}

	@Test
	public void job26_exitTheGroup() {
		Circle circle = group();
		MyToolBarActivity info = info();
		click(info, R.id.id_circle_exit_btn);
		await("the exit", () -> info.isFinishing());
		// Leaving sets the session's circle id to 0 and empties my circles.
		assertEquals(0, token().getUser().circleId());
		assertTrue(me.circles.isEmpty());
		// the last one out deletes the group
		assertNull(Backend.state().findCircle(circle.circle_id));
	}

	@Test
	public void aGroupThatDoesNotExistIsRefusedAndTheStoredCirclesAreCleared() {
		// Group 999 is never made in the backend, so the home member area is refused. The
		// session's circles are cleared, and the next open shows the create page.
		store(Arrays.asList(999));
		open(home, R.id.id_home_circle_member_layout);
		await("the refusal", () -> lastToast().equals("小组不存在"));
		assertEquals(0, token().getUser().circleId());
		assertTrue(page(open(home, R.id.id_home_circle_member_layout)) instanceof CircleCreateFragment);
	}

	@Test
	public void contactsAreFilteredByPinyinAndByName() {
		group();
		MyToolBarActivity contacts = contacts(open(info(), R.id.id_circle_member_btn));
		ListView list = view(contacts, R.id.id_listview);
		type(contacts, R.id.id_input_search_query, "三");
		await("by name", () -> rows(list, R.id.id_contact_item_name).equals(Arrays.asList("张三")));
		type(contacts, R.id.id_input_search_query, "w");
		await("by pinyin", () -> rows(list, R.id.id_contact_item_name).equals(Arrays.asList("王医生")));
		// A single space shows all contacts, in the provider's order.
		type(contacts, R.id.id_input_search_query, " ");
		await("all", () -> rows(list, R.id.id_contact_item_name).equals(Arrays.asList("李四", "王医生", "张三")));
	}

	@Test
	public void aSecondQueryLeavesTheShownListAsItIsUntilItsResultComes() throws Exception {
		group();
		MyToolBarActivity contacts = contacts(open(info(), R.id.id_circle_member_btn));
		ListView list = view(contacts, R.id.id_listview);
		type(contacts, R.id.id_input_search_query, "w");
		await("by pinyin", () -> rows(list, R.id.id_contact_item_name).equals(Arrays.asList("王医生")));
		ListAdapter shown = list.getAdapter();
		type(contacts, R.id.id_input_search_query, "三");
		// the search has filtered on its background thread; its result waits for the main looper
		Thread.sleep(500);
		assertEquals(Arrays.asList("王医生"), rows(list, R.id.id_contact_item_name));
		assertTrue(shown == list.getAdapter());
		await("by name", () -> rows(list, R.id.id_contact_item_name).equals(Arrays.asList("张三")));
	}

	@Test
	public void aContactAlreadyInTheGroupIsRefused() {
		Circle circle = group();
		MyToolBarActivity contacts = contacts(open(info(), R.id.id_circle_member_btn));
		ListView list = view(contacts, R.id.id_listview);
		list.getAdapter().getView(1, null, list).findViewById(R.id.id_contact_item_submit).performClick();
		await("the refusal", () -> lastToast().equals("王医生已在小组中"));
		assertEquals(Arrays.asList(circle.circle_id), me.circles);
	}

	private static AccessTokenKeeper token() {
		return AccessTokenKeeper.readAccessToken(MyApp.getInstance());
	}

	/** Keeps these groups in the app's session, as a login would have. */
	private static void store(List<Integer> circles) {
		AccessTokenKeeper keeper = token();
		// A copy is handed over, so the session's list is a separate object from the list passed
		// in, such as me.circles.
		keeper.getUser().setCircleList(new ArrayList<>(circles));
		AccessTokenKeeper.keepAccessToken(MyApp.getInstance(), keeper);
	}

	/** Me in a group at the first seeded hospital and department, the others after me. */
	private Circle group(User... others) {
		// store(me.circles) below relies on newCircle having added the group to me.circles.
		Circle circle = Backend.state().newCircle(me, "急诊一组");
		// Ids of 1 point at the first seeded hospital and department, and their names are set to
		// match.
		circle.hospital_id = 1;
		circle.hospital = "北京协和医院";
		circle.department_id = 1;
		circle.department = "急诊科";
		for (User other : others) {
			Backend.state().join(circle, other);
		}
		store(me.circles);
		return circle;
	}

	/** A colleague who logged in on another phone; the session stays mine. */
	private static User colleague() {
		AccessTokenKeeper mine = token();
		// The session is cleared so that the login on a fresh home page runs for the second
		// number. My token is restored afterwards, so the session stays mine.
		AccessTokenKeeper.clear(MyApp.getInstance());
		login(home(), "13900000002");
		User user = Backend.state().findUser(token().getOpenId());
		user.user_name = "李护士";
		AccessTokenKeeper.keepAccessToken(MyApp.getInstance(), mine);
		return user;
	}

	/** The group's info page, from home, once it has loaded. */
	private MyToolBarActivity info() {
		MyToolBarActivity info = open(home, R.id.id_home_circle_member_layout);
		// An empty name means the page has not loaded the group yet.
		await("the group's info", () -> !text(info, R.id.id_circle_name).isEmpty());
		return info;
	}

	/** From the member page's add tile to the list of the phone's contacts. */
	private static MyToolBarActivity contacts(MyToolBarActivity members) {
		// Registers Contacts for the contacts authority, so the app's contacts query reads
		// CONTACTS.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		GridView grid = view(members, R.id.id_circle_member_girdview);
		await("the add tile", () -> rows(grid, R.id.id_circle_member_girdview_item_name).contains("添加成员"));
		// The add tile is the last cell.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		MyToolBarActivity add = next(members);
		add.findViewById(R.id.id_user_add_manual).performClick();
		// peek waits for the contacts page to start without taking it, so next() below still gets
		// it.
		await("the contacts query", () -> shadowOf(add).peekNextStartedActivity() != null);
		MyToolBarActivity contacts = next(add);
		await("the contacts", () -> rows(view(contacts, R.id.id_listview), R.id.id_contact_item_name).size() == CONTACTS.length);
		return contacts;
	}

	private static MyToolBarActivity open(Activity from, int id) {
		click(from, id);
		return next(from);
	}

	/** Taps the row that shows the name, once the list has it; the page's result goes back to the opener. */
	private static void pick(MyToolBarActivity opener, MyToolBarActivity page, String name, int requestCode) {
		ListView list = view(page, R.id.id_listview);
		// Waits until the name is listed, then clicks its index. The rows are read as views whose
		// own text is the name (nameId 0).
		await(name, () -> rows(list, 0).contains(name));
		list.performItemClick(null, rows(list, 0).indexOf(name), 0);
		back(opener, page, requestCode);
	}

	/** Hands a finished page's result to the page that opened it with this request code. */
	private static void back(MyToolBarActivity opener, MyToolBarActivity page, int requestCode) {
		// The page must have finished on the tap. Its result code and intent are then passed to
		// the opener through the shadow, and pending work is run.
		assertTrue(page.isFinishing());
		shadowOf(opener).callOnActivityResult(requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		settle();
	}

	/** Types the query and presses the keyboard's search key. */
	private static void search(MyToolBarActivity page, String query) {
		EditText box = view(page, R.id.id_input_search_query);
		box.setText(query);
		// Setting the text alone starts no search; firing the editor's search action does.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** The names that a list's rows show: the row itself, or its view nameId. */
	private static List<String> rows(AdapterView<?> list, int nameId) {
		List<String> rows = new ArrayList<>();
		// Each row is built fresh with no reused view. A list with no adapter yet gives an empty
		// list, so awaits keep polling.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// nameId 0 means the row view is itself the TextView.
			rows.add(((TextView) (nameId == 0 ? row : row.findViewById(nameId))).getText().toString());
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T view(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The phone's contacts provider: answers the contacts query with CONTACTS. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has only the columns the query asks for, and adding by column name fills
			// just those. Every query gets all of CONTACTS whatever its selection, so any
			// filtering happens in the app.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] contact : CONTACTS) {
				cursor.newRow().add(Phone.DISPLAY_NAME, contact[0]).add(Phone.NUMBER, contact[1]);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Only query returns data; the other methods return null or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
