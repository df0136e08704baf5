package executor;

import androidx.lifecycle.DeferredTask;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for Flutter's serial executor: runs its tasks one at a time on the executor it wraps.
public class SerialExecutor implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        queue.add(task);
        executor.execute(new DeferredTask(1, this));
    }
}
