/*
 * Shows the certification records of a technician whose id comes in the "mTID" intent extra.
 * onCreate finds the close button and list, then requests the records through
 * CertificationInformationParser. doEntryData receives the parsed entry and binds its data list to
 * CertificationInformationAdapter. The adapter reports picture taps through onClick(String, int,
 * Object), which builds a picture dialog and loads that picture's big image. Tapping the picture
 * closes the dialog.
 */
package com.android.mobile.diandao.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.mobile.diandao.R;
import com.android.mobile.diandao.adapter.CertificationInformationAdapter;
import com.android.mobile.diandao.dataentry.CertificationInformationImageEntry;
import com.android.mobile.diandao.entry.CertificationInformationEntry;
import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.listener.SelfSignCallbackListener;
import com.android.mobile.diandao.parser.CertificationInformationParser;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

public class CertificationInformationActivity extends Activity implements
		EntryDataListener, View.OnClickListener, SelfSignCallbackListener {

	private ImageView mFinish, mCertificationInformationPicture;

	private ListView mCertificationInformationView;

	private CertificationInformationParser mCertificationInformationParser;

	private CertificationInformationEntry mCertificationInformationEntry;

	private CertificationInformationAdapter mCertificationInformationAdapter;

	private Dialog mCertificationInformationPictureDialog;

	private View mCertificationInformationPictureDialogView;

	private ImageLoader mImageLoader;

	private DisplayImageOptions mOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certification_infomation);
		initView();
		registerListener();
		showView();
	}

	private void initView() {
		mFinish = (ImageView) findViewById(R.id.img_finish);
		mCertificationInformationView = (ListView) findViewById(R.id.listView_certification_information);

		// Replaced by the parsed entry in doEntryData; until then its data is not read.
		mCertificationInformationEntry = new CertificationInformationEntry();
		mCertificationInformationParser = new CertificationInformationParser(
				this, this);
	}

	/**
	 * Runs on every picture tap, so each tap inflates a new dialog view, creates a new dialog and
	 * initializes the image loader again. mCertificationInformationPicture and the loader stay
	 * unset until the first tap.
	 */
	private void initCertificationInformationPictureDialog() {
		mCertificationInformationPictureDialogView = LayoutInflater.from(this)
				.inflate(R.layout.dialog_certificaiton_information_picture,
						null);
		mCertificationInformationPictureDialog = DialogUtil.doCreateDialog(
				this, mCertificationInformationPictureDialogView,
				Gravity.CENTER, 0);
		mCertificationInformationPicture = (ImageView) mCertificationInformationPictureDialogView
				.findViewById(R.id.img_certification_information_picture);
		mCertificationInformationPicture.setOnClickListener(this);
		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}

	private void registerListener() {
		mFinish.setOnClickListener(this);
	}

	/**
	 * No connectivity check is made; the result or error arrives in doEntryData with action
	 * "CertificationInformationAction".
	 */
	private void showView() {
		doGetCertificationInformation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CertificationInformationActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CertificationInformationActivity");
		MobclickAgent.onPause(this);
	}

	private void doGetCertificationInformation() {
		// Null if the extra is absent; passed unchanged to the request.
		String mTID = this.getIntent().getStringExtra("mTID");
		mCertificationInformationParser.doGetCertificationInformation(mTID);
	}

	@Override
	public void doEntryData(String mAction, String mResponse, Object mObject) {
		// A null result is ignored, a result with null data shows its error message, and only
		// non-null data is shown.
		if (mObject == null) {
		} else {
			if (mAction.equals("CertificationInformationAction")) {
				mCertificationInformationEntry = (CertificationInformationEntry) mObject;
				if (mCertificationInformationEntry.getData() == null) {
					PrintUtil.toast(this, mCertificationInformationEntry
							.getError().getMessage());
				} else {
					doShowCertificationInformationView();
				}
			}
		}
	}

	private void doShowCertificationInformationView() {
		// The adapter gets the entry's data list directly, and the picture callback indexes the
		// same list, so both must keep the same order.
		mCertificationInformationAdapter = new CertificationInformationAdapter(
				this, mCertificationInformationEntry.getData(), this);
		mCertificationInformationView
				.setAdapter(mCertificationInformationAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_finish:
			finish();
			break;
		case R.id.img_certification_information_picture:
			// The picture view fills the dialog, so tapping it closes the dialog; its listener is
			// set in initCertificationInformationPictureDialog.
			mCertificationInformationPictureDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(String mAction, int mPosition, Object mObject) {
		// mObject carries the record index as an Integer and mPosition the picture index within
		// that record. For example, mObject 1 and mPosition 2 show the third picture of the second
		// record, loaded from BASEIMGURL plus its getBig() path.
		if (mAction.equals("CertificationInformationAction")) {
			initCertificationInformationPictureDialog();
			CertificationInformationImageEntry mCertificationInformationImageEntry = mCertificationInformationEntry
					.getData().get((Integer) mObject).getImages().get(mPosition);
			// The options are rebuilt on each tap; they cache the big image in memory and on disc.
			mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisc(true).build();
			mImageLoader.displayImage(HttpUtil.BASEIMGURL
					+ mCertificationInformationImageEntry.getBig(),
					mCertificationInformationPicture, mOptions);
			mCertificationInformationPictureDialog.show();
		}
	}
}
