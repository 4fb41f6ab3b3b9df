/*
 * Robolectric tests of the in-app goods search. SearchGoodsActivity shows two ranked lists of six,
 * stores searched words and starts SearchListActivity, which pages, searches again and shows an
 * empty mark. History is checked both on screen and in the stored rows, and a fresh
 * SearchGoodsActivity must read it back. Ranked items open TttmDetailActivity or
 * BestSellerActivity with the goods id and category id as string extras.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.SearchGoodsActivity;
import com.belledex.zstg.activity.SearchListActivity;
import com.belledex.zstg.activity.TttmDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** Job 6: in-app goods search (SearchGoodsActivity with its SQLite history, SearchListActivity). */
public class GoodsSearchTest extends AppTest {

    @Test
    public void searchKeepsHistoryAndListsTheServersResults() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.relative_search);
        SearchGoodsActivity search = follow(main, SearchGoodsActivity.class);
        RecyclerView sale = search.findViewById(R.id.recyclerView);
        RecyclerView perk = search.findViewById(R.id.recyclerView2);
        // Both ranked lists load from the server; wait until each holds six before using them.
        waitFor(() -> sale.getAdapter().getItemCount() == 6 && perk.getAdapter().getItemCount() == 6);

        ((EditText) search.findViewById(R.id.search)).setText("手环");
        tap(search, R.id.btn_search);
        // The test opens the list screen itself from the started intent, so that intent alone must
        // carry the keyword.
        Intent results = started(search, SearchListActivity.class);
        assertEquals(Collections.singletonList("手环"), history(search));
        assertEquals(Collections.singletonList("手环"), rows());

        SearchListActivity list = open(SearchListActivity.class, results);
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(text(item(grid, 0), R.id.title).contains("智能运动手环"));

        // A new activity reads the word back, and the delete button clears both the screen and the
        // stored rows.
        SearchGoodsActivity again = open(SearchGoodsActivity.class, new Intent());
        assertEquals(Collections.singletonList("手环"), history(again));
        tap(again, R.id.btn_del);
        assertEquals(Collections.emptyList(), history(again));
        assertEquals(Collections.emptyList(), rows());
    }

    @Test
    public void rankedGoodsOpenTheirDetailScreens() {
        SearchGoodsActivity search = open(SearchGoodsActivity.class, new Intent());
        RecyclerView sale = search.findViewById(R.id.recyclerView);
        RecyclerView perk = search.findViewById(R.id.recyclerView2);
        waitFor(() -> sale.getAdapter().getItemCount() == 6 && perk.getAdapter().getItemCount() == 6);

        // The sales ranking numbers its rows from 1.
        assertEquals("1", text(item(sale, 0), R.id.num));
        tap(item(sale, 0));
        Intent sold = started(search, TttmDetailActivity.class);
        // Sales-ranked items open the detail screen; perk items open BestSellerActivity, each with
        // id and cid.
        assertEquals(Arrays.asList("201", "28"), Arrays.asList(sold.getStringExtra("id"), sold.getStringExtra("cid")));
        tap(item(perk, 1));
        Intent perked = started(search, BestSellerActivity.class);
        assertEquals(Arrays.asList("102", "29"), Arrays.asList(perked.getStringExtra("id"), perked.getStringExtra("cid")));

        // 查看全部 of the perk list pages through it; a new word then starts from its first page.
        tap(search, R.id.wrp_all);
        SearchListActivity all = follow(search, SearchListActivity.class);
        RecyclerView grid = all.findViewById(R.id.recyclerView);
        // The perk list shows 6 per page, and scrolling to the end loads a second page, making 8.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        grid.scrollBy(0, 100000);
        waitFor(() -> grid.getAdapter().getItemCount() == 8);
        ((EditText) all.findViewById(R.id.search)).setText("手环");
        tap(all, R.id.btn_search);
        // A new word replaces the paged results instead of appending, leaving the one match.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertTrue(text(item(grid, 0), R.id.title).contains("智能运动手环"));
        // A word that finds nothing empties the list.
        ((EditText) all.findViewById(R.id.search)).setText("不存在的商品");
        tap(all, R.id.btn_search);
        waitFor(() -> grid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsTheEmptyMark() {
        SearchGoodsActivity search = open(SearchGoodsActivity.class, new Intent());
        // An empty keyword only gives a toast: no screen starts and no history is stored.
        tap(search, R.id.btn_search);
        assertEquals("请输入内容", toast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(Collections.emptyList(), rows());

        ((EditText) search.findViewById(R.id.search)).setText("不存在的商品");
        tap(search, R.id.btn_search);
        SearchListActivity list = follow(search, SearchListActivity.class);
        // A word with no match still opens the list screen, which shows the empty mark over an
        // empty adapter.
        waitFor(() -> list.findViewById(R.id.img_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
