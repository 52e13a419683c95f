/*
 * Describes the main screen's tabs: each constant pairs a tab index, a display name, an icon
 * resource and the Fragment class shown for that tab, all read through getters.
 */
package com.melvodor.app.tool.common;

import android.support.v4.app.Fragment;

import com.melvodor.app.tool.R;
import com.melvodor.app.tool.fragment.AccountLoginFragment;

/**
 * 主页选项卡枚举
 */
public enum MainTabEnum {

	/**
	 * Indexes 0 and 1 follow declaration order, so they match each constant's ordinal.
	 */
	week(0,"周",R.drawable.def,AccountLoginFragment.class),month(1,"月",R.drawable.def,AccountLoginFragment.class);

	/**
	 * 选项卡索引
	 */
	private int index;
	/**
	 * 选项卡名称
	 */
	private String name;
	/**
	 * 选项卡图标
	 */
	private int icon;
	/**
	 * 选项卡Fragment
	 */
	private Class<? extends Fragment> frag;
	
	MainTabEnum(int index, String name, int icon, Class<? extends Fragment> frag) {
		this.index = index;
		this.name = name;
		this.icon = icon;
		this.frag = frag;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public Class<? extends Fragment> getFrag() {
		return frag;
	}
	
}
