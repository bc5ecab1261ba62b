/*
 * Shows the signed-in user's gift balance and top-up plans, lets them redeem a gift card code, and
 * starts the pay screen for a chosen plan. Each parser is built with this activity as its
 * listener, so every server reply comes back through doEntryData, which tells replies apart by an
 * action string and stores the parsed entry in the matching field. The plan reply triggers the
 * city request. A plan tap fills the combo fields and, when the plan needs one, asks for a city
 * pick. The pre-paid reply then opens GiftCashPayActivity with the balance taken from the account
 * reply, and a success result from that screen is passed back to this activity's caller.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.CashBalanceAdapter;
import com.android.mobile.diandao.dataentry.CashBalancePlanEntry;
import com.android.mobile.diandao.dataentry.CityDataEntry;
import com.android.mobile.diandao.entry.AccountEntry;
import com.android.mobile.diandao.entry.ActivateGiftEntry;
import com.android.mobile.diandao.entry.CashBalanceEntry;
import com.android.mobile.diandao.entry.CityEntry;
import com.android.mobile.diandao.entry.PrePaidEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.parser.AccountParser;
import com.android.mobile.diandao.parser.ActivateGiftParser;
import com.android.mobile.diandao.parser.CashBalanceParser;
import com.android.mobile.diandao.parser.CityParser;
import com.android.mobile.diandao.parser.PrePaidParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.view.SelfSignListView;
import com.android.mobile.diandao.wheelview.ArrayWheelNormalAdapter;
import com.android.mobile.diandao.wheelview.OnWheelClickedListener;
import com.android.mobile.diandao.wheelview.OnWheelScrollListener;
import com.android.mobile.diandao.wheelview.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Serves as the click listener for views, the data listener for every parser, the tap callback of
 * the plan list adapter, and the scroll and item-click listener of the city wheel.
 */
