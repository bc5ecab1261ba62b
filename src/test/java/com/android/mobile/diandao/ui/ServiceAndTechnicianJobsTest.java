/*
 * Drives the app's screens as a user would: each test opens them with Robolectric, taps views with
 * performClick, runs Backend.settle after every action that reaches the backend, and only then
 * reads labels, list rows or the intent of the screen started next. openMain goes through the city
 * screen first, so the main tabs always open with a chosen city. Every screen change is checked
 * with next(), which consumes one recorded start at a time. The static tab and tag fields in
 * ShareSaveUtil and ConstantUtil are shared across the process and are cleared around each test.
 */
package com.android.mobile.diandao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.bannerview.AbSlidingPlayView;
import com.android.mobile.diandao.dataentry.CurrentPositionPoisEntry;
import com.android.mobile.diandao.dataentry.ServiceSimpleDataEntry;
import com.android.mobile.diandao.dataentry.TechnicianDetailServicesEntry;
import com.android.mobile.diandao.db.DBDirectBookInfo;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The appoint tab (the city's services) and the tech tab (technician list) of AppointFragment, a
 * service's detail, a technician's detail and their certificates.
 */
@RunWith(AppTestRunner.class)
public class ServiceAndTechnicianJobsTest {

    /**
     * Runs before every test; mOrderDetailBack is static, so a value left by an earlier test would
     * otherwise steer which tab opens.
     */
    @Before
    public void freshStart() {
        Backend.start();
        ShareSaveUtil.mOrderDetailBack = 0; // as in a new process: no tab to return to
    }

    /** Leaves the choices a new process starts without (other tests open these screens too). */
    @After
    public void forgetChoices() {
        // These four fields are static and outlive any activity, so without this reset a tag or
        // tab chosen here would carry into whichever test runs next.
        ShareSaveUtil.mOrderDetailBack = 0;
        ConstantUtil.mCurrentTag = "";
        ConstantUtil.mCurrentFilterTag = "";
        ConstantUtil.mCurrentTagID = 0;
    }

    @Test
    public void appointTabShowsTheCitysBannersGridsAndTheServicesOfEachTag() throws Exception {
        // Row 0 of the city screen is 北京 and row 1 is 上海; each city shows its own banner count, 2
        // and 3.
        assertEquals(2, banners(openMain(0)));
        assertEquals(3, banners(openMain(1))); // 上海's own
        MainActivity main = openMain(0); // back to 北京, whose services are kept
        assertEquals(2, banners(main));
        GridView tofus = (GridView) main.findViewById(R.id.my_gridview);
        // my_gridview holds 4 entries and my_gridview_links holds 2; tapping the first my_gridview
        // entry opens a web page further down.
        assertEquals(4, tofus.getCount());
        assertEquals(2, ((GridView) main.findViewById(R.id.my_gridview_links)).getCount());
        ListView services = (ListView) main.findViewById(R.id.listView_simple_service_item);
        // tap finds the tag by its text and settles, so the list below shows just that tag's two
        // services.
        tap(main.findViewById(R.id.my_gridview_tags), "推拿理疗");
        assertEquals(List.of("全身推拿", "肩颈理疗"), names(services));
        tap(main.findViewById(R.id.my_gridview_tags), "足疗SPA");
        assertEquals(List.of("足底按摩", "精油SPA"), names(services));

        // getView builds a fresh row from the adapter and performClick fires its listener as a tap
        // would, without the list being laid out.
        services.getAdapter().getView(0, null, services).performClick();
        // Row 0 under 足疗SPA is 足底按摩, which opens its detail with mPuttingID 103; the same id comes
        // back when booking it from a technician's page.
        assertEquals(103, next(main, ServiceDetailActivity.class).getIntExtra("mPuttingID", 0));
        tofus.getAdapter().getView(0, null, tofus).performClick();
        next(main, NormalWebViewActivity.class);
        // Changing city starts the city screen and finishes the main screen rather than keeping it
        // underneath.
        main.findViewById(R.id.btn_select_city).performClick();
        next(main, SelectCityActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void techTabListsByDistanceLoadsMoreFiltersAndFollowsTheChosenAddress() throws Exception {
        MainActivity main = openMain(0);
        ListView list = techList(main);
        assertEquals("北京市东城区东长安街", text(main.getWindow().getDecorView(), R.id.text_location_value));
        List<DBDirectBookInfo> rows = rows(list);
        assertEquals(20, rows.size());
        // Compares each adjacent pair, so the whole page is sorted by distance, nearest first, and
        // equal distances are allowed.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getDistance() <= rows.get(i).getDistance());
        }
        // The first page holds 20 technicians and the second adds 2, giving 22.
        loadMore(list);
        assertEquals(22, rows(list).size());
        assertEquals(0, list.getFooterViewsCount()); // a short page is the last: no more to load
        tap(main.findViewById(R.id.grid_direct_book_filter), "足疗SPA");
        // The 足疗SPA filter narrows the list to 14 rows.
        assertEquals(14, rows(list).size());

        main.findViewById(R.id.btn_change_address).performClick();
        // Hands back a result in the shape ChangeAddressActivity returns: coordinates plus the
        // address text, which becomes the location label once settled.
        shadowOf(main).receiveResult(next(main, ChangeAddressActivity.class), Activity.RESULT_OK, new Intent().putExtra("mLatitude", 39.9087)
                .putExtra("mLongitude", 116.4594).putExtra("mAddress", "国贸大厦 A座1201"));
        Backend.settle();
        assertEquals("国贸大厦 A座1201", text(main.getWindow().getDecorView(), R.id.text_location_value));
        // Measured from the new point at 国贸, technician 1001 is now the nearest.
        assertEquals("1001", rows(list).get(0).getTid());
        ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list).performClick();
        assertEquals("1001", next(main, TechnicianDetailActivity.class).getStringExtra("mTID"));
    }

    @Test
    public void aNearbyPlaceWithADoorplateIsTheTechTabsNewAddress() throws Exception {
        MainActivity main = openMain(0);
        ListView list = techList(main);
        main.findViewById(R.id.btn_change_address).performClick();
        // Built from the exact intent the main screen sent, so the change screen sees the extras
        // the main screen passed.
        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class, next(main, ChangeAddressActivity.class)).setup().get();
        Backend.settle();
        ListView nearby = (ListView) change.findViewById(R.id.listView_current_position);
        // The loop has no bound: the test relies on 西单大悦城 being among the nearby places.
        int place = 0;
        while (!((CurrentPositionPoisEntry) nearby.getAdapter().getItem(place)).getName().equals("西单大悦城")) {
            place++;
        }
        nearby.getAdapter().getView(place, null, nearby).performClick();
        Backend.settle();
        ((TextView) change.findViewById(R.id.edit_detail_door_plate)).setText("8层801");
        change.findViewById(R.id.btn_OK).performClick();
        Backend.settle();
        // Passes the change screen's result code and intent to the main screen, as the system does
        // when a started screen finishes.
        shadowOf(main).receiveResult(change.getIntent(), shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        Backend.settle();
        assertEquals("西单大悦城 8层801", text(main.getWindow().getDecorView(), R.id.text_location_value));
        // Distances are now measured from 西单大悦城, where the nearest technician is 0.11 away.
        assertEquals(0.11, rows(list).get(0).getDistance(), 0.001);
    }

    @Test
    public void aCityPickedFromTheTechTabListsByTheFixThatComesAfterTheTabOpens() throws Exception {
        techList(openMain(1)); // the tech tab, left for the city screen: 北京 opens on it at once
        // Picking 北京 opens the main screen straight on the tech tab, so the rows are read without
        // tapping it again.
        List<DBDirectBookInfo> rows = rows((ListView) openMain(0).findViewById(R.id.xListView_direct_book));
        assertEquals(20, rows.size());
        assertEquals(0.3, rows.get(0).getDistance(), 0.001); // from the fix, not from 0,0
        assertEquals(0, rows.get(0).getWarning());
    }

    @Test
    public void aSecondStartOnTheSameDayReadsTheTechListFromTheCache() throws Exception {
        ListView list = techList(openMain(0));
        loadMore(list);
        List<String> shown = tids(rows(list));
        // The same 20 + 2 rows as after loadMore in the earlier test.
        assertEquals(22, shown.size());

        // the second start (reopening on the tech tab) shows both pages as stored: a new request
        // would have brought the first page alone
        assertEquals(shown, tids(rows(techList(openMain(0)))));
    }

    @Test
    public void anotherCityListsLoggedOutAndASwipeBeforeTheListCameLeavesTheBar() throws Exception {
        MainActivity main = openMain(1); // 上海: not the located city, so its saved addresses are asked first
        main.findViewById(R.id.btn_tech_list).performClick();
        // An upward drag of 30 pixels: DOWN at y=400, then MOVE to y=370 ten milliseconds later,
        // which starts an animation on the filter bar.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 400, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 370, 0));
        View bar = main.findViewById(R.id.grid_direct_book_filter);
        Animation slide = bar.getAnimation(); // its first and last frames, before any answer came
        slide.getTransformation(0, new Transformation());
        slide.getTransformation(1000, new Transformation());
        Backend.settle();
        // Even though the slide ran to its end before the list arrived, the filter bar is still
        // showing.
        assertEquals(View.VISIBLE, bar.getVisibility());
        // 上海's list holds only these four technicians, 2001 to 2004.
        assertEquals(List.of("2001", "2002", "2003", "2004"), tids(rows((ListView) main.findViewById(R.id.xListView_direct_book))));
    }

    @Test
    public void serviceDetailShowsItsTextAndPriceAndBookingAsksForLogInFirst() throws Exception {
        // mPuttingID goes in as the int 101 but reaches AppointActivity as the string "101", as
        // checked below.
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, new Intent()
                .putExtra("mPuttingID", 101).putExtra("mLatitude", 39.9087).putExtra("mLongitude", 116.3975)).setup().get();
        Backend.settle();
        assertEquals("全身推拿", text(detail.getWindow().getDecorView(), R.id.text_project_name));
        // The price label combines the price and the duration, 128元 for 60分钟.
        assertEquals("点到价 : 128元/60分钟", text(detail.getWindow().getDecorView(), R.id.text_price));

        // No one is logged in at this point in the test, so booking opens LoginActivity instead of
        // AppointActivity.
        detail.findViewById(R.id.btn_appoint_now).performClick();
        Intent login = next(detail, LoginActivity.class);
        LoginActivity loggedIn = Backend.login("13910000001"); // a new user: picks a city next
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, shadowOf(loggedIn).getResultIntent());
        // AppointActivity starts only after the city screen answers RESULT_OK; next would fail if
        // any other screen were started in between.
        shadowOf(detail).receiveResult(next(detail, NewUserCityActivity.class), Activity.RESULT_OK, null);
        Intent appoint = next(detail, AppointActivity.class);
        assertEquals("FromServiceItem", appoint.getStringExtra("mAppointPattern"));
        assertEquals("101", appoint.getStringExtra("mPuttingID"));
        assertEquals("全身推拿", appoint.getStringExtra("mServiceName"));
    }

    @Test
    public void technicianDetailShowsServicesByTagCommentsByKindAndBooks() throws Exception {
        // Logging in first lets booking from this page go straight to AppointActivity, which next
        // checks below.
        Backend.login("13910000002");
        TechnicianDetailActivity tech = Robolectric.buildActivity(TechnicianDetailActivity.class, new Intent()
                .putExtra("mTID", "1001").putExtra("mLatitude", 39.9087).putExtra("mLongitude", 116.4594)).setup().get();
        Backend.settle();
        View page = tech.getWindow().getDecorView();
        assertEquals("王丽", text(page, R.id.text_technician_name));
        ListView services = (ListView) tech.findViewById(R.id.listView_simple_service_item);
        tap(tech.findViewById(R.id.my_gridview_tags), "推拿理疗");
        // Each tag shows this technician's two services under it: the plain one and its 金牌
        // version.
        assertEquals(List.of("全身推拿", "全身推拿（金牌）"), techServices(services));
        tap(tech.findViewById(R.id.my_gridview_tags), "足疗SPA");
        assertEquals(List.of("足底按摩", "足底按摩（金牌）"), techServices(services));
        assertEquals("好评(5)", text(page, R.id.text_favorable_comment));
        assertEquals("中评(2)", text(page, R.id.text_average_comment));
        assertEquals("差评(1)", text(page, R.id.text_poor_comment));
        ListView comments = (ListView) tech.findViewById(R.id.listView_comment);
        // The comment list opens on the good reviews, 5, matching 好评(5); tapping 中评 reloads it
        // with 2.
        assertEquals(5, comments.getAdapter().getCount());
        tech.findViewById(R.id.text_average_comment).performClick();
        Backend.settle();
        assertEquals(2, comments.getAdapter().getCount());

        // Booking fires from the btn_appoint button inside the row, not from a tap on the row
        // itself.
        services.getAdapter().getView(0, null, services).findViewById(R.id.btn_appoint).performClick();
        Intent appoint = next(tech, AppointActivity.class);
        assertEquals("FromDirectBook", appoint.getStringExtra("mAppointPattern"));
        assertEquals("1001", appoint.getStringExtra("mTID"));
        assertEquals("103", appoint.getStringExtra("mPuttingID"));
        // The button counts the technician's certificates, 2, the same as the rows on the
        // certificates screen.
        assertEquals("2项资格认证", text(page, R.id.btn_accreditation));
        tech.findViewById(R.id.btn_accreditation).performClick();
        assertEquals("1001", next(tech, CertificationInformationActivity.class).getStringExtra("mTID"));

        // a volume key is left to the system; back closes the page
        assertFalse(tech.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(tech.isFinishing());
        tech.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tech.isFinishing());
    }

    @Test
    public void certificatesScreenListsTheTechniciansAndShowsAPictureBig() throws Exception {
        CertificationInformationActivity certs = Robolectric.buildActivity(CertificationInformationActivity.class,
                new Intent().putExtra("mTID", "1001")).setup().get();
        Backend.settle();
        ListView list = (ListView) certs.findViewById(R.id.listView_certification_information);
        // Two certificates; the first has two pictures, and tapping the second one opens it in a
        // dialog.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("证书 : 高级保健按摩师证", text(row, R.id.text_certification_name));
        ViewGroup pictures = (ViewGroup) row.findViewById(R.id.layout_certification_picture);
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(1).performClick();
        // Robolectric keeps the most recently shown dialog, so this is the picture just opened;
        // tapping its picture closes it.
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        big.findViewById(R.id.img_certification_information_picture).performClick();
        assertFalse(big.isShowing());
    }

    /** Picks the city (row of the city screen) as a user does; returns the main tabs it opens. */
    private static MainActivity openMain(int cityRow) throws Exception {
        SelectCityActivity pick = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        // Settles before the tap so the city list is filled; otherwise performItemClick would find
        // no row to click.
        Backend.settle();
        shadowOf((ListView) pick.findViewById(R.id.listView_cities)).performItemClick(cityRow);
        // The main screen is built from the intent the city screen started, so it receives the
        // extras of the chosen city.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        Backend.settle();
        return main;
    }

    /** Taps the tech tab; returns its list once the backend has answered. */
    private static ListView techList(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_tech_list).performClick();
        // The tab loads its list from the backend, so it is read only after settling.
        Backend.settle();
        return (ListView) main.findViewById(R.id.xListView_direct_book);
    }

    /** Taps the list's footer (查看更多), as pulling it up does. */
    private static void loadMore(ListView list) throws Exception {
        // The last position of the wrapping adapter is the footer; once the footer is gone (a
        // short last page), this taps the last technician instead.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Backend.settle();
    }

    /** The screen that the activity started last, which must be of this class. */
    private static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start
        // and two calls never see the same intent; with none pending, getComponent fails on null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the child showing this text (a tag, a filter) and waits for the backend's answers. */
    private static void tap(View bar, String text) throws Exception {
        ViewGroup group = (ViewGroup) bar;
        // Every child matching the text is clicked, and each child must be a TextView or the cast
        // fails; with no match, nothing is clicked and the test still settles.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                group.getChildAt(i).performClick();
            }
        }
        Backend.settle();
    }

    private static int banners(MainActivity main) {
        return ((AbSlidingPlayView) main.findViewById(R.id.viewPager_menu)).getCount();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ServiceSimpleDataEntry) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static List<DBDirectBookInfo> rows(ListView list) {
        List<DBDirectBookInfo> rows = new ArrayList<>();
        // The cast holds only while the list wraps its adapter for the footer; reading through
        // getWrappedAdapter leaves the footer out of the rows.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            rows.add((DBDirectBookInfo) adapter.getWrappedAdapter().getItem(i));
        }
        return rows;
    }

    private static List<String> tids(List<DBDirectBookInfo> rows) {
        List<String> tids = new ArrayList<>();
        for (DBDirectBookInfo row : rows) {
            tids.add(row.getTid());
        }
        return tids;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> techServices(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TechnicianDetailServicesEntry) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }
}
