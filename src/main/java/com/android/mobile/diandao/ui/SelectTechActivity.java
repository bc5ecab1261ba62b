/*
 * Lets the user pick a technician for a booking and hands the choice back to the calling activity
 * through setResult. It reads a service's two price tiers, "normal" and "good", from the launching
 * intent and labels two tab buttons with them. It then fetches a paged technician list for the
 * selected tier through BookTechParser; the reply arrives in doEntryData and doShowTech draws it.
 * Each tier's loaded list is kept in a static list on ConstantUtil, so reopening the screen or
 * switching tabs reuses it instead of requesting again. Tapping a row, or the button that skips
 * choosing, puts the technician and tier values into the result intent and finishes.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.BookTechAdapter;
import com.android.mobile.diandao.dataentry.BookTechDataEntry;
import com.android.mobile.diandao.dataentry.ServiceItemParamsBookItemsEntry;
import com.android.mobile.diandao.dataentry.ServiceItemParamsEntry;
import com.android.mobile.diandao.entry.BookTechEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.parser.BookTechParser;
import com.android.mobile.diandao.util.ApplicationUtil;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.DateTimeUtil;
import com.android.mobile.diandao.util.DoubleUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.view.XListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectTechActivity extends Activity implements View.OnClickListener, SelfSignCallbackListener, XListView.IXListViewListener, EntryDataListener {

    //views
    private LinearLayout mNetworkFailed;
    /**
     * Shows the technician rows, and is hidden while the network-failed layout is visible.
     */
    private XListView mBTView;

    private ImageView mFinish;
    private Button mNormalTech, mGoodTech, mNoUseTech;
    /**
     * Tab markers: the active tier's view gets a green background and the other a transparent one.
     */
    private View mViewNormal, mViewGood;

    //data
    private ServiceItemParamsBookItemsEntry normal;
    private ServiceItemParamsBookItemsEntry good;
    /**
     * Identify the selected tier and go back with a chosen technician. They start as the normal
     * tier in showView and change only when the other tab is tapped. putting_id also decides which
     * static cache doShowTech writes to.
     */
    private String comboID, putting_id, price;
    //adapter
    private BookTechAdapter mBTAdapter;
    //parser
    private BookTechParser mBTParser;
    //entry
    private BookTechEntry mBTEntry;
    //data set
    private List<BookTechDataEntry> mBTListEntry;

    //pages' count
    private int mPageNumber = 0, mPageCount = 10;

    /**
     * initView must run first because initXListView, registerListener and showView all use the
     * views and the parser it creates. showView then either sends the first request or shows a
     * cached list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationUtil.getInstance().doInsertActivity(this);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_select_tech);
        initView();
        initXListView();
        registerListener();
        showView();
    }

    //init
    private void initXListView() {
        mBTView.setRefreshTime("未更新");
        mBTView.setXListViewListener(this);
    }

    //init views
    private void initView() {
        mNetworkFailed = (LinearLayout) findViewById(R.id.layout_network_failed);
        mBTView = (XListView) findViewById(R.id.xListView_Tech);
        mNormalTech = (Button) findViewById(R.id.btn_normal_tech);
        mGoodTech = (Button) findViewById(R.id.btn_good_tech);
        mNoUseTech = (Button) findViewById(R.id.btn_no_use_tech);
        mFinish = (ImageView) findViewById(R.id.img_finish);
        mViewNormal = findViewById(R.id.view_normarl_tech);
        mViewGood = findViewById(R.id.view_good_tech);
        mBTParser = new BookTechParser(this, this);
        mBTListEntry = new ArrayList<>();
    }

    //add click listener
    private void registerListener() {
        mFinish.setOnClickListener(this);
        mNetworkFailed.setOnClickListener(this);
        mGoodTech.setOnClickListener(this);
        mNormalTech.setOnClickListener(this);
        mNoUseTech.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SelectTechActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SelectTechActivity");
        MobclickAgent.onPause(this);
    }

    //show views
    private void showView() {
        // The network check only switches which view is visible; the tier labels and the request
        // below still run either way. Tapping the failed layout calls showView again.
        if (!HttpUtil.isNetWorking(this)) {
            mNetworkFailed.setVisibility(View.VISIBLE);
            mBTView.setVisibility(View.GONE);
            PrintUtil.toastNetWorkFailed(this);
        } else {
            mNetworkFailed.setVisibility(View.GONE);
            mBTView.setVisibility(View.VISIBLE);
        }

        // Expects a serializable "params" extra whose book holds both tiers, plus a "timeLen"
        // minutes string. Each tab label is the tier tag, a new line, then price, 元/, timeLen and
        // 分钟; for example, a timeLen of "60" ends the label with 60分钟.
        ServiceItemParamsEntry params = (ServiceItemParamsEntry) getIntent().getSerializableExtra("params");
        String timeLenStr = getIntent().getStringExtra("timeLen");
        normal = params.getBook().getNormal();
        mNormalTech.setText(normal.getTag() + "\n" + DoubleUtil.getPrice(Double.valueOf(normal.getPrice())) + "元/" + timeLenStr + "分钟");
        good = params.getBook().getGood();
        mGoodTech.setText(good.getTag() + "\n" + DoubleUtil.getPrice(Double.valueOf(good.getPrice())) + "元/" + timeLenStr + "分钟");
        // The normal tier starts selected, which is why the normal cache is the one checked below.
        comboID = "" + normal.getService_id();
        putting_id = "" + normal.getPutting_id();
        price = "" + normal.getPrice();
        // A request for page 0 is sent only when the cache is missing or empty. Otherwise the
        // cached list object itself becomes the data set, so later appends also land in the cache.
        if (ConstantUtil.mBTNormalListEntry == null || ConstantUtil.mBTNormalListEntry.size() == 0) {
            doGetTech(mPageNumber, mPageCount);
        } else {
            mBTListEntry = ConstantUtil.mBTNormalListEntry;
            // The new entry replaces any earlier response before doShowTech draws the cached list.
            mBTEntry = new BookTechEntry();
            doShowTech();
        }
    }

    //get techs
    private void doGetTech(int mPageNumber, int mPageCount) {
        // Every request rereads the intent extras and the stored token, which defaults to an empty
        // string. lnglat is "lng,lat", and a missing extra is concatenated as the text null. The
        // parser's reply is handled in doEntryData under the action BookTechAction.
        String mMobileToken = ShareSaveUtil.doGetString(this, "MobileToken", "");
        String timeLenStr = getIntent().getStringExtra("timeLen");
        String lng = getIntent().getStringExtra("lng");
        String lat = getIntent().getStringExtra("lat");
        String lnglat = lng + "," + lat;
        String local_id = getIntent().getStringExtra("local_id");
        String number = getIntent().getStringExtra("num");
        String order_time = getIntent().getStringExtra("order_time");
        mBTParser.doGetBT(mMobileToken, timeLenStr, lnglat, local_id, number, putting_id, order_time, mPageNumber, mPageCount);
    }

    //show techs
    private void doShowTech() {
        // mSize is the row count of the latest response, or zero when mBTEntry is null or has no
        // data. Page 0 with rows replaces the list and builds a new adapter, and a later page
        // appends rows to the existing adapter. No new rows rebuilds the adapter over the current
        // list, which is how a cached list gets shown.
        int mSize = 0;
        if (mBTEntry != null && mBTEntry.getData() != null) {
            mSize = mBTEntry.getData().size();
        }
        if ((mPageNumber == 0) && (mSize > 0)) {
            mBTListEntry = mBTEntry.getData();
            mBTAdapter = new BookTechAdapter(this, mBTListEntry, this);
            mBTView.setAdapter(mBTAdapter);
        } else if ((mPageNumber != 0) && (mSize > 0)) {
            for (int i = 0; i < mSize; i++) {
                mBTListEntry.add(mBTEntry.getData().get(i));
            }
            mBTAdapter.setInfos(mBTListEntry);
            mBTAdapter.notifyDataSetChanged();
        } else {
            mBTAdapter = new BookTechAdapter(this, mBTListEntry, this);
            mBTView.setAdapter(mBTAdapter);
        }
        // With no new rows, such as a cached list of 30, the whole list size decides load-more, so
        // 30 keeps it on.
        if (mSize == 0) {
            mSize = mBTListEntry.size();
        }
        // mPageNumber becomes the count of full pages held: 25 rows with a page size of 10 gives
        // 2. A partial last page forces mSize to 9, below the page size, which switches load-more
        // off. By contrast, 20 rows after a full page of 10 keep mSize at 10 and leave it on.
        mPageNumber = mBTListEntry.size() / mPageCount;
        if (mBTListEntry.size() % mPageCount > 0) {
            mSize = 9;
        }
        // The list is cached under the tier whose putting id matches: normal if it equals the
        // normal tier's, otherwise good.
        if (putting_id.equals(String.valueOf(normal.getPutting_id()))) {
            ConstantUtil.mBTNormalListEntry = mBTListEntry;
        } else {
            ConstantUtil.mBTGoodListEntry = mBTListEntry;
        }
        // The footer is removed before load-more is switched on or off for the new size.
        mBTView.removeFooterView();
        if (mSize >= mPageCount) {
            mBTView.setPullLoadEnable(true);
        } else {
            mBTView.setPullLoadEnable(false);
        }
    }

    //click listener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.layout_network_failed:
                showView();
                break;
            case R.id.btn_normal_tech:
                // Acts only when the tier not currently selected is tapped. The list is dropped,
                // paging restarts at 0, and the ids and price switch to this tier. The tab colours
                // then flip, and the tier's cache is shown or a new request is sent.
                if (!("" + normal.getService_id()).equals(comboID)) {
                    mBTListEntry = new ArrayList<>();
                    mPageNumber = 0;
                    comboID = "" + normal.getService_id();
                    putting_id = "" + normal.getPutting_id();
                    price = "" + normal.getPrice();
                    mViewGood.setBackgroundColor(Color.parseColor("#00000000"));
                    mViewNormal.setBackgroundColor(Color.parseColor("#FF00B873"));
                    mNormalTech.setTextColor(Color.parseColor("#FF00B873"));
                    mGoodTech.setTextColor(Color.parseColor("#FF666460"));
                    if (ConstantUtil.mBTNormalListEntry == null || ConstantUtil.mBTNormalListEntry.size() == 0) {
                        doGetTech(mPageNumber, mPageCount);
                    } else {
                        mBTListEntry = ConstantUtil.mBTNormalListEntry;
                        mBTEntry = new BookTechEntry();
                        doShowTech();
                    }
                }
                break;
            case R.id.btn_good_tech:
                // Same steps as the normal branch, but with the good tier's values and its own
                // cache.
                if (!("" + good.getService_id()).equals(comboID)) {
                    mBTListEntry = new ArrayList<>();
                    mPageNumber = 0;
                    comboID = "" + good.getService_id();
                    putting_id = "" + good.getPutting_id();
                    price = "" + good.getPrice();
                    mViewNormal.setBackgroundColor(Color.parseColor("#00000000"));
                    mViewGood.setBackgroundColor(Color.parseColor("#FF00B873"));
                    mGoodTech.setTextColor(Color.parseColor("#FF00B873"));
                    mNormalTech.setTextColor(Color.parseColor("#FF666460"));
                    if (ConstantUtil.mBTGoodListEntry == null || ConstantUtil.mBTGoodListEntry.size() == 0) {
                        doGetTech(mPageNumber, mPageCount);
                    } else {
                        mBTListEntry = ConstantUtil.mBTGoodListEntry;
                        mBTEntry = new BookTechEntry();
                        doShowTech();
                    }
                }
                break;
            case R.id.btn_no_use_tech:
                // Returns tech id "0" and an empty picture, with the normal tier's ids and price
                // whichever tab is selected.
                Intent mIntent = new Intent();
                mIntent.putExtra("mTechName", "默认指派");
                mIntent.putExtra("mTechID", "0");
                mIntent.putExtra("mTechPic", "");
                mIntent.putExtra("puttingID", "" + normal.getPutting_id());
                mIntent.putExtra("comboID", "" + normal.getService_id());
                mIntent.putExtra("puttingID", "" + normal.getPutting_id());
                mIntent.putExtra("price", "" + normal.getPrice());
                setResult(RESULT_OK, mIntent);
                finish();
                break;
            default:
                break;
        }
    }

    //on click item
    @Override
    public void onClick(String mAction, int mPosition, Object mObject) {
        // mPosition indexes mBTListEntry. An empty list or an out-of-range position shows an error
        // toast and finishes without setResult, so the caller receives RESULT_CANCELED.
        if (mAction.equals("BookTechAction")) {
            if (mBTListEntry == null || mBTListEntry.size() == 0) {
                PrintUtil.toast(this, "程序出错了，点击无效");
                finish();
            } else {
                int len = mBTListEntry.size();
                if (len <= mPosition) {
                    PrintUtil.toast(this, "程序出错了，点击无效");
                    finish();
                } else {
                    BookTechDataEntry bt = mBTListEntry.get(mPosition);
                    Intent mIntent = new Intent();
                    mIntent.putExtra("mTechName", bt.getTruename());
                    mIntent.putExtra("mTechPic", bt.getPortrait());
                    mIntent.putExtra("mTechID", bt.getTid());
                    // These tier values are those of the tab selected at the moment of the tap.
                    mIntent.putExtra("comboID", comboID);
                    mIntent.putExtra("puttingID", putting_id);
                    mIntent.putExtra("price", price);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        }
    }

    //data
    @Override
    public void doEntryData(String mAction, String mResponse, Object mObject) {
        // Null results and other actions are ignored. A response is stored in mBTEntry even when
        // it has no data; its error message is then toasted and the list stays as it was.
        if (mObject != null) {
            if (mAction.equals("BookTechAction")) {
                mBTEntry = (BookTechEntry) mObject;
                if (mBTEntry.getData() == null) {
                    PrintUtil.toast(this, mBTEntry.getError().getMessage());
                } else {
                    doShowTech();
                }
            }
        }
    }

    //back finishes; other keys (volume) keep their usual meaning
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        // Returning true marks the back press as handled.
        return true;
    }

    //refresh
    @Override
    public void onRefresh() {
        // Clearing mBTEntry and setting mPageNumber to 0 makes the next response replace the list
        // rather than append to it.
        mBTEntry = null;
        mPageNumber = 0;
        doGetTech(mPageNumber, mPageCount);
        // Runs right after the request call, once a response has built the adapter.
        if (mBTAdapter != null) {
            mBTAdapter.notifyDataSetChanged();
        }
        // onLoad ends the pull animations and stamps the refresh time at once, without waiting for
        // the response.
        onLoad();
    }

    //stop refreshing and update refresh time
    private void onLoad() {
        mBTView.stopRefresh();
        mBTView.stopLoadMore();
        mBTView.setRefreshTime(DateTimeUtil.doFormatNowDate("yyyy-MM-dd HH:mm:ss"));
    }

    //loadMore
    @Override
    public void onLoadMore() {
        // The next page starts after the rows already shown; doShowTech later overwrites
        // mPageNumber from the list size once a response is shown.
        mPageNumber = mBTListEntry.size();
        // mBTAdapter is not null here, because load-more is only enabled by doShowTech after it
        // has set an adapter.
        doGetTech(mPageNumber, mPageCount);
        mBTAdapter.notifyDataSetChanged();
        onLoad();
    }
}
