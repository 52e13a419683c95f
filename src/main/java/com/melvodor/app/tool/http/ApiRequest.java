/*
 * Lists the server endpoints the app calls as enum constants. Each constant pairs a log label, a
 * path under the configured API domain and base path, a call kind (GET, POST or in-app web page),
 * a default handler mode and the response handler class that parses the reply. Callers pick a
 * constant and call one of its request overloads. GET and POST calls go through the shared
 * HttpHelper client with a freshly built handler bound to the caller, while web-page constants
 * open the full URL in the app's web view. Several constants share one path, so the chosen
 * constant decides how a reply is processed, not only which endpoint is hit.
 */
package com.melvodor.app.tool.http;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.gartavo.http.HttpHelper;
import com.gartavo.http.MyJsonHttpResponseHandler;
import com.gartavo.utils.LogUtils;
import com.gartavo.utils.StringUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.AppConfig;
import com.melvodor.app.tool.common.MyPageHelper;
import com.melvodor.app.tool.handler.AccountLoginResponseHandler;
import com.melvodor.app.tool.handler.AccountLoginVCodeResponseHandler;
import com.melvodor.app.tool.handler.AccountRemindInfoResponseHandler;
import com.melvodor.app.tool.handler.AccountResponseHandler;
import com.melvodor.app.tool.handler.AccountUserTypeResponseHandler;
import com.melvodor.app.tool.handler.ArrangeActionExchangeResponseHandler;
import com.melvodor.app.tool.handler.ArrangeActionReplaceResponseHandler;
import com.melvodor.app.tool.handler.ArrangeActionResponseHandler;
import com.melvodor.app.tool.handler.ArrangeActionTypeResponseHandler;
import com.melvodor.app.tool.handler.ArrangeActionUserResponseHandler;
import com.melvodor.app.tool.handler.ArrangeCircleMemberResponseHandler;
import com.melvodor.app.tool.handler.ArrangeMonthViewResponseHandler;
import com.melvodor.app.tool.handler.ArrangeRecordDetailArrangeResponseHandler;
import com.melvodor.app.tool.handler.ArrangeRecordDetailArrangeWeekViewResponseHandler;
import com.melvodor.app.tool.handler.ArrangeRecordDetailExchangeResponseHandler;
import com.melvodor.app.tool.handler.ArrangeRecordResponseHandler;
import com.melvodor.app.tool.handler.ArrangeReplaceArrangeTypeListResponseHandler;
import com.melvodor.app.tool.handler.ArrangeTypeInfoResponseHandler;
import com.melvodor.app.tool.handler.ArrangeTypeListResponseHandler;
import com.melvodor.app.tool.handler.ArrangeWeekViewResponseHandler;
import com.melvodor.app.tool.handler.CircleAddressListResponseHandler;
import com.melvodor.app.tool.handler.CircleCreateHandler;
import com.melvodor.app.tool.handler.CircleDepartmentListResponseHandler;
import com.melvodor.app.tool.handler.CircleExitHandler;
import com.melvodor.app.tool.handler.CircleHospitalListResponseHandler;
import com.melvodor.app.tool.handler.CircleInfoResponseHandler;
import com.melvodor.app.tool.handler.CircleMemberResponseHandler;
import com.melvodor.app.tool.handler.CircleUserAddWechatResponseHandler;
import com.melvodor.app.tool.handler.CircleUserDelHandler;
import com.melvodor.app.tool.handler.CircleWecahtShareResponseHandler;
import com.melvodor.app.tool.handler.CommonCallbackResponseHandler;
import com.melvodor.app.tool.handler.CommonMsgFinishResponseHandler;
import com.melvodor.app.tool.handler.CommonMsgRefreashResponseHandler;
import com.melvodor.app.tool.handler.CommonMsgResponseHandler;
import com.melvodor.app.tool.handler.HolidayHomeResponseHandler;
import com.melvodor.app.tool.handler.HolidayLeaveListResponseHandler;
import com.melvodor.app.tool.handler.HolidayLeaveTypeListResponseHandler;
import com.melvodor.app.tool.handler.HolidayOverWorkTypeListResponseHandler;
import com.melvodor.app.tool.handler.HomeResponseHandler;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler;
import com.melvodor.app.tool.handler.MyBaseHttpResponseHandler.HandlerType;
import com.melvodor.app.tool.handler.TurnResponseHandler;

