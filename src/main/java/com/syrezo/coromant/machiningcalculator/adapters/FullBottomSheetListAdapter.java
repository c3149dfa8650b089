/*
 * Shows FullBottomSheet options with a check mark, lets the user check up to four of them, and
 * passes the whole list to the dialog after every click. Binding tags each row with its item and
 * stores the holder in that item. A click uses the tag to find the data behind the row, and at the
 * limit it uses the stored holder to reach the row of the last checked item. Only the click
 * handler keeps count and mLastPosSelected. The last entry of the list never gets a row but is
 * still passed to the listener.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.activities.FullBottomSheetDialog;
import com.syrezo.coromant.machiningcalculator.interfaces.BottomSheetClickListener;
import com.syrezo.coromant.machiningcalculator.model.FullBottomSheet;

import java.util.ArrayList;

/**
 * Adapter class to display list items in bottom sheet
 * */

public class FullBottomSheetListAdapter extends RecyclerView.Adapter<FullBottomSheetListAdapter.ViewHolder> {
    private static final String TAG = FullBottomSheetListAdapter.class.getSimpleName();
    private ArrayList<FullBottomSheet> mCheckNames;
    /**
     * The dialog given to the constructor. It is called after each click with the full list.
     */
    BottomSheetClickListener bottomSheetClickListener;
    /**
     * mLastPosSelected is set only when a row becomes checked, and an uncheck leaves it unchanged.
     * count starts at zero, changes only on clicks here and never drops below zero.
     */
    private int mLastPosSelected = 0, count = 0;

    public FullBottomSheetListAdapter(ArrayList<FullBottomSheet> mCheckNames, FullBottomSheetDialog fullBottomSheetDialog) {
        this.mCheckNames = mCheckNames;
        this.bottomSheetClickListener = fullBottomSheetDialog;
    }

    @Override
    public FullBottomSheetListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bottom_sheet_single_item_list_layout, viewGroup, false);
        return new FullBottomSheetListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FullBottomSheetListAdapter.ViewHolder holder, int i) {
        // Only the text up to the first "]" is shown, and "]" is added back. For example, "Vc
        // [m/min] extra" shows "Vc [m/min]". A title with no "]" gets one appended.
        String[] titleParts = mCheckNames.get(i).getTitle().split("\\]");
        // The click handler reads the item from this tag, so it is set again on every bind.
        holder.itemView.setTag(mCheckNames.get(i));
        Log.d(TAG, "mCheckNames: " + mCheckNames.get(i).isCheck());
        if(mCheckNames.get(i).isCheck()) {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.imgCheck.setImageResource(R.drawable.ic_option_selected);
        } else {
            holder.imgCheck.setVisibility(View.GONE);
            holder.imgCheck.setImageResource(0);
        }
        // Lets the limit branch reach this row's view later through the item.
        mCheckNames.get(i).setViewHolder(holder);
        holder.mTitle.setText(titleParts[0] + "]");

    }

    @Override
    public int getItemCount() {
        // One less than the list size, so the last entry is never bound as a row.
        return mCheckNames.size() - 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mValue, mTitle;
        public ImageView imgCheck;
        public LinearLayout llBottomSheetItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_bottom_sheet_list_item);
            imgCheck = itemView.findViewById(R.id.img_Check);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FullBottomSheet mFullBottomSheet = (FullBottomSheet) view.getTag();
                    // At four checked rows, a click on an unchecked row first clears the most
                    // recently selected row. This keeps at most four selected.
                    if (count == 4 && !mFullBottomSheet.isCheck()) {
                        // at the selection limit: deselect the last selected item first
                        ViewHolder vh = (ViewHolder) mCheckNames.get(mLastPosSelected).getViewHolder();
                        // The saved holder may show another row by now.
                        if (vh.getAdapterPosition() == mLastPosSelected) vh.imgCheck.setVisibility(View.GONE);
                        // The item's flag is cleared even when its row is off screen, so the row
                        // shows unchecked once it binds again.
                        mCheckNames.get(mLastPosSelected).setCheck(false);
                        if(count > 0) count--;
                        // Example: rows 0, 2, 5 and 7 are checked, and 7 was checked last.
                        // Clicking row 3 clears 7 and drops count to 3. This loop then checks 3,
                        // raises count to 4 and sets mLastPosSelected to 3.
                        for (int i = 0; i < mCheckNames.size(); i++) {
                            if (getAdapterPosition() == i) {
                                if (mCheckNames.get(i).isCheck()) {
                                    imgCheck.setVisibility(View.GONE);
                                    mCheckNames.get(i).setCheck(false);
                                    imgCheck.setImageResource(0);
                                    Log.d(TAG, "onClick: done false");
                                    if(count > 0) count--;
                                    break;
                                } else {
                                    imgCheck.setVisibility(View.VISIBLE);
                                    imgCheck.setImageResource(R.drawable.ic_option_selected);
                                    mCheckNames.get(i).setCheck(true);
                                    count++;
                                    Log.d(TAG, "onClick: done true");
                                }
                                mLastPosSelected = getAdapterPosition();
                                break;
                            }
                        }
                    } else {
                        // A click on an already checked row at four also lands here, because the
                        // limit branch needs an unchecked row; it unchecks the row and count drops
                        // to 3. The loop matches only the holder's current position. NO_POSITION
                        // (-1) matches nothing, so no state changes, but the listener is still
                        // called.
                        for (int i = 0; i < mCheckNames.size(); i++) {
                            if (getAdapterPosition() == i) {
                                if (mCheckNames.get(i).isCheck()) {
                                    imgCheck.setVisibility(View.GONE);
                                    mCheckNames.get(i).setCheck(false);
                                    imgCheck.setImageResource(0);
                                    Log.d(TAG, "onClick: done false");
                                    if(count > 0) count--;
                                    break;
                                } else {
                                    imgCheck.setVisibility(View.VISIBLE);
                                    imgCheck.setImageResource(R.drawable.ic_option_selected);
                                    mCheckNames.get(i).setCheck(true);
                                    count++;
                                    Log.d(TAG, "onClick: done true");
                                }
                                mLastPosSelected = getAdapterPosition();
                                break;
                            }
                        }
                    }

                    // The listener gets the same list object the adapter shows, so changes it
                    // makes to the list affect later binds.
                    bottomSheetClickListener.onItemClick(mCheckNames);
                }
            });
        }
    }
}
