package com.gartavo.utils;

import com.google.gson.Gson;

/** JSON 工具（Gson，字段名按 @SerializedName） */
public class JsonUtils {

  private static final Gson gson = new Gson();

  public static String toJson(Object obj) {
    return gson.toJson(obj);
  }

  /** json 为 null 或空串时返回 null */
  public static <T> T fromJson(String json, Class<T> clazz) {
    return gson.fromJson(json, clazz);
  }
}