/**
 * Several constants repeat the same path and method and differ only in handler class or mode. For
 * example, /circle/info appears under five constants and /arrange/type/info/list under five, so
 * one endpoint's reply can be parsed by different handlers.
 */
public enum ApiRequest {

    //--------------------------------------------账户----------------------------------------------

    /**
     * 登录
     */
    accountLogin("登录", "/account/user/login/info", ApiTypeEnum.get, HandlerType.waitting, AccountLoginResponseHandler.class),
    /**
     * 微信登录
     */
    accountWechatLogin("微信登录", "/account/user/openlogin/info", ApiTypeEnum.get, HandlerType.waitting, AccountLoginResponseHandler.class),
    /**
     * 登录获得验证码
     */
    accountLoginVcode("获得验证码", "/account/user/login/v_code", ApiTypeEnum.get, HandlerType.waitting, AccountLoginVCodeResponseHandler.class),
    /**
     * 登录获得验证码（语音）
     */
    accountLoginVcodeVoice("语音获得验证码", "/account/user/login/v_code/voice", ApiTypeEnum.get, HandlerType.waitting, CommonMsgResponseHandler.class),

    /**
     * 用户协议
     */
    accountUserAgreement("用户协议", "/account/user/agreement", ApiTypeEnum.h5),

    /**
     * 我的接口
     */
    account("我的", "/account/user/info", ApiTypeEnum.get, HandlerType.loading, AccountResponseHandler.class),
    /**
     * 身份信息修改 -- 添加身份信息
     */
    accountAddUserType("身份信息添加", "/account/user/info/modify", ApiTypeEnum.post, HandlerType.loading, CommonMsgFinishResponseHandler.class),
    /**
     * 用户信息修改
     */
    accountChangeUserType("用户信息修改", "/account/user/info/modify", ApiTypeEnum.post, HandlerType.waitting, AccountUserTypeResponseHandler.class),
    /**
     * 身份信息修改 -- 修改身份信息
     */
    accountChangeUserInfo("身份信息修改", "/account/user/info/modify", ApiTypeEnum.post, HandlerType.waitting, CommonMsgFinishResponseHandler.class),

    /**
     * 获得提醒消息 设置
     */
    accountRemindInfo("获得提醒信息", "/account/user/setting/remind/info", ApiTypeEnum.get, HandlerType.loading, AccountRemindInfoResponseHandler.class),
    /**
     * 更改提醒消息 设置
     */
    accountChangeRemindInfo("更改提醒信息", "/account/user/setting/remind/info/change", ApiTypeEnum.post, HandlerType.waitting, AccountRemindInfoResponseHandler.class),
    /**
     * 绑定微信
     */
    accountBindWechat("绑定微信", "/account/user/bind/wechat", ApiTypeEnum.get, HandlerType.waitting, CommonMsgResponseHandler.class),
    /**
     * 绑定并微信分享
     */
    accountBindAndrShareWechat("绑定并微信分享", "/account/user/bind/wechat", ApiTypeEnum.get, HandlerType.waitting, CommonCallbackResponseHandler.class),
    /**
     * 绑定手机号
     */
    accountBindPhone("绑定手机号", "/account/user/bind/phone", ApiTypeEnum.get, HandlerType.waitting, CommonMsgFinishResponseHandler.class),
    /**
     * 意见反馈
     */
    accountFeedback("意见反馈", "/account/feedback", ApiTypeEnum.post, HandlerType.waitting, CommonCallbackResponseHandler.class),

    //--------------------------------------------小组----------------------------------------------
    /**
     * 建立小组
     */
    circleCreate("建立小组", "/circle/create", ApiTypeEnum.post, HandlerType.loading, CircleCreateHandler.class),
    /**
     * 小组信息
     */
    circleInfo("小组信息", "/circle/info", ApiTypeEnum.get, HandlerType.loading, CircleInfoResponseHandler.class),
    /**
     * 删除并推出小组
     */
    circleExit("删除并推出小组", "/circle/exit", ApiTypeEnum.get, HandlerType.loading, CircleExitHandler.class),
    /**
     * 修改小组
     */
    circleInfoChange("修改小组信息", "/circle/info/change", ApiTypeEnum.post, HandlerType.waitting, CommonMsgResponseHandler.class),
    /**
     * 获得小组微信分享信息
     */
    circleWecahtShare("获得微信分享信息", "/circle/wechat/share/info", ApiTypeEnum.get, HandlerType.waitting, CircleWecahtShareResponseHandler.class),

