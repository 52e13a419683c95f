package com.gartavo.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 在后台线程执行任务，所有任务共用一个小线程池 */
public class EasyTask {

  /**
   * The pool has three fixed threads, and tasks beyond three wait in its unbounded queue in
   * submission order.
   */
  private static final ExecutorService executor = Executors.newFixedThreadPool(3);

  public static void addTask(Runnable task) {
    executor.execute(task);
  }

}
