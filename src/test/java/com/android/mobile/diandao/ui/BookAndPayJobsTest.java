/*
 * Robolectric tests that drive booking from a service's or technician's detail screen through
 * AppointActivity and its pickers, then through AppointPayActivity to AppointResultActivity. Each
 * test logs in a seeded user with login(), which starts the backend and stores CityID in
 * ShareSaveUtil preferences. Every screen a tap starts is built from the caller's next started
 * intent by open(...), which first checks that the intent targets the expected class. A picker's
 * answer reaches the form only when back(...) hands it over by hand. Backend.settle() follows
 * every action whose outcome is read, and orders are checked against the my_order list through
 * myOrder(...).
 */
package com.android.mobile.diandao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.BookTechDataEntry;
import com.android.mobile.diandao.dataentry.CouponListEntry;
import com.android.mobile.diandao.dataentry.OrderDataEntry;
import com.android.mobile.diandao.dataentry.SelectAddressDataEntry;
import com.android.mobile.diandao.entry.OrderEntry;
import com.android.mobile.diandao.parser.OrderParser;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking (AppointActivity and its pickers), paying (AppointPayActivity) and the result screen,
 * from a service's or a technician's detail screen. 13920000001 (3 coupons) and 13920000002
 * (FREE10, wallet 200元) are seeded for these tests.
 */
@RunWith(AppTestRunner.class)
public class BookAndPayJobsTest {

    @Test
    public void bookingWithCountAddressAndTimeIsInMyOrders() throws Exception {
        AppointActivity ap = book("13920000011", 101);
        // Row 1 of the count wheel gives two units, so the pay screen's 256元 is 2 × 128元, the unit
        // price of service 101 without a technician.
        count(ap, 1);
        address(ap, "国贸");
        time(ap, 0);
        ((EditText) ap.findViewById(R.id.edit_contact_phone)).setText("13911112222");
        AppointPayActivity pay = confirm(ap);
        assertEquals("256元", text(pay, R.id.text_project_price));
        // The pay screen carries the new order's id as the "mOrderID" extra, and the order is then
        // looked up in the my_order list.
        OrderDataEntry order = myOrder(pay.getIntent().getStringExtra("mOrderID"));
        assertEquals(2, order.getSub_num());
        // address() picks the first search result and types the doorplate 1号, so the stored
        // address is the result's name followed by that doorplate.
        assertEquals("国贸大厦 1号", order.getAddress());
        // No technician was picked, so the order's technician name is empty.
        assertEquals("", order.getTech_name());
        assertEquals("13911112222", order.getTel());
    }

    @Test
    public void technicianPickedByTierAndPageIsCarried() throws Exception {
        AppointActivity ap = book("13920000012", 101, "国贸", 6);
        SelectTechActivity tech = open(ap, R.id.text_technician_value, SelectTechActivity.class);
        tech.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(tech.isFinishing()); // a volume key is left to the system
        ListView list = (ListView) tech.findViewById(R.id.xListView_Tech);
        // onLoadMore is called directly to fetch the second page, appending it to the first.
        tech.onLoadMore();
        Backend.settle();
        assertEquals(12, rows(list));
        // The good-technician button reloads the list with that tier only, replacing the 12 rows
        // with 3.
        tech.findViewById(R.id.btn_good_tech).performClick();
        Backend.settle();
        assertEquals(3, rows(list));
        // Adapter position 0 is the XListView header, so data rows run from 1 to 3, and only the
        // row whose tid is "1001" is tapped.
        for (int i = 1; i <= 3; i++) {
            if (((BookTechDataEntry) list.getAdapter().getItem(i)).getTid().equals("1001")) {
                tap(list, i);
            }
        }
        back(ap, tech);
        assertEquals("王丽", text(ap, R.id.text_technician_value));
        AppointPayActivity pay = confirm(ap);
        // 168元 instead of the 128元 unit price shows that the picked technician's price replaces
        // the service's base price.
        assertEquals("168元", text(pay, R.id.text_project_price));
        OrderDataEntry order = myOrder(pay.getIntent().getStringExtra("mOrderID"));
        assertEquals("王丽", order.getTech_name());
        // The technician list was opened with the chosen time as its "order_time" extra, and the
        // order stores the same value.
        assertEquals(String.valueOf(order.getSub_order_time()), tech.getIntent().getStringExtra("order_time"));
    }

