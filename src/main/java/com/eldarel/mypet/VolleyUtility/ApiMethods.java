/*
 * Wraps each backend call of the app in one method: it builds an AndroidNetworking GET, POST or
 * multipart upload, adds the Accept-Language header from PreferenceClass and, for signed-in calls,
 * the stored user's token as Authorization, then sends it asynchronously at high priority. Replies
 * come back through a JSONObjectRequestListener that drives the caller's UniversalCallBack: first
 * onFinish, then either onResponse with an ExtractJSON parse of the body, or onFailure with the
 * error body's "message" text or the R.string.error fallback. The constructor must run first,
 * since it initializes the networking library and creates the shared PreferenceClass. Two methods
 * can return before sending anything, and then no callback fires at all.
 */
package com.eldarel.mypet.VolleyUtility;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.common.base.Strings;
import com.eldarel.mypet.Models.Accessories;
import com.eldarel.mypet.Models.Address;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.Models.CategoryMenu;
import com.eldarel.mypet.Models.City;
import com.eldarel.mypet.Models.Days;
import com.eldarel.mypet.Models.DeliveryFee;
import com.eldarel.mypet.Models.HomeData;
import com.eldarel.mypet.Models.ItemProductDetails;
import com.eldarel.mypet.Models.ItemServicesDetails;
import com.eldarel.mypet.Models.MainCart;
import com.eldarel.mypet.Models.NotificationWithPaging;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.Models.OrderInvoice;
import com.eldarel.mypet.Models.OrderRating;
import com.eldarel.mypet.Models.Packages;
import com.eldarel.mypet.Models.PagesInfo;
import com.eldarel.mypet.Models.ParseEditProfile;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.Question;
import com.eldarel.mypet.Models.Rating;
import com.eldarel.mypet.Models.SecondMainCart;
import com.eldarel.mypet.Models.StoreDetails;
import com.eldarel.mypet.Models.StoreProduct;
import com.eldarel.mypet.Models.StoreProduct2;
import com.eldarel.mypet.Models.StoreReview;
import com.eldarel.mypet.Models.StoreService_filtered;
import com.eldarel.mypet.Models.SubCategory;
import com.eldarel.mypet.Models.UnReadNotification;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.Models.UserProfile;
import com.eldarel.mypet.Models.UserStoreReivew;
import com.eldarel.mypet.Models.Walkthorugh;
import com.eldarel.mypet.Models.Wallet;
import com.eldarel.mypet.Models.WalletTransactions;
import com.eldarel.mypet.Models.WorkingHours;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method is independent and stateless apart from the two fields. Each one builds a fresh
 * request, attaches an anonymous listener that captures the caller's callback, and returns at
 * once, so results always arrive later through that callback and never as a return value. Calls
 * made back to back run concurrently, and the order of their replies is not tied to the order of
 * the calls.
 */
public class ApiMethods {
    /**
     * The activity handed to the constructor. It is used for R.string.error lookups in every
     * failure handler, as the Compressor context in the upload methods, and for the StaticMethods
     * checks in jsonAddToFavorite and jsonGetUnReadNotifications.
     */
    private Activity context;
    /**
     * Queried while each request is being built, for the Accept-Language value and for the user
     * whose token fills the Authorization header. A language or login change made after
     * construction is therefore picked up by the next call without creating a new ApiMethods.
     */
    private PreferenceClass preferenceClass;

    /**
     * Creating an instance is the only setup step. No request method may be called on an object
     * that was not built through here, because the builders rely on the library initialization
     * done below.
     */
    public ApiMethods(Activity context) {

        this.context = context;
        // The PreferenceClass is created before the library is initialized, and it is the only
        // instance this object reads language and token from.
        preferenceClass = new PreferenceClass(context);
        // Runs on every construction, so each new ApiMethods initializes AndroidNetworking again
        // with its own activity.
        AndroidNetworking.initialize(context);
    }

