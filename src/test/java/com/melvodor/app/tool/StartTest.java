package com.melvodor.app.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.melvodor.app.tool.activity.GuideActivity;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: Welcome, then the guide on the first start and home after it; Welcome straight to home once the guide was seen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsGuideThenHomeAndSecondStartSkipsGuide() {
		Activity guide = AppLauncher.startWelcome(null);
		assertTrue(guide instanceof GuideActivity);
		assertHome(AppLauncher.passGuide((GuideActivity) guide));

		assertHome(AppLauncher.startWelcome(null));
	}

	private static void assertHome(Activity activity) {
		assertEquals(MyToolBarActivity.class, activity.getClass());
		assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
				.findFragmentById(R.id.container) instanceof HomeFragment);
	}
}
