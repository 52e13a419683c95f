/*
 * Wraps universal-image-loader's shared ImageLoader. The first getInstance call configures it with
 * a disk cache at the given path, falling back to the app cache directory. Every show or load call
 * builds options that use one drawable for loading, an empty URL and failure. Those options also
 * cache in memory and on disk and render through the chosen DisplayType's displayer.
 */
package com.gartavo.img;

import android.content.Context;
import android.widget.ImageView;

import com.gartavo.core.GartaVoApp;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * 基于 universal-image-loader 的图片加载。第一次 getInstance 时初始化：内存缓存 +
 * 磁盘缓存（传入的目录，不可用时退回应用缓存目录）。
 */
public class EasyImageLoader {

  /** 图片的显示方式 */
  public enum DisplayType {
    /** 原样显示 */
    def(new SimpleBitmapDisplayer());

    /**
     * The enum constant is created once, so every request made with this type shares this
     * displayer.
     */
    private final BitmapDisplayer displayer;

    DisplayType(BitmapDisplayer displayer) {
      this.displayer = displayer;
    }
  }

  private static EasyImageLoader instance;

  /**
   * This is the library's process-wide loader, and init below configures this one instance.
   */
  private final ImageLoader imageLoader = ImageLoader.getInstance();

  private EasyImageLoader(String cachePath) {
    Context context = GartaVoApp.getInstance();
    // The second directory is the reserve cache, used when the first one cannot be used.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .diskCache(new UnlimitedDiskCache(new File(cachePath), StorageUtils.getCacheDirectory(context)))
        .build();
    imageLoader.init(config);
  }

  /** 只有第一次调用的 cachePath 生效 */
  public static synchronized EasyImageLoader getInstance(String cachePath) {
    // synchronized stops two first calls from both building and initializing the loader.
    if (instance == null) {
      instance = new EasyImageLoader(cachePath);
    }
    return instance;
  }

  public void show(String url, ImageView imageView, int defResId, DisplayType displayType) {
    show(url, imageView, defResId, displayType, null);
  }

  /** url 为空或加载失败时显示 defResId */
  public void show(String url, ImageView imageView, int defResId, DisplayType displayType,
      ImageLoadingListener listener) {
    imageLoader.displayImage(url, imageView, options(defResId, displayType), listener);
  }

  /** 只加载不显示，结果交给 listener */
  public void load(String url, int defResId, DisplayType displayType,
      ImageLoadingListener listener) {
    imageLoader.loadImage(url, options(defResId, displayType), listener);
  }

  /**
   * Options are built per call, so a different defResId or displayType affects only that request.
   */
  private DisplayImageOptions options(int defResId, DisplayType displayType) {
    return new DisplayImageOptions.Builder()
        .showImageOnLoading(defResId)
        .showImageForEmptyUri(defResId)
        .showImageOnFail(defResId)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .displayer(displayType.displayer)
        .build();
  }

}
