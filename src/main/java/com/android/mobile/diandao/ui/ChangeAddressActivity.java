/*
 * Lets the user choose a service address and hands it back, with its coordinates, to the activity
 * that started this one. Typing into the address box starts a keyword search, emptying it starts a
 * nearby-place lookup, and signed-in users also get a history list. Answers come back through
 * doEntryData, which fills one list at a time; a pick from a list sets the coordinates and sends
 * an in-polygon check. A reachable answer either just fills the address box, or saves the address
 * to preferences and finishes after OK or a history pick with a doorplate. The isManual and
 * is_okClick flags carry this state between the text watcher, both click handlers and doEntryData.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.CurrentPositionAdapter;
import com.android.mobile.diandao.adapter.HistoryAddressAdapter;
import com.android.mobile.diandao.adapter.SelectAddressAdapter;
import com.android.mobile.diandao.dataentry.CurrentPositionEntry;
import com.android.mobile.diandao.dataentry.CurrentPositionPoisEntry;
import com.android.mobile.diandao.dataentry.HistoryAddressDataEntry;
import com.android.mobile.diandao.dataentry.SelectAddressDataEntry;
import com.android.mobile.diandao.entry.HistoryAddressEntry;
import com.android.mobile.diandao.entry.InPolygonEntry;
import com.android.mobile.diandao.entry.SelectAddressEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.parser.CurrentPositionParser;
import com.android.mobile.diandao.parser.HistoryAddressParser;
import com.android.mobile.diandao.parser.InPolygonParser;
import com.android.mobile.diandao.parser.SelectAddressParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.view.SelfSignListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Acts as its own listener for four sources: view clicks via onClick(View), parser answers via
 * doEntryData, address-box edits via onTextChanged, and list-item picks via onClick(String, int,
 * Object).
 */
