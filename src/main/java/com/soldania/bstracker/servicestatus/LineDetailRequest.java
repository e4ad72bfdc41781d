/*
 * Performs the line detail HTTP GET. The line code is GBK URL-encoded and sent with action
 * requestLineDetail through HttpUtils.getWithParams, and the raw response text is returned to the
 * caller. An UnsupportedEncodingException propagates; LineDetailLoadThread catches it along with
 * other errors and reports code 145.
 */
package com.soldania.bstracker.servicestatus;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import unnamed.HttpUtils;

/**
 * Http 请求 - 线路详情
 *
 */
public class LineDetailRequest {

    /**
     * 该类的Android Log Id
     */
    private static final String TAG = LineDetailRequest.class.getSimpleName();

    private static final String URL = "http://203.0.113.10:8181/interface/Handler.ashx";

    public static String requestLineDetail(String lineCode) throws UnsupportedEncodingException {

        Log.v(TAG, "start request line info detail");

        Map<String, String> params = new HashMap<>();
        params.put("action", "requestLineDetail");
        params.put("lineCode", URLEncoder.encode(lineCode, "GBK"));

        String response = HttpUtils.getWithParams(URL, params);

        Log.v(TAG, "end request line info detail");
        return response;
    }

}
