/*
 * Shows proverbs in a RecyclerView, each row holding the proverb's meaning as the title and the
 * proverb as the second line. It narrows the rows by a text query. It keeps the full list from the
 * constructor and a separately replaceable shown list. The Android Filter matches the query
 * against the full list on a worker thread and publishes the result on the UI thread. getItemCount
 * and onBindViewHolder then read that result.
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
import com.mellavio.aksarasunda.models.PeribahasaModel;

import java.util.ArrayList;
import java.util.List;

public class PeribahasaAdapter extends RecyclerView.Adapter<PeribahasaAdapter.MyViewHolder> implements Filterable {

    /**
     * Rows currently shown. Each published filter result replaces this list, so positions index
     * into it.
     */
    List<PeribahasaModel> myList;
    /**
     * The full list. Every query is matched against it, so an empty query brings back every
     * proverb.
     */
    List<PeribahasaModel> mStringFilterList;
    ValueFilter valueFilter;
    Context context;
    LayoutInflater inflater;

    public PeribahasaAdapter(Context ctx, List<PeribahasaModel> myList){
        this.myList = myList;
        // Both fields start as the same reference, so the full list is shown until a filter runs.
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
        // Rows use the same item layout as the dictionary list, so the holder finds the same view
        // ids.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_kamus, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position refers to the shown list, which may be a filtered subset.
        final PeribahasaModel kmodal = myList.get(position);
        // The title view gets the meaning and the definition view gets the proverb text.
        holder.tvTitle.setText(kmodal.getMakna());
        holder.tvDefinition.setText(kmodal.getPeribahasa());

        holder.rel.setOnClickListener(view -> {
            Log.e("Clicked","Clicked");
        });

    }

    @Override
    public Filter getFilter() {
        // One filter instance is created on first use and reused after that.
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
            // A null or zero-length query takes the else branch and publishes the full list.
            if (constraint != null && constraint.length() > 0) {
                List<PeribahasaModel> filterList = new ArrayList<PeribahasaModel>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // Only the meaning is matched, case-insensitively, as a substring. A query
                    // found only in the proverb text yields no row.
                    if ((mStringFilterList.get(i).getMakna().toLowerCase())
                            .contains(constraint.toString().toLowerCase())) {

                        // Matches are copied into new models with id, proverb and meaning, so the
                        // filtered list does not share objects with the full list.
                        PeribahasaModel model = new PeribahasaModel();

                        model.setIdperibahasa(mStringFilterList.get(i).getIdperibahasa());
                        model.setPeribahasa(mStringFilterList.get(i).getPeribahasa());
                        model.setMakna(mStringFilterList.get(i).getMakna());

                        filterList.add(model);
                    }
                }

                results.count = filterList.size();
                results.values = filterList;
            } else {
                // Here the full list reference itself is published, not a copy.
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;

        }
        //Invoked in the UI thread to publish the filtering results
        //in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // The cast holds because both branches of performFiltering store a
            // List<PeribahasaModel>. notifyDataSetChanged redraws every row.
            myList = (List<PeribahasaModel>) results.values;
            notifyDataSetChanged();
        }

    }



}
