package com.melvodor.app.tool;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
