/*
 * Binds the group header row of an expandable list. The row is an editable value field hinted with
 * the input's title and unit, plus a menu button that reflects expand and collapse. Bind ties a
 * fresh ValueUpdatedWatcher to the group's input and replaces mInput. The expand and collapse
 * callbacks from ExpandViewClickListener then read mInput and the field. On collapse the field is
 * reset from mInput and, when hosted directly in ViewPagerActivity, that activity is asked to
 * refresh.
 */
package com.syrezo.coromant.machiningcalculator.model;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.activities.ViewPagerActivity;
import com.syrezo.coromant.machiningcalculator.interfaces.ExpandViewClickListener;
import com.syrezo.coromant.machiningcalculator.utils.ValueUpdatedWatcher;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;

public class ExpandableHeaderViewHolder extends GroupViewHolder implements ExpandViewClickListener {

    private static final String TAG = ExpandableHeaderViewHolder.class.getSimpleName();
    private ImageView mMenuButton;
    private TextInputEditText mEditText;
    private TextInputLayout textInputLayout;
    /**
     * The input of the bound group, shown again on collapse.
     */
    private MachineSubMenuInputs mInput;
    private ValueUpdatedWatcher valueUpdatedWatcher;

    /**
     * The input given here is used only until bind replaces it with the group's own input.
     */
    public ExpandableHeaderViewHolder(View itemView, MachineSubMenuInputs machineSubMenuInputs) {
        super(itemView);
        mMenuButton = itemView.findViewById(R.id.img_menu_button);
        mEditText = itemView.findViewById(R.id.edt_menu_title);
        textInputLayout = itemView.findViewById(R.id.textInputLayout_edit);
        mInput = machineSubMenuInputs;
    }


    public void bind(final ExpandableHeader expandableMenuObj, final Context context) {
        mInput = expandableMenuObj.getMachineSubMenuInputs();
        String titleWithUnitText = expandableMenuObj.getMachineSubMenuInputs().getTitle() + " [" + expandableMenuObj.getMachineSubMenuInputs().getUnit() + "]";
        textInputLayout.setHint(titleWithUnitText);

        // The row's adapter position is kept as the field's tag.
        mEditText.setTag(getAdapterPosition());
        // Detaches the watcher from the previous bind so neither the text set below nor edits
        // update the previously bound input.
        if (valueUpdatedWatcher != null) {
            mEditText.removeTextChangedListener(valueUpdatedWatcher);
        }

        // A value of exactly zero shows an empty field.
        if (expandableMenuObj.getMachineSubMenuInputs().getValue() != 00.00) {
            mEditText.setText(expandableMenuObj.getMachineSubMenuInputs().getStringValue());
        } else {
            mEditText.setText("");
        }
        // Attaching after the text is set keeps the bind's own setText from reaching the new
        // watcher.
        valueUpdatedWatcher = new ValueUpdatedWatcher(expandableMenuObj.getCalculator(),
                expandableMenuObj.getMachineSubMenuInputs());
        mEditText.addTextChangedListener(valueUpdatedWatcher);
    }

    @Override
    public void onExpandViewClickListener(int position) {
        if (mEditText.getText().length() == 0) {
            mEditText.setText("Not Calculated");
        }
        mMenuButton.setBackgroundColor(Color.parseColor("#00000000"));
        mMenuButton.setBackgroundResource(R.drawable.black_bottom_border);
        mMenuButton.setImageResource(R.drawable.ic_calculations_selected);
    }

    @Override
    public void onCollapseViewClickListener(int position) {
        mEditText.setText(mInput.getStringValue());
        mEditText.clearFocus();
        if (itemView.getContext() != null && itemView.getContext().getClass().equals(ViewPagerActivity.class)) {
            ((ViewPagerActivity) itemView.getContext()).refreshData();
        }
        mMenuButton.setBackgroundColor(Color.parseColor("#00000000"));
        mMenuButton.setBackgroundResource(R.drawable.black_bottom_border);
        mMenuButton.setImageResource(R.drawable.ic_calculations_deselected);
    }

    @Override
    public void onValueCalculatedListener(double value, MachineSubMenuInputs input, ArrayList<TuringModel> compareList, int parentPosition) {

    }
}
