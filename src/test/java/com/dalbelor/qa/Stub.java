package com.dalbelor.qa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import butterknife.internal.DebouncingOnClickListener;

import com.dalbelor.stub.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stub server in a fresh state, a saved login, waiting on the main looper
 * until requests made on other threads have come back, and a finger's drag.
 */
public final class Stub {

    private Stub() {
    }

    /**
     * Clears ButterKnife's guard and the stub server's state, then returns the server so a test
     * can set failures on it. Calling it again mid-test clears those failures.
     */
    public static StubServer server() {
        // ButterKnife's click guard is static; the task that re-enables it may outlive a test.
        try {
            // If this field is renamed, every test that uses this helper fails with an
            // AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StubServer server = StubServer.get();
        server.reset();
        return server;
    }

    /** Saves a login of that phone's user as the login screen would. */
    public static void login(String phone) {
        PreferencesRepository.getDefaultInstance().setString(Constants.PREFERENCE_LOGIN_DATA, StubServer.get().loginJson(phone));
    }

    public static void await(BooleanSupplier done) {
        // Waits at most ten seconds of wall time. The condition is checked before each idle, so a
        // condition that is already true still gets the one final idle.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the answer that made the condition true posted after it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's drag over the refresh layout from its middle by dy pixels (up when negative), until what it set off has ended. */
    public static void drag(SmartRefreshLayout layout, int dy) {
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 20 ms apart, each a tenth further: for dy = -600 the finger goes to y - 60, y
        // - 120, ..., y - 600.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the release animation run before waiting for the layout to be idle again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> layout.getState() == RefreshState.None);
    }

    /** Drags at most ten times, until done. */
    public static void dragUntil(SmartRefreshLayout layout, int dy, BooleanSupplier done) {
        // Checked before each drag, so nothing is dragged when the condition already holds.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            drag(layout, dy);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done after ten drags");
        }
    }
}
