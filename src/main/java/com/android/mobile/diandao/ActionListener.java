/*
 * Receives each action bean parsed from the page, delivered by ActionTask.
 */
package com.android.mobile.diandao;

import com.android.mobile.diandao.mode.ActionBean;

public interface ActionListener {
    void onAction(ActionBean bean);
}
