/*
 * Runs once when the test run starts, before any test boots the app, reading the port from the
 * mkm.standin.port system property and handing it to StandInServer.pointHosts.
 */
package cn.zenribex.mkm;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import standin.server.StandInServer;

/**
 * Surefire's run listener: before any test boots the app, points every address of the code
 * (mkm.host.*) at the stand-in server's port (mkm.standin.port), where the tests start it.
 */
public class StandInHosts extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StandInServer.pointHosts(Integer.getInteger("mkm.standin.port"));
    }
}
