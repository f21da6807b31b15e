/*
 * Opens SettingActivity against a reset stub server. It checks the cache size and clearing, the
 * version row's toast, the two policy rows that open WebActivity, and the log-out button. Cache
 * files and the login are set up before open(), because the tests read the size label and the
 * button straight after the screen opens. The policy loop idles after each tap and reads one
 * started intent per row.
 */
package com.dalbelor.qa.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalbelor.qa.MyApplication;
import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Settings: cache size and clearing, the market's version answer, the policy pages and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // A fresh stub server for each test.
        Stub.server();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static File write(File dir, int bytes) throws IOException {
        // A file of zero bytes of the given size in a subfolder, so the size counts nested files.
        File file = new File(dir, "img/part");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void cacheSizeOfBothDirsShownAndCleared() throws IOException {
        // 2048 plus 1024 bytes is 3072, shown as 3.0KB, so both the internal and external cache
        // dirs are counted.
        File internal = write(RuntimeEnvironment.getApplication().getCacheDir(), 2048);
        File external = write(RuntimeEnvironment.getApplication().getExternalCacheDir(), 1024);
        SettingActivity activity = open();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        assertEquals("3.0KB", size.getText().toString());

        activity.findViewById(R.id.tv_clear).performClick();
        // After clearing, the label reads 0.0B and both files are gone.
        assertEquals("0.0B", size.getText().toString());
        assertFalse(internal.exists() || external.exists());
    }

    @Test
    public void versionRowAsksTheMarket() {
        open().findViewById(R.id.llVersion).performClick();
        // The server's version answer ends in a latest-version toast; the wait allows for the
        // network round trip.
        Stub.await(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void policyRowsOpenWebPages() {
        SettingActivity activity = open();
        for (int id : new int[]{R.id.tv_privacy, R.id.tv_agreement}) {
            activity.findViewById(id).performClick();
            // Idling lets the click guard take the next row's tap.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            // Each row starts WebActivity with a web URL in its extra.
            assertTrue(intent.getStringExtra("EXTRA_URL").startsWith("http"));
        }
    }

    @Test
    public void logOutDropsLoginAndHidesButton() {
        // Without a login the button is hidden.
        assertEquals(View.GONE, open().findViewById(R.id.btnOutLogin).getVisibility());

        Stub.login("13900000000");
        SettingActivity activity = open();
        View button = activity.findViewById(R.id.btnOutLogin);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Log out drops the login and hides the button on the same screen.
        button.performClick();
        assertFalse(MyApplication.getInstance().isLogin());
        assertEquals(View.GONE, button.getVisibility());
    }
}
