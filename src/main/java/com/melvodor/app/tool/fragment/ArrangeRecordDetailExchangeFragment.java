/*
 * Shows one arrange record and lets the user accept, reject or cancel it. go packs a circle id and
 * a record id into arguments; initParams reads them back, and initData uses them to request the
 * record's detail for a logged-in user. The fragment passes itself to each request. It exposes its
 * bound views through getters and takes the loaded record through setDetail. The three button
 * handlers build the same parameters from that record and differ only in the endpoint they call.
 */
package com.melvodor.app.tool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.part.ArrangeRecordDetail;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.http.ApiRequest;

public class ArrangeRecordDetailExchangeFragment extends BaseProgressFragment{

    @Bind(R.id.id_home_item_from_user_img)
    protected ImageView fromUserImg;
    @Bind(R.id.id_home_item_from_user_name)
    protected TextView fromUserName;

    @Bind(R.id.id_home_item_to_user_img)
    protected ImageView toUserImg;
    @Bind(R.id.id_home_item_to_user_name)
    protected TextView toUserName;

    @Bind(R.id.id_home_item_record_name)
    protected TextView recordName;
    @Bind(R.id.id_home_item_arrange_record_type)
    protected TextView recordType;
    @Bind(R.id.id_home_item_record_time)
    protected TextView recordTime;
    @Bind(R.id.id_home_item_record_status)
    protected TextView recordStatus;
    @Bind(R.id.id_home_item_record_icon_bg)
    protected LinearLayout recordIconBg;
    @Bind(R.id.id_home_item_remark)
    protected TextView itemRemark;

    /**
     * Circle id from the arguments, used only for the detail request. It is 0 if the key was
     * absent.
     */
    private int circleId;
    private int arrangeRecordId;

    /**
     * Record used by the button handlers. It stays null until setDetail is called, so the buttons
     * require setDetail first.
     */
    private ArrangeRecordDetail detail;
    @Bind(R.id.id_home_item_btn_accept)
    protected TextView btnAccept;
    @Bind(R.id.id_home_item_btn_reject)
    protected TextView btnReject;
    @Bind(R.id.id_home_item_btn_cancel)
    protected TextView btnCancel;

    @Bind(R.id.id_home_item_remark_layout)
    protected View itemRemarkLayout;
    @Bind(R.id.id_arrange_from_layout)
    protected View arrangeFromLayout;
    @Bind(R.id.id_arrange_to_layout)
    protected View arrangeToLayout;


    /**
     * Android re-creates fragments through a public no-argument constructor, so state travels in
     * the arguments Bundle rather than constructor parameters.
     */
    public ArrangeRecordDetailExchangeFragment() {
    }

    @Override
    protected int obtainContentRes() {
        // This layout must contain every id that the view binder looks up.
        return R.layout.arrange_record_detail_exchange;
    }

