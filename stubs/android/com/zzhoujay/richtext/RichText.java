/*
 * Stand-in for the RichText library (no registry here serves it): renders the HTML text with
 * android.text.Html.
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Images are not loaded here, so loading them one at a time changes nothing. */
    public RichText singleLoad(boolean singleLoad) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(source == null ? "" : Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT));
    }
}
