/*
 * Robolectric tests of RetryPresenter.loadData against a LocalServer. A recording ProgressCallback
 * collects the counts passed to onStep and counts onComplete calls. Each test makes its own
 * server, and tearDown closes it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xm.ark.base.net.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * RetryPresenter's count request, against a local server named by the app.server setting: the server's
 * count goes to the caller's onStep; a failing request is tried six times in all, then onComplete.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryPresenterTest {

    private LocalServer server;
    private final List<Integer> steps = new ArrayList<>();
    /**
     * The number of onComplete calls; the failing test expects exactly one.
     */
    private int completed;

    private final ProgressCallback callback = new ProgressCallback() {
        @Override
        public void onStep(int step) {
            steps.add(step);
        }

        @Override
        public void onComplete() {
            completed++;
        }
    };

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void theServersCountGoesToOnStep() throws Exception {
        // The server is made with a response body whose data field is 3.
        server = new LocalServer("{\"\":true,\"data\":3}");
        new RetryPresenter(RuntimeEnvironment.getApplication(), callback).loadData();
        // The request finishes off the test thread, so the test waits until a step arrives.
        LocalServer.await(() -> !steps.isEmpty());
        assertEquals(List.of(3), steps);
        // On success only onStep fires; onComplete never runs.
        assertEquals(0, completed);
    }

    @Test
    public void aFailingCountIsTriedSixTimesThenCompletes() throws Exception {
        // A server made without a body, which the failing-request test relies on.
        server = new LocalServer();
        new RetryPresenter(RuntimeEnvironment.getApplication(), callback).loadData();
        // The test waits for completion rather than for a count, because on failure no step ever
        // arrives.
        LocalServer.await(() -> completed > 0);
        assertEquals(1, completed);
        // Six requests in total: the first try plus five retries, all seen by the one server.
        assertEquals(6, server.requests.size());
        assertTrue(steps.isEmpty());
    }
}
