/*
 * Opens ServiceCenterActivity without logging in and checks that its question types become three
 * tabs backed by ViewPager pages. The first and third pages each list two questions, and the third
 * page's first row also shows its answer. The customer service entry starts WebViewActivity titled
 * 客服咨询, and the address button starts AddressManageActivity.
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
import com.belledex.zstg.activity.AddressManageActivity;
import com.belledex.zstg.activity.ServiceCenterActivity;
import com.belledex.zstg.activity.WebViewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** Job 20: the service center's question types and questions, customer service and addresses. */
public class ServiceCenterTest extends AppTest {

    /**
     * Reads row i's title. i must be a child the list has already laid out.
     */
    private static String question(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void questionTypesAsTabsWithTheirQuestionsAndTheEntries() {
        ServiceCenterActivity center = open(ServiceCenterActivity.class, new Intent());
        TabLayout tabs = center.findViewById(R.id.tab_layout);
        // The tabs are built when the types arrive, so their count is waited for.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("订单问题", tabs.getTabAt(0).getText().toString());
        assertEquals("账户问题", tabs.getTabAt(2).getText().toString());

        ViewPager pager = center.findViewById(R.id.view_pager);
        RecyclerView orders = page(center, pager, 0).findViewById(R.id.recyclerView);
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        assertEquals("如何查看订单？", question(orders, 0));
        RecyclerView account = page(center, pager, 2).findViewById(R.id.recyclerView);
        waitFor(() -> account.getAdapter().getItemCount() == 2);
        assertEquals("金币有什么用？", question(account, 0));
        assertEquals("金币可以按比例兑换成现金余额。",
                ((TextView) account.getChildAt(0).findViewById(R.id.content)).getText().toString());

        tap(center, R.id.relative_kefu);
        assertEquals("客服咨询", started(center, WebViewActivity.class).getStringExtra("title"));
        tap(center, R.id.btn_address);
        started(center, AddressManageActivity.class);
    }
}
