/*
 * Shows a searchable list of services grouped by category, with the same flow as the product list.
 * It fetches with an empty keyword on creation, refetches on each change of the search text and on
 * resume, and routes taps to edit, publish or details. Stale replies are recognised by a request
 * number instead of a keyword: each request takes the next value of requestCounter. A callback
 * acts only if no later request, and no destruction of the view, has raised the counter since.
 * setProductData appends one CategoryGroup per service category and puts a fresh adapter on the
 * list.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.eldarel.mypet.Activities.AddServicesActivity;
import com.eldarel.mypet.Activities.DetailsServicesActivity;
import com.eldarel.mypet.Adapters.CatProductAdapter;
import com.eldarel.mypet.General.CategoryGroup;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.CatProduct;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.Models.StoreService_filtered;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class FilteredServicesFragment extends Fragment {
    @BindView(R.id.rv_services)
    RecyclerView rv_services;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.edit_search)
    EditText edit_search;
    private Unbinder unbinder;
    private Activity mActivity;
    /**
     * Created once in ini. setProductData only appends to it, so onTextChanged and onResume clear
     * it before each refetch.
     */
    private ArrayList<CategoryGroup> categoryGroups;

    private LoadingAndDialog loadingAndDialog;
    /**
     * Null until the first non-null reply reaches setProductData; the search watcher and onResume
     * do nothing while it is null.
     */
    private CatProductAdapter catProductAdapter;
    /**
     * Number of the latest request. It starts at 0, so the first fetch gets 1, and onDestroyView
     * also raises it, which makes every pending request stale.
     */
    private int requestCounter;


    public FilteredServicesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filtered_services, container, false);
        ini(view);

        // Without a connection no request is sent, the no-data text is shown, and the adapter
        // stays null, so the search box and onResume stay inactive.
        if (ConnectionDetector.isConnectingToInternet(mActivity))
            getFilteredProduct("");
        else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is fetched until a first result has built the adapter. Each change then
                // empties the list, which setProductData requires because it only appends.
                if (catProductAdapter != null) {
                    categoryGroups.clear();
                    catProductAdapter.notifyDataSetChanged();
                    progress.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);
                    getFilteredProduct(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    private void getFilteredProduct(String keyword) {
        // Pre-increment, so the captured id equals the counter until another request or
        // onDestroyView raises it. Example: typing "c" sends request 1 and "ca" request 2; when
        // request 1 answers, 1 != 2 and the reply is ignored.
        final int requestId = ++requestCounter;
        new ApiMethods(mActivity).jsonGetCatService(keyword, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // All three callbacks repeat this check, so only the newest request updates the
                // list, the progress bar or the no-data text.
                if (requestId != requestCounter)
                    return;
                if (responseObject.isSuccess())
                    setProductData((StoreService_filtered) responseObject.getData());
                else {
                    txtNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object anyResponse, String error) {
                if (requestId != requestCounter)
                    return;
                txtNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                if (requestId != requestCounter)
                    return;
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Adds one CategoryGroup per service category, e.g. 2 categories give 2 groups. It then
     * replaces the adapter and its click listener. A null or empty result shows the no-data text.
     */
    private void setProductData(StoreService_filtered storeService_filtered) {
        // Groups are appended, not replaced: a reply with 2 categories ends with 2 groups only
        // because the caller emptied the list first, or because it is the first fetch on the list
        // made in ini.
        if (storeService_filtered != null) {
            for (Category category : storeService_filtered.getServices()) {
                CategoryGroup categoryGroup = new CategoryGroup(category.getName(), category.getItems());
                categoryGroups.add(categoryGroup);
            }
            if (categoryGroups.isEmpty())
                txtNoData.setVisibility(View.VISIBLE);
            // A new adapter and listener are created on every reply, over the same categoryGroups
            // list.
            catProductAdapter = new CatProductAdapter(categoryGroups);
            rv_services.setAdapter(catProductAdapter);

            catProductAdapter.setOnItemClickListener(new CatProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int action, int position, CatProduct item) {
                    // 7: edit the service, 8: publish it, otherwise: show its details
                    if (action == 7) {
                        // The edit screen gets the id under "productId" plus edit set to true,
                        // while the details branch below sends only the id.
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", item.getId());
                        bundle.putBoolean("edit", true);
                        StaticMethods.openActivityWithData(mActivity, AddServicesActivity.class, bundle, false);
                    } else if (action == 8) {
                        // This loading dialog is dismissed in jsonMakePublish's onFinish, whatever
                        // the outcome.
                        loadingAndDialog.showLoading();
                        jsonMakePublish(position, item.getId());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", item.getId());
                        StaticMethods.openActivityWithData(mActivity, DetailsServicesActivity.class, bundle, false);
                    }
                }
            });
        } else
            txtNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the publish request for productId. On success it shows the server message in a success
     * dialog whose OK and cancel both just dismiss it, and leaves the list as it is. A refused
     * reply or a failure goes to a snackbar.
     */
    private void jsonMakePublish(int position, int productId) {
        new ApiMethods(mActivity).jsonMakePublish(productId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    StaticMethods.showToastSuccess(responseObject.getMessage(), mActivity, new DialogCallBack() {
                        @Override
                        public void onOKPress(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }

                        @Override
                        public void onCancel(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    });
                    // This callback has no request-number check, and txtNoData is null once
                    // onDestroyView has unbound the views. The null test keeps it from using an
                    // unbound field.
                    if (categoryGroups.size() == 0 && txtNoData != null)
                        txtNoData.setVisibility(View.VISIBLE);
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object anyResponse, String error) {
                StaticMethods.showSnack(mActivity, error, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Runs first in onCreateView. It fills the bound view fields and creates mActivity,
     * categoryGroups and loadingAndDialog, which the later calls use.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        categoryGroups = new ArrayList<>();
        loadingAndDialog = new LoadingAndDialog(mActivity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not make it re-measure itself.
        rv_services.setHasFixedSize(true);
        rv_services.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches the unfiltered list only after a first result has built the adapter, e.g. when
        // the user returns from the edit or details screen.
        if (catProductAdapter != null) {
            categoryGroups.clear();
            catProductAdapter.notifyDataSetChanged();
            progress.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            getFilteredProduct("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Raising the counter gives every pending request an older id, so its callbacks return
        // before touching the views that unbind then sets to null.
        requestCounter++;
        unbinder.unbind();
    }
}
