package com.talrinex.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalbelor.qa.Stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * UseCaseHandler: the work runs on a worker thread, its result and error come back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UseCaseHandlerTest {

    /**
     * 0 asks for success. Any other value is the error code the use case answers.
     */
    static class Values implements UseCase.RequestValues {
        final int fail;

        Values(int fail) {
            this.fail = fail;
        }
    }

    static class Result implements UseCase.ResponseValue {
        /**
         * Field initialisers run in the constructor, so this records the thread that built the
         * result: the worker.
         */
        final Thread worker = Thread.currentThread();
    }

    /** A use case as callers write one: answers an error when asked to, else its worker thread. */
    static class Work extends UseCase<Values, Result> {
        /**
         * Counted down after the use case answers, so the test knows the worker is done before it
         * looks at the callback.
         */
        final CountDownLatch done = new CountDownLatch(1);

        @Override
        protected void executeUseCase(Values values) {
            if (values.fail != 0) {
                getUseCaseCallback().onError(values.fail, "failed");
            } else {
                getUseCaseCallback().onSuccess(new Result());
            }
            done.countDown();
        }
    }

    /** What reached the caller's callback, and on which thread. */
    static class Seen implements UseCase.UseCaseCallback<Result> {
        volatile Thread thread;
        volatile Result result;
        volatile String error;

        @Override
        public void onSuccess(Result response) {
            result = response;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(int code, String msg) {
            error = code + " " + msg;
            thread = Thread.currentThread();
        }
    }

    @Test
    public void runsOffTheMainThreadAndDeliversOnIt() throws Exception {
        Thread main = Thread.currentThread();
        // Covers both paths: success, and an error with code 7.
        for (int fail : new int[] {0, 7}) {
            Work work = new Work();
            Seen seen = new Seen();
            UseCaseHandler.getInstance().execute(work, new Values(fail), seen);
            assertTrue(work.done.await(10, TimeUnit.SECONDS));
            // the worker has answered, but nothing reaches the caller until the main looper runs
            assertNull(seen.thread);
            // Waits until either callback has run.
            Stub.await(() -> seen.thread != null);
            // Under Robolectric the test thread is the main thread, so delivery must land exactly
            // here.
            assertSame(main, seen.thread);
            if (fail == 0) {
                // The result was built off the main thread.
                assertNotSame(main, seen.result.worker);
                assertNull(seen.error);
            } else {
                assertEquals("7 failed", seen.error);
                assertNull(seen.result);
            }
        }
    }
}
