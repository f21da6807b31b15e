/*
 * Runs CourseDetailActivity against the reset stub server and checks its views, toasts and started
 * intents. open builds a plain host activity, lets CourseDetailActivity.start produce the intent,
 * and launches the screen from that intent. row forces a fixed layout so view holders exist for
 * the requested positions, and comment drives the popup that the comment button opens.
 */
package com.dalbelor.qa.coursedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelor.qa.R;
import com.dalbelor.qa.Stub;
import com.dalbelor.qa.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Course detail against the stub server: course 12's episodes and comments, an unknown course,
 * playing an episode (also when its answer fails or comes after the screen is gone), writing a
 * comment logged in and logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    /**
     * Kept so decodeAnswerAfterTheScreenIsGoneIsDropped can take the screen through pause, stop
     * and destroy while a request is in flight.
     */
    private ActivityController<CourseDetailActivity> controller;

    private CourseDetailActivity activity;

    @Before
    public void setUp() {
        Stub.server();
    }

    /** Opens course 12 through CourseDetailActivity.start's intent and waits for its detail. */
    private void open() {
        open("12");
        // Only the comment list is awaited. The tests read the title and episode list right
        // afterwards, so they rely on those being filled by the same time.
        Stub.await(() -> list(R.id.commentRy).getAdapter().getItemCount() > 0);
    }

    private void open(String courseId) {
        // start needs a calling activity. The intent it issues is read back from that activity's
        // shadow, so the screen receives exactly the extras start puts in.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailActivity.start(host, courseId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        activity = controller.get();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /** The row at that position, after laying the list out. */
    private View row(int listId, int position) {
        RecyclerView ry = list(listId);
        // A fixed 2000 by 2000 pixel layout makes the RecyclerView bind rows. Without it,
        // findViewHolderForAdapterPosition returns null and the itemView access throws.
        ry.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        ry.layout(0, 0, 2000, 2000);
        return ry.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Writes a comment with that rating in the comment popup and commits it. */
    private PopupWindow comment(String content, int rating) {
        activity.findViewById(R.id.tvComment).performClick();
        PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View view = pop.getContentView();
        // the keyboard is asked for text
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) view.findViewById(R.id.edtContent)).getInputType() & InputType.TYPE_MASK_CLASS);
        ((EditText) view.findViewById(R.id.edtContent)).setText(content);
        ((RatingBar) view.findViewById(R.id.simpleRatingBar)).setRating(rating);
        // The popup is returned so callers can check whether committing closed it.
        view.findViewById(R.id.tvCommit).performClick();
        return pop;
    }

    @Test
    public void showsEpisodesAndComments() {
        open();
        assertEquals("五年级数学：小数乘法", ((TextView) activity.findViewById(R.id.tvCourseName)).getText().toString());
        assertEquals(3, list(R.id.courseSelectRy).getAdapter().getItemCount());
        assertEquals("第1集 小数乘整数", text(row(R.id.courseSelectRy, 0), R.id.tv_name));
        assertEquals("第3集 积的近似数", text(row(R.id.courseSelectRy, 2), R.id.tv_name));
        assertEquals(2, list(R.id.commentRy).getAdapter().getItemCount());
        View first = row(R.id.commentRy, 0);
        assertEquals("学霸小明", text(first, R.id.tvUserName));
        assertEquals("讲得很清楚，例题很实用", text(first, R.id.tvCommentContent));
        assertEquals("2024-03-02 19:30", text(first, R.id.tvTime));
        assertEquals(5f, ((RatingBar) first.findViewById(R.id.simpleRatingBar)).getRating(), 0f);
        assertEquals("数学迷", text(row(R.id.commentRy, 1), R.id.tvUserName));
    }

    @Test
    public void unknownCourseSaysSo() {
        open("999");
        // Waits for any toast and then checks its text, so a wrong message fails the assertion
        // instead of timing out.
        Stub.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAnEpisodePlaysItsDecodedAddress() {
        open();
        VideoView video = activity.findViewById(R.id.videoView);
        // a failed decode plays nothing and says so
        Stub.server().failPath("/index/inteface/base64_de");
        row(R.id.courseSelectRy, 0).performClick();
        Stub.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("视频地址获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(video).getVideoPath());
        // so does a request that gets no answer at all
        Stub.server().dropPath("/index/inteface/base64_de");
        row(R.id.courseSelectRy, 0).performClick();
        // The wait counts toasts because the latest toast still shows the text of the first
        // failure. Only a second toast proves the dropped request was handled.
        Stub.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("视频地址获取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(video).getVideoPath());

        // Calling server() again resets the stub, which clears the failed and dropped paths before
        // the successful tap.
        Stub.server();
        row(R.id.courseSelectRy, 1).performClick();
        // The path is set only once the decode reply has come back, so it is awaited through the
        // VideoView shadow.
        Stub.await(() -> shadowOf(video).getVideoPath() != null);
        assertEquals("http://video.example/qa/五年级数学/小数乘法-第2集.mp4", shadowOf(video).getVideoPath());
        assertEquals(View.GONE, activity.findViewById(R.id.ivCover).getVisibility());
        // the playing mark moved to the tapped episode
        assertEquals(View.VISIBLE, row(R.id.courseSelectRy, 1).findViewById(R.id.ivPlaying).getVisibility());
        assertEquals(View.GONE, row(R.id.courseSelectRy, 0).findViewById(R.id.ivPlaying).getVisibility());
    }

    @Test
    public void decodeAnswerAfterTheScreenIsGoneIsDropped() throws InterruptedException {
        open();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The default handler is swapped so exceptions from any thread are collected after the
        // screen is destroyed. It is restored in finally so later tests keep the normal handler.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            row(R.id.courseSelectRy, 1).performClick();
            controller.pause().stop().destroy();
            // The real sleep gives the pending decode reply time to arrive on its own thread, and
            // the idle then runs whatever that reply posted to the main looper.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing the string form puts any collected exception into the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void commentWhileLoggedInIsListedAfterTheReload() {
        // The login is saved before opening, so the screen starts logged in.
        Stub.login("13800001234");
        open();
        // blank text is refused before anything is posted
        PopupWindow blank = comment("   ", 3);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // The refused popup stays open and must be dismissed, because the next comment call opens
        // a new popup.
        assertTrue(blank.isShowing());
        blank.dismiss();

        PopupWindow pop = comment("  例题再多一些就好了 ", 3);
        // A count of three shows the list was reloaded after the post. The new comment is listed
        // first, and the spaces around the typed text are gone.
        Stub.await(() -> list(R.id.commentRy).getAdapter().getItemCount() == 3);
        assertFalse(pop.isShowing());
        View first = row(R.id.commentRy, 0);
        assertEquals("用户1234", text(first, R.id.tvUserName));
        assertEquals("例题再多一些就好了", text(first, R.id.tvCommentContent));
        assertEquals(3f, ((RatingBar) first.findViewById(R.id.simpleRatingBar)).getRating(), 0f);
    }

    @Test
    public void commentWhileLoggedOutGoesToLogin() {
        open();
        comment("不错", 4);
        // With no saved login, committing starts LoginActivity instead of posting.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Stub.await(() -> true); // idles the main looper once
        // No toast and still two comments show that nothing was posted.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(R.id.commentRy).getAdapter().getItemCount());
    }
}