    /**
     * 小组成员
     */
    circleMember("小组成员", "/circle/info", ApiTypeEnum.get, HandlerType.loading, CircleMemberResponseHandler.class),

    /**
     * 获得小组信息（微信添加）
     */
    circleUserAddWechat("获得小组信息（微信添加）", "/circle/info", ApiTypeEnum.get, HandlerType.loading, CircleUserAddWechatResponseHandler.class),
    /**
     * 手动添加小组
     */
    circleUserAddManual("手动添加小组", "/circle/user/add/manual", ApiTypeEnum.get, HandlerType.loading, CommonCallbackResponseHandler.class),
    /**
     * 圈子成员删除
     */
    circleUserDel("圈子成员删除", "/circle/user/delete", ApiTypeEnum.get, HandlerType.loading, CircleUserDelHandler.class),

    /**
     * 圈子-获得医院信息列表
     */
    circleHospitalList("圈子-获得医院信息列表", "/circle/hospital/list", ApiTypeEnum.get, HandlerType.waitting, CircleHospitalListResponseHandler.class),
    /**
     * 圈子-获得城市信息列表
     */
    circleAddresslList("圈子-获得城市信息列表", "/circle/city/address", ApiTypeEnum.get, HandlerType.waitting, CircleAddressListResponseHandler.class),
    /**
     * 圈子-搜索医院信息列表
     */
    circleHospitalSearch("圈子-搜索医院信息列表", "/circle/hospital/search", ApiTypeEnum.get, HandlerType.waitting, CircleHospitalListResponseHandler.class),
    /**
     * 圈子-获得科室信息列表
     */
    circleDepartmentList("圈子-获得科室信息列表", "/circle/department/list", ApiTypeEnum.get, HandlerType.waitting, CircleDepartmentListResponseHandler.class),
    /**
     * 圈子-添加医院信息
     */
    circleHospitalAdd("圈子-添加医院信息", "/circle/hospital/add", ApiTypeEnum.post, HandlerType.waitting, CommonMsgFinishResponseHandler.class),
    /**
     * 圈子-添加科室信息
     */
    circleDepartmentAdd("圈子-添加科室信息", "/circle/department/add", ApiTypeEnum.post, HandlerType.waitting, CommonMsgFinishResponseHandler.class),

    //-------------------------------------------排班----------------------------------------------
    /**
     * 首页
     */
    home("首页", "/arrange/home", ApiTypeEnum.get, HandlerType.loading, HomeResponseHandler.class),

    /**
     * 排班记录
     */
    arrangeRecordList("排班记录", "/arrange/record/list", ApiTypeEnum.get, HandlerType.loading, ArrangeRecordResponseHandler.class),
    /**
     * 获得排班明细（换班）
     */
    arrangeRecordDetail("排班记录明细（换班）", "/arrange/record/info", ApiTypeEnum.get, HandlerType.loading, ArrangeRecordDetailExchangeResponseHandler.class),
    /**
     * 获得排班明细（排班）
     */
    arrangeRecordDetailArrange("排班记录明细（排班）", "/arrange/record/info", ApiTypeEnum.get, HandlerType.loading, ArrangeRecordDetailArrangeResponseHandler.class),
    /**
     * 排班记录明细（排班 - 周视图）
     */
    arrangeRecordDetailArrangeWeekView("排班记录明细（排班 - 周视图）", "/arrange/info", ApiTypeEnum.get, HandlerType.loading, ArrangeRecordDetailArrangeWeekViewResponseHandler.class),
    /**
     * 排班视图（周视图）
     */
    arrangeWeekView("排班视图（周视图）", "/arrange/info", ApiTypeEnum.get, HandlerType.loading, ArrangeWeekViewResponseHandler.class),
    /**
     * 排班视图（月视图）
     */
    arrangeMonthView("排班视图（月视图）", "/arrange/info", ApiTypeEnum.get, HandlerType.loading, ArrangeMonthViewResponseHandler.class),
    /**
     * 接爱
     */
    arrangeAccept("接爱", "/arrange/accept", ApiTypeEnum.post, HandlerType.loading, CommonMsgFinishResponseHandler.class),
    /**
     * 拒绝
     */
    arrangeReject("拒绝", "/arrange/reject", ApiTypeEnum.post, HandlerType.loading, CommonMsgFinishResponseHandler.class),
    /**
     * 取消
     */
    arrangeCancel("取消", "/arrange/cancel", ApiTypeEnum.post, HandlerType.loading, CommonMsgFinishResponseHandler.class),

