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

// Each case of k_2, run as its host runs it.
public class LifecycleTasksTest {
    @Test
    public void pauseAndStopAreSentOnceNothingIsResumedOrStarted() {
        o_2 owner = new o_2();
        owner.a = 1;
        owner.b = 1;
        new k_2(0, owner).run();
        assertTrue(owner.f.events.isEmpty());
        owner.b = 0;
        new k_2(0, owner).run();
        assertEquals(List.of(d_2.ON_PAUSE), owner.f.events);
        assertTrue(owner.c);
        assertFalse(owner.d);
        owner.a = 0;
        new k_2(0, owner).run();
        assertEquals(List.of(d_2.ON_PAUSE, d_2.ON_PAUSE, d_2.ON_STOP), owner.f.events);
        assertTrue(owner.d);
    }

    @Test
    public void aSerialExecutorRunsItsTasksOneAtATimeInOrder() {
        ArrayDeque<Runnable> pending = new ArrayDeque<>();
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
        assertEquals(List.of(1, 2, 4, 3), order);
    }

    @Test
    public void theOtherCasesReachTheEngine() {
        FlutterJNI jni = new FlutterJNI();
        new k_2(2, new LoaderInitCallback(new FlutterLoader(jni))).run();
        assertEquals(1, jni.fontManagerPrefetches);
        io.flutter.plugin.platform.j_2 plugin = new io.flutter.plugin.platform.j_2();
        new k_2(3, plugin).run();
        assertEquals(Boolean.FALSE, plugin.value);
    }
}
