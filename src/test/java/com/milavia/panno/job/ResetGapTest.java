package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;

import com.milavia.panno.AppTestBase;
import com.milavia.panno.R;
import com.milavia.panno.activity.LoginActivity;
import com.milavia.panno.http.EnnoResp;
import com.milavia.panno.http.EnnoSyncData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 22: LoginActivity "reset" lets the next non-forced sync run at once. */
public class ResetGapTest extends AppTestBase {

    /** The user's panel list in the stand-in, counting how often getPannoList serves it. */
    static class CountingList extends ArrayList<EnnoResp.Panno> {
        final AtomicInteger served = new AtomicInteger();

        CountingList(List<EnnoResp.Panno> pannos) {
            super(pannos);
        }

        @Override
        public Iterator<EnnoResp.Panno> iterator() {
            served.incrementAndGet();
            return super.iterator();
        }
    }

    @Test
    public void resetRunsTheHeldSync() {
        loginHome();    // a sync just ran: the gap holds the next non-forced one
        CountingList pannos;
        synchronized (server) {
            pannos = new CountingList(server.seed.users.get(0).pannos);
            server.seed.users.get(0).pannos = pannos;
        }
        LoginActivity login = start(LoginActivity.class, null);
        // no looper turn in between: had the first sync run, its request would precede the second's
        new EnnoSyncData().start(false);
        login.findViewById(R.id.btn_reset).performClick();
        new EnnoSyncData().start(false);
        waitFor("the sync after reset (its HOME closes LoginActivity)", login::isFinishing);
        assertEquals(1, pannos.served.get());
    }
}
