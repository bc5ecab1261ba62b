/*
 * Exercises the order screens: the order list's tabs, the order detail, paying, cancelling a
 * booking or a paid service, add-on orders, commenting and sharing. Orders are created through the
 * app's own parser classes with the arguments the booking and pay screens send, and then the test
 * checks how the list and the detail, pay, cancel and comment screens show them. Navigation
 * follows the intents Robolectric records: each started intent is read back and the next screen is
 * built from it with open, which also calls Backend.settle. Each test starts the backend, and the
 * phone numbers pick accounts whose orders come from the backend's seed or from earlier steps of
 * the same test.
 */
package com.android.mobile.diandao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.dataentry.OrderDataEntry;
import com.android.mobile.diandao.entry.AppointEntry;
import com.android.mobile.diandao.parser.AppointParser;
import com.android.mobile.diandao.parser.AppointPayChangeOrderInfoParser;
import com.android.mobile.diandao.parser.SubmitCommentParser;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: the list's tabs, the order detail, cancelling, commenting and sharing. */
@RunWith(AppTestRunner.class)
public class OrderJobsTest {
    /**
     * Written by the booking callback in book and read after Backend.settle; it is a field because
     * the lambda cannot assign a local variable.
     */
    private String orderId;

    /** Books 全身推拿 (128元) with 张敏 at 天安门广场 as AppointActivity does; the new order's id. */
    private String book(Activity at, int days) throws Exception {
        // The callback casts its third argument to AppointEntry to take the new order id; the time
        // argument is the epoch second of 16:00 local time, days from today, so days = 2 books
        // 16:00 the day after tomorrow.
        new AppointParser(at, (act, msg, o) -> orderId = ((AppointEntry) o).getData().getOrder_id()).doAppoint(
                "天安门广场", "1", "11", "1号", "39.9055,116.3976", 39.9055, 116.3976, "", null, "", "1",
                LocalDate.now().plusDays(days).atTime(16, 0).atZone(ZoneId.systemDefault()).toEpochSecond(),
                "天安门广场", "1003", false, null, "", ShareSaveUtil.doGetString(at, "MobileToken", ""), "0", "101", false);
        Backend.settle();
        // If the callback has not run by now, this returns the id of the previous booking in this
        // test instance, or null if there was none.
        return orderId;
    }

    /** A booked order paid from the wallet (the seed gives this phone 200元), as the pay screen does. */
    private String paidOrder(Activity at, int days) throws Exception {
        String id = book(at, days);
        // Pays the new order with the "wallet" method and the same order id, with a callback that
        // does nothing; only the server-side state change is used.
        new AppointPayChangeOrderInfoParser(at, (act, msg, o) -> { }).doAppointPayChangeOrderInfo(
                ShareSaveUtil.doGetString(at, "MobileToken", ""), "wallet", "1", id, "全身推拿", "0", "12800", "12800", "", "", "");
        Backend.settle();
        return id;
    }

