/*
 * Exposes the Future of the current loading task to callers.
 */
package app.div.view;

import java.util.concurrent.Future;

public interface LoadingTaskHolder {
  /** Current loading task. */
  
  public abstract Future getLoadingTask();
}
