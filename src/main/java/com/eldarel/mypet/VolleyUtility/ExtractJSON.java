/*
 * Unpacks server replies of the form {success, status, message, data} into ResponseObject. The
 * extractResponse variants read the envelope and keep data as a string, taken either from the top
 * level, from data.data for paged lists, or from data.reviews.data for reviews. The public
 * extractObjectsOfType* and extractOneObjectOfType methods call one of those variants and, only
 * when success is true, replace the string data with Gson-built objects, a list or a single item.
 * On a false success the data is left as the raw string. extractLogin does the same for one User
 * and sets success to false when no user could be built.
 */
package com.eldarel.mypet.VolleyUtility;

import android.util.Log;

import com.google.gson.Gson;
import com.eldarel.mypet.Models.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtractJSON {

    public ResponseObject extractResponse(JSONObject mJSONData) {

        ResponseObject responseObject = new ResponseObject();

        // Null input returns a fresh ResponseObject with no field set.
        if (mJSONData == null || mJSONData.toString().trim().isEmpty()) {
            return responseObject;
        }
        try {
            // The opt getters never throw on a missing key: they give false, 0 and an empty
            // string. So absent fields read as an unsuccessful reply with status 0.
            responseObject.setSuccess(mJSONData.optBoolean("success"));
            responseObject.setStatus(mJSONData.optInt("status"));
            responseObject.setMessage(mJSONData.optString("message"));
            responseObject.setData(mJSONData.optString("data"));
        } catch (Exception e) {
            Log.v("extractResponse", e.getMessage());
            e.printStackTrace();
        }
        return responseObject;
    }

    public ResponseObject extractResponseForPaging(JSONObject mJSONData) {

        ResponseObject responseObject = new ResponseObject();

        if (mJSONData == null || mJSONData.toString().trim().isEmpty()) {
            return responseObject;
        }
        try {
            responseObject.setSuccess(mJSONData.optBoolean("success"));
            responseObject.setStatus(mJSONData.optInt("status"));
            responseObject.setMessage(mJSONData.optString("message"));
            // Paged replies nest the list one level down as data.data. If data is not an object,
            // optJSONObject gives null, the chained call throws, and the catch leaves success,
            // status and message set while data stays unset.
            responseObject.setData(mJSONData.optJSONObject("data").optString("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseObject;
    }

    public ResponseObject extractResponseForReview(JSONObject mJSONData) {
        ResponseObject responseObject = new ResponseObject();
        if (mJSONData == null || mJSONData.toString().trim().isEmpty()) {
            return responseObject;
        }
        try {
            responseObject.setSuccess(mJSONData.optBoolean("success"));
            responseObject.setStatus(mJSONData.optInt("status"));
            responseObject.setMessage(mJSONData.optString("message"));
            // getJSONObject throws when reviews is absent, which likewise leaves data unset while
            // the other three fields keep their values.
            responseObject.setData(mJSONData.optJSONObject("data").getJSONObject("reviews").optString("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseObject;
    }

    /**
     * Accepts either a JSON array, giving one item per element, or a single object. A failed array
     * parse lands in the JSONException branch, which returns a one-element list when the data
     * parses as a single object.
     */
    private <T> ArrayList<T> extractResponseItems(String mData, Class<T> mClass) {
        ArrayList<T> mData_List = new ArrayList<>();
        try {
            JSONArray mJSONArray = new JSONArray(mData);
            for (int i = 0; i < mJSONArray.length(); i++) {
                // Each element is turned back into a JSON string and mapped onto mClass by Gson.
                // If Gson fails on element i, the general catch below returns the first i items
                // only.
                T mDataClass = new Gson().fromJson(mJSONArray.get(i).toString(), mClass);
                mData_List.add(mDataClass);
            }
        } catch (JSONException e) {
            try {
                T mDataClass = new Gson().fromJson(mData, mClass);
                if (mDataClass != null) {
                    mData_List.add(mDataClass);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mData_List;
    }

    /**
     * Parsing as a JSONObject first checks that data is an object. If it is not, the JSONException
     * branch lets Gson try the raw string. The result is null when both attempts fail.
     */
    private <T> Object extractResponseItem(String mData, Class<T> mClass) {
        T mDataClass = null;
        try {
            JSONObject mJSONObject = new JSONObject(mData);
            mDataClass = new Gson().fromJson(mJSONObject.toString(), mClass);
        } catch (JSONException e) {
            try {
                mDataClass = new Gson().fromJson(mData, mClass);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            Log.v("extractResponseItem", e.getMessage());
            e.printStackTrace();
        }
        return mDataClass;
    }

    public <T> ResponseObject extractObjectsOfType(JSONObject mData, Class<T> mClass) {
        ResponseObject responseObject = extractResponse(mData);
        if (responseObject.isSuccess()) {
            // On success the string data is replaced by a list, empty if nothing parsed. On
            // failure the caller still sees the original string.
            responseObject.setData(extractResponseItems(responseObject.getData().toString(), mClass));
        }
        return responseObject;
    }

    public <T> ResponseObject extractObjectsOfTypeWithPaging(JSONObject mData, Class<T> mClass) {
        ResponseObject responseObject = extractResponseForPaging(mData);
        if (responseObject.isSuccess()) {
            responseObject.setData(extractResponseItems(responseObject.getData().toString(), mClass));
        }
        return responseObject;
    }

    public <T> ResponseObject extractObjectsOfTypeWithReviews(JSONObject mData, Class<T> mClass) {
        ResponseObject responseObject = extractResponseForReview(mData);
        if (responseObject.isSuccess()) {
            responseObject.setData(extractResponseItems(responseObject.getData().toString(), mClass));
        }
        return responseObject;
    }


    public <T> ResponseObject extractOneObjectOfType(JSONObject mData, Class<T> mClass) {
        ResponseObject responseObject = extractResponse(mData);
        if (responseObject.isSuccess()) {
            responseObject.setData(extractResponseItem(responseObject.getData().toString(), mClass));
        }
        return responseObject;
    }

    /**
     * Login data may be an array, in which case only the first element is used, or a single
     * object. Data that is neither gives success false.
     */
    public ResponseObject extractLogin(JSONObject mData) {
        ResponseObject responseObject = extractResponse(mData);
        if (responseObject.isSuccess()) {
            User mUser;
            JSONObject mJSONObject = null;
            try {
                JSONArray mJSONArray = new JSONArray(responseObject.getData().toString());
                // An empty array throws here, as does data that is not an array. The fallback then
                // tries a single object, and if that also fails success ends as false.
                mJSONObject = mJSONArray.getJSONObject(0);
            } catch (Exception e) {
                try {
                    mJSONObject = new JSONObject(responseObject.getData().toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            mUser = mJSONObject != null ? new Gson().fromJson(mJSONObject.toString(), User.class) : null;
            responseObject.setSuccess(mUser != null);
            responseObject.setData(mUser);
        }
        return responseObject;
    }

}
