/*
 * Forwards each download-task event from Aria's scheduler to the matching handler on an
 * X5OpenFilePresenter. setListener must run before any event arrives, because obj stays null until
 * then and every forwarder dereferences it.
 */
package com.telteria.mcbase.base.web.file;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class X5OpenFilePresenter$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private X5OpenFilePresenter obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task, e);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (X5OpenFilePresenter)obj;
  }
}
