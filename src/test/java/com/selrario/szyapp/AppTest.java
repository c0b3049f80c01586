/*
 * Base for Robolectric tests. A new StubServer is started before each test and stopped after it,
 * and app is the App instance that Robolectric created.
 */
package com.selrario.szyapp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/** Runs each test with the server stand-in started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected StubServer server;
  protected App app;

  @Before
  public void startServer() throws Exception {
    server = new StubServer().start();
    app = (App) RuntimeEnvironment.getApplication();
  }

  @After
  public void stopServer() throws Exception {
    server.stop();
  }

  /** Runs the main looper, its clock moving stepMs at a time, until condition holds. */
  protected static void waitFor(long stepMs, BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS);
      // The short real sleep gives OkHttp and other background threads time to deliver. A step of
      // 0 runs due tasks without moving the clock.
      Thread.sleep(25);
    }
    // Fails the test if the condition never held within 400 rounds, about 10 s of sleeping.
    assertTrue(condition.getAsBoolean());
  }
}
