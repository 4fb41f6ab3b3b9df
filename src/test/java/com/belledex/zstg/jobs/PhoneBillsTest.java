/*
 * Opens PhoneBillsActivity for a logged-in user and reads both ViewPager pages. The usable tab
 * must list two coupons, 10 off at 50 and 5 off at 30, and the expired tab must list one, 20 off
 * at 100. row joins a row's amount, condition and name with spaces, and day formats a date a whole
 * number of days away from now.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.PhoneBillsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 17: the user's phone-bill coupons, usable and expired. */
public class PhoneBillsTest extends AppTest {

    /** Amount, condition and name of row i. */
    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.coupon)).getText() + " " + ((TextView) row.findViewById(R.id.condition)).getText()
                + " " + ((TextView) row.findViewById(R.id.content)).getText();
    }

    private static String day(int fromToday) {
        // Each day is 86400000 ms, and the product is computed in long so it cannot overflow an
        // int. With 30, the date is thirty days from this moment, formatted in the default time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    @Test
    public void usableAndExpiredCouponsOnTheirTabs() {
        logIn();
        PhoneBillsActivity bills = open(PhoneBillsActivity.class, new Intent());
        ViewPager pager = bills.findViewById(R.id.view_pager);

        RecyclerView usable = page(bills, pager, 0).findViewById(R.id.recyclerView);
        waitFor(() -> usable.getAdapter().getItemCount() == 2);
        assertEquals("10 满50可用 新人话费券", row(usable, 0));
        assertEquals("5 满30可用 新人话费券", row(usable, 1));
        // The validity text starts with a space and runs from today to thirty days later.
        assertEquals(" 有效期：" + day(0) + " 至 " + day(30),
                ((TextView) usable.getChildAt(0).findViewById(R.id.date_time)).getText().toString());

        RecyclerView expired = page(bills, pager, 1).findViewById(R.id.recyclerView);
        waitFor(() -> expired.getAdapter().getItemCount() == 1);
        assertEquals("20 满100可用 限时话费券", row(expired, 0));
    }
}
