/*
 * Drives the account pages through their widgets, starting each test from the home page. The tests
 * cover SMS, voice and WeChat login, completing and changing a profile, renaming a member, binding
 * a phone or WeChat, the shift reminder, feedback and logout. Each test checks the screen and also
 * the user records in Backend.state() and the login state read back through AccessTokenKeeper.
 * Several tests edit the User objects returned by Backend.state() directly; a page opened
 * afterwards shows those changes, because they are what the server later returns. The same
 * home-portrait tap opens the login page when logged out and the user's profile when logged in, so
 * the private helpers depend on the login state at the moment they are called.
 */
package com.melvodor.app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.AccountFragment;
import com.melvodor.app.tool.fragment.AccountRemindFragment;
import com.umeng.message.PushAgent;

import backend.Backend;
import backend.State.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Section A of the jobs: the account, run from the home page against the backend stand-in. */
public class AccountJobsTest extends AppTestBase {

	@Test
	public void getAnSmsCodeStartsTheCountdown() {
		MyToolBarActivity login = loginPage(home());
		type(login, R.id.id_account_login_phone_text, "13800000001");
		click(login, R.id.id_account_login_vcode_btn);
		// Waits until the server has recorded a code for this number, so the following check sees
		// the started countdown.
		await("code", () -> Backend.state().lastCode("13800000001") != null);
		assertTrue(text(login, R.id.id_account_login_vcode_btn).matches("\\d+"));
		// a second tap during the countdown is refused by the page
		click(login, R.id.id_account_login_vcode_btn);
		assertEquals(login.getString(R.string.tip_input_count_down), lastToast());
		// the countdown ends while the page is away: back on it, the button sends a code again
		Fragment page = page(login);
		// executePendingTransactions applies the detach at once, before the clock is advanced.
		login.getSupportFragmentManager().beginTransaction().detach(page).commit();
		login.getSupportFragmentManager().executePendingTransactions();
		AppLauncher.idle(61000);
		login.getSupportFragmentManager().beginTransaction().attach(page).commit();
		settle();
		// A different number is used, so a non-null lastCode can only come from the request made
		// after the page returns.
		type(login, R.id.id_account_login_phone_text, "13800000011");
		click(login, R.id.id_account_login_vcode_btn);
		await("a new code", () -> Backend.state().lastCode("13800000011") != null);
	}

	@Test
	public void getAVoiceCode() {
		MyToolBarActivity login = loginPage(home());
		type(login, R.id.id_account_login_phone_text, "13800000002");
		click(login, R.id.id_account_login_vcode_voice);
		await("voice code", () -> lastToast().contains("语音验证码已发送"));
		assertNotNull(Backend.state().lastCode("13800000002"));
	}

	@Test
	public void logInWithPhoneAndSmsCode() {
		MyToolBarActivity login = login(home(), "13800000003");
		AccessTokenKeeper token = token();
		assertTrue(token.isLogin());
		assertEquals("13800000003", token.getUser().getTel());
		// a new user completes the profile first
		assertEquals("accountAddUserType", next(login).getIntent().getStringExtra(MyToolBarActivity.BUNDLE_KEY_NAME));
	}

	@Test
	public void aWrongCodeIsRefusedAndTheUserStaysLoggedOut() {
		MyToolBarActivity login = loginPage(home());
		type(login, R.id.id_account_login_phone_text, "13800000033");
		click(login, R.id.id_account_login_vcode_btn);
		// Picks a code that must differ from the one sent: "1111" if the server sent "0000",
		// otherwise "0000".
		type(login, R.id.id_account_login_vcode_text, "0000".equals(Backend.state().lastCode("13800000033")) ? "1111" : "0000");
		click(login, R.id.id_account_login_btn);
		await("refusal", () -> lastToast().contains("验证码错误"));
		// The login page stays open and nothing is stored as logged in.
		assertFalse(login.isFinishing());
		assertFalse(token().isLogin());
	}

