/*
 * Robolectric tests for the coupon screen and the gift card screens: activation, card history,
 * top-up plans, the pay screen and the manual. Each test starts the backend, logs in a seeded
 * user, builds the activity directly and reads its views after Backend.settle(). Screens that a
 * tap starts are built from the shadow's next started intent, and a result goes back by hand
 * through receiveResult. until() steps the main looper task by task so a test can read a view
 * between two answers. rows() unwraps the XListView adapter so that row 0 is the first data row.
 */
package com.android.mobile.diandao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Coupons (activate, list) and the gift card wallet (card, history, top-up, manual). */
@RunWith(AppTestRunner.class)
public class CouponGiftJobsTest {

    @Test
    public void seededCodeActivatesOnceAndTheListShowsIt() throws Exception {
        Backend.start();
        Backend.login("13940000001");
        // Built without an intent. Its coupon list loads on creation and settles before the code
        // is typed.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Backend.settle();
        EditText code = (EditText) coupons.findViewById(R.id.edit_coupon_activation_code);
        code.setText("FREE10");
        coupons.findViewById(R.id.btn_activate_coupon).performClick();
        Backend.settle();
        assertEquals("恭喜 , 优惠券激活成功", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) coupons.findViewById(R.id.xListView_my_coupon);
        // After activation the wrapped adapter holds exactly the one new coupon.
        assertEquals(1, rows(list).getCount());
        View row = rows(list).getView(0, null, list);
        assertEquals("10", text(row, R.id.text_coupon_money));
        assertEquals("立即使用", text(row, R.id.text_coupon_title));

        // The same code a second time is refused with its own message.
        code.setText("FREE10");
        coupons.findViewById(R.id.btn_activate_coupon).performClick();
        Backend.settle();
        assertEquals("该优惠码已使用", ShadowToast.getTextOfLatestToast());
        // A code of only a space counts as empty. The toast is read without settling, so it
        // appears before any request.
        code.setText(" ");
        coupons.findViewById(R.id.btn_activate_coupon).performClick();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftCardRaisesTheBalanceAndTheHistoryShowsTheIncome() throws Exception {
        Backend.start();
        Backend.login("13940000002");
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        Backend.settle();
        // The balance starts at 0元, so every later amount comes from the card.
        assertEquals("0元", text(gift, R.id.text_my_gift_balance));
        activate(gift, "880000000001");
        assertEquals("礼品卡激活成功，余额增加100元", ShadowToast.getTextOfLatestToast());
        assertEquals("100元", text(gift, R.id.text_my_gift_balance));

        gift.findViewById(R.id.btn_gift_detail).performClick();
        // The history screen is built from the intent that the detail button started.
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class,
                shadowOf(gift).getNextStartedActivity()).setup().get();
        Backend.settle();
        ListView list = (ListView) detail.findViewById(R.id.xListView_gift_detail);
        // Row 0 of the wrapped adapter is the latest entry: the card's income.
        View row = rows(list).getView(0, null, list);
        assertEquals("收入", text(row, R.id.text_gift_detail_source));
        assertEquals("+100", text(row, R.id.text_gift_detail_money));
    }

    @Test
    public void topUpPlanLeadsToThePayScreenWhichEndsUnpaid() throws Exception {
        Backend.start();
        Backend.login("13940000003");
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        Backend.settle();
        activate(gift, "880000000002");
        ListView plans = (ListView) gift.findViewById(R.id.listView_cash_balance);
        // Position 1 of the plan list is the 充值500元 plan, which carries a bonus and so asks for a
        // city.
        plans.getAdapter().getView(1, null, plans).performClick();
        // The city dialog's OK starts the pay screen for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_gift_select_city_OK).performClick();
        Backend.settle();

        // The started intent is kept so that it can be returned with receiveResult as the request
        // intent.
        Intent next = shadowOf(gift).getNextStartedActivityForResult().intent;
        GiftCashPayActivity pay = Robolectric.buildActivity(GiftCashPayActivity.class, next).setup().get();
        Backend.settle();
        assertEquals("充值500元", text(pay, R.id.text_gift_cash_pay_combo_name));
        assertEquals("送60元", text(pay, R.id.text_gift_cash_pay_combo_send));
        // The balance shown is the 100元 from the card activated above.
        assertEquals("100元", text(pay, R.id.text_gift_cash_pay_balance));
        assertEquals("500元", text(pay, R.id.text_gift_cash_pay_value));
        pay.findViewById(R.id.btn_gift_cash_pay).performClick();
        Backend.settle();
        assertEquals("支付未完成 , 充值未到账", ShadowToast.getTextOfLatestToast());
        // A failed top-up sets the static flag to 1.
        assertEquals(1, ConstantUtil.mGiftCashPayFailBack);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        // No result data is passed back, only the cancelled code.
        shadowOf(gift).receiveResult(next, shadowOf(pay).getResultCode(), null);
        assertFalse(gift.isFinishing());
        // The flag is static and outlives the screen, so it is set back to 0 once checked.
        ConstantUtil.mGiftCashPayFailBack = 0;

        // A fresh GiftActivity reads the balance again: still 100元, so the unpaid top-up added
        // nothing.
        GiftActivity again = Robolectric.buildActivity(GiftActivity.class).setup().get();
        Backend.settle();
        assertEquals("100元", text(again, R.id.text_my_gift_balance));
    }

