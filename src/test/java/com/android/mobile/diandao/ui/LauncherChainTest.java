/*
 * Drives the app's launch path end to end in one test: the launch intent opens the guide, the
 * guide's last page starts the city list, the chosen city starts the main screen, and the main
 * screen opens on the appoint tab. Robolectric only records the intent each screen starts, so
 * every next screen is built by hand from that recorded intent. The screens pass state along
 * through the "CityName" shared preference and the static ConstantUtil.mAppointPattern, and the
 * test checks both.
 */
package com.android.mobile.diandao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher chain: guide -> city list from the backend -> main tabs on the appoint tab. */
@RunWith(AppTestRunner.class)
public class LauncherChainTest {

    @Test
    public void guideOpensCityListWhoseCityOpensTheAppointTab() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The guide is built with the package's launch intent, so it receives the same intent the
        // home screen would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuidanceActivity guide = (GuidanceActivity) Robolectric.buildActivity(
                GuidanceActivity.class, launch).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_guidance);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps straight to the last of the three pages (index 2) without animation, so the start
        // button is laid out when the view tree is searched.
        pager.setCurrentItem(2, false);
        // findButton clicks the first Button found depth-first under the pager, and the test
        // relies on that being the last page's start button.
        findButton(pager).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so a second call would
        // return null unless something else was started.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, next).setup().get();
        // before a city is picked, a volume key is left to the system and the screen stays
        assertFalse(city.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(city.isFinishing());
        assertNull(shadowOf(city).getNextStartedActivity());
        ListView cities = (ListView) city.findViewById(R.id.listView_cities);
        // Polls for up to 10 seconds, idling the main looper every 10 ms, until the city list's
        // adapter has been set; if it never is, the loop ends and getAdapter() is still null at
        // the next assertion.
        for (long end = System.currentTimeMillis() + 10000; cities.getAdapter() == null
                && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cities.getAdapter().getCount() > 0);
        // Row 0 is rendered fresh (no convertView) only to read the name that the later click must
        // store under "CityName" and show on the main screen.
        View row = cities.getAdapter().getView(0, null, cities);
        String name = ((TextView) row.findViewById(R.id.text_city_name)).getText().toString();
        shadowOf(cities).performItemClick(0);
        assertEquals(name, ShareSaveUtil.doGetString(city, "CityName", ""));
        next = shadowOf(city).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the work that is still queued on the main looper before the fragment's visibility
        // and the tab colours are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Pattern 0 is the appoint tab; the log-in tests see it become 1 on the tech-list tab.
        assertEquals(0, ConstantUtil.mAppointPattern);
        // getCurrentTextColor returns ARGB ints, so the selected and unselected tab colours are
        // compared as full 32-bit values.
        assertEquals(0xFF00BA75, ((Button) main.findViewById(R.id.btn_appoint)).getCurrentTextColor());
        assertEquals(0xFF9C9893, ((Button) main.findViewById(R.id.btn_tech_list)).getCurrentTextColor());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment).isVisible());
        assertEquals(name, ((Button) main.findViewById(R.id.btn_select_city)).getText().toString());
    }

    /**
     * Pre-order depth-first search: the view itself, then each child in index order; returns null
     * when the subtree holds no Button.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