    @Override
    protected void initParams() {
        // The arguments must have been set, as go does. Without them bundle is null and the getInt
        // calls below throw.
        Bundle bundle=this.getArguments();
        // getInt returns the default 0 when the key is missing. The request then goes out with id
        // 0 rather than failing.
        circleId= bundle.getInt("circle_id", 0);
        arrangeRecordId= bundle.getInt("arrange_record_id", 0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // When the user is not logged in, no request is sent and the views keep their layout
        // defaults.
        AccessTokenKeeper tokenKeeper =AccessTokenKeeper.readAccessToken(getActivity());
        if(tokenKeeper.isLogin()){
            RequestParams params = new RequestParams();
            params.put("uid", tokenKeeper.getOpenId());
            params.put("circle_id", circleId);
            params.put("arrange_record_id", arrangeRecordId);
            ApiRequest.arrangeRecordDetail.request(this, params);
        }

    }


    @OnClick(R.id.id_home_item_btn_accept)
    public void acceptBtn(){
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if(tokenKeeper.isLogin()){
            // Maps the record's raw type to the enum so the matching action-type constant can be
            // chosen below.
            Constants.ArrangeRecordType type= Constants.ArrangeRecordType.getType(detail.getType());
            RequestParams params=new RequestParams();
            params.put("uid", tokenKeeper.getOpenId());
            params.put("arrange_id", detail.getId());
            // The circle id comes from the logged-in user here, not from the circleId argument
            // used to load the detail.
            params.put("circle_id", tokenKeeper.getUser().circleId());
            // Comparing from the constant side means a null type gives false instead of throwing.
            // If the type matches none of the three values, no "type" parameter is sent at all.
            if(Constants.ArrangeRecordType.arrange.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_ARRANGE);
            }else if(Constants.ArrangeRecordType.exchange.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_EXCHANGE);
            }else if(Constants.ArrangeRecordType.replace.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_REPLACE);
            }
            ApiRequest.arrangeAccept.request(this, params);
        }
    }

    /**
     * Builds exactly the same parameters as acceptBtn and sends them to the reject endpoint.
     */
    @OnClick(R.id.id_home_item_btn_reject)
    public void rejectBtn(){
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if(tokenKeeper.isLogin()){
            Constants.ArrangeRecordType type= Constants.ArrangeRecordType.getType(detail.getType());
            RequestParams params=new RequestParams();
            params.put("uid", tokenKeeper.getOpenId());
            params.put("arrange_id", detail.getId());
            params.put("circle_id", tokenKeeper.getUser().circleId());
            if(Constants.ArrangeRecordType.arrange.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_ARRANGE);
            }else if(Constants.ArrangeRecordType.exchange.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_EXCHANGE);
            }else if(Constants.ArrangeRecordType.replace.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_REPLACE);
            }
            ApiRequest.arrangeReject.request(this, params);
        }
    }

    /**
     * Builds exactly the same parameters as acceptBtn and sends them to the cancel endpoint.
     */
    @OnClick(R.id.id_home_item_btn_cancel)
    public void cancelBtn(){
        AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(getActivity());
        if(tokenKeeper.isLogin()){
            Constants.ArrangeRecordType type= Constants.ArrangeRecordType.getType(detail.getType());
            RequestParams params=new RequestParams();
            params.put("uid", tokenKeeper.getOpenId());
            params.put("arrange_id", detail.getId());
            params.put("circle_id", tokenKeeper.getUser().circleId());
            if(Constants.ArrangeRecordType.arrange.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_ARRANGE);
            }else if(Constants.ArrangeRecordType.exchange.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_EXCHANGE);
            }else if(Constants.ArrangeRecordType.replace.equals(type)){
                params.put("type", Constants.ARRANGE_ACTION_TYPE_REPLACE);
            }
            ApiRequest.arrangeCancel.request(this, params);
        }
    }

    /**
     * Stores the ids under the same keys that initParams reads. For example, go(act, 5, 42) leads
     * to circleId 5 and arrangeRecordId 42 in the shown page.
     */
    public static void go(Activity act, int circleId, int arrangeRecordId) {
        Bundle bundle=new Bundle();
        bundle.putInt("circle_id", circleId);
        bundle.putInt("arrange_record_id", arrangeRecordId);
        MyPageHelper.arrangeRecordDetailExchange.showMyPage(act, bundle);
    }

    /**
     * The view getters return the bound fields, which are null before bind and after unbind.
     */
    public TextView getItemRemark() {
        return itemRemark;
    }

    public ImageView getFromUserImg() {
        return fromUserImg;
    }

    public TextView getFromUserName() {
        return fromUserName;
    }

    public ImageView getToUserImg() {
        return toUserImg;
    }

    public TextView getToUserName() {
        return toUserName;
    }

    public TextView getRecordName() {
        return recordName;
    }

    public TextView getRecordType() {
        return recordType;
    }

    public TextView getRecordTime() {
        return recordTime;
    }

    public TextView getRecordStatus() {
        return recordStatus;
    }

    public LinearLayout getRecordIconBg() {
        return recordIconBg;
    }

    public TextView getBtnAccept() {
        return btnAccept;
    }

    public TextView getBtnReject() {
        return btnReject;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public View getItemRemarkLayout() {
        return itemRemarkLayout;
    }

    public View getArrangeFromLayout() {
        return arrangeFromLayout;
    }
    public View getArrangeToLayout() {
        return arrangeToLayout;
    }

    /**
     * Must be called with the loaded record before any of the three buttons is clicked.
     */
    public void setDetail(ArrangeRecordDetail detail) {
        this.detail = detail;
    }
}
