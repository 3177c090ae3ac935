/*
 * Opens the comments from the mine tab and checks two rows' order numbers, names, grades, star
 * scores and pictures, then opens the plain row's detail. grade() reads the checked radio button
 * and scores() reads the lit-star counts of three score views, so rows and detail are checked by
 * the same helpers. The 1200dp-tall screen gives the list room to lay out both rows at once.
 */
package com.quariza.master.user.comment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quariza.master.MainActivity;
import com.quariza.master.R;
import com.quariza.master.user.UserFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.rows;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Comments from the mine tab: the list with grade, three scores and images (K1) and a comment's detail (K2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CommentJobsTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void listShowsTheCommentsAndARowOpensItsDetail() {
        login("13800000001", "123456", false);
        CommentActivity activity = openComments();
        RecyclerView rv = waitShown(activity, CommentFragment.class).findViewById(R.id.rv);

        // Row 1 carries one picture and row 0 none, so the two rows cover both image layouts.
        View withImage = rows(rv).get(1);
        assertEquals("SO2024042007", text(withImage, R.id.tv_order_no));
        assertEquals("杨先生", text(withImage, R.id.tv_user_name));
        assertEquals("好评", grade(withImage));
        assertEquals("555", scores(withImage));
        ImageView image1 = withImage.findViewById(R.id.iv_image1);
        // The picture loads after the row is bound, so the wait ends once it is a BitmapDrawable.
        waitUntil("the comment's picture", () -> image1.getDrawable() instanceof BitmapDrawable);
        // With one picture, the second image view is GONE.
        assertEquals(View.GONE, withImage.findViewById(R.id.iv_image2).getVisibility());

        View plain = rows(rv).get(0);
        assertEquals("中评", grade(plain));
        assertEquals("434", scores(plain));
        assertEquals(View.GONE, plain.findViewById(R.id.iv_image1).getVisibility());

        // Tapping the plain row opens CommentDetailFragment for SO2024041806.
        plain.performClick();
        View detail = waitShown(activity, CommentDetailFragment.class);
        waitUntil("the detail", () -> "SO2024041806".equals(text(detail, R.id.tv_order_no)));
        assertEquals("韩女士", text(detail, R.id.tv_user_name));
        assertEquals("家电维修-维修", text(detail, R.id.tv_service_type));
        assertEquals("2024-04-19 12:00:00", text(detail, R.id.tv_time_create));
        assertEquals("中评", grade(detail));
        assertEquals("434", scores(detail));
        assertEquals("问题解决了，就是晚到了半小时。", text(detail, R.id.tv_comment));
    }

    /** Opens the comments from the mine tab and waits for the provider's two comments. */
    private static CommentActivity openComments() {
        MainActivity main = launch(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab_user);
        click(waitShown(main, UserFragment.class), R.id.btn_comment);
        // The button only records a start in Robolectric; the intent is checked and the activity
        // is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView rv = waitShown(activity, CommentFragment.class).findViewById(R.id.rv);
        // Two rows means the provider's comments have loaded.
        waitUntil("two comments", () -> rows(rv).size() == 2);
        return activity;
    }

    private static String grade(View root) {
        RadioGroup group = root.findViewById(R.id.rb_level);
        // The grade is the text of the checked button in the rb_level group.
        return ((RadioButton) group.findViewById(group.getCheckedRadioButtonId())).getText().toString();
    }

    /** The lit stars of the quality, speed and attitude ScoreViews. */
    private static String scores(View root) {
        String out = "";
        for (int id : new int[]{R.id.rating_quality, R.id.rating_speed, R.id.rating_attitude}) {
            // Each score text must be Spanned with at least one ForegroundColorSpan. The end
            // offset of the first span is taken as the lit-star count and appended as one digit,
            // so 4, 3 and 4 give 434.
            Spanned text = (Spanned) ((TextView) root.findViewById(id)).getText();
            out += text.getSpanEnd(text.getSpans(0, text.length(), ForegroundColorSpan.class)[0]);
        }
        return out;
    }
}