    @Test
    public void couponRuleFailsWithItsMessageAndAFittingCouponLowersTheAmount() throws Exception {
        AppointActivity ap = book("13920000001", 101, "国贸", 5);
        SelectCouponActivity coupons = open(ap, R.id.layout_select_coupon, SelectCouponActivity.class);
        // This user holds 3 coupons. The 满减券 needs an order of 200元, and the 128元 order is below
        // that, so it is refused with a toast and the list stays open.
        coupon(coupons, "满减券");
        assertEquals("订单满200元可用", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
        coupon(coupons, "推拿专享券");
        back(ap, coupons);
        // 128元 − 15元 = 113元, with the discount shown beside the amount.
        assertEquals("113元  (已优惠15元)", text(ap, R.id.text_expected_actually_paid_value));
        // a technician picked afterwards (same request code) leaves the coupon in the order
        SelectTechActivity tech = open(ap, R.id.text_technician_value, SelectTechActivity.class);
        tech.findViewById(R.id.btn_good_tech).performClick();
        Backend.settle();
        // Position 1 is the first data row after the header: the first technician of the good
        // tier.
        tap((ListView) tech.findViewById(R.id.xListView_Tech), 1);
        back(ap, tech);
        AppointPayActivity pay = confirm(ap);
        assertEquals("15元", text(pay, R.id.text_select_coupon));
        // With the technician the order is 168元, and 168 − 15 = 153元, shown with the payment
        // method.
        assertEquals("153元 (支付宝)", text(pay, R.id.text_expected_actually_paid_value));
    }

    @Test
    public void aGoldTechnicianPickedFirstCountsForTheCouponsMinimum() throws Exception {
        // Service 103 costs 98元 a unit without a technician. Count row 1 makes it two units.
        AppointActivity ap = book("13921000002", 103);
        count(ap, 1);
        address(ap, "国贸");
        time(ap, 4);
        SelectTechActivity tech = open(ap, R.id.text_technician_value, SelectTechActivity.class);
        tech.findViewById(R.id.btn_good_tech).performClick();
        Backend.settle();
        tap((ListView) tech.findViewById(R.id.xListView_Tech), 1);
        back(ap, tech);
        SelectCouponActivity coupons = open(ap, R.id.layout_select_coupon, SelectCouponActivity.class);
        // The coupon's minimum is checked against the price that already includes the technician
        // picked before it.
        coupon(coupons, "满减券"); // 2 x 138元 = 276元, not 2 x 98元
        back(ap, coupons);
        // 276元 − 30元 = 246元.
        assertEquals("246元  (已优惠30元)", text(ap, R.id.text_expected_actually_paid_value));
    }

    @Test
    public void aPriceWithCentsKeepsThemInTheAmountAfterTheCoupon() throws Exception {
        login("13921000002");
        // The detail screen is opened by hand so that the "mSettlePrice" extra can be put on its
        // started intent before AppointActivity is built.
        ServiceDetailActivity detail = open(new Intent(getApplication(), ServiceDetailActivity.class).putExtra("mPuttingID", 101),
                ServiceDetailActivity.class);
        detail.findViewById(R.id.btn_appoint_now).performClick();
        AppointActivity ap = open(shadowOf(detail).getNextStartedActivity().putExtra("mSettlePrice", "99.9"), AppointActivity.class);
        // Row 2 gives three units: 3 × 99.9元 = 299.70元.
        count(ap, 2);
        address(ap, "国贸");
        time(ap, 5);
        SelectCouponActivity coupons = open(ap, R.id.layout_select_coupon, SelectCouponActivity.class);
        // The coupon screen receives the amount in cents: 299.70元 becomes "29970".
        assertEquals("29970", coupons.getIntent().getStringExtra("mNeedToPayValue"));
        coupon(coupons, "无门槛券");
        back(ap, coupons);
        // 299.70元 − 10元 = 289.70元, and the cents survive the subtraction.
        assertEquals("289.70元  (已优惠10元)", text(ap, R.id.text_expected_actually_paid_value));
    }

    @Test
    public void couponPagesLoadToTheLastAndTheScreenReopensAtTheFirst() throws Exception {
        AppointActivity ap = book("13921000001", 101, "国贸", 3);
        SelectCouponActivity coupons = open(ap, R.id.layout_select_coupon, SelectCouponActivity.class);
        ListView list = (ListView) coupons.findViewById(R.id.xListView_my_coupon);
        // The first page holds 10 coupons. After onLoadMore there are 11, so the second page holds
        // one.
        assertEquals(10, rows(list));
        coupons.onLoadMore();
        Backend.settle();
        assertEquals(11, rows(list));
        assertEquals(0, list.getFooterViewsCount()); // the last page: no more to load
        // Closing and reopening builds a new SelectCouponActivity, which loads only the first page
        // again.
        coupons.findViewById(R.id.img_finish).performClick();
        coupons = open(ap, R.id.layout_select_coupon, SelectCouponActivity.class);
        assertEquals(10, rows((ListView) coupons.findViewById(R.id.xListView_my_coupon)));
    }

    @Test
    public void aLogInTheBackendNoLongerKnowsLeavesTheFormCountsAndPickersWorking() throws Exception {
        login("13921000004");
        // The stored token is overwritten after login, so the backend's later coupon and
        // technician requests carry a token it does not know.
        ShareSaveUtil.doEditString(getApplication(), "MobileToken", "expired");
        AppointActivity ap = form(101);
        count(ap, 1);
        // The count wheel still updates the form with the unknown token.
        assertEquals("2份", text(ap, R.id.text_project_service_count));
        address(ap, "国贸");
        time(ap, 0);
        SelectCouponActivity coupons = open(ap, R.id.layout_select_coupon, SelectCouponActivity.class);
        // onRefresh forces a coupon request with the replaced token, and its answer is shown as
        // the toast.
        coupons.onRefresh();
        Backend.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        SelectTechActivity tech = open(ap, R.id.text_technician_value, SelectTechActivity.class);
        tech.onRefresh();
        Backend.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Neither picker closes itself on the lost login.
        assertFalse(coupons.isFinishing() || tech.isFinishing());
    }

    @Test
    public void orderCoveredByCouponAndWalletIsPaidAndSharedFromTheSuccessScreen() throws Exception {
        // This user has FREE10 and a 200元 wallet. Service 103 is 98元 a unit.
        AppointActivity ap = book("13920000002", 103, "国贸", 0);
        SelectCouponActivity coupons = open(ap, R.id.layout_select_coupon, SelectCouponActivity.class);
        coupon(coupons, "无门槛券");
        back(ap, coupons);
        AppointPayActivity pay = confirm(ap);
        // 98元 − 10元 coupon = 88元, taken from the 200元 wallet, which leaves 0元 to pay online.
        assertEquals("-88元 (余额200元)", text(pay, R.id.text_wallet_value));
        assertEquals("0元", text(pay, R.id.text_expected_actually_paid_value));
        AppointResultActivity result = pay(pay, true);
        // On success the pay screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("预约成功", text(result, R.id.text_status));
        // The success dialog's share button answers with a second dialog, read after settling.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_appoint_share).performClick();
        Backend.settle();
        Dialog shared = ShadowDialog.getLatestDialog();
        assertTrue(shared.isShowing());
        assertEquals("分享成功 , 查看优惠券", ((TextView) shared.findViewById(R.id.txt_share_text)).getText().toString());
        open(result, R.id.btn_operate_up, OrderDetailActivity.class);
        // Opening the order detail leaves the order in my_order with a status other than the
        // unpaid one's 0.
        assertEquals(2, myOrder(result.getIntent().getStringExtra("mOrderID")).getStatus());
    }

    @Test
    public void onlineRemainderEndsUnpaidAndTheNextBookingOffersIt() throws Exception {
        // Without a coupon the 98元 must be paid online, and pay(..., false) expects that payment
        // to fail.
        AppointActivity ap = book("13920000013", 103, "国贸", 0);
        AppointResultActivity result = pay(confirm(ap), false);
        assertEquals("支付失败", text(result, R.id.text_status));
        String id = result.getIntent().getStringExtra("mOrderID");
        assertEquals(0, myOrder(id).getStatus());
        // On the failure screen the upper button reopens the pay screen for the same order.
        assertEquals(id, open(result, R.id.btn_operate_up, AppointPayActivity.class).getIntent().getStringExtra("mOrderID"));

        // A new booking by the same user shows the unpaid-order prompt as a dialog.
        book("13920000013", 101);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.text_unpaid_order_prompt)).getText().toString().endsWith("的订单正等待支付！"));
        // Booking again dismisses the prompt and removes the unpaid order from my_order.
        prompt.findViewById(R.id.btn_appoint_again).performClick();
        Backend.settle();
        assertFalse(prompt.isShowing());
        assertNull(myOrder(id));
    }

    @Test
    public void addressOutsideTheServiceAreaShowsTheOutOfAreaDialog() throws Exception {
        AppointActivity ap = book("13920000014", 101);
        ChangeAddressActivity change = open(ap, R.id.text_service_address_value, ChangeAddressActivity.class);
        ((EditText) change.findViewById(R.id.edit_address_name)).setText("雁栖湖");
        Backend.settle();
        tap((ListView) change.findViewById(R.id.listView_select_address), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.btn_have_known) != null);
        // A place outside the service area is not saved to the HistoryAddress preference.
        assertEquals("", ShareSaveUtil.doGetString(change, "HistoryAddress", ""));
    }

    @Test
    public void historyAndTypedAddressesAreCheckedAndTheBoxSearchesAfterAPick() throws Exception {
        AppointActivity ap = book("13921000003", 101);
        ChangeAddressActivity change = open(ap, R.id.text_service_address_value, ChangeAddressActivity.class);
        tap((ListView) change.findViewById(R.id.listView_history_address), 0); // 雁栖湖 1号, an earlier order's
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.btn_have_known) != null);
        // The out-of-area dialog sits over the address screen, which stays open.
        assertFalse(change.isFinishing());
        dialog.findViewById(R.id.btn_have_known).performClick();
        EditText box = (EditText) change.findViewById(R.id.edit_address_name);
        ListView results = (ListView) change.findViewById(R.id.listView_select_address);
        box.setText("国贸");
        Backend.settle();
        // Picking the 国贸 result does not stop the search box: typing again runs a new search whose
        // results replace the list.
        tap(results, 0);
        box.setText("中关村");
        Backend.settle();
        assertEquals("中关村广场", ((SelectAddressDataEntry) results.getAdapter().getItem(0)).getName());
        // typed, not picked: OK has no place for it
        ((EditText) change.findViewById(R.id.edit_detail_door_plate)).setText("1号");
        change.findViewById(R.id.btn_OK).performClick();
        Backend.settle();
        // The OK button with a typed but unpicked place neither closes the screen nor saves a
        // history address.
        assertFalse(change.isFinishing());
        assertEquals("", ShareSaveUtil.doGetString(change, "HistoryAddress", ""));
    }

    @Test
    public void farTechnicianWithScrappingAsksTheSurchargeAndContinuesWithItsToken() throws Exception {
        login("13920000015");
        TechnicianDetailActivity detail = open(new Intent(getApplication(), TechnicianDetailActivity.class).putExtra("mTID", "1001"),
                TechnicianDetailActivity.class);
        ListView services = (ListView) detail.findViewById(R.id.listView_simple_service_item);
        // The first service row's own appoint button starts the booking form.
        services.getAdapter().getView(0, null, services).findViewById(R.id.btn_appoint).performClick();
        AppointActivity ap = open(shadowOf(detail).getNextStartedActivity(), AppointActivity.class);
        // The scrapping option is switched on before the address and time are chosen.
        ap.findViewById(R.id.layout_scrapping).performClick();
        address(ap, "中关村");
        time(ap, 0);
        // For this distant technician, confirming shows the surcharge dialog instead of starting
        // the pay screen.
        ap.findViewById(R.id.btn_confirm_appoint).performClick();
        Backend.settle();
        Dialog surcharge = ShadowDialog.getLatestDialog();
        assertTrue(text(surcharge, R.id.text_dialog_remote_surcharge_orders_prompt).contains("30.0元上门费"));
        surcharge.findViewById(R.id.btn_continue_reservation).performClick();
        Backend.settle();
        // The pay screen starts only after the dialog's continue button, so it is taken from the
        // form's next started intent rather than through open(ap, id, ...).
        AppointPayActivity pay = open(shadowOf(ap).getNextStartedActivity(), AppointPayActivity.class);
        assertEquals("188元", text(pay, R.id.text_project_price));
    }

    /**
     * The booking form with the place as its address and the day's first free slot as its time (a
     * later day keeps a technician pick clear of the technicians that other tests' orders hold).
     */
    private static AppointActivity book(String phone, int putting, String place, int day) throws Exception {
        AppointActivity ap = book(phone, putting);
        address(ap, place);
        time(ap, day);
        return ap;
    }

    /** Logged in (city 北京), a service's detail screen, "立即预约": the booking form. */
    private static AppointActivity book(String phone, int putting) throws Exception {
        // login() has to come first because it starts the backend and sets CityID before any
        // screen is built.
        login(phone);
        return form(putting);
    }

    private static AppointActivity form(int putting) throws Exception {
        // The inner open builds the detail screen. The outer one taps its appoint button and
        // builds the AppointActivity that the tap started.
        return open(open(new Intent(getApplication(), ServiceDetailActivity.class).putExtra("mPuttingID", putting),
                ServiceDetailActivity.class), R.id.btn_appoint_now, AppointActivity.class);
    }

    /** Opens the count wheel and picks its row (0: the least count). */
    private static void count(AppointActivity ap, int row) {
        ap.findViewById(R.id.layout_project_detail).performClick();
        // The row is fed to the form's onItemClicked directly rather than by scrolling the wheel
        // in the count dialog.
        ap.onItemClicked((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wheelView_dialog_select_service_count), row);
    }

    private static void login(String phone) throws Exception {
        Backend.start();
        // CityID is written straight into the preferences, as the city screen would store it.
        ShareSaveUtil.doEditString(getApplication(), "CityID", "1");
        Backend.login(phone);
    }

    /** Searches the place (bd_query), picks the first result, types a doorplate and confirms. */
    private static void address(AppointActivity ap, String place) throws Exception {
        ChangeAddressActivity change = open(ap, R.id.text_service_address_value, ChangeAddressActivity.class);
        ((EditText) change.findViewById(R.id.edit_address_name)).setText(place);
        // Settling lets the search results arrive before the first row is tapped.
        Backend.settle();
        tap((ListView) change.findViewById(R.id.listView_select_address), 0);
        ((EditText) change.findViewById(R.id.edit_detail_door_plate)).setText("1号");
        change.findViewById(R.id.btn_OK).performClick();
        // OK may ask the backend, so settling comes before the result is handed back to the form.
        Backend.settle();
        back(ap, change);
    }

    /** Opens the time wheels (get_reserveds), picks the day's first free slot and taps 完成. */
    private static void time(AppointActivity ap, int day) throws Exception {
        ap.findViewById(R.id.text_service_time_value).performClick();
        Backend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The day index selects the date wheel's row. As the helper's contract says, that day's
        // first free slot is then the time.
        ap.onItemClicked((WheelView) dialog.findViewById(R.id.wheelView_dialog_time_control_date), day);
        dialog.findViewById(R.id.btn_dialog_time_control_finish).performClick();
        // The dialog closes on 完成 only once a time is accepted, so this confirms the pick.
        assertFalse(dialog.isShowing());
    }

    private static AppointPayActivity confirm(AppointActivity ap) throws Exception {
        return open(ap, R.id.btn_confirm_appoint, AppointPayActivity.class);
    }

    private static AppointResultActivity pay(AppointPayActivity pay, boolean paid) throws Exception {
        AppointResultActivity result = open(pay, R.id.btn_confirm_pay, AppointResultActivity.class);
        // Paying finishes the pay screen as it starts the result screen.
        assertTrue(pay.isFinishing());
        // The default is !paid, so a missing "isAppointSuccess" extra fails the check either way.
        assertEquals(paid, result.getIntent().getBooleanExtra("isAppointSuccess", !paid));
        return result;
    }

    private static void coupon(SelectCouponActivity coupons, String name) throws Exception {
        ListView list = (ListView) coupons.findViewById(R.id.xListView_my_coupon);
        // The bound is inclusive because data rows start after the header at position 0. Every row
        // with the name is tapped, not only the first.
        for (int i = 1; i <= rows(list); i++) {
            if (((CouponListEntry) list.getAdapter().getItem(i)).getCoupon_name().equals(name)) {
                tap(list, i);
            }
        }
    }

    /** Rows of an XListView, without its header and footer. */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static void tap(ListView list, int position) throws Exception {
        // A fresh row view from the adapter is clicked, so this reaches click listeners set on the
        // row itself. Settling then lets any request it sends finish.
        list.getAdapter().getView(position, null, list).performClick();
        Backend.settle();
    }

    /** Taps the view, then opens the screen that the tap started. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        from.findViewById(id).performClick();
        Backend.settle();
        return open(shadowOf(from).getNextStartedActivity(), cls);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) throws Exception {
        // A tap that started a different screen fails here, before any activity is built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void back(Activity caller, Activity done) {
        // The finished screen's own intent serves as the request intent. The result code and data
        // are whatever it set before finishing.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static String text(Object screen, int id) {
        // Reads a TextView from a Dialog or an Activity, so one helper serves both.
        return ((TextView) (screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id)))
                .getText().toString();
    }

    /** The order as my_order (tab 0: unpaid, paid, booked) lists it, or null. */
    private static OrderDataEntry myOrder(String id) throws Exception {
        // A one-element array lets the callback lambda store the parsed entry.
        OrderEntry[] answer = new OrderEntry[1];
        new OrderParser(getApplication(), (action, response, entry) -> answer[0] = (OrderEntry) entry)
                .doGetOrder(ShareSaveUtil.doGetString(getApplication(), "MobileToken", ""), 0, 0, 20);
        Backend.settle();
        // If the parser never called back, answer[0] is still null and the loop throws, failing
        // the test.
        for (OrderDataEntry order : answer[0].getData()) {
            if (order.getId().equals(id)) {
                return order;
            }
        }
        // null when no listed order has the id, as for the unpaid order after booking again.
        return null;
    }
}
