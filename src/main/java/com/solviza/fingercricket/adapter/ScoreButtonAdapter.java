package com.solviza.fingercricket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

/**
 * Gives one button per score. The label is the plain score, which onItemClick parses back.
 */
public class ScoreButtonAdapter extends BaseAdapter {

    private Context context;
    private int[] scoreArray;

    public ScoreButtonAdapter(Context context, int[] scoreArray) {
        this.context = context;
        // The array is kept, not copied, so later changes to it show once the grid redraws.
        this.scoreArray = scoreArray;
    }

    @Override
    public int getCount() {
        return scoreArray.length;
    }

    @Override
    public Object getItem(int position) {
        return scoreArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView only ever comes from this adapter, so it is a Button, and its old score is
        // overwritten below.
        Button button = (Button) convertView;
        if (button == null) {
            button = new Button(context);
            // The button leaves taps to the GridView, so they reach its OnItemClickListener.
            button.setClickable(false);
            button.setFocusable(false);
        }
        button.setText(String.valueOf(scoreArray[position]));
        return button;
    }
}
