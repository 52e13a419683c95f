/*
 * Carries a share's title, description, link and pictures as Gson parses them from the server's
 * JSON. Each field is bound to the key in the constant above it and is read only through its
 * getter.
 */
package com.melvodor.app.tool.bean.page;

import com.google.gson.annotations.SerializedName;
import com.melvodor.app.tool.bean.PageBaseBean;

import java.util.List;

/**
 * 微信分享内容：标题、描述、链接和图片。
 */
public class CircleSharePage extends PageBaseBean{

	/**
	 * 分享标题
	 */
	public final static String TITLE = "title";
	@SerializedName(TITLE)
	private String title;

	/**
	 * 分享描述
	 */
	public final static String CONTENT = "content";
	@SerializedName(CONTENT)
	private String content;

	/**
	 * 分享链接
	 */
	public final static String URL = "url";
	@SerializedName(URL)
	private String url;

	/**
	 * 分享图片，只用第一张
	 */
	public final static String PICS = "pics";
	@SerializedName(PICS)
	private List<String> pics;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the list as parsed, which is null when the key is absent. A caller that uses the
	 * first picture has nothing to take from an empty list.
	 */
	public List<String> getPics() {
		return pics;
	}

}
