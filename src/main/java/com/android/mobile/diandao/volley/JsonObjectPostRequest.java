/*
 * A Volley POST request that sends form parameters and parses the response body as a JSONObject.
 * The constructor copies the given map, and Volley form-encodes getParams() into the body.
 * parseNetworkResponse decodes the body with the response's charset, falling back to UTF-8, and
 * turns a bad charset or bad JSON into a ParseError for the error listener; good results go to the
 * success listener through deliverResponse.
 */
package com.android.mobile.diandao.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * POST表单参数, 返回JSON对象
 * 
 */
public class JsonObjectPostRequest extends Request<JSONObject> {

	private Response.Listener<JSONObject> mListener;

	private Map<String, String> mParams;

	public JsonObjectPostRequest(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener, HashMap<String, String> params) {
		super(Method.POST, url, errorListener);
		this.mListener = listener;
		// 值为null的参数不发送
		this.mParams = new HashMap<String, String>();
		// params must not be null; entries with a null key are skipped along with those with a
		// null value.
		for (Map.Entry<String, String> mEntry : params.entrySet()) {
			if (mEntry.getKey() != null && mEntry.getValue() != null) {
				mParams.put(mEntry.getKey(), mEntry.getValue());
			}
		}
	}

	@Override
	protected Map<String, String> getParams() {
		return mParams;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String mJson = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
			return Response.success(new JSONObject(mJson), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// Volley's default delivery calls this on the main thread.
		mListener.onResponse(response);
	}

}
