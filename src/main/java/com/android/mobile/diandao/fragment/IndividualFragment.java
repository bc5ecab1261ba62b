/*
 * Shows the signed-in user's account page. On creation it binds the views, wires the clicks and
 * either shows a network-failure panel or asks AccountParser for the account summary using the
 * stored token. The parser answers through doEntryData, which fills in the gift balance, coupon
 * count, score and version name. Clicks open the gift, coupon, score-mall web and about screens,
 * dial customer service, or confirm logout through a dialog built once. Logout clears the stored
 * credentials, disables push, opens city selection and finishes the host, which is cast to
 * MainActivity.
 */
package com.android.mobile.diandao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.entry.AccountEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.parser.AccountParser;
import com.android.mobile.diandao.ui.AboutUsActivity;
import com.android.mobile.diandao.ui.CouponActivity;
import com.android.mobile.diandao.ui.GiftActivity;
import com.android.mobile.diandao.ui.MainActivity;
import com.android.mobile.diandao.ui.NormalWebViewActivity;
import com.android.mobile.diandao.ui.SelectCityActivity;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class IndividualFragment extends Fragment implements View.OnClickListener , EntryDataListener {

	private Context mContext;
	private View mIndividualView , mLogoutDialogView;
	private LinearLayout mNetworkFailed;
	private ScrollView mIndividualFragment;
	private TextView mAccountNo , mGiftValue , mCouponValue , mScoreValue , mAboutUs , mCurrentVersionName , mDialogTitle;
	private RelativeLayout mGiftLayout , mCouponLayout , mScoreLayout;
	private Button mLogout , mCustomerServiceTel , mOK , mCancel;
	
	private Dialog mLogoutDialog;
	private AccountEntry mAccountEntry;
	private AccountParser mAccountParser;
	
	@Override
	public View onCreateView ( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
		// The context comes from the parent container, so the fragment relies on being inflated
		// into a view group.
		mContext = container.getContext();

		mIndividualView = inflater.inflate( R.layout.fragment_individual , container , false );

		// initView must run first because registerListener and showView both use the fields it
		// assigns.
		initView(); registerListener(); showView();
		
		return mIndividualView;

	}

	@SuppressLint("InflateParams")
	private void initView () {

		mNetworkFailed = ( LinearLayout ) mIndividualView.findViewById( R.id.layout_network_failed );
		mIndividualFragment = ( ScrollView ) mIndividualView.findViewById( R.id.layout_fragment_individual );
		mAccountNo = ( TextView ) mIndividualView.findViewById( R.id.text_account_no );
		
		mGiftLayout = ( RelativeLayout ) mIndividualView.findViewById( R.id.layout_gift );
		mScoreLayout = ( RelativeLayout ) mIndividualView.findViewById( R.id.layout_score );
		mGiftValue = ( TextView ) mIndividualView.findViewById( R.id.text_gift_value );
		
		mCouponLayout = ( RelativeLayout ) mIndividualView.findViewById( R.id.layout_coupon );
		mCouponValue = ( TextView ) mIndividualView.findViewById( R.id.text_coupon_value );
		mScoreValue = ( TextView ) mIndividualView.findViewById( R.id.text_score_value );
		mAboutUs = ( TextView ) mIndividualView.findViewById( R.id.text_about_us );
		mCurrentVersionName = ( TextView ) mIndividualView.findViewById( R.id.text_current_version_name );
		
		mLogout = ( Button ) mIndividualView.findViewById( R.id.btn_logout_account );
		mCustomerServiceTel = ( Button ) mIndividualView.findViewById( R.id.btn_customer_service_tel );
		
		// Placeholder entry whose getData() is checked before the gift screen opens, so a click
		// before the response arrives shows a wait message.
		mAccountEntry = new AccountEntry();
		// The parser reports its results back through this fragment's doEntryData.
		mAccountParser = new AccountParser( mContext , this );
		
		// The dialog view is inflated once with no parent and reused for every logout
		// confirmation; its title text is set each time it is shown.
		mLogoutDialogView = LayoutInflater.from( mContext ).inflate( R.layout.dialog_normal_show , null );
		mLogoutDialog = DialogUtil.doCreateDialog( mContext , mLogoutDialogView , Gravity.CENTER , Gravity.BOTTOM );
		mDialogTitle = ( TextView ) mLogoutDialogView.findViewById( R.id.text_new_user_city_title );
		mOK = ( Button ) mLogoutDialogView.findViewById( R.id.btn_OK );
		mCancel = ( Button ) mLogoutDialogView.findViewById( R.id.btn_cancel );
	}
	
	/**
	 * The dialog's OK and Cancel buttons share this fragment's onClick with the page views, told
	 * apart by view id.
	 */
	private void registerListener () {
		mGiftLayout.setOnClickListener( this );
		mScoreLayout.setOnClickListener( this );
		mCouponLayout.setOnClickListener( this );
		mAboutUs.setOnClickListener( this );
		mLogout.setOnClickListener( this );
		mCustomerServiceTel.setOnClickListener( this );
		
		mOK.setOnClickListener( this );
		mCancel.setOnClickListener( this );
		mNetworkFailed.setOnClickListener( this );
	}
	
	@Override
	public void onResume () {
		// Page tracking is paired with onPause under the fixed page name "MainActivity".
		super.onResume(); MobclickAgent.onPageStart( "MainActivity" );
	}
	
	@Override
	public void onPause () {
		super.onPause(); MobclickAgent.onPageEnd( "MainActivity" );
	}
	
	/**
	 * Also called when the failure panel is tapped, so each successful call fetches the account
	 * again.
	 */
	public void showView () {

		if ( HttpUtil.isNetWorking( mContext ) == false ) {
			mNetworkFailed.setVisibility( View.VISIBLE ); 
			mIndividualFragment.setVisibility( View.GONE );
			PrintUtil.toastNetWorkFailed( mContext );
		}
		else {
			mNetworkFailed.setVisibility( View.GONE ); 
			mIndividualFragment.setVisibility( View.VISIBLE );
			// The phone number is read from shared preferences and is empty if none was stored.
			mAccountNo.setText( "账户 : " + ShareSaveUtil.doGetString( mContext , "MobileTelNo" , "" ) );
			doGetAccount();
		}
		
	}
	
	private void doGetAccount () {
		String mMobileToken = ShareSaveUtil.doGetString( mContext , "MobileToken" , "" );
		mAccountParser.doGetAccount( mMobileToken );
	}
	
	private void doShowIndividualView () {
		// The amount is divided by 100 in floating point, so a stored 1250 becomes 12.5 before
		// DoubleUtil.getPrice formats it.
		mGiftValue.setText( String.valueOf( DoubleUtil.getPrice( ( double ) mAccountEntry.getData().getAmount() / 100 ) ) );
		mCouponValue.setText( String.valueOf( mAccountEntry.getData().getCoupon_count() ) );
		mScoreValue.setText( String.valueOf( mAccountEntry.getData().getScore() ) );
		mCurrentVersionName.setText( "当前版本 : " + DeviceUtil.doGetVersionName( mContext ) );
	}
	
	/**
	 * Stored credentials and the login flag are cleared before city selection starts, so the next
	 * screen sees a logged-out state; the MainActivity host is then finished.
	 */
	private void doLogoutAccount () {
		PushAgent.getInstance( mContext ).disable();
		ConstantUtil.mAppointPattern = 0;
		ShareSaveUtil.doEditString( mContext , "MobileTelNo" , "" );
		ShareSaveUtil.doEditString( mContext , "MobileToken" , "" );
		ShareSaveUtil.doEditBoolean( mContext , "LoginStatus" , false );
		Intent mIntent = new Intent( mContext , SelectCityActivity.class );
		startActivity( mIntent );
		( ( MainActivity ) getActivity() ).finish();
	}

	@Override
	public void onClick ( View v ) {
		
		Intent mIntent;
		
		switch ( v.getId() ) {

		case R.id.layout_network_failed :
			showView(); break;

		case R.id.layout_gift :
			// The entry's data is null until a successful response arrives, or after an error
			// reset in doEntryData.
			if ( mAccountEntry == null || mAccountEntry.getData() == null ) {
				PrintUtil.toast( mContext , "请稍等，正在加载" ); return;
			}
			mIntent = new Intent( mContext , GiftActivity.class );
			// The balance is computed the same way as on the page display, so both show the same
			// figure.
			mIntent.putExtra( "mGiftBalance" , DoubleUtil.getPrice( ( double ) mAccountEntry.getData().getAmount() / 100 ) );
			startActivity( mIntent ); break;

		case R.id.layout_coupon :
			mIntent = new Intent( mContext , CouponActivity.class );
			// Request code 0 is matched in onActivityResult.
			startActivityForResult( mIntent , 0 ); break;

		case R.id.layout_score :
			String mMobileToken = ShareSaveUtil.doGetString( mContext , "MobileToken" , "" );
			// The stored token is appended as a query parameter; it is empty if the user has no
			// saved token.
			String mScoreUrl = "https://api.shop.example/android/go_mall?token=" + mMobileToken;
			mIntent = new Intent( mContext , NormalWebViewActivity.class );
			mIntent.putExtra( "WebViewPattern" , "desc_score" );
			mIntent.putExtra( "url" , mScoreUrl );
			mIntent.putExtra( "title" , "积分商城" );
			startActivity( mIntent ); break;

		case R.id.text_about_us :
			mIntent = new Intent( mContext , AboutUsActivity.class );
			startActivity( mIntent ); break;

		case R.id.btn_logout_account :
			mDialogTitle.setText( "您将退出当前账号 , 确定吗？" );
			mLogoutDialog.show(); break;

		case R.id.btn_customer_service_tel :
			DeviceUtil.doDialPhone( mContext , "4001234567" ); break;
			
		// The dialog is dismissed before the host activity is finished by doLogoutAccount.
		case R.id.btn_OK : mLogoutDialog.dismiss(); doLogoutAccount(); break;
		
		case R.id.btn_cancel : mLogoutDialog.dismiss(); break;

		default : break;

		}

	}
	
	@Override
	public void doEntryData ( String mAction, String mResponse, Object mObject ) {
		// A null result is ignored, leaving the previously shown values in place.
		if ( mObject == null ) return;
		if ( mAction.equals( "AccountAction" )) {
			mAccountEntry = ( AccountEntry ) mObject;
			// On an error response the server message is shown and the entry is replaced with an
			// empty one, so the gift click keeps showing the loading message.
			if ( mAccountEntry.getData() == null ) {
				PrintUtil.toast( mContext , mAccountEntry.getError().getMessage() );
				mAccountEntry = new AccountEntry();
			} else doShowIndividualView();
		}
	}
	
	@Override
	public void onActivityResult ( int requestCode , int resultCode , Intent data ) {

		super.onActivityResult( requestCode , resultCode , data );
		
		switch ( requestCode ) {
			
			// returned from the coupon screen
			case 0 :
				// Only RESULT_OK from the coupon screen makes MainActivity refresh its appointment
				// status and switch to fragment index 0.
				if ( resultCode == Activity.RESULT_OK ) {
					( ( MainActivity ) getActivity() ).doShowAppointStatus();
					( ( MainActivity ) getActivity() ).doShowHideFragment( 0 );
				}
				break;
			
		}
		
	}

}
