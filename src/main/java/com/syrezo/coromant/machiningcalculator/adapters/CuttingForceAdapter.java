/*
 * Shows a list of MCCode entries as single-choice radio rows labelled "id - id2" and reports the
 * chosen entry to a listener. The row whose label equals mName starts checked. A click stores the
 * clicked label in mName, checks the clicked button and asks every other row to rebind, so those
 * rows are compared against the new label and show unchecked. mCallFrom is fixed at construction
 * and picks which of five listener methods receives the entry's id and the localized text of its
 * id2.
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
import com.syrezo.coromant.machiningcalculator.fragments.CuttingForceViewFragment;
import com.syrezo.coromant.machiningcalculator.interfaces.CuttingForceClickListener;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;

/**
 * Adapter class showing selectable cutting force options as a radio list
 * */
public class CuttingForceAdapter extends RecyclerView.Adapter<CuttingForceAdapter.ViewHolder> {
    private static final String TAG = "CuttingForceAdapter";
    ArrayList<MCCode> applicationTypeList;
    CuttingForceClickListener cuttingForceClickListener;
    /**
     * Chooses the callback: 1 ISO group, 2 main group, 3 sub group, 4 manufacturing process, 5
     * heat treatment. Any other value reports no click.
     */
    int mCallFrom;
    Activity con;
    /**
     * The selected label: the preselected one, then the clicked row's. It must match the built
     * "id - id2" text exactly for its row to show checked.
     */
    String mName;

    /**
     * The fragment is kept as the click listener. If name is null, no row starts checked, because
     * equals(null) is false for every label.
     */
    public CuttingForceAdapter(int mCallFrom, FragmentActivity activity, ArrayList<MCCode> applicationTypeList, CuttingForceViewFragment cuttingForceViewFragment, String name) {
        this.mCallFrom = mCallFrom;
        this.con = activity;
        this.applicationTypeList = applicationTypeList;
        this.cuttingForceClickListener = cuttingForceViewFragment;
        this.mName = name;
    }

    @Override
    public CuttingForceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.single_radio_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CuttingForceAdapter.ViewHolder holder, final int position) {
        // The label uses the raw id2. The listener receives LocalizedString.get(id2) instead, not
        // this text.
        String name = applicationTypeList.get(position).getId() +
                " - " + applicationTypeList.get(position).getId2();
        // Both branches are needed because holders are recycled. Without the false branch, a
        // reused button could keep the check from an earlier row.
        if(name.equals(mName)) {
            holder.mRadioButton.setChecked(true);
        } else {
            holder.mRadioButton.setChecked(false);
        }
        holder.mValue.setText(name);
        // The tag keeps the position from bind time, and the click reads it back from there rather
        // than from the holder.
        holder.mRadioButton.setTag(new Integer(position));
        holder.mRadioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RadioButton radioButton = (RadioButton) v;
                int clickedPos = ((Integer) radioButton.getTag()).intValue();

                // The clicked row becomes the selection, and every other row is bound again
                // unchecked.
                mName = name;
                // For example, with three rows and a click on row 1, row 1's button is checked
                // directly. Rows 0 and 2 go through notifyItemChanged and rebind against the new
                // mName, so they show unchecked unless their label is the same text.
                for (int i = 0; i < applicationTypeList.size(); i++) {
                    if (clickedPos == i) {
                        radioButton.setChecked(true);
                    } else {
                        notifyItemChanged(i);
                    }
                }
                // Both values come from the clicked entry: its id and the localized form of its
                // id2.
                if (mCallFrom == 1) {
                    cuttingForceClickListener.onISOGroupClick(applicationTypeList.get(clickedPos).getId(),
                            LocalizedString.get(applicationTypeList.get(clickedPos).getId2()));
                } else if (mCallFrom == 2) {
                    cuttingForceClickListener.onMainGroup(applicationTypeList.get(clickedPos).getId(),
                            LocalizedString.get(applicationTypeList.get(clickedPos).getId2()));
                } else if (mCallFrom == 3) {
                    cuttingForceClickListener.onSubGroupClick(applicationTypeList.get(clickedPos).getId(),
                            LocalizedString.get(applicationTypeList.get(clickedPos).getId2()));
                } else if (mCallFrom == 4) {
                    cuttingForceClickListener.onManufacturingProcessClick(applicationTypeList.get(clickedPos).getId(),
                            LocalizedString.get(applicationTypeList.get(clickedPos).getId2()));
                } else if (mCallFrom == 5) {
                    cuttingForceClickListener.onHeatTreatmentClick(applicationTypeList.get(clickedPos).getId(),
                            LocalizedString.get(applicationTypeList.get(clickedPos).getId2()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return applicationTypeList.size();
    }

    /**
     * Holds the label and radio button of one single_radio_list_item row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mValue;
        public RadioButton mRadioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            mValue = itemView.findViewById(R.id.tv_value);
            mRadioButton = itemView.findViewById(R.id.radio_check);
        }
    }
}
