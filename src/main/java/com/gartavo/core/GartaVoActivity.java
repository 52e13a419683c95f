/*
 * Base activity whose onCreate fixes the setup order: layout, then ButterKnife view binding, then
 * initView, then initData.
 */
package com.gartavo.core;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity 基类：onCreate 中依次设置布局、绑定 ButterKnife、initView()、initData()。
 */
public abstract class GartaVoActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getContentView());
    // Binding has to follow setContentView, because the bound views are looked up in the content
    // that was just set.
    ButterKnife.bind(this);
    initView();
    initData();
  }

  /** 布局资源 id */
  public abstract int getContentView();

  /** 初始化控件，在布局绑定之后调用 */
  public abstract void initView();

  /** 初始化数据，在 initView() 之后调用 */
  public abstract void initData();
}
