/*
 * Shows the shopping cart as a list with a totals bar, loading it from a local product store when
 * the user is logged out and from the server through ApiMethods when logged in. onResume calls
 * refreshData, which clears the list and lets fillCartData pick one of four paths: the local
 * store, an upload of locally saved items followed by a server fetch, a direct server fetch, or an
 * offline state. Adapter callbacks send delete, selection and quantity changes to the local store
 * or the server depending on login, and each reply rewrites productArrayList and the total labels.
 * productArrayList is the list handed to the adapter, so each change to it is followed by a notify
 * call. Checkout starts CheckOutActivity with request code 99, and a successful result reloads the
 * server cart.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidnetworking.error.ANError;
import com.daimajia.androidanimations.library.Techniques;
import com.google.gson.Gson;
import com.eldarel.mypet.Activities.CheckOutActivity;
import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Adapters.CartItemsAdapter;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.Models.MainCart;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.SecondMainCart;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CartFragment extends Fragment {
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.linear_more_details)
    LinearLayout linearMoreDetails;
    @BindView(R.id.relative_total)
    RelativeLayout relative_total;
    @BindView(R.id.txt_items)
    TextView txtItems;
    @BindView(R.id.txt_sub_total)
    TextView txtSubTotal;
    @BindView(R.id.txt_delivery_fee)
    TextView txtDeliveryFee;
    @BindView(R.id.txt_total_more)
    TextView txtTotalMore;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_check_out)
    TextView txtCheckOut;
    @BindView(R.id.txt_coupons)
    TextView txtCoupons;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    private CartItemsAdapter cartItemsAdapter;
    private LoadingAndDialog loadingAndDialog;
    private PreferenceClass preferenceClass;
    private Activity mActivity;
    private Unbinder unbinder;
    /**
     * List handed to the adapter in ini; the loaders clear and refill it in place rather than
     * replacing it.
     */
    private ArrayList<Product> productArrayList;
    private boolean isSendRequest;
    private DBUtilities dbUtilities;
    /**
     * Count of upload requests still running. Each onFinish in jsonAddToCart counts it down, and
     * the one that reaches zero loads the server cart.
     */
    private int pendingUploads;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ini() binds the views and builds the adapter; onResume then loads the cart through
        // refreshData(), which uses both.
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ini(view);

        // Tapping the totals bar toggles the price breakdown panel and swaps the arrow icon to
        // match the new state.
        relative_total.setOnClickListener(v -> {
            if (linearMoreDetails.getVisibility() == View.VISIBLE) {
                linearMoreDetails.setVisibility(View.GONE);
                img_arrow.setImageResource(R.drawable.ic_arrow_up_bowrun);
                StaticMethods.animation(linearMoreDetails, Techniques.FadeOutDown, 0, 200);
            } else {
                linearMoreDetails.setVisibility(View.VISIBLE);
                img_arrow.setImageResource(R.drawable.ic_arrow_down_brouwn);
                StaticMethods.animation(linearMoreDetails, Techniques.FadeInUp, 0, 200);
            }
        });

        // mActivity is captured once in ini, so this guard skips the reload when that capture was
        // null.
        swipeRefresh.setOnRefreshListener(() -> {
            if (mActivity != null) {
                refreshData();
            }
        });

        return view;
    }

    /**
     * Chooses the data source. A logged-out user always reads the local store. A logged-in user
     * who is online either uploads leftover local items or fetches the server cart directly. A
     * logged-in user who is offline gets an error toast and the empty message.
     */
    private void fillCartData() {
        if (!StaticMethods.isLogin(mActivity)) {
            getDataFromDataBase();
        } else if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            // Items saved locally before login are pushed to the server cart first
            if (dbUtilities.getAllProducts().size() > 0) {
                Toast.makeText(mActivity, mActivity.getString(R.string.upload_items), Toast.LENGTH_SHORT).show();
                uploadProductCart();
            } else {
                getCartData();
            }
        } else {
            StaticMethods.showToastError(mActivity.getString(R.string.no_internet_connection), mActivity);
            // The views are nulled by the unbinder once the fragment's views are released, hence
            // the null checks before touching them.
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            if (txtNoData != null) {
                txtNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends one add-to-cart request per locally stored product. Each request deletes its product
     * from the store once the server accepts or refuses it.
     */
    private void uploadProductCart() {
        // The counter is set to the full count before any request is sent, so an early reply
        // cannot bring it to zero while later requests are still pending; with 3 stored items,
        // only the third onFinish reloads the cart.
        pendingUploads = dbUtilities.getAllProducts().size();
        for (int i = 0; i < dbUtilities.getAllProducts().size(); i++) {
            // Loading is shown once per request, matching the dismissLoading each request's
            // onFinish makes.
            loadingAndDialog.showLoading();
            jsonAddToCart(dbUtilities.getAllProducts().get(i));
        }
    }

    /**
     * Replaces the list with everything in the local store, computes totals locally through
     * calculateTotals, and shows either the totals bar or the empty message depending on whether
     * any rows remain.
     */
    private void getDataFromDataBase() {
        productArrayList.clear();
        productArrayList.addAll(dbUtilities.getAllProducts());
        cartItemsAdapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        fillTotals(dbUtilities.calculateTotals());
        if (productArrayList.size() > 0) {
            relative_total.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        } else {
            relative_total.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The local copy is removed once the server accepts or refuses it. The cart reloads once
     * every upload request has finished.
     */
    private void jsonAddToCart(Product product) {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        // Sends the product id and its locally stored cart quantity. The local row is only deleted
        // from inside the callbacks, once the server has answered.
        apiMethods.jsonAddToCart(product.getId(), product.getCart_quantity(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    dbUtilities.deleteProduct(product);
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showToastError(message, mActivity);
                // A refusal (4xx) is final, so that copy goes; one that never reached the server stays.
                if (((ANError) error).getErrorCode() / 100 == 4)
                    dbUtilities.deleteProduct(product);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
                // Each finished request counts down; with 2 uploads the second onFinish brings the
                // counter from 1 to 0 and calls getCartData, so the server cart is shown only
                // after all uploads end.
                if (--pendingUploads == 0) {
                    getCartData();
                }
            }
        });
    }

    // True when today lies strictly between the two "yyyy-MM-dd" dates
    public static boolean compareDates(String date1, String date2) {
        Date d1 = null, d2 = null, currentDate = null;

        // Parsing the current date with the same yyyy-MM-dd pattern compares whole days only. Both
        // bounds are exclusive, so the result is false when today equals date1 or date2.
        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        try {
            d1 = dtf.parse(date1);
            currentDate = dtf.parse(StaticMethods.getDateNow2());
            d2 = dtf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return currentDate.after(d1) && currentDate.before(d2);

    }

    /**
     * Clears the old rows and shows the spinner before loading, so stale items are not visible
     * while the new data arrives.
     */
    private void refreshData() {
        productArrayList.clear();
        cartItemsAdapter.notifyDataSetChanged();
        progress.setVisibility(View.VISIBLE);
        fillCartData();
    }

    /**
     * Sends the adapter's selected items with the request. A successful reply is handed to
     * setCartData as a MainCart, and a refused one shows the server message.
     */
    private void getCartData() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetCartData(cartItemsAdapter.getAllChooseItem(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setCartData((MainCart) responseObject.getData());
                } else {
                    if (txtNoData != null) {
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                if (txtNoData != null) {
                    txtNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after either outcome, so the spinner and the pull-to-refresh
                // indicator are stopped here in one place.
                if (mActivity != null) {
                    progress.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.GONE);
                    if (swipeRefresh.isRefreshing()) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * A null cart leaves the screen unchanged. An empty item list hides the totals bar and shows
     * the empty message, but the totals are still written from the returned cart.
     */
    private void setCartData(MainCart cart) {
        if (cart != null) {
            if (cart.getItems() != null && cart.getItems().size() > 0) {
                relative_total.setVisibility(View.VISIBLE);
                productArrayList.clear();
                productArrayList.addAll(cart.getItems());
                cartItemsAdapter.notifyDataSetChanged();
            } else {
                relative_total.setVisibility(View.GONE);
                txtNoData.setVisibility(View.VISIBLE);
            }

            fillTotals(cart);
        }
    }

    /**
     * Writes the money values from a MainCart, each followed by the R.string.kdr suffix. The
     * checkout button repeats the total inside its label. This is shared by the local path
     * (calculateTotals) and the server path (setCartData).
     */
    private void fillTotals(MainCart mainCart) {
        txtCheckOut.setText(mActivity.getString(R.string.buy) + " ( " + mainCart.getTotal() + " " + mActivity.getString(R.string.kdr) + " )");
        txtSubTotal.setText(mainCart.getSub_total() + " " + mActivity.getString(R.string.kdr));
        txtDeliveryFee.setText(mainCart.getDelivery_fee() + " " + mActivity.getString(R.string.kdr));
        txtTotalMore.setText(mainCart.getTotal() + " " + mActivity.getString(R.string.kdr));
        txtTotal.setText(mainCart.getTotal() + " " + mActivity.getString(R.string.kdr));
        txtItems.setText(mainCart.getItem_count() + " " + mActivity.getString(R.string.items));
        txtCoupons.setText(mainCart.getDiscount() + " " + mActivity.getString(R.string.kdr));
    }

    /**
     * Confirmation before removing a row. The dialog cannot be cancelled, so only Delete or Cancel
     * closes it, and both listeners are attached once the dialog is shown. Logged out, the product
     * leaves the local store and the list reloads. Logged in, the server delete uses cartId and
     * keeps position for removing the row afterwards.
     */
    private void showDialog(int cartId, int position, Product product) {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_delete_item_from_cart, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
        alert.setView(dialogView);

        alert.setCancelable(false);

        Button btnDelete = dialogView.findViewById(R.id.btn_delete);
        TextView txtCancel = dialogView.findViewById(R.id.txt_cancel);
        alert.setCancelable(false);
        AlertDialog dialog = alert.create();
        dialog.setOnShowListener(dialogInterface -> {
            btnDelete.setOnClickListener(v -> {
                dialog.dismiss();
                if (!StaticMethods.isLogin(mActivity)) {
                    dbUtilities.deleteProduct(product);
                    getDataFromDataBase();
                    if (productArrayList.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                    updateBudget();
                } else {
                    loadingAndDialog.showLoading();
                    deleteItem(cartId, position);
                }
            });
            txtCancel.setOnClickListener(v -> dialog.dismiss());
        });

        dialog.show();
    }

    /**
     * Asks the host to refresh its budget only when it is a MainActivity; any other host is
     * skipped.
     */
    private void updateBudget() {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).getBudget();
        }
    }

    /**
     * On success the reply's totals are applied and the row at position is removed through
     * setUpdateData, then the host budget is refreshed. Either way the loading dialog is dismissed
     * in onFinish.
     */
    private void deleteItem(int id, int position) {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonDeleteItemFromCart(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setUpdateData((SecondMainCart) responseObject.getData(), true, position);
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), false);
                    updateBudget();
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * On success the row at position is replaced with the item the server returns, and the totals
     * are updated from the same reply.
     */
    private void updateQuantity(int quantity, int id, int position) {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonUpdateQuantity(quantity, id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setUpdateData((SecondMainCart) responseObject.getData(), false, position);
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), false);
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * position must still index productArrayList. A delete removes that row and shows the empty
     * state when none remain. An update swaps in item_update only when the reply carries one. The
     * total labels are rewritten in both cases.
     */
    private void setUpdateData(SecondMainCart cart, boolean deleteItem, int position) {
        if (deleteItem) {
            productArrayList.remove(position);
            cartItemsAdapter.notifyItemRemoved(position);
            if (productArrayList.size() == 0) {
                txtNoData.setVisibility(View.VISIBLE);
                relative_total.setVisibility(View.GONE);
            }
        } else if (cart.getItem_update() != null) {
            productArrayList.set(position, cart.getItem_update());
            cartItemsAdapter.notifyItemChanged(position);
        }
        txtCheckOut.setText(mActivity.getString(R.string.buy) + " ( " + cart.getTotal() + " " + mActivity.getString(R.string.kdr) + " )");
        txtSubTotal.setText(cart.getSub_total() + " " + mActivity.getString(R.string.kdr));
        txtDeliveryFee.setText(cart.getDelivery_fee() + " " + mActivity.getString(R.string.kdr));
        txtTotalMore.setText(cart.getTotal() + " " + mActivity.getString(R.string.kdr));
        txtTotal.setText(cart.getTotal() + " " + mActivity.getString(R.string.kdr));
        txtItems.setText(cart.getItem_count() + " " + mActivity.getString(R.string.items));

    }

    /**
     * Binding must come first so the view fields exist. mActivity must be set before the helpers
     * and adapter that take it as their context.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        productArrayList = new ArrayList<>();
        loadingAndDialog = new LoadingAndDialog(mActivity);
        preferenceClass = new PreferenceClass(mActivity);
        dbUtilities = new DBUtilities(mActivity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(linearLayoutManager);
        cartItemsAdapter = new CartItemsAdapter(mActivity, productArrayList, true);
        rvItems.setAdapter(cartItemsAdapter);

        // The totals bar stays hidden until a loader finds at least one item.
        if (relative_total != null) {
            relative_total.setVisibility(View.GONE);
        }

        // action 3 = delete, action 9 = selection changed, otherwise quantity changed
        cartItemsAdapter.setOnItemClickListener((itemView, action, position, quality, obj) -> {
            // Callbacks arriving while the list is empty are ignored.
            if (productArrayList.size() > 0) {
                if (action == 3) {
                    showDialog(obj.getCart_id(), position, obj);
                } else if (action == 9) {
                    // While any item is selected, totals are computed locally from the selection
                    // even for a logged-in user. With no selection, a logged-out user gets totals
                    // for the whole local store and a logged-in user reloads the server cart.
                    if (cartItemsAdapter.getAllChooseItem().size() > 0) {
                        fillTotals(dbUtilities.calculateTotals(cartItemsAdapter.getAllChooseItem()));
                    } else if (!StaticMethods.isLogin(mActivity)) {
                        fillTotals(dbUtilities.calculateTotals());
                    } else {
                        getCartData();
                    }
                } else {
                    // For a logged-out user the new quantity (quality) is saved onto the product
                    // in the local store and the whole list is reloaded. A logged-in user sends it
                    // to the server by cart id instead.
                    if (!StaticMethods.isLogin(mActivity)) {
                        obj.setCart_quantity(quality);
                        dbUtilities.updateProduct(obj);
                        getDataFromDataBase();
                    } else {
                        updateQuantity(quality, obj.getCart_id(), position);
                    }
                }
            }
        });

        // A logged-out user is routed through StaticMethods.checkSkip. A logged-in user with rows
        // gets the selected items serialized to JSON under "products", wrapped in a Bundle under
        // "bundle", and request code 99.
        txtCheckOut.setOnClickListener(v -> {
            if (!StaticMethods.isLogin(mActivity)) {
                StaticMethods.checkSkip(getActivity());
            } else {
                if (productArrayList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("products", new Gson().toJson(cartItemsAdapter.getAllChooseItem()));
                    Intent intent = new Intent(mActivity, CheckOutActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 99);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the checkout started with code 99 clears the list and
        // reloads the server cart.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            productArrayList.clear();
            cartItemsAdapter.notifyDataSetChanged();
            progress.setVisibility(View.VISIBLE);
            getCartData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        updateBudget();
    }
}
