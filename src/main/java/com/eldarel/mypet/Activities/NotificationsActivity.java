/*
 * Shows server notifications as a paged list with pull-to-refresh and loading of further pages on
 * scroll. onCreate calls ini to bind views and build sectionAdapter over the shared
 * notificationMains list, then fetches page 1 if a connection is available. getNotifications
 * requests the current page, and a successful response goes to setNotiData, which appends the
 * rows, wires item clicks to an order screen and may register a load-more listener. That listener
 * appends a null placeholder row, advances page and fetches again; onFinish then removes the
 * placeholder. ini must run before any fetch because every callback uses the list, adapter and
 * views it sets up.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.Adapters.NotificationSectionAdapter;
import com.eldarel.mypet.Models.Notification;
import com.eldarel.mypet.Models.NotificationMain;
import com.eldarel.mypet.Models.NotificationWithPaging;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class NotificationsActivity extends BaseActivity {

    @BindView(R.id.rv_notifications)
    RecyclerView rv_notifications;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private Handler handler;
    /**
     * Backing list for sectionAdapter, created once in ini and passed to the adapter, so every
     * change here must be followed by an adapter notify call.
     */
    private ArrayList<NotificationMain> notificationMains;
    private Activity mActivity;
    private NotificationSectionAdapter sectionAdapter;

    private PreferenceClass preferenceClass;

    /**
     * Page number sent to the notifications endpoint. Refresh resets it to 1, and each load-more
     * increments it before the request.
     */
    private int page = 1;

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.notifications);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notifications;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        // With no connection nothing is fetched and the empty-state text is shown in place of the
        // spinner.
        if (ConnectionDetector.isConnectingToInternet(mActivity))
            getNotifications(false);
        else {
            StaticMethods.showToastError(this.getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears old rows before refetching page 1; without this the new first page would
                // be appended after the previous results.
                notificationMains.clear();
                sectionAdapter.notifyDataSetChanged();

                txtNoData.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                page = 1;
                getNotifications(false);
            }
        });
    }

    /**
     * isLoadMore tells onFinish whether onLoadMore appended a null placeholder row that must now
     * be removed.
     */
    private void getNotifications(boolean isLoadMore) {
        new ApiMethods(mActivity).jsonGetNotifications(page, new UniversalCallBack() {
            @Override
            public void onResponse(@NonNull ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setNotiData((NotificationWithPaging) responseObject.getData());
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(@Nullable Object responseObject, @Nullable String errorMsg) {
                StaticMethods.showSnack(mActivity, errorMsg, true);
            }

            @Override
            public void onFinish() {
                // Hides the spinner and empty-state text and stops the pull-to-refresh indicator
                // once the request ends.
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                if (isLoadMore) {
                    // Removes the trailing null placeholder, but only when the list holds at least
                    // two rows. The removed index equals the size after removal, e.g. 11 rows:
                    // index 10 is removed, size becomes 10, and position 10 is notified.
                    if (notificationMains.size() - 1 > 0) {
                        notificationMains.remove(notificationMains.size() - 1);
                        sectionAdapter.notifyItemRemoved(notificationMains.size());
                        sectionAdapter.setLoaded();
                    }
                }
            }
        });
    }

    private void setNotiData(NotificationWithPaging notificationWithPaging) {
        // Appends this page to the rows already loaded, so the list grows across pages until a
        // refresh clears it.
        notificationMains.addAll(notificationWithPaging.getData());
        if (notificationMains.size() > 0) {
            sectionAdapter.notifyDataSetChanged();
            sectionAdapter.setOnItemClickListener(new NotificationSectionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Notification notification) {
                    // Notifications with order id 0 do nothing on click; the others pass the id
                    // under "orderId", the key the order detail screens read.
                    if (notification.getOrder_id() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", notification.getOrder_id());
                        // An account type of exactly "client" opens the user order view; any other
                        // type opens the seller order view.
                        if (preferenceClass.getUser().getAccount_type().equals("client")) {
                            StaticMethods.openActivityWithData(mActivity, OrderUserDetailsActivity.class, bundle, false);
                        } else {
                            StaticMethods.openActivityWithData(mActivity, SellerOrderDetailsActivity.class, bundle, false);
                        }
                    }
                }
            });
            // Load-more is enabled only when the pagination "to" value is at least 10, e.g. to =
            // 10 registers the listener and to = 7 does not. It is registered again for each page
            // that passes this test.
            if (notificationWithPaging.getPagination().getTo() >= 10) {
                sectionAdapter.setOnLoadMoreListener(new NotificationSectionAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Waits 1000 ms on the main-thread handler before adding the placeholder
                        // and requesting the next page.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A null entry stands for the loading row at the end, e.g. with 10
                                // rows it sits at index 10, which is the position notified.
                                notificationMains.add(null);
                                sectionAdapter.notifyItemInserted(notificationMains.size() - 1);
                                page++;
                                getNotifications(true);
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
     * Views are bound first because the adapter setup below uses rv_notifications, and mActivity
     * must be set before the adapter is built with it.
     */
    private void ini() {
        ButterKnife.bind(this);
        OnImgBackItemClickListener(this::finish);
        mActivity = this;
        handler = new Handler();
        notificationMains = new ArrayList<>();
        preferenceClass = new PreferenceClass(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rv_notifications.setHasFixedSize(true);
        rv_notifications.setLayoutManager(layoutManager);
        sectionAdapter = new NotificationSectionAdapter(mActivity, notificationMains, rv_notifications);
        rv_notifications.setAdapter(sectionAdapter);
    }
}
