package com.gartavo.core;

import android.view.Menu;

/**
 * 页面 Fragment 的统一接口，接口响应处理器通过它控制加载、等待、刷新与出错等状态。
 *
 * @param <T> 接口返回数据的类型
 */
public interface IFrag<T> {

  /** Fragment 是否已添加到 Activity（Fragment 自带实现） */
  boolean isAdded();

  /** 所在 Activity 收到返回键 */
  void onBackPressed();

  /** 是否显示返回键 */
  boolean isShowBack();

  /** 所在 Activity 创建菜单时调用 */
  boolean onCreateOptionsMenu(Menu menu);

  /** 接口返回数据 */
  void onRequestResonse(T page);

  /** 显示或隐藏下拉刷新 */
  void setRefreshing(boolean isShow);

  /** 显示或隐藏加载更多 */
  void setMore(boolean isShow);

  /** 显示等待对话框 */
  void showWaitDialog();

  /** 隐藏等待对话框 */
  void hideWaitDialog();

  /** 显示"正在加载" */
  void showLoadDialog();

  /** 隐藏"正在加载"，delay 为 true 时延迟隐藏 */
  void hideLoadDialog(boolean delay);

  /** 取消空页面 */
  void notEmpty();

  /** 显示网络错误页面 */
  void doShowNetError();

  /** 当前是否是网络错误页面 */
  boolean isShownNetError();
}