public class GiftActivity extends Activity implements View.OnClickListener, EntryDataListener, SelfSignCallbackListener,
        OnWheelScrollListener, OnWheelClickedListener {
    /**
     * showView makes exactly one of these two panels visible: the retry panel when there is no
     * network, the gift content otherwise.
     */
    private LinearLayout mNetworkFailed;
    private LinearLayout mMyGift;
    private ImageView mFinish;
    private TextView mGiftBalance;
    private TextView mHowToGetGiftCard;
    private Button mGiftDetail;
    private Button mIntroductionManual;
    private Button mActivateGiftCard;
    private Button mGiftSelectCityDialogOK;
    private Dialog mGiftSelectCityDialog;
    private Dialog mHowToGetGiftCardDialog;
    private View mGiftSelectCityDialogView;
    private View mHowToGetGiftCardDialogView;
    private Button mDialCustomNumber;

    /**
     * Each entry starts empty and is replaced by the parsed object of its reply in doEntryData;
     * the parser next to it sends the request for that reply.
     */
    private CashBalanceEntry mCashBalanceEntry;
    private CashBalanceParser mCashBalanceParser;
    private CashBalanceAdapter mCashBalanceAdapter;
    private AccountEntry mAccountEntry;
    private AccountParser mAccountParser;
    private ActivateGiftEntry mActivateGiftEntry;
    private ActivateGiftParser mActivateGiftParser;
    private PrePaidEntry mPrePaidEntry;
    private PrePaidParser mPrePaidParser;
    private CityEntry mCityEntry;
    private CityParser mCityParser;

    private ArrayWheelNormalAdapter<String> mGiftSelectCityAdapter;
    private TextView mGiftSelectCityDialogPrompt;
    private WheelView mGiftSelectCityWheelView;

    private SelfSignListView mCashBalanceView;
    private EditText mInputGiftCardNum;
    /**
     * The chosen plan's id, name and activity text, set by a plan tap and read when the pre-paid
     * order is requested and when the pay screen starts.
     */
    private String mComboID = "";
    private String mComboName = "";
    private String mComboSend = "";
    /**
     * City id sent with the pre-paid request; it comes from the wheel, the OK button, the first
     * city of the city reply, or the saved city for plans that skip the city pick.
     */
    private String mCityID = "";
    /**
     * Parallel arrays filled from the city reply: index i of the name array is shown on the wheel
     * and index i of the id array is the id sent for it. Both stay null until that reply.
     */
    private String[] mCityNameArr;
    private String[] mCityIDArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationUtil.getInstance().doInsertActivity(this);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_my_gift);

        // An empty saved MobileToken means no signed-in user: the login screen opens and this one
        // closes without building its views, since every request here needs the token.
        if (ShareSaveUtil.doGetString(GiftActivity.this, "MobileToken", "").equals("")) {
            Intent mIntent = new Intent(GiftActivity.this, LoginActivity.class);
            startActivity(mIntent);
            finish();
        } else {
            // initView must run first, because registerListener and showView use the views and
            // parsers it creates.
            initView();
            registerListener();
            showView();
        }
    }

    /**
     * Looks up the screen's views, creates one empty entry and one parser per request, and
     * inflates both bottom dialogs once so they are reused on every show.
     */
    private void initView() {
        mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
        mMyGift = (LinearLayout) findViewById(R.id.layout_my_gift);

        mFinish = (ImageView) findViewById(R.id.img_finish);
        mGiftBalance = (TextView) findViewById(R.id.text_my_gift_balance);
        mHowToGetGiftCard = (TextView) findViewById(R.id.text_how_to_get_gift_card);
        mGiftDetail = (Button) findViewById(R.id.btn_gift_detail);
        mIntroductionManual = (Button) findViewById(R.id.btn_introduction_manual);
        mActivateGiftCard = (Button) findViewById(R.id.btn_activate_gift_card);

        mCashBalanceView = (SelfSignListView) findViewById(R.id.listView_cash_balance);
        mCashBalanceEntry = new CashBalanceEntry();
        mCashBalanceParser = new CashBalanceParser(GiftActivity.this, GiftActivity.this);

        mInputGiftCardNum = (EditText) findViewById(R.id.edit_input_gift_card_num);

        mAccountEntry = new AccountEntry();
        mAccountParser = new AccountParser(GiftActivity.this, GiftActivity.this);

        mActivateGiftEntry = new ActivateGiftEntry();
        mActivateGiftParser = new ActivateGiftParser(GiftActivity.this, GiftActivity.this);

        mGiftSelectCityDialogView = LayoutInflater.from(GiftActivity.this).inflate(R.layout.dialog_gift_select_city,
                null);
        mHowToGetGiftCardDialogView = LayoutInflater.from(GiftActivity.this).inflate(
                R.layout.dialog_how_to_get_gift_card, null);
        mGiftSelectCityDialog = DialogUtil.doCreateDialog(GiftActivity.this, mGiftSelectCityDialogView, Gravity.BOTTOM,
                0);
        mHowToGetGiftCardDialog = DialogUtil.doCreateDialog(GiftActivity.this, mHowToGetGiftCardDialogView,
                Gravity.BOTTOM, 0);

        // The dialogs' buttons, prompt and wheel live in the inflated dialog views, not in the
        // activity layout, so they are looked up there.
        mGiftSelectCityDialogOK = (Button) mGiftSelectCityDialogView.findViewById(R.id.btn_dialog_gift_select_city_OK);
        mDialCustomNumber = (Button) mHowToGetGiftCardDialogView.findViewById(R.id.btn_dial_custom_number);
        mGiftSelectCityDialogPrompt = (TextView) mGiftSelectCityDialogView
                .findViewById(R.id.text_dialog_gift_select_city_prompt);
        mGiftSelectCityWheelView = (WheelView) mGiftSelectCityDialogView
                .findViewById(R.id.wheelView_dialog_gift_select_city);
        mCityEntry = new CityEntry();
        mCityParser = new CityParser(GiftActivity.this, GiftActivity.this);

        mPrePaidEntry = new PrePaidEntry();
        mPrePaidParser = new PrePaidParser(GiftActivity.this, GiftActivity.this);
    }

    /**
     * Every clickable view goes to the single onClick below, which switches on the view id; the
     * wheel reports scrolls and item taps to the listener methods further down.
     */
    private void registerListener() {
        mFinish.setOnClickListener(this);
        mNetworkFailed.setOnClickListener(this);
        mGiftDetail.setOnClickListener(this);
        mIntroductionManual.setOnClickListener(this);
        mActivateGiftCard.setOnClickListener(this);
        mHowToGetGiftCard.setOnClickListener(this);
        mGiftSelectCityDialogOK.setOnClickListener(this);
        mGiftSelectCityWheelView.doAddWheelScrollListener(this);
        mGiftSelectCityWheelView.doAddWheelClickedListener(this);
        mDialCustomNumber.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so each visit to the screen is counted
        // between the two calls.
        MobclickAgent.onPageStart("GiftActivity");
        MobclickAgent.onResume(GiftActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GiftActivity");
        MobclickAgent.onPause(GiftActivity.this);
    }

    /**
     * With no network, the retry panel replaces the content and a toast is shown; tapping that
     * panel calls this method again. With a network, the account and plan requests both start, and
     * their replies arrive later in doEntryData in either order.
     */
    private void showView() {
        if (!HttpUtil.isNetWorking(GiftActivity.this)) {
            mNetworkFailed.setVisibility(View.VISIBLE);
            mMyGift.setVisibility(View.GONE);
            PrintUtil.toastNetWorkFailed(GiftActivity.this);
        } else {
            mNetworkFailed.setVisibility(View.GONE);
            mMyGift.setVisibility(View.VISIBLE);
            doGetAccountInfo();
            doGetCashBalance();
        }
    }

    private void doGetAccountInfo() {
        // The token is read from saved storage for each request rather than kept in a field.
        String mMobileToken = ShareSaveUtil.doGetString(GiftActivity.this, "MobileToken", "");
        mAccountParser.doGetAccount(mMobileToken);
    }

    /**
     * Server amounts are in hundredths, so an amount of 1250 becomes getPrice(12.5) followed by
     * the yuan sign. The size span runs from 0 to length - 1, so it enlarges the number but not
     * the final currency character.
     */
    private void doShowGiftBalanceView() {
        String mGiftBalanceValue = DoubleUtil.getPrice(mAccountEntry.getData().getAmount() / 100.0) + "元";
        SpannableString mGiftBalanceSpan = new SpannableString(mGiftBalanceValue);
        mGiftBalanceSpan.setSpan(new AbsoluteSizeSpan(44), 0, mGiftBalanceValue.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGiftBalance.setText(mGiftBalanceSpan);
    }

    private void doGetCashBalance() {
        // Plans are requested for the saved city id together with the token.
        String mLocalID = ShareSaveUtil.doGetString(GiftActivity.this, "CityID", "");
        String mMobileToken = ShareSaveUtil.doGetString(GiftActivity.this, "MobileToken", "");
        mCashBalanceParser.doGetCashBalance(mLocalID, mMobileToken);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                // When the ConstantUtil pay-fail flag is 1, mOrderDetailBack is set to 2 and the
                // main screen is started before this one closes; otherwise the screen just closes.
                if (ConstantUtil.mGiftCashPayFailBack == 1) {
                    ShareSaveUtil.mOrderDetailBack = 2;
                    Intent mMainIntent = new Intent(GiftActivity.this, MainActivity.class);
                    startActivityForResult(mMainIntent, 1);
                }
                finish();
                break;
            case R.id.layout_network_failed:
                showView();
                break;
            case R.id.btn_gift_detail:
                startActivity(new Intent(GiftActivity.this, GiftDetailActivity.class));
                break;
            case R.id.btn_introduction_manual:
                Intent mIntent = new Intent(GiftActivity.this, NormalWebViewActivity.class);
                mIntent.putExtra("WebViewPattern", "TermAndCondition");
                startActivity(mIntent);
                break;
            case R.id.btn_activate_gift_card:
                // Input that is empty after trimming is refused with a toast, and no request is
                // sent.
                if (mInputGiftCardNum.getText().toString().trim().equals("")) {
                    PrintUtil.toast(GiftActivity.this, "请输入礼品卡激活码");
                    return;
                } else {
                    doActivateGift();
                }
                break;
            case R.id.text_how_to_get_gift_card:
                mHowToGetGiftCardDialog.show();
                break;
            case R.id.btn_dialog_gift_select_city_OK:
                // This button exists only in the city dialog, which opens only after the city
                // arrays are filled. The wheel's current item therefore indexes the id of the same
                // city the wheel shows.
                mCityID = mCityIDArr[mGiftSelectCityWheelView.doGetCurrentItem()];
                doGetPrePaid();
                break;
            case R.id.btn_dial_custom_number:
                DeviceUtil.doDialPhone(GiftActivity.this, "4000000000");
                break;
        }
    }

    private void doGetPrePaid() {
        String mMobileToken = ShareSaveUtil.doGetString(GiftActivity.this, "MobileToken", "");
        PrintUtil.i("mComboID = " + mComboID + " , mCityID = " + mCityID);
        // The reply arrives as PrePaidAction, which closes the city dialog and opens the pay
        // screen.
        mPrePaidParser.doGetPrePaid(mComboID, mCityID, mMobileToken);
    }

    private void doActivateGift() {
        String mMobileToken = ShareSaveUtil.doGetString(GiftActivity.this, "MobileToken", "");
        // The reply arrives as ActivateGiftAction; on success it updates the balance text and asks
        // for the account again.
        mActivateGiftParser.doActivateGift(mMobileToken, mInputGiftCardNum.getText().toString());
    }

    @Override
    public void doEntryData(String mAction, String mResponse, Object mObject) {
        // A null parsed object gets no reaction at all. Otherwise each block checks its own action
        // string, and a reply whose data is null carries an error whose message is shown as a
        // toast.
        if (mObject != null) {
            // The plan tap callback further down matches this same action string.
            if (mAction.equals("CachBalanceAction")) {
                mCashBalanceEntry = (CashBalanceEntry) mObject;
                if (mCashBalanceEntry.getData() == null) {
                    PrintUtil.toast(GiftActivity.this, mCashBalanceEntry.getError().getMessage());
                    return;
                } else {
                    doShowCashBalanceView();
                }
            }

            if (mAction.equals("ActivateGiftAction")) {
                mActivateGiftEntry = (ActivateGiftEntry) mObject;
                if (mActivateGiftEntry.getData() == null) {
                    PrintUtil.toast(GiftActivity.this, mActivateGiftEntry.getError().getMessage());
                    return;
                } else {
                    PrintUtil.toast(GiftActivity.this, mActivateGiftEntry.getData().getDesc());
                    // Shows the new amount at once; the account is then asked again, so that its
                    // reply (which a top-up hands to GiftCashPayActivity) holds the new balance.
                    mGiftBalance.setText(DoubleUtil.getPrice(mActivateGiftEntry.getData().getAmount() / 100.0) + "元");
                    doGetAccountInfo();
                }
            }

            if (mAction.equals("CityAction")) {
                mCityEntry = (CityEntry) mObject;
                if (mCityEntry.getData() == null) {
                    PrintUtil.toast(GiftActivity.this, mCityEntry.getError().getMessage());
                    return;
                } else {
                    // Copies each city into the parallel arrays at the same index: cities A with
                    // id 11 and B with id 12 give names [A, B] and ids [11, 12]. The first id
                    // becomes the default choice.
                    int mCityEntryDataSize = mCityEntry.getData().size();
                    mCityNameArr = new String[mCityEntryDataSize];
                    mCityIDArr = new String[mCityEntryDataSize];
                    for (int i = 0; i < mCityEntryDataSize; i++) {
                        CityDataEntry mCityDataEntry = mCityEntry.getData().get(i);
                        mCityNameArr[i] = mCityDataEntry.getLocal_name();
                        mCityIDArr[i] = mCityDataEntry.getLocal_id();
                    }
                    mCityID = mCityIDArr[0];
                }
            }

            if (mAction.equals("PrePaidAction")) {
                mPrePaidEntry = (PrePaidEntry) mObject;
                if (mPrePaidEntry.getData() == null) {
                    PrintUtil.toast(GiftActivity.this, mPrePaidEntry.getError().getMessage());
                    return;
                } else {
                    // Dismissing first keeps the dialog from staying over the pay screen; for
                    // plans that skipped the city pick, the dialog was not showing.
                    mGiftSelectCityDialog.dismiss();
                    doTransforToGiftCashPayUI();
                }
            }

            // This reply comes at start and again after a gift card is redeemed, and it refreshes
            // the balance text each time. The stored entry is what doTransforToGiftCashPayUI reads
            // the balance from.
            if (mAction.equals("AccountAction")) {
                mAccountEntry = (AccountEntry) mObject;
                if (mAccountEntry.getData() == null) {
                    PrintUtil.toast(GiftActivity.this, mAccountEntry.getError().getMessage());
                } else {
                    doShowGiftBalanceView();
                }
            }
        }
    }

    /**
     * Passes the balance, the chosen plan's name and activity text, and the new order id to the
     * pay screen. It reads mAccountEntry's data, so it relies on an account reply having arrived.
     * Request code 0 is the one onActivityResult checks.
     */
    private void doTransforToGiftCashPayUI() {
        Intent mIntent = new Intent(GiftActivity.this, GiftCashPayActivity.class);
        mIntent.putExtra("mGiftBalance", DoubleUtil.getPrice(mAccountEntry.getData().getAmount() / 100.0));
        mIntent.putExtra("mComboName", mComboName);
        mIntent.putExtra("mComboSend", mComboSend);
        mIntent.putExtra("mOrderID", mPrePaidEntry.getData().getOrder_id());
        startActivityForResult(mIntent, 0);
    }

    private void doShowCashBalanceView() {
        // A new adapter is built for each plan reply, with this activity as its tap callback.
        mCashBalanceAdapter = new CashBalanceAdapter(GiftActivity.this,
                mCashBalanceEntry.getData().getPlan(), GiftActivity.this);
        mCashBalanceView.setAdapter(mCashBalanceAdapter);
        // The city list is requested only after the plans are shown. mCityNameArr stays null until
        // that reply, so the city dialog opens only once it has arrived.
        mCityParser.doGetCity();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(String mAction, int mPosition, Object mObject) {
        // A tap on a plan row; mPosition indexes the same plan list the adapter was given.
        if (mAction.equals("CachBalanceAction")) {
            List<CashBalancePlanEntry> mCashBalancePlanEntrys = mCashBalanceEntry.getData()
                    .getPlan();
            CashBalancePlanEntry mCashBalancePlanEntry = mCashBalancePlanEntrys.get(mPosition);
            mComboID = mCashBalancePlanEntry.getTopUpID();
            mComboName = mCashBalancePlanEntry.getTopUpName();
            mComboSend = mCashBalancePlanEntry.getTopUpActivity();
            // Plans with empty activity text need no city pick: their pre-paid order is asked for
            // the user's own city at once. Others need a city picked first.
            if (mCashBalancePlanEntry.getTopUpActivity().equals("")) {
                mCityID = ShareSaveUtil.doGetString(GiftActivity.this, "CityID", "");
                doGetPrePaid();
            } else {
                doShowGiftSelectCityDialog(mCashBalancePlanEntry);
            }
        }
    }

    /**
     * Until the city reply has arrived, the tap only shows a wait toast, and the user must tap the
     * plan again.
     */
    private void doShowGiftSelectCityDialog(CashBalancePlanEntry mCashBalancePlanEntry) {
        if (mCityNameArr == null) {
            PrintUtil.toast(GiftActivity.this, "请稍等，正在加载");
            return;
        }
        mGiftSelectCityDialogPrompt.setVisibility(View.VISIBLE);
        String mGiftSelectCityDialogPromptValue = mCashBalancePlanEntry.getActivityTitle();
        SpannableString mGiftSelectCityDialogPromptSpan = new SpannableString(mGiftSelectCityDialogPromptValue);
        // Colours the text between the first 值 and the first 元. For a title "X值50元Y", indexOf
        // gives 1 for 值, so the span starts at 2 and ends at 4, colouring "50".
        mGiftSelectCityDialogPromptSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF7429")),
                mGiftSelectCityDialogPromptValue.indexOf("值") + 1, mGiftSelectCityDialogPromptValue.indexOf("元"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGiftSelectCityDialogPrompt.setText(mGiftSelectCityDialogPromptSpan);

        // The wheel adapter is rebuilt from the name array on every opening, so its row indexes
        // line up with the id array.
        mGiftSelectCityAdapter = new ArrayWheelNormalAdapter<String>(GiftActivity.this, mGiftSelectCityWheelView,
                mCityNameArr);
        mGiftSelectCityWheelView.doSetWheelViewAdapter(mGiftSelectCityAdapter);
        mGiftSelectCityDialog.show();
    }

    /**
     * Nothing is needed when scrolling starts; the city is taken only when the wheel stops.
     */
    @Override
    public void onScrollingStarted(WheelView mWheelView) {

    }

    @Override
    public void onScrollingFinished(WheelView mWheelView) {
        // Keeps mCityID in step with the row the wheel settles on, so it holds the visible city
        // even before OK is pressed.
        mCityID = mCityIDArr[mGiftSelectCityWheelView.doGetCurrentItem()];
    }

    @Override
    public void onItemClicked(WheelView mWheelView, int mItemIndex) {
        // Tapping the item already selected confirms the city, as the OK button does. Tapping any
        // other item only moves the wheel to it.
        if (mGiftSelectCityWheelView.doGetCurrentItem() == mItemIndex) {
            mCityID = mCityIDArr[mItemIndex];
            doGetPrePaid();
        }
        // Runs in both cases, so after a confirming tap the wheel simply stays on that item.
        mGiftSelectCityWheelView.doSetCurrentItem(mItemIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the pay screen; when it reports success, this screen passes RESULT_OK
        // on to its own caller and closes. Results for the main screen, started with code 1, are
        // not acted on.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key closes the screen, after the same pay-fail handling as the close
        // button; other keys (volume) keep their usual meaning.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same pay-fail check as the close button. The screen then finishes, and the default key
        // handling still runs and supplies the return value.
        if (ConstantUtil.mGiftCashPayFailBack == 1) {
            ShareSaveUtil.mOrderDetailBack = 2;
            Intent mMainIntent = new Intent(GiftActivity.this, MainActivity.class);
            startActivityForResult(mMainIntent, 1);
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
