package com.melvodor.app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;

import backend.Backend;

import org.junit.Test;

/** Section A of the jobs: the account, run from the home page against the backend stand-in. */
public class AccountJobsTest extends AppTestBase {

	@Test
	public void logInWithPhoneAndSmsCode() {
		MyToolBarActivity login = login(home(), "13800000001");
		AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(MyApp.getInstance());
		assertTrue(token.isLogin());
		assertEquals("13800000001", token.getUser().getTel());
		// a new user completes the profile first
		assertEquals("accountAddUserType", next(login).getIntent().getStringExtra(MyToolBarActivity.BUNDLE_KEY_NAME));
	}

	@Test
	public void aWrongCodeIsRefusedAndTheUserStaysLoggedOut() {
		MyToolBarActivity home = home();
		home.getLeftImg().performClick();
		MyToolBarActivity login = next(home);
		type(login, R.id.id_account_login_phone_text, "13800000002");
		click(login, R.id.id_account_login_vcode_btn);
		type(login, R.id.id_account_login_vcode_text, "0000".equals(Backend.state().lastCode("13800000002")) ? "1111" : "0000");
		click(login, R.id.id_account_login_btn);
		await("refusal", () -> lastToast().contains("验证码错误"));
		assertFalse(login.isFinishing());
		assertFalse(AccessTokenKeeper.readAccessToken(MyApp.getInstance()).isLogin());
	}
}
