package com.gartavo.orm;

import java.util.List;

/** Used to get table class */
public interface GetTableAble {
  /**
   * The bound ensures every returned class implements TableAble.
   */
  public List<Class<? extends TableAble>> tables();
}
