/*
 * Shows the value options of one MachineSubMenuInputs as a RecyclerView list and reports a tapped
 * option to a MachineValueClickListener. Binding stores each MachineValues on its row view and
 * puts a check icon on the row equal to the inputs' selected value. A tap reads that stored value
 * back and flags only the tapped index as image-changed. It then records the value as the inputs'
 * selection and in ApplicationMethods.SelectedId. Finally it calls the listener with a label
 * chosen from the drop-down title and the entering-angle setting.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.interfaces.MachineValueClickListener;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineValues;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

public class MachineValueAdapter extends RecyclerView.Adapter<MachineValueAdapter.ViewHolder> {
    private static final String TAG = MachineValueAdapter.class.getSimpleName();

    int currentPageNumber;
    String titleValue;
    String selectedValue;
    String mDropDownTitle;
    ImageView mMenuImage;
    MachineValueClickListener machineValueClickListener;
    int callFrom = 0;
    /**
     * Passed back to the listener as an int on every click through the (int) cast, so it must hold
     * an Integer or the tap throws ClassCastException.
     */
    Object tag;
    private Activity context;
    private TextView textView;
    private Dialog dialog;
    private boolean mFirstTime = true;
    private MachineSubMenuInputs machineSubMenuInputs;

    /**
     * Use this constructor when the caller's origin (callFrom) and a title value are known. The
     * other constructor leaves callFrom at 0 and titleValue null.
     */
    public MachineValueAdapter(Activity context, MachineValueClickListener machineValueClickListener, TextView textView, Dialog dialog, MachineSubMenuInputs machineSubMenuInputs, int callFrom, ImageView mMenuImage, String titleValue, String selectedValue, String mDropDownTitle, Object mViewTag) {
        this.context = context;
        this.machineValueClickListener = machineValueClickListener;
        this.textView = textView;
        this.dialog = dialog;
        this.machineSubMenuInputs = machineSubMenuInputs;
        this.callFrom = callFrom;
        this.mMenuImage = mMenuImage;
        this.titleValue = titleValue;
        this.selectedValue = selectedValue;
        this.tag = mViewTag;
        this.mDropDownTitle = mDropDownTitle;

        Log.d(TAG, "MachineValueAdapter: second one");
    }


    public MachineValueAdapter(Activity context, MachineValueClickListener machineValueClickListener, TextView textView, Dialog dialog, MachineSubMenuInputs machineSubMenuInputs, ImageView mMenuImage, String selectedValue, Object mViewTag, String mDropDownTitle) {
        this.context = context;
        this.machineValueClickListener = machineValueClickListener;
        this.textView = textView;
        this.dialog = dialog;
        this.machineSubMenuInputs = machineSubMenuInputs;
        this.mMenuImage = mMenuImage;
        this.selectedValue = selectedValue;
        this.tag = mViewTag;
        this.mDropDownTitle = mDropDownTitle;

        Log.d(TAG, "MachineValueAdapter: first one");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_list_item, parent, false);
        return new MachineValueAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The click handler gets its MachineValues from view.getTag(), so the row view must carry
        // the value before it can be tapped.
        holder.itemView.setTag(machineSubMenuInputs.getValues().get(position));
        MachineValues machineValue = machineSubMenuInputs.getValues().get(position);
        holder.mValue.setText(machineValue.getTitle());
        holder.mValue.setTag(position);

        // Matching uses equals against the stored selection, so the check follows the selected
        // value itself rather than a position. Every other row is reset with resource 0, which
        // matters because recycled holders keep the last icon otherwise.
        if (machineValue.equals(this.machineSubMenuInputs.getSelectedListValue())) {
            holder.mImageView.setImageResource(R.drawable.ic_option_selected);
        } else
            holder.mImageView.setImageResource(0);
    }

    @Override
    public int getItemCount() {
        return machineSubMenuInputs.getValues().size();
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

                    MachineValues machineValue = (MachineValues) view.getTag();

                    // Sets the image-changed flag on the tapped adapter position and clears it on
                    // every other value, so at most one value carries it after a tap.
                    for (int i = 0; i < machineSubMenuInputs.getValues().size(); ++i) {

                        if (getAdapterPosition() == i) {
                            machineSubMenuInputs.getValues().get(i).setImageChanged(true);

                        } else {
                            machineSubMenuInputs.getValues().get(i).setImageChanged(false);
                        }

                    }

                    // Only schedules a rebind of all rows. The bind runs on a later layout pass,
                    // after setSelectedListValue below has stored the new selection, so the check
                    // icon moves to the tapped row.
                    notifyDataSetChanged();
                    /**
                     * this logic is use to open the selected display point for calculator drop down panel
                     */
                    ApplicationMethods.SelectedId = machineValue.getId();
                    machineSubMenuInputs.setSelectedListValue(machineValue);

                    // For the two angle titles the listener gets an empty value string. With
                    // SyrezoConstants.entering_angle set it receives the row title; otherwise it
                    // receives the numeric value converted by
                    // ApplicationMethods.EnteringToLeadAngle. Any other title sends the row title
                    // plus the value as a string.
                    if (mDropDownTitle.equals("Insert approach angle") || mDropDownTitle.equals("Cutter angle")) {
                        if (SyrezoConstants.entering_angle) {
                            Log.d(TAG, "cpu.getTitle(): " + machineValue.getTitle());
                            Log.d(TAG, "tag: " + tag);
                            machineValueClickListener.onMachineValueClicked(machineValue.getTitle(), (int) tag, "", machineSubMenuInputs);
                        } else {
                            machineValueClickListener.onMachineValueClicked(ApplicationMethods.EnteringToLeadAngle(machineValue.getValue()), (int) tag, "", machineSubMenuInputs);
                        }
                    } else {
                        machineValueClickListener.onMachineValueClicked(machineValue.getTitle(), (int) tag, String.valueOf(machineValue.getValue()), machineSubMenuInputs);
                    }

                }
            });

        }
    }

}
