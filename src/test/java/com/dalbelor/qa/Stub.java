package com.dalbelor.qa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.dalbelor.stub.StubServer;
import com.talrinex.data.Constants;
import com.talrinex.data.common.preference.PreferencesRepository;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stub server in a fresh state, a saved login, and waiting on the main looper
 * until requests made on other threads have come back.
 */
public final class Stub {

    private Stub() {
    }

    public static StubServer server() {
        // ButterKnife's click guard is static; the task that re-enables it may outlive a test.
        try {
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
