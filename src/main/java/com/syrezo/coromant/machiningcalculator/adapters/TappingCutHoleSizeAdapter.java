/*
 * Lists selectable entries from a list of MCCode or, when no such list is given, from the values
 * of a MachineSubMenuInputs, and reports a tapped entry to a MachineValueClickListener. The check
 * icon is hidden on every bind. When MenuModel's current main menu has id "5", rows show and
 * report both MCCode ids joined by " - ". Otherwise an MCCode row uses id2 when present and id
 * when not. Taps on MCCode rows pass the label, tag and the code's value; taps on input rows store
 * the value as selected and use the listener's two-argument call.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.entity.MCCode;
import com.syrezo.coromant.machiningcalculator.interfaces.MachineValueClickListener;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;

import java.util.ArrayList;

public class TappingCutHoleSizeAdapter extends RecyclerView.Adapter<TappingCutHoleSizeAdapter.ViewHolder> {

    private static final String TAG = TappingCutHoleSizeAdapter.class.getSimpleName();
    MachineValueClickListener machineValueClickListener;
    ArrayList<MCCode> standardList;
    MachineSubMenuInputs input;
    /**
     * Cast to int on each click, so it must hold an Integer.
     */
    Object tag;
    private Activity context;

    /**
     * Without a standardList every row comes from input.getValues(), and each tap stores its
     * selection in input.
     */
    public TappingCutHoleSizeAdapter(Activity context, MachineValueClickListener machineValueClickListener, Object tag, MachineSubMenuInputs input) {
        this.context = context;
        this.machineValueClickListener = machineValueClickListener;
        this.tag = tag;
        this.input = input;
    }

    public TappingCutHoleSizeAdapter(ArrayList<MCCode> standardList, Activity context, MachineValueClickListener machineValueClickListener, Object tag, MachineSubMenuInputs machineSubMenuInput) {

        this.standardList = standardList;
        this.context = context;
        this.machineValueClickListener = machineValueClickListener;
        this.tag = tag;
        this.input = machineSubMenuInput;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.mImageView.setVisibility(View.GONE);
        // The id "5" branch reads standardList with no null check, so that menu depends on the
        // MCCode constructor.
        if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) {

            // The click handler does not read this tag; it takes the MCCode from the list by
            // adapter position.
            holder.itemView.setTag(standardList.get(position));
            holder.mValue.setText(standardList.get(position).getId() + " - " + standardList.get(position).getId2());
        } else {
            if (standardList == null) {
                holder.itemView.setTag(input.getValues().get(position));
                holder.mValue.setText(input.getValues().get(position).getTitle());
            } else {
                holder.itemView.setTag(standardList.get(position));
                // id2 wins when present: with id "A" and id2 null the row shows "A"; with id2 "B"
                // it shows "B".
                if (standardList.get(position).getId2() != null) {
                    holder.mValue.setText(standardList.get(position).getId2());
                } else {
                    holder.mValue.setText(standardList.get(position).getId());
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the same source as binding: standardList when set, otherwise the
        // inputs' values.
        if (standardList != null) {
            return standardList.size();
        } else
            return input.getValues().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mValue;
        public ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mValue = itemView.findViewById(R.id.tv_value);
            mImageView = itemView.findViewById(R.id.img_Check);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (standardList != null) {

                        if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) {
                            // With id "A" and id2 "B" the listener receives the label "A - B", the
                            // code's value and the inputs.
                            machineValueClickListener.onMachineValueClicked(standardList.get(getAdapterPosition()).getId() + " - " + standardList.get(getAdapterPosition()).getId2(), (int) tag, standardList.get(getAdapterPosition()).getValue(), input);
                        } else {
                            // When id2 exists the inputs argument is null; when only id exists the
                            // inputs are passed along.
                            if (standardList.get(getAdapterPosition()).getId2() != null) {
                                machineValueClickListener.onMachineValueClicked(standardList.get(getAdapterPosition()).getId2(), (int) tag, standardList.get(getAdapterPosition()).getValue(), null);
                            } else
                                machineValueClickListener.onMachineValueClicked(standardList.get(getAdapterPosition()).getId(), (int) tag, standardList.get(getAdapterPosition()).getValue(), input);
                        }

                    } else {
                        // The selection is stored before the callback, so the listener can read it
                        // back from the inputs it receives.
                        input.setSelectedListValue(input.getValues().get(getAdapterPosition()));
                        machineValueClickListener.onMachineValueClicked((int) tag, input);
                    }
                }
            });
        }
    }
}
