/*
 * Form for creating a circle from a hospital, a department and a typed name. Tapping the hospital
 * field opens a hospital list. The department list opens only after a hospital is chosen, using
 * its id. Each pick comes back in onActivityResult as a JSON extra, is kept in a field and is
 * shown in its text view. submit checks login, then both picks, and sends all values through the
 * create-circle request.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.gartavo.utils.JsonUtils;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.CircleDepartment;
import com.melvodor.app.tool.bean.part.CircleHospital;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

public class CircleCreateFragment extends BaseProgressFragment {
	@Bind(R.id.id_circle_hos)
	protected TextView hosText;
	@Bind(R.id.id_circle_name)
	protected TextView nameText;
	@Bind(R.id.id_circle_office)
	protected TextView officeText;

	/**
	 * Both stay null until picked, and submit refuses to send while either is null.
	 */
	private CircleHospital circleHospital;
	private CircleDepartment circleDepartment;

	@Override
	protected int obtainContentRes() {
		return R.layout.frag_circle_create;
	}

	@Override
	protected void initParams() {
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initData() {

	}

	@OnClick(R.id.id_circle_hos)
	public void clickHos() {
		CircleHospitalListFragment.go(getActivity());
	}

	@OnClick(R.id.id_circle_office)
	public void clickDepartment() {
		// Without a hospital there is no id to list departments for, so a toast is shown instead.
		if (circleHospital != null)
			CircleDepartmentListFragment.go(getActivity(), circleHospital.getHospitalId());
		else
			ViewUtils.toast("请选择医院");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// 1: hospital picked, 2: department picked
			if (requestCode == Constants.ACTIVITY_REQUEST_HOSPITAL_SELECT_CODE) {
				if (data != null) {
					String circleHospitalJson = data.getStringExtra("circle_hospital");
					// A blank or missing extra leaves the previous pick untouched.
					if (StringUtils.isNotBlank(circleHospitalJson)) {
						circleHospital = JsonUtils.fromJson(circleHospitalJson, CircleHospital.class);
						hosText.setText(circleHospital.getName());
						// The department picked before belongs to the previous hospital.
						circleDepartment = null;
						officeText.setText(null);
					}
				}
			} else if (requestCode == Constants.ACTIVITY_REQUEST_DEPARTMENT_SELECT_CODE) {
				if (data != null) {
					String circleDepartmentJson = data.getStringExtra("circle_department");
					if (StringUtils.isNotBlank(circleDepartmentJson)) {
						circleDepartment = JsonUtils.fromJson(circleDepartmentJson, CircleDepartment.class);
						officeText.setText(circleDepartment.getName());
					}
				}
			}
		}
	}

	@OnClick(R.id.id_account_submit_btn)
	public void submit() {
		AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
		// When not logged in, submit returns without a message or request.
		if (tokenKeeper.isLogin()) {
			if (circleHospital == null) {
				ViewUtils.toast("请选择医院");
				return;
			}
			if (circleDepartment == null) {
				ViewUtils.toast("请选择科室");
				return;
			}
			RequestParams params = new RequestParams();
			params.put("uid", tokenKeeper.getOpenId());
			// The name is sent as typed, and each pick is sent both by display name and by id.
			params.put("name", nameText.getText().toString());
			params.put("hospital", circleHospital.getName());
			params.put("department", circleDepartment.getName());
			params.put("hospital_id", circleHospital.getHospitalId());
			params.put("department_id", circleDepartment.getDepartmentId());
			ApiRequest.circleCreate.request(this, params);
		}
	}

	public static void go(Activity act) {
		MyPageHelper.circleCreate.showMyPage(act);
	}
}
