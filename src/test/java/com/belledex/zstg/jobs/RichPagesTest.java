/*
 * Checks two pages that load their text after opening. ZeroRuleActivity, reached from
 * ZeroRecordActivity's rule button, must show the title 活动规则 and the rules text, and
 * UnSendActivity must show the same text. The tests wait until the body is non-empty and then
 * compare it trimmed.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.UnSendActivity;
import com.belledex.zstg.activity.ZeroRecordActivity;
import com.belledex.zstg.activity.ZeroRuleActivity;

import org.junit.Test;

/** Job 19: the rich pages (ZeroRuleActivity by id and title, UnSendActivity). */
public class RichPagesTest extends AppTest {

    /**
     * Both pages are expected to render exactly this text once it is trimmed.
     */
    private static final String RULES = "0元抢活动规则\n\n观看视频可领取三重补贴，补贴在购买该商品时抵扣。";

    @Test
    public void ruleOpensThePageWithItsTitle() {
        logIn();
        ZeroRecordActivity records = open(ZeroRecordActivity.class, new Intent());
        tap(records, R.id.rule);
        ZeroRuleActivity rule = follow(records, ZeroRuleActivity.class);
        assertEquals("活动规则", text(rule, R.id.titleView));
        waitFor(() -> !text(rule, R.id.content).isEmpty());
        assertEquals(RULES, text(rule, R.id.content).trim());
    }

    @Test
    public void unSendShowsPage67() {
        UnSendActivity page = open(UnSendActivity.class, new Intent());
        waitFor(() -> !text(page, R.id.content).isEmpty());
        assertEquals(RULES, text(page, R.id.content).trim());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