	@Test
	public void aReturningUserWithNameAndIdentitySkipsTheProfilePage() {
		User user = Backend.state().newUser();
		user.tel = "13800000034";
		user.user_name = "周护士";
		user.user_type = 21;
		MyToolBarActivity login = login(home(), "13800000034");
		assertEquals(user.uid, token().getOpenId());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void logInWithWechatFindsTheSameUserAgain() {
		MyToolBarActivity home = home();
		wechatLogin(home);
		String uid = token().getOpenId();
		assertEquals(1, Backend.state().findUser(uid).bind_wechat);
		assertEquals(1, token().getUser().getBindWechat());
		AccessTokenKeeper.clear(MyApp.getInstance());
		wechatLogin(home);
		assertEquals(uid, token().getOpenId());
	}

	@Test
	public void completeTheProfileAfterTheFirstLogin() {
		MyToolBarActivity profile = next(login(home(), "13800000005"));
		type(profile, R.id.id_account_name, "李护士");
		click(profile, R.id.id_account_user_type);
		sheet(profile, "AccountTypeAddDialogFragment", R.id.id_account_type_nurse_arrange_layout);
		assertEquals("排班管理员", text(profile, R.id.id_account_user_type));
		click(profile, R.id.id_account_submit_btn);
		await("profile saved", () -> profile.isFinishing());
		User user = Backend.state().findUser(token().getOpenId());
		assertEquals("李护士", user.user_name);
		assertEquals(22, user.user_type);
		assertEquals(22, token().getUser().getUserType());
	}

	@Test
	public void viewMyProfileAndAsAdminAMembers() {
		MyToolBarActivity home = home();
		login(home, "13800000006");
		User me = named("王主任", 22);
		MyToolBarActivity mine = account(home);
		await("my profile", () -> "王主任".equals(text(mine, R.id.id_account_name)));
		assertEquals("排班管理员", text(mine, R.id.id_account_user_type));
		assertEquals("13800000006", text(mine, R.id.id_account_phone));
		assertEquals("授权", text(mine, R.id.id_account_wechat));
		assertTrue(isShown(mine, R.id.id_account_type_btn) && isShown(mine, R.id.id_account_logout));
		// a member's profile, as the admin's member tile opens it
		User member = member("赵护士");
		AccountFragment.go(home, member.uid);
		MyToolBarActivity theirs = next(home);
		await("member's profile", () -> "赵护士".equals(text(theirs, R.id.id_common_bar_title)));
		assertEquals("普通用户", text(theirs, R.id.id_account_user_type));
		assertEquals("绑定", text(theirs, R.id.id_account_phone));
		for (int id : new int[] {R.id.id_account_type_btn, R.id.id_account_remind_layout,
				R.id.id_account_bind_wechat_layout, R.id.id_account_feedback, R.id.id_account_logout}) {
			assertFalse(isShown(theirs, id));
		}
		// Viewing a member's profile does not change the viewer's own type.
		assertEquals(22, me.user_type);
	}

	@Test
	public void changeTheIdentityType() {
		MyToolBarActivity home = home();
		login(home, "13800000007");
		User me = named("陈护士", 21);
		MyToolBarActivity mine = account(home);
		await("profile", () -> "普通用户".equals(text(mine, R.id.id_account_user_type)));
		click(mine, R.id.id_account_type_btn);
		sheet(mine, "AccountTypeDialogFragment", R.id.id_account_type_nurse_arrange_layout);
		await("identity changed", () -> "排班管理员".equals(text(mine, R.id.id_account_user_type)));
		assertEquals(22, me.user_type);
		assertEquals("陈护士", me.user_name);
		assertEquals(22, token().getUser().getUserType());
	}

	@Test
	public void renameAMember() {
		MyToolBarActivity home = home();
		login(home, "13800000008");
		named("王主任", 22);
		User member = member("赵护士");
		AccountFragment.go(home, member.uid);
		MyToolBarActivity theirs = next(home);
		await("member's profile", () -> "赵护士".equals(text(theirs, R.id.id_account_name)));
		click(theirs, R.id.id_account_user_name);
		MyToolBarActivity edit = next(theirs);
		assertEquals("赵护士", text(edit, R.id.id_update_info_item));
		type(edit, R.id.id_update_info_item, "赵小护");
		shadowOf(edit).clickMenuItem(R.id.id_menu_update_info_right);
		await("renamed", () -> edit.isFinishing());
		assertEquals("赵小护", member.user_name);
		assertEquals(21, member.user_type);
	}

	@Test
	public void theNameAndPhoneRowsWaitForTheProfileReply() {
		MyToolBarActivity home = home();
		login(home, "13800000015");
		named("王主任", 22);
		// Clears activities started by the login, so the later null check only sees starts caused
		// by the taps inside the block.
		shadowOf(home).clearNextStartedActivities();
		MyToolBarActivity mine;
		// the stand-in holds the profile's reply while the name and phone rows are tapped
		synchronized (Backend.class) {
			mine = account(home);
			click(mine, R.id.id_account_user_name);
			click(mine, R.id.id_account_phone_layout);
		}
		// Neither tap opened a page while the profile was unloaded.
		assertNull(shadowOf(mine).getNextStartedActivity());
		await("my profile", () -> "王主任".equals(text(mine, R.id.id_account_name)));
		click(mine, R.id.id_account_user_name);
		// Once the profile has loaded, the name row opens the editor prefilled with the loaded
		// name.
		assertEquals("王主任", text(next(mine), R.id.id_update_info_item));
	}

	@Test
	public void bindAPhoneNumber() {
		MyToolBarActivity home = home();
		wechatLogin(home);
		MyToolBarActivity mine = account(home);
		await("profile", () -> "绑定".equals(text(mine, R.id.id_account_phone)));
		click(mine, R.id.id_account_phone_layout);
		MyToolBarActivity bind = bindPhone(next(mine), "13800000009");
		await("bound", () -> bind.isFinishing());
		assertEquals("13800000009", text(account(home), R.id.id_account_phone));
	}

	@Test
	public void bindWechat() {
		MyToolBarActivity home = home();
		login(home, "13800000010");
		MyToolBarActivity mine = account(home);
		await("profile", () -> "授权".equals(text(mine, R.id.id_account_wechat)));
		click(mine, R.id.id_account_bind_wechat_layout);
		await("bound", () -> lastToast().contains("绑定成功"));
		assertEquals("已授权", text(account(home), R.id.id_account_wechat));
	}

	@Test
	public void aPhoneOrWechatHeldByAnotherUserIsNotBound() {
		MyToolBarActivity home = home();
		// this device's WeChat already signs in another user
		wechatLogin(home);
		AccessTokenKeeper.clear(MyApp.getInstance());
		login(home, "13800000012");
		MyToolBarActivity mine = account(home);
		await("profile", () -> "授权".equals(text(mine, R.id.id_account_wechat)));
		click(mine, R.id.id_account_bind_wechat_layout);
		await("wechat refused", () -> lastToast().contains("该微信已绑定其他账号"));
		assertEquals(0, Backend.state().findUser(token().getOpenId()).bind_wechat);
		// and a phone another user holds
		AccessTokenKeeper.clear(MyApp.getInstance());
		wechatLogin(home);
		MyToolBarActivity theirs = account(home);
		await("profile", () -> "绑定".equals(text(theirs, R.id.id_account_phone)));
		click(theirs, R.id.id_account_phone_layout);
		MyToolBarActivity bind = bindPhone(next(theirs), "13800000012");
		await("phone refused", () -> lastToast().contains("该手机号已绑定其他账号"));
		assertFalse(bind.isFinishing());
		assertEquals(0, Backend.state().findUser(token().getOpenId()).bind_phone);
	}

	@Test
	public void setTheShiftReminderAndSeeItComeBack() {
		MyToolBarActivity home = home();
		login(home, "13800000011");
		MyToolBarActivity mine = account(home);
		MyToolBarActivity remind = remindPage(mine);
		// Each step waits for its result: the switch waits for the server's answer, and the time
		// picker waits through settle. Setting 1 hour 30 minutes shows "提前1小时30分". Leaving by back
		// closes the page at once, and reopening it shows the time row with the same time and
		// message, so the edits made before back were kept.
		AccountRemindFragment frag = page(remind);
		click(remind, R.id.id_account_remind_switch);
		// the server's answer now holds the switch
		await("switch on", () -> frag.getRemind().isSwitching());
		click(remind, R.id.id_account_remind_time);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(1, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("提前1小时30分", text(remind, R.id.id_account_remind_time_desc));
		type(remind, R.id.id_account_remind_msg, "明天早班");
		remind.onBackPressed();
		assertTrue(remind.isFinishing());
		settle();
		MyToolBarActivity again = remindPage(mine);
		assertTrue(isShown(again, R.id.id_account_remind_time));
		assertEquals("提前1小时30分", text(again, R.id.id_account_remind_time_desc));
		assertEquals("明天早班", text(again, R.id.id_account_remind_msg));
	}

	@Test
	public void backBeforeTheReminderLoadsClosesThePage() {
		MyToolBarActivity home = home();
		login(home, "13800000017");
		MyToolBarActivity mine = account(home);
		// the stand-in holds the reminder's reply while a message is typed and back pressed
		synchronized (Backend.class) {
			click(mine, R.id.id_account_remind_layout);
			MyToolBarActivity remind = next(mine);
			type(remind, R.id.id_account_remind_msg, "明天早班");
			remind.onBackPressed();
			assertTrue(remind.isFinishing());
		}
		// the edit made before the reminder loaded is dropped
		assertEquals("", text(remindPage(mine), R.id.id_account_remind_msg));
	}

	@Test
	public void sendFeedback() {
		MyToolBarActivity feedback = feedbackPage();
		type(feedback, R.id.id_account_feedback_text, "希望增加夜班统计");
		click(feedback, R.id.id_account_feedback_btn);
		await("feedback sent", () -> feedback.isFinishing());
		assertEquals("感谢您的反馈", lastToast());
	}

	@Test
	public void emptyFeedbackIsRefusedByThePage() {
		MyToolBarActivity feedback = feedbackPage();
		// Text made only of spaces counts as empty: the page shows its own empty tip and stays
		// open.
		type(feedback, R.id.id_account_feedback_text, "  ");
		click(feedback, R.id.id_account_feedback_btn);
		assertEquals(feedback.getString(R.string.tip_feedback_empty), lastToast());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void logOutRemovesThePushAliasAndTheSession() {
		PushAgent push = PushAgent.getInstance(MyApp.getInstance());
		// Enabling the push agent first lets login register the "WEIXIN" alias under the user's
		// openId.
		push.enable(); // registered, as WelcomeActivity starts it
		MyToolBarActivity home = home();
		login(home, "13800000013");
		assertEquals(token().getOpenId(), push.getAliases().get("WEIXIN"));
		MyToolBarActivity mine = account(home);
		// Logout closes the profile page at once, clears the stored login, removes the alias and
		// shows a toast. The home portrait then leads to the login page again.
		click(mine, R.id.id_account_logout);
		assertTrue(mine.isFinishing());
		assertFalse(token().isLogin());
		assertNull(push.getAliases().get("WEIXIN"));
		assertEquals("已退出登录", lastToast());
		home.getLeftImg().performClick();
		assertEquals("accountLogin", next(home).getIntent().getStringExtra(MyToolBarActivity.BUNDLE_KEY_NAME));
	}

	private static AccessTokenKeeper token() {
		// Reads the stored login state again on each call, so assertions see the state at that
		// moment and not an earlier copy.
		return AccessTokenKeeper.readAccessToken(MyApp.getInstance());
	}

	private static String text(android.app.Activity activity, int id) {
		// Casts the view to TextView, so it only works for TextView widgets and their subclasses,
		// such as buttons.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Valid only while logged out; the same tap opens the profile once someone is logged in.
	 */
	private static MyToolBarActivity loginPage(MyToolBarActivity home) {
		home.getLeftImg().performClick();
		return next(home);
	}

	/** Signs in with this device's WeChat from the login page. */
	private static void wechatLogin(MyToolBarActivity home) {
		MyToolBarActivity login = loginPage(home);
		click(login, R.id.id_account_wechat_login_btn);
		// Waits until the login page closes, which is how a finished WeChat login shows here.
		await("wechat login", () -> login.isFinishing());
	}

	/** The home portrait while logged in: my profile. */
	private static MyToolBarActivity account(MyToolBarActivity home) {
		// Valid only while logged in; otherwise the same tap opens the login page.
		home.getLeftImg().performClick();
		return next(home);
	}

	/** Names the user just logged in on the server, as a completed profile would. */
	private static User named(String name, int type) {
		// Edits the live User in Backend.state() directly, with no request, so only pages loaded
		// afterwards show the change.
		User user = Backend.state().findUser(token().getOpenId());
		user.user_name = name;
		user.user_type = type;
		return user;
	}

	private static User member(String name) {
		// A separate user of type 21, so a logged-in admin can open it by its uid.
		User member = Backend.state().newUser();
		member.user_name = name;
		member.user_type = 21;
		return member;
	}

	/** Picks a row in the page's identity sheet and confirms it. */
	private static void sheet(MyToolBarActivity activity, String tag, int row) {
		// The sheet is looked up by tag in the current page's child fragments. Settling after the
		// row tap lets the choice take effect before submit is pressed.
		DialogFragment sheet = (DialogFragment) page(activity).getChildFragmentManager().findFragmentByTag(tag);
		sheet.getView().findViewById(row).performClick();
		settle();
		sheet.getView().findViewById(R.id.id_account_submit_btn).performClick();
		settle();
	}

	private static MyToolBarActivity bindPhone(MyToolBarActivity bind, String phone) {
		type(bind, R.id.id_account_login_phone_text, phone);
		click(bind, R.id.id_account_login_vcode_btn);
		// Types whatever code the server holds for the number just after the request, so the
		// request must have reached the server by then.
		type(bind, R.id.id_account_login_vcode_text, Backend.state().lastCode(phone));
		click(bind, R.id.id_account_bind_phone_btn);
		// Returns without waiting for the bind's outcome; callers await either the page closing or
		// the refusal toast.
		return bind;
	}

	private static MyToolBarActivity remindPage(MyToolBarActivity mine) {
		click(mine, R.id.id_account_remind_layout);
		MyToolBarActivity remind = next(mine);
		AccountRemindFragment frag = page(remind);
		// Waits until the page has its reminder, meaning the server's reply has been applied,
		// before the page is returned.
		await("reminder", () -> frag.getRemind() != null);
		return remind;
	}

	/**
	 * Logs in 13800000014 afresh on a new home page and opens feedback from that user's profile.
	 */
	private static MyToolBarActivity feedbackPage() {
		MyToolBarActivity home = home();
		login(home, "13800000014");
		MyToolBarActivity mine = account(home);
		click(mine, R.id.id_account_feedback);
		return next(mine);
	}
}
