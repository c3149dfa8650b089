/*
 * Shows a list of MCCode entries as single-choice radio rows and passes a tapped entry to the
 * tolerance fragment. The constructor fixes the list, the id to show as chosen and a call-from
 * code. onBindViewHolder uses that code twice: to pick the row label and to pick which of the
 * fragment's four click callbacks gets the item. The adapter stores no selection of its own; each
 * bind rechecks the row whose id equals the name given at construction.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.entity.MCCode;
import com.syrezo.coromant.machiningcalculator.fragments.ToleranceViewFragment;
import com.syrezo.coromant.machiningcalculator.interfaces.ToleranceFragmentClickListener;

import java.util.ArrayList;

/**
 * This adapter is built for the tolerances list in the UI.
 */
public class TolerancesAdapter extends RecyclerView.Adapter<TolerancesAdapter.ViewHolder> {
    private static final String TAG = TolerancesAdapter.class.getSimpleName();
    /**
     * Read by position when binding, when handling a tap and for the item count; the caller's list
     * is kept as passed, not copied.
     */
    ArrayList<MCCode> applicationTypeList;
    Activity con;
    /**
     * Selects both the label format and the click callback; a value outside 1 to 4 shows the plain
     * id, and tapping calls no callback.
     */
    int mCallFrom;
    ToleranceFragmentClickListener toleranceFragmentClickListener;
    /**
     * The adapter never changes this id, so after a tap a rebind still checks the row matching the
     * name given at construction.
     */
    String mName;

    public TolerancesAdapter(int callFrom, FragmentActivity context, ArrayList<MCCode>
            applicationTypeList, ToleranceViewFragment toleranceFragment, String name) {
        con = context;
        mCallFrom = callFrom;
        this.applicationTypeList = applicationTypeList;

        // The fragment is held only through its click-listener interface.
        this.toleranceFragmentClickListener = toleranceFragment;
        mName = name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_radio_list_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both branches set the checked state because a recycled holder keeps the state of the row
        // it showed last.
        if (applicationTypeList.get(position).getId().equals(mName)) {
            holder.mRadioButton.setChecked(true);
        } else {
            holder.mRadioButton.setChecked(false);
        }
        if (mCallFrom == 4) {
            // A range row shows id2, a dash, then id: id2 "A" and id "B" give "A - B".
            holder.mValue.setText(applicationTypeList.get(position).getId2() + " - " +
                    applicationTypeList.get(position).getId());
            // The position goes into the tag so the shared click code can read which row this
            // holder now shows; it is written on every bind because holders are reused.
            holder.mRadioButton.setTag(new Integer(position));
        } else {
            holder.mValue.setText(applicationTypeList.get(position).getId());
            holder.mRadioButton.setTag(new Integer(position));
        }
        holder.mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unboxes the Integer tag stored during bind.
                int pos = (int) v.getTag();
                // 1 = application type, 2 = standard, 3 = tolerance, 4 = range
                if (mCallFrom == 1) {
                    toleranceFragmentClickListener
                            .onApplicationTypeClick(applicationTypeList.get(pos));
                } else if (mCallFrom == 2) {
                    toleranceFragmentClickListener
                            .onStandardClick(applicationTypeList.get(pos));
                } else if (mCallFrom == 3) {
                    toleranceFragmentClickListener
                            .onToleranceClick(applicationTypeList.get(pos));
                } else if (mCallFrom == 4) {
                    toleranceFragmentClickListener
                            .onRangeClick(applicationTypeList.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return applicationTypeList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton mRadioButton;
        public TextView mValue;

        public ViewHolder(View v) {
            super(v);
            mValue = v.findViewById(R.id.tv_value);
            mRadioButton = v.findViewById(R.id.radio_check);
        }
    }
}
