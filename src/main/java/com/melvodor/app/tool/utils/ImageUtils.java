/*
 * Static wrappers around EasyImageLoader for showing or loading remote images. Every overload
 * builds the same cache directory from AppConfig's root path, app cache name and image cache path,
 * joined with the platform separator, then gets the loader for that directory and delegates to it.
 * Overloads differ only in placeholder, display type and listener, which default to R.drawable.def
 * and DisplayType.def.
 */
package com.melvodor.app.tool.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.gartavo.img.EasyImageLoader;
import com.gartavo.img.EasyImageLoader.DisplayType;
import com.melvodor.app.tool.R;
import com.melvodor.app.tool.common.AppConfig;

import java.io.File;

public class ImageUtils {
	/**
	 * Takes the placeholder resource from the caller and keeps the default display type.
	 */
	public static void load(int defImageRes, ImageView iv, String imageUrl) {
		String imgSavePath = AppConfig.ROOT_CACHE_PATH + File.separator
				+ AppConfig.APP_CACHE_NAME + File.separator
				+ AppConfig.IMAGE_CACHE_PATH;

		EasyImageLoader loader = EasyImageLoader.getInstance(imgSavePath);
		loader.show(imageUrl, iv, defImageRes, DisplayType.def);
	}

	public static void load(ImageView iv, String imageUrl) {
		String imgSavePath = AppConfig.ROOT_CACHE_PATH + File.separator
				+ AppConfig.APP_CACHE_NAME + File.separator
				+ AppConfig.IMAGE_CACHE_PATH;

		EasyImageLoader loader = EasyImageLoader.getInstance(imgSavePath);
		loader.show(imageUrl, iv, R.drawable.def, DisplayType.def);
	}

	/**
	 * Passes the listener on so the caller hears about loading events.
	 */
	public static void load(ImageView iv, String imageUrl, ImageLoadingListener loadListener) {
		String imgSavePath = AppConfig.ROOT_CACHE_PATH + File.separator
				+ AppConfig.APP_CACHE_NAME + File.separator
				+ AppConfig.IMAGE_CACHE_PATH;

		EasyImageLoader loader = EasyImageLoader.getInstance(imgSavePath);
		loader.show(imageUrl, iv, R.drawable.def, DisplayType.def, loadListener);
	}

	public static void load(ImageView iv, String imageUrl, DisplayType displayType) {
		String imgSavePath = AppConfig.ROOT_CACHE_PATH + File.separator
				+ AppConfig.APP_CACHE_NAME + File.separator
				+ AppConfig.IMAGE_CACHE_PATH;

		EasyImageLoader loader = EasyImageLoader.getInstance(imgSavePath);
		loader.show(imageUrl, iv, R.drawable.def, displayType);
	}

	/**
	 * Unlike the other overloads it takes no ImageView and calls load rather than show, so the
	 * listener is the caller's only hook into the result.
	 */
	public static void load(String imageUrl, int defImageRes,DisplayType displayType,ImageLoadingListener listener) {
		String imgSavePath = AppConfig.ROOT_CACHE_PATH + File.separator
				+ AppConfig.APP_CACHE_NAME + File.separator
				+ AppConfig.IMAGE_CACHE_PATH;
		EasyImageLoader loader = EasyImageLoader.getInstance(imgSavePath);
		loader.load(imageUrl, defImageRes, displayType,listener);
	}
}
