/*
 * Lays out calculation results as fixed-size cells, each holding a value, with a title only where
 * a value name first appears. The constructor reads the screen size once and records every item's
 * value name by position. Binding sizes each cell as a share of the screen and shows the title
 * only when the row's position is the first position of its name. Values are shown with two
 * decimals.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

/**
 * Adapter class to display result variable name with values
 */
public class FullBottomSheetAdapter extends RecyclerView.Adapter<FullBottomSheetAdapter.ViewHolder> {

    private static final String TAG = FullBottomSheetAdapter.class.getSimpleName();
    private ArrayList<CalculationModel> mCalcFinalList;
    /**
     * Screen size in pixels is read once. column is the number of cells across and divides the
     * width, so a zero makes binding throw ArithmeticException.
     */
    private int height, width, column = 0;
    /**
     * Filled once in the constructor, so its positions match mCalcFinalList only while that list
     * is unchanged.
     */
    private ArrayList<String> mTitleList = new ArrayList<>();

    public FullBottomSheetAdapter(ArrayList<CalculationModel> mCalcFinalList, FragmentActivity activity, int column) {
        this.mCalcFinalList = mCalcFinalList;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        this.column = column;
        for (CalculationModel calculationModel : mCalcFinalList) {
            mTitleList.add(calculationModel.getValueName());
        }
    }

    @Override
    public FullBottomSheetAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bottom_sheet_single_item_layout, viewGroup, false);
        return new FullBottomSheetAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FullBottomSheetAdapter.ViewHolder holder, int i) {

        ViewGroup.LayoutParams params = holder.mValue.getLayoutParams();
        Log.d(TAG, "width: " + width);
        Log.d(TAG, "mCalcFinalList.size(): " + column);
        // Example: a 1080-pixel-wide screen with column 3 gives 360-pixel cells. The height is a
        // ninth of the screen, so 2340 pixels give 260.
        params.width = width / column;
        params.height = height / 9;
        Log.d(TAG, "divided width: " + params.width);

        // "Result" rows and all other rows follow the same title rule.
        if (mCalcFinalList.get(i).getCallClassName().equals("Result")) {
            // A value name gets a title only at its first position in the list; later positions
            // with the same name hide their title. mTitleList holds the name at each position.
            if (mTitleList.indexOf(mCalcFinalList.get(i).getValueName()) == i) {
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mTitle.setText(mCalcFinalList.get(i).getValueName());
                // The title shares the value's params object, so both get the same size.
                holder.mTitle.setLayoutParams(params);
            } else {
                holder.mTitle.setVisibility(View.GONE);
            }
        } else {
            if (mTitleList.indexOf(mCalcFinalList.get(i).getValueName()) == i) {
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mTitle.setText(mCalcFinalList.get(i).getValueName());
                holder.mTitle.setLayoutParams(params);
            } else {
                holder.mTitle.setVisibility(View.GONE);
            }
        }
        holder.mValue.setLayoutParams(params);
        holder.mValue.setText("" + mCalcFinalList.get(i).getVarValue());
        // Replaces the text set on the line above, so the cell ends up showing the two-decimal
        // form.
        holder.mValue.setText(ApplicationMethods.convertToTwoDecimals(mCalcFinalList.get(i).getVarValue()));

    }

    @Override
    public int getItemCount() {
        return mCalcFinalList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mValue, mTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            mValue = itemView.findViewById(R.id.tv_bottom_value);
            mTitle = itemView.findViewById(R.id.tv_bottom_title);
        }
    }
}
