/*
 * One-call wrapper that shows a short toast.
 */
package com.talrinex.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcut.
 */
public class Tt {

    public static void show(Context context, String msg) {
        // Each call creates a new Toast.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
