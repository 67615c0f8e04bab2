/*
 * Feeds a sectioned RecyclerView of notifications grouped by NotificationMain entry: each entry's
 * date becomes a header and its Notification items become rows, while a null entry stands for a
 * loading section drawn with a progress bar. getHeaderViewType and getItemViewType return -2 for
 * headers, -1 for rows and 1 for loading. onCreateViewHolder and both bind methods branch on those
 * same numbers, so all four must stay in agreement. A scroll listener added in the constructor
 * calls the load-more listener when the end comes near, then blocks further calls until setLoaded
 * is called. Taps on a row's text or image are passed to the item click listener with that row's
 * Notification.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.eldarel.mypet.Models.Notification;
import com.eldarel.mypet.Models.NotificationMain;
import com.eldarel.mypet.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NotificationSectionAdapter extends SectionedRecyclerViewAdapter<NotificationSectionAdapter.SectionViewHolder2> {
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;

    /**
     * One entry per section; a null entry is still counted as a section, with zero items and a
     * loading header.
     */
    private List<NotificationMain> allData;

    private static final int VIEW_TYPE_LOADING = 1;


    private boolean isLoading;
    /**
     * Number of positions before the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll event; both come from the layout manager, so headers are counted
     * alongside rows.
     */
    private int lastVisibleItem, totalItemCount;

    public NotificationSectionAdapter(Context context, List<NotificationMain> allData, RecyclerView recyclerView) {
        this.context = context;
        this.allData = allData;
        // A null loading section has zero items, so without this its header, which carries the
        // progress bar, would not be laid out at all.
        shouldShowHeadersForEmptySections(true);
        // Only a LinearLayoutManager gets the scroll listener; with any other layout manager
        // onLoadMore is never triggered from here.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Example: with 20 flat positions and the last visible at 15, 20 <= 15
                            // + 5 holds and a page is requested; at 14 it does not.
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // Set even when no load-more listener is registered, and it stays
                                // true until setLoaded clears it.
                                isLoading = true;
                            }
                        }
                    });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called after each requested page is added, or scrolling will never request another
     * page.
     */
    public void setLoaded() {
        isLoading = false;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getSectionCount() {
        return allData.size();
    }

    @Override
    public int getItemCount(int section) {
        // A null loading section reports no rows, so getItemViewType is only asked about non-null
        // sections.
        if (allData.get(section) != null) {
            return allData.get(section).getItems().size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the type most recently returned by getItemViewType or getHeaderViewType. The bind
     * methods branch on the holder's own view type, not on this field.
     */
    private int viewType;

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        if (allData.get(section) != null) {
            viewType = -1;
            return -1;
        } else {
            viewType = 1;
            return 1;
        }

    }

    @Override
    public int getHeaderViewType(int section) {

        // A null section's header gets type 1, so it is inflated from the progress layout instead
        // of the date header layout.
        if (allData.get(section) != null) {
            viewType = -2;
            return -2;
        } else {
            viewType = 1;
            return 1;
        }

    }

    @Override
    public void onBindHeaderViewHolder(SectionViewHolder2 holder, int section, boolean expanded) {

        // Branching on the holder's own type matters because a progress holder has no txt_date,
        // and that lookup would be null.
        if (holder.getItemViewType() == -2) {
            String sectionName = allData.get(section).getDate();
            holder.txt_date.setText(sectionName);
        } else {
            holder.progress.setIndeterminate(true);

        }
    }

    @Override
    public void onBindViewHolder(SectionViewHolder2 holder, final int section, final int relativePosition, int absolutePosition) {

        if (holder.getItemViewType() == -1) {
            final Notification itemName = allData.get(section).getItems().get(relativePosition);
            holder.txtContent.setText(itemName.getContent());

            // Only the text after the first space is shown, e.g. "A B" shows "B"; a value with no
            // space leaves Parts with one element, and Parts[1] then throws.
            String[] Parts = itemName.getCreated_at().split(" ");

            holder.txtTime.setText(Parts[1]);

            // The icon is chosen by type id: 101 to 105 use the store icon, 107 the management
            // icon, and any other id, 106 included, the client icon.
            if (itemName.getType_id() == 101 || itemName.getType_id() == 102 || itemName.getType_id() == 103
                    || itemName.getType_id() == 104 || itemName.getType_id() == 105) {
                holder.personImage.setImageResource(R.drawable.ic_store);
            } else {
                if (itemName.getType_id() == 107) {
                    holder.personImage.setImageResource(R.drawable.ic_mangment);

                } else {
                    holder.personImage.setImageResource(R.drawable.ic_client);
                }

            }

            // Both listeners are set again on every bind, replacing those of the notification a
            // recycled holder showed before. The position passed is the flat adapter position,
            // which counts headers, not relativePosition.
            holder.txtContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), itemName);
                }
            });
            holder.personImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onItemClickListener.onItemClick(view, holder.getAdapterPosition(), itemName);
                }
            });
        } else {
            holder.progress.setIndeterminate(true);
        }
    }

    @Override
    public void onBindFooterViewHolder(SectionViewHolder2 holder, int section) {

    }

    @Override
    public SectionViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than -2 or -1, in practice 1, falls through to the progress layout.
        if (viewType == -2) {
            View Layout = LayoutInflater.from(context).inflate(R.layout.layout_notification_section, parent, false);
            return new SectionViewHolder2(Layout);
        } else if (viewType == -1) {
            View Layout = LayoutInflater.from(context).inflate(R.layout.layout_notifications, parent, false);
            return new SectionViewHolder2(Layout);
        } else {
            View Layout = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new SectionViewHolder2(Layout);
        }
    }

    /**
     * One holder class serves all three layouts; each lookup for a view missing from the inflated
     * layout yields null, so only that layout's own fields can be used.
     */
    class SectionViewHolder2 extends SectionedViewHolder {
        private TextView txt_date;
        private CircleImageView personImage;
        private TextView txtContent;
        private TextView txtTime;
        public ProgressBar progress;

        private SectionViewHolder2(View view) {
            super(view);
            txt_date = (TextView) view.findViewById(R.id.txt_date);
            personImage = (CircleImageView) view.findViewById(R.id.person_image);
            txtContent = (TextView) view.findViewById(R.id.txt_content);
            txtTime = (TextView) view.findViewById(R.id.txt_time);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
        }


    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Notification obj);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
