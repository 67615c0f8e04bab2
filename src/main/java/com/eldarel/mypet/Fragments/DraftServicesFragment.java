/*
 * Shows a searchable, paginated single-column list of draft services from the server, with actions
 * to open, edit, publish or delete each one. onCreateView calls ini, loads page 1 when a
 * connection exists, and wires the search box to a delayed reload. getDraft fills
 * servicesArrayList, which the adapter was given at construction, and setData refreshes it and
 * attaches the listeners. Callbacks that touch views first check getView, since onDestroyView
 * cancels queued handler work and unbinds the views. Page and search state live in the page and
 * strSearch fields.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.eldarel.mypet.Activities.AddServicesActivity;
import com.eldarel.mypet.Activities.DetailsServicesActivity;
import com.eldarel.mypet.Adapters.DraftServicesAdapter;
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

public class DraftServicesFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in ini and cleared by unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.rv_services)
    RecyclerView rv_services;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.edit_search)
    EditText edit_search;
    /**
     * Taken from getActivity in ini; used as the context for requests, dialogs and messages.
     */
    private Activity mActivity;
    private Unbinder unbinder;
    /**
     * Shared with the adapter; a null entry sits at the end while a further page loads, and
     * onFinish removes it.
     */
    private ArrayList<Product> servicesArrayList;
    private DraftServicesAdapter draftServicesAdapter;
    /**
     * 1-based page for the next request; reset by search and incremented by load-more.
     */
    private int page = 1;
    /**
     * Query text for requests, changed only when the delayed search runnable runs.
     */
    private String strSearch = "";
    /**
     * Runs the delayed search and load-more work; onDestroyView clears everything queued on it.
     */
    private Handler handler;
    /**
     * The pending search, kept so each new edit can cancel it.
     */
    private Runnable searchRunnable;
    private LoadingAndDialog loadingAndDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draft_services, container, false);
        // Must come first, since it binds the views and builds the list, adapter and handler used
        // below.
        ini(view);
        // Offline, no request is sent; the spinner is hidden and the no-data text shown.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getDraft(false);
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
        // Only afterTextChanged is used; the other callbacks are empty.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Stale results are cleared and the spinner shown at once, before the delayed
                // request starts.
                servicesArrayList.clear();
                draftServicesAdapter.notifyDataSetChanged();
                progress.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                // Cancels the previous pending search so only the last edit within 300 ms sends a
                // request; typing "dog" quickly yields one request, for "dog".
                handler.removeCallbacks(searchRunnable);
                searchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Back to page 1 so the response replaces the list.
                        page = 1;
                        strSearch = s.toString();
                        getDraft(false);
                    }
                };
                handler.postDelayed(searchRunnable, 300);
            }
        });
        return view;
    }

    /**
     * Cancels queued handler work before unbinding, so no pending search or load-more runs against
     * unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes all queued runnables and messages, including the pending search and
        // any queued load-more.
        handler.removeCallbacksAndMessages(null);
        // After this the bound view fields are null, which is why callbacks below check getView
        // first.
        unbinder.unbind();
    }

    /**
     * Binds the views, creates the loading dialog helper and handler, and sets up a vertical
     * linear list whose adapter shares servicesArrayList.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(getActivity());
        handler = new Handler();
        //Array
        servicesArrayList = new ArrayList<>();

        //Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        // The RecyclerView's own size is declared independent of its contents.
        rv_services.setHasFixedSize(true);
        rv_services.setLayoutManager(linearLayoutManager);
        draftServicesAdapter = new DraftServicesAdapter(mActivity, servicesArrayList, rv_services);
        rv_services.setAdapter(draftServicesAdapter);
    }

    /**
     * Requests the current page with the current search text; page 1 replaces the list and later
     * pages append, then setData refreshes. isLoadMore makes onFinish remove the placeholder row.
     */
    private void getDraft(final boolean isLoadMore) {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetDraftServices(page, strSearch, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                // A response arriving after the view is destroyed is dropped without touching the
                // list.
                if (getView() == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // For example, after a search page is 1 and the list is cleared; after one
                    // load-more page is 2 and the results are appended.
                    if (page == 1) {
                        servicesArrayList.clear();
                    }
                    // The response data is cast unchecked to a collection of Product.
                    servicesArrayList.addAll((Collection<? extends Product>) response.getData());
                    setData();
                } else {
                    // On a server-reported failure the list is left unchanged and the message
                    // shown as an error snack.
                    StaticMethods.showSnack(mActivity, response.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }


            @Override
            public void onFinish() {
                // Skips the view updates once the view is gone.
                if (getView() == null) {
                    return;
                }
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);


                //handling a progress bar when pressed on into the end of a page
                if (isLoadMore) {
                    // Removes the null placeholder row, wherever it is, if it is still in the
                    // list.
                    int index = servicesArrayList.indexOf(null);
                    // The guard skips removal when no placeholder is left, for example after a
                    // search cleared the list.
                    if (index >= 0) {
                        servicesArrayList.remove(index);
                        draftServicesAdapter.notifyItemRemoved(index);
                    }
                    draftServicesAdapter.setLoaded();
                }
            }
        });
    }

    /**
     * With items present, it refreshes the adapter and sets the click listener, and sets the
     * load-more listener only for more than 10 items; an empty list shows the no-data text.
     */
    private void setData() {
        if (servicesArrayList.size() > 0) {

            draftServicesAdapter.notifyDataSetChanged();

            // Set again after every successful load; the position passed in is later used to
            // remove the row after publish or delete.
            draftServicesAdapter.setOnItemClickListener(new DraftServicesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int action, int position, Product product) {
                    // 0: details, 1: publish, 2: edit, anything else: delete
                    if (action == 0) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", product.getId());
                        // The details screen receives only the service's id under the "productId"
                        // key.
                        StaticMethods.openActivityWithData(mActivity, DetailsServicesActivity.class, bundle, false);

                    } else if (action == 1) {

                        // Dismissed in jsonMakePublish's onFinish.
                        loadingAndDialog.showLoading();
                        jsonMakePublish(position, product.getId());

                    } else if (action == 2) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", product.getId());
                        bundle.putBoolean("edit", true);
                        // The add screen is reused with the id and an "edit" flag set to true.
                        StaticMethods.openActivityWithData(mActivity, AddServicesActivity.class, bundle, false);

                    } else {
                        // Deletion always asks for confirmation first.
                        confirmDialog(position, product.getId());
                    }

                }
            });

            //detect when scrolled to bottom.
            if (servicesArrayList.size() > 10) {
                // The count spans all loaded pages and must exceed 10; exactly 10 items sets no
                // load-more listener, 11 does.
                draftServicesAdapter.setOnLoadMoreListener(new DraftServicesAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // After a 1-second delay the placeholder is added and the next page
                        // requested; onDestroyView can still cancel it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //Add progress item
                                servicesArrayList.add(null);
                                // Only the appended null's position, the last index, is notified.
                                draftServicesAdapter.notifyItemInserted(servicesArrayList.size() - 1);
                                // Incremented first, so getDraft asks for the next page and the
                                // response is appended.
                                page++;
                                getDraft(true);

                            }
                        }, 1000);
                    }
                });
            }
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Asks for confirmation before deleting the item
     */
    private void confirmDialog(final int pos, final int id) {
        // Cancelable by touching outside; only the positive button acts, showing the loading
        // dialog and then deleting.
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
        // On success, removes the row at the captured position, shows the no-data text when the
        // list becomes empty and the view still exists, and reports the message as a non-error
        // snack; onFinish dismisses the loading dialog.
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonDeleteProduct(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    // pos comes from the earlier tap, so the list must still be in the same order
                    // for the right row to go.
                    servicesArrayList.remove(pos);
                    draftServicesAdapter.notifyDataSetChanged();
                    if (servicesArrayList.size() == 0 && getView() != null) {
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
                // Dismissed whatever the outcome, so the loading dialog never stays up after the
                // request.
                loadingAndDialog.dismissLoading();

            }
        });
    }

    /**
     * Publishes the service with the given id; on success shows a self-closing success dialog and
     * drops the row at the captured position, otherwise shows the message as an error snack.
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

                    // Removed right after the dialog is shown, without waiting for a button.
                    servicesArrayList.remove(position);
                    draftServicesAdapter.notifyDataSetChanged();
                    // The no-data text is touched only while the view exists.
                    if (servicesArrayList.size() == 0 && getView() != null) {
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
