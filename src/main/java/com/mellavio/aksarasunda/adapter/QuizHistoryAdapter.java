/*
 * Lists quiz score records. Each row shows time in minutes, score, correct count, name, a relative
 * date and a 1-based rank number. The best-score list is passed in separately, and only its first
 * element is used. Its id decides which row's number gets a highlighted background.
 */
package com.mellavio.aksarasunda.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.models.ScoreModels;
import com.mellavio.aksarasunda.utils.Config;
import com.mellavio.aksarasunda.utils.TimeDifference;

import java.text.DecimalFormat;
import java.util.List;

public class QuizHistoryAdapter extends RecyclerView.Adapter<QuizHistoryAdapter.MyViewHolder>{

    Context mContext;
    List<ScoreModels> scoreModels;
    /**
     * Only element 0 is read. If it is empty, no row is highlighted.
     */
    List<ScoreModels> bestScore;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtScore,txtWrong,txtCorrectTitle,txtDate,txtName,txtNumber;
        CardView cardview;

        public MyViewHolder(View view) {
            super(view);
            cardview = view.findViewById(R.id.card_view);
            txtScore = view.findViewById(R.id.txtScore);
            txtWrong = view.findViewById(R.id.txtWrong);
            txtCorrectTitle = view.findViewById(R.id.txtCorrectTitle);
            txtDate = view.findViewById(R.id.txtDate);
            txtName = view.findViewById(R.id.txtName);
            txtNumber = view.findViewById(R.id.txtNumber);

        }
    }


    public QuizHistoryAdapter(Context mContext, List<ScoreModels> scoreList, List<ScoreModels> bestScore) {
        this.mContext = mContext;
        this.scoreModels = scoreList;
        this.bestScore = bestScore;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quiz_history, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ScoreModels scoreModel = scoreModels.get(position);
        // The stored time is divided by 60 and formatted to at most two decimals. For example, 150
        // gives 2.5 and shows as "2.5m", and 100 gives 1.666… and shows as "1.67m".
        float sec = scoreModel.getTime() / 60f;
        DecimalFormat df = new DecimalFormat("#.##");
        holder.txtWrong.setText(df.format(sec)+"m");
        // Concatenating with the empty string turns the value into a String for display.
        holder.txtScore.setText(""+scoreModel.getScore());
        holder.txtCorrectTitle.setText(""+scoreModel.getCorrect());
        holder.txtName.setText(scoreModel.getName());
        // The date text comes from TimeDifference, built from Config.getDefault() and the record's
        // datetime passed through Config.serverDate.
        TimeDifference td = new TimeDifference(mContext,
                Config.getDefault(),
                Config.serverDate(scoreModel.getDatetime()));
        holder.txtDate.setText(td.getDifferenceString());
        // The rank is the position plus one, so the first row shows 1.
        holder.txtNumber.setText(""+(position+1));


        // Highlight the entry that holds the best score
        if (bestScore.size() > 0){
            // Records are matched by id with equals, so getId() must not return null for any
            // listed record.
            if (scoreModel.getId().equals(bestScore.get(0).getId())){
                holder.txtNumber.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_bg_correct));
                holder.txtNumber.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            }else {
                holder.txtNumber.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
                holder.txtNumber.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
            }
        }else {
            // With no best score known, every row gets the plain transparent background and black
            // text.
            holder.txtNumber.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            holder.txtNumber.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));

        }

    }

    /**
     * Reads from the full score list by position. An index outside 0..size-1 throws.
     */
    public ScoreModels getItem(int position) {
        return scoreModels.get(position);
    }

    @Override
    public int getItemCount() {
        return scoreModels.size();
    }
}
