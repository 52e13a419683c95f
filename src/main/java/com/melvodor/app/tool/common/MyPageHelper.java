/*
 * Routes every in-app page through one host activity: each constant pairs a title string resource
 * with a Fragment class. The public showMyPage overloads differ only in the bundle, title, Intent
 * flags and request code they supply, and all funnel into the private overload, which fills in the
 * default title, attaches the bundle and the constant's name, and starts MyToolBarActivity.
 * getPageByName turns a name back into its constant, so the name() strings serve as page
 * identifiers.
 */
package com.melvodor.app.tool.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartavo.utils.LogUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.activity.MyToolBarActivity;
import com.melvodor.app.tool.fragment.AccountAddUserTypeFragment;
import com.melvodor.app.tool.fragment.AccountBindPhoneFragment;
import com.melvodor.app.tool.fragment.AccountFeedbackFragment;
import com.melvodor.app.tool.fragment.AccountFragment;
import com.melvodor.app.tool.fragment.AccountLoginFragment;
import com.melvodor.app.tool.fragment.AccountRemindFragment;
import com.melvodor.app.tool.fragment.ArrangeActionReplaceFragment;
import com.melvodor.app.tool.fragment.ArrangeRecordDetailArrangeFragment;
import com.melvodor.app.tool.fragment.ArrangeRecordDetailExchangeFragment;
import com.melvodor.app.tool.fragment.ArrangeRecordListFragment;
import com.melvodor.app.tool.fragment.ArrangeTypeEditFragment;
import com.melvodor.app.tool.fragment.ArrangeTypeListFragment;
import com.melvodor.app.tool.fragment.ArrangeViewFragment;
import com.melvodor.app.tool.fragment.CircleAddressListFragment;
import com.melvodor.app.tool.fragment.CircleCreateFragment;
import com.melvodor.app.tool.fragment.CircleDepartmentAddFragment;
import com.melvodor.app.tool.fragment.CircleDepartmentListFragment;
import com.melvodor.app.tool.fragment.CircleHospitalAddFragment;
import com.melvodor.app.tool.fragment.CircleHospitalListFragment;
import com.melvodor.app.tool.fragment.CircleInfoFragment;
import com.melvodor.app.tool.fragment.CircleMemberFragment;
import com.melvodor.app.tool.fragment.CircleUserAddFragment;
import com.melvodor.app.tool.fragment.CircleUserAddManualFragment;
import com.melvodor.app.tool.fragment.CircleUserAddWechatFragment;
import com.melvodor.app.tool.fragment.HolidayFragment;
import com.melvodor.app.tool.fragment.HolidayLeaveAddFragment;
import com.melvodor.app.tool.fragment.HolidayLeaveSettingFragment;
import com.melvodor.app.tool.fragment.HolidayOverWorkAddFragment;
import com.melvodor.app.tool.fragment.HolidayTypeAddFragment;
import com.melvodor.app.tool.fragment.HomeFragment;
import com.melvodor.app.tool.fragment.SingleWebViewFragment;
import com.melvodor.app.tool.fragment.UpdateCircleDepartmentFragment;
import com.melvodor.app.tool.fragment.UpdateCircleHostFragment;
import com.melvodor.app.tool.fragment.UpdateCircleNameFragment;
import com.melvodor.app.tool.fragment.UpdateUserNameFragment;

/**
 * Constant names go into each Intent via name(), so renaming one changes the string getPageByName
 * must later resolve.
 */
public enum MyPageHelper {
	
	home(R.string.app_name, HomeFragment.class),
	webView(R.string.str_single_webview_title, SingleWebViewFragment.class),
	accountLogin(R.string.str_account_login_title, AccountLoginFragment.class),
	accountBindPhone(R.string.str_account_bind_phone_title, AccountBindPhoneFragment.class),
	account(R.string.str_account_title, AccountFragment.class),
	accountRemind(R.string.str_account_remind_title, AccountRemindFragment.class),
	accountFeedback(R.string.str_account_feedback_title, AccountFeedbackFragment.class),
	circleInfo(R.string.str_circle_info_title, CircleInfoFragment.class),
	circleCreate(R.string.str_account_create_circle_title, CircleCreateFragment.class),
	accountAddUserType(R.string.str_account_add_user_type_title, AccountAddUserTypeFragment.class),
	circleUserAdd(R.string.str_circle_user_add_title, CircleUserAddFragment.class),
	circleUserAddManual(R.string.str_circle_user_add_manual_title, CircleUserAddManualFragment.class),
	circleUserAddWechat(R.string.str_circle_user_add_wechat_title, CircleUserAddWechatFragment.class),
	circleMember(R.string.str_circle_user_member_title, CircleMemberFragment.class),
	circleHospitalList(R.string.str_circle_hospital_list_title, CircleHospitalListFragment.class),
	circleAddressList(R.string.str_circle_address_list_title, CircleAddressListFragment.class),
	circleDepartmentList(R.string.str_circle_department_list_title, CircleDepartmentListFragment.class),
	circleHospitalAdd(R.string.str_circle_hospital_add_title, CircleHospitalAddFragment.class),
	circleDepartmentAdd(R.string.str_circle_department_add_title, CircleDepartmentAddFragment.class),
	arrangeTypeList(R.string.str_arrange_type_list_title, ArrangeTypeListFragment.class),
	arrangeTypeEdit(R.string.str_arrange_type_edit_title, ArrangeTypeEditFragment.class),
	arrangeRecordList(R.string.str_arrange_record_title, ArrangeRecordListFragment.class),
	arrangeView(R.string.str_arrange_view_title, ArrangeViewFragment.class),
	arrangeActionReplace(R.string.str_arrange_action_replace_title, ArrangeActionReplaceFragment.class),
	arrangeRecordDetailArrange(R.string.str_arrange_details_arrange_title, ArrangeRecordDetailArrangeFragment.class),
	arrangeRecordDetailExchange(R.string.str_arrange_details_exchange_title, ArrangeRecordDetailExchangeFragment.class),
	/**
	 * These update pages share one title resource; a caller wanting a specific heading passes
	 * display_title in the bundle.
	 */
	updateCircleName(R.string.str_update_info_title, UpdateCircleNameFragment.class),
	updateCircleHospital(R.string.str_update_info_title, UpdateCircleHostFragment.class),
	updateCircleDeparment(R.string.str_update_info_title, UpdateCircleDepartmentFragment.class),
	UpdateUserNameFragment(R.string.str_update_info_title, UpdateUserNameFragment.class),
	holidayFragment(R.string.str_holiday_title, HolidayFragment.class),
	holidayLeaveSettingFragment(R.string.str_holiday_leave_setting_title, HolidayLeaveSettingFragment.class),
	holidayWorkRecordFragment(R.string.str_holiday_work_record_title, HolidayOverWorkAddFragment.class),
	holidayLeaveRecordFragment(R.string.str_holiday_leave_record_title, HolidayLeaveAddFragment.class),
	holidayLeaveTypeAddFragment(R.string.str_holiday_leave_type_add_title, HolidayTypeAddFragment.class);
	
