/*
 * Unit tests of MeetingListAdapter's row binding, run without an activity. bind() parses a meeting
 * from JSON with Gson, makes it the adapter's only item and binds it into one reused holder.
 * button() reduces a TextView to a short string, so each test compares compact text covering
 * visibility, label and enabled state.
 */
package com.telteria.meeting.ui.adapter;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.liteav.meeting.bean.MeetingDetailBean;
import com.telteria.meeting.R;
import com.telteria.meeting.databinding.McFragmentMeetingItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** The rules a meeting row follows: its status, the speaker protocol, web meetings. */
@RunWith(RobolectricTestRunner.class)
public class MeetingItemAdapterTest {
    /**
     * One adapter and holder per test instance; JUnit creates a new instance for each test, so
     * every test starts with no holder.
     */
    private final MeetingListAdapter adapter = new MeetingListAdapter();
    private BaseViewHolder holder;

    /** Binds one meeting into the same row each time, as a recycled row is bound. */
    private McFragmentMeetingItemBinding bind(String json) {
        adapter.setNewData(new ArrayList<>(Collections.singletonList(new Gson().fromJson(json, MeetingDetailBean.class))));
        // The holder is created once, under a bare FrameLayout, and every later bind writes into
        // the same views. Anything an earlier status changed must therefore be reset by the
        // binding itself.
        if (holder == null) holder = adapter.onCreateViewHolder(new FrameLayout(app()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return McFragmentMeetingItemBinding.bind(holder.itemView);
    }

    private static String button(TextView view) {
        // A visible, enabled view gives its label, a disabled one gets the "(off)" suffix, and a
        // GONE or INVISIBLE one gives "-".
        return view.getVisibility() != View.VISIBLE ? "-" : view.getText() + (view.isEnabled() ? "" : "(off)");
    }

    @Test
    public void statusGivesTheDotTheColourAndWhatTheRightButtonDoes() {
        StringBuilder rows = new StringBuilder();
        // The order puts each status after a different one so leftover state shows up. For
        // example, 51 after 53 must gain the participate tag, and 60 after 51 must lose both the
        // tag and the dot.
        for (int status : new int[]{50, 53, 51, 60, 61, 99, 11, 10}) {
            McFragmentMeetingItemBinding row = bind("{id:1,live_status:" + status + ",scene_type:201}");
            int colour = row.tvStatus.getCurrentTextColor();
            // The text colour is named by comparing it with three colour resources, and any other
            // colour prints as "?".
            rows.append(status).append(row.civDot.getVisibility() == View.VISIBLE ? " dot " : " ")
                    .append(colour == app().getColor(R.color.mc_meeting_status) ? "orange" : colour == app().getColor(R.color.mc_color_theme) ? "theme"
                            : colour == app().getColor(R.color.mc_color_gray_deep) ? "grey" : "?")
                    .append(' ').append(button(row.tvRight)).append(row.tvRight.getTag() == null ? "" : "#" + row.tvRight.getTag()).append('\n');
        }
        // A bare "#" means the tag is set but empty; only status 51 tags the right button with
        // participate.
        assertEquals("50 dot orange 立即查看#\n53 dot orange 立即查看#\n51 dot theme 立即参会#participate\n60 grey 查看详情#\n"
                + "61 grey 查看详情#\n99 grey 查看详情#\n11 grey 查看详情#\n10 grey 查看详情#\n", rows.toString());
    }

    @Test
    public void theProtocolButtonShowsWhereSigningIsNeededAndIsOffOnceAnUnsignedMeetingEnded() {
        // The button shows when signing is needed and the status is 50. It is hidden when signing
        // is not needed or the status is 99, disabled for an unsigned meeting at 60, and enabled
        // for a signed one at 61.
        assertEquals("讲者协议", button(bind("{live_status:50,is_need_sign:1,is_sign:0}").tvLeft));
        assertEquals("-", button(bind("{live_status:50,is_need_sign:0}").tvLeft));
        assertEquals("-", button(bind("{live_status:99,is_need_sign:1,is_sign:0}").tvLeft));
        assertEquals("讲者协议(off)", button(bind("{live_status:60,is_need_sign:1,is_sign:0}").tvLeft));
        assertEquals("讲者协议", button(bind("{live_status:61,is_need_sign:1,is_sign:1}").tvLeft));
    }

    @Test
    public void webMeetingsShowTheirLinkCopyItBeforeTheEndAndOfferTheReplayAfter() {
        // Template filled in order with scene_type, is_need_sign and live_status.
        String web = "{scene_type:%d,meeting_url:'https://m.example/1',is_need_sign:%d,live_status:%d}";
        // A web meeting at 51 shows its link and a copy button, and its right button opens details
        // with a null tag, unlike the non-web case, which tags participate.
        McFragmentMeetingItemBinding started = bind(String.format(web, 202, 0, 51));
        assertEquals("会议链接：https://m.example/1 复制会议地址 查看详情 null", started.tvLink.getText() + " " + button(started.tvLeft)
                + " " + button(started.tvRight) + " " + started.tvRight.getTag());
        assertEquals("复制会议地址", button(bind(String.format(web, 203, 1, 50)).tvLeft));
        // Status 60 gives a disabled replay-pending button, 61 gives the replay button, and 99
        // hides it; scene 201 never shows a link.
        assertEquals("生成回放中(off)", button(bind(String.format(web, 203, 1, 60)).tvLeft));
        assertEquals("查看回放", button(bind(String.format(web, 202, 1, 61)).tvLeft));
        assertEquals("-", button(bind(String.format(web, 202, 1, 99)).tvLeft));
        assertEquals("-", button(bind("{scene_type:201,live_status:50}").tvLink));
    }
}
