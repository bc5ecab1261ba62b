/*
 * Checks through DatabaseUtil the technician-page cache. Rows inserted for city ID 2 come back
 * stamped with today's date, while another city ID gives null. The full list returns both rows
 * with the first entry's fields carried over, and clearing empties it. The second insert carries
 * only tid and distance, so it checks that a sparse entry is stored too.
 */
package com.android.mobile.diandao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.dataentry.DirectBookDataEntry;
import com.android.mobile.diandao.util.DatabaseUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The same-day SQLite cache of technician pages that AppointFragment keeps through DatabaseUtil. */
@RunWith(AppTestRunner.class)
public class DirectBookCacheTest {

    @Test
    public void pagesAreKeptForTheCityWithTodaysDateUntilCleared() {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Gson reads this lenient JSON, with its unquoted keys and single-quoted strings, into the
        // entry. Fields missing from the second entry keep their defaults.
        DatabaseUtil.doInsertDirectBookInfo(context, "2", gson.fromJson(
                "{tid:'7',truename:'王芳',distance:1.25,sort_distance:1.25,book_tag:1,has_scrapping:1,lnglat:'121.4,31.2'}",
                DirectBookDataEntry.class));
        DatabaseUtil.doInsertDirectBookInfo(context, "2", gson.fromJson("{tid:'8',distance:3.5}", DirectBookDataEntry.class));

        DBDirectBookInfo latest = DatabaseUtil.doQueryDBDirectBookInfoByCityID(context, "2");
        // The stored timestamp is the day as a yyyy-MM-dd string, compared against the day the
        // test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), latest.getTimestamp());
        assertNull(DatabaseUtil.doQueryDBDirectBookInfoByCityID(context, "3"));

        List<DBDirectBookInfo> rows = DatabaseUtil.doQueryDBDirectBookInfos(context);
        assertEquals(2, rows.size());
        // The row checked first is the one inserted first (tid 7), with every field from the JSON
        // mapped to its getter and the city ID filled in from the insert call.
        DBDirectBookInfo first = rows.get(0);
        assertEquals("7", first.getTid());
        assertEquals("王芳", first.getTrueName());
        assertEquals(1.25, first.getDistance(), 0.001);
        assertEquals(1, first.getBookTag());
        assertEquals(1, first.getHasScrapping());
        assertEquals("121.4,31.2", first.getLngLat());
        assertEquals("2", first.getCityID());

        DatabaseUtil.doClearDirectBookInfos(context);
        assertEquals(0, DatabaseUtil.doQueryDBDirectBookInfos(context).size());
    }
}
