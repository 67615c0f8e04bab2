package com.eldarel.mypet.VolleyUtility;

/**
 * Callback for a request: onResponse gets the parsed reply, onFailure gets data and a message, and
 * onFinish takes no arguments.
 */
public interface UniversalCallBack {
    void onResponse(ResponseObject mResponseObject);

    void onFailure(Object data, String message);

    void onFinish();

}
