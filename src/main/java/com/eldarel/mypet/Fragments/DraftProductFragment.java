/*
 * Shows a searchable, paginated two-column grid of the user's draft products loaded from the
 * server, and lets each item be opened, edited, published or deleted. onCreateView calls ini to
 * bind views and build the list and adapter, requests page 1 if a connection exists, and wires the
 * search box to a delayed reload. getDraft fills productArrayList, the list instance handed to the
 * adapter, and setData then refreshes it and attaches the click and load-more listeners. Publish
 * and delete call the server and remove the row by its captured position on success. The page and
 * strSearch fields carry the current query between these calls.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.eldarel.mypet.Activities.AddProductActivity;
import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Adapters.DraftProductAdapter;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;
import java.util.Collection;

import spencerstudios.com.ezdialoglib.EZDialog;
import spencerstudios.com.ezdialoglib.EZDialogListener;

public class DraftProductFragment extends Fragment {

    /**
     * Filled in by ButterKnife.bind in ini; these views are null before that call.
     */
    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.edit_search)
    EditText edit_search;
    /**
     * Taken from getActivity in ini and used as the context for API calls, dialogs, toasts and
     * snacks.
     */
    private Activity mActivity;
    /**
     * Holds the binding returned by ButterKnife.bind in ini.
     */
    private Unbinder unbinder;
    /**
     * The same instance is given to the adapter, so every change here is followed by a notify
     * call; during load-more it holds one extra null entry as a placeholder row until onFinish
     * removes it.
     */
    private ArrayList<Product> productArrayList;
    private DraftProductAdapter draftProductAdapter;
    /**
     * 1-based page sent with each request; search resets it to 1 and load-more increments it
     * before requesting.
     */
    private int page = 1;
    /**
     * Query text sent with each request; it changes only when the delayed search runnable runs.
     */
    private String strSearch = "";
    /**
     * Created in ini with no looper argument, so it posts to the thread that ran onCreateView.
     */
    private Handler handler;
    /**
     * Holds the pending search so the next keystroke can cancel it before it runs.
     */
    private Runnable searchRunnable;
    private LoadingAndDialog loadingAndDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_product, container, false);
        // Must run first: it binds the views and creates the list, adapter and handler that every
        // later line uses.
        ini(view);
        // When offline, no request is made; the spinner is hidden and the no-data text shown
        // instead.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getDraft(false);
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
        // Only afterTextChanged does any work; the other two callbacks are required by
        // TextWatcher.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Old results are cleared and the spinner shown straight away, before the delayed
                // request starts.
                productArrayList.clear();
                draftProductAdapter.notifyDataSetChanged();
                progress.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                // Cancelling the previous runnable means only the last edit inside 700 ms triggers
                // a request; typing "cat" quickly makes three edits but one request, for "cat".
                handler.removeCallbacks(searchRunnable);
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes getDraft replace the list instead of appending
                        // to it.
                        page = 1;
                        strSearch = s.toString();
                        getDraft(false);
                    }
                };
                handler.postDelayed(searchRunnable, 700);
            }
        });
        return view;
    }

    /**
     * Requests the current page with the current search text. On success, page 1 replaces the list
     * and later pages are appended, then setData refreshes the grid. isLoadMore tells onFinish to
     * take out the placeholder row added by the load-more listener.
     */
    private void getDraft(final boolean isLoadMore) {

        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetDraftProduct(page, strSearch, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    // For example, a search sets page to 1, so the list is cleared; after one
                    // load-more page is 2, and the new items are appended after the first page.
                    if (page == 1) {
                        productArrayList.clear();
                    }
                    // The response data is cast unchecked to a collection of Product.
                    productArrayList.addAll((Collection<? extends Product>) response.getData());
                    setData();
                } else {
                    // A server-reported failure leaves the list as it was and shows the message as
                    // an error snack.
                    StaticMethods.showSnack(mActivity, response.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }


            @Override
            public void onFinish() {
                // Hides both the spinner and the no-data text once the request completes.
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);


                //handling a progress bar when pressed on into the end of a page
                if (isLoadMore) {
                    // When isLoadMore is true, this drops the null progress row, notifies its
                    // position and resets the adapter's loading state.
                    int loadingIndex = productArrayList.lastIndexOf(null);
                    // lastIndexOf finds the placeholder; the guard skips removal when it is no
                    // longer there, for example after a search cleared the list.
                    if (loadingIndex >= 0) {
                        productArrayList.remove(loadingIndex);
                        draftProductAdapter.notifyItemRemoved(loadingIndex);
                    }
                    draftProductAdapter.setLoaded();
                }
            }
        });
    }

    /**
     * Binds the views, creates the loading dialog helper and handler, and sets up a vertical
     * two-column grid whose adapter shares productArrayList.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(getActivity());
        handler = new Handler();
        //Array
        productArrayList = new ArrayList<>();

        //Adapter
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        // Declares that the RecyclerView's own size does not depend on its contents.
        rv_products.setHasFixedSize(true);
        rv_products.setLayoutManager(gridLayoutManager);
        draftProductAdapter = new DraftProductAdapter(mActivity, productArrayList, rv_products);
        rv_products.setAdapter(draftProductAdapter);
    }

    /**
     * With items present, it refreshes the adapter and sets the click listener. The load-more
     * listener is set only when the list holds at least 10 items; an empty list shows the no-data
     * text instead.
     */
    private void setData() {

        if (productArrayList.size() > 0) {

            draftProductAdapter.notifyDataSetChanged();

            // The listener is set again after every successful load; the position it receives is
            // what publish and delete later use to remove the row.
            draftProductAdapter.setOnItemClickListener(new DraftProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int action, int position, Product product) {
                    // 6: details, 8: publish, 7: edit, anything else: delete
                    if (action == 6) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", product.getId());
                        // The details screen receives only the product id under the "productId"
                        // key.
                        StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);

                    } else if (action == 8) {

                        // The loading dialog shown here is dismissed in jsonMakePublish's
                        // onFinish.
                        loadingAndDialog.showLoading();
                        jsonMakePublish(position, product.getId());

                    } else if (action == 7) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", product.getId());
                        // The add screen is reused, given the same "productId" key plus an "edit"
                        // flag set to true.
                        bundle.putBoolean("edit", true);
                        StaticMethods.openActivityWithData(mActivity, AddProductActivity.class, bundle, false);

                    } else {
                        // Deletion always goes through a confirmation dialog before any request.
                        confirmDialog(position, product.getId());
                    }

                }
            });

            //detect when scrolled to bottom.
            if (productArrayList.size() >= 10) {
                // The count includes every page loaded so far; for example, a first page of 9
                // items sets no load-more listener, while 10 or more do.
                draftProductAdapter.setOnLoadMoreListener(new DraftProductAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Waits 1 second before adding the placeholder row and requesting the next
                        // page.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //Add progress item
                                productArrayList.add(null);
                                // Notifies only the inserted position, which is the last index,
                                // where the null was appended.
                                draftProductAdapter.notifyItemInserted(productArrayList.size() - 1);
                                // Incremented before the request, so page is no longer 1 and the
                                // response is appended.
                                page++;
                                getDraft(true);

                            }
                        }, 1000);
                    }
                });
            }
        } else {
            // No listeners are set when the list is empty.
            txtNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for confirmation before deleting the item
     */
    private void confirmDialog(final int pos, final int id) {
        // The dialog can be dismissed by touching outside it; only the positive button acts,
        // showing the loading dialog and then sending the delete request.
        new EZDialog.Builder(mActivity)
                .setTitle(getString(R.string.delete_item))
                .setMessage(getString(R.string.are_you_sure))
                .setPositiveBtnText(getString(R.string.yes))
                .setNegativeBtnText(getString(R.string.cancel))
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(new EZDialogListener() {
                    @Override
                    public void OnClick() {
                        loadingAndDialog.showLoading();
                        jsonDeleteItem(pos, id);
                    }
                })
                .OnNegativeClicked(new EZDialogListener() {
                    @Override
                    public void OnClick() {

                    }
                }).build();
    }

    /**
     * json Delete Item
     */

    private void jsonDeleteItem(final int pos, int id) {

        // On success, removes the row at the position captured when the item was tapped, shows the
        // no-data text if the list is now empty, and reports the server message as a non-error
        // snack. onFinish dismisses the loading dialog shown by confirmDialog.
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonDeleteProduct(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    // The row removed is the one at pos, so the list must not have been reordered
                    // or reloaded between the tap and this response.
                    productArrayList.remove(pos);
                    draftProductAdapter.notifyDataSetChanged();
                    if (productArrayList.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                    StaticMethods.showSnack(mActivity, response.getMessage(), false);

                } else {
                    StaticMethods.showSnack(mActivity, response.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);

            }


            @Override
            public void onFinish() {
                // Dismissed here whatever the outcome, so the loading dialog shown before the
                // request does not stay on screen.
                loadingAndDialog.dismissLoading();

            }
        });
    }

    /**
     * Publishes the product with the given id. On success it shows a success dialog that closes on
     * either button, then drops the row at the captured position from this list; otherwise the
     * message appears as an error snack.
     */
    private void jsonMakePublish(final int position, int id) {

        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonMakePublish(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    StaticMethods.showToastSuccess(response.getMessage(), mActivity, new DialogCallBack() {
                        @Override
                        public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }

                        @Override
                        public void onCancel(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });

                    // Runs right after the dialog is shown, without waiting for either button.
                    productArrayList.remove(position);
                    draftProductAdapter.notifyDataSetChanged();
                    if (productArrayList.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    StaticMethods.showSnack(mActivity, response.getMessage(), true);
                }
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
}
