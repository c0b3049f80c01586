package com.arialyy.aria.core.scheduler;

/**
 * Stand-in of the Aria download engine (not served): what receives a task's events. Each object that
 * registers gets one, found as the class "its class name$$DownloadListenerProxy".
 */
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
