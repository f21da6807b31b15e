package com.talrinex.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Small helpers: the question title with its type label, and opening this app's page in a
 * market app.
 */
public class CommonUtils {

    /**
     * The type label (e.g. "单选") as a small white-on-blue tag, then a space and the text.
     */
    public static SpannableStringBuilder getSpannableString(String type, String text) {
        // The spaces pad the tag so its background reaches past the label's first and last glyph.
        String label = " " + type + " ";
        SpannableStringBuilder builder = new SpannableStringBuilder(label);
        // All three spans cover the label only. EXCLUSIVE_EXCLUSIVE keeps text appended at the end
        // from taking them on.
        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#2F54EB")), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RelativeSizeSpan(0.8f), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after the spans are set, so the separating space and the text stay unstyled.
        builder.append(" ").append(text);
        return builder;
    }

    /**
     * Whether the package is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens appPkg's detail page in a market app; marketPkg picks the market, empty lets the
     * system choose.
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // Lets the call start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
