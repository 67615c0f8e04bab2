/*
 * A bottom sheet lets the user pick a quantity for one product and add it to the cart. When the
 * user is not logged in the product goes into a local database, and when logged in it goes through
 * the server API. Both paths end in the same success dialog, which can open CartActivity, or in a
 * one-store warning that, if accepted, empties the cart and adds the product again. The product
 * and its id arrive as fragment arguments and are restored in ini before any listener can run. The
 * quantity lives in the counter field that every path reads.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.error.ANError;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.eldarel.mypet.Activities.CartActivity;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class AddToCartBSFragment extends BottomSheetDialogFragment {

    TextView mTxtTitle;
    ImageView mImgPlus;
    TextView mTxtCounter;
    ImageView mImgMinus;
    LinearLayout mLinearOffer;
    Button mBtnContinueAddToCart;
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    /**
     * Product id from the arguments, sent to the server on the first logged-in add; it is not
     * updated from product.
     */
    private int itemId;
    /**
     * Quantity chosen in the sheet; it starts at 1 and the minus button cannot take it lower.
     */
    private int counter = 1;
    private Product product;
    private DBUtilities dbUtilities;

    /**
     * Stores the id as an int and the product as Gson JSON, so ini rebuilds a separate Product
     * object from the arguments when the view is created.
     */
    public static AddToCartBSFragment newInstance(int productId, Product product) {
        AddToCartBSFragment addToCartBSFragment = new AddToCartBSFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        bundle.putString("products", new Gson().toJson(product));

        addToCartBSFragment.setArguments(bundle);
        return addToCartBSFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_add_to_cart, container, false);
        // ini must run first, as it binds the views, the activity, the helpers and the product
        // that the code below and the listeners use.
        ini(view);
        mTxtCounter.setText(counter + "");
        mImgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter++;
                Log.v("counter", counter + "");
                mTxtCounter.setText(counter + "");
            }
        });
        mImgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamp at 1: pressing minus at 1 leaves 1, while three presses of plus from the
                // start give 4.
                if (counter > 1) {
                    counter--;
                }
                Log.v("counter", counter + "");
                mTxtCounter.setText(counter + "");
            }
        });
        mBtnContinueAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged out, the chosen quantity is written into product before insertProduct so
                // the local row holds it; logged in, the server gets itemId and the counter
                // instead.
                if (!StaticMethods.isLogin(mActivity)) {
                    product.setCart_quantity(counter);

                    // A false result is handled as a one-store conflict and takes the offline
                    // branch of showDialog.
                    if (dbUtilities.insertProduct(product)) {
                        showDialogSuccess(mActivity.getString(R.string.add_to_card));
                    } else {
                        showDialog(product, false);
                    }
                } else {
                    if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                        // The loading view stays up until the request's onFinish dismisses it.
                        loadingAndDialog.showLoading();
                        jsonAddToCart(itemId);
                    } else {
                        StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                    }

                }
            }
        });
        return view;
    }

    private void jsonAddToCart(final int productId) {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        // counter is read when the request is built, so the quantity sent is the one shown at the
        // time of the click.
        apiMethods.jsonAddToCart(productId, counter, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    showDialogSuccess(response.getMessage());
                } else {
                    StaticMethods.showToastError(response.getMessage(), mActivity);
                    // On an unsuccessful response the sheet closes after the error toast.
                    dismiss();
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                // The failure object is read as an ANError; status 403 is handled as a one-store
                // conflict and offers to clear the server cart, while any other failure only shows
                // the message.
                if (((ANError) object).getErrorCode() == 403) {
                    showDialog(product, true);
                } else
                    StaticMethods.showToastError(message, mActivity);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Both buttons of the success dialog close the sheet; only OK goes on to CartActivity.
     */
    private void showDialogSuccess(String message) {
        StaticMethods.showSuccessDialogForCart(message, mActivity, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog alert) {
                alert.dismissWithAnimation();
                dismiss();
                StaticMethods.openActivityWithoutData(mActivity, CartActivity.class, false);
            }

            @Override
            public void onCancel(SweetAlertDialog alert) {
                alert.dismissWithAnimation();
                dismiss();
            }
        });
    }

    /**
     * isOnline picks how an accepted warning clears the cart: through the server API, or by
     * emptying the local database. Cancel only closes the warning and leaves the sheet open.
     */
    private void showDialog(final Product product, final boolean isOnline) {
        StaticMethods.showWarningDialogForCart(mActivity, mActivity.getString(R.string.you_can_add_product_from_one_store), new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog alert) {
                alert.dismiss();
                if (isOnline) {
                    loadingAndDialog.showLoading();
                    jsonDeleteAll();
                } else {
                    // Order matters: deleteAll runs before the insert, so the product, still
                    // carrying the quantity set on click, ends up alone in the local cart.
                    dbUtilities.deleteAll();
                    dbUtilities.insertProduct(product);
                    showDialogSuccess(mActivity.getString(R.string.add_to_card));
                }
            }

            @Override
            public void onCancel(SweetAlertDialog alert) {
                alert.dismissWithAnimation();
            }
        });
    }

    /**
     * Clears the server cart and, on success, repeats the add, so a 403 on add becomes delete-all
     * followed by add.
     */
    private void jsonDeleteAll() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonDeleteAllFromCart(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    // The loading view is shown again for the follow-up add, whose own onFinish
                    // dismisses it; this retry uses product.getId() rather than itemId.
                    loadingAndDialog.showLoading();
                    jsonAddToCart(product.getId());
                } else {
                    StaticMethods.showToastError(response.getMessage(), mActivity);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                StaticMethods.showToastError(message, mActivity);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });

    }


    private void ini(View view) {
        mTxtTitle = view.findViewById(R.id.txt_title);
        mImgPlus = view.findViewById(R.id.img_plus);
        mTxtCounter = view.findViewById(R.id.txt_counter);
        mImgMinus = view.findViewById(R.id.img_minus);
        mLinearOffer = view.findViewById(R.id.linear_offer);
        mBtnContinueAddToCart = view.findViewById(R.id.btn_continue_add_to_cart);
        // mActivity is captured once here and used by every listener and callback afterwards.
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(getActivity());
        dbUtilities = new DBUtilities(mActivity);

        // Without arguments itemId stays 0 and product stays null.
        if (getArguments() != null) {
            itemId = getArguments().getInt("productId");
            product = new Gson().fromJson(getArguments().getString("products"), Product.class);
        }
    }


}
