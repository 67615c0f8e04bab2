/*
 * Shows wallet transactions, one inflated row per item, filling the title, formatted amount and
 * date from each WalletTransactions entry. It reads the caller's list directly, so the caller adds
 * items to that list and then calls notifyDataSetChanged.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.WalletTransactions;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.StaticMethods;

import java.util.ArrayList;

/**
 * Lists wallet transactions with title, amount and date.
 */
public class WalletTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<WalletTransactions> transactionList;

    public WalletTransactionAdapter(Context context, ArrayList<WalletTransactions> transactionList) {
        this.context = context;
        // The list is kept by reference, not copied; changes to it show after the caller notifies
        // the adapter.
        this.transactionList = transactionList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wallet_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TransactionViewHolder.
        TransactionViewHolder vItem = (TransactionViewHolder) holder;
        WalletTransactions transaction = transactionList.get(position);

        vItem.txtTitle.setText(transaction.getTitle());
        // The amount goes through StaticMethods.decimalNumber with 2 as its second argument, and
        // then a space and the R.string.kdr text are appended.
        vItem.txtAmount.setText(StaticMethods.decimalNumber(transaction.getAmount(), 2) + " " + context.getString(R.string.kdr));
        vItem.txtDate.setText(transaction.getCreated_at());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data exists.
        if (transactionList != null) {
            return transactionList.size();
        } else {
            return 0;
        }
    }

    private class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtAmount, txtDate;

        private TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtAmount = itemView.findViewById(R.id.txt_amount);
            txtDate = itemView.findViewById(R.id.txt_date);
        }
    }
}
