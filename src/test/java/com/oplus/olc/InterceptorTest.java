/*
 * Feeds exceptions to one interceptor at a time, whose next link only counts what gets through,
 * and checks each refusal rule by that count. The rules are a daily count per id, a one-minute
 * spacing per id, and a daily log-size budget kept in SharedPrefs.
 */
package com.oplus.olc;

import static org.junit.Assert.assertEquals;

import android.os.olc.ExceptionInfo;

import com.oplus.olc.exceptionmonitor.interceptor.CongestionControlInterceptor;
import com.oplus.olc.exceptionmonitor.interceptor.CountInterceptor;
import com.oplus.olc.exceptionmonitor.interceptor.DailyLoggedInterceptor;
import com.oplus.olc.exceptionmonitor.interceptor.Interceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import olc.DateUtil;
import olc.SharedPrefs;

/**
 * The rules of the interceptors that can refuse an exception (config asset, "Beta" entry: 5
 * reports per id a day, 500 MB of logs a day).
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorTest {
    /**
     * Counts exceptions handed on to the next link; JUnit makes a new instance for each test, so
     * it starts at 0.
     */
    private int passed;

    @Before
    public void startMainProcess() throws Exception {
        OlcHost.restartMain();
    }

    private void run(Interceptor interceptor, int id) {
        interceptor.setNext(new Interceptor() {
            @Override
            public void handleException(ExceptionInfo info) {
                passed++;
            }
        });
        interceptor.handleException(OlcHost.exception(id, 1, 0, ""));
    }

    @Test
    public void countLetsFiveReportsPerIdADay() {
        CountInterceptor count = new CountInterceptor();
        for (int i = 0; i < 6; i++) {
            run(count, 0x10001021);
        }
        // The sixth report of one id is refused while a different id still passes, so the limit
        // counts per id.
        assertEquals(5, passed);
        run(count, 0x10001022);
        assertEquals(6, passed);
    }

    @Test
    public void congestionControlLetsOneReportAMinute() {
        CongestionControlInterceptor congestion = new CongestionControlInterceptor();
        run(congestion, 0x10001023);
        run(congestion, 0x10001023);
        assertEquals(1, passed);
        // The interceptor reads the last report time under the id's hex text; moving it 61 s back
        // lets the next report through.
        SharedPrefs.putValue("10001023", System.currentTimeMillis() - 61 * 1000L);
        run(congestion, 0x10001023);
        assertEquals(2, passed);
    }

    @Test
    public void dailyLoggedRefusesOverBudgetUntilNextDay() {
        DailyLoggedInterceptor daily = new DailyLoggedInterceptor();
        SharedPrefs.putValue("date", DateUtil.formatNow("yyyyMMdd"));
        // 524288001 is one byte over 500 MiB (500 × 1048576 = 524288000), so the budget for today
        // is spent.
        SharedPrefs.putValue("total_log_size", 524288001L);
        run(daily, 0x10001024);
        assertEquals(0, passed);
        // A stored date other than today lets the exception through again.
        SharedPrefs.putValue("date", "19700101");
        run(daily, 0x10001024);
        assertEquals(1, passed);
    }
}
