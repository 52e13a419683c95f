/*
 * Shows a three-page swipeable introduction and ends it by opening the home page. initView creates
 * the empty view list and its adapter, and initData depends on both. initData then fills the list
 * with one full-size image per entry in pics, attaches the adapter and resets the dots. Page
 * swipes and dot taps both go through setCurDot, which keeps the dot for currentIndex as the only
 * disabled one, acting as the current-page marker. The entry button shows only on the last page,
 * and tapping it saves the app version code so that WelcomeActivity skips the guide until that
 * code grows.
 */
package com.melvodor.app.tool.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartavo.core.GartaVoActivity;
import com.gartavo.utils.PhoneUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.adapter.GuideAdapter;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.common.PerferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends GartaVoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Key under which entryApp stores the version code, and which WelcomeActivity reads back to
	 * compare with the running version.
	 */
	public static final String GUIDE_V_CODE_KEY = "guide_v_code_key";

	/**
	 * The array order sets the page order, and its length must not exceed points.length (3),
	 * because initPoint indexes points with the same counter.
	 */
	private static final int[] pics = new int[] { R.drawable.bg_guide_1,
			R.drawable.bg_guide_2, R.drawable.bg_guide_3 };

	private List<View> views;

	@Bind({ R.id.id_guide_point_1, R.id.id_guide_point_2, R.id.id_guide_point_3 })
	protected ImageView[] points;

	// 当前页的下标
	private int currentIndex;

	private GuideAdapter vpAdapter;

	@Bind(R.id.id_guide_point_layout)
	protected ViewGroup pointLayout;

	@Bind(R.id.id_guide_view_paper)
	protected ViewPager viewPager;
	
	@Bind(R.id.id_guide_entry)
	protected View entryBtn;
	
	@Override
	public int getContentView() {
		return R.layout.act_guide;
	}

	@Override
	public void initView() {
		views = new ArrayList<View>();
		vpAdapter = new GuideAdapter(views);
	}

	/**
	 * The back key is ignored here, so the only way out of the guide is the entry button.
	 */
	@Override
	public void onBackPressed() {
	}
	@Override
	public void initData() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			iv.setImageResource(pics[i]);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			views.add(iv);
		}

		viewPager.setAdapter(vpAdapter);
		// Registering this activity sends each page change to onPageSelected, which moves the dot
		// and toggles the entry button.
		viewPager.setOnPageChangeListener(this);

		initPoint();

	}

	/**
	 * 初始化小圆点
	 */
	private void initPoint() {

		// Each dot is tagged with its index for pointClick to read. Every dot is enabled, and then
		// dot 0 is disabled, to match page 0, which shows first.
		for (int i = 0; i < pics.length; i++) {
			points[i].setEnabled(true);
			points[i].setTag(i);
		}
		currentIndex = 0;
		points[currentIndex].setEnabled(false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		
		// With 3 points, position 2 gives 3 == 3 and shows the button, while positions 0 and 1
		// hide it.
		if (points.length == (position + 1)) {
			entryBtn.setVisibility(View.VISIBLE);
		} else {
			entryBtn.setVisibility(View.GONE);
		}
		
		setCurDot(position);
	}

	@OnClick({ R.id.id_guide_point_1, R.id.id_guide_point_2,
			R.id.id_guide_point_3 })
	public void pointClick(View v) {
		int position = (Integer) v.getTag();
		// Moving the pager can also lead to onPageSelected, which calls setCurDot. Whichever of
		// the two calls comes second returns early, because currentIndex already equals position.
		setCurView(position);
		setCurDot(position);
	}

	@OnClick(R.id.id_guide_entry)
	public void entryApp() {
		MyPageHelper.home.showMyPage(this);
		PerferencesHelper perferencesHelper = PerferencesHelper.getInstance();
		// The code saved is the running app's version code, and WelcomeActivity compares later
		// launches against it.
		perferencesHelper.saveInt(GUIDE_V_CODE_KEY,PhoneUtils.getAppVersionCode(MyApp.getInstance()));
	}

	/**
	 * 设置当前view
	 * 
	 * @param position
	 */
	private void setCurView(int position) {
		// An index out of range is ignored and the pager is not moved.
		if (position < 0 || position >= pics.length) {
			return;
		}

		viewPager.setCurrentItem(position);
	}

	/**
	 * 这只当前的小圆点
	 * 
	 * @param positon
	 */
	private void setCurDot(int positon) {
		// The same-index check matters. With currentIndex 1 and positon 1, skipping it would
		// disable dot 1 and then enable it again, leaving no dot marked.
		if (positon < 0 || positon > pics.length - 1 || currentIndex == positon) {
			return;
		}

		points[positon].setEnabled(false);
		points[currentIndex].setEnabled(true);

		currentIndex = positon;
	}

}
