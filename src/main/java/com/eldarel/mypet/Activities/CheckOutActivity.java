/*
 * Drives the checkout screen: it gathers the chosen products, contact fields, shipping address,
 * delivery time slot and payment choice, then either places a wallet order or hands off to the
 * card payment screen. The cart totals, fees, addresses and contact defaults come from the
 * checkout-info call in getInfo, which setCartData renders. The same call is reused to apply a
 * promo code and to re-check the store just before ordering. The fields date, time, addressId and
 * payment_method hold the user's choices and are read by checkData and the confirm dialog. Order
 * of steps: ini binds views and fills the lists, getInfo loads the cart, checkData validates,
 * showIosDialog confirms, and then placeOrder or PaymentActivity runs.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldarel.mypet.Adapters.CartItemsAdapter;
import com.eldarel.mypet.Adapters.CheckOutAddressAdapter;
import com.eldarel.mypet.Adapters.TimesAdapter;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Cart;
import com.eldarel.mypet.Models.MainCart;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.Times;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutActivity extends BaseActivity {

    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.rv_shipping_address)
    RecyclerView rvShippingAddress;
    @BindView(R.id.rbtn_wallet)
    RadioButton rbtnWallet;
    @BindView(R.id.rbtn_keynet)
    RadioButton rbtnKeynet;
    @BindView(R.id.txt_service_fee)
    TextView txtServiceFee;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_product_fee)
    TextView txtProductFee;
    @BindView(R.id.txt_both_fee)
    TextView txtBothFee;
    @BindView(R.id.txt_delivery_fee)
    TextView txtDeliveryFee;
    @BindView(R.id.txt_sub_total)
    TextView txtSubTotal;
    @BindView(R.id.txt_items)
    TextView txtItems;
    @BindView(R.id.txt_coupons)
    TextView txtCoupons;
    @BindView(R.id.edit_promo_code)
    EditText editPromoCode;
    @BindView(R.id.edit_full_name)
    EditText editFullName;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.txt_place_order)
    TextView txtPlaceOrder;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.linear_more_details)
    LinearLayout linearMoreDetails;
    @BindView(R.id.relative_total)
    RelativeLayout relativeTotal;
    @BindView(R.id.check_services)
    ImageView checkServices;
    @BindView(R.id.check_product)
    ImageView checkProduct;
    @BindView(R.id.check_both)
    ImageView checkBoth;
    @BindView(R.id.relative_services_fee)
    RelativeLayout relativeServicesFee;
    @BindView(R.id.relative_product_fee)
    RelativeLayout relativeProductFee;
    @BindView(R.id.relative_both_fee)
    RelativeLayout relativeBothFee;
    @BindView(R.id.txt_total_more)
    TextView txtTotalMore;
    @BindView(R.id.txt_add_new_address)
    TextView txt_add_new_address;
    @BindView(R.id.btn_apply_code)
    Button btnApplyCode;
    @BindView(R.id.txt_date_selected)
    TextView txt_date_selected;
    @BindView(R.id.txt_make_appoint)
    TextView txt_make_appoint;
    @BindView(R.id.rv_times)
    RecyclerView rv_times;
    @BindView(R.id.relative_appointment)
    RelativeLayout relative_appointment;

    /**
     * Holds this activity as a plain Activity for the helper classes. It is set in ini, before any
     * listener or request can fire.
     */
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    private PreferenceClass preferenceClass;
    /**
     * Cart lines returned by the server, rendered by cartItemsAdapter. The list object is kept and
     * refilled in place, so the adapter keeps pointing at it.
     */
    private ArrayList<Product> productArrayList;
    private ArrayList<Times> times;
    private CartItemsAdapter cartItemsAdapter;
    /**
     * 1 means wallet and 2 means K-Net. It starts at 2 and the radio-button listeners in ini keep
     * it in step with the checked button.
     */
    private int payment_method = 2;
    /**
     * -1 means no address is selected, and checkData refuses to continue in that case. It is
     * refreshed from the address adapter after each cart load and before each validation.
     */
    private int addressId = -1;
    /**
     * Set once the server reports a discount above zero for a typed code. While it is true,
     * getInfo sends an empty promo code, so the code already applied is not sent again.
     */
    private boolean isPromoCodeActive;
    private AwesomeValidation mAwesomeValidation;
    /**
     * Becomes true after any successful cart load, not only a promo one. The back handler then
     * reports RESULT_OK to the caller.
     */
    private boolean isAddPromoCode;
    private CheckOutAddressAdapter addressAdapter;
    private Dialog dialog;
    private TextView dialogButtonNo;
    private TextView dialogButtonOk;
    private TextView title_lbl;
    private TextView subtitle_lbl;
    private View separator;
    /**
     * Delivery date sent with the order. fillTimes sets it to tomorrow in dd-MM-yyyy form. It
     * stays empty only if fillTimes has not run, and checkData rejects an empty value.
     */
    private String date = "";
    /**
     * Time slot label from the tapped TimesAdapter item. It stays empty until the user taps a
     * slot, so checkData blocks the order until then.
     */
    private String time = "";
    /**
     * Products passed in by the calling screen as JSON. Both the info call and the order call send
     * this list, not productArrayList.
     */
    private ArrayList<Product> chosenProduct;
    private TimesAdapter timesAdapter;

    /**
     * Endpoint for the delivery time slots, read once by fillTimes.
     */
    private String getOrders_url = "https://shop.example/api/v1/timeslots";
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_check_out;
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.check_out);
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    /**
     * ini must run before anything else here, because getInfo reads the bound EditTexts and
     * chosenProduct.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            // The first load sends neither flag, so only the cart is rendered, with no promo
            // feedback and no order dialog.
            getInfo(false, false);
        } else
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

        btnApplyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                    loadingAndDialog.showLoading();
                    // isFromPrompcode=true makes setCartData judge the returned discount and show
                    // the coupon dialog or the failure toast. The code sent is the one typed in
                    // editPromoCode.
                    getInfo(false, true);
                } else
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            }
        });

        txtPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkData already covers the connectivity check, so this branch only has to
                // start the request. getInfo(true, …) re-checks the store status with fresh data
                // before the confirm dialog.
                if (checkData()) {
                    loadingAndDialog.showLoading();
                    getInfo(true, false);
                }

            }
        });

        txt_add_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-address screen. The new address appears after onResume runs
                // getInfo again on return.
                StaticMethods.openActivityWithoutData(mActivity, UserAddShippingAddressActivity.class, false);
            }
        });
    }

    /**
     * Runs each time the screen comes back to the front, for example after adding an address. It
     * reloads the addresses and totals. No spinner is shown here, but onFinish still calls
     * dismissLoading.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInfo(false, false);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: form fields, address, date, time,
     * payment, then connectivity. addressId is re-read from the adapter first, so a tap in the
     * list always counts even if the click callback did not update the field.
     */
    private boolean checkData() {
        this.addressId = addressAdapter != null ? addressAdapter.getItemCheckId() : -1;
        // Applies the three non-blank rules set in myAwesomeValidation. Failing fields are
        // coloured red and the method stops here.
        if (!mAwesomeValidation.validate()) {
            return false;
        }

        if (addressId == -1) {
            StaticMethods.showSnack(mActivity, getString(R.string.please_choose_address), true);
            return false;
        }

        if (date.length() == 0) {
            StaticMethods.showSnack(mActivity, getString(R.string.please_choose_date), true);
            return false;
        }

        if (time.length() == 0) {
            StaticMethods.showSnack(mActivity, getString(R.string.please_choose_time), true);
            return false;
        }

        if (payment_method == -1) {
            StaticMethods.showSnack(mActivity, getString(R.string.please_choose_payment), true);
            return false;
        }

        if (!ConnectionDetector.isConnectingToInternet(mActivity)) {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            return false;
        }
        return true;
    }

    /**
     * Sends the current form values and chosenProduct to the checkout-info endpoint.
     * isForPlaceOrder chooses between refreshing the screen and going on to confirm the order.
     * isFromPrompcode only matters on the refresh path.
     */
    private void getInfo(boolean isForPlaceOrder, boolean isFromPrompcode) {

        // An already accepted code is replaced by "" so it is not applied again. Example: after a
        // 2 KD discount is accepted, pressing Apply sends "", and setCartData skips the promo
        // check because isPromoCodeActive is true.
        String promo_code = isPromoCodeActive ? "" : editPromoCode.getText().toString();
        new ApiMethods(mActivity).jsonCheckOutInfo(promo_code, editFullName.getText().toString(), editEmail.getText().toString(),
                editMobile.getText().toString(), chosenProduct, new UniversalCallBack() {
                    @Override
                    public void onResponse(ResponseObject object) {
                        if (object.isSuccess()) {
                            if (!isForPlaceOrder) {
                                isAddPromoCode = true;
                                // Any successful refresh marks isAddPromoCode. The back handler
                                // then returns RESULT_OK.
                                setCartData((MainCart) object.getData(), isFromPrompcode);
                            } else {
                                // The open or closed status is read from the first cart line's
                                // seller only. An empty list skips the check and goes straight to
                                // the confirm dialog.
                                if(productArrayList.size()>0) {

                                    // Status 0 stops the order with a dismiss-only error dialog.
                                    // Any other status goes on to confirmation.
                                    if(productArrayList.get(0).getUser().getStore_info().getStatus() == 0) {
                                        StaticMethods.showErrorDialog(mActivity, getString(R.string.the_store_is_closed_now), new DialogCallBack() {
                                            @Override
                                            public void onOKPress(SweetAlertDialog dialog) {
                                                dialog.dismissWithAnimation();
                                            }

                                            @Override
                                            public void onCancel(SweetAlertDialog dialog) {

                                            }
                                        });
                                    }else {
                                        showIosDialog();
                                    }
                                }else {
                                    showIosDialog();
                                }

                            }
                        } else {
                            // A server-side rejection, such as an invalid field, shows the
                            // server's message and leaves the screen as it is.
                            StaticMethods.showSnack(mActivity, object.getMessage(), true);
                        }
                    }

                    @Override
                    public void onFailure(Object error, String errorMessage) {
                        StaticMethods.showSnack(mActivity, errorMessage, true);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, so the spinner from the calling
                        // click handler is always dismissed.
                        loadingAndDialog.dismissLoading();
                    }
                });

    }

    private void showDialog() {
        // Create an alert builder
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_popup_message, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(mView);
        builder.setCancelable(false);
        Button btn_confirm_order = mView.findViewById(R.id.btn_confirm_order);
        Button txt_cancel = mView.findViewById(R.id.txt_cancel);
        TextView tx_delivery_date = mView.findViewById(R.id.tx_delivery_date);
        TextView tx_delivery_time = mView.findViewById(R.id.tx_delivery_time);
        TextView tx_payment_method = mView.findViewById(R.id.tx_payment_method);


        Date date2 = new Date();
        SimpleDateFormat dt1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,1);
        String tomarrow_date = dt1.format(c.getTime());
        System.out.println("Tomorrows date is "+tomarrow_date);

        if(TextUtils.equals(date,"0") && TextUtils.equals(time,"0")) {
            tx_delivery_date.setVisibility(View.GONE);
            tx_delivery_time.setVisibility(View.GONE);
        }else {
            tx_delivery_date.setText(getString(R.string.delivery_date)+" "+date);
            tx_delivery_time.setText(getString(R.string.delivery_time)+" "+time);
        }


        if (payment_method == 1) {
            tx_payment_method.setText(getString(R.string.payment_method_confirm) + " " + "Wallet");
        } else {
            tx_payment_method.setText(getString(R.string.payment_method_confirm) + " " + "K-Net");
        }

        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                btn_confirm_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (payment_method == 1) {
                            loadingAndDialog.showLoading();
                            Log.d("CHECKOUT ACTIVITY","ORDER DETAIL 11"+date+time+payment_method);
                            placeOrder();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("address_id", addressId);
                            bundle.putString("products", new Gson().toJson(productArrayList));
                            bundle.putString("DATE", date);
                            bundle.putString("TIME", time);
                            bundle.putBoolean("isCheckOut", true);
                            Log.d("CHECKOUT ACTIVITY","ORDER DETAIL 22"+date+time+payment_method);
                            StaticMethods.openActivityWithData(mActivity, PaymentActivity.class, bundle, false);
                        }
                    }
                });
                txt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });


        dialog.show();

    }

    /**
     * Builds the confirm dialog from the alerts_two_buttons layout. The text lists tomorrow's
     * date, the chosen time slot and the payment name on separate lines. The instance is kept in
     * the dialog field, so the click listeners below dismiss the dialog that is showing.
     */
    private void showIosDialog() {

        Date date2 = new Date();
        // Tomorrow is computed again here, in the same dd-MM-yyyy form fillTimes stores in date.
        // The shown date therefore matches the sent date unless midnight passes between the two
        // calls.
        SimpleDateFormat dt1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,1);
        String tomarrow_date = dt1.format(c.getTime());
        System.out.println("Tomorrows date is "+tomarrow_date);
        String delivery_date = getString(R.string.delivery_date)+" "+tomarrow_date;
        String delivery_time = getString(R.string.delivery_time)+" "+time;
        String delivery_method = "";
        if (payment_method == 1) {
            delivery_method = getString(R.string.payment_method_confirm) + " " + getString(R.string.wallet);
        } else {
            delivery_method = getString(R.string.payment_method_confirm) + " " + getString(R.string.K_net);
        }
        String message  = delivery_date + "\n" + delivery_time + "\n" + delivery_method + "\n";

        Log.d("MSG" , "HERE IS MSG" + message);

        dialog = new Dialog(mActivity);
        dialog.setContentView(R.layout.alerts_two_buttons);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        title_lbl = (TextView) dialog.findViewById(R.id.title);
        subtitle_lbl = (TextView) dialog.findViewById(R.id.subtitle);
        dialogButtonOk = (TextView) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonNo = dialog.findViewById(R.id.dialogButtonNO);
        separator = dialog.findViewById(R.id.separator);

        title_lbl.setText(getString(R.string.confirm_order));
        subtitle_lbl.setText(message);
        dialogButtonOk.setText(getString(R.string.place_order));
        dialogButtonNo.setText(getString(R.string.cancel));
        dialog.show();

        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Wallet orders are placed right here. Any other method passes the address, the
                // server's cart lines as JSON, date and time to PaymentActivity. Note that the
                // bundle carries productArrayList, while placeOrder sends chosenProduct.
                if (payment_method == 1) {
                    loadingAndDialog.showLoading();
                    Log.d("CHECKOUT ACTIVITY","ORDER DETAIL 11"+date+time+payment_method);
                    placeOrder();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("address_id", addressId);
                    bundle.putString("products", new Gson().toJson(productArrayList));
                    bundle.putString("DATE", date);
                    bundle.putString("TIME", time);
                    bundle.putBoolean("isCheckOut", true);
                    Log.d("CHECKOUT ACTIVITY","ORDER DETAIL 22"+date+time+payment_method+addressId);
                    StaticMethods.openActivityWithData(mActivity, PaymentActivity.class, bundle, false);
                }
            }
        });

    }

    private void showPopUpDialog() {

        Date date2 = new Date();
        SimpleDateFormat dt1 = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,1);
        String tomarrow_date = dt1.format(c.getTime());
        System.out.println("Tomorrows date is "+tomarrow_date);
        String delivery_date = getString(R.string.delivery_date)+" "+tomarrow_date;
        String delivery_time = getString(R.string.delivery_time)+" "+time;
        String delivery_method = "";
        if (payment_method == 1) {
            delivery_method = getString(R.string.payment_method_confirm) + " " + "Wallet";
        } else {
            delivery_method = getString(R.string.payment_method_confirm) + " " + "K-Net";
        }
        String message  = delivery_date + "<br />" + delivery_time + "<br />" + delivery_method + "<br />";

        Log.d("MSG" , "HERE IS MSG" + message);
        StaticMethods.showPopupDialogForCart(mActivity, message, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog dialog) {
                dialog.dismiss();
                if (payment_method == 1) {
                    loadingAndDialog.showLoading();
                    Log.d("CHECKOUT ACTIVITY","ORDER DETAIL 11"+date+time+payment_method);
                    placeOrder();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("address_id", addressId);
                    bundle.putString("products", new Gson().toJson(productArrayList));
                    bundle.putString("DATE", date);
                    bundle.putString("TIME", time);
                    bundle.putBoolean("isCheckOut", true);
                    Log.d("CHECKOUT ACTIVITY","ORDER DETAIL 22"+date+time+payment_method);
                    StaticMethods.openActivityWithData(mActivity, PaymentActivity.class, bundle, false);
                }
            }

            @Override
            public void onCancel(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
    }
    /**
     * Sends the final order with the selected address, payment method, passed-in products, date
     * and time. The caller must have shown the spinner, because onFinish dismisses it on every
     * outcome.
     */
    private void placeOrder() {
        new ApiMethods(mActivity).jsonCartPlaceOrder(addressId, payment_method, chosenProduct,date,time, new UniversalCallBack() {

            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                    // The success toast is shown and the completion screen is opened straight
                    // away. The toast's buttons only dismiss it and do not control navigation.
                    StaticMethods.showToastSuccess(object.getMessage(), mActivity, new DialogCallBack() {
                        @Override
                        public void onOKPress(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }

                        @Override
                        public void onCancel(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    });
                    StaticMethods.openActivity(mActivity, CompleteOrderActivity.class, true);
                } else {
                    StaticMethods.showSnack(mActivity, object.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object error, String errorMessage) {
                StaticMethods.showSnack(mActivity, errorMessage, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });

    }

    /**
     * Renders one checkout-info response. It runs the promo verdict, cart lines, address list,
     * contact fields, fee choice and totals in that order. A null response changes nothing.
     */
    private void setCartData(MainCart object, boolean isFromPromoCode) {

        if (object != null) {
            // The discount is only judged when the request came from the Apply button and no code
            // is active yet. Ordinary refreshes never show promo messages.
            if(isFromPromoCode) {
                if (!isPromoCodeActive) {
                    // A discount of zero or less counts as a rejected code. Example: discount 1.5
                    // sets the flag and shows "1.5" in the coupon dialog, while discount 0 shows
                    // the fail_promo_code toast.
                    if (object.getDiscount() > 0) {
                        isPromoCodeActive = true;
                        showDialog(object.getDiscount() + "", getString(R.string.successfully_add_promo_code));
                    } else {
                        isPromoCodeActive = false;
                        StaticMethods.showToastError(getString(R.string.fail_promo_code), mActivity);
                    }
                }
            }

            // The list is refilled in place, because cartItemsAdapter keeps a reference to
            // productArrayList. The adapter is then told the whole data set changed.
            if (object.getItems() != null) {
                productArrayList.clear();
                productArrayList.addAll(object.getItems());
                cartItemsAdapter.notifyDataSetChanged();

                cartItemsAdapter.setOnItemClickListener(new CartItemsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int id_refer, int action_id, Product object) {

                    }
                });
                // only the first item is checked
                Iterator<Product> iterator = productArrayList.iterator();
                if (iterator.hasNext()) {
                    Product products1 = iterator.next();
                    if (products1.getItem_type().equals("service")) {
                        relative_appointment.setVisibility(View.VISIBLE);
                        rv_times.setVisibility(View.VISIBLE);
                        txt_make_appoint.setVisibility(View.GONE);
                    }else {
                        relative_appointment.setVisibility(View.VISIBLE);
                        rv_times.setVisibility(View.VISIBLE);
                        txt_make_appoint.setVisibility(View.GONE);
                    }
                }

            }

            // A new address adapter is built on every load. Any selection made before the reload
            // is replaced by whatever getItemCheckId reports for the fresh list.
            addressAdapter = new CheckOutAddressAdapter(mActivity, object.getShipping_address());
            rvShippingAddress.setAdapter(addressAdapter);
            addressId = addressAdapter.getItemCheckId();
            // A tap moves the adapter's selection and records the tapped address id. checkData
            // still re-reads the id from the adapter before ordering.
            addressAdapter.setOnItemClickListener((view, position, object1) -> {
                addressAdapter.selectedItem();
                addressId = object1.getId();
            });

            Cart cart = object.getCart();
            // Each contact field prefers the value saved on the cart. When that value is null or
            // empty, it falls back to the stored user profile. Note that this overwrites whatever
            // the user typed whenever a refresh arrives.
            if (Strings.isNullOrEmpty(cart.getFull_name())) {
                editFullName.setText(preferenceClass.getUser().getFull_name());
            } else {
                editFullName.setText(cart.getFull_name());
            }

            if (Strings.isNullOrEmpty(cart.getEmail())) {
                editEmail.setText(preferenceClass.getUser().getEmail());
            } else {
                editEmail.setText(cart.getEmail());
            }

            if (Strings.isNullOrEmpty(cart.getMobile())) {
                editMobile.setText(preferenceClass.getUser().getMobile());
            } else {
                editMobile.setText(cart.getMobile());
            }

            // A saved promo code is written back into the field, but an empty one leaves the
            // user's typing untouched.
            if(!Strings.isNullOrEmpty(cart.getPromo_code())) {
                editPromoCode.setText(cart.getPromo_code());
            }
            txtServiceFee.setText(object.getService_fee().getValue() + mActivity.getString(R.string.kdr));
            txtProductFee.setText(object.getProduct_fee().getValue() + mActivity.getString(R.string.kdr));
            txtBothFee.setText(object.getBoth_fee().getValue() + mActivity.getString(R.string.kdr));

            // The server marks the chosen fee with selected==1. Service is checked first, then
            // product, and "both" is used when neither is marked. Example: service 0 and product 1
            // give selectDeliveryFee(1).
            if (object.getService_fee().getSelected()==1) {
                selectDeliveryFee(0);
            } else if (object.getProduct_fee().getSelected()==1){
                selectDeliveryFee(1);
            } else {
                selectDeliveryFee(2);
            }

            // Amounts are shown exactly as the server sends them, followed by the currency label.
            // No totals are computed on the client.
            txtSubTotal.setText(object.getSub_total() + " " + getString(R.string.kdr));
            txtDeliveryFee.setText(object.getDelivery_fee() + " " + getString(R.string.kdr));
            txtTotalMore.setText(object.getTotal() + " " + getString(R.string.kdr));
            txtTotal.setText(object.getTotal() + " " + getString(R.string.kdr));
            txtItems.setText(productArrayList.size() + " " + getString(R.string.items));
            txtCoupons.setText(object.getDiscount() + " " + getString(R.string.kdr));

        }

    }

    /**
     * Shows the accepted-coupon dialog. The discount amount and message are set in onShow, after
     * the dialog's views exist. Only the OK button closes it, because cancel-on-back is turned
     * off.
     */
    private void showDialog(String cupon, String message) {
        // Create an alert builder
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_copuon, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setView(mView);
        builder.setCancelable(false);
        TextView tx_message = mView.findViewById(R.id.tx_message);

        TextView txt_discount = mView.findViewById(R.id.txt_discount);
        Button button = mView.findViewById(R.id.btn_ok);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                txt_discount.setText(cupon + " " + mActivity.getString(R.string.kdr));
                tx_message.setText(message);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Binding has to come first, because every later line uses the bound views. The lists are
     * created before their adapters, so the adapters and getInfo share the same list objects.
     */
    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;
        // Back returns RESULT_OK only after at least one successful cart load, and then finishes
        // the screen.
        OnImgBackItemClickListener(() -> {
            if (isAddPromoCode)
                setResult(RESULT_OK);
            finish();
        });

        loadingAndDialog = new LoadingAndDialog(mActivity);
        preferenceClass = new PreferenceClass(mActivity);
        productArrayList = new ArrayList<>();
        times = new ArrayList<>();
        chosenProduct = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(linearLayoutManager);
        cartItemsAdapter = new CartItemsAdapter(mActivity, productArrayList, false);
        rvItems.setAdapter(cartItemsAdapter);
        rvItems.setNestedScrollingEnabled(false);

        // No adapter is set on the address list here. setCartData attaches a fresh one after each
        // load.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvShippingAddress.setHasFixedSize(true);
        rvShippingAddress.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManagertime = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_times.setHasFixedSize(true);
        rv_times.setNestedScrollingEnabled(false);
        rv_times.setLayoutManager(linearLayoutManagertime);
        timesAdapter = new TimesAdapter(mActivity, times);
        rv_times.setAdapter(timesAdapter);

        // The time-slot request starts here. Its listener attaches after a later layout pass, so
        // slots can appear before a tap is handled.
        fillTimes();

        myAwesomeValidation();


        if (getIntent() != null) {
            // The caller must put a Bundle under "bundle" whose "products" string is a JSON list
            // of Product. If "products" is missing, fromJson yields null and requireNonNull
            // throws. With no bundle at all, chosenProduct stays empty.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                Type fooType = new TypeToken<List<Product>>() {
                }.getType();
                chosenProduct.clear();
                chosenProduct.addAll(Objects.requireNonNull(new Gson().fromJson(bundle.getString("products"), fooType)));
            }
        }


        // payment_method starts from the radio buttons' initial checked state in the layout. If
        // neither button is checked, the default of 2 remains.
        if (rbtnWallet.isChecked()) {
            payment_method = 1;
        }

        if (rbtnKeynet.isChecked()) {
            payment_method = 2;
        }

        Log.v("myPayment", "" + payment_method);
        // The two buttons clear each other by hand, so exactly one payment type stays checked once
        // the user picks. Only a change to checked updates payment_method.
        rbtnKeynet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbtnWallet.setChecked(false);
                    payment_method = 2;

                    Log.v("myPayment", "" + payment_method);
                }
            }
        });
        rbtnWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbtnKeynet.setChecked(false);
                    payment_method = 1;
                    Log.v("myPayment", "" + payment_method);
                }
            }
        });
    }

    /**
     * Starts an asynchronous Volley GET for the time slots and sets today's label and tomorrow's
     * order date right away, without waiting for the response. Parsed slots are appended to times
     * and the adapter refreshes. Since ini runs once per activity, the list is filled once.
     */
    private void fillTimes() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, getOrders_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response is", "CHECK RESPONSE" + response.toString());

                        try {
                            //getting the whole json object from the response
                            JSONObject obj = new JSONObject(response);

                            // The server is expected to return message "success" and a data array
                            // of objects, each with a timeslot string. Any other message leaves
                            // the slot list empty without a notice.
                            if (obj.getString("message").equals("success")) {

                                // the time slots are in the "data" array
                                JSONArray heroArray = new JSONArray(obj.getString("data"));


                                for (int i = 0; i < heroArray.length(); i++) {
                                    JSONObject heroObject = (JSONObject) heroArray.get(i);
                                    Times earth = new Times();
                                    earth.setTime(heroObject.getString("timeslot"));

                                    times.add(earth);

                                }

                                timesAdapter.notifyDataSetChanged();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CheckOutActivity.this, "error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(CheckOutActivity.this, "Some Error", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // A new request queue is created for this single request. The response callbacks run on
        // the main thread, so the list and adapter can be touched there directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

        Date date2 = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = dateFormat.format(date2);

        // today is shown, tomorrow is the date sent with the order
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,1);
        date = dateFormat.format(c.getTime());
        txt_date_selected.setText(strDate);

        // Posting defers the listener attachment until the RecyclerView has processed its pending
        // work. Until then, taps on a slot do not update time.
        rv_times.post(new Runnable() {
            @Override
            public void run() {
                timesAdapter.setOnItemClickListener(new TimesAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int action, Times object) {

                        // selectedItem updates the adapter's highlight, and the tapped slot's
                        // label becomes the time sent with the order.
                        timesAdapter.selectedItem();
                        time = object.getTime();
                    }
                });
            }

        });
    }


    /**
     * Each contact field must contain at least one non-whitespace character. Empty or blank input
     * fails, and any visible character passes, so there is no email or phone format check.
     * COLORATION marks failing fields in red.
     */
    private void myAwesomeValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_mobile, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_full_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_email, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    }

    /**
     * 0 highlights the service fee, 1 the product fee and any other value the combined fee. The
     * chosen row gets the checked icon, a white background and accent text, while the other two
     * get the unchecked icon, a grey background and grey text.
     */
    private void selectDeliveryFee(int type) {
        if (type==0) {

            checkServices.setImageResource(R.drawable.ic_checked);
            checkProduct.setImageResource(R.drawable.ic_unchecked);
            checkBoth.setImageResource(R.drawable.ic_unchecked);

            relativeServicesFee.setBackgroundColor(Color.parseColor("#FFFFFF"));
            relativeProductFee.setBackgroundColor(Color.parseColor("#F0F0F0"));
            relativeBothFee.setBackgroundColor(Color.parseColor("#F0F0F0"));

            txtServiceFee.setTextColor(Color.parseColor("#F35433"));
            txtProductFee.setTextColor(Color.parseColor("#888888"));
            txtBothFee.setTextColor(Color.parseColor("#888888"));
        } else if (type == 1) {

            checkServices.setImageResource(R.drawable.ic_unchecked);
            checkProduct.setImageResource(R.drawable.ic_checked);
            checkBoth.setImageResource(R.drawable.ic_unchecked);

            relativeServicesFee.setBackgroundColor(Color.parseColor("#F0F0F0"));
            relativeProductFee.setBackgroundColor(Color.parseColor("#FFFFFF"));
            relativeBothFee.setBackgroundColor(Color.parseColor("#F0F0F0"));

            txtServiceFee.setTextColor(Color.parseColor("#888888"));
            txtProductFee.setTextColor(Color.parseColor("#F35433"));
            txtBothFee.setTextColor(Color.parseColor("#888888"));
        } else {
            checkServices.setImageResource(R.drawable.ic_unchecked);
            checkProduct.setImageResource(R.drawable.ic_unchecked);
            checkBoth.setImageResource(R.drawable.ic_checked);

            relativeServicesFee.setBackgroundColor(Color.parseColor("#F0F0F0"));
            relativeProductFee.setBackgroundColor(Color.parseColor("#F0F0F0"));
            relativeBothFee.setBackgroundColor(Color.parseColor("#FFFFFF"));

            txtServiceFee.setTextColor(Color.parseColor("#888888"));
            txtProductFee.setTextColor(Color.parseColor("#888888"));
            txtBothFee.setTextColor(Color.parseColor("#F35433"));
        }
    }
}
