/*
 * Shows the outcome of an appointment payment, using the isAppointSuccess and mOrderID extras. On
 * success it offers a view-order button and immediately shows a share prompt. On failure it offers
 * to pay again or to view the order, and each route to the order or payment screens finishes this
 * activity. Sharing runs in stages: the share button's ShareAction loads share data through
 * ShareParser if none is cached, UShareUtil performs the share, and then shareCallback or a
 * request-3 result reports it through ShareCallbackParser. Both parsers answer through
 * doEntryData, which branches on the action string and, once the report succeeds, shows a dialog
 * that leads to CouponActivity.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.entry.ShareCallbackEntry;
import com.android.mobile.diandao.entry.ShareEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.SelfSignOnClickListener;
import com.android.mobile.diandao.listener.ShareCallbackListener;
import com.android.mobile.diandao.parser.ShareCallbackParser;
import com.android.mobile.diandao.parser.ShareParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.util.UShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.Serializable;

public class AppointResultActivity extends Activity implements View.OnClickListener, EntryDataListener, SelfSignCallbackListener, ShareCallbackListener
{
    private TextView mTitle;
    private TextView mStatus;
    private TextView mPrompt;
    private TextView mShareText;
    private Button mOperateUp;
    private Button mOperateDown;
    private LinearLayout mNetworkFailed;
    private LinearLayout mAppointResult;
    /**
     * Starts empty, but initView overwrites it with the intent extra, which is null when the extra
     * is missing.
     */
    private String mOrderID = "";
    /**
     * Decides the whole screen: its texts, what the buttons do and whether the share prompt
     * appears.
     */
    private boolean isAppointSuccess;
    private Dialog mAppointSuccessPromptDialog;
    private View mAppointSuccessPromptDialogView;
    private Dialog mSharePromptDialog;
    private View mSharePromptDialogView;
    private Dialog mShareSuccessDialog;
    private View mShareSuccessDialogView;
    private Button mUnShareButton;
    private Button mShareButton;
    private Button mNoCoupon;
    private Button mShareObtain;
    private Button mShareSuccessOK;
    private UShareUtil mUShareUtil;
    /**
     * Cached share data; once it is loaded, later share taps reuse it without another request.
     */
    private ShareEntry mShareEntry;
    private ShareParser mShareParser;
    private ShareCallbackEntry mShareCallbackEntry;
    private ShareCallbackParser mShareCallbackParser;
    /**
     * Social service under the "com.umeng.share" descriptor, handed to each UShareUtil created for
     * a share.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ApplicationUtil.getInstance().doInsertActivity(this);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_appoint_result);
        initView();
        registerListener();
        showView();
    }

    private void initView()
    {
        mNetworkFailed = (LinearLayout)findViewById(R.id.layout_network_failed);
        mAppointResult = (LinearLayout)findViewById(R.id.layout_appoint_result);
        mTitle = (TextView)findViewById(R.id.text_new_user_city_title);
        mStatus = (TextView)findViewById(R.id.text_status);
        mPrompt = (TextView)findViewById(R.id.text_prompt);
        mOperateUp = (Button)findViewById(R.id.btn_operate_up);
        mOperateDown = (Button)findViewById(R.id.btn_operate_down);
        // A missing extra reads as false, so the screen falls back to the payment-failed layout.
        isAppointSuccess = getIntent().getBooleanExtra("isAppointSuccess", false);
        mOrderID = getIntent().getStringExtra("mOrderID");
        mAppointSuccessPromptDialogView = getLayoutInflater().inflate(R.layout.dialog_appoint_result_prompt, null);
        mAppointSuccessPromptDialog = DialogUtil.doCreateDialog(this, mAppointSuccessPromptDialogView, Gravity.CENTER, Gravity.BOTTOM);
        mSharePromptDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share_prompt, null);
        mSharePromptDialog = DialogUtil.doCreateDialog(this, mSharePromptDialogView, Gravity.CENTER, Gravity.BOTTOM);
        // These buttons live in the dialog layouts, so they are looked up in the inflated dialog
        // views rather than in the activity layout.
        mUnShareButton = (Button)mSharePromptDialogView.findViewById(R.id.btn_appoint_unshare);
        mShareButton = (Button)mSharePromptDialogView.findViewById(R.id.btn_appoint_share);
        mNoCoupon = (Button)mAppointSuccessPromptDialogView.findViewById(R.id.btn_no_coupon);
        mShareObtain = (Button)mAppointSuccessPromptDialogView.findViewById(R.id.btn_share_obtain);
        mShareSuccessDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share_success, null);
        mShareSuccessDialog = DialogUtil.doCreateDialog(this, mShareSuccessDialogView, Gravity.CENTER, Gravity.BOTTOM);
        mShareSuccessOK = (Button)mShareSuccessDialogView.findViewById(R.id.btn_share_success_OK);
        mShareText = (TextView)mShareSuccessDialogView.findViewById(R.id.txt_share_text);
        // Placeholder until doEntryData stores the parsed callback result.
        mShareCallbackEntry = new ShareCallbackEntry();
        mShareCallbackParser = new ShareCallbackParser(this, this);
    }
    
    private void registerListener()
    {
        mNetworkFailed.setOnClickListener(this);
        mNoCoupon.setOnClickListener(this);
        mShareObtain.setOnClickListener(this);
        mShareSuccessOK.setOnClickListener(this);
        // The share button goes through SelfSignOnClickListener with action "ShareAction", which
        // onClick(String, int, Object) handles.
        mShareButton.setOnClickListener(new SelfSignOnClickListener(AppointResultActivity.this, "ShareAction", 0, null));
        mUnShareButton.setOnClickListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("AppointResultActivity");
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("AppointResultActivity");
        MobclickAgent.onPause(this);
    }
    
    private void showView()
    {
        // When offline, the result is hidden and the failure layout is shown; tapping that layout
        // calls showView again to retry.
        if(!HttpUtil.isNetWorking(this))
        {
            mNetworkFailed.setVisibility(View.VISIBLE);
            mAppointResult.setVisibility(View.GONE);
            PrintUtil.toastNetWorkFailed(this);
        }
        else
        {
            mNetworkFailed.setVisibility(View.GONE);
            mAppointResult.setVisibility(View.VISIBLE);
            doShowView();
        }
    }
    
    private void doShowView()
    {
        if(isAppointSuccess)
        {
            mTitle.setText("预约结果");
            mStatus.setText("预约成功");
            mStatus.setTextColor(Color.parseColor("#FF00B873"));
            mStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_success_status, 0, 0);
            mPrompt.setText("客服/技师确认后将按时上门服务\n请保持电话畅通");
            
            mOperateUp.setText("查看订单");
            // Listeners on the operate buttons are set here rather than in registerListener,
            // because what the buttons do depends on the outcome; onClick checks isAppointSuccess
            // again for btn_operate_up.
            mOperateUp.setOnClickListener(this);
            mOperateDown.setVisibility(View.GONE);
            
            // The share prompt opens straight away over a successful result.
            mSharePromptDialog.show();
        }
        else
        {
            mTitle.setText("报警");
            mStatus.setText("支付失败");
            mStatus.setTextColor(Color.parseColor("#FFFF0000"));
            mStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_failing_status, 0, 0);
            mPrompt.setText("请在15分钟内完成付款\n逾期订单将自动取消");
            
            mOperateUp.setText("重新支付");
            mOperateUp.setOnClickListener(this);
            mOperateDown.setVisibility(View.VISIBLE);
            mOperateDown.setText("查看订单");
            mOperateDown.setOnClickListener(this);
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.layout_network_failed:
                showView();
                break;
            // One id with two meanings: on success it opens the order detail, and on failure it
            // returns to payment.
            case R.id.btn_operate_up:
                if(isAppointSuccess)
                {
                    Intent mIntent = new Intent(AppointResultActivity.this, OrderDetailActivity.class);
                    mIntent.putExtra("mFrom", "AppointResult");
                    mIntent.putExtra("mOrderID", mOrderID);
                    startActivityForResult(mIntent, 0);
                    finish();
                }
                else
                {
                    doTransforAppointPayUIView();
                }
                break;
            case R.id.btn_operate_down:
                Intent mIntent = new Intent(AppointResultActivity.this, OrderDetailActivity.class);
                mIntent.putExtra("mFrom", "AppointResult");
                mIntent.putExtra("mOrderID", mOrderID);
                startActivityForResult(mIntent, 0);
                finish();
                break;
            case R.id.btn_no_coupon:
                mAppointSuccessPromptDialog.dismiss();
                break;
            case R.id.btn_appoint_unshare:
                mSharePromptDialog.dismiss();
                break;
            // Closing the success dialog also sends the user to the coupon list.
            case R.id.btn_share_success_OK:
                Intent mCouponIntent = new Intent(AppointResultActivity.this, CouponActivity.class);
                startActivity(mCouponIntent);
                mShareSuccessDialog.dismiss();
                break;
            default:
                break;
        }
    }
    
    private void doTransforAppointPayUIView()
    {
        Intent mIntent = new Intent(this, AppointPayActivity.class);
        mIntent.putExtra("mOrderID", mOrderID);
        // Payment details come from static ConstantUtil fields shared with other screens, not from
        // this activity's own extras, so they must already be set before this screen opens.
        mIntent.putExtra("mCouponValue", ConstantUtil.mCouponValue);
        mIntent.putExtra("mCouponID", ConstantUtil.mCouponID);
        Bundle mBundle = new Bundle();
        // The coupon list is cast to Serializable and wrapped in a Bundle stored under the same
        // key, so the receiver must unpack the Bundle first.
        mBundle.putSerializable("mCouponListEntrys", (Serializable)ConstantUtil.mCouponListEntrys);
        mIntent.putExtra("mCouponListEntrys", mBundle);
        mIntent.putExtra("mNeedToPayValue", ConstantUtil.mCurrentNeedToPayValue);
        mIntent.putExtra("mComboID", ConstantUtil.mComboID);
        mIntent.putExtra("mOrderTime", ConstantUtil.mOrderTime);
        startActivityForResult(mIntent, 2);
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back always leads to the order detail for this order rather than to the previous screen,
        // and this activity is finished.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent mIntent = new Intent(AppointResultActivity.this, OrderDetailActivity.class);
            mIntent.putExtra("mFrom", "AppointResult");
            mIntent.putExtra("mOrderID", mOrderID);
            startActivityForResult(mIntent, 0);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the order detail screen; its OK result is passed on to this activity's
        // caller.
        if(requestCode == 0 && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
        else if(requestCode == 3 && resultCode == RESULT_OK && ShareSaveUtil.doGetBoolean(this, "UShareStatus", false))
        {
            doShareCallback();
        }
    }
    
    @Override
    public void shareCallback()
    {
        doShareCallback();
    }
    
    private void doShareCallback()
    {
        // An absent token is sent as an empty string.
        String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
        mShareCallbackParser.doShareCallback(mMobileToken, mOrderID);
    }
    
    @Override
    public void onClick(String mAction, int mPosition, Object mObject)
    {
        if(mAction.equals("ShareAction"))
        {
            mSharePromptDialog.dismiss();
            // A new UShareUtil is built on each tap, and the success dialog's text is set before
            // the share begins.
            mUShareUtil = new UShareUtil(this, mController, this);
            mShareText.setText("分享成功 , 查看优惠券");
            // Share data is fetched only when nothing usable is cached. The fetch answers with
            // ShareDataAction in doEntryData, which then calls doShare.
            if(mShareEntry == null || mShareEntry.getData() == null)
            {
                doGetShare();
            }
            else
            {
                doShare();
            }
        }
    }
    
    private void doGetShare()
    {
        mShareParser = new ShareParser(this, this);
        String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
        mShareParser.doShareData(mMobileToken, "0", mOrderID, "2");
    }
    
    private void doShare()
    {
        // Checked again because doEntryData calls this after a fetch, and the entry it stored may
        // still carry no data.
        if(mShareEntry == null || mShareEntry.getData() == null)
        {
            PrintUtil.toast(this, "网络出错");
        }
        else
        {
            mUShareUtil.doSetUShareParams(mShareEntry);
            mUShareUtil.doShare();
        }
    }

    @Override
    public void doEntryData(String mAction, String mResponse, Object mObject)
    {
        // A null object means the request produced no parsed result, so only a network error toast
        // is shown.
        if(mObject == null)
        {
            PrintUtil.toast(this, "网络出错");
        }
        else
        {
            // The two action checks are separate ifs, but the strings differ, so at most one of
            // them runs per call.
            if(mAction.equals("ShareDataAction"))
            {
                mShareEntry = (ShareEntry)mObject;
                doShare();
            }
            
            if(mAction.equals("ShareCallbackAction"))
            {
                mShareCallbackEntry = (ShareCallbackEntry)mObject;
                // Without data the entry carries an error, and that error's message is shown
                // instead.
                if(mShareCallbackEntry.getData() == null)
                {
                    PrintUtil.toast(this, mShareCallbackEntry.getError().getMessage());
                }
                else
                {
                    // Clearing the flag stops a later request-3 result from reporting this share
                    // again.
                    ShareSaveUtil.doEditBoolean(this, "UShareStatus", false);
                    mShareSuccessDialog.show();
                }
            }
        }
    }
}
