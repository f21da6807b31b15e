package com.dalbelor.qa.ui.question.startquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.ui.question.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Exam 1001 (single choice A, single choice B, multiple choice A and C), its report and review;
 * exam 1015's picks through a rebind.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Before
    public void setUp() {
        Stub.server();
    }

    @Test
    public void answerJumpByTheCardAndSubmit() {
        QuestionActivity exam = open();
        // A single choice turns to the next question after a short delay, hence 2/3 after one
        // pick.
        assertEquals("1/3", text(exam, R.id.tvNum));
        pick(exam, 0, 0);
        assertEquals("2/3", text(exam, R.id.tvNum));

        exam.findViewById(R.id.tvNum).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("2/3", text(card.getContentView(), R.id.tvSelection));
        RecyclerView cells = card.getContentView().findViewById(R.id.answerPopRy);
        // An answered cell is drawn in color_2F54EB and an unanswered one in textMain.
        assertEquals(exam.getColor(R.color.color_2F54EB), cellColor(cells, 0));
        assertEquals(exam.getColor(R.color.textMain), cellColor(cells, 1));
        // Tapping a cell jumps to that question and closes the card.
        cells.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", text(exam, R.id.tvNum));
        assertFalse(card.isShowing());

        pick(exam, 2, 0);
        pick(exam, 2, 2);
        exam.findViewById(R.id.tvCommitPaper).performClick();
        // Question 2 was skipped, so one question counts as unfinished.
        assertEquals("1道题未完成", text(exam, R.id.tvTitle));
        exam.findViewById(R.id.tvOk).performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        // Submitting starts the report and finishes the exam screen.
        assertTrue(exam.isFinishing());
    }

    @Test
    public void reportThenReviewThenContinue() {
        QuestionActivity exam = open();
        pick(exam, 0, 0);
        ((RecyclerView) exam.findViewById(R.id.questionRy)).scrollToPosition(2);
        pick(exam, 2, 0);
        // A and B against A and C is wrong. That gives 1 right, 1 wrong and 1 unanswered, and 1 of
        // 3 falls in the failing band.
        pick(exam, 2, 1);
        exam.findViewById(R.id.tvCommitPaper).performClick();
        exam.findViewById(R.id.tvOk).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(exam).getNextStartedActivity()).setup().get();
        assertEquals("1", text(report, R.id.tvSelectCorrect));
        assertEquals("1", text(report, R.id.tvSelectError));
        assertEquals("1", text(report, R.id.tvNotSelect));
        assertEquals("不及格", ReflectionHelpers.getField(report.findViewById(R.id.progress), "mDescText"));
        assertTrue(text(report, R.id.tvComment).contains("太快"));

        report.findViewById(R.id.tvLook).performClick();
        Intent look = shadowOf(report).getNextStartedActivity();
        // Question 2 was unanswered, so it has no marks. On question 3, A is marked right and B
        // wrong.
        assertEquals("+... .... +x..", ParsingActivityTest.marks(Robolectric.buildActivity(ParsingActivity.class, look).setup().get()));

        report.findViewById(R.id.tvContinue).performClick();
        Intent again = shadowOf(report).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), again.getComponent().getClassName());
        // Continue starts the same exam 1001 again and closes the report.
        assertEquals("1001", again.getStringExtra("id"));
        assertTrue(report.isFinishing());
    }

    @Test
    public void multipleChoiceTickedInAnotherOrderIsRight() {
        // Ticking C before A still matches the answer A and C.
        assertEquals("3", allRightWithMultiTaps(2, 0));
    }

    @Test
    public void multipleChoiceUntickedOptionLeavesTheAnswer() {
        // A, B, B again (unticking it), then C: the answer ends as A and C.
        assertEquals("3", allRightWithMultiTaps(0, 1, 1, 2));
    }

    @Test
    @Config(qualifiers = "h891dp") // a screen that shows all seven options
    public void picksStayThroughARebindAndBesideAnotherMultipleChoice() {
        // exam 1015: single choice A, single choice B, A C E G of seven options, A and C of four
        QuestionActivity exam = open("1015");
        RecyclerView pages = exam.findViewById(R.id.questionRy);
        pick(exam, 0, 0);
        pick(exam, 1, 1);
        pick(exam, 2, 0);
        pick(exam, 2, 2);
        pages.scrollToPosition(3);
        pick(exam, 3, 0);
        // After the rebind, A must still be selected, so the pick has to come from the data and
        // not only from the view.
        rebind(pages, 3);
        assertTrue(option(exam, 3, 0).isSelected());
        pick(exam, 3, 2);
        // back to the seven options, with the four-option question bound beside them
        pages.scrollToPosition(2);
        // Adds E and G to A and C. B is tapped twice and ends unticked. The A and C picks on
        // question 4 must not turn up here.
        pick(exam, 2, 4);
        pick(exam, 2, 6);
        pick(exam, 2, 1);
        pick(exam, 2, 1);
        assertFalse(option(exam, 2, 1).isSelected());
        assertTrue(option(exam, 2, 6).isSelected());
        // All four right: A, B, A C E G, and A C.
        assertEquals("4", submitForRightCount(exam));
    }

    /** The question's row is bound again, as a list without a view cache does when it scrolls back. */
    private static void rebind(RecyclerView pages, int question) {
        pages.getAdapter().notifyItemChanged(question);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Answers both single choices right, taps the multiple choice's options, submits: the report's right count. */
    private static String allRightWithMultiTaps(int... options) {
        QuestionActivity exam = open();
        pick(exam, 0, 0);
        pick(exam, 1, 1);
        for (int option : options) {
            pick(exam, 2, option);
        }
        return submitForRightCount(exam);
    }

    private static String submitForRightCount(QuestionActivity exam) {
        exam.findViewById(R.id.tvCommitPaper).performClick();
        exam.findViewById(R.id.tvOk).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(exam).getNextStartedActivity()).setup().get();
        return text(report, R.id.tvSelectCorrect);
    }

    private static QuestionActivity open() {
        return open("1001");
    }

    private static QuestionActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("id", id);
        QuestionActivity exam = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        // tvNum stays empty until the exam has loaded.
        Stub.await(() -> text(exam, R.id.tvNum).length() > 0);
        return exam;
    }

    /** Taps an option of the question on screen and lets the short page-turn delay pass. */
    private static void pick(QuestionActivity exam, int question, int option) {
        // Idle before the tap so the page and its option rows are bound.
        shadowOf(Looper.getMainLooper()).idle();
        option(exam, question, option).performClick();
        // 300 ms covers the page-turn delay after a single choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** An option's text of a question on screen; it is selected while the option is picked. */
    private static View option(QuestionActivity exam, int question, int option) {
        RecyclerView pages = exam.findViewById(R.id.questionRy);
        RecyclerView options = pages.findViewHolderForAdapterPosition(question).itemView.findViewById(R.id.ryItem);
        return options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.tv_content);
    }

    private static int cellColor(RecyclerView cells, int position) {
        return ((TextView) cells.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvAnswer)).getCurrentTextColor();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
