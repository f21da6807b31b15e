/*
 * Robolectric tests of the score report screen. Each band case builds a list of answered questions
 * as a JSON-like string, starts ReportActivity with it as the "data" extra, and reads the score
 * ring's private fields by reflection. The count case reads the three counter TextViews. Both
 * paths share report() and text().
 */
package com.dalbelor.qa.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.dalbelor.qa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.StringJoiner;

/**
 * The report's scoring bands: none right and below 60 fail, 60 to below 80 good, 80 and above
 * excellent, each with its colour and comment; the right, wrong and unanswered counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void scoringBands() {
        // With no right answers the expected score text is "0", while every other band carries
        // ".0", so the zero case is checked by its exact string.
        band(10, 0, "0", "不及格", R.color.color_FF7875, "太快");
        band(10, 5, "50.0", "不及格", R.color.color_FF7875, "太快");
        band(10, 6, "60.0", "良好", R.color.color_73D13D, "勤奋");
        band(10, 8, "80.0", "优秀", R.color.color_2F54EB, "回报");
        // all right out of three is full marks, not three times 100 / 3 rounded down
        band(3, 3, "100.0", "优秀", R.color.color_2F54EB, "回报");

        // wrong and unanswered are counted apart
        ReportActivity counts = report("[{examdetailAnswer:A,myAnswer:A},{examdetailAnswer:A,myAnswer:B},{examdetailAnswer:A}]");
        // The list has one right answer, one wrong answer and one item with no myAnswer, so each
        // counter must read 1.
        assertEquals("1 1 1", text(counts, R.id.tvSelectCorrect) + " " + text(counts, R.id.tvSelectError) + " " + text(counts, R.id.tvNotSelect));
    }

    private static ReportActivity report(String list) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("data", list);
        // setup() takes the activity through create, start and resume, so the views are filled
        // before they are read.
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private static String text(ReportActivity report, int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    private static void band(int total, int correct, String score, String desc, int colour, String comment) {
        StringJoiner list = new StringJoiner(",", "[", "]");
        for (int i = 0; i < total; i++) {
            // The first `correct` items match the key A and the rest answer B, so band(10, 6, ...)
            // gives six right and four wrong, which is 60.0.
            list.add(i < correct ? "{examdetailAnswer:A,myAnswer:A}" : "{examdetailAnswer:A,myAnswer:B}");
        }
        ReportActivity report = report(list.toString());
        Object ring = report.findViewById(R.id.progress);
        // The ring is only reached as an Object, so its score text, description and paint are read
        // from private fields by name.
        assertEquals(score, ReflectionHelpers.getField(ring, "mScoreText"));
        // The score string is the assertion message, so a failure names the band that broke.
        assertEquals(score, desc, ReflectionHelpers.getField(ring, "mDescText"));
        assertEquals(score, report.getColor(colour), ((Paint) ReflectionHelpers.getField(ring, "mProgPaint")).getColor());
        // The comment only has to contain the keyword, not match it whole.
        assertTrue(score, text(report, R.id.tvComment).contains(comment));
    }
}
