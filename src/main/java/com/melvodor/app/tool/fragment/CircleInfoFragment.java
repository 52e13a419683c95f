/*
 * Shows the logged-in user's circle name, hospital and department, and lets the user edit them,
 * leave the circle, or open the member and code pages. initData asks for the circle's info through
 * ApiRequest.circleInfo. setCircleInfo turns a CircleInfo into the working hospital and department
 * selections. The hospital and department lists return their picks through onActivityResult. Each
 * completed edit sends the full record through circleInfoChange: name, hospital and department
 * names and ids. Those requests read nameText, circleHospital and circleDepartment, so all three
 * must reflect the current edit when a request is sent.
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
import com.melvodor.app.tool.bean.part.CircleInfo;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.http.ApiRequest;

/**
 * 圈子 - 小组信息
 */
public class CircleInfoFragment extends BaseProgressFragment{

    @Bind(R.id.id_circle_office)
    protected TextView departmentText;

    @Bind(R.id.id_circle_hos)
    protected TextView hosText;

    @Bind(R.id.id_circle_name)
    protected TextView nameText;
    
    /**
     * clickCircleName reads its hospital and department, so this must be set before the name row
     * is tapped.
     */
    private CircleInfo circleInfo;
    /**
     * Current hospital selection. It is replaced when the hospital list returns, and it is read by
     * clickDepartment and by both save requests.
     */
    private CircleHospital circleHospital;
    /**
     * Current department selection. It is set to null whenever a new hospital is picked, so a
     * department from the previous hospital is never sent with the new one.
     */
    private CircleDepartment circleDepartment;

    @Override
    protected int obtainContentRes() {
        return R.layout.frag_circle_info;
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // When the token is not logged in, nothing is requested and the labels keep whatever the
        // layout gives them.
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
        if(token.isLogin()){
            RequestParams params = new RequestParams();
            params.put("circle_id", token.getUser().circleId());
            // circle_id comes from the logged-in user, so the info loaded is always that user's
            // own circle.
            ApiRequest.circleInfo.request(this, params);
        }
    }

    @OnClick(R.id.id_circle_two_dim_code_btn)
    public void goToCircleTwoDimCode(){
        // Passes the user's circle id to the same page that wechatAdd opens in
        // CircleUserAddFragment. A tap while logged out does nothing.
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
        if(token.isLogin()){
            CircleUserAddWechatFragment.go(getActivity(), token.getUser().circleId());
        }
    }

    @OnClick(R.id.id_circle_member_btn)
    public void goToCircleMember(){
        CircleMemberFragment.go(getActivity());
    }

    @OnClick(R.id.id_circle_exit_btn)
    public void exitCircle(){
        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
        if(token.isLogin()){
            RequestParams params = new RequestParams();
            // Leaving the circle needs both the user's open id, sent as uid, and the circle id.
            params.put("uid", token.getOpenId());
            params.put("circle_id", token.getUser().circleId());
            ApiRequest.circleExit.request(this, params);
        }
    }

    @OnClick(R.id.id_circle_name_item)
    public void clickCircleName(){
        // The edit page gets the label's current text rather than circleInfo's name. A local
        // rename that was not yet saved is therefore what the user edits next.
        String title = "小组名称";
        String content = nameText.getText().toString();
        String hospital = circleInfo.getHospital();
        String department = circleInfo.getDepartment();
        UpdateCircleNameFragment.go(getActivity(), title, content, hospital, department);
    }

    @OnClick(R.id.id_circle_hospital_item)
    public void clickHos(){
        CircleHospitalListFragment.go(getActivity());
    }

