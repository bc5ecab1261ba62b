/*
 * Shows the about screen with four tappable controls. The close image finishes the activity, two
 * buttons open NormalWebViewActivity in "UseAgreement" or "Disclaimer" mode, and the last dials
 * the customer service number. onCreate registers the activity with ApplicationUtil and reports
 * app start to the push agent before it inflates the layout. onResume and onPause bracket the page
 * for analytics.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class AboutUsActivity extends Activity implements View.OnClickListener
{
    private Button mUseAgreement;
    private Button mDisclaimer;
    private Button mCustomerServiceTel;
    private ImageView mFinish;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ApplicationUtil.getInstance().doInsertActivity(this);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_about_us);
        // initView must run before registerListener, which attaches listeners to the views that
        // initView assigns; in the other order those fields would still be null.
        initView();
        registerListener();
    }

    private void initView()
    {
        mFinish = (ImageView)findViewById(R.id.img_finish);
        mUseAgreement = (Button)findViewById(R.id.btn_use_agreement);
        mDisclaimer = (Button)findViewById(R.id.btn_disclaimer);
        mCustomerServiceTel = (Button)findViewById(R.id.btn_customer_service_tel);
    }
    
    private void registerListener()
    {
        mFinish.setOnClickListener(this);
        mUseAgreement.setOnClickListener(this);
        mDisclaimer.setOnClickListener(this);
        mCustomerServiceTel.setOnClickListener(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The page name passed here must match the one in onPause, so that analytics can pair the
        // start and end of this page.
        MobclickAgent.onPageStart("AboutUsActivity");
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("AboutUsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v)
    {
        // All four controls share this one listener and are told apart by view id; any other id is
        // ignored.
        switch(v.getId())
        {
            case R.id.img_finish:
                finish();
                break;
            case R.id.btn_use_agreement:
                Intent mUseAgreementIntent = new Intent(this, NormalWebViewActivity.class);
                // The WebViewPattern extra tells NormalWebViewActivity which page this is; push
                // notifications set the same key to "UPushService".
                mUseAgreementIntent.putExtra("WebViewPattern", "UseAgreement");
                startActivity(mUseAgreementIntent);
                break;
            case R.id.btn_disclaimer:
                Intent mDisclaimerIntent = new Intent(this, NormalWebViewActivity.class);
                mDisclaimerIntent.putExtra("WebViewPattern", "Disclaimer");
                startActivity(mDisclaimerIntent);
                break;
            case R.id.btn_customer_service_tel:
                DeviceUtil.doDialPhone(this, "4000000000");
                break;
            default:
                break;
        }
    }
}
