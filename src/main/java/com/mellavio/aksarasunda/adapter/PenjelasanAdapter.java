/*
 * Supplies ViewPager pages, one per explanation item, each showing that item's HTML content as
 * styled text. instantiateItem inflates a page and adds it to the container, and destroyItem
 * removes it. The inflated view is itself the key object, which isViewFromObject matches by
 * identity.
 */
package com.mellavio.aksarasunda.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mellavio.aksarasunda.R;
import com.mellavio.aksarasunda.models.Penjelasan;

import java.util.ArrayList;

public class PenjelasanAdapter extends PagerAdapter {
    Context mContext;
    ArrayList<Penjelasan> penjelasans;


    public PenjelasanAdapter(Context context, ArrayList<Penjelasan> penjelasans) {
        this.penjelasans = penjelasans;
        this.mContext = context;

    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        /* Get layout from layout_penjelasan.xml */
        View view = inflater.inflate(R.layout.layout_penjelasan, collection, false);
        // The view is inflated without attaching, so it must be added to the container here before
        // it can be shown.
        collection.addView(view);

        TextView mPenjelasan = view.findViewById(R.id.penjelasan);
        // Html.fromHtml turns the HTML string into styled spans, and the SPANNABLE buffer type
        // keeps those spans in the TextView.
        mPenjelasan.setText(Html.fromHtml(penjelasans.get(position).getIsi_penjelasan()), TextView.BufferType.SPANNABLE);

        // Tags the page with its position as a String.
        view.setTag(String.valueOf(position));

        return view;
    }
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The object given here is the view returned by instantiateItem, so the cast to View
        // holds.
        collection.removeView((View) view);
    }


    @Override
    public int getCount() {
        return penjelasans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key.
        return view == object;
    }

    public int getItemPosition(int object) {
        return object;
    }
}
