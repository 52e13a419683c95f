/*
 * Base response handler that ties a JSON HTTP request to a calling fragment and drives that
 * fragment's loading UI. init stores the caller; onStart shows a dialog chosen by handlerType, or
 * the network error when there is no connection. onSuccess casts the parsed result into page and
 * calls the subclass's deal() only when the PageBaseBean reports success. afterDeal then closes
 * the dialog or refresh state and shows or clears the network error. handlerType and showTip are
 * read inside these callbacks, so they must be set before the request begins.
 */
package com.melvodor.app.tool.handler;

import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.gartavo.core.IFrag;
import com.gartavo.http.MyJsonHttpResponseHandler;
import com.gartavo.utils.LogUtils;
import com.gartavo.utils.NetUtils;
import com.gartavo.utils.ViewUtils;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.bean.PageBaseBean;
import com.melvodor.app.tool.bean.part.AccountUser;
import com.melvodor.app.tool.common.AccessTokenKeeper;
import com.melvodor.app.tool.common.Constants;
import com.melvodor.app.tool.common.MyApp;
import com.melvodor.app.tool.fragment.BaseProgressFragment;

import org.apache.http.Header;

/**
 * 自定义统一接口-响应处理器
 *
 * @param <Caller>
 * @param <T>
 */
public abstract class MyBaseHttpResponseHandler<Caller, T> extends MyJsonHttpResponseHandler<Caller, T> {

    /**
     * Set by init. Most callbacks skip their UI work unless it is an IFrag that is still added.
     */
    protected Caller caller;
    /**
     * Set only when a non-null result arrives, before deal() runs; a null result leaves the
     * earlier value in place.
     */
    protected T page;

    /**
     * Null until setHandlerType is called. A null type matches no branch, so no dialog is shown or
     * hidden.
     */
    private HandlerType handlerType;
    private boolean showTip;

    /**
     * 初始化
     *
     * @param caller
     */
    @Override
    public void init(Caller caller) {
        this.caller = caller;

        if (caller instanceof Fragment) {
            // Binds this handler's annotated fields to views found in the fragment's activity.
            ButterKnife.bind(this, ((Fragment) caller).getActivity());
        }
    }

    /**
     * 0-请求开始时
     */
    @Override
    public void onStart() {
        if (caller instanceof IFrag) {
            IFrag frag = (IFrag) caller;

            // A fragment that is not added gets nothing. With no network, netError runs instead of
            // any dialog. loading shows the load dialog and clears the empty state, waitting shows
            // the wait dialog, and refresh, more and none show nothing here.
            if (frag.isAdded()) {
                if (NetUtils.NetType.TYPE_NONE.equals(NetUtils.checkNet())) {
                    netError(frag);
                } else {
                    if (HandlerType.loading.equals(handlerType)) {
                        frag.showLoadDialog();
                        frag.notEmpty();
                    } else if (HandlerType.waitting.equals(handlerType)) {
                        frag.showWaitDialog();
                    } else if (HandlerType.refresh.equals(handlerType)) {
                    } else if (HandlerType.none.equals(handlerType)) {
                    }

                }
            }
        }
    }