	/**
	 * String resource id, resolved with ctx.getString only when the caller supplies no
	 * display_title.
	 */
	private int title;
	
	/**
	 * Fragment class for this page; it is never put into the Intent, only the constant's name is.
	 */
	private Class<?> clz;
	
	private MyPageHelper(int title, Class<?> clz) {
		this.title = title;
		this.clz = clz;
	}

	/**
	 * Opens the page with an empty bundle and no result requested.
	 */
	public void showMyPage(Activity ctx) {
		Bundle args = new Bundle();
		showMyPage(ctx, args);
	}
	
	/**
	 * requestCode is passed to startActivityForResult. A value of 0 starts the page without asking
	 * for a result.
	 */
	public void showMyPage(Activity ctx, int requestCode) {
		Intent intent = new Intent(ctx, MyToolBarActivity.class);
		Bundle args = new Bundle();
		showMyPage(ctx,args,intent,requestCode);
	}
	
	public void showMyPage(Activity ctx, Bundle args, int requestCode) {
		Intent intent = new Intent(ctx, MyToolBarActivity.class);
		showMyPage(ctx,args,intent,requestCode);
	}
	
	public void showMyPage(Activity ctx, Bundle args) {
		Intent intent = new Intent(ctx, MyToolBarActivity.class);
		showMyPage(ctx,args,intent,0);
	}
	
	/**
	 * args must not be null here: the title is written before the private overload's null check,
	 * so a null bundle throws NullPointerException. The caller's bundle is changed in place.
	 */
	public void showMyPage(Activity ctx, Bundle args, String title) {
		Intent intent = new Intent(ctx, MyToolBarActivity.class);
		args.putString("display_title", title);
		showMyPage(ctx,args,intent,0);
	}
	
	public void showMyPageClearTop(Activity ctx, Bundle args) {
		Intent intent = new Intent(ctx, MyToolBarActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if the host activity already runs in the current task, the
		// activities above it are closed instead of stacking a new one on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		showMyPage(ctx,args,intent,0);
	}
	
	private void showMyPage(Activity ctx, Bundle args, Intent intent, int requestCode) {
		// A null bundle becomes an empty one so the title and extras can still be attached.
		if(args == null) {
			args = new Bundle();
		}
		// A caller-supplied title wins; the resource title fills in only when the key is absent.
		if(!args.containsKey("display_title")) {
			args.putString("display_title", ctx.getString(title));
		}
		intent.putExtra("BUNDLE_KEY_ARGS", args);
		// The receiver gets only the constant's name, not the Fragment class.
		intent.putExtra("BUNDLE_KEY_NAME", name());
		// Any nonzero code, e.g. 1, comes back to the caller's onActivityResult as that same
		// value.
		if(requestCode == 0) {
			ctx.startActivity(intent);
		}else {
			ctx.startActivityForResult(intent, requestCode);
		}
	} 
	
	//打开内置网页请调用这个
	public void showMyWebViewPage(Activity ctx, String url, String title) {
		LogUtils.info("接口请求|打开网页" + title + "|" + url);
		Bundle args = new Bundle();
		// The page opened is whichever constant this is called on, so calling it on webView shows
		// SingleWebViewFragment with this URL.
		args.putString("browser_url", url);
		// Even a null title marks the key present, so no resource title replaces it later.
		args.putString("display_title", title);
		this.showMyPage(ctx, args);
	}

	public int getTitle() {

		return title;
	}

	public Class<?> getClz() {

		return clz;
	}
	
	/**
	 * Enum.valueOf is case-sensitive: "home" resolves, while "Home" or any unknown name throws
	 * IllegalArgumentException and null throws NullPointerException.
	 */
	public static MyPageHelper getPageByName(String name) {
		return valueOf(name);
	}
}