    /**
     * 排班分类信息列表
     */
    arrangeTypeList("排班分类信息列表", "/arrange/type/info/list", ApiTypeEnum.get, HandlerType.loading, ArrangeTypeListResponseHandler.class),
    /**
     * 排班分类信息
     */
    arrangeTypeInfo("排班分类信息","/arrange/type/info", ApiTypeEnum.get, HandlerType.loading, ArrangeTypeInfoResponseHandler.class),
    /**
     * 排班分类 信息修改
     */
    arrangeTypeInfoChange("排班分类信息修改", "/arrange/type/info/change", ApiTypeEnum.post, HandlerType.waitting, CommonMsgFinishResponseHandler.class),
    /**
     * 排班分类 信息增加
     */
    arrangeTypeInfoAdd("排班分类信息增加", "/arrange/type/info/add", ApiTypeEnum.get, HandlerType.waitting, CommonMsgFinishResponseHandler.class),
    /**
     * 排班分类 信息删除
     */
    arrangeTypeInfoDel("排班分类信息删除","/arrange/type/info/delete", ApiTypeEnum.get, HandlerType.waitting, CommonMsgRefreashResponseHandler.class),

    /**
     * 排班 - 小组成员
     */
    arrangeCircleMembers("排班 - 小组成员", "/circle/info", ApiTypeEnum.get, HandlerType.loading, ArrangeActionUserResponseHandler.class),
    /**
     * 排班 - 排班分类信息列表
     */
    arrangeActionType("排班 - 排班分类信息列表", "/arrange/type/info/list", ApiTypeEnum.get, HandlerType.loading, ArrangeActionTypeResponseHandler.class),
    /**
     * 排班操作
     */
    arrangeAction("排班操作", "/arrange", ApiTypeEnum.get, HandlerType.loading, ArrangeActionResponseHandler.class),
    /**
     * 换班&替班操作
     */
    arrangeActionExchange("换班&替班操作", "/arrange", ApiTypeEnum.get, HandlerType.waitting, ArrangeActionExchangeResponseHandler.class),
    /**
     * 换班操作
     */
    arrangeActionReplace("换班操作", "/arrange", ApiTypeEnum.get, HandlerType.waitting, ArrangeActionReplaceResponseHandler.class),
    /**
     * 换班操作(排班分类)
     */
    arrangeActionReplaceTypeList("换班操作 - 排班分类信息列表", "/arrange/type/info/list", ApiTypeEnum.get, HandlerType.waitting, ArrangeReplaceArrangeTypeListResponseHandler.class),
    /**
     * 确定排班&换班&替班操作
     */
    arrangeActionConfirm("确定排班&换班&替班操作", "/arrange/confirm", ApiTypeEnum.get, HandlerType.loading, CommonMsgFinishResponseHandler.class),
    /**
     * 确定轮班操作
     */
    turnActionConfirm("确定轮班操作", "/arrange/turn", ApiTypeEnum.post, HandlerType.loading, TurnResponseHandler.class),

    /**
     * 排班小组成员
     */
    arrangeCircleMember("排班小组成员", "/circle/info", ApiTypeEnum.get, HandlerType.loading, ArrangeCircleMemberResponseHandler.class),
    /**
     * 排班位置更改
     */
    arrangePositionExchange("排班-位置更改", "/arrange/position/exchange", ApiTypeEnum.get, HandlerType.none, CommonMsgResponseHandler.class),
    //-------------------------------------------假期----------------------------------------------
    /**
     * 假期余量列表
     */
    holidayLeaveList("假期-余量列表", "/arrange/leave/list", ApiTypeEnum.get, HandlerType.none, HolidayLeaveListResponseHandler.class),
    /**
     * 假期余量设置
     */
    holidayLeaveSetting("假期-余量设置", "/arrange/leave/setting", ApiTypeEnum.get, HandlerType.waitting, CommonMsgResponseHandler.class),
    /**
     * 加班类型列表
     */
    holidayOverWorkTypeList("假期-加班类型列表", "/arrange/type/info/list", ApiTypeEnum.get, HandlerType.waitting, HolidayOverWorkTypeListResponseHandler.class),
    /**
     * 获取请假类型
     */
    holidayLeaveTypeList("假期-获取假期类型", "/arrange/type/info/list", ApiTypeEnum.get, HandlerType.waitting, HolidayLeaveTypeListResponseHandler.class),
    /**
     * 假期 & 请假添加
     */
    holidayAdd("假期-假期&请假添加", "/arrange/leave/add", ApiTypeEnum.get, HandlerType.waitting, CommonMsgFinishResponseHandler.class),

