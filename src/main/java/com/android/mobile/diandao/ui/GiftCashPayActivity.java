/*
 * Runs the gift-card top-up checkout screen. onCreate builds the views and both parsers, then
 * showView either shows a retry panel when offline or asks CashOrderParser for the order's price.
 * Both parsers reply through doEntryData, and the action name tells them apart. An order reply
 * with data fills in the amount and reveals the pay button, and a pay reply with data hands its
 * pay_info to doAliPay. The pay button's click reads mCashOrderEntry, so it depends on the order
 * reply having come first, and doAliPay waits for the Alipay SDK on a worker thread before
 * handling the result on the UI thread.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.mobile.diandao.PayResult;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.entry.CashOrderEntry;
import com.android.mobile.diandao.entry.CashPayEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.CashOrderParser;
import com.android.mobile.diandao.parser.CashPayParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * @description： 礼品卡充值支付Activity
 * Shows the top-up plan, its bonus and the balance that GiftActivity hands over, loads what the
 * top-up order (mOrderID) costs (getorder), and pays it online: paycash gives the order string
 * for the Alipay SDK. Paid: RESULT_OK, and GiftActivity closes too. Not paid:
 * ConstantUtil.mGiftCashPayFailBack = 1, so that GiftActivity's back opens the "my" tab.
 */
public class GiftCashPayActivity extends Activity implements View.OnClickListener, EntryDataListener {
    private LinearLayout mNetworkFailed;
    private LinearLayout mGiftCashPay;
    private ImageView mFinish;
    private TextView mComboName;
    private TextView mComboSend;
    private TextView mGiftBalance;
    private TextView mPayValue;
    private Button mPay;

    private CashOrderEntry mCashOrderEntry;
    private CashOrderParser mCashOrderParser;
    private CashPayEntry mCashPayEntry;
    private CashPayParser mCashPayParser;
    private String mOrderID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the shared list so that ApplicationUtil.doExit can finish this screen
        // along with the rest of the app.
        ApplicationUtil.getInstance().doInsertActivity(this);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_gift_cash_pay);
        // initView must run first, because registerListener and showView use the views and parsers
        // it creates.
        initView();
        registerListener();
        showView();
    }

    private void initView() {
        mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
        mGiftCashPay = (LinearLayout) findViewById(R.id.layout_gift_cash_pay);
        mFinish = (ImageView) findViewById(R.id.img_finish);
        mComboName = (TextView) findViewById(R.id.text_gift_cash_pay_combo_name);
        mComboSend = (TextView) findViewById(R.id.text_gift_cash_pay_combo_send);
        mGiftBalance = (TextView) findViewById(R.id.text_gift_cash_pay_balance);
        mPayValue = (TextView) findViewById(R.id.text_gift_cash_pay_value);
        mPay = (Button) findViewById(R.id.btn_gift_cash_pay);

        // The plan name, bonus text and balance are shown as they were passed in, and only the
        // balance gets a 元 suffix.
        mComboName.setText(getIntent().getStringExtra("mComboName"));
        mComboSend.setText(getIntent().getStringExtra("mComboSend"));
        mGiftBalance.setText(getIntent().getStringExtra("mGiftBalance") + "元");
        mOrderID = getIntent().getStringExtra("mOrderID");

        // Both parsers take this activity as their context and as their EntryDataListener, so
        // their results arrive in doEntryData.
        mCashOrderParser = new CashOrderParser(this, this);
        mCashPayParser = new CashPayParser(this, this);
    }

    private void registerListener() {
        mFinish.setOnClickListener(this);
        // Tapping the network-failed panel calls showView again, which retries the order request.
        mNetworkFailed.setOnClickListener(this);
        mPay.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing, which onPause ends under the same page name.
        MobclickAgent.onPageStart("GiftCashPayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GiftCashPayActivity");
        MobclickAgent.onPause(this);
    }

    private void showView() {
        // When offline, only the retry panel is shown and nothing is sent. When online, the order
        // is requested with the saved MobileToken, or with an empty token if none was saved.
        if (!HttpUtil.isNetWorking(this)) {
            mNetworkFailed.setVisibility(View.VISIBLE);
            mGiftCashPay.setVisibility(View.GONE);
            PrintUtil.toastNetWorkFailed(this);
        } else {
            mNetworkFailed.setVisibility(View.GONE);
            mGiftCashPay.setVisibility(View.VISIBLE);
            mCashOrderParser.doGetCashOrder(ShareSaveUtil.doGetString(this, "MobileToken", ""), mOrderID);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.layout_network_failed:
                showView();
                break;
            case R.id.btn_gift_cash_pay:
                // CashPayParser puts body into the query as it is given, so the plan name goes
                // encoded; ip is left to the server (the device does not know its public address).
                mCashPayParser.doGetCashPay(ShareSaveUtil.doGetString(this, "MobileToken", ""), mOrderID, "alipay",
                        Uri.encode(mCashOrderEntry.getData().getBody()), DeviceUtil.doGetDeviceToken(this), "",
                        mCashOrderEntry.getData().getPrice());
                break;
        }
    }

    @Override
    public void doEntryData(String mAction, String mResponse, Object mObject) {
        // Replies without a parsed object are dropped.
        if (mObject != null) {
            if (mAction.equals("CashOrderAction")) {
                mCashOrderEntry = (CashOrderEntry) mObject;
                // No data means the server sent an error, so its message is shown and the pay
                // button stays as it was.
                if (mCashOrderEntry.getData() == null) {
                    PrintUtil.toast(this, mCashOrderEntry.getError().getMessage());
                } else {
                    // price is in cents
                    mPayValue.setText(DoubleUtil.getPrice(Double.parseDouble(mCashOrderEntry.getData().getPrice()) / 100) + "元");
                    // For a price of "12345" the label shows 123.45 as formatted by
                    // DoubleUtil.getPrice, plus 元. The button is revealed here, after the order
                    // data is set, so a click finds mCashOrderEntry holding that data.
                    mPay.setVisibility(View.VISIBLE);
                }
            }
            if (mAction.equals("CashPayAction")) {
                mCashPayEntry = (CashPayEntry) mObject;
                // A pay reply without data shows the server's error and starts no payment.
                if (mCashPayEntry.getData() == null) {
                    PrintUtil.toast(this, mCashPayEntry.getError().getMessage());
                } else {
                    // pay_info is passed to the SDK unchanged.
                    doAliPay(mCashPayEntry.getData().getPay_info());
                }
            }
        }
    }

    /**
     * The Alipay SDK blocks while it pays, so it runs off the main thread; its resultStatus
     * "9000" means paid.
     */
    private void doAliPay(final String mPayInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayResult is built from the map that payV2 returns and gives the status that is
                // compared below.
                final String mResultStatus = new PayResult(new PayTask(GiftCashPayActivity.this).payV2(mPayInfo, true))
                        .getResultStatus();
                // Views may only be touched on the main thread, so the result is handled there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any other status, including a user cancel, counts as not paid.
                        if ("9000".equals(mResultStatus)) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // The flag is static, so it is still set after this screen closes and
                            // GiftActivity reads it.
                            ConstantUtil.mGiftCashPayFailBack = 1;
                            PrintUtil.toast(GiftCashPayActivity.this, "支付未完成 , 充值未到账");
                        }
                    }
                });
            }
        }).start();
    }
}
