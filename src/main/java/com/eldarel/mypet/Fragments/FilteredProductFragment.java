/*
 * Shows a searchable list of products grouped by category and lets the user edit, publish or open
 * each one. onCreateView binds the views and starts a fetch with an empty keyword. Each later
 * change of the search text clears the list and fetches again for that text, and onResume does the
 * same with an empty keyword. getFilteredProduct records the latest keyword in currentKeyword so
 * that replies to older requests are dropped. setProductData turns a reply into CategoryGroup rows
 * behind a fresh adapter, whose listener routes taps to the edit screen, the publish call or the
 * details screen.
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

import com.eldarel.mypet.Activities.AddProductActivity;
import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Adapters.CatProductAdapter;
import com.eldarel.mypet.General.CategoryGroup;
import com.eldarel.mypet.Models.CatProduct;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.Models.StoreProduct2;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class FilteredProductFragment extends Fragment {

    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.edit_search)
    EditText edit_search;
    /**
     * Returned by ButterKnife.bind in ini and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Keyword of the most recent request; each callback compares its own keyword to it and returns
     * early on a mismatch. It is null once the view is destroyed, and no keyword equals null.
     */
    private String currentKeyword;
    private Activity mActivity;
    /**
     * Created once in ini, then cleared in place before each refetch and again at the start of
     * setProductData.
     */
    private ArrayList<CategoryGroup> categoryGroups;

    private LoadingAndDialog loadingAndDialog;
    /**
     * Null until the first non-null reply reaches setProductData; the search watcher and onResume
     * do nothing while it is null.
     */
    private CatProductAdapter catProductAdapter;


    public FilteredProductFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filtered_product, container, false);
        ini(view);

        // Without a connection no request is sent, so the progress bar is hidden and the no-data
        // text is shown instead. The adapter then stays null, so typing in the search box fetches
        // nothing either.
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
                // Every change of the text sends a request, and the keyword check in
                // getFilteredProduct drops replies for text that has since changed. Nothing is
                // fetched until a first result has built the adapter.
                if (catProductAdapter != null) {
                    // The list is emptied before every refetch so old groups are not shown while
                    // the new keyword loads. Notifying right after
                    // clearing keeps the adapter from drawing items that are gone.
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

    private void getFilteredProduct(final String keyword) {
        // Set before the request goes out, so callbacks of any earlier request already see the new
        // keyword. Example: typing "d" then "do" leaves currentKeyword at "do", so a late reply
        // for "d" fails the equals check and is ignored.
        currentKeyword = keyword;
        new ApiMethods(mActivity).jsonGetCatProduct(keyword, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // All three callbacks repeat this check, so a stale request changes neither the
                // list, the progress bar nor the no-data text.
                if (!keyword.equals(currentKeyword))
                    return;
                if (responseObject.isSuccess())
                    setProductData((StoreProduct2) responseObject.getData());
                else {
                    txtNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object anyResponse, String error) {
                if (!keyword.equals(currentKeyword))
                    return;
                txtNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                if (!keyword.equals(currentKeyword))
                    return;
                // Hides the progress bar that onTextChanged or onResume showed for the current
                // keyword.
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Replaces the list with one CategoryGroup per returned category, e.g. 3 categories give 3
     * rows of groups. It then builds a fresh adapter over the same list and attaches a new click
     * listener. A null or empty result shows the no-data text.
     */
    private void setProductData(StoreProduct2 storeProduct2) {
        if (storeProduct2 != null) {
            categoryGroups.clear();
            for (Category category : storeProduct2.getProducts()) {
                CategoryGroup categoryGroup = new CategoryGroup(category.getName(), category.getItems());
                categoryGroups.add(categoryGroup);
            }
            if (categoryGroups.isEmpty())
                txtNoData.setVisibility(View.VISIBLE);
            catProductAdapter = new CatProductAdapter(categoryGroups);
            rv_products.setAdapter(catProductAdapter);

            catProductAdapter.setOnItemClickListener(new CatProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int action, int position, CatProduct item) {
                    // 7: edit the product, 8: publish it, otherwise: show its details
                    if (action == 7) {
                        // The edit screen gets the id under "productId" plus edit set to true,
                        // while the details branch below sends only the id.
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", item.getId());
                        bundle.putBoolean("edit", true);
                        StaticMethods.openActivityWithData(mActivity, AddProductActivity.class, bundle, false);
                    } else if (action == 8) {
                        // This loading dialog is dismissed in jsonMakePublish's onFinish, whatever
                        // the outcome.
                        loadingAndDialog.showLoading();
                        jsonMakePublish(position, item.getId());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", item.getId());
                        StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);
                    }
                }
            });
        } else
            txtNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the publish request for productId. On success the list is left as it is, and the
     * no-data text is shown only when the list is already empty. A refused reply shows the server
     * message in a snackbar, and a failure shows the error.
     */
    private void jsonMakePublish(int position, int productId) {
        new ApiMethods(mActivity).jsonMakePublish(productId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    if (categoryGroups.size() == 0)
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
        rv_products.setHasFixedSize(true);
        rv_products.setLayoutManager(linearLayoutManager);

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
        // Cleared before unbinding so that every callback still in flight fails its keyword check
        // and returns instead of touching the fields that unbind sets to null.
        currentKeyword = null;
        unbinder.unbind();
    }
}
