package androidx.lifecycle;

import executor.SerialExecutor;
import loader.LoaderInitCallback;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several small tasks, chosen by e, on the object held in f.
public final class k_2 implements Runnable {
    public final int e;
    public final Object f;

    public k_2(int kind, Object target) {
        this.e = kind;
        this.f = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.e) {
            case 0:
                o_2 owner = (o_2) this.f;
                j_2 registry = owner.f;
                if (owner.b == 0) {
                    owner.c = true;
                    registry.a(d_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.a(d_2.ON_STOP);
                    owner.d = true;
                    return;
                }
                return;
            case 1:
                SerialExecutor serialExecutor = (SerialExecutor) this.f;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue queue = serialExecutor.queue;
                AtomicBoolean running = serialExecutor.running;
                // Runs one queued task at a time and reschedules itself while work remains
                if (running.compareAndSet(false, true)) {
                    try {
                        Runnable runnable = (Runnable) queue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                        return;
                    } finally {
                        running.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new k_2(1, serialExecutor));
                        }
                    }
                }
                return;
            case 2:
                ((LoaderInitCallback) this.f).loader.flutterJNI.prefetchDefaultFontManager();
                return;
            default:
                ((io.flutter.plugin.platform.j_2) this.f).c(false);
                return;
        }
    }
}
