/*
 * Shows dictionary entries in a RecyclerView, each row holding a word and its meaning, and narrows
 * them by a text query. The adapter keeps two list references: the full list given to the
 * constructor and the list currently shown. The Android Filter matches the query against the full
 * list on a worker thread, then publishes a new list on the UI thread. getItemCount and
 * onBindViewHolder read that published list.
 */
package com.mellavio.aksarasunda.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.models.KamusModel;

import java.util.ArrayList;
import java.util.List;

public class KamusAdapter extends RecyclerView.Adapter<KamusAdapter.MyViewHolder> implements Filterable {

    /**
     * Rows currently shown. Each published filter result replaces this list, so adapter positions
     * index into it, not into the full list.
     */
    List<KamusModel> myList;
    /**
     * The full unfiltered list. Every query is matched against it, so clearing the query brings
     * back all rows.
     */
    List<KamusModel> mStringFilterList;
    /**
     * Created on the first getFilter call and reused after that.
     */
    ValueFilter valueFilter;
    Context context;
    LayoutInflater inflater;

    public KamusAdapter(Context ctx, List<KamusModel> myList){
        this.myList = myList;
        // Both fields start as the same list reference, so until a filter runs the shown rows are
        // the full list.
        this.mStringFilterList = myList;
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDefinition;
        LinearLayout rel;
        public MyViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.word);
            tvDefinition = v.findViewById(R.id.definition);
            rel=v.findViewById(R.id.relativeLayout);
        }
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kamus, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position indexes the shown list, so after filtering it points at a match and not at
        // the full list.
        final KamusModel kmodal = myList.get(position);
        holder.tvTitle.setText(kmodal.getKamus_kata());
        holder.tvDefinition.setText(kmodal.getKamus_arti());

        holder.rel.setOnClickListener(view -> {
            Log.e("Clicked","Clicked");
        });

    }

    @Override
    public Filter getFilter() {
        // Lazy creation keeps one filter instance for the adapter's lifetime.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the
        //constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or zero-length query goes to the else branch and restores the full list.
            if (constraint != null && constraint.length() > 0) {
                List<KamusModel> filterList = new ArrayList<KamusModel>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // Case-insensitive substring match on either the word or its meaning. For
                    // example, query "BC" matches a word "Abcd" because both are lowercased to
                    // "bc" and "abcd".
                    if ((mStringFilterList.get(i).getKamus_kata().toLowerCase())
                            .contains(constraint.toString().toLowerCase()) || (mStringFilterList.get(i).getKamus_arti().toLowerCase())
                            .contains(constraint.toString().toLowerCase()) ) {

                        // Each match is copied field by field into a new model, so the filtered
                        // list holds copies rather than the full list's objects.
                        KamusModel model = new KamusModel();
                        model.setKamus_arti(mStringFilterList.get(i).getKamus_arti());
                        model.setKamus_id(mStringFilterList.get(i).getKamus_id());
                        model.setKamus_kata(mStringFilterList.get(i).getKamus_kata());
                        model.setKamus_status(mStringFilterList.get(i).getKamus_status());

                        filterList.add(model);
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                // An empty query publishes the full list reference itself, not a copy.
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;

        }
        //Invoked in the UI thread to publish the filtering results
        //in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The unchecked cast holds because performFiltering puts a List<KamusModel> in values
            // on both branches. All rows are then redrawn.
            myList = (List<KamusModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
