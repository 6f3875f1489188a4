/*
 * Checks NormalListFragment's paging through PagedFragment, a subclass that reads its pages from
 * an in-memory list. Opening the fragment and refreshing load page 0, and a pull-up raises the
 * page by one. load counts every call and handles three cases. Page 0 replaces the rows and
 * installs a fresh adapter under the header, a later page is appended with a range insert, and an
 * empty page calls showLoadError. The tests drive refreshLayout with synthetic touches and check
 * the request count, the item count including the header, and the load status.
 */
package com.ralbedex.shengmo.kt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedex.shengmo.view.gloading.Gloading;
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A list page pages as the app's list fragments do (page 0 on open and on refresh, the next page
 * on a pull-up): the first page replaces the rows, a next page is appended below the header,
 * and an empty page ends loading until the list is refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalListFragmentPagingTest {

    /** Pages as AlbumApplyMeFragment does, from a list of pages instead of the server. */
    public static class PagedFragment extends NormalListFragment {
        /**
         * Holds one list of rows per page index. An index past the end counts as an empty page.
         */
        final List<List<String>> pages = new ArrayList<>();
        /**
         * The same list is handed to RowAdapter, so rows appended here show up after a notify
         * without a new adapter.
         */
        final List<String> rows = new ArrayList<>();
        /**
         * Reset to 0 on refresh and raised on every load-more, even when that points past the last
         * page.
         */
        int page;
        /**
         * Counts load calls, which tells the tests whether a pull-up reached the fragment at all.
         */
        int requests;
        RowAdapter adapter;
        HeaderViewAdapter headerAdapter;

        @Override
        public void initView(View rootView) {
            // refreshLayout and mHeaderView are used after these calls, so the superclass setup
            // and the header come first.
            super.initView(rootView);
            initNormalHeaderView();
            refreshLayout.setOnRefreshListener(l -> {
                page = 0;
                load();
            });
            refreshLayout.setOnLoadMoreListener(l -> {
                page++;
                load();
            });
        }

        @Override
        public void loadData() {
            load();
        }

        void load() {
            requests++;
            // With two pages, a third pull-up asks for page 2 and gets the empty list.
            List<String> data = page < pages.size() ? pages.get(page) : Collections.emptyList();
            if (data.isEmpty()) {
                // The second argument tells showLoadError whether this is the first page. The
                // tests expect STATUS_EMPTY_DATA when page 0 is empty, the success status to
                // remain after an empty later page, and no further pull-up requests in both cases.
                showLoadError(false, page == 0, null);
                return;
            }
            if (page == 0) {
                rows.clear();
                rows.addAll(data);
                // page 0 builds a new adapter and header wrapper each time, so a refresh starts
                // from exactly the first page's rows.
                adapter = new RowAdapter(rows);
                headerAdapter = new HeaderViewAdapter(adapter);
                headerAdapter.addHeaderView(mHeaderView);
                rvSearchResult.setAdapter(headerAdapter);
                rvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                // start is a position in the inner adapter, and the header adapter shifts it by
                // one. With 3 rows, the insert shows at position 4, as the test asserts.
                int start = rows.size();
                rows.addAll(data);
                adapter.notifyItemRangeInserted(start, data.size());
            }
            showLoadComplete();
        }
    }

    /**
     * Shows each string in rows as a TextView 20 px high. It keeps the list it was given rather
     * than a copy.
     */
    static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> rows;

        RowAdapter(List<String> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * The pages are filled in before the fragment is attached, so the first load already sees
     * them. The idle afterwards lets that load finish.
     */
    private static PagedFragment open(List<List<String>> pages) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PagedFragment fragment = new PagedFragment();
        fragment.pages.addAll(pages);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static void idle() {
        // Runs main-looper tasks due within 100 ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger pulls the list up from its middle, as to see more below its end. */
    public static void pullUp(View view) {
        // Presses at the centre and moves up by 60, then by 600, then releases, 10 ms apart. The
        // drag past the list's end is what makes refreshLayout load more, and the idle lets the
        // load run.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 600, 0));
        idle();
    }

    @Test
    public void firstPageReplacesNextPageAppendsEmptyPageEndsLoading() {
        PagedFragment f = open(Arrays.asList(Arrays.asList("a1", "a2", "a3"), Arrays.asList("b1", "b2")));
        // Opening made a single request for page 0, which gives the header plus 3 rows.
        assertEquals(1, f.requests);
        assertEquals(1 + 3, f.rvSearchResult.getAdapter().getItemCount());
        List<int[]> inserted = new ArrayList<>();
        // The observer records each insert as the RecyclerView sees it, through the header
        // adapter.
        f.headerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }
        });

        pullUp(f.refreshLayout);
        assertEquals(2, f.requests);
        // Page 1 adds its 2 rows, for a total of the header plus 5.
        assertEquals(1 + 5, f.rvSearchResult.getAdapter().getItemCount());
        // the new rows come after the header and the first page's rows
        assertEquals(4, inserted.get(0)[0]);
        assertEquals(2, inserted.get(0)[1]);

        pullUp(f.refreshLayout);
        // The second pull-up asks for page 2, which is empty, so the items stay the same and the
        // status remains success.
        assertEquals(3, f.requests);
        assertEquals(1 + 5, f.rvSearchResult.getAdapter().getItemCount());
        assertEquals(Gloading.STATUS_LOAD_SUCCESS, f.gLoadHolder.getStatus());

        pullUp(f.refreshLayout);
        // After an empty later page, a further pull-up does not call load at all.
        assertEquals("no request after the last page", 3, f.requests);

        // autoRefresh fires the refresh listener, which sets page back to 0.
        f.refreshLayout.autoRefresh();
        idle();
        assertEquals(4, f.requests);
        assertEquals(1 + 3, f.rvSearchResult.getAdapter().getItemCount());
        assertEquals(Arrays.asList("a1", "a2", "a3"), f.rows);

        pullUp(f.refreshLayout);
        // After the refresh, a pull-up loads page 1 again, for the header plus 5.
        assertEquals("a refresh lets the pages load again", 5, f.requests);
        assertEquals(1 + 5, f.rvSearchResult.getAdapter().getItemCount());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyNotice() {
        // With no pages, page 0 is empty, so the list shows the empty-data status and a pull-up
        // requests nothing.
        PagedFragment f = open(Collections.emptyList());
        assertEquals(1, f.requests);
        assertEquals(Gloading.STATUS_EMPTY_DATA, f.gLoadHolder.getStatus());
        pullUp(f.refreshLayout);
        assertEquals(1, f.requests);
    }
}
