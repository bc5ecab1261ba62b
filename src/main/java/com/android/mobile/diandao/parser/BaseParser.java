/*
 * Sends a Volley request and uses Gson to parse the JSON reply into the entry type the subclass
 * passes in. doRequest issues a GET and doPost a form POST. When show_waiting is set, each shows a
 * waiting dialog first and dismisses it before notifying the EntryDataListener. The listener
 * receives the action tag, the raw reply or error text, and the parsed entry; the entry is null
 * when parsing or the request fails. The action, entry and params fields are rewritten on every
 * call and read back inside the callbacks when the reply arrives.
 */
package com.android.mobile.diandao.parser;

import android.app.Dialog;
import android.content.Context;

import com.android.mobile.diandao.listener.EntryDataListener;
import com.android.mobile.diandao.util.DialogUtil;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.PrintUtil;
import com.android.mobile.diandao.util.VolleyUtil;
import com.android.mobile.diandao.volley.JsonObjectPostRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import org.json.JSONObject;

public class BaseParser<T> {

    /**
     * Defaults to true, so the waiting dialog appears unless setShow_waiting(false) is called
     * first.
     */
    private boolean show_waiting = true;

    private Context mContext;

    private EntryDataListener mListener;

    /**
     * Created lazily and cleared after a dismiss, so the next shown request builds a fresh one.
     */
    private Dialog mWaitingDialog;

    /**
     * Assigned on each call and read by the callbacks only when the reply arrives.
     */
    private String action;

    /**
     * Serves as the Gson target through getClass, so it must be non-null; the parsed object then
     * replaces it.
     */
    private T entry;

    /**
     * When non-empty, replaces the whole GET address; doPost never reads it.
     */
    private String req;

    private HashMap<String, String> params;

    public BaseParser(Context mContext, EntryDataListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    private void showWaitingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = DialogUtil.doCreateWaitingDialog(mContext);
        }
        // Any exception from show is only logged, and the request still goes out.
        try {
            mWaitingDialog.show();
        } catch (Exception ex) {
            PrintUtil.i("dialog : exception = " + ex.getMessage());
        }
    }

    private void dismissWaitingDialog() {
        // Only a dialog that is showing gets dismissed and cleared; one that never showed stays
        // cached for reuse.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            try {
                mWaitingDialog.dismiss();
            } catch (Exception ex) {
                PrintUtil.i("dialog : exception = " + ex.getMessage());
            }
            mWaitingDialog = null;
        }
    }

    /**
     * Returns as soon as the request is queued; the listener is called later from Volley's
     * callbacks.
     */
    protected void doRequest(String req_url, String act, T newEntry) {
        if (show_waiting) {
            showWaitingDialog();
        }
        String url;
        // A null or empty req means a relative path: req_url city?x=1 becomes BASEURL followed by
        // city?x=1. Otherwise req_url is ignored and req is used whole.
        if (null == req || req.equals("")) {
            url = HttpUtil.BASEURL + req_url;
        } else {
            url = this.getReq();
        }
        action = act;
        entry = newEntry;
        RequestQueue mRequestQueue = VolleyUtil.doGetInstance(mContext);
        // With no request body, a GET carries all its inputs in the URL.
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Dismissing before parsing closes the dialog whether or not parsing succeeds.
                    dismissWaitingDialog();
                    // Unchecked cast: Gson builds a new object of the entry's runtime class from
                    // the reply text.
                    entry = (T) new Gson().fromJson(response.toString(), entry.getClass());
                    mListener.doEntryData(action, response.toString(), entry);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    dismissWaitingDialog();
                    mListener.doEntryData(action, response.toString(), null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PrintUtil.i("get error = " + error.toString());
                dismissWaitingDialog();
                // On a network or HTTP failure, the message argument carries the error's text
                // instead of a reply.
                mListener.doEntryData(action, error.toString(), null);
            }
        });
        mRequestQueue.add(mJsonObjectRequest);
    }

    /**
     * Follows the doRequest flow but sends postParams as a POST. The address is always BASEURL
     * plus req_url, so setReq has no effect here.
     */
    protected void doPost(String req_url, String act, T newEntry, HashMap<String, String> postParams) {
        if (show_waiting) {
            showWaitingDialog();
        }
        String url = HttpUtil.BASEURL + req_url;
        action = act;
        entry = newEntry;
        // Stored in a field and then handed to the request; the next call replaces it.
        params = postParams;
        RequestQueue mRequestQueue = VolleyUtil.doGetInstance(mContext);
        JsonObjectPostRequest mJsonObjectPostRequest = new JsonObjectPostRequest(url, new Response.Listener<JSONObject>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(JSONObject response) {
                try {
                    dismissWaitingDialog();
                    entry = (T) new Gson().fromJson(response.toString(), entry.getClass());
                    mListener.doEntryData(action, response.toString(), entry);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    dismissWaitingDialog();
                    mListener.doEntryData(action, response.toString(), null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PrintUtil.i("post error = " + error.toString());
                dismissWaitingDialog();
                mListener.doEntryData(action, error.toString(), null);
            }
        }, params);
        mRequestQueue.add(mJsonObjectPostRequest);
    }

    public String getReq() {
        return req;
    }

    /**
     * Stays set on this instance, so later doRequest calls keep using it until it is set back to
     * null or empty.
     */
    public void setReq(String req) {
        this.req = req;
    }

    public boolean isShow_waiting() {
        return show_waiting;
    }

    /**
     * Takes effect only for doRequest or doPost calls made after it.
     */
    public void setShow_waiting(boolean show_waiting) {
        this.show_waiting = show_waiting;
    }
}