    /**
     * Posts the credentials as form fields. This method never calls getUser(), so it sends no
     * Authorization header and does not depend on a stored token. On success the reply goes to
     * ExtractJSON's login extractor rather than to the generic object parser that most other
     * methods use.
     */
    public void jsonLoginNew(String username, String password, final UniversalCallBack callBack) {
        // The built ANRequest is kept in a local and the listener is attached in a separate
        // statement. The effect is the same as the chained build().getAsJSONObject form that the
        // other methods use.
        ANRequest anRequest = AndroidNetworking.post("https://app-backend.example/api/v1/login")
                .addBodyParameter("username", username)
                .addBodyParameter("password", password)
                .setTag("login")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Content-Type", "application/x-www-form-urlencoded")

                .setPriority(Priority.HIGH)
                .build();
        // From here on control returns to the caller immediately. Only one of onResponse and
        // onError runs, later, for this request.
        anRequest.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("RESULT", "LOGIN ACTIVITY" + response);
                // onFinish is always called before the result, so anything the caller does in
                // onFinish has already run by the time onResponse receives the parsed login. Every
                // other listener in this class keeps the same order.
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractLogin(response));
            }

            // If the error body is missing, not JSON or has no "message" field, onFinish runs and
            // then onFailure with the generic R.string.error text. Every onError below does the
            // same for a body that is not JSON or has no "message" field.
            @Override
            public void onError(ANError anError) {
                try {
                    // The constructor JSONObject("") throws JSONException, which is how a missing
                    // body, turned into "" by nullToEmpty, ends up in the fallback branch.
                    JSONObject obj = new JSONObject(Strings.nullToEmpty(anError.getErrorBody()));
                    Log.d("RESULT", "LOGIN ACTIVITY" + anError.getErrorBody());
                    String message = obj.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Signs up with four form fields and no token. The reply is parsed with the same login
     * extractor that jsonLoginNew uses, so a successful signup hands the caller the same result
     * type as a login.
     */
    public void jsonRegister(String fullName, String email, String password, String mobile, final UniversalCallBack callBack) {
        AndroidNetworking.post("https://app-backend.example/api/v1/signup")
                .addBodyParameter("full_name", fullName)
                .addBodyParameter("email", email)
                .addBodyParameter("password", password)
                .addBodyParameter("mobile", mobile)
                .setTag("register")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Content-Type", "application/x-www-form-urlencoded")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        response.toString();
                        callBack.onFinish();
                        // The result goes through extractLogin rather than extractOneObjectOfType,
                        // so the registration response is expected in the same shape as a login
                        // response.
                        callBack.onResponse(new ExtractJSON().extractLogin(response));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            String errorString = anError.getErrorBody();
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Fetches the signed-in seller's profile, using the stored token as the only identification.
     * The single object is parsed as User, the same type that jsonEditProfile and
     * jsonUserEditProfile hand back after an update.
     */
    public void jsonProfile(final UniversalCallBack callBack) {
        AndroidNetworking.get("https://app-backend.example/api/v1/seller/profile")
                .setTag("jsonProfile")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonProfile", response.toString());
                        callBack.onFinish();
                        // extractOneObjectOfType is given User.class, so the caller receives one
                        // parsed object, not a list.
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, User.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject obj = new JSONObject(anError.getErrorBody());
                            String message = obj.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * An id of 0 is the switch to the seller's own store endpoint, and any other id is formatted
     * into the client store path. For example, id 0 gives .../seller/store/store_info and id 7
     * gives .../client/store/7/store_info. The token is sent in both cases, and the reply always
     * parses as one StoreDetails.
     */
    public void jsonStoreInfo(int id, final UniversalCallBack callBack) {
        // Locale.UK makes %d render plain ASCII digits whatever the device locale is, so the path
        // segment stays numeric. The same reason applies to every String.format call with
        // Locale.UK below.
        String url = id == 0 ? "https://app-backend.example/api/v1/seller/store/store_info" : String.format(Locale.UK, "https://app-backend.example/api/v1/client/store/%d/store_info", id);
        Log.v("url", url);

        AndroidNetworking.get(url)
                .setTag("jsonStoreInfo")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        response.toString();
                        Log.v("jsonStoreInfo", response.toString());
                        callBack.onFinish();
                        // Seller and client responses share the StoreDetails model, so both
                        // branches of the URL choice end in the same parse.
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, StoreDetails.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonStoreInfo", anError.getErrorBody());
                            String errorString = anError.getErrorBody();

                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Uses the same client store path as the non-zero case of jsonStoreInfo, but sends no
     * Authorization header and has no id-0 branch. An id of 0 is therefore formatted as
     * .../client/store/0/store_info. The reply is parsed as StoreDetails, as in jsonStoreInfo, and
     * the request reuses its tag.
     */
    public void jsonStoreInfoUser(int id, final UniversalCallBack callBack) {
        // With no token this request does not read the stored user, so it can be built even when
        // getUser() has no token to give.
        String url = String.format(Locale.UK, "https://app-backend.example/api/v1/client/store/%d/store_info", id);
        Log.v("url", url);

        AndroidNetworking.get(url)
                .setTag("jsonStoreInfo")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        response.toString();
                        Log.v("jsonStoreInfo", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, StoreDetails.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonStoreInfo", anError.getErrorBody());
                            String errorString = anError.getErrorBody();

                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * This is the client-side counterpart of jsonProfile. It reads .../client/profile with the
     * stored token and parses the reply as UserProfile instead of User.
     */
    public void jsonUserProfile(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/profile";
        Log.v("url", url);

        AndroidNetworking.get(url)
                .setTag("jsonUserProfile")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        response.toString();
                        Log.v("jsonUserProfile", response.toString());
                        callBack.onFinish();
                        // The parse type differs from jsonProfile here, which means client and
                        // seller profile screens receive different model classes.
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, UserProfile.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonUserProfile", anError.getErrorBody());
                            String errorString = anError.getErrorBody();

                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Pages through the signed-in seller's store reviews. page is appended as a decimal, so page 3
     * gives .../seller/store/reviews?page=3. The whole reply parses as one StoreReview object, not
     * through the paging parser.
     */
    public void jsonGetReviews(int page, final UniversalCallBack callBack) {
        AndroidNetworking.get("https://app-backend.example/api/v1/seller/store/reviews?page=" + page)
                .setTag("jsonGetReviews")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetReviews", response.toString());
                        callBack.onFinish();
                        // Any list and paging data must live inside StoreReview, because the
                        // paging extractor is not used for this endpoint.
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, StoreReview.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Public version of the review list for any store, sent without a token and parsed as one
     * UserStoreReivew object.
     */
    public void jsonGetStoreReviewsForUser(int page, int id, final UniversalCallBack callBack) {
        // page is concatenated into the format pattern before String.format runs. As an int it
        // contains no %, so it cannot disturb the %d that receives id. For example, page 2 and id
        // 15 give .../client/store/15/reviews?page=2.
        String url = String.format(Locale.UK, "https://app-backend.example/api/v1/client/store/%d/reviews?page=" + page, id);
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetReviews")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetReviews", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, UserStoreReivew.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Lists the signed-in client's own ratings one page at a time. For example, page 1 gives
     * .../client/my_rates?page=1.
     */
    public void jsonGetMyReviews(int page, final UniversalCallBack callBack) {
        AndroidNetworking.get("https://app-backend.example/api/v1/client/my_rates?page=" + page)
                .setTag("jsonGetMyReviews")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetMyReviews", response.toString());
                        callBack.onFinish();
                        // Unlike the store review calls, this one uses the paging parser with
                        // Rating as the element type.
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Rating.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetMyReviews", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Loads the day list with no query parameters and parses it as a list of Days.
     */
    public void jsonGetDays(final UniversalCallBack callBack) {
        AndroidNetworking.get("https://app-backend.example/api/v1/days")
                .setTag("jsonGetDays")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetDays", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Days.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * search is URL-encoded and appended. An empty string still sends search= with no value.
     */
    public void jsonGetCatProduct(String search, final UniversalCallBack callBack) {
        // No page parameter is sent, and the whole reply parses as one StoreProduct2 object. The
        // seller is identified only through the Authorization token, because the path carries no
        // store id.
        AndroidNetworking.get("https://app-backend.example/api/v1/seller/store/products?search=" + Uri.encode(search))
                .setTag("jsonGetCatProduct")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetCatProduct", response.toString());
                        callBack.onFinish();
                        // StoreProduct2 rather than StoreProduct is the type used here, while the
                        // client-side store product calls use StoreProduct.
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, StoreProduct2.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * This is the service twin of jsonGetCatProduct. It has the same encoded search= handling,
     * including an empty string, and no paging. The reply parses as one StoreService_filtered
     * object.
     */
    public void jsonGetCatService(String search, final UniversalCallBack callBack) {
        AndroidNetworking.get("https://app-backend.example/api/v1/seller/store/services?search=" + Uri.encode(search))
                .setTag("jsonGetCatService")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetCatService", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, StoreService_filtered.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Reads the seller's opening-hours list and parses it as WorkingHours items. jsonApplyDays
     * posts to this same path, and jsonDeleteWorkHour posts to this path plus an id.
     */
    public void jsonGetWorkingHours(final UniversalCallBack callBack) {
        AndroidNetworking.get("https://app-backend.example/api/v1/seller/opining_hours")
                .setTag("jsonGetWorkingHours")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetWorkingHours", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, WorkingHours.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Sends a POST to .../opining_hours/{id}. The delete intent travels only in the _method=delete
     * body field, so changing the builder to another HTTP verb or dropping that field changes what
     * the request asks for. For example, id 12 gives .../seller/opining_hours/12.
     */
    public void jsonDeleteWorkHour(int id, final UniversalCallBack callBack) {
        AndroidNetworking.post("https://app-backend.example/api/v1/seller/opining_hours/" + id)
                .setTag("jsonDeleteWorkHour")
                .addBodyParameter("_method", "delete")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonDeleteWorkHour", response.toString());
                        callBack.onFinish();
                        // The reply parses as a list of WorkingHours, the same shape
                        // jsonGetWorkingHours returns, so a caller can use it as the updated list.
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, WorkingHours.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Posts one opening-hours entry as the form fields day_id, from and to. All three strings are
     * passed through as given and are not reformatted or checked in this method. The reply parses
     * as a single WorkingHours.
     */
    public void jsonApplyDays(String dayId, String from, String to, final UniversalCallBack callBack) {
        AndroidNetworking.post("https://app-backend.example/api/v1/seller/opining_hours")
                .addBodyParameter("day_id", "" + dayId)
                .addBodyParameter("from", from)
                .addBodyParameter("to", to)
                .setTag("jsonApplyDays")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonApplyDays", response.toString());
                        callBack.onFinish();
                        // The result here is one WorkingHours, not the list form returned by the
                        // get and delete calls.
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, WorkingHours.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });


    }

    /**
     * userType must be non-null because equals is called on it. Only the exact string "store"
     * reaches .../seller/wallet_details?page=N. Any other value, including "Store", goes to
     * .../client/wallet_details, which carries no page parameter, so page has no effect for
     * clients.
     */
    public void jsonGetFinancialTransaction(int page, String userType, final UniversalCallBack callBack) {
        // Examples: ("store", 2) gives .../seller/wallet_details?page=2, and ("client", 2) gives
        // .../client/wallet_details.
        String url = userType.equals("store") ? "https://app-backend.example/api/v1/seller/wallet_details?page=" + page : "https://app-backend.example/api/v1/client/wallet_details";
        Log.v("url", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetFinancial")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetFinancial", response.toString());
                        callBack.onFinish();
                        // Both URL branches feed the same paging parser with WalletTransactions as
                        // the element type.
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, WalletTransactions.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetFinancial", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Uses the same case-sensitive "store" switch as jsonGetFinancialTransaction, so any other
     * value reads the client wallet. The reply parses as one Wallet.
     */
    public void jsonGetWallet(String userType, final UniversalCallBack callBack) {
        // Neither branch takes a page, and userType must be non-null for the same reason as above.
        String url = userType.equals("store") ? "https://app-backend.example/api/v1/seller/wallet" : "https://app-backend.example/api/v1/client/wallet";
        Log.v("url", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetWallet")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetWallet", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, Wallet.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetWallet", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * key is appended to .../page/ without encoding, so it must already be a valid path segment. A
     * key containing "/" or "?" changes the URL structure.
     */
    public void jsonPagesContent(String key, final UniversalCallBack callBack) {

        // For example, key K gives .../api/v1/page/K. The reply parses as one PagesInfo.
        String url = "https://app-backend.example/api/v1/page/" + key;
        Log.v("url", url);
        AndroidNetworking.get(url)
                .setTag("jsonPagesContent")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonPagesContent", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, PagesInfo.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonPagesContent", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Sends a POST with a form Content-Type but no body fields, so the Authorization token is the
     * only per-user data in the request.
     */
    public void jsonWalletWithdrawRequest(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/quittance";
        AndroidNetworking.post(url)
                .setTag("jsonWalletWithdrawRequest")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Content-Type", "application/x-www-form-urlencoded")
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetWallet", response.toString());
                        callBack.onFinish();
                        // The reply goes to the list parser with ResponseObject, like most action
                        // calls in this class.
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetWallet", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Both page and the encoded search are always present, and an empty search still sends
     * search=. For example, page 1 with search "cat food" gives
     * .../seller/draft/product?page=1&search=cat%20food.
     */
    public void jsonGetDraftProduct(int page, String search, final UniversalCallBack callBack) {
        // Uri.encode escapes spaces as %20 and reserved characters such as & and =, so user input
        // cannot add or split query parameters.
        String url = "https://app-backend.example/api/v1/seller/draft/product?page=" + page + "&search=" + Uri.encode(search);
        AndroidNetworking.get(url)
                .setTag("jsonGetDraftProduct")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        response.toString();
                        Log.v("jsonGetDraftProduct", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Product.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetDraftProduct", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Same query shape as jsonGetDraftProduct, but on the draft service path. For example, page 2
     * with an empty search gives .../seller/draft/service?page=2&search=.
     */
    public void jsonGetDraftServices(int page, String search, final UniversalCallBack callBack) {

        String url = "https://app-backend.example/api/v1/seller/draft/service?page=" + page + "&search=" + Uri.encode(search);
        AndroidNetworking.get(url)
                .setTag("jsonGetDraftServices")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetDraftServices", response.toString());
                        callBack.onFinish();
                        // Draft services also parse as Product items, so product and service
                        // drafts share one model in this class.
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Product.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetDraftServices", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Sends the seller profile as a multipart upload and parses the reply as User. The icon part
     * is optional. When compression throws IOException, only the stack trace is printed and the
     * request still goes out without the icon, so the caller is not told that the image was
     * dropped.
     */
    public void jsonEditProfile(ParseEditProfile parseEditProfile, final UniversalCallBack callBack) {
        /**
         * Multipart
         */
        ANRequest.MultiPartBuilder anRequest = AndroidNetworking.upload("https://app-backend.example/api/v1/seller/profile");
        File file = null;
        try {
            // isNullOrEmpty covers both null and "", so no File is built from a missing path.
            if (!Strings.isNullOrEmpty(parseEditProfile.getIcon())) {

                // getIcon is used as a local file path. Compressor writes a smaller copy, and that
                // returned File is what gets uploaded, not the original.
                file = new Compressor(context).compressToFile(new File(parseEditProfile.getIcon()));

                // The multipart field name is icon here, while jsonUserEditProfile uses photo.
                anRequest.addMultipartFile("icon", file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The text parts are added only after the optional file part. Their values come straight
        // from the model without checks.
        anRequest.addMultipartParameter("full_name", parseEditProfile.getFull_name());
        anRequest.addMultipartParameter("email", parseEditProfile.getEmail());
        anRequest.addMultipartParameter("mobile", parseEditProfile.getMobile());
        anRequest.addMultipartParameter("store_name", parseEditProfile.getStore_name());
        anRequest.addMultipartParameter("delivery_time", parseEditProfile.getDelivery_time());
        anRequest.addMultipartParameter("shipping_to", parseEditProfile.getShipping_to());
        // Seller profiles always send gender 2. The gender held in ParseEditProfile is not read by
        // this method.
        anRequest.addMultipartParameter("gender", "2");
        anRequest.setTag("RegisterMember");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        // The upload listener belongs to the built ANRequest, so build() has to run before it can
        // be attached.
        ANRequest anRequest2 = anRequest.build();
        // Progress is only logged as uploaded : total bytes. The caller's callback hears nothing
        // until the final reply or error.
        anRequest2.setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(long bytesUploaded, long totalBytes) {
                Log.v("file_upload", bytesUploaded + " : " + totalBytes);
            }
        });
        anRequest2.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonEditProfile", response.toString());
                callBack.onFinish();
                // A successful update parses as User, the same type jsonProfile returns, so a
                // caller can replace its stored profile object with it.
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, User.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonEditProfile", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * This is the client counterpart of jsonEditProfile. The image goes under photo instead of
     * icon, gender comes from the model, and pet_id is sent, while the seller-only store fields
     * are left out. Compression failures are handled the same way: the request still goes out
     * without the image. The reply still parses as User.
     */
    public void jsonUserEditProfile(ParseEditProfile parseEditProfile, final UniversalCallBack callBack) {
        /**
         * Multipart
         */
        ANRequest.MultiPartBuilder anRequest = AndroidNetworking.upload("https://app-backend.example/api/v1/client/profile");
        File file = null;
        try {
            // No image part is sent when getPhoto is null or empty, so an unchanged photo does not
            // have to be uploaded again.
            if (!Strings.isNullOrEmpty(parseEditProfile.getPhoto())) {

                // If Compressor throws, the catch below only prints the trace, and every text part
                // after this block is still added and sent.
                file = new Compressor(context).compressToFile(new File(parseEditProfile.getPhoto()));
                anRequest.addMultipartFile("photo", file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        anRequest.addMultipartParameter("full_name", parseEditProfile.getFull_name());
        anRequest.addMultipartParameter("email", parseEditProfile.getEmail());
        anRequest.addMultipartParameter("mobile", parseEditProfile.getMobile());
        // String concatenation sends the value in its text form, for example 1 becomes "1". If the
        // getter returns an object, a null reaches the server as the text null.
        anRequest.addMultipartParameter("gender", "" + parseEditProfile.getGender());
        // The model's pet value is sent under the field name pet_id, and concatenation converts it
        // the same way as gender.
        anRequest.addMultipartParameter("pet_id", "" + parseEditProfile.getPet());
        anRequest.setTag("jsonUserEditProfile");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        ANRequest anRequest2 = anRequest.build();
        anRequest2.setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(long bytesUploaded, long totalBytes) {
                Log.v("file_upload", bytesUploaded + " : " + totalBytes);
            }
        });
        anRequest2.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonUserEditProfile", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, User.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonUserEditProfile", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * type is sent as a query number. For example, 1 gives .../seller/category?type=1. The reply
     * parses as a list of Category.
     */
    public void jsonGetCategory(int type, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/category?type=" + type;
        AndroidNetworking.get(url)
                .setTag("jsonGetCategory")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetCategory", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Category.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetCategory", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Sends the same URL, headers and parse type as jsonGetCategory under its own tag, so
     * AndroidNetworking can cancel the two separately by tag.
     */
    public void jsonGetCategoryItem(int type, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/category?type=" + type;
        AndroidNetworking.get(url)
                .setTag("jsonGetCategoryItem")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetCategoryItem", response.toString());
                        callBack.onFinish();
                        if (type != 0) {
                            callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Category.class));
                        } else {
                            callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Category.class));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetCategoryItem", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * search must be non-null because length() is called on it. An empty search drops the search
     * parameter entirely, unlike the draft lists, which always send it. status is inserted without
     * encoding as a path segment.
     */
    public void jsonGetOrders(int page, String status, String search, final UniversalCallBack callBack) {
        // For example, status S, page 2 and search "" give .../seller/orders/S?page=2, and search
        // "ab c" adds &search=ab%20c.
        String url = search.length() > 0 ? "https://app-backend.example/api/v1/seller/orders/" + status + "?page=" + page + "&search=" + Uri.encode(search) : "https://app-backend.example/api/v1/seller/orders/" + status + "?page=" + page;
        AndroidNetworking.get(url)
                .setTag("jsonGetOrder")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetOrder", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Order.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetCategory", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Client orders take no search term. status and page build the URL the same way as in
     * jsonGetOrders, with status unencoded, and the reply parses as paged Order items. For
     * example, status S and page 1 give .../client/orders/S?page=1.
     */
    public void jsonGetUserOrders(int page, String status, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/orders/" + status + "?page=" + page;
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetOrder")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetOrder", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Order.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetCategory", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Reads one seller order by id and parses it as a single Order, the same element type the
     * order lists page through.
     */
    public void jsonGetOrderDetails(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/order/" + id;
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetOrderDetails")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetOrderDetails", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, Order.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetOrderDetails", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Client version of jsonGetOrderDetails on .../client/order/{id}, parsed as one Order. It
     * shares the jsonGetOrderDetails tag, so cancelling that tag covers both.
     */
    public void jsonGetUserOrderDetails(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/order/" + id;
        AndroidNetworking.get(url)
                .setTag("jsonGetOrderDetails")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetUserOrderDetails", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, Order.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetUserOrderDetails", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * action becomes the last path segment without encoding. For example, id 12 and action A give
     * .../seller/order/12/A. A status of 0 leaves the body without a status field, and any other
     * value is sent as status.
     */
    public void jsonChangeOrderStatus(int id, String action, int status, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/order/" + id + "/" + action;
        Log.v("myUrl", url);
        // The builder is kept in a local rather than chained, so the status field can be added
        // conditionally before build().
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        // Zero is the marker for no status, so a real status value of 0 cannot be sent through
        // this method.
        if (status != 0) {
            anRequest.addBodyParameter("status", "" + status);
        }
        anRequest.setTag("jsonChangeOrderStatus");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonChangeOrderStatus", response.toString());
                callBack.onFinish();
                // The reply goes through the list parser with Order, while
                // jsonChangeOrderProductStatus uses the paging parser for the same type.
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Order.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonChangeOrderStatus", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Per-item version of jsonChangeOrderStatus on .../seller/order/item/{id}/{action}, with the
     * same rule that status 0 omits the field. It shares the jsonChangeOrderStatus tag, so
     * cancelling that tag affects both methods.
     */
    public void jsonChangeOrderProductStatus(int id, String action, int status, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/order/item/" + id + "/" + action;
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        if (status != 0) {
            anRequest.addBodyParameter("status", "" + status);
        }
        anRequest.setTag("jsonChangeOrderStatus");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonChangeOrderStatus", response.toString());
                callBack.onFinish();
                // The reply parses with paging into Order items, so the caller receives a list
                // result, not a single order.
                callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Order.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonChangeOrderStatus", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * id is the parent category placed in the path. For example, 4 gives .../seller/category/4.
     * The reply parses as a list of SubCategory.
     */
    public void jsonGetSubCategory(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/category/" + id;
        AndroidNetworking.get(url)
                .setTag("jsonGetSubCategory")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetSubCategory", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, SubCategory.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetSubCategory", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Loads the pet list, parsed as Pets, which is the same type whose ids jsonAddEditProduct and
     * jsonAddEditServices send as pet[] fields. It reuses the jsonGetSubCategory tag and log
     * label.
     */
    public void jsonGetPets(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/pets";
        AndroidNetworking.get(url)
                .setTag("jsonGetSubCategory")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetSubCategory", response.toString());
                        callBack.onFinish();
                        // The list parser is used because the endpoint takes no page parameter.
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Pets.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetSubCategory", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * One multipart request serves both create and update. isUpdate picks .../product/{id}/update,
     * using product.getId(), or .../product/create. Images, pets and the optional discount fields
     * are added in that order before the scalar fields. Most scalar fields go through "" + value,
     * so a null object field is sent as the text null. The reply parses as one Product.
     */
    public void jsonAddEditProduct(Product product, boolean upDiscount, boolean isUpdate, final UniversalCallBack callBack) {


        /**
         * Multipart
         */
        ANRequest.MultiPartBuilder anRequest = AndroidNetworking.upload(isUpdate ? String.format(Locale.UK, "https://app-backend.example/api/v1/seller/product/%d/update", product.getId()) : "https://app-backend.example/api/v1/seller/product/create");
        File file = null;
        // The whole image loop sits inside one try. An IOException on image i stops the loop:
        // images before i are already attached, later ones are dropped, and the request is still
        // sent.
        try {
            // A null or empty image list skips the file parts, and the request is built from the
            // text fields alone.
            if (product.getImages() != null && product.getImages().size() > 0) {
                for (int i = 0; i < product.getImages().size(); i++) {
                    // Each image entry's getImage() is read as a local file path. Compressor
                    // writes a reduced copy, and that copy is what gets attached.
                    file = new Compressor(context).compressToFile(new File(product.getImages().get(i).getImage()));
                    // Parts are named by list position. For example, three images give images[0],
                    // images[1] and images[2], in list order.
                    anRequest.addMultipartFile("images[" + i + "]", file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getPets() is iterated without a null check, so it must be a list. An empty list sends no
        // pet[] fields, and pets with ids 3 and 5 send pet[]=3 and pet[]=5.
        for (Pets pets : product.getPets()) {
            anRequest.addMultipartParameter("pet[]", "" + pets.getId());
        }
        anRequest.addMultipartParameter("publish", "" + product.getPublish());
        anRequest.addMultipartParameter("name_ar", "" + product.getName_ar());
        anRequest.addMultipartParameter("name_en", "" + product.getName_en());
        anRequest.addMultipartParameter("category", "" + product.getCategory_id());
        anRequest.addMultipartParameter("sub_category", "" + product.getSub_category_id());
        anRequest.addMultipartParameter("description_ar", "" + product.getDescription_ar());
        anRequest.addMultipartParameter("description_en", "" + product.getDescription_en());
        anRequest.addMultipartParameter("tags", "" + product.getTags());
        anRequest.addMultipartParameter("stock_amount", "" + product.getStock_amount());
        // quantity is also filled from getStock_amount, so stock_amount and quantity always carry
        // the same value.
        anRequest.addMultipartParameter("quantity", "" + product.getStock_amount());
        anRequest.addMultipartParameter("upon_days", "" + product.getUpon_days());
        anRequest.addMultipartParameter("price", "" + product.getPrice());
        // When upDiscount is false, none of the three discount fields is part of the request.
        if (upDiscount) {
            anRequest.addMultipartParameter("discount", "" + product.getDiscount());
            anRequest.addMultipartParameter("discount_from", "" + product.getDiscount_from());
            anRequest.addMultipartParameter("discount_to", "" + product.getDiscount_to());
        }
        anRequest.setTag("jsonAddProduct");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        // build() comes before the progress listener for the same reason as in jsonEditProfile.
        ANRequest anRequest2 = anRequest.build();
        anRequest2.setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(long bytesUploaded, long totalBytes) {
                Log.v("file_upload", bytesUploaded + " : " + totalBytes);
            }
        });
        anRequest2.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonAddProduct", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, Product.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonAddProduct", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Service version of jsonAddEditProduct on the .../service/ paths. It sends no stock_amount,
     * quantity or upon_days, and it adds the service's questions as question[0], question[1] and
     * so on. Unlike the product method, getImages() is used without a null check, so it must not
     * be null.
     */
    public void jsonAddEditServices(Product product, boolean upDiscount, boolean isUpdate, final UniversalCallBack callBack) {


        /**
         * Multipart
         */
        ANRequest.MultiPartBuilder anRequest = AndroidNetworking.upload(isUpdate ? String.format(Locale.UK, "https://app-backend.example/api/v1/seller/service/%d/update", product.getId()) : "https://app-backend.example/api/v1/seller/service/create");
        File file = null;
        // An IOException on any image ends the loop, keeps the images already attached, and still
        // sends the request, as in jsonAddEditProduct.
        try {
            // An empty list skips the loop entirely, but a null list would fail here before any
            // field is added.
            if (product.getImages().size() > 0) {
                for (int i = 0; i < product.getImages().size(); i++) {
                    file = new Compressor(context).compressToFile(new File(product.getImages().get(i).getImage()));
                    anRequest.addMultipartFile("images[" + i + "]", file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each pet adds a repeated pet[] field, so the server receives one entry per pet and none
        // for an empty list.
        for (Pets pets : product.getPets()) {
            anRequest.addMultipartParameter("pet[]", "" + pets.getId());
        }

        // Questions are indexed by list position, not by question id, and only each question's
        // text is sent. For example, two questions give question[0] and question[1].
        // getQuestions() must not be null.
        for (int i = 0; i < product.getQuestions().size(); i++) {
            anRequest.addMultipartParameter("question[" + i + "]", "" + product.getQuestions().get(i).getQuestion());
        }
        anRequest.addMultipartParameter("publish", "" + product.getPublish());
        anRequest.addMultipartParameter("name_ar", "" + product.getName_ar());
        anRequest.addMultipartParameter("name_en", "" + product.getName_en());
        anRequest.addMultipartParameter("category", "" + product.getCategory_id());
        anRequest.addMultipartParameter("sub_category", "" + product.getSub_category_id());
        anRequest.addMultipartParameter("description_ar", "" + product.getDescription_ar());
        anRequest.addMultipartParameter("description_en", "" + product.getDescription_en());
        anRequest.addMultipartParameter("tags", "" + product.getTags());
        anRequest.addMultipartParameter("price", "" + product.getPrice());
        if (upDiscount) {
            anRequest.addMultipartParameter("discount", "" + product.getDiscount());
            anRequest.addMultipartParameter("discount_from", "" + product.getDiscount_from());
            anRequest.addMultipartParameter("discount_to", "" + product.getDiscount_to());
        }
        anRequest.setTag("jsonAddProduct");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        ANRequest anRequest2 = anRequest.build();
        anRequest2.setUploadProgressListener(new UploadProgressListener() {
            @Override
            public void onProgress(long bytesUploaded, long totalBytes) {
                Log.v("file_upload", bytesUploaded + " : " + totalBytes);
            }
        });
        anRequest2.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonAddProduct", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, Product.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonAddProduct", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * A POST with no body fields, where the item id in .../make_public/{id} is the only input. For
     * example, id 30 gives .../seller/make_public/30.
     */
    public void jsonMakePublish(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/make_public/" + id;
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.setTag("jsonMakePublish");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonMakePublish", response.toString());
                callBack.onFinish();
                // The reply goes to the list parser with ResponseObject, the same result form as
                // the other simple seller actions.
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonChangeOrderStatus", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Deletes by id through a POST to .../seller/delete_item/{id} with no body fields. Unlike
     * jsonDeleteWorkHour, no _method field is added.
     */
    public void jsonDeleteProduct(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/delete_item/" + id;
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.setTag("jsonDeleteProduct");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                Log.v("jsonDeleteProduct", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonDeleteProduct", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Public call. It does not read the stored user and sends no Authorization header. The reply
     * parses as one HomeData.
     */
    public void jsonGetHomeData(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/home";
        AndroidNetworking.get(url)
                .setTag("jsonGetHomeData")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetHomeData", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, HomeData.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetHomeData", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Builds the query by hand. Each product adds items_id[]={cart id}&, including a trailing &,
     * and the brackets are not percent-encoded. For example, cart ids 5 and 9 give
     * .../v2/client/cart?items_id[]=5&items_id[]=9&. A duplicated product repeats its id. The
     * reply parses as one MainCart.
     */
    public void jsonGetCartData(ArrayList<Product> productArrayList, final UniversalCallBack callBack) {
        String url;
        // productArrayList must be non-null because size() is called on it.
        if (productArrayList.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (Product product : productArrayList) {
                // getCart_id, not the item id, is the value sent here, so every product in the
                // list must carry its cart id.
                ids.append("items_id[]=").append(product.getCart_id()).append("&");
            }
            url = "https://app-backend.example/api/v2/client/cart?" + ids.toString();
        } else {
            // An empty list still sends the request, with a bare ? and no items_id fields.
            url = "https://app-backend.example/api/v2/client/cart?";
        }
        Log.v("myCartUrl", url);

        AndroidNetworking.get(url)
                .setTag("jsonGetCartData")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetCartData", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, MainCart.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetCartData", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Builds the same items_id[] query as jsonGetCartData on .../cart_info and sends the contact
     * fields in the POST body. Name and phone are renamed on the way out, to full_name and mobile.
     * The reply parses as MainCart, the type the cart fetch also returns.
     */
    public void jsonCheckOutInfo(String code, String name, String email, String Phone, ArrayList<Product> productArrayList, final UniversalCallBack callBack) {

        String url;
        if (productArrayList.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (Product product : productArrayList) {
                ids.append("items_id[]=").append(product.getCart_id()).append("&");
            }
            url = "https://app-backend.example/api/v2/client/cart_info?" + ids.toString();
        } else {
            url = "https://app-backend.example/api/v2/client/cart_info?";
        }
        Log.v("myCartUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.setTag("jsonCheckOutInfo");
        anRequest.addBodyParameter("full_name", name);
        anRequest.addBodyParameter("mobile", Phone);
        anRequest.addBodyParameter("email", email);
        // promo_code is added only when code is neither null nor empty, so a blank code field
        // sends no promo_code parameter.
        if (!Strings.isNullOrEmpty(code)) {
            anRequest.addBodyParameter("promo_code", code);
        }
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonCheckOutInfo", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, MainCart.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonCheckOutInfo", anError.getErrorBody());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Builds the same items_id[] query as the other cart calls on .../place_order. Payment method
     * and address id are sent as decimal strings, and date and time are passed through unchanged.
     * For example, address 4, payMethod 1 and one cart id 5 give .../place_order?items_id[]=5&
     * with payment_method=1 and address_id=4.
     */
    public void jsonCartPlaceOrder(int addressId, int payMethod, ArrayList<Product> productArrayList, String date, String time, final UniversalCallBack callBack) {

        String url;
        if (productArrayList.size() > 0) {
            StringBuilder ids = new StringBuilder();
            for (Product product : productArrayList) {
                ids.append("items_id[]=").append(product.getCart_id()).append("&");
            }
            url = "https://app-backend.example/api/v2/client/place_order?" + ids.toString();
        } else {
            url = "https://app-backend.example/api/v2/client/place_order?";
        }
        Log.v("myCartUrl", url);

        // The request reuses the jsonGetCartData tag, so cancelling that tag also cancels an order
        // placement in flight.
        AndroidNetworking.post(url)
                .setTag("jsonGetCartData")
                .addBodyParameter("payment_method", "" + payMethod)
                .addBodyParameter("address_id", "" + addressId)
                .addBodyParameter("date", date)
                .addBodyParameter("time", time)
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonCartPlaceOrder", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonCartPlaceOrder", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Sends cart_id and quantity as decimal form fields. For example, quantity 3 and cartId 17
     * send cart_id=17 and quantity=3. No range check is made on quantity in this method.
     */
    public void jsonUpdateQuantity(int quantity, int cartId, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v2/client/quantity_update";
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.addBodyParameter("cart_id", "" + cartId);
        anRequest.addBodyParameter("quantity", "" + quantity);
        anRequest.setTag("jsonUpdateQuantity");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonUpdateQuantity", response.toString());
                callBack.onFinish();
                // The reply parses as SecondMainCart, the same type jsonDeleteItemFromCart
                // returns, so both cart edits give the caller the same result shape.
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, SecondMainCart.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonUpdateQuantity", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Removes one cart line through a POST to .../v2/client/delete_cart/{id} with no body. id is
     * the cart line id used in the URL.
     */
    public void jsonDeleteItemFromCart(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v2/client/delete_cart/" + id;
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.setTag("jsonDeleteItem");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                Log.v("jsonDeleteItem", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, SecondMainCart.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonDeleteItem", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * type is never sent to the server. It only chooses the parser, so the caller must pass the
     * type that matches the item the id refers to.
     */
    public void jsonGetITemDetails(int id, int type, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/item/" + id;
        Log.v("url", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetITemDetails")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetITemDetails", response.toString());
                        callBack.onFinish();
                        // Only the value 1 selects ItemProductDetails. Every other value,
                        // including 0, parses as ItemServicesDetails.
                        if (type == 1) {
                            callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, ItemProductDetails.class));
                        } else {
                            callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, ItemServicesDetails.class));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetITemDetails", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Seller version of jsonGetITemDetails on .../seller/item/{id}, with the same rule that type 1
     * means product details and anything else means service details. It shares that method's tag.
     */
    public void jsonGetITemDetailsSeller(int id, int type, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/item/" + id;
        Log.v("url", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetITemDetails")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetITemDetails", response.toString());
                        callBack.onFinish();
                        if (type == 1) {
                            callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, ItemProductDetails.class));
                        } else {
                            callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, ItemServicesDetails.class));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetITemDetails", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * item_id and quantity go in the form body as decimal strings. For example, id 8 and quantity
     * 2 send item_id=8 and quantity=2. The reply uses the list parser with ResponseObject.
     */
    public void jsonAddToCart(int id, int quantity, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/to_cart";
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.addBodyParameter("item_id", "" + id);
        anRequest.addBodyParameter("quantity", "" + quantity);
        anRequest.setTag("jsonAddToCart");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonAddToCart", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonAddToCart", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * A POST with no body. The token is the only per-user data sent, so the request is tied to
     * whichever user is stored when it is built.
     */
    public void jsonDeleteAllFromCart(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/delete_all_cart";
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.setTag("jsonDeleteAllFromCart");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonDeleteAllFromCart", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonDeleteAllFromCart", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Toggles or adds a favourite with a GET to .../to_favorite/{id}, sent with the token. It
     * reuses the jsonAddToCart tag, so cancelling that tag affects both methods.
     */
    public void jsonAddToFavorite(int id, final UniversalCallBack callBack) {

        // When checkSkip returns true the method ends here. No request is built and neither
        // onFinish nor any other callback runs, so a caller that waits for onFinish is not
        // notified.
        if (StaticMethods.checkSkip(context)) return;

        String url = "https://app-backend.example/api/v1/client/to_favorite/" + id;
        Log.v("myUrl", url);
        // The GET builder is kept in a local and configured statement by statement, unlike the
        // chained GET calls elsewhere.
        ANRequest.GetRequestBuilder anRequest = AndroidNetworking.get(url);
        anRequest.setTag("jsonAddToCart");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonAddToFavorite", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonAddToFavorite", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * type goes through %d under Locale.UK, while page and the encoded search are appended after
     * it. The reply is parsed with paging and Product as the element type.
     */
    public void jsonGetProductWishList(int page, int type, String search, final UniversalCallBack callBack) {
        // For example, type 1, page 2 and search "" give
        // .../client/favorites?item_type=1&page=2&search=.
        String url = String.format(Locale.UK, "https://app-backend.example/api/v1/client/favorites?item_type=%d", type) + "&page=" + page + "&search=" + Uri.encode(search);
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetProductWishList")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetProductWishList", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Product.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetProductWishList", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Filters are optional. A value of 0 for categoryId, subCategoryId or petId leaves that
     * parameter out. No token is sent, and the reply parses as one StoreProduct.
     */
    public void jsonGetStoreProducts(int page, int storeId, int categoryId, int subCategoryId, int petId, final UniversalCallBack callBack) {

        // page is joined into the format pattern before formatting, so only storeId fills %d. For
        // example, page 1 and store 9 give .../v2/client/store/9/products?page=1.
        String url = String.format(Locale.UK, "https://app-backend.example/api/v2/client/store/%d/products?page=" + page, storeId);
        // Zero is the no-filter marker, so a real id of 0 cannot be filtered on. For example,
        // category 3, sub 0 and pet 2 append &category_id=3&pet_id=2.
        if (categoryId != 0) url += "&category_id=" + categoryId;
        if (subCategoryId != 0) url += "&sub_category_id=" + subCategoryId;
        if (petId != 0) url += "&pet_id=" + petId;

        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetStoreProducts")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetStoreProducts", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, StoreProduct.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetStoreProducts", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Like jsonGetStoreProducts, but on the services path and without a sub-category filter. It
     * reuses the jsonGetStoreProducts tag and parses into the same StoreProduct type. A categoryId
     * or petId of 0 drops that filter.
     */
    public void jsonGetStoreService(int page, int storeId, int categoryId, int petId, final UniversalCallBack callBack) {

        String url = String.format(Locale.UK, "https://app-backend.example/api/v2/client/store/%d/services?page=" + page, storeId);
        if (categoryId != 0) url += "&category_id=" + categoryId;
        if (petId != 0) url += "&pet_id=" + petId;

        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetStoreProducts")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetStoreProducts", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, StoreProduct.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetStoreProducts", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * categoryId is sent as item_type, not as category_id. search is encoded and page is always
     * present. For example, page 1, search "dog" and categoryId 2 give
     * .../client/search?page=1&search=dog&item_type=2.
     */
    public void jsonGetSearch(int page, String search, int categoryId, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/search?page=" + page + "&search=" + Uri.encode(search) + "&item_type=" + categoryId;
        AndroidNetworking.get(url)
                .setTag("jsonGetSearch")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetSearch", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Product.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetSearch", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Sends the same favorites URL and uses the same paging parse into Product as
     * jsonGetProductWishList. Only the tag and log label differ, and that tag is shared with the
     * item detail calls.
     */
    public void jsonGetServicesWishList(int page, int type, String search, final UniversalCallBack callBack) {
        String url = String.format(Locale.UK, "https://app-backend.example/api/v1/client/favorites?item_type=%d", type) + "&page=" + page + "&search=" + Uri.encode(search);
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetITemDetails")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetITemDetails", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Product.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetITemDetails", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Each answer is posted under questions[{question id}], so answers are keyed by id, not by
     * list position. For example, questions 11 and 14 give questions[11] and questions[14].
     * questions must be non-null, and an empty list sends only item_id.
     */
    public void jsonBookService(int id, ArrayList<Question> questions, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/book";
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        for (Question question : questions) {
            // Two questions with the same id add the same key twice. The answer string is passed
            // through as given.
            anRequest.addBodyParameter("questions[" + question.getId() + "]", question.getAnswer());
        }

        anRequest.addBodyParameter("item_id", "" + id);
        anRequest.setTag("jsonBookService");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonBookService", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonBookService", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * A POST to .../client/reorder/{id} with no body fields. The reply goes to the list parser
     * with ResponseObject.
     */
    public void jsonReorder(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/reorder/" + id;
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.setTag("jsonReorder");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonReorder", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonReorder", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * All three password fields are sent exactly as given. Whether the confirmation matches is not
     * checked in this method.
     */
    public void jsonChangePassword(String oldPassword, String password, String confirmPassword, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/change_password";
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.addBodyParameter("old_password", oldPassword);
        anRequest.addBodyParameter("password", password);
        anRequest.addBodyParameter("password_confirmation", confirmPassword);
        anRequest.setTag("jsonChangePassword");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonChangePassword", response.toString());
                callBack.onFinish();
                // The reply parses as one ResponseObject, while most other action calls use the
                // list parser for that type.
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonChangePassword", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * city is sent unchanged as city_id, and isDefault is sent as a decimal, for example 1. The
     * street number and the extra address text go out as street and address. The reply parses as
     * one Address.
     */
    public void jsonAddAddress(int isDefault, String city, String streetNumber, String moreAddressInfo, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/shipping/create";
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.addBodyParameter("address", moreAddressInfo);
        anRequest.addBodyParameter("street", streetNumber);
        anRequest.addBodyParameter("default", "" + isDefault);
        anRequest.addBodyParameter("city_id", city);
        anRequest.setTag("jsonAddAddress");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonAddAddress", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, Address.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonAddAddress", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Reads the signed-in client's shipping addresses and parses them as a list of Address, with
     * no paging.
     */
    public void jsonGetAddress(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/shipping";
        AndroidNetworking.get(url)
                .setTag("jsonGetAddress")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.v("jsonGetAddress", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Address.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetAddress", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Marks address id as the default through a POST to .../shipping/m_d/{id} with no body. The
     * reply parses as a list of Address, the same form jsonGetAddress returns.
     */
    public void jsonMakeDefaultAddress(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/shipping/m_d/" + id;
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        anRequest.setTag("jsonMakeDefaultAddress");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonMakeDefaultAddress", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Address.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonMakeDefaultAddress", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }

    /**
     * Public call that sends no token and loads the category menu as a list of CategoryMenu.
     */
    public void jsonGetCategoryMenu(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/categories";
        AndroidNetworking.get(url)
                .setTag("jsonGetCategoryMenu")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetCategoryMenu", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, CategoryMenu.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetCategoryMenu", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Pages product categories without a token. For example, page 2 gives
     * .../client/product_categories?page=2. The reply parses as one Accessories object.
     */
    public void jsonGetSubCategoryMenu(int page, final UniversalCallBack callBack) {

        String url = "https://app-backend.example/api/v1/client/product_categories?page=" + page;
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetSubCategoryMenu")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetSubCategoryMenu", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, Accessories.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetSubCategoryMenu", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * page is concatenated into the pattern before id fills %d. For example, page 1 and id 6 give
     * .../client/service_stores/6?page=1. The results page as User items and no token is sent.
     */
    public void jsonGetSubCategoryMenuForType(int page, int id, final UniversalCallBack callBack) {
        String url = String.format(Locale.UK, "https://app-backend.example/api/v1/client/service_stores/%d?page=" + page, id);
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetSubCategoryMenuForType")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetSubCategoryMenu", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, User.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetSubCategoryMenu", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * sort must be non-null. sort is appended without encoding, while search is encoded. Unlike
     * the store filters, category_id and pet_id are always sent, even when 0. No token is sent,
     * and the reply pages as Product.
     */
    public void jsonGetCategoryProduct(int page, int categoryId, String sort, int petId, String search, final UniversalCallBack callBack) {
        String url;
        // An empty sort leaves out order_by. For example, page 2, category 5, pet 0 and search "x"
        // give .../get_items?category_id=5&pet_id=0&page=2&search=x.
        if (sort.length() == 0) {
            url = String.format(Locale.UK, "https://app-backend.example/api/v1/client/get_items?category_id=%d&pet_id=%d", categoryId, petId) + "&page=" + page + "&search=" + Uri.encode(search);
        } else {
            url = String.format(Locale.UK, "https://app-backend.example/api/v1/client/get_items?category_id=%d&pet_id=%d", categoryId, petId) + "&page=" + page + "&order_by=" + sort + "&search=" + Uri.encode(search);
        }
        Log.v("myUrl", url);

        AndroidNetworking.get(url)
                .setTag("jsonGetCategoryProduct")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetCategoryProduct", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfTypeWithPaging(response, Product.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetCategoryProduct", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Loads the city list, parsed as City items. The token is sent even though the list takes no
     * parameters.
     */
    public void jsonGetCities(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/cities";
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetCities")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetCities", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, City.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetCities", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Reads the seller invoice for order id from .../seller/order_invoice/{id} and parses it as
     * one OrderInvoice.
     */
    public void jsonGetOrderInvoice(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/order_invoice/" + id;
        Log.v("jsonGetOrderInvoice", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetOrderInvoice")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetOrderInvoice", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, OrderInvoice.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetOrderInvoice", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Client invoice path, which shares the seller invoice tag.
     */
    public void jsonGetUserOrderInvoice(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/order_invoice/" + id;
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetOrderInvoice")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetOrderInvoice", response.toString());
                        callBack.onFinish();
                        // The client invoice parses as Order rather than OrderInvoice, so the two
                        // invoice calls hand back different model types.
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, Order.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetOrderInvoice", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Reads the rating attached to seller order id and parses it as one OrderRating.
     */
    public void jsonGetOrderRating(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/order_rate/" + id;
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetOrderRating")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetOrderRating", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, OrderRating.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetOrderRating", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Client version of jsonGetOrderRating on .../client/order_rate/{id}. This is the same path
     * that jsonSendRating posts to, and it parses the same OrderRating type.
     */
    public void jsonGetUserOrderRating(int id, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/order_rate/" + id;
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetUserOrderRating")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetUserOrderRating", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, OrderRating.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetUserOrderRating", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Posts a rating in the same OrderRating shape that the rating fetch methods return. The reply
     * goes to the list parser with ResponseObject.
     */
    public void jsonSendRating(int id, OrderRating orderRating, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/order_rate/" + id;
        Log.v("myUrl", url);
        ANRequest.PostRequestBuilder anRequest = AndroidNetworking.post(url);
        // getStore_rate() must hold at least four entries. Indexes 0 to 3 become order_quality,
        // order_price, order_shipping and order_delivery in that order, and a shorter list throws
        // before the request is built.
        anRequest.addBodyParameter("order_quality", "" + orderRating.getStore_rate().get(0).getRate());
        anRequest.addBodyParameter("order_price", "" + orderRating.getStore_rate().get(1).getRate());
        anRequest.addBodyParameter("order_shipping", "" + orderRating.getStore_rate().get(2).getRate());
        anRequest.addBodyParameter("order_delivery", "" + orderRating.getStore_rate().get(3).getRate());
        for (int i = 0; i < orderRating.getProducts_rate().size(); i++) {
            // Each product rating adds a rate and a comment keyed by its item id. For example,
            // item 21 rated 4 sends rate_products[21]=4. A null comment is sent as the text null.
            anRequest.addBodyParameter("rate_products[" + orderRating.getProducts_rate().get(i).getItem().getId() + "]", "" + orderRating.getProducts_rate().get(i).getRate());
            anRequest.addBodyParameter("comment_products[" + orderRating.getProducts_rate().get(i).getItem().getId() + "]", "" + orderRating.getProducts_rate().get(i).getComment());
        }

        anRequest.setTag("jsonSendRating");
        anRequest.addHeaders("Authorization", preferenceClass.getUser().getToken());
        anRequest.addHeaders("Accept-Language", preferenceClass.getLang());
        anRequest.setPriority(Priority.HIGH);
        anRequest.build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("jsonSendRating", response.toString());
                callBack.onFinish();
                callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
            }

            @Override
            public void onError(ANError anError) {
                try {
                    Log.v("jsonSendRating", anError.getErrorDetail());
                    JSONObject jError = new JSONObject(anError.getErrorBody());
                    String message = jError.getString("message");
                    callBack.onFinish();
                    callBack.onFailure(anError, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFinish();
                    callBack.onFailure(anError, context.getString(R.string.error));
                }
            }
        });
    }


    /**
     * A POST to .../shipping/{id} with no body fields, so the address id in the path is the only
     * input.
     */
    public void jsonDeleteAddress(int addressId, final UniversalCallBack callBack) {

        String url = "https://app-backend.example/api/v1/client/shipping/" + addressId;
        Log.v("myUrl", url);
        AndroidNetworking.post(url)
                .setTag("jsonDeleteAddress")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.v("jsonDeleteAddress", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonDeleteAddress", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Public form sent without a token. Fields are renamed on the way out: fullName becomes name
     * and mobile becomes phone.
     */
    public void jsonContactUs(String email, String fullName, String mobile, String message, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/contact_us";
        Log.v("myUrl", url);
        AndroidNetworking.post(url)
                .addBodyParameter("email", email)
                .addBodyParameter("name", fullName)
                .addBodyParameter("phone", mobile)
                .addBodyParameter("message", message)
                .setTag("jsonContactUs")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonContactUs", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonContactUs", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String errorMessage = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Posts only the email, without a token. The language is logged and also sent as
     * Accept-Language.
     */
    public void jsonForgetPassword(String email, final UniversalCallBack callBack) {
        Log.v("lang", preferenceClass.getLang());
        String url = "https://app-backend.example/api/v1/forget_password";
        Log.v("myUrl", url);
        AndroidNetworking.post(url)
                .addBodyParameter("email", email)
                .setTag("jsonForgetPassword")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonForgetPassword", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonContactUs", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String errorMessage = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * code is sent as token, together with email and both passwords. The request reuses the
     * jsonForgetPassword tag and sends no Authorization header.
     */
    public void jsonResetPassword(String email, String password, String confirmPassword, String code, final UniversalCallBack callBack) {
        Log.v("lang", preferenceClass.getLang());
        String url = "https://app-backend.example/api/v1/reset";
        Log.v("myUrl", url);
        AndroidNetworking.post(url)
                .addBodyParameter("email", email)
                .addBodyParameter("password", password)
                .addBodyParameter("password_confirmation", confirmPassword)
                .addBodyParameter("token", code)
                .setTag("jsonForgetPassword")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonForgetPassword", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonContactUs", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String errorMessage = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * reason is sent under the field name reasons, together with the current token. The request
     * reuses the jsonDeleteAddress tag and log label.
     */
    public void jsonDeleteAccount(String reason, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/close_account";
        Log.v("myUrl", url);
        AndroidNetworking.post(url)
                .setTag("jsonDeleteAddress")
                .addBodyParameter("reasons", reason)
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.v("jsonDeleteAddress", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonDeleteAddress", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Public form like jsonContactUs, but the fields go out as full_name and mobile instead of
     * name and phone.
     */
    public void jsonJoinUs(String email, String fullName, String mobile, String message, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/join_us";
        Log.v("myUrl", url);
        AndroidNetworking.post(url)
                .addBodyParameter("email", email)
                .addBodyParameter("full_name", fullName)
                .addBodyParameter("mobile", mobile)
                .addBodyParameter("message", message)
                .setTag("jsonJoinUs")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonJoinUs", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonJoinUs", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String errorMessage = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * A POST with no body, where the token is the only per-user data sent. The reply parses as one
     * ResponseObject.
     */
    public void jsonGoOnline(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/seller/status";
        Log.v("myUrl", url);
        AndroidNetworking.post(url)
                .setTag("jsonGoOnline")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGoOnline", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGoOnline", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * page is appended to .../notifications?page=, and the reply parses as one
     * NotificationWithPaging object rather than going through the paging parser.
     */
    public void jsonGetNotifications(int page, final UniversalCallBack callBack) {
        AndroidNetworking.get("https://app-backend.example/api/v1/notifications?page=" + page)
                .setTag("jsonGetNotifications")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetNotifications", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, NotificationWithPaging.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetNotifications", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Public call that sends no token and loads the walkthrough entries as a list of Walkthorugh.
     */
    public void jsonWelcomeData(final UniversalCallBack callBack) {
        AndroidNetworking.get("https://app-backend.example/api/v1/walkthrough")
                .setTag("jsonWelcomeData")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonWelcomeData", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Walkthorugh.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonWelcomeData", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Sends the current token in a POST with no body. This method clears no stored user data
     * itself, whichever callback runs.
     */
    public void jsonLogout(final UniversalCallBack callBack) {
        AndroidNetworking.post("https://app-backend.example/api/v1/logout")
                .setTag("jsonLogout")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonLogout", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, ResponseObject.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonLogout", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Loads the client packages list with the token and parses it as Packages items.
     */
    public void jsonGetPlanPackages(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v1/client/packages";
        Log.v("myUrl", url);
        AndroidNetworking.get(url)

                .setTag("jsonGetPlanPackages")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetPlanPackages", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractObjectsOfType(response, Packages.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetPlanPackages", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * When the user is signed in, reads the unread-notification data with the token and parses it
     * as one UnReadNotification.
     */
    public void jsonGetUnReadNotifications(final UniversalCallBack callBack) {

        // When isLogin is false the method ends here, with no request and no callback at all, not
        // even onFinish.
        if (!StaticMethods.isLogin(context))
            return;

        String url = "https://app-backend.example/api/v1/un_read_notification";
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetUnReadNotifications")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("UnReadNotifications", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, UnReadNotification.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("UnReadNotifications", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Reads the seller's delivery fees from the v2 API and parses them as one DeliveryFee.
     */
    public void jsonGetDeliveryFee(final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v2/seller/delivery_fee";
        Log.v("myUrl", url);
        AndroidNetworking.get(url)
                .setTag("jsonGetDeliveryFee")
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonGetDeliveryFee", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, DeliveryFee.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonGetDeliveryFee", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * The three fee strings are sent as given, without parsing, as delivery_products_fee,
     * delivery_services_fee and delivery_both_fee. The reply parses as DeliveryFee, the same type
     * jsonGetDeliveryFee reads.
     */
    public void jsonAddDeliveryFee(String productFee, String servicesFee, String bothFee, final UniversalCallBack callBack) {
        String url = "https://app-backend.example/api/v2/seller/update_delivery_fee";
        Log.v("myUrl", url);
        AndroidNetworking.post(url)
                .setTag("jsonAddDeliveryFee")
                .addBodyParameter("delivery_both_fee", bothFee)
                .addBodyParameter("delivery_products_fee", productFee)
                .addBodyParameter("delivery_services_fee", servicesFee)
                .addHeaders("Accept-Language", preferenceClass.getLang())
                .addHeaders("Authorization", preferenceClass.getUser().getToken())
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("jsonAddDeliveryFee", response.toString());
                        callBack.onFinish();
                        callBack.onResponse(new ExtractJSON().extractOneObjectOfType(response, DeliveryFee.class));
                    }

                    @Override
                    public void onError(ANError anError) {
                        try {
                            Log.v("jsonAddDeliveryFee", anError.getErrorBody());
                            JSONObject jError = new JSONObject(anError.getErrorBody());
                            String message = jError.getString("message");
                            callBack.onFinish();
                            callBack.onFailure(anError, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onFinish();
                            callBack.onFailure(anError, context.getString(R.string.error));
                        }
                    }
                });
    }

}
