/*
 * Robolectric tests for the app's outside services: push alias, update checks, page analytics,
 * crash report setup, payment results, the web page, help dialog and overlay, and image loading.
 * Most start a home page from the shared base and check the result on the service classes' static
 * state or on the next started activity. The payment tests set a static result status on the pay
 * task before paying and restore it afterwards, so each test sees the same status by default. The
 * image test serves a generated PNG from a local HTTP server on a free port and stops it when
 * done.
 */
package com.melvodor.app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.gartavo.pay.PayResultListener;
import com.gartavo.pay.alipay.AlipayPayHelper;
import com.gartavo.pay.alipay.PayResult;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.activity.WelcomeActivity;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.http.ApiRequest;
import com.melvodor.app.tool.utils.ImageUtils;
import com.melvodor.app.tool.utils.VersionShowEnum;
import com.melvodor.app.tool.utils.ViewHelpProvider;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Sections G and H of the jobs: push alias, update check, analytics and crash reports, Alipay, the H5 page, help, images. */
public class ServiceJobsTest extends AppTestBase {

	@Test
	public void welcomeSetsTheLoggedInUsersPushAliasOnceRegistered() {
		// The login gives a kept session whose open id is the uid the welcome page must use as
		// alias.
		login(home(), "13800000011");
		String uid = AccessTokenKeeper.readAccessToken(MyApp.getInstance()).getOpenId();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		settle();
		// The alias is stored under the "uid" key of the push agent's aliases.
		assertEquals(uid, PushAgent.getInstance(MyApp.getInstance()).getAliases().get("uid"));
	}

	@Test
	public void homeChecksForUpdatesAndReportsItsPageAndCrashesAreSetUp() throws Exception {
		// The count is read before the home page starts so only the checks that start adds are
		// compared.
		int checks = UmengUpdateAgent.checkCount;
		MyToolBarActivity home = home();
		assertEquals(checks + 1, UmengUpdateAgent.checkCount);
		// Page time is recorded on pause, so the pause is driven by hand before reading the
		// tracker.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		assertTrue(pagesReported().contains("HomeFragment"));
		// The crash reporter's app id and channel come from the app's string resources.
		assertEquals(home.getString(R.string.bugly_app_id), CrashReport.getAppID());
		assertEquals(home.getString(R.string.channel), CrashReport.getAppChannel());
	}

	/** The names of the pages whose time the served analytics agent has recorded (its page tracker, read by reflection). */
	@SuppressWarnings("unchecked")
	private static List<String> pagesReported() throws Exception {
		// Reflection through the agent: static field b, then its field d as the tracker, whose
		// field c lists the pages, each with its name in field a.
		Object tracker = field(field(null, MobclickAgent.class, "b"), null, "d");
		List<String> names = new ArrayList<String>();
		for (Object page : (List<Object>) field(tracker, null, "c")) {
			names.add((String) field(page, null, "a"));
		}
		return names;
	}

	private static Object field(Object target, Class<?> type, String name) throws Exception {
		// With no type given the target's own runtime class is searched; getDeclaredField finds
		// only fields declared on that exact class.
		Field f = (type != null ? type : target.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target);
	}

	@Test
	public void alipayAnswersUnpaidAndThePayFailsOnTheMainThread() {
		// Status 6001 makes the helper call onPayFails, and on the main looper.
		assertEquals("[fails on main]", pay("6001").toString());
	}

	@Test
	public void alipayStatusesPaidAndWaiting() {
		assertEquals("[success on main]", pay("9000").toString());
		// Status 8000 calls neither listener method and only shows a toast.
		assertEquals("[]", pay("8000").toString());
		assertEquals("支付结果确认中", lastToast());
	}

	/** Pays through AlipayPayHelper with the billing stand-in answering status; returns the listener's calls. */
	private List<String> pay(String status) {
		final List<String> calls = new ArrayList<String>();
		// The status is static, shared by every test, so it is put back in finally even when the
		// wait fails.
		PayTask.testResultStatus = status;
		try {
			AlipayPayHelper.getInstance().pay(home(), "order", new PayResultListener() {
				@Override
				public void onPaySuccess() {
					// Each call records whether it ran on the main looper, so tests can check the
					// thread as well as the outcome.
					calls.add("success on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
				}

				@Override
				public void onPayFails() {
					calls.add("fails on " + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
				}
			});
			// The wait ends on a listener call, or on the toast for the case where no call comes.
			await("the pay result", () -> !calls.isEmpty() || lastToast().equals("支付结果确认中"));
		} finally {
			PayTask.testResultStatus = "6001";
		}
		return calls;
	}

	@Test
	public void payResultReadsTheStatusWhereverItStands() {
		// The status is read from inside the braces after resultStatus=, whether it comes first or
		// after memo; with no resultStatus part it is null.
		assertEquals("9000", new PayResult("resultStatus={9000};result={partner=\"2088\"&success=\"true\"};memo={}").getResultStatus());
		assertEquals("8000", new PayResult("memo={处理中};resultStatus={8000};result={}").getResultStatus());
		assertNull(new PayResult("result={};memo={}").getResultStatus());
	}

	@Test
	public void theUserAgreementOpensInTheWebPage() {
		MyToolBarActivity home = home();
		ApiRequest.accountUserAgreement.request(home);
		MyToolBarActivity page = next(home);
		assertEquals("用户协议", page.getCustomTitle().getText().toString());
		WebView web = (WebView) page.findViewById(R.id.id_webview);
		// The page loads the agreement path from the configured local server on port 18080.
		assertEquals("http://127.0.0.1:18080/api/account/user/agreement", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void theHomeMenuHelpOpensTheVideo() {
		MyToolBarActivity home = home();
		shadowOf(home).clickMenuItem(R.id.id_menu_home_right_helper);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.iv_dialog_button).performClick();
		assertFalse(help.isShowing());
		// The dialog's button closes it and starts an activity whose data is the help video
		// address.
		assertEquals("http://v.qq.com/page/s/4/v/s01827d274v.html", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void aHelpOverlayShowsUntilTappedOnce() {
		MyToolBarActivity home = home();
		ViewHelpProvider help = ViewHelpProvider.getInstance();
		assertTrue(help.isShow(VersionShowEnum.view_home_holiday));
		PopupWindow overlay = help.handle(home, VersionShowEnum.view_home_holiday, R.layout.view_help_home_holiday);
		assertTrue(overlay.isShowing());
		overlay.getContentView().findViewById(R.id.view_help_common_parent).performClick();
		assertFalse(overlay.isShowing());
		// One tap hides this overlay's key for good, while another key still shows.
		assertFalse(help.isShow(VersionShowEnum.view_home_holiday));
		assertTrue(help.isShow(VersionShowEnum.view_arrange_drag));
	}

	@Test
	public void anImageFromAUrlShowsInItsView() throws Exception {
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system choose a free port; the handler answers every path with the same
		// 7 × 5 PNG.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			ImageView view = new ImageView(home());
			ImageUtils.load(view, "http://127.0.0.1:" + server.getAddress().getPort() + "/circle/qr/1.png");
			// A width of 7 shows the loaded bitmap is the served image rather than a placeholder.
			await("the image", () -> view.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 7);
		} finally {
			server.stop(0);
		}
	}
}
