package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.activity.ZeroGrabActivity;
import com.belledex.zstg.activity.ZeroRecordActivity;
import com.belledex.zstg.fragment.JrbkFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** Job 18: the 0-yuan grab (ZeroGrabActivity with JrbkFragment tabs) and its records (ZeroRecordActivity). */
public class ZeroGrabTest extends AppTest {

    @Test
    public void zeroGrabShowsBannerAndCategoryGoods() {
        logIn();
        ZeroGrabActivity zero = fromHome(R.id.btn_zero);
        TabLayout tabs = zero.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("精选", tabs.getTabAt(0).getText());
        RecyclerView banner = (RecyclerView) ((ViewPager2) zero.findViewById(R.id.vp)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);

        RecyclerView goods = list(zero, 36);
        waitFor(() -> goods.getAdapter().getItemCount() == 4);
        assertTrue(text(item(goods, 0), R.id.title).contains("无线蓝牙耳机"));
        assertEquals("￥10.00", text(item(goods, 0), R.id.dis_money));
        assertEquals("69.00", text(item(goods, 0), R.id.price));
        assertEquals("￥20.00", text(item(goods, 2), R.id.dis_money));
        tap(item(goods, 0));
        assertEquals("101", started(zero, BestSellerActivity.class).getStringExtra("id"));
        tap(item(goods, 2));
        assertEquals("201", started(zero, TttmDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void goodsIdOpensItsPerkScreenOnTop() {
        logIn();
        ZeroGrabActivity zero = fromHome(R.id.img_three);
        assertEquals("101", started(zero, BestSellerActivity.class).getStringExtra("id"));
    }

    @Test
    public void recordsShowTheClaimedPerks() {
        logIn();
        claimPerk(101);
        claimPerk(101);
        claimPerk(103);
        ZeroGrabActivity zero = fromHome(R.id.btn_zero);
        tap(zero, R.id.btn_record);
        ZeroRecordActivity records = follow(zero, ZeroRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("3", text(records.getWindow().getDecorView(), R.id.times));
        assertEquals("11.00", text(records.getWindow().getDecorView(), R.id.money));
        assertEquals("1 3.00", text(item(rows, 0), R.id.content));
        assertEquals("2 8.00", text(item(rows, 1), R.id.content));
        assertEquals("官方价 ￥89.00", text(item(rows, 1), R.id.normal));
        tap(item(rows, 1));
        assertEquals("101", started(records, BestSellerActivity.class).getStringExtra("id"));
    }

    /** Taps the home entry with the id and follows it to the 0-yuan grab. */
    private static ZeroGrabActivity fromHome(int entry) {
        MainActivity main = open(MainActivity.class, new Intent());
        settle();
        tap(main, entry);
        return follow(main, ZeroGrabActivity.class);
    }

    private static RecyclerView list(Activity zero, int cid) {
        for (Fragment page : ((ZeroGrabActivity) zero).getSupportFragmentManager().getFragments()) {
            if (page instanceof JrbkFragment && page.getArguments().getInt("cid") == cid) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no page of category " + cid);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
