/*
 * Fills the Umeng share controller with WeChat and QQ content and opens its share board. The three
 * doSetUShareParams overloads all end in doSetPlatformContent, which puts a title, link, image and
 * text on one platform's content object and hands it to the controller. The server overload sets
 * only the platforms present in the reply, the technician overload builds a fixed title, link and
 * text, and the web overload gives both platforms the same content. Callers set the content before
 * calling doShare.
 */
package com.android.mobile.diandao.util;

import android.content.Context;

import com.android.mobile.diandao.dataentry.ShareItemDataEntry;
import com.android.mobile.diandao.entry.ShareEntry;
import com.android.mobile.diandao.listener.ShareCallbackListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.WeiXinShareContent;

/**
 * 
 * 友盟分享(微信、QQ)
 * 
 */
public class UShareUtil {

	private Context mContext;

	private UMSocialService mController;

	private ShareCallbackListener mListener;

	public UShareUtil(Context mContext, UMSocialService mController, ShareCallbackListener mListener) {
		this.mContext = mContext;
		this.mController = mController;
		this.mListener = mListener;
	}

	// 服务器下发的分享内容(QQ、微信各一份)
	public void doSetUShareParams(ShareEntry mShareEntry) {
		// Expects a reply that carries data; a platform missing from it is skipped.
		ShareItemDataEntry mWx = mShareEntry.getData().getWx();
		ShareItemDataEntry mQq = mShareEntry.getData().getQq();
		if (mWx != null) {
			doSetPlatformContent(new WeiXinShareContent(), mWx.getTitle(), mWx.getUrl(), mWx.getImg(), mWx.getContent());
		}
		if (mQq != null) {
			doSetPlatformContent(new QQShareContent(), mQq.getTitle(), mQq.getUrl(), mQq.getImg(), mQq.getContent());
		}
	}

	// 分享技师
	public void doSetUShareParams(String mNickName, String mTID, String mHeadImgUrl) {
		// For tid 42 the link is BASELINKURL followed by therapist?tid=42, and the tid is appended
		// as given.
		doSetUShareParams("点到技师" + mNickName, HttpUtil.BASELINKURL + "therapist?tid=" + mTID, mHeadImgUrl,
				"我在点到预约了" + mNickName + "技师的上门服务");
	}

	// 分享网页
	public void doSetUShareParams(String mTitle, String mUrl, String mImageUrl, String mText) {
		doSetPlatformContent(new WeiXinShareContent(), mTitle, mUrl, mImageUrl, mText);
		doSetPlatformContent(new QQShareContent(), mTitle, mUrl, mImageUrl, mText);
	}

	private void doSetPlatformContent(BaseShareContent mContent, String mTitle, String mUrl, String mImageUrl, String mText) {
		mContent.setTitle(mTitle);
		mContent.setTargetUrl(mUrl);
		mContent.setShareImage(mImageUrl);
		mContent.setShareContent(mText);
		mController.setShareMedia(mContent);
	}

	/**
	 * Opens the share board. A successful share sets UShareStatus, which the screens read to
	 * report it (share_order), and calls the listener's shareCallback().
	 */
	public void doShare() {
		mController.openShare(mContext, new SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA mPlatform, int mCode) {
				// Only a successful status acts, so a cancel or failure changes nothing.
				if (mCode == StatusCode.ST_CODE_SUCCESSED) {
					// The flag is saved before the listener runs, so the callback already sees it
					// set.
					ShareSaveUtil.doEditBoolean(mContext, "UShareStatus", true);
					mListener.shareCallback();
				}
			}
		});
	}

}
