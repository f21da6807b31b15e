package com.dalbelor.qa.ui.question.startquestion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The review's marks per option: "+" icon_parsing_true, "x" icon_parsing_false, "." none.
 */
@RunWith(RobolectricTestRunner.class)
public class ParsingActivityTest {

    @Test
    public void marksOfSingleAndMultipleChoice() {
        // As QuestionActivity sends them: single choice answer A, multiple choice answer A and C,
        // no myAnswer when unanswered; the options are 2, 3, 8 and 9. The last is right by letters
        // with no option contents kept.
        String ac = "'[\"A\",\"C\"]'";
        // Each group of four below is a question: right A "+...", wrong B "+x..", unanswered
        // "....", right A and C "+.+.". A and B against A and C gives "+x..", where the missed C
        // gets no mark.
        String data = "[" + String.join(",", q("单选,examdetailAnswer:A,myAnswer:A,myOptionContent:2"),
                q("单选,examdetailAnswer:A,myAnswer:B,myOptionContent:3"), q("单选,examdetailAnswer:A"),
                q("多选,examdetailAnswer:" + ac + ",myAnswer:" + ac + ",myOptionContent:'[\"2\",\"8\"]'"),
                q("多选,examdetailAnswer:" + ac + ",myAnswer:'[\"A\",\"B\"]',myOptionContent:'[\"2\",\"3\"]'"),
                q("多选,examdetailAnswer:" + ac), q("多选,examdetailAnswer:" + ac + ",myAnswer:" + ac)) + "]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParsingActivity.class).putExtra("data", data);
        assertEquals("+... +x.. .... +.+. +x.. .... +.+.", marks(Robolectric.buildActivity(ParsingActivity.class, intent).setup().get()));
    }

    private static String q(String fields) {
        // Every question gets the same four options 2, 3, 8, 9, so letters A to D stand for those
        // contents in that order.
        return "{examdetailTitle:" + fields + ",examOptionsList:[{examOptionContent:2},{examOptionContent:3},{examOptionContent:8},{examOptionContent:9}]}";
    }

    /** Turns the review page by page and reads each option's mark; pages separated by a space. */
    static String marks(ParsingActivity review) {
        RecyclerView pages = review.findViewById(R.id.answerRy);
        StringBuilder marks = new StringBuilder();
        for (int page = 0; page < pages.getAdapter().getItemCount(); page++) {
            pages.scrollToPosition(page);
            // Scroll and idle first. Otherwise the page's holder is not bound and the lookup below
            // returns null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView options = pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.ryItem);
            marks.append(page > 0 ? " " : "");
            for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
                Drawable icon = options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_num).getBackground();
                // An option without a background counts as 0, that is, no mark. Marks are told
                // apart by the resource they were made from.
                int res = icon == null ? 0 : shadowOf(icon).getCreatedFromResId();
                marks.append(res == R.mipmap.icon_parsing_true ? '+' : res == R.mipmap.icon_parsing_false ? 'x' : '.');
            }
        }
        return marks.toString();
    }
}