    /**
     * 假期管理首页
     */
    holidayHome("假期-假期管理首页", "/arrange/leave", ApiTypeEnum.get, HandlerType.waitting, HolidayHomeResponseHandler.class),
    /**
     * This semicolon closes the constant list. New constants go above it and must match one of the
     * three constructors below.
     */
    ;

    /**
     * Appended directly after AppConfig.API_DOMAIN + AppConfig.API_PATH with no separator added,
     * and every constant here starts it with a slash.
     */
    private String apiPath;
    private ApiTypeEnum apiType;
    /**
     * Handler type is instantiated anew for each GET or POST call. It is null for constants built
     * by the three-argument constructor, which makes the network overloads return without doing
     * anything.
     */
    private Class<? extends MyJsonHttpResponseHandler<?, ?>> handlerClazz;
    /**
     * Used as the label in error logs and as the default web-page title in the Activity overloads.
     */
    private String name;

    /**
     * Default mode used by the overloads that take no HandlerType. It stays null for constants
     * built by the three- or four-argument constructors.
     */
    private HandlerType handlerType;

    /**
     * Full form used by every GET and POST constant above, so each of them has both a default mode
     * and a handler class.
     */
    ApiRequest(String name, String apiPath, ApiTypeEnum apiType, HandlerType handlerType, Class<? extends MyJsonHttpResponseHandler<?, ?>> handlerClazz) {
        this.apiPath = apiPath;
        this.apiType = apiType;
        this.handlerClazz = handlerClazz;
        this.name = name;
        this.handlerType = handlerType;
    }

    /**
     * Leaves handlerType null, so the overloads without an explicit mode would pass null to the
     * handler's setHandlerType.
     */
    ApiRequest(String name, String apiPath, ApiTypeEnum apiType, Class<? extends MyJsonHttpResponseHandler<?, ?>> handlerClazz) {
        this.apiPath = apiPath;
        this.apiType = apiType;
        this.handlerClazz = handlerClazz;
        this.name = name;
    }

    /**
     * Web-page form, used here only by accountUserAgreement. With no handler class and no mode,
     * only the Activity overloads that take a title or no params do anything useful for it.
     */
    ApiRequest(String name, String apiPath, ApiTypeEnum apiType) {
        this.apiPath = apiPath;
        this.apiType = apiType;
        this.name = name;
    }

    /**
     * 请求接口
     */
    public <T> void request(T caller, RequestParams params, HandlerType handlerType) {
        // Tips are always shown on this path, and the passed mode overrides the constant's own
        // default.
        request(caller, params, handlerType, true);
    }

