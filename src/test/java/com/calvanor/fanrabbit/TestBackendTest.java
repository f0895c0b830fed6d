/*
 * Runs a nested test class through JUnitCore from inside a Robolectric test. The outer class has
 * its own Config, so the nested class runs in a different sandbox. The row it stores and the
 * address property it leaves show that both sandboxes reach the same server.
 */
package com.calvanor.fanrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvanor.fanrabbit.context.ApiUrl;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Test classes in different Robolectric sandboxes point the app at the one backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calvanor.fanrabbit.context")
public class TestBackendTest {

    @Test
    public void aClassInAnotherSandboxUsesTheSameServer() {
        BackendServer server = TestBackend.start();
        // The nested class has no instrumentedPackages setting, so its configuration, and with it
        // its sandbox, differs from this class's.
        Result result = new JUnitCore().run(InTheDefaultSandbox.class);
        assertTrue(String.valueOf(result.getFailures()), result.wasSuccessful());
        assertEquals(server.baseUrl(), System.getProperty(ApiUrl.SERVER_PROPERTY));
        // The row the nested class wrote can be found from this sandbox only if both reach the one
        // server object.
        assertEquals("other sandbox", server.store().find("probes", "from", "other sandbox").get("from").getAsString());
    }

    /** Run by the test above in the sandbox of the default configuration. */
    @RunWith(RobolectricTestRunner.class)
    public static class InTheDefaultSandbox {
        @Test
        public void storesARow() {
            JsonObject probe = new JsonObject();
            probe.addProperty("from", "other sandbox");
            TestBackend.start().store().insert("probes", probe);
        }
    }
}