    /**
     * 1-success
     *
     * @param statusCode
     * @param headers
     * @param rawJsonResponse
     * @param obj
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T obj) {
        if (caller instanceof IFrag) {

            IFrag frag = (IFrag) caller;

            if (frag.isAdded()) {
                if (obj == null) {
                    ViewUtils.toast("接口返回数据为空");
                    afterDeal(frag, obj);
                } else {
                    PageBaseBean basePage = null;
                    // The cast through clazz throws ClassCastException when obj is not of that
                    // type.
                    page = clazz.cast(obj);
                    if (page instanceof PageBaseBean) {
                        basePage = (PageBaseBean) page;
                        // Only a success result reaches deal(). On failure the server message is
                        // toasted. For the CIRCLE_NOT_EXSIST code, the stored user's circle list
                        // is also emptied and the token is saved again.
                        if (basePage.isSuccess()) {
                            deal();
                        } else {
                            ViewUtils.toast(basePage.getResultMsg());
                            if (basePage.getResultCode() == Constants.CIRCLE_NOT_EXSIST) {
                                AccessTokenKeeper tokenKeeper = AccessTokenKeeper.readAccessToken(MyApp.getInstance());
                                AccountUser user = tokenKeeper.getUser();
                                if (user.getCircleList() != null) {
                                    user.getCircleList().clear();
                                }
                                AccessTokenKeeper.keepAccessToken(MyApp.getInstance(), tokenKeeper);
                            }
                        }
                    } else {
                        ViewUtils.toast("page类型错误，需使用PageBaseBean及子类");
                    }
                    // With waitting and showTip set, the result message of a success is toasted too;
                    // a failure's was toasted above.
                    if (HandlerType.waitting.equals(handlerType)) {
                        if (basePage != null && showTip && basePage.isSuccess()) {
                            ViewUtils.toast(basePage.getResultMsg());
                        }
                    }
                    // afterDeal() runs whether or not deal() ran, and also when obj is null.
                    afterDeal(frag, obj);
                }
            }
        } else {
            ViewUtils.toast("caller类型错误，需使用BaseProgressFragment及子类");
        }
    }

    /**
     * 2-success
     *
     * @param statusCode
     * @param headers
     * @param responseBytes
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        // The superclass handles the raw bytes first; they are then logged as text in the platform
        // default charset.
        super.onSuccess(statusCode, headers, responseBytes);
        LogUtils.info("接口输出|" + new String(responseBytes));
    }

    /**
     * 失败
     *
     * @param statusCode
     * @param headers
     * @param throwable
     * @param rawJsonResponse
     * @param t
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonResponse, T t) {
        IFrag frag = null;
        try {
            // The early returns still pass through finally, so afterDeal is called on every path.
            // With a caller that is not an IFrag, frag stays null and afterDeal does nothing.
            if (!(caller instanceof IFrag)) {
                return;
            }
            frag = (BaseProgressFragment) caller;
            if (frag.isAdded()) {
                return;
            }
        } finally {
            //finally代码块是肯定会被执行的
            LogUtils.info("@@@@@@@@@@@@@@@@onFailure@@" + statusCode);
            afterDeal(frag, t);
        }
    }

    /**
     * 接口处理方式
     *
     * @param handlerType HandlerType.loading/none/refresh
     */
    public void setHandlerType(HandlerType handlerType) {
        this.handlerType = handlerType;
    }

    /**
     * 设置显示提示
     *
     * @param showTip
     */
    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    /**
     * 是否显示提示
     *
     * @return true/false
     */
    public boolean isShowTip() {
        return showTip;
    }

    /**
     * 处理接口返回数据（重点）
     */
    public abstract void deal();

    /**
     * 数据处理
     *
     * @param frag
     */
    private void afterDeal(IFrag frag, T t) {
        // First closes whatever the handler type opened. Then a null result or a lost network
        // shows the network error, so failures without a parsed body end in netError. Otherwise an
        // error view left from an earlier failure is cleared with notEmpty.
        if (frag != null && frag.isAdded()) {
            if (HandlerType.loading.equals(handlerType)) {//加载
                frag.hideLoadDialog(true);
            } else if (HandlerType.waitting.equals(handlerType)) {//等待
                frag.hideWaitDialog();
            } else if (HandlerType.refresh.equals(handlerType)) {
                frag.setRefreshing(false);
            } else if (HandlerType.more.equals(handlerType)) {
                frag.setMore(false);
            } else if (HandlerType.none.equals(handlerType)) {
            }

            if (t == null || NetUtils.NetType.TYPE_NONE.equals(NetUtils.checkNet())) {
                netError(frag);
            } else {
                if (frag.isShownNetError()) {
                    frag.notEmpty();
                }
            }
        }
    }

    /**
     * 网络错误
     *
     * @param frag
     */
    private void netError(IFrag frag) {
        // Only loading mode uses the full-page error view; other modes just toast the net_error
        // string.
        if (HandlerType.loading.equals(handlerType)) {//加载
            frag.doShowNetError();
        } else {
            ViewUtils.toast(R.string.net_error);
        }
    }

    /**
     * 处理类型（加载等待刷新）
     */
    public enum HandlerType {

        loading(),

        waitting(),

        refresh(),

        more(),

        none();
    }
}