    /**
     * Core network dispatch that all generic overloads funnel into. It builds the URL, creates and
     * configures a handler, then hands both to HttpHelper by method. Failures are reported in the
     * log and by a toast rather than thrown to the caller.
     */
    public <T> void request(T caller, RequestParams params, HandlerType handlerType, boolean showTip) {
        // Web-page constants have no handler class, so they return here silently, with no log
        // line.
        if (handlerClazz != null) {
            // Rebuilt on every call. For accountLogin this gives API_DOMAIN + API_PATH +
            // "/account/user/login/info".
            String apiUrl = AppConfig.API_DOMAIN + AppConfig.API_PATH + apiPath;
            try {
                // A new handler per call matters because the enum constant is a shared singleton,
                // so concurrent calls on one constant never share handler state. newInstance needs
                // an accessible no-argument constructor. The raw cast is not checked against T,
                // and a class outside MyBaseHttpResponseHandler fails with a ClassCastException
                // caught below.
                MyBaseHttpResponseHandler<T,?> responseHandler = (MyBaseHttpResponseHandler) handlerClazz.newInstance();
                // Binds the caller first; the mode, test flag and tip flag are then set before the
                // handler is given to HttpHelper.
                responseHandler.init(caller);
                responseHandler.setHandlerType(handlerType);
                // The test flag is forced off on every real dispatch, whatever a handler's own
                // default is.
                responseHandler.setTest(false);
                responseHandler.setShowTip(showTip);
                // params must not be null here. A null params makes toString throw before any
                // dispatch, which lands in the catch below and shows the toast.
                LogUtils.info("接口请求|" + apiType.name() + "|" + apiUrl + "?" + params.toString());
                // A new interceptor instance replaces the last one before every dispatch, so it is in
                // place before this request goes out.
                HttpHelper.getInstance().addResponseInterceptor(new MyHttpResponseInterceptor());
                // Comparison is by enum constant. A constant with a handler class but an h5 type
                // falls through to the error branch.
                if (ApiTypeEnum.get.equals(apiType)) {
                    HttpHelper.getInstance().get(apiUrl, params, responseHandler);
                } else if (ApiTypeEnum.post.equals(apiType)) {
                    HttpHelper.getInstance().post(apiUrl, params, responseHandler);
                } else {
                    // Only logged. No toast is shown and the handler receives no callback, so the
                    // caller's screen gets no reply.
                    LogUtils.error("错误", new Exception("非GET&POST接口禁止调用|" + name));
                }
            } catch (Throwable e) {
                LogUtils.error(e.getMessage(), e);
                // The toast shows regardless of showTip, which only reaches the handler.
                ViewUtils.toast(R.string.net_data_error);
            }
        }
    }

    /**
     * 请求接口
     *
     * @param params
     */
    public <T> void request(T caller, RequestParams params) {
        // Falls back to the constant's own mode, which is null for constants built without one.
        request(caller, params, handlerType, true);
    }

    /**
     * Lets a caller suppress tips while keeping the constant's default mode.
     */
    public <T> void request(T caller, RequestParams params, boolean showTip) {
        request(caller, params, handlerType, showTip);
    }

    /**
     * 请求接口
     */
    public void request(Activity caller, String title) {
        // An empty params object normally gives a blank string, so no query is appended.
        RequestParams params = new RequestParams();
        // Passes the given title rather than the constant's name.
        request(caller, params, title);
    }

    /**
     * 请求接口h5页面
     */
    public void request(Activity caller, RequestParams params, String title) {
        // Same base URL rule as the network path, but here the query is folded into the URL itself
        // for the web view.
        String apiUrl = AppConfig.API_DOMAIN + AppConfig.API_PATH + apiPath;
        // Unlike the network path, null params are allowed here and simply give a URL with no
        // query.
        if (params != null) {
            String p = params.toString();
            // A blank string is skipped so the URL never ends in a bare "?".
            if (StringUtils.isNotBlank(p)) {
                // For example, a params string of id=5 on accountUserAgreement yields API_DOMAIN +
                // API_PATH + "/account/user/agreement?id=5".
                apiUrl += "?" + p;
            }
        }
        // Logged before the type check, so a wrongly typed constant still shows its URL in the
        // log.
        LogUtils.info("接口请求|" + apiType.name() + "|" + apiUrl);
        // Only h5 constants open a page. Calling this on a GET or POST constant only produces the
        // error log.
        if (ApiTypeEnum.h5.equals(apiType)) {
            // The web view gets the finished URL with its query and the title chosen by the
            // calling overload.
            MyPageHelper.webView.showMyWebViewPage(caller, apiUrl, title);
        } else {
            LogUtils.error("错误", new Exception("非H5接口禁止调用|" + name));
        }
    }

    /**
     * Uses the constant's name as the page title. accountUserAgreement.request(activity) opens the
     * agreement URL with no query, titled 用户协议.
     */
    public void request(Activity caller) {
        request(caller, name);
    }

    /**
     * 请求接口
     */
    public void request(Activity caller, RequestParams params) {
        // When the caller's static type is an Activity, Java picks this overload over the generic
        // request(T, RequestParams), because it is more specific. A GET or POST constant called
        // this way therefore only logs an error; Activity callers needing a network call should
        // use an overload with a HandlerType or boolean.
        request(caller, params, name);
    }


    /**
     * Private to this file, so only the constants above can choose a call kind.
     */
    private enum ApiTypeEnum {
        get, //GET接口
        post, //POST接口
        /**
         * The web-page kind is only usable through the Activity overloads; the network dispatcher
         * rejects it.
         */
        h5, //H5页面
    }
}