public class ChangeAddressActivity extends Activity implements
		View.OnClickListener, EntryDataListener, TextWatcher,
		SelfSignCallbackListener {
	/**
	 * showView keeps only one of these visible: the retry layout when there is no connection,
	 * otherwise the address layout.
	 */
	private LinearLayout mNetworkFailed, mChangeAddress;
	/** “完成”图片按钮 **/
	private ImageView mFinish;
	/** 指定上门地址编辑框 **/
	private EditText mAddressName;
	/**
	 * Hidden wrapper around the doorplate box, made visible after a current-position pick or a
	 * reachable in-polygon answer that was not triggered by OK.
	 */
	private RelativeLayout mDetailDoorplateLayout;
	/** 输入门牌号编辑框 **/
	private EditText mDetailDoorplate;
	/** “清除”按钮 **/
	private Button mClear;
	/** “下一步”按钮 **/
	private Button mOK;
	/** “历史地址”标签 **/
	private TextView mHistoryAddress;
	/** “当前位置”标签 **/
	private TextView mCurrentPosition;
	/** “选择地址”标签 **/
	private TextView mSelectAddress;
	/** 无搜索结果时显示的标签 **/
	private TextView mChangeAddressNoResult;
	/** 历史地址列表视图 **/
	private SelfSignListView mHistoryAddressView;
	/** 当前位置列表视图 **/
	private SelfSignListView mCurrentPositionView;
	/** 选择地址列表视图 **/
	private SelfSignListView mSelectAddressView;
	/**
	 * Each entry holds the latest answer for its list, and each adapter is built on that entry's
	 * own data list, so a picked position indexes the entry's list directly in onClick.
	 */
	private HistoryAddressEntry mHistoryAddressEntry;
	private HistoryAddressParser mHistoryAddressParser;
	private HistoryAddressAdapter mHistoryAddressAdapter;
	private CurrentPositionEntry mCurrentPositionEntry;
	private CurrentPositionParser mCurrentPositionParser;
	private CurrentPositionAdapter mCurrentPositionAdapter;
	private SelectAddressEntry mSelectAddressEntry;
	private SelectAddressParser mSelectAddressParser;
	private SelectAddressAdapter mSelectAddressAdapter;
	/**
	 * Its answers are handled in doEntryData under "InPolygonAction", replacing mInPolygonEntry
	 * each time.
	 */
	private InPolygonParser mInPolygonParser;
	private InPolygonEntry mInPolygonEntry;
	/** 不在配送区提示对话框 **/
	private Dialog mInPolygonDialog;
	/**
	 * Inflated once in initView; the same dialog is shown for every unreachable answer and closed
	 * by mHaveKnown.
	 */
	private View mInPolygonDialogView;
	private Button mHaveKnown;
	/** 指定地址的纬度 **/
	private double mInPolygonLatitude = 0;
	/** 指定地址的经度 **/
	private double mInPolygonLongitude = 0;

	/**
	 * Name of the last picked place; it is written into the address box only when its in-polygon
	 * answer is reachable and OK was not the trigger.
	 */
	private String mInPolygonAddress = "";
	/**
	 * False while the address box is filled by the code (a search-result pick until its in-polygon
	 * answer, the other picks and that answer while they write it), so only the user's typing
	 * starts a lookup.
	 */
	private boolean isManual = true;
	/**
	 * True after OK passes validation or a history pick with a doorplate, and reset to false on
	 * every other list pick. doEntryData uses it to decide whether a reachable in-polygon answer
	 * saves and returns, or only fills the address box.
	 */
	private boolean is_okClick = true;

	/**
	 * setContentView must run before initView's findViewById calls, and registerListener before
	 * showView, so that the restored address text reaches onTextChanged.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationUtil.getInstance().doInsertActivity(this);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_change_address);
		initView();
		registerListener();
		showView();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// Overrides the field's initial true, so nothing is saved or returned until OK or a
		// history pick with a doorplate sets it.
		is_okClick = false;
		mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
		mChangeAddress = (LinearLayout) findViewById(R.id.layout_change_address);
		mFinish = (ImageView) findViewById(R.id.img_finish);
		mAddressName = (EditText) findViewById(R.id.edit_address_name);
		mDetailDoorplateLayout = (RelativeLayout) findViewById(R.id.layout_detail_door_plate);
		mDetailDoorplate = (EditText) findViewById(R.id.edit_detail_door_plate);
		mClear = (Button) findViewById(R.id.btn_clear_address_name);
		mOK = (Button) findViewById(R.id.btn_OK);
		mHistoryAddress = (TextView) findViewById(R.id.text_history_address);
		mCurrentPosition = (TextView) findViewById(R.id.text_current_position);
		mSelectAddress = (TextView) findViewById(R.id.text_select_address);
		mChangeAddressNoResult = (TextView) findViewById(R.id.text_change_address_no_result);
		mHistoryAddressView = (SelfSignListView) findViewById(R.id.listView_history_address);
		mCurrentPositionView = (SelfSignListView) findViewById(R.id.listView_current_position);
		mSelectAddressView = (SelfSignListView) findViewById(R.id.listView_select_address);
		mHistoryAddressEntry = new HistoryAddressEntry();
		mHistoryAddressParser = new HistoryAddressParser(
				ChangeAddressActivity.this, this);
		mCurrentPositionEntry = new CurrentPositionEntry();
		mCurrentPositionParser = new CurrentPositionParser(
				ChangeAddressActivity.this, this);
		mSelectAddressEntry = new SelectAddressEntry();
		mSelectAddressParser = new SelectAddressParser(
				ChangeAddressActivity.this, this);
		mInPolygonParser = new InPolygonParser(ChangeAddressActivity.this, this);
		mInPolygonEntry = new InPolygonEntry();
		// 不在配送区提示
		mInPolygonDialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_in_polygon, null);
		mInPolygonDialog = DialogUtil.doCreateDialog(this, mInPolygonDialogView,
				Gravity.CENTER, Gravity.BOTTOM);
		mHaveKnown = (Button) mInPolygonDialogView
				.findViewById(R.id.btn_have_known);
	}

	/**
	 * 注册监听器
	 */
	private void registerListener() {
		mFinish.setOnClickListener(this);
		mAddressName.addTextChangedListener(this);
		mClear.setOnClickListener(this);
		mOK.setOnClickListener(this);
		mNetworkFailed.setOnClickListener(this);
		mHaveKnown.setOnClickListener(this);
	}

	/**
	 * onPageStart here and onPageEnd in onPause use the same page name, so they form a pair.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChangeAddressActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChangeAddressActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * 显示View
	 */
	private void showView() {
		String address = ShareSaveUtil.doGetString(this, "HistoryAddress", "");
		// This setText runs onTextChanged, which zeros the coordinates and starts a lookup. The
		// saved coordinates must therefore be read after it, as the next lines do.
		mAddressName.setText(address);
		mDetailDoorplate.setText(ShareSaveUtil.doGetString(this,
				"HistoryDoorplate", ""));
		// Stored as strings by doSaveHistoryAddressInfo. The "0.0" default leaves a first visit
		// with no coordinates, which OK then sends as "0.0,0.0".
		mInPolygonLatitude = Double.parseDouble(ShareSaveUtil.doGetString(this,
				"HistoryLatitude", "0.0"));
		mInPolygonLongitude = Double.parseDouble(ShareSaveUtil.doGetString(this,
				"HistoryLongitude", "0.0"));
		// A click on the retry layout calls showView again, which re-reads the saved values and
		// repeats this check.
		if (!HttpUtil.isNetWorking(ChangeAddressActivity.this)) {
			mNetworkFailed.setVisibility(View.VISIBLE);
			mChangeAddress.setVisibility(View.GONE);
			PrintUtil.toastNetWorkFailed(ChangeAddressActivity.this);
		} else {
			mNetworkFailed.setVisibility(View.GONE);
			mChangeAddress.setVisibility(View.VISIBLE);
			doShowView();
		}
	}

	/**
	 * Shows the history section only for a signed-in user and hides the other two lists; their own
	 * answers make them visible again.
	 */
	private void doShowView() {
		if (ShareSaveUtil.doGetBoolean(this, "LoginStatus", false)) {
			mHistoryAddress.setVisibility(View.VISIBLE);
			mHistoryAddressView.setVisibility(View.VISIBLE);
			doGetHistoryAddress();
		} else {
			mHistoryAddress.setVisibility(View.GONE);
			mHistoryAddressView.setVisibility(View.GONE);
		}
		mCurrentPosition.setVisibility(View.GONE);
		mCurrentPositionView.setVisibility(View.GONE);
		mSelectAddress.setVisibility(View.GONE);
		mSelectAddressView.setVisibility(View.GONE);
	}

	/**
	 * 获取历史地址
	 */
	private void doGetHistoryAddress() {
		String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
		String mCityID = ShareSaveUtil.doGetString(this, "CityID", "");
		// The answer is handled in doEntryData under "HistoryAddressAction".
		mHistoryAddressParser.doGetHistoryAddress(mMobileToken, mCityID);
	}

	/**
	 * 显示历史地址
	 */
	private void doShowHistoryAddressView() {
		// An empty list hides both the history and the current-position sections. A non-empty one
		// gets a new adapter over the entry's own list.
		if (mHistoryAddressEntry.getData().size() == 0) {
			mHistoryAddress.setVisibility(View.GONE);
			mHistoryAddressView.setVisibility(View.GONE);
			mCurrentPosition.setVisibility(View.GONE);
			mCurrentPositionView.setVisibility(View.GONE);
		} else {
			mHistoryAddress.setVisibility(View.VISIBLE);
			mHistoryAddressView.setVisibility(View.VISIBLE);
			mHistoryAddressAdapter = new HistoryAddressAdapter(
					ChangeAddressActivity.this, mHistoryAddressEntry.getData(),
					this);
			mHistoryAddressView.setAdapter(mHistoryAddressAdapter);
		}
	}

	/**
	 * 获取当前位置
	 */
	private void doGetCurrentPosition() {
		// The search centre is the starting intent's "mLatLng" extra, passed on unchanged together
		// with the current time in milliseconds.
		String mLatLng = getIntent().getStringExtra("mLatLng");
		mCurrentPositionParser.doGetCurrentPosition(mLatLng,
				System.currentTimeMillis());
	}

	/**
	 * 显示当前位置
	 */
	private void doShowCurrentPositionView() {
		// When there are no places near the point, the no-result label is shown instead of the
		// list.
		if (mCurrentPositionEntry.getResult().getPois().size() == 0) {
			mCurrentPosition.setVisibility(View.GONE);
			mCurrentPositionView.setVisibility(View.GONE);
			mChangeAddressNoResult.setVisibility(View.VISIBLE);
		} else {
			mCurrentPosition.setVisibility(View.VISIBLE);
			mCurrentPositionView.setVisibility(View.VISIBLE);
			mChangeAddressNoResult.setVisibility(View.GONE);
			mCurrentPositionAdapter = new CurrentPositionAdapter(
					ChangeAddressActivity.this, mCurrentPositionEntry
							.getResult().getPois(), this);
			mCurrentPositionView.setAdapter(mCurrentPositionAdapter);
		}
	}

	/**
	 * 获取选择地址
	 */
	private void doGetSelectAddress(String mKeyword) {
		// Searches for the typed keyword within the saved city.
		String mCityID = ShareSaveUtil.doGetString(this, "CityID", "");
		mSelectAddressParser.doGetSelectAddress(mKeyword, mCityID);
	}

	/**
	 * 显示选择地址
	 */
	private void doShowSelectAddressView() {
		// A search answer hides the history and current-position sections either way; only the
		// select list or the no-result label is shown.
		if (mSelectAddressEntry.getData().size() == 0) {
			mHistoryAddress.setVisibility(View.GONE);
			mHistoryAddressView.setVisibility(View.GONE);
			mCurrentPosition.setVisibility(View.GONE);
			mCurrentPositionView.setVisibility(View.GONE);
			mSelectAddress.setVisibility(View.GONE);
			mSelectAddressView.setVisibility(View.GONE);
			mChangeAddressNoResult.setVisibility(View.VISIBLE);
		} else {
			mHistoryAddress.setVisibility(View.GONE);
			mHistoryAddressView.setVisibility(View.GONE);
			mCurrentPosition.setVisibility(View.GONE);
			mCurrentPositionView.setVisibility(View.GONE);
			mSelectAddress.setVisibility(View.VISIBLE);
			mSelectAddressView.setVisibility(View.VISIBLE);
			mChangeAddressNoResult.setVisibility(View.GONE);
			mSelectAddressAdapter = new SelectAddressAdapter(
					ChangeAddressActivity.this, mSelectAddressEntry.getData(),
					this);
			mSelectAddressView.setAdapter(mSelectAddressAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 完成
		case R.id.img_finish:
			finish();
			break;
		// 网络错误
		case R.id.layout_network_failed:
			// 重新设置页面
			showView();
			break;
		// 清除
		case R.id.btn_clear_address_name:
			// Clearing the box runs onTextChanged with empty text, which hides this button, zeros
			// the coordinates and starts a current-position lookup.
			mAddressName.setText("");
			mDetailDoorplate.setText("");
			break;
		case R.id.btn_OK:
			// Both checks use trimmed text, so a box holding only spaces counts as empty.
			if (mAddressName.getText().toString().trim().equals("")) {
				PrintUtil.toast(ChangeAddressActivity.this, "请填写上门地址");
			} else {
				String mFrom = getIntent().getStringExtra("mFrom");
				// The doorplate is required only when the starting intent carries an "mFrom"
				// extra.
				if (mDetailDoorplate.getText().toString().trim().equals("")
						&& mFrom != null) {
					PrintUtil.toast(ChangeAddressActivity.this, "请填写门牌号");
				} else {
					is_okClick = true;// 表示点击了OK按钮
					String mCityID = ShareSaveUtil.doGetString(
							ChangeAddressActivity.this, "CityID", "");
					// Sends "longitude,latitude", for example longitude 121.5 and latitude 31.2
					// give "121.5,31.2". A typed address never matched to a pick has both values
					// at 0 and sends "0.0,0.0".
					mInPolygonParser.doGetInPolygon(mCityID, mInPolygonLongitude
							+ "," + mInPolygonLatitude);
				}
			}

			break;
		case R.id.btn_have_known:
			mInPolygonDialog.dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Routes each answer by its action name. A null object is ignored entirely, which leaves the
	 * views and both flags unchanged.
	 */
	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		if (mObject != null) {
			// 获取历史地址
			if (mAction.equals("HistoryAddressAction")) {
				// A null data list is treated as an error: its message is toasted and the views
				// are left as they are.
				mHistoryAddressEntry = (HistoryAddressEntry) mObject;
				if (mHistoryAddressEntry.getData() == null) {
					PrintUtil.toast(ChangeAddressActivity.this,
							mHistoryAddressEntry.getError().getMessage());
					return;
				} else {
					doShowHistoryAddressView();
				}
			}
			// 获取当前位置
			if (mAction.equals("CurrentPositionAction")) {
				mCurrentPositionEntry = (CurrentPositionEntry) mObject;
				// Any status other than 0 is dropped without a message, so the views keep what
				// they showed before.
				if (mCurrentPositionEntry.getStatus() != 0) {
					return;
				} else {
					doShowCurrentPositionView();
				}
			}
			// 获取选择地址
			if (mAction.equals("SelectAddressAction")) {
				mSelectAddressEntry = (SelectAddressEntry) mObject;
				if (mSelectAddressEntry.getData() == null) {
					PrintUtil.toast(ChangeAddressActivity.this,
							mSelectAddressEntry.getError().getMessage());
					return;
				} else {
					doShowSelectAddressView();
				}
			}
			if (mAction.equals("InPolygonAction")) {
				mInPolygonEntry = (InPolygonEntry) mObject;
				if (mInPolygonEntry.getData() == null) {
					PrintUtil.toast(ChangeAddressActivity.this,
							mInPolygonEntry.getError().getMessage());
				} else {
					// 判断指定的上门地址是否在配送区内（0代表不在配送区内）
					if (mInPolygonEntry.getData().getReachable() == 0) {
						// The address box keeps its text and the coordinates stay at the picked
						// place; only the dialog reports the result.
						mInPolygonDialog.show();
					} else {
						// 点击了OK按钮时保存地址并返回
						if (is_okClick) {
							// Saved first, so the next visit's showView restores this address,
							// doorplate and coordinates.
							doSaveHistoryAddressInfo(mInPolygonLatitude,
									mInPolygonLongitude,
									mAddressName.getText().toString(),
									mDetailDoorplate.getText().toString());
							// The returned text joins street and doorplate with one space, for
							// example "A Road" and "3-101" give "A Road 3-101". An empty doorplate
							// leaves a trailing space.
							doFinishWithLatLng(
									mInPolygonLatitude,
									mInPolygonLongitude,
									mAddressName.getText().toString() + " "
											+ mDetailDoorplate.getText().toString());
						} else {
							// 选中地址项后填入地址并显示门牌号输入
							doSetAddressName(mInPolygonAddress);
							// Focus moves from the address box to the doorplate wrapper, and the
							// lists go back to showing only history.
							mAddressName.clearFocus();
							mDetailDoorplateLayout.setVisibility(View.VISIBLE);
							mDetailDoorplateLayout.requestFocus();
							mOK.setVisibility(View.VISIBLE);
							mHistoryAddress.setVisibility(View.VISIBLE);
							mHistoryAddressView.setVisibility(View.VISIBLE);
							mCurrentPosition.setVisibility(View.GONE);
							mCurrentPositionView.setVisibility(View.GONE);
							mSelectAddress.setVisibility(View.GONE);
							mSelectAddressView.setVisibility(View.GONE);
						}
					}
				}
				// Reset on every in-polygon answer, whether reachable, unreachable or an error,
				// which ends the quiet period that a search-result pick started.
				isManual = true;
			}
		}
	}

	/**
	 * 监听EditText文本变化
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 输入文本后调用该方法
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// 输入文本前调用该方法
	}

	/**
	 * This also fires for programmatic setText calls while isManual is true: the restored address
	 * in showView and the clear button, each of which starts a new lookup.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 输入文本中调用该方法
		if (isManual) {
			// A typed address has no coordinates until a list item is picked for it.
			mInPolygonLatitude = 0;
			mInPolygonLongitude = 0;
			// A user edit brings back the history and current-position sections and hides the
			// search list until its own answer arrives.
			mHistoryAddress.setVisibility(View.VISIBLE);
			mHistoryAddressView.setVisibility(View.VISIBLE);
			mCurrentPosition.setVisibility(View.VISIBLE);
			mCurrentPositionView.setVisibility(View.VISIBLE);
			mSelectAddress.setVisibility(View.GONE);
			mSelectAddressView.setVisibility(View.GONE);
			// 清空文本后自动获取当前位置
			if (s.toString().length() == 0) {
				mClear.setVisibility(View.GONE);
				doGetCurrentPosition();
			} else {
				mClear.setVisibility(View.VISIBLE);
				mClear.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				// Every change sends a new search with the whole text, so typing "ab" sends "a"
				// and then "ab".
				doGetSelectAddress(s.toString());
			}
		}
	}

	/**
	 * List picks arrive here with the same action names that doEntryData uses, plus the position
	 * of the picked row.
	 */
	@Override
	public void onClick(String mAction, int mPosition, Object mObject) {
		// Each pick starts as a fill-only check; only the history branch below can turn it into a
		// save-and-return.
		is_okClick = false;
		// 点击历史地址中的地址项
		if (mAction.equals("HistoryAddressAction")) {
			PrintUtil.i("357");
			HistoryAddressDataEntry mHistoryAddressDataEntry = mHistoryAddressEntry
					.getData().get(mPosition);
			// History coordinates arrive as strings and are parsed here; a non-numeric value
			// throws NumberFormatException.
			mInPolygonLatitude = Double
					.parseDouble(mHistoryAddressDataEntry.getLocation()
							.getLat());
			mInPolygonLongitude = Double
					.parseDouble(mHistoryAddressDataEntry.getLocation()
							.getLng());
			mInPolygonAddress = mHistoryAddressDataEntry.getStreet();
			// Without a doorplate, the pick only fills the street and asks for a doorplate; it
			// returns early, so no in-polygon check is sent.
			if (mHistoryAddressDataEntry.getDoorplate() == null
					|| mHistoryAddressDataEntry.getDoorplate().trim()
							.equals("")) {
				doSetAddressName(mInPolygonAddress);
				mDetailDoorplate.setText("");
				mDetailDoorplate.requestFocus();
				return;

			} else {
				// A history pick that has a doorplate fills both boxes and is checked as OK is: a
				// reachable answer saves and returns it, street and doorplate joined by a space.
				doSetAddressName(mInPolygonAddress);
				mDetailDoorplate.setText(mHistoryAddressDataEntry.getDoorplate());
				is_okClick = true;
			}


		}
		// 点击当前位置中的地址项
		if (mAction.equals("CurrentPositionAction")) {
			PrintUtil.i("375");
			CurrentPositionPoisEntry mCurrentPositionPoisEntry = mCurrentPositionEntry
					.getResult().getPois().get(mPosition);
			// The point's y is the latitude and its x the longitude.
			mInPolygonLatitude = mCurrentPositionPoisEntry.getPoint().getY();
			mInPolygonLongitude = mCurrentPositionPoisEntry.getPoint().getX();
			mInPolygonAddress = mCurrentPositionPoisEntry.getName();
			// Unlike a search pick, this fills the box at once; a reachable in-polygon answer then
			// writes the same name again.
			doSetAddressName(mInPolygonAddress);
			mDetailDoorplate.setText("");
			mDetailDoorplateLayout.setVisibility(View.VISIBLE);
			mDetailDoorplateLayout.requestFocus();
			mOK.setVisibility(View.VISIBLE);
			mHistoryAddress.setVisibility(View.VISIBLE);
			mHistoryAddressView.setVisibility(View.VISIBLE);
			mCurrentPosition.setVisibility(View.GONE);
			mCurrentPositionView.setVisibility(View.GONE);
			mSelectAddress.setVisibility(View.GONE);
			mSelectAddressView.setVisibility(View.GONE);

		}
		// 点击选择地址中的地址项
		if (mAction.equals("SelectAddressAction")) {
			// Blocks lookups until the in-polygon answer arrives, which writes the name into the
			// box only if the place is reachable.
			isManual = false;
			SelectAddressDataEntry mSelectAddressDataEntry = mSelectAddressEntry
					.getData().get(mPosition);
			// A result without a location is checked at 0,0, which is sent as "0.0,0.0".
			mInPolygonLatitude = 0;
			mInPolygonLongitude = 0;
			if (mSelectAddressDataEntry.getLocation() != null) {
				mInPolygonLatitude = mSelectAddressDataEntry.getLocation()
						.getLat();
				mInPolygonLongitude = mSelectAddressDataEntry.getLocation()
						.getLng();
			}
			mInPolygonAddress = mSelectAddressDataEntry.getName();
		}
		// Reached by every pick except a history item without a doorplate.
		String mCityID = ShareSaveUtil.doGetString(
				ChangeAddressActivity.this, "CityID", "");
		mInPolygonParser.doGetInPolygon(mCityID, mInPolygonLongitude + "," + mInPolygonLatitude);
	}

	/**
	 * Writes the address box as the code, not the user: the write starts no lookup and keeps the
	 * pick's coordinates.
	 */
	private void doSetAddressName(String mAddress) {
		isManual = false;
		mAddressName.setText(mAddress);
		isManual = true;
	}

	/**
	 * 保存历史地址信息
	 * 
	 * @param mLatitude
	 * @param mLongitude
	 * @param mAddress
	 * @param mDoorplate
	 */
	private void doSaveHistoryAddressInfo(double mLatitude, double mLongitude,
			String mAddress, String mDoorplate) {
		// The keys match the ones showView reads. Coordinates are stored as decimal strings, for
		// example 31.2 becomes "31.2", so Double.parseDouble can read them back.
		ShareSaveUtil.doEditString(ChangeAddressActivity.this,
				"HistoryAddress", mAddress);
		ShareSaveUtil.doEditString(ChangeAddressActivity.this,
				"HistoryDoorplate", mDoorplate);
		ShareSaveUtil.doEditString(ChangeAddressActivity.this, "HistoryLatitude",
				String.valueOf(mLatitude));
		ShareSaveUtil.doEditString(ChangeAddressActivity.this,
				"HistoryLongitude", String.valueOf(mLongitude));
	}

	/**
	 * 返回MainActivity
	 * 
	 * @param mLatitude
	 * @param mLongitude
	 * @param mAddress
	 */
	private void doFinishWithLatLng(double mLatitude, double mLongitude,
			String mAddress) {
		// setResult hands this intent back to the activity that started this one for a result;
		// naming MainActivity here does not launch it.
		Intent mIntent = new Intent(ChangeAddressActivity.this,
				MainActivity.class);
		mIntent.putExtra("mLatitude", mLatitude);
		mIntent.putExtra("mLongitude", mLongitude);
		mIntent.putExtra("mAddress", mAddress);
		setResult(Activity.RESULT_OK, mIntent);
		finish();
	}

}
