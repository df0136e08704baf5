/*
 * Runs DeferredTask kinds directly against small host objects and checks what each leaves behind:
 * lifecycle events recorded by the registry, the run order of a SerialExecutor whose backing
 * executor only collects tasks, and the counter or value set on the engine-side objects.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import executor.SerialExecutor;
import io.flutter.embedding.engine.FlutterJNI;
import loader.FlutterLoader;
import loader.LoaderInitCallback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// Each case of DeferredTask, run as its host runs it.
public class DeferredTaskTest {
    @Test
    public void pauseAndStopAreSentOnceNothingIsResumedOrStarted() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.startedCounter = 1;
        owner.resumedCounter = 1;
        new DeferredTask(0, owner).run();
        assertTrue(owner.registry.events.isEmpty());
        // With resumedCounter at zero only ON_PAUSE goes out, because startedCounter is still 1.
        owner.resumedCounter = 0;
        new DeferredTask(0, owner).run();
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE), owner.registry.events);
        assertTrue(owner.pauseSent);
        assertFalse(owner.stopSent);
        owner.startedCounter = 0;
        new DeferredTask(0, owner).run();
        // ON_PAUSE is sent a second time since resumedCounter is still zero, and ON_STOP follows
        // because the previous run set pauseSent.
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), owner.registry.events);
        assertTrue(owner.stopSent);
    }

    @Test
    public void aSerialExecutorRunsItsTasksOneAtATimeInOrder() {
        ArrayDeque<Runnable> pending = new ArrayDeque<>();
        // pending::add only collects drain steps, so nothing runs until the loop below drains them
        // by hand.
        SerialExecutor serial = new SerialExecutor(pending::add);
        List<Integer> order = new ArrayList<>();
        serial.execute(() -> {
            order.add(1);
            serial.execute(() -> order.add(3));
            order.add(2);
        });
        serial.execute(() -> order.add(4));
        assertTrue(order.isEmpty());
        while (!pending.isEmpty()) {
            pending.poll().run();
        }
        // Task 3 is queued while task 1 runs, behind task 4, so it runs last: tasks leave the
        // queue in submission order and never nest.
        assertEquals(List.of(1, 2, 4, 3), order);
    }

    @Test
    public void theOtherCasesReachTheEngine() {
        FlutterJNI jni = new FlutterJNI();
        new DeferredTask(2, new LoaderInitCallback(new FlutterLoader(jni))).run();
        assertEquals(1, jni.fontManagerPrefetches);
        io.flutter.plugin.platform.j_2 plugin = new io.flutter.plugin.platform.j_2();
        new DeferredTask(3, plugin).run();
        // Kind 3 falls to the default case, which passes false to c.
        assertEquals(Boolean.FALSE, plugin.value);
    }
}
