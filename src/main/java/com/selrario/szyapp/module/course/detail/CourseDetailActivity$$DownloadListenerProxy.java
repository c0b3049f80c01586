/*
 * Relays four download-task events (start, running, complete, fail) to the CourseDetailActivity
 * given to setListener, calling its method of the same name. Each callback looks up a key set
 * under the event name in keyMapping: with no entry every task is relayed, with an entry only
 * tasks whose key is in the set. setListener has to run before the first event, because obj starts
 * out null.
 */
package com.selrario.szyapp.module.course.detail;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 将下载任务事件转发给目标对象，若配置了任务 key 则只转发匹配的任务
 */
public final class CourseDetailActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private CourseDetailActivity obj;

  /**
   * An empty set blocks that event for every task, unlike a missing entry, which lets all through.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  /**
   * Example: with "complete" mapped to {"a"}, a task keyed "b" finishes silently while "a" reaches
   * obj.complete.
   */
  @Override public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("complete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.complete(task);
      }
    } else {
      obj.complete(task);
    }
  }

  @Override public void onTaskRunning(DownloadTask task) {
    Set<String> keys = keyMapping.get("running");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.running(task);
      }
    } else {
      obj.running(task);
    }
  }

  @Override public void onTaskFail(DownloadTask task) {
    Set<String> keys = keyMapping.get("fail");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.fail(task);
      }
    } else {
      obj.fail(task);
    }
  }

  @Override public void onTaskStart(DownloadTask task) {
    Set<String> keys = keyMapping.get("start");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        obj.start(task);
      }
    } else {
      obj.start(task);
    }
  }

  @Override public void setListener(Object obj) {
    // The cast throws ClassCastException for any other type.
    this.obj = (CourseDetailActivity) obj;
  }
}
