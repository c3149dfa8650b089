package com.syrezo.coromant.machiningcalculator.model;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One value name in the compare sheet's list, with its check state and the row showing it.
 */
public class FullBottomSheet {
    private String title;
    private boolean check;
    private RecyclerView.ViewHolder viewHolder;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
