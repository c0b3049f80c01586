package com.arialyy.aria.core.scheduler;

/** Stand-in of the Aria download engine: receives a task's events; an object registers through its class's $$DownloadListenerProxy. */
public abstract class AbsSchedulerListener<TASK, ENTITY> {
  public void onTaskStart(TASK task) {
  }

  public void onTaskRunning(TASK task) {
  }

  public void onTaskComplete(TASK task) {
  }

  public void onTaskFail(TASK task) {
  }

  public abstract void setListener(Object obj);
}
