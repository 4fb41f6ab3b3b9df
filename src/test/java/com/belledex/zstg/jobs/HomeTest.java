/*
 * Robolectric tests of the home screen inside MainActivity: banners, category tabs each with a
 * goods grid, entry buttons and the participation count. home() waits for the server to fill the
 * banner and the three tabs. grid() finds a tab's list by its category id through nested fragment
 * managers, and clickBanner() moves the banner before clicking. Entries open their screens when
 * logged in and LoginActivity otherwise.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.LoginActivity;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.SearchGoodsActivity;
import com.belledex.zstg.activity.SignInActivity;
import com.belledex.zstg.activity.TttmActivity;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.activity.WebViewActivity;
import com.belledex.zstg.activity.ZeroGrabActivity;
import com.belledex.zstg.fragment.DaydayFragment;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Test;

/** Job 5: the home screen (NewHomeFragment in MainActivity). */
public class HomeTest extends AppTest {

    @Test
    public void homeShowsBannersTabsGoodsAndRecords() {
        logIn();
        // Claiming goods 101 gives the participation count its one participant.
        claimPerk(101);
        MainActivity main = home();

        assertEquals(3, banner(main).getAdapter().getCount());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("精选", tabs.getTabAt(0).getText());
        assertEquals("居家", tabs.getTabAt(2).getText());
        // Category 36 is the first tab's grid, holding four goods.
        waitFor(() -> grid(main, 36).getAdapter().getItemCount() == 4);
        assertTrue(title(grid(main, 36), 0).contains("无线蓝牙耳机"));
        waitFor(() -> "累计1人参与".contentEquals(((TextView) main.findViewById(R.id.number)).getText()));

        // 居家 holds 8 goods: page 1 shows 6, scrolling to the end appends page 2, a further
        // load finds nothing more.
        tap(tabs.getTabAt(2).view);
        // The page size is 6: the first load shows 6, scrolling adds the last 2, and a further
        // scroll finds nothing more, leaving 8.
        waitFor(() -> grid(main, 38).getAdapter().getItemCount() == 6);
        grid(main, 38).scrollBy(0, 100000);
        waitFor(() -> grid(main, 38).getAdapter().getItemCount() == 8);
        settle();
        grid(main, 38).scrollBy(0, 100000);
        assertTrue(title(grid(main, 38), 7).contains("不锈钢炒锅"));
        settle();
        assertEquals(8, grid(main, 38).getAdapter().getItemCount());

        // Tapping the tab already shown keeps its title and its selected look.
        tap(tabs.getTabAt(0).view);
        // The size is read while tab 0 is selected; a second tap on it must keep both the title
        // and the size.
        float selected = tabTitle(tabs, 0).getTextSize();
        tap(tabs.getTabAt(0).view);
        assertEquals("精选", tabTitle(tabs, 0).getText().toString());
        assertEquals(selected, tabTitle(tabs, 0).getTextSize(), 0);
    }

    private static TextView tabTitle(TabLayout tabs, int position) {
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.textView);
    }

    @Test
    public void bannerClickGoesWhereItsPathSays() {
        logIn();
        MainActivity main = home();
        ViewPager banner = banner(main);

        clickBanner(banner, 0);
        // Banner positions 0, 1 and 2 open the goods detail, the perk screen and a web page, each
        // with its id or url extra.
        assertEquals("201", started(main, TttmDetailActivity.class).getStringExtra("id"));
        clickBanner(banner, 1);
        assertEquals("101", started(main, BestSellerActivity.class).getStringExtra("id"));
        clickBanner(banner, 2);
        assertEquals("https://www.example.com/", started(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void entriesAndGoodsOpenTheirScreens() {
        logIn();
        MainActivity main = home();

        tap(main, R.id.relative_search);
        started(main, SearchGoodsActivity.class);
        tap(main, R.id.home_sign);
        started(main, SignInActivity.class);
        tap(main, R.id.btn_zero);
        started(main, ZeroGrabActivity.class);
        // The image entry passes goods 101 and category 29 to ZeroGrabActivity.
        tap(main, R.id.img_three);
        Intent zero = started(main, ZeroGrabActivity.class);
        assertEquals("101", zero.getStringExtra("goodsId"));
        assertEquals("29", zero.getStringExtra("cid"));
        tap(main, R.id.linear_1);
        assertEquals("201", started(main, TttmActivity.class).getStringExtra("goodsId"));

        waitFor(() -> grid(main, 36).getAdapter().getItemCount() == 4);
        // In grid 36, item 0 is a perk good opening BestSellerActivity with cid 36, while item 2
        // opens TttmDetailActivity.
        tap(item(grid(main, 36), 0));
        Intent perk = started(main, BestSellerActivity.class);
        assertEquals("101", perk.getStringExtra("id"));
        assertEquals("36", perk.getStringExtra("cid"));
        tap(item(grid(main, 36), 2));
        assertEquals("201", started(main, TttmDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void withoutTokenEntriesOpenLogin() {
        // Without logIn, the login bar shows and each tapped entry starts LoginActivity instead.
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_login).getVisibility());

        tap(main, R.id.relative_search);
        started(main, LoginActivity.class);
        tap(main, R.id.btn_zero);
        started(main, LoginActivity.class);
        clickBanner(banner(main), 1);
        started(main, LoginActivity.class);
        waitFor(() -> grid(main, 36).getAdapter().getItemCount() == 4);
        tap(item(grid(main, 36), 0));
        started(main, LoginActivity.class);
    }

    /** MainActivity with the home's banner and tabs filled from the server. */
    private static MainActivity home() {
        MainActivity main = open(MainActivity.class, new Intent());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Both the banner adapter and the tabs come from the server; settle then lets the tab
        // pages build.
        waitFor(() -> banner(main).getAdapter() != null && tabs.getTabCount() == 3);
        settle();
        return main;
    }

    private static ViewPager banner(MainActivity main) {
        // The Banner's first child is taken as its ViewPager.
        return (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
    }

    /** A tap on banner page position (the banner's click listener reads the page shown). */
    private static void clickBanner(ViewPager banner, int position) {
        // Jumps without smooth scrolling and idles the main looper so the page is current before
        // the pager's first child is clicked.
        banner.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        banner.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The goods grid of the home tab with category cid. */
    private static RecyclerView grid(MainActivity main, int cid) {
        // Searches each top-level fragment's children for the DaydayFragment with this cid
        // argument; if none matches, for example before that tab's page exists, it throws
        // AssertionError.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page instanceof DaydayFragment && page.getArguments().getInt("cid") == cid) {
                    return page.getView().findViewById(R.id.recyclerView);
                }
            }
        }
        throw new AssertionError("no page of category " + cid);
    }

    private static String title(RecyclerView grid, int position) {
        return ((TextView) item(grid, position).findViewById(R.id.title)).getText().toString();
    }
}
