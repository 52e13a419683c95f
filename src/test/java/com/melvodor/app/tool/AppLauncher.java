package com.melvodor.app.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvodor.app.tool.activity.GuideActivity;
import com.melvodor.app.tool.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program in its host: under Robolectric it launches WelcomeActivity, lets the splash end, goes through the
 * guide to the home page, then starts again (the guide is skipped). Each screen's view tree is printed and saved as a
 * PNG in target/screens/. The backend stand-in runs in the same JVM. Run by `mvn -q test-compile exec:exec`; Surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(AppLauncher.class);
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Backend.start(Backend.PORT);
		Activity guide = startWelcome("0-welcome");
		show(guide, "1-guide");
		Activity home = passGuide((GuideActivity) guide);
		show(home, "2-home");
		Activity again = startWelcome("3-welcome-second-start");
		show(again, "4-home-second-start");
	}

	/** Launches WelcomeActivity, lets its splash animation end and opens the activity that it starts. */
	public static Activity startWelcome(String screen) {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		if (screen != null) {
			show(welcome, screen);
		}
		idle(2000);
		return next(welcome);
	}

	/** Pages through the guide and taps its entry button; returns the home page. */
	public static Activity passGuide(GuideActivity guide) {
		ViewPager pager = (ViewPager) guide.findViewById(R.id.id_guide_view_paper);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			idle(500);
		}
		guide.findViewById(R.id.id_guide_entry).performClick();
		return next(guide);
	}

	/** Builds and shows the activity that from started last. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		Activity started = Robolectric.buildActivity(
				(Class<? extends Activity>) classOf(intent), intent).setup().get();
		idle(1000);
		return started;
	}

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Prints the activity's view tree and saves a PNG of it as target/screens/NAME.png. */
	public static void show(Activity activity, String name) {
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
		dump(decor, "");
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File out = new File("target/screens", name + ".png").getAbsoluteFile();
		out.getParentFile().mkdirs();
		try (FileOutputStream fos = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		System.out.println("saved " + out);
	}

	private static void dump(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = "";
		if (v.getId() > 0) {
			try {
				id = " #" + v.getResources().getResourceEntryName(v.getId());
			} catch (RuntimeException e) {
				id = " #" + v.getId();
			}
		}
		System.out.println(indent + v.getClass().getSimpleName() + id
				+ (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dump(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