    @OnClick(R.id.id_circle_department_item)
    public void clickDepartment(){
        // Departments are listed per hospital id, so with no hospital chosen there is nothing to
        // query and a toast asks for one instead.
        if(circleHospital != null){
            CircleDepartmentListFragment.go(getActivity(), circleHospital.getHospitalId());
        }else{
            ViewUtils.toast("请选择医院");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code. Cancelled results and a null intent are ignored
        // in every branch.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == Constants.ACTIVITY_REQUEST_CIRCLE_NAME_CODE){
                if(null != data){
                    String content = data.getStringExtra("circle_name");
                    AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
                    if(token.isLogin()){
                        // The new name goes into nameText first because the request below reads
                        // the name back from that view. With a hospital picked and no department
                        // yet, the name is saved with the department pick under code 2.
                        nameText.setText(content);
                        // circleDepartment is null right after a new hospital pick, and before
                        // setCircleInfo has run. In both cases the request stops here after the
                        // toast, and the new name stays on screen only.
                        if(circleDepartment == null){
                            ViewUtils.toast("请选择科室");
                            return;
                        }

                        // Every save sends all seven fields, not only the one that changed.
                        RequestParams params = new RequestParams();
                        params.put("uid", token.getOpenId());
                        params.put("name", nameText.getText().toString());
                        params.put("circle_id", token.getUser().circleId());
                        params.put("hospital", circleHospital.getName());
                        params.put("department", circleDepartment.getName());
                        params.put("hospital_id", circleHospital.getHospitalId());
                        params.put("department_id", circleDepartment.getDepartmentId());
                        ApiRequest.circleInfoChange.request(this, params, MyBaseHttpResponseHandler.HandlerType.waitting);
                    }

                }

            }else if(requestCode == Constants.ACTIVITY_REQUEST_HOSPITAL_SELECT_CODE){
                if(null != data){
                    String json = data.getStringExtra("circle_hospital");
                    // A blank or missing extra leaves the current hospital selection unchanged.
                    if(StringUtils.isNotBlank(json)){
                        // Picking a hospital only updates the local selection and its label, and
                        // drops the department of the previous hospital. Nothing is saved until a
                        // department is picked under code 2.
                        circleHospital = JsonUtils.fromJson(json, CircleHospital.class);
                        hosText.setText(circleHospital.getName());
                        circleDepartment = null;
                        departmentText.setText(null);
                    }
                }
            }else if(requestCode == Constants.ACTIVITY_REQUEST_DEPARTMENT_SELECT_CODE){
                if(null != data){
                    String json = data.getStringExtra("circle_department");
                    if(StringUtils.isNotBlank(json)){
                        // Picking a department completes the hospital and department pair, so the
                        // save is sent right away, with the label's current text as the name.
                        circleDepartment = JsonUtils.fromJson(json, CircleDepartment.class);
                        departmentText.setText(circleDepartment.getName());
                        AccessTokenKeeper token = AccessTokenKeeper.readAccessToken(getActivity());
                        if(token.isLogin()){

                            RequestParams params = new RequestParams();
                            params.put("uid", token.getOpenId());
                            params.put("name", nameText.getText().toString());
                            params.put("circle_id", token.getUser().circleId());
                            // circleHospital is non-null here because the department list is
                            // opened only from clickDepartment, which checks it first.
                            params.put("hospital", circleHospital.getName());
                            params.put("department", circleDepartment.getName());
                            params.put("hospital_id", circleHospital.getHospitalId());
                            params.put("department_id", circleDepartment.getDepartmentId());
                            ApiRequest.circleInfoChange.request(this, params, MyBaseHttpResponseHandler.HandlerType.waitting);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds new selection objects from circleInfo's ids and names, so later picks replace these
     * objects without touching circleInfo. For example, a CircleInfo with hospital id 7 gives a
     * circleHospital with id 7 and the same hospital name.
     */
    public void setCircleInfo(CircleInfo circleInfo){
        this.circleInfo = circleInfo;
        this.circleHospital = new CircleHospital();
        this.circleHospital.setHospitalId(this.circleInfo.getHospitalId());
        this.circleHospital.setName(this.circleInfo.getHospital());
        this.circleDepartment = new CircleDepartment();
        this.circleDepartment.setDepartmentId(this.circleInfo.getDepartmentId());
        this.circleDepartment.setName(this.circleInfo.getDepartment());
    }

    /**
     * Returns the bound label, which is null once unbind has run.
     */
    public TextView getNameText() {
        return nameText;
    }

    public TextView getHosText() {
        return hosText;
    }

    public TextView getDepartmentText() {
        return departmentText;
    }

    /**
     * Opening the page is delegated to MyPageHelper.circleInfo; no fragment instance is built
     * here.
     */
    public static void go(Activity act){
        MyPageHelper.circleInfo.showMyPage(act);
    }
}
