/*
 * Drives three app.bridge entry points directly, without starting Dart or a Robolectric runner.
 * Each one is built with a target object and either an integer selector or extra inputs, then run
 * once. The test then checks that the outcome arrives through the target's own callback.
 */
package com.taldario.imdiagnostic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.bridge.ChannelDispatcher;
import app.bridge.DispatchRunnable;
import app.bridge.DispatchTask;

import org.junit.Test;

/** The merged library branches that hand an outcome on: each caller hears it, and once. */
public class MergedBranchesTest {
    @Test
    public void failedLocationSettingsCheckRepliesOnce() {
        positionsettings.ServiceStatusCheck check = new positionsettings.ServiceStatusCheck();
        Dart.Reply reply = new Dart.Reply();
        check.result = reply;
        // Selector 1 routes the completion to the check. A task that is unsuccessful with a null
        // result must yield a single error reply, so a second reply would push the count past 1.
        new ChannelDispatcher(check, 1).onComplete(new tasks.PendingTask() {
            public boolean isSuccessful() {
                return false;
            }

            public Object getResult() {
                return null;
            }
        });
        assertEquals(1, reply.count);
        assertEquals("locationServicesDisabled", reply.code);
    }

    @Test
    public void providedValueReachesThePendingHandler() {
        components.OptionalSupplier supplier = new components.OptionalSupplier();
        Object[] handed = new Object[1];
        supplier.pendingHandler = source -> handed[0] = source;
        inject.ValueSource value = () -> "value";
        // Selector 12 hands the value both to the waiting handler and into supplier.delegate.
        // assertSame demands that very object in both places.
        new DispatchRunnable(supplier, 12, value).run();
        assertSame(value, handed[0]);
        assertSame(value, supplier.delegate);
    }

    @Test
    public void unknownTransportBackendIsReported() {
        B2.b_2 scheduler = new B2.b_2();
        // The backend lookup returns null for every name, so the context's name has no backend.
        // The task must then report an IllegalArgumentException through the error callback.
        scheduler.c = name -> null;
        w2.i context = new w2.i();
        context.a = "missing";
        Exception[] outcome = new Exception[1];
        new DispatchTask(scheduler, context, error -> outcome[0] = error, new w2.h_2()).run();
        assertTrue(outcome[0] instanceof IllegalArgumentException);
    }
}
