/*
 * Shows the signed-in user's orders in three tabs (pattern 0 underway, 1 completed, 2 canceled),
 * fetched in pages through OrderParser, with results returned asynchronously to doEntryData keyed
 * by an action string. The fields mOrderDataEntrys, mOrderPattern and mPageNumber are shared by
 * all paths: a tab switch, a refresh or a successful cancel or share clears the list, resets the
 * offset and calls showView again. Row actions from OrderAdapter arrive in onClick(String, int,
 * Object), which records mCurPoi for the later cancel and share-callback requests. A share first
 * fetches share data, hands it to UShareUtil, and on its callback reports the share and reloads
 * the completed tab.
 */
package com.android.mobile.diandao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.OrderAdapter;
import com.android.mobile.diandao.dataentry.CouponListEntry;
import com.android.mobile.diandao.dataentry.OrderDataEntry;
import com.android.mobile.diandao.entry.CancelOrderEntry;
import com.android.mobile.diandao.entry.CouponEntry;
import com.android.mobile.diandao.entry.OrderEntry;
import com.android.mobile.diandao.entry.ShareCallbackEntry;
import com.android.mobile.diandao.entry.ShareEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.listener.ShareCallbackListener;
import com.android.mobile.diandao.parser.CancelOrderParser;
import com.android.mobile.diandao.parser.CouponParser;
import com.android.mobile.diandao.parser.OrderParser;
import com.android.mobile.diandao.parser.ShareCallbackParser;
import com.android.mobile.diandao.parser.ShareParser;
import com.android.mobile.diandao.ui.AppointPayActivity;
import com.android.mobile.diandao.ui.CouponActivity;
import com.android.mobile.diandao.ui.MainActivity;
import com.android.mobile.diandao.ui.OrderDetailActivity;
import com.android.mobile.diandao.ui.SubmitCommentActivity;
import com.android.mobile.diandao.ui.TechnicianDetailActivity;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.util.UShareUtil;
import com.android.mobile.diandao.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for its own buttons, the listener for every parser it creates, the
 * list's refresh/load listener, the adapter's row-action listener and the share-completion
 * listener.
 */
public class OrderFragment extends Fragment implements View.OnClickListener, EntryDataListener, XListView.IXListViewListener, SelfSignCallbackListener, ShareCallbackListener {

	/**
	 * Taken from the container in onCreateView, so the fragment must be attached to a parent view
	 * group.
	 */
	private Context mContext;
	
	private View mOrderView;
		
	private LinearLayout mNetworkFailed;
	
	private LinearLayout mOrderFragment;
	
	private View mUnderwayCursor;
	
	private View mCompletedCursor;
	
	private View mCanceledCursor;
	
	private Button mUnderway;
	
	private Button mCompleted;
	
	private Button mCanceled;	
	
	private XListView mOrderListView;				
	
	private ImageView mNoOrderPrompt;
	
	/**
	 * Replaced by each UserOrderAction response, so it holds only the most recent page, not the
	 * whole list.
	 */
	private OrderEntry mOrderEntry;
	
	private OrderParser mOrderParser;
	
	/**
	 * Accumulates every page loaded for the current tab; the same list object is given to the
	 * adapter, and row positions from the adapter index into it.
	 */
	private List<OrderDataEntry> mOrderDataEntrys;
	
	private OrderAdapter mOrderAdapter;
	
	/**
	 * Chooses the tab: 0 underway, 1 completed, any other value canceled, as showView reads it.
	 */
	private int mOrderPattern = 0;
	
	/**
	 * An item offset rather than a page index: it steps 0, 10, 20 as onLoadMore adds mPageCount.
	 */
	private int mPageNumber = 0;
	
	private int mPageCount = 10;
	
	private CancelOrderEntry mCancelOrderEntry;
	
	private CancelOrderParser mCancelOrderParser;
	
	/**
	 * Position of the row whose action was clicked last; doCancelOrder and doShareCallback read
	 * the order at this index.
	 */
	private int mCurPoi = 0;
	
