/*
 * Holds one process-wide cached thread pool that runs submitted tasks on background threads,
 * reusing idle threads and creating new ones when none is free.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池 (单例)
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
