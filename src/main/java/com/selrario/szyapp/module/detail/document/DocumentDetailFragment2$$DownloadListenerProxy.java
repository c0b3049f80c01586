/*
 * Passes download-task start, running, complete and fail events on to the DocumentDetailFragment2
 * stored by setListener, calling the same-named method there. Each callback first checks
 * keyMapping for its event name: without an entry all tasks go through, with one only tasks whose
 * key the set contains. Because obj is null until setListener runs, that call has to come before
 * any event.
 */
package com.selrario.szyapp.module.detail.document;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 将下载任务事件转发给目标对象，若配置了任务 key 则只转发匹配的任务
 */
public final class DocumentDetailFragment2$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private DocumentDetailFragment2 obj;

  /**
   * Event name to accepted task keys; an empty set accepts none, whereas no entry accepts every
   * task.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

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

  /**
   * Example: with "running" mapped to {"k1"}, progress of a task keyed "k2" is not passed on.
   */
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
    // Throws ClassCastException when given anything other than a DocumentDetailFragment2.
    this.obj = (DocumentDetailFragment2) obj;
  }
}