    /** Logs the phone in and opens the main screen's order tab. */
    private static MainActivity orders(String phone) throws Exception {
        Backend.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_user_order).performClick();
        Backend.settle();
        return main;
    }

    /** Taps a tab of the order list (btn_underway, ...): its first order's row. */
    private static View first(MainActivity main, int tab) throws Exception {
        main.findViewById(tab).performClick();
        Backend.settle();
        ListView list = (ListView) main.findViewById(R.id.xListView_order);
        // Header views come before the orders in the list's adapter, so the first order's row is
        // at getHeaderViewsCount(); with one header that is position 1.
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    /** The list position of the first order that the test picks. */
    private static int position(ListView list, Predicate<OrderDataEntry> which) {
        // Starts after the headers and tests only items that are OrderDataEntry, so other items
        // are passed over; if none matches, the test fails with an AssertionError.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof OrderDataEntry && which.test((OrderDataEntry) item)) {
                return i;
            }
        }
        throw new AssertionError("no such order in the list");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.settle();
        return activity;
    }

    private static Intent detail(Activity from, String id) {
        // A detail intent built directly rather than from a tapped row, carrying the order id and
        // the "mFrom" value "OrderFragment".
        return new Intent(from, OrderDetailActivity.class).putExtra("mFrom", "OrderFragment").putExtra("mOrderID", id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window, so views outside the content layout are found too.
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void bookedOrderIsUnderwayAndCancellingMovesItToCanceled() throws Exception {
        Backend.start();
        MainActivity main = orders("13930000001");
        String id = book(main, 2);
        View order = first(main, R.id.btn_underway);
        assertEquals("全身推拿", text(order, R.id.text_order_name));
        assertEquals("待支付", text(order, R.id.text_order_status));
        assertEquals("服务技师 : 张敏", text(order, R.id.text_service_technician));
        order.performClick();
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("￥128", text(detail, R.id.text_order_total_value));
        assertEquals("张敏", text(detail, R.id.text_technician_name));
        assertEquals("立即支付", text(detail, R.id.btn_order_detail_up));

        // On an unpaid order the rear button starts the pay screen with the order id and the price
        // as the string "128.0".
        order.findViewById(R.id.btn_operate_order_behind).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(AppointPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("mOrderID"));
        assertEquals("128.0", pay.getStringExtra("mNeedToPayValue"));

        // The front button cancels only after the dialog's OK; the underway tab is then empty and
        // shows its no-order prompt.
        order.findViewById(R.id.btn_operate_order_front).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
        Backend.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_no_order_prompt).getVisibility());
        View canceled = first(main, R.id.btn_canceled);
        assertEquals("已取消", text(canceled, R.id.text_order_status));
        canceled.findViewById(R.id.btn_operate_order_behind).performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(TechnicianDetailActivity.class.getName(), again.getComponent().getClassName());
        // Booking again from a cancelled row opens the technician's screen with the same
        // technician id "1003" that book passed in.
        assertEquals("1003", again.getStringExtra("mTID"));
    }

    @Test
    public void paidOrderDetailShowsItsAmountsAndOrdersAnAddOnToPayOrCancel() throws Exception {
        Backend.start();
        Backend.login("13930000008");
        // A bare Activity is enough as the context for the parsers and the hand-built detail
        // intents.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String id = paidOrder(home, 3);
        OrderDetailActivity detail = open(OrderDetailActivity.class, detail(home, id));
        assertEquals("待服务", text(detail, R.id.text_order_detail_prompt));
        assertEquals("张敏", text(detail, R.id.text_technician_name));
        assertEquals("￥128", text(detail, R.id.text_order_total_value));
        // For a paid order the balance line shows the whole 128 as deducted, with a leading minus.
        assertEquals("-￥128", text(detail, R.id.text_order_balance_value));
        assertEquals("取消服务", text(detail, R.id.btn_order_detail_down));

        assertEquals("加单", text(detail, R.id.btn_order_detail_up));
        detail.findViewById(R.id.btn_order_detail_up).performClick();
        Backend.settle();
        // The add-on button opens a time dialog; finishing it creates a new order and starts the
        // pay screen for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_time_control_finish).performClick();
        Backend.settle();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(AppointPayActivity.class.getName(), pay.getComponent().getClassName());
        // The add-on uses combo "11", the same combo book passed in, and its price comes as "128",
        // not the "128.0" the list's pay button sends.
        assertEquals("11", pay.getStringExtra("mComboID"));
        assertEquals("128", pay.getStringExtra("mNeedToPayValue"));

        // The add-on has its own order id, which the rest of the test opens as a separate unpaid
        // order.
        String addOn = pay.getStringExtra("mOrderID");
        OrderDetailActivity added = open(OrderDetailActivity.class, detail(home, addOn));
        assertEquals("待支付", text(added, R.id.text_order_detail_prompt));
        added.findViewById(R.id.btn_order_detail_up).performClick();
        assertEquals(addOn, shadowOf(added).getNextStartedActivity().getStringExtra("mOrderID"));
        added.findViewById(R.id.btn_order_detail_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
        Backend.settle();
        assertTrue(added.isFinishing());
        // Cancelling the unpaid add-on from its detail screen finishes that screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(added).getResultCode());
    }

    @Test
    public void paidOrderIsSharedAndItsServiceCancelledWithAListedReason() throws Exception {
        Backend.start();
        MainActivity main = orders("13930000009");
        String id = paidOrder(main, 4);
        first(main, R.id.btn_underway).findViewById(R.id.text_order_share).performClick();
        Backend.settle();
        Dialog shared = ShadowDialog.getLatestDialog();
        assertEquals("分享成功 , 查看优惠券", text(shared.getWindow().getDecorView(), R.id.txt_share_text));
        shared.findViewById(R.id.btn_share_success_OK).performClick();
        // The share dialog's OK button leads to the coupon screen.
        assertEquals(CouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        first(main, R.id.btn_underway).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        OrderDetailActivity detail = open(OrderDetailActivity.class, opened);
        detail.findViewById(R.id.btn_order_detail_operate).performClick();
        // The detail's result code goes back to the main screen with no data; the share dialog
        // must still be showing afterwards.
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        Backend.settle();
        assertTrue(shared.isShowing());

        detail = open(OrderDetailActivity.class, detail(main, id));
        detail.findViewById(R.id.btn_order_detail_down).performClick();
        CancelServiceActivity cancel = open(CancelServiceActivity.class, shadowOf(detail).getNextStartedActivity());
        ListView reasons = (ListView) cancel.findViewById(R.id.list_cancel_reason);
        assertEquals(4, reasons.getAdapter().getCount());
        // Submitting with no reason picked does nothing visible: the cancel screen stays open.
        cancel.findViewById(R.id.btn_submit_cancel_service).performClick();
        Backend.settle();
        assertFalse(cancel.isFinishing());
        // Picking reason row 1 lets the submit go through; the screen finishes and starts
        // MainActivity.
        reasons.getAdapter().getView(1, null, reasons).performClick();
        cancel.findViewById(R.id.btn_submit_cancel_service).performClick();
        Backend.settle();
        assertTrue(cancel.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        // Cleared before the detail is opened again, as the log-in tests do in setUp, so the
        // refunded order's prompt can be read.
        ShareSaveUtil.mOrderDetailBack = 0;
        assertEquals("已取消，已退款", text(open(OrderDetailActivity.class, detail(main, id)), R.id.text_order_detail_prompt));
    }

    @Test
    public void completedOrderIsCommentedAndSharingBringsTheShareCoupon() throws Exception {
        Backend.start();
        // This phone's seeded data has a completed order first on the completed tab, with the
        // comment-for-coupon button showing.
        MainActivity main = orders("13800000001");
        View order = first(main, R.id.btn_completed);
        assertEquals("评 价 领 券", text(order, R.id.btn_operate_order_front));
        order.findViewById(R.id.btn_operate_order_front).performClick();
        Intent comment = shadowOf(main).getNextStartedActivity();
        SubmitCommentActivity submit = open(SubmitCommentActivity.class, comment);
        // Tapping the middle rating option shows up later as a rating of 3 on the detail screen.
        submit.findViewById(R.id.text_average_comment).performClick();
        ((EditText) submit.findViewById(R.id.edit_comment_feedback)).setText("准时上门，力度偏轻");
        submit.findViewById(R.id.btn_submit_comment).performClick();
        Backend.settle();
        FinishCommentActivity finish = open(FinishCommentActivity.class, shadowOf(submit).getNextStartedActivity());
        assertEquals("请点击下面立即分享 , 分享后即可获得10元优惠券", text(finish, R.id.text_comment_prompt));
        finish.findViewById(R.id.btn_share_coupon).performClick();
        Backend.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_success_OK).performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());

        OrderDetailActivity detail = open(OrderDetailActivity.class, detail(main, comment.getStringExtra("mOrderID")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.text_comment_content_value).getVisibility());
        assertEquals("准时上门，力度偏轻", text(detail, R.id.text_comment_content_value));
        assertEquals(3f, ((RatingBar) detail.findViewById(R.id.ratingbar_technician_comment)).getRating(), 0);
        // Once the order has a comment, its detail no longer shows the upper button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_order_detail_up).getVisibility());

        // Submitting again from the same intent is refused with the already-commented toast.
        open(SubmitCommentActivity.class, comment).findViewById(R.id.btn_submit_comment).performClick();
        Backend.settle();
        assertEquals("该订单已评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecycledOrderRowShowsOnlyItsOwnPromptAndButtons() throws Exception {
        Backend.start();
        MainActivity main = orders("13930000010");
        ListView list = (ListView) main.findViewById(R.id.xListView_order);
        View row = list.getAdapter().getView(position(list, o -> o.getStatus() == 2), null, list);
        assertEquals("技师将按时上门为您服务", text(row, R.id.text_service_prompt));
        // The status-2 row is passed back as convertView for a status-0 order, so the check proves
        // the adapter hides the service prompt it showed before.
        row = list.getAdapter().getView(position(list, o -> o.getStatus() == 0), row, list);
        assertEquals(View.GONE, row.findViewById(R.id.text_service_prompt).getVisibility());
        assertEquals("取 消 订 单", text(row, R.id.btn_operate_order_front));

        main.findViewById(R.id.btn_completed).performClick();
        Backend.settle();
        String done = ((OrderDataEntry) list.getAdapter().getItem(list.getHeaderViewsCount())).getId();
        // Comments on the first completed order with full marks through the parser, so the
        // reloaded completed tab has orders both with and without a comment.
        new SubmitCommentParser(main, (act, msg, o) -> { }).doSubmitComment(
                ShareSaveUtil.doGetString(main, "MobileToken", ""), done, 1, 5, 5, 5, "", "");
        Backend.settle();
        main.findViewById(R.id.btn_completed).performClick();
        Backend.settle();
        row = list.getAdapter().getView(position(list, o -> o.getSub_status() < 2), null, list);
        assertEquals("评 价 领 券", text(row, R.id.btn_operate_order_front));
        // An order with sub_status 2, such as the one just commented, hides the front button even
        // in a row recycled from one that showed it.
        row = list.getAdapter().getView(position(list, o -> o.getSub_status() == 2), row, list);
        assertEquals(View.GONE, row.findViewById(R.id.btn_operate_order_front).getVisibility());
    }

    @Test
    public void anExpiredLoginShowsItsErrorOnTheOrderScreens() throws Exception {
        Backend.start();
        MainActivity main = orders("13930000010");
        ListView list = (ListView) main.findViewById(R.id.xListView_order);
        String id = ((OrderDataEntry) list.getAdapter().getItem(list.getHeaderViewsCount())).getId();
        // A token the server does not accept; the main screen built next reads it from shared
        // preferences.
        ShareSaveUtil.doEditString(main, "MobileToken", "expired");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_user_order).performClick();
        Backend.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the next assertion proves the drag produced the toast
        // again.
        ShadowToast.reset();
        list = (ListView) main.findViewById(R.id.xListView_order);
        // A 400-pixel downward drag on the list (y 100 to 500) makes the list ask the server
        // again, and the same expired-login toast follows.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 500, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 500, 0));
        Backend.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        SubmitCommentActivity submit = open(SubmitCommentActivity.class, new Intent(main, SubmitCommentActivity.class).putExtra("mOrderID", id));
        submit.findViewById(R.id.btn_submit_comment).performClick();
        // This toast appears with no settle in between, so the comment screen shows it itself
        // without a reply, and stays open.
        assertEquals("请重新进入，加载有误", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
    }

    @Test
    public void theCancelReasonBoxTakesATapWhenTheReasonsDidNotLoad() throws Exception {
        Backend.start();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String base = HttpUtil.BASEURL;
        HttpUtil.BASEURL = "http://127.0.0.1:1/android/"; // nothing answers there: the reasons request fails
        CancelServiceActivity cancel;
        try {
            cancel = open(CancelServiceActivity.class, new Intent(home, CancelServiceActivity.class));
        } finally {
            // Restored in finally so the following tests use the real base URL even if building
            // the screen throws.
            HttpUtil.BASEURL = base;
        }
        // With no reasons loaded, the free-text box still takes a tap and typed text, and the
        // screen stays open.
        cancel.findViewById(R.id.edit_cancel_reason).performClick();
        ((EditText) cancel.findViewById(R.id.edit_cancel_reason)).setText("临时出差");
        assertFalse(cancel.isFinishing());
    }
}
