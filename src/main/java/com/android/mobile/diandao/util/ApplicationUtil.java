/*
 * Keeps a process-wide list of opened activities so that doExit can finish them all at once;
 * screens add themselves through the lazily created singleton.
 */
package com.android.mobile.diandao.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 应用Activity管理(退出时关闭所有已打开的Activity)
 * 
 */
public class ApplicationUtil {

	private static ApplicationUtil mInstance;

	private List<Activity> mActivities = new LinkedList<Activity>();

	private ApplicationUtil() {
	}

	public static synchronized ApplicationUtil getInstance() {
		if (mInstance == null) {
			mInstance = new ApplicationUtil();
		}
		return mInstance;
	}

	// 添加Activity
	public void doInsertActivity(Activity mActivity) {
		mActivities.add(mActivity);
	}

	// 退出应用
	public void doExit() {
		for (Activity mActivity : mActivities) {
			if (!mActivity.isFinishing()) {
				mActivity.finish();
			}
		}
		// The list is emptied after finishing, so a later doExit does not touch these activities
		// again.
		mActivities.clear();
	}

}
