package com.melvodor.app.tool;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.common.MyPageHelper;

import java.util.function.BooleanSupplier;

import backend.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs run as a user runs them: from the home page, through the app's own pages, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startBackend() throws Exception {
		Backend.start(Backend.PORT);
		Backend.reset();
	}

	/** The home page, as the start opens it once the guide was seen. */
	protected static MyToolBarActivity home() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName("com.melvodor.app.tool", MyToolBarActivity.class.getName());
		intent.putExtra(MyToolBarActivity.BUNDLE_KEY_NAME, MyPageHelper.home.name());
		MyToolBarActivity home = Robolectric.buildActivity(MyToolBarActivity.class, intent).setup().get();
		settle();
		return home;
	}

	/** The page that from opened last, built and shown. */
	protected static MyToolBarActivity next(Activity from) {
		Activity started = AppLauncher.next(from);
		settle();
		return (MyToolBarActivity) started;
	}

	/** The page's fragment. */
	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T page(Activity activity) {
		Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
		assertNotNull(fragment);
		return (T) fragment;
	}

	/** Runs the main looper until the condition holds, while replies come in from the backend. */
	protected static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			AppLauncher.idle(50);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending requests answer and posted work run. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			AppLauncher.idle(50);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	protected static String lastToast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** Logs in from the home page with phone and the SMS code the backend sent; returns the login page. */
	protected static MyToolBarActivity login(MyToolBarActivity home, String phone) {
		home.getLeftImg().performClick();
		MyToolBarActivity login = next(home);
		type(login, R.id.id_account_login_phone_text, phone);
		click(login, R.id.id_account_login_vcode_btn);
		type(login, R.id.id_account_login_vcode_text, Backend.state().lastCode(phone));
		click(login, R.id.id_account_login_btn);
		await("login", () -> login.isFinishing());
		return login;
	}

	protected static boolean isShown(Activity activity, int id) {
		return activity.findViewById(id) != null && activity.findViewById(id).isShown();
	}
}
