package com.melvodor.app.tool.common;

import android.os.Environment;

import com.melvodor.app.tool.R;

/**
 * 应用配置
 */
public class AppConfig {

	/**
     *数据库版本
     */
    public static final int DB_VERSION = MyApp.getInstance().getResources().getInteger(R.integer.db_version);
    /**
     *数据库名称
     */
    public static final String DB_NAME = MyApp.getInstance().getResources().getString(R.string.db_name);
    /**
     * 根缓存目录
     */
    public static final String ROOT_CACHE_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * 根缓存目录名称
     */
    public static final String APP_CACHE_NAME = MyApp.getInstance().getResources().getString(R.string.app_cache_name);
    /**
     * 图片缓存目录
     */
    public static final String IMAGE_CACHE_PATH = MyApp.getInstance().getResources().getString(R.string.image_cache_path);
    /**
     * 服务接口主机名
     */
    public static final String API_DOMAIN = MyApp.getInstance().getResources().getString(R.string.api_domain);
    /**
     * 服务接口请求根路径
     */
    public static final String API_PATH = MyApp.getInstance().getResources().getString(R.string.api_path);
    
}
