/*
 * Dispatches on kind to one of four jobs against target: a process-lifecycle check that sends
 * ON_PAUSE and then ON_STOP once the resumed and started counters reach zero, one drain step of a
 * SerialExecutor's queue, a font-manager prefetch on the loader's FlutterJNI, and a c(false) call
 * on the j_2 object. Every case casts target without checking, so the caller must pair each kind
 * with the matching target type.
 */
package androidx.lifecycle;

import executor.SerialExecutor;
import loader.LoaderInitCallback;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several small tasks, chosen by kind, on the object held in target.
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                LifecycleRegistry registry = owner.registry;
                // Pause comes first and sets pauseSent, which the stop check below needs; while
                // resumedCounter is above zero no pause goes out.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP needs both no started owners and an earlier pause, so with
                // startedCounter at 1 after a pause only ON_PAUSE is sent.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                    return;
                }
                return;
            case 1:
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue queue = serialExecutor.queue;
                AtomicBoolean running = serialExecutor.running;
                // Runs one queued task at a time and reschedules itself while work remains
                if (running.compareAndSet(false, true)) {
                    // The flag won by compareAndSet keeps a second drain from running a task at
                    // the same time; a drain that loses just returns.
                    try {
                        Runnable runnable = (Runnable) queue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                        return;
                    } finally {
                        // This runs even if the task throws, so the flag is cleared and the queue
                        // keeps moving; each drain runs at most one task and hands what is left to
                        // a fresh drain on the executor.
                        running.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new DeferredTask(1, serialExecutor));
                        }
                    }
                }
                return;
            case 2:
                ((LoaderInitCallback) this.target).loader.flutterJNI.prefetchDefaultFontManager();
                return;
            default:
                ((io.flutter.plugin.platform.j_2) this.target).c(false);
                return;
        }
    }
}
