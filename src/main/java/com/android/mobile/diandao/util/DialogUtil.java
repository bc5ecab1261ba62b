/*
 * Builds two kinds of Dialog from app resources: a waiting dialog whose image spins with a loaded
 * animation under a fixed loading message, and a styled dialog that wraps a caller's view, sized
 * to the screen width less a margin and placed by a gravity. Both are returned unshown, so the
 * caller calls show() and dismiss() itself.
 */
package com.android.mobile.diandao.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mobile.diandao.R;

/**
 * 
 * 自定义Dialog效果
 * 
 */
public class DialogUtil {

	@SuppressLint("InflateParams")
	public static Dialog doCreateWaitingDialog(Context mContext) {

		// Inflated with no parent, so the content gets its size later from the explicit
		// MATCH_PARENT params passed to setContentView.
		View mLoadingView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_waiting, null);

		LinearLayout mLoadingLayout = (LinearLayout) mLoadingView
				.findViewById(R.id.layout_loading_dialog);
		ImageView mLoadingImg = (ImageView) mLoadingView
				.findViewById(R.id.img_loading_dialog);
		TextView mLoadingText = (TextView) mLoadingView
				.findViewById(R.id.text_loading_dialog);

		Animation mAnimation = AnimationUtils.loadAnimation(mContext,
				R.anim.loading_dialog_anim);

		// 使用ImageView显示动画
		mLoadingImg.startAnimation(mAnimation);
		mLoadingText.setText("正在加载 , 请稍候...");

		// 定义Dialog布局和参数
		Dialog mLoadingDialog = new Dialog(mContext,
				R.style.LoadingDialogStyle);
		mLoadingDialog.setContentView(mLoadingLayout,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

		return mLoadingDialog;

	}

	/**
	 * mContext must be an Activity, since it is cast to read the display size; mGravity takes
	 * Gravity flags.
	 */
	public static Dialog doCreateDialog(Context mContext, View mView,
			int mGravity, int mMargin) {

		// 定义自定义样式Dialog对话框布局和参数
		Dialog mDialog = new Dialog(mContext, R.style.DialogStyle);
		mDialog.setContentView(mView);

		DisplayMetrics mMetrics = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(mMetrics);
		WindowManager.LayoutParams mParams = mDialog.getWindow()
				.getAttributes();
		// The margin is the total subtracted from the screen width, e.g. a 1080-pixel-wide screen
		// with 100 gives a 980-pixel dialog.
		mParams.width = mMetrics.widthPixels - mMargin;
		mDialog.getWindow().setAttributes(mParams);
		// 设置Dialog位置
		mDialog.getWindow().setGravity(mGravity);

		return mDialog;
	}

}
