package hoty.noty.desibhabhi.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import unnamed.StandInServer;

/** Runs each test against the stand-in server on a free port, serving stubs/data. */
public abstract class ServerTest {
    HttpServer server;
    String base;

    @Before
    public void startServer() throws Exception {
        serve(Paths.get("stubs/data"));
    }

    void serve(Path data) throws Exception {
        server = StandInServer.start(0, data);
        base = "http://localhost:" + server.getAddress().getPort();
        System.setProperty("standin.server", base);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper, moving its clock, until done holds or ten seconds pass. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