	private View mCancelOrderDialogView;
	
	private TextView mDialogTitle;
	
	private Button mOK;
	
	private Button mCancel;	
	
	private Dialog mCancelOrderDialog;	
	
	private Dialog mShareSuccessDialog;
	
	private View mShareSuccessDialogView;
	
	private Button mShareSuccessOK;
	
	/**
	 * Created anew on each ShareAction; doShare uses it, so a share cannot run before a row's
	 * ShareAction.
	 */
	private UShareUtil mUShareUtil;
	
	private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	private TextView mShareText;
		
	private ShareParser mShareParser;
	
	private ShareEntry mShareEntry;
	
	/**
	 * The order whose share data mShareEntry holds.
	 */
	private String mShareOrderID;
		
	private ShareCallbackEntry mShareCallbackEntry;
	
	private ShareCallbackParser mShareCallbackParser;	
	
	private CouponEntry mCouponEntry;
	
	private CouponParser mCouponParser;
	
	/**
	 * Receives only coupons whose status is 0, from both the parser response and the adapter's
	 * CouponAction.
	 */
	private List<CouponListEntry> mCouponListEntrys = new ArrayList<CouponListEntry>();
	
	@SuppressLint("InflateParams") 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = container.getContext();		
		// Inflated with no parent; the returned view is attached by the fragment framework.
		mOrderView = inflater.inflate(R.layout.fragment_order, null);
		// initView must run first, because the list setup, listener registration and showView all
		// use the views and parsers it creates.
		initView();
		initXListView();
		registerListener();
		showView();
		return mOrderView;
	}

	@SuppressLint("InflateParams") 
	private void initView() {
		mNetworkFailed = (LinearLayout) mOrderView.findViewById(R.id.layout_network_failed);
		mOrderFragment = (LinearLayout) mOrderView.findViewById(R.id.layout_fragment_order);
		mUnderwayCursor = mOrderView.findViewById(R.id.view_cursor_underway);
		mCompletedCursor = mOrderView.findViewById(R.id.view_cursor_completed);
		mCanceledCursor = mOrderView.findViewById(R.id.view_cursor_canceled);
		mUnderway = (Button) mOrderView.findViewById(R.id.btn_underway);
		mCompleted = (Button) mOrderView.findViewById(R.id.btn_completed);
		mCanceled = (Button) mOrderView.findViewById(R.id.btn_canceled);
		mOrderListView = (XListView) mOrderView.findViewById(R.id.xListView_order);
		mNoOrderPrompt = (ImageView) mOrderView.findViewById(R.id.img_no_order_prompt);
		mOrderEntry = new OrderEntry();
		mOrderParser = new OrderParser(mContext, this);
		mOrderDataEntrys = new ArrayList<OrderDataEntry>();
		mCancelOrderEntry = new CancelOrderEntry();
		mCancelOrderParser = new CancelOrderParser(mContext, this);
		mCancelOrderDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_normal_show, null);
		mShareSuccessDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_success, null);
		// Both dialogs are built once here and shown or dismissed repeatedly; the same two views
		// back them for the fragment's life.
		mCancelOrderDialog = DialogUtil.doCreateDialog(mContext, mCancelOrderDialogView, Gravity.CENTER, 80);
		mShareSuccessDialog = DialogUtil.doCreateDialog(mContext, mShareSuccessDialogView, Gravity.CENTER, 80);
		mDialogTitle = (TextView) mCancelOrderDialogView.findViewById(R.id.text_new_user_city_title);
		mOK = (Button) mCancelOrderDialogView.findViewById(R.id.btn_OK);
		mCancel = (Button) mCancelOrderDialogView.findViewById(R.id.btn_cancel);
		mShareSuccessOK = (Button) mShareSuccessDialogView.findViewById(R.id.btn_share_success_OK);
		mShareText = (TextView) mShareSuccessDialogView.findViewById(R.id.txt_share_text);
		mShareCallbackEntry = new ShareCallbackEntry();
		mShareCallbackParser = new ShareCallbackParser(mContext, this);	
		mCouponEntry = new CouponEntry();
		mCouponParser = new CouponParser(mContext, this);		
	}
	
	private void initXListView() {
		// Label shown before any refresh; onLoad later replaces it with the current time.
		mOrderListView.setRefreshTime("未更新");
		mOrderListView.setXListViewListener(this);
	}
	
	private void registerListener() {
		mUnderway.setOnClickListener(this);
		mCompleted.setOnClickListener(this);
		mCanceled.setOnClickListener(this);
		mOK.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		mShareSuccessOK.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
	}
	
	public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainActivity");
    }
	
	public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
    }
	
	public void setOrderPattern(int mOrderPattern) {
		this.mOrderPattern = mOrderPattern;
	}
	
	/**
	 * Without a network, only the retry layout is shown, and tapping it calls this method again.
	 * Otherwise the active tab is highlighted and orders for the current offset plus the coupon
	 * list are requested; the views update later in doEntryData.
	 */
	public void showView() {
		if (!HttpUtil.isNetWorking(mContext)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mOrderFragment.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(mContext);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mOrderFragment.setVisibility(View.VISIBLE);
			if (mOrderPattern == 0) {
				showUnderwayStatus();
			} else if (mOrderPattern == 1) {
				showCompletedStatus();
			} else {
				showCanceledStatus();
			}
			// Uses the current offset, so callers reset mPageNumber to 0 first when they want the
			// first page.
			doGetOrder(mOrderPattern, mPageNumber, mPageCount);
			doGetCoupon();
		}
	}	
	
	private void doGetOrder(int mOrderPattern, int mPageNumber, int mPageCount) {
		// The token comes from preferences on every request, so a token saved after this fragment
		// was created is still used.
		String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
		mOrderParser.doGetOrder(mMobileToken, mOrderPattern, mPageNumber, mPageCount);
	}
	
	private void doGetCoupon() {
		String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
		// Requests the coupon list at offset 0 with 10 entries.
		mCouponParser.doGetCoupon(mMobileToken, 0, 10);
	}
	
	/**
	 * Appends the latest page to the shared list and chooses between the list and the empty-orders
	 * image from the accumulated total. Example: a first page of 10 gives 10 rows with loading
	 * enabled; a second page of 4 gives 14 rows with loading disabled.
	 */
	private void doShowOrderView() {
		int mOrderDataEntrySize = mOrderEntry.getData().size();
		for (int i = 0; i < mOrderDataEntrySize; i++) {
			OrderDataEntry mOrderDataEntry = mOrderEntry.getData().get(i);
			mOrderDataEntrys.add(mOrderDataEntry);
		}
		if (mOrderDataEntrys.size() == 0) {
			mOrderListView.setVisibility(View.GONE);
			mNoOrderPrompt.setVisibility(View.VISIBLE);			
		} else {
			mOrderListView.setVisibility(View.VISIBLE);
			mNoOrderPrompt.setVisibility(View.GONE);
		}
		// The adapter is created only when the offset is 0. Later pages reuse it, so onLoadMore
		// depends on a first-page response having arrived already.
		if (mPageNumber == 0) {
			mOrderAdapter = new OrderAdapter(mContext, mOrderDataEntrys, this);
			mOrderListView.setAdapter(mOrderAdapter);
		} else {
			mOrderAdapter.setInfos(mOrderDataEntrys);
			mOrderAdapter.notifyDataSetChanged();
		}
		// The footer is removed each time; setPullLoadEnable below decides whether loading more is
		// offered.
		mOrderListView.removeFooterView();
		// This counts the latest page only: a full page of 10 keeps pull-to-load enabled, and a
		// page of 9 or fewer turns it off.
		if (mOrderDataEntrySize >= mPageCount) {
			mOrderListView.setPullLoadEnable(true);
		} else {
			mOrderListView.setPullLoadEnable(false);
		}
	}
	
	/**
	 * The selected tab gets the accent text and cursor colour; the other two cursors are set fully
	 * transparent.
	 */
	private void showUnderwayStatus() {
		mUnderway.setTextColor(Color.parseColor("#FF00B873"));
		mCompleted.setTextColor(Color.parseColor("#FF666460"));
		mCanceled.setTextColor(Color.parseColor("#FF666460"));
		mUnderwayCursor.setBackgroundColor(Color.parseColor("#FF00B873"));
		mCompletedCursor.setBackgroundColor(Color.parseColor("#00000000"));
		mCanceledCursor.setBackgroundColor(Color.parseColor("#00000000"));
	}
	
	private void showCompletedStatus() {
		mUnderway.setTextColor(Color.parseColor("#FF666460"));
		mCompleted.setTextColor(Color.parseColor("#FF00B873"));
		mCanceled.setTextColor(Color.parseColor("#FF666460"));
		mUnderwayCursor.setBackgroundColor(Color.parseColor("#00000000"));
		mCompletedCursor.setBackgroundColor(Color.parseColor("#FF00B873"));
		mCanceledCursor.setBackgroundColor(Color.parseColor("#00000000"));
	}
	
	private void showCanceledStatus() {
		mUnderway.setTextColor(Color.parseColor("#FF666460"));
		mCompleted.setTextColor(Color.parseColor("#FF666460"));
		mCanceled.setTextColor(Color.parseColor("#FF00B873"));
		mUnderwayCursor.setBackgroundColor(Color.parseColor("#00000000"));
		mCompletedCursor.setBackgroundColor(Color.parseColor("#00000000"));
		mCanceledCursor.setBackgroundColor(Color.parseColor("#FF00B873"));
	}
	
	/**
	 * Handles the fragment's own buttons; the order rows report through the other onClick
	 * overload.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_network_failed :
				showView();
				break;
			case R.id.btn_OK :
				doCancelOrder();
				break;
			case R.id.btn_cancel :
				mCancelOrderDialog.dismiss();
				break;
			case R.id.btn_share_success_OK :
				// The plain success text is set only for orders with send_status 1; any other text
				// means the coupon variant, so only that variant opens the coupon screen before
				// the dialog closes.
				if (!"分享成功".equals(mShareText.getText().toString())) {
					Intent mIntent = new Intent(mContext, CouponActivity.class);
					startActivity(mIntent);
				}
				mShareSuccessDialog.dismiss();
				break;
			case R.id.btn_underway :
				// The list is cleared before showView so the first page for the new tab builds a
				// fresh adapter instead of appending to the old rows.
				mOrderDataEntrys.clear();
				mOrderPattern = 0;
				mPageNumber = 0;
				showView();
				break;
			case R.id.btn_completed :
				mOrderDataEntrys.clear();
				mOrderPattern = 1;
				mPageNumber = 0;
				showView();
				break;
			case R.id.btn_canceled :
				mOrderDataEntrys.clear();
				mOrderPattern = 2;
				mPageNumber = 0;
				showView();
				break;
			default :
				break;
		}
	}
	
	/**
	 * Cancels the order at mCurPoi, which the CancelOrderAction row click set before showing the
	 * confirm dialog.
	 */
	private void doCancelOrder() {
		if (!HttpUtil.isNetWorking(mContext)) {
			PrintUtil.toast(mContext, "暂无法连接网络");
		} else {
			String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
			mCancelOrderParser.doCancelOrder(mMobileToken, mOrderDataEntrys.get(mCurPoi).getId(), 0);
		}		
	}

	/**
	 * Receives every parser response. A null object is ignored; for each known action a null
	 * getData() means failure and the server message is shown instead.
	 */
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		if (mObject != null) {
			if (mAction.equals("UserOrderAction")) {
				mOrderEntry = (OrderEntry) mObject;
				if (mOrderEntry.getData() == null) {
					PrintUtil.toast(mContext, mOrderEntry.getError().getMessage());
					return;
				} else {
					doShowOrderView();
				}
			} 
			if (mAction.equals("CancelOrderAction")) {
				// Dismissed before the result is checked, so the dialog closes on success and on
				// failure alike.
				mCancelOrderDialog.dismiss();
				mCancelOrderEntry = (CancelOrderEntry) mObject;
				if (mCancelOrderEntry.getData() == null) {
					PrintUtil.toast(mContext, mCancelOrderEntry.getError().getMessage());
					return;
				} else {
					// A successful cancel reloads the underway tab from its first page.
					mOrderDataEntrys.clear();
					mOrderPattern = 0;
					mPageNumber = 0;
					showView();
				}
			}
			if (mAction.equals("ShareDataAction")) {
				mShareEntry = (ShareEntry) mObject;
				// The share data is stored before sharing so a later ShareAction on the same order
				// can reuse it.
				doShare();
			}
			if (mAction.equals("ShareCallbackAction")) {
				mShareCallbackEntry = (ShareCallbackEntry) mObject;
				if (mShareCallbackEntry.getData() == null) {
					PrintUtil.toast(mContext, mShareCallbackEntry.getError().getMessage());
					return;
				} else {
					// Clearing the flag stops onActivityResult from reporting this share again;
					// then the completed tab is reloaded and the dialog opens with the text chosen
					// at the ShareAction.
					ShareSaveUtil.doEditBoolean(mContext, "UShareStatus", false);
					mOrderDataEntrys.clear();
					mOrderPattern = 1;
					mPageNumber = 0;
					showView();
					mShareSuccessDialog.show();
				}
			}
			if (mAction.equals("CouponAction")) {
				mCouponEntry = (CouponEntry) mObject;
				if (mCouponEntry.getData() == null) {
					PrintUtil.toast(mContext, mCouponEntry.getError().getMessage());
					return;
				}
				// Keeps only coupons with status 0; others are skipped.
				int mCouponSize = mCouponEntry.getData().getList().size();
				for (int i = 0; i < mCouponSize; i++) {
					CouponListEntry mCouponListEntry = mCouponEntry.getData().getList().get(i);
					if (mCouponListEntry.getStatus() == 0) {
						mCouponListEntrys.add(mCouponListEntry);		
					}						
				}
			}
		}
	}
	
	/**
	 * Records which order the requested share data belongs to, so the ShareAction reuse check can
	 * compare ids; a new parser is built per request.
	 */
	private void doGetShare(String order_id, String mTid) {
		mShareOrderID = order_id;
		mShareParser = new ShareParser(mContext, this);
		String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
		mShareParser.doShareData(mMobileToken, mTid, order_id, "2");
	}
	
	/**
	 * Does nothing while no share data with a payload has arrived.
	 */
	private void doShare() {
		if (mShareEntry != null && mShareEntry.getData() != null) {
			mUShareUtil.doSetUShareParams(mShareEntry);
			mUShareUtil.doShare();
		} 		
	}

	/**
	 * Drops all rows and restarts at offset 0. The request is asynchronous, so the adapter is
	 * notified of the emptied list now and the new rows arrive through doEntryData.
	 */
	public void onRefresh() {
		mOrderDataEntrys.clear();
		mPageNumber = 0;
		doGetOrder(mOrderPattern, mPageNumber, mPageCount);
		// No adapter yet when no first page has arrived (it failed or is still on its way).
		if (mOrderAdapter != null) {
			mOrderAdapter.notifyDataSetChanged();
		}
		// Stops the refresh and load indicators at once instead of waiting for the response, and
		// stamps the refresh time.
		onLoad();
	}	
	
	private void onLoad() {
		mOrderListView.stopRefresh();
		mOrderListView.stopLoadMore();
		mOrderListView.setRefreshTime(DateTimeUtil.doFormatNowDate("yyyy-MM-dd HH:mm:ss"));
	}		
	
	/**
	 * Advances the offset by one page, e.g. 10 to 20, and requests that slice; doShowOrderView
	 * appends it to the existing rows.
	 */
	public void onLoadMore() {
		mPageNumber += mPageCount;
		doGetOrder(mOrderPattern, mPageNumber, mPageCount);
		mOrderAdapter.notifyDataSetChanged();
		onLoad();
	}

	/**
	 * mCurPoi is recorded for every action, so the position stays available for dialog buttons and
	 * callbacks that arrive later.
	 */
	public void onClick(String mAction, int mPosition, Object mObject) {
		mCurPoi = mPosition;
		if (mAction.equals("OrderItemOnClickAction")) {
			if (mOrderDataEntrys == null) {
				PrintUtil.toast(mContext, "网络加载未完成，进重新进入");
				return;
			}
			Intent mIntent = new Intent(mContext, OrderDetailActivity.class);
			mIntent.putExtra("mFrom", "OrderFragment");
			mIntent.putExtra("mOrderID", mOrderDataEntrys.get(mPosition).getId());
			// The request code chosen here drives onActivityResult: status 3 with nonzero
			// send_status, or status 4, 5 or 6, uses 4; status 3 with send_status 0 uses 3;
			// anything else uses 0.
			if ((mOrderDataEntrys.get(mPosition).getStatus() == 3 && mOrderDataEntrys.get(mPosition).getSend_status() != 0) || mOrderDataEntrys.get(mPosition).getStatus() == 4 || mOrderDataEntrys.get(mPosition).getStatus() == 5 || mOrderDataEntrys.get(mPosition).getStatus() == 6) {
				startActivityForResult(mIntent, 4);
			} else if (mOrderDataEntrys.get(mPosition).getStatus() == 3 && mOrderDataEntrys.get(mPosition).getSend_status() == 0) {
				startActivityForResult(mIntent, 3);
			} else {
				startActivityForResult(mIntent, 0);
			}
		}
		if (mAction.equals("CancelOrderAction")) {
			// The confirm button of this dialog leads to doCancelOrder, which uses the mCurPoi
			// just stored.
			mDialogTitle.setText("您的订单将要取消 , 已付款项将在3-7日原路退还。");
			mCancelOrderDialog.show();
		}
		if (mAction.equals("SubmitCommentAction")) {
			Intent mIntent = new Intent(mContext, SubmitCommentActivity.class);
			mIntent.putExtra("mOrderID", mOrderDataEntrys.get(mPosition).getId());
			startActivityForResult(mIntent, 1);
		}
		if (mAction.equals("AppointOnClickAction")) {
			if (mOrderDataEntrys.get(mPosition).getTech_name().equals("")) {
				((MainActivity) getActivity()).doShowAppointStatus();
				((MainActivity) getActivity()).doShowHideFragment(0);				
			} else {
				// Stores the order's tag id in shared static state before opening the technician
				// screen.
				ConstantUtil.mCurrentTagID = mOrderDataEntrys.get(mPosition).getTag_id();
				Intent mIntent = new Intent(mContext, TechnicianDetailActivity.class);
				mIntent.putExtra("mTID", String.valueOf(mOrderDataEntrys.get(mPosition).getSub_tid()));
				startActivityForResult(mIntent, 4);
			}			
		}
		if (mAction.equals("ShareAction")) {
			// The share utility is bound to this fragment so its completion reaches shareCallback.
			mUShareUtil = new UShareUtil(mContext, mController, this);	
			int mTID = mOrderDataEntrys.get(mPosition).getSub_tid();
            int send_status = mOrderDataEntrys.get(mPosition).getSend_status();
            // The dialog text is set now, before sharing, and the share-success OK handler later
            // branches on it.
            if (send_status == 1) {
            	mShareText.setText("分享成功");
            } else {
            	mShareText.setText("分享成功 , 查看优惠券");
            }
            // A share entry that has loaded is reused for later ShareActions on the same order;
            // another order's share data is fetched.
            if (mShareEntry != null && mShareEntry.getData() != null && mOrderDataEntrys.get(mPosition).getId().equals(mShareOrderID)) {
            	doShare();
            } else {
            	doGetShare(mOrderDataEntrys.get(mPosition).getId(), String.valueOf(mTID));
            }
        }
		if (mAction.equals("PayAction")) {
			doTransforAppointPayUIView(mPosition);
		}
		// Applies the same status-0 filter as the parser response path, appending to the same
		// list.
		if (mAction.equals("CouponAction")) {
			mCouponEntry = (CouponEntry) mObject;
			int mCouponSize = mCouponEntry.getData().getList().size();
			for (int i = 0; i < mCouponSize; i++) {
				CouponListEntry mCouponListEntry = mCouponEntry.getData().getList().get(i);
				if (mCouponListEntry.getStatus() == 0) {
					mCouponListEntrys.add(mCouponListEntry);		
				}						
			}
		}
	}
	
	/**
	 * Opens the pay screen with coupon data taken from ConstantUtil's static fields, not from this
	 * fragment's coupon list.
	 */
	private void doTransforAppointPayUIView(int mPosition) {
		Intent mIntent = new Intent(mContext, AppointPayActivity.class);
		mIntent.putExtra("mOrderID", mOrderDataEntrys.get(mPosition).getId());
		mIntent.putExtra("mCouponValue", ConstantUtil.mCouponValue);
		// The amount is price divided by 100.0 times sub_num, sent as a string; for example a
		// price of 12800 with sub_num 2 gives "256.0".
		mIntent.putExtra("mNeedToPayValue", String.valueOf(mOrderDataEntrys.get(mPosition).getPrice() / 100.0 * mOrderDataEntrys.get(mPosition).getSub_num()));
		mIntent.putExtra("mCouponID", ConstantUtil.mCouponID);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("mCouponListEntrys", (Serializable) ConstantUtil.mCouponListEntrys);
		mIntent.putExtra("mCouponListEntrys", mBundle);
		startActivityForResult(mIntent, 4);
	}
	
	/**
	 * Dispatches on the request codes set when screens were opened: 0, 1 and 3 report a pending
	 * share if the stored flag is set, otherwise reload a tab; 2 and 4 switch the main activity to
	 * the appointment view.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a detail screen opened with code 0 returns OK, a share made there is reported
		// first, as for codes 1 and 3; otherwise (a cancel) the canceled tab is shown.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK && ShareSaveUtil.doGetBoolean(mContext, "UShareStatus", false)) {
			doShareCallback();
		} else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			mOrderDataEntrys.clear();
			mOrderPattern = 2;
			mPageNumber = 0;
			showView();
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (ShareSaveUtil.doGetBoolean(mContext, "UShareStatus", false)) {
				doShareCallback();
			} else {
				mOrderDataEntrys.clear();
				mOrderPattern = 1;
				mPageNumber = 0;
				showView();	
			}			
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			((MainActivity) getActivity()).doShowAppointStatus();
			((MainActivity) getActivity()).doShowHideFragment(0);
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			if (ShareSaveUtil.doGetBoolean(mContext, "UShareStatus", false)) {
				doShareCallback();
			} else {
				mOrderDataEntrys.clear();
				mOrderPattern = 1;
				mPageNumber = 0;
				showView();	
			}	
		} else if (requestCode == 4) {
			if (resultCode == Activity.RESULT_OK) {				
				((MainActivity) getActivity()).doShowAppointStatus();
				((MainActivity) getActivity()).doShowHideFragment(0);	
				((MainActivity) getActivity()).doShowAppointView(0);
			} else if (resultCode == 1) {
				((MainActivity) getActivity()).doShowAppointStatus();
				((MainActivity) getActivity()).doShowHideFragment(0);	
				((MainActivity) getActivity()).doShowAppointView(1);
			}
		}
	}

	@Override
	public void shareCallback() {
		doShareCallback();
	}
	
	private void doShareCallback() {
		String mMobileToken = ShareSaveUtil.doGetString(mContext, "MobileToken", "");
		// Reports the order at mCurPoi, so it relies on that position still indexing the same row
		// in mOrderDataEntrys.
		mShareCallbackParser.doShareCallback(mMobileToken, mOrderDataEntrys.get(mCurPoi).getId());
	}

}