    @Test
    public void aBalanceWithCentsKeepsThemAfterACardAndOnThePayScreen() throws Exception {
        Backend.start();
        Backend.login("13940000005"); // seeded with 123.45元
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        Backend.settle();
        assertEquals("123.45元", text(gift, R.id.text_my_gift_balance));
        ((EditText) gift.findViewById(R.id.edit_input_gift_card_num)).setText("880000000003");
        gift.findViewById(R.id.btn_activate_gift_card).performClick();
        // until() rather than settle(), so the balance can be read right after the card's answer.
        until(() -> "礼品卡激活成功，余额增加200元".equals(ShadowToast.getTextOfLatestToast()));
        // 123.45元 + 200元 = 323.45元, with the cents kept.
        assertEquals("323.45元", text(gift, R.id.text_my_gift_balance)); // the card's answer, before the account's
        // Settling now lets the rest of the answers land before a plan is tapped.
        Backend.settle();
        ListView plans = (ListView) gift.findViewById(R.id.listView_cash_balance);
        plans.getAdapter().getView(1, null, plans).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_gift_select_city_OK).performClick();
        Backend.settle();
        GiftCashPayActivity pay = Robolectric.buildActivity(GiftCashPayActivity.class,
                shadowOf(gift).getNextStartedActivityForResult().intent).setup().get();
        // The pay screen shows the same balance with cents.
        assertEquals("323.45元", text(pay, R.id.text_gift_cash_pay_balance));
    }

    @Test
    public void aPlanTappedBeforeTheCitiesArriveWaitsAndOneWithoutBonusGoesToPay() throws Exception {
        Backend.start();
        Backend.login("13940000006");
        ShareSaveUtil.doEditString(RuntimeEnvironment.getApplication(), "CityID", "1"); // as the city screen keeps it
        // Only create() runs here, so start, resume and visible wait until the test moves the
        // lifecycle on.
        ActivityController<GiftActivity> screen = Robolectric.buildActivity(GiftActivity.class).create();
        GiftActivity gift = screen.get();
        ListView plans = (ListView) gift.findViewById(R.id.listView_cash_balance);
        until(() -> plans.getAdapter() != null); // the plans are shown; the cities are asked for only now
        plans.getAdapter().getView(1, null, plans).performClick();
        // The toast is read straight after the click, before any settling.
        assertEquals("请稍等，正在加载", ShadowToast.getTextOfLatestToast()); // no city dialog without cities
        // Completing the lifecycle and settling lets the city list arrive.
        screen.start().resume().visible();
        Backend.settle();

        plans.getAdapter().getView(3, null, plans).performClick(); // 充值100元: no bonus, no city to pick
        Backend.settle();
        GiftCashPayActivity pay = Robolectric.buildActivity(GiftCashPayActivity.class,
                shadowOf(gift).getNextStartedActivityForResult().intent).setup().get();
        Backend.settle();
        assertEquals("充值100元", text(pay, R.id.text_gift_cash_pay_combo_name));
        assertEquals("100元", text(pay, R.id.text_gift_cash_pay_value));
    }

    @Test
    public void manualShowsItsSegmentsWithTheHeadingsStyled() {
        Backend.start();
        // The manual comes as one extra with segments separated by '|'.
        Intent intent = new Intent().putExtra("mIntroductionManual", "可用于全部服务|一、激活|输入卡号|二、使用|自动抵扣");
        GiftIntroductionManualActivity manual = Robolectric.buildActivity(GiftIntroductionManualActivity.class,
                intent).setup().get();
        SpannableString shown = new SpannableString(
                ((TextView) manual.findViewById(R.id.text_gift_introduction_manual)).getText());
        // Each '|' becomes a line break, giving five lines.
        assertEquals("可用于全部服务\n一、激活\n输入卡号\n二、使用\n自动抵扣", shown.toString());
        List<String> headings = new ArrayList<>();
        for (AbsoluteSizeSpan span : shown.getSpans(0, shown.length(), AbsoluteSizeSpan.class)) {
            // Zero-length spans are skipped, so only spans covering text count as headings.
            if (shown.getSpanEnd(span) > shown.getSpanStart(span)) {
                headings.add(shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString());
            }
        }
        // Only the two numbered heading segments carry the size span.
        assertEquals(Arrays.asList("一、激活", "二、使用"), headings);
    }

    private static void activate(GiftActivity gift, String card) throws InterruptedException {
        ((EditText) gift.findViewById(R.id.edit_input_gift_card_num)).setText(card);
        gift.findViewById(R.id.btn_activate_gift_card).performClick();
        Backend.settle();
    }

    /** Runs the main looper a task at a time until the condition holds: what an answer shows before the next lands. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The loop gives up after 8000 ms without failing. The caller's next assertion then
        // reports the state.
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            if (main.isIdle()) {
                // With no task queued, a 5 ms sleep gives other threads time to post their
                // answers.
                Thread.sleep(5);
            } else {
                // One task at a time, so the condition is checked between any two tasks and an
                // intermediate state can be seen.
                main.runOneTask();
            }
        }
    }

    /** The rows of an XListView, without its pull header and footer. */
    private static ListAdapter rows(ListView list) {
        // The cast holds only for a list whose adapter is wrapped for its header and footer. The
        // wrapped adapter counts data rows only.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A View overload reads text from a row built by an adapter.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
