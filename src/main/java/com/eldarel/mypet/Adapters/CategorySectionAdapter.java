/*
 * Shows a list of categories as sections of a sectioned RecyclerView. Each section has a title
 * header and one body row that holds a nested three-column grid of that category's subcategories,
 * or a no-data text when there are none. The item-click listener is handed to each nested grid
 * adapter at bind time, so it has to be set before rows are bound. A scroll listener added in the
 * constructor asks for more data near the end of the list, and isLoading blocks repeat requests
 * until setLoaded is called.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.eldarel.mypet.Models.CategoryMenu;
import com.eldarel.mypet.Models.SubCategory;
import com.eldarel.mypet.R;

import java.util.ArrayList;
import java.util.List;

public class CategorySectionAdapter extends SectionedRecyclerViewAdapter<CategorySectionAdapter.SectionViewHolder2> {

    private Context context;
    private List<CategoryMenu> allData;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_ITEM = 0;
    /**
     * visibleThreshold is how many rows before the end of the list a load-more request starts.
     * totalItemCount and lastVisibleItem are refreshed on every scroll event.
     */
    private int totalItemCount, lastVisibleItem, visibleThreshold = 5;
    /**
     * True while a load-more request is outstanding. Only the scroll listener sets it and only
     * setLoaded clears it.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }
    public void setLoaded() {
        isLoading = false;
    }


    /**
     * The scroll listener is attached only when the RecyclerView already has a LinearLayoutManager
     * (GridLayoutManager is one). The layout manager must therefore be set before this adapter is
     * built, or load-more never fires.
     */
    public CategorySectionAdapter(Context context, List<CategoryMenu> allData, RecyclerView recyclerView) {
        this.context = context;
        this.allData = allData;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // For example, with 20 rows and row 15 last visible, 20 <= 15 + 5, so
                    // onLoadMore fires once. isLoading then stays true until setLoaded is called,
                    // even when no listener is set.
                    if (!isLoading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        isLoading = true;
                    }
                }
            });
        }

    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getSectionCount() {
        // Each CategoryMenu in allData becomes one section.
        return allData.size();
    }

    @Override
    public int getItemCount(int section) {
        // Every section has exactly one body row, and that row holds the whole subcategory grid.
        return 1;
    }

    @Override
    public void onBindHeaderViewHolder(SectionViewHolder2 holder, int section, boolean expanded) {
        String title = allData.get(section).getName();
        holder.txtSectionTitle.setText(title);
    }

    /**
     * Footers are left without content.
     */
    @Override
    public void onBindFooterViewHolder(SectionViewHolder2 holder, int section) {

    }

    @Override
    public void onBindViewHolder(SectionViewHolder2 holder, int section, int relativePosition, int absolutePosition) {
        ArrayList<SubCategory> subCategories = allData.get(section).getSub_categories();
        Log.v("subCategory","Sec:" + section);
        Log.v("subCategory","SecSize:" + allData.size());

        // A non-empty list gets a fresh three-column grid layout manager and adapter on every
        // bind. An empty list shows the no-data text and detaches any grid adapter left on a
        // reused holder.
        if(subCategories.size()>0) {
            holder.txt_no_data.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3,GridLayoutManager.VERTICAL, false);
            holder.rv_sub_sections.setLayoutManager(layoutManager);
            holder.rv_sub_sections.setHasFixedSize(true);
            SubCategoryMenuItemAdapter categoryAdapter = new SubCategoryMenuItemAdapter(context, subCategories
                    ,onItemClickListener);
            holder.rv_sub_sections.setAdapter(categoryAdapter);
        }else {
            holder.txt_no_data.setVisibility(View.VISIBLE);
            holder.rv_sub_sections.setAdapter(null);

        }
    }

    @Override
    public SectionViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEW_TYPE_HEADER comes from the sectioned adapter base class. Every other view type,
        // body rows included, gets the item layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_category_section
                    , parent, false);
            return new SectionViewHolder2(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_section_item
                    , parent, false);
            return new SectionViewHolder2(view);
        }
    }

    /**
     * One holder class serves both layouts. findViewById leaves a field null when its view is not
     * in the inflated layout, so header binding uses only txtSectionTitle and body binding uses
     * only the other two fields.
     */
    class SectionViewHolder2 extends SectionedViewHolder {
         TextView txtSectionTitle;
         RecyclerView rv_sub_sections;
         TextView txt_no_data;

        private SectionViewHolder2(View itemView) {
            super(itemView);
            txtSectionTitle = (TextView) itemView.findViewById(R.id.txt_section_title);
            rv_sub_sections = itemView.findViewById(R.id.rv_sub_sections);
            txt_no_data = itemView.findViewById(R.id.txt_no_data);
         }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SubCategory subCategory);
    }
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
