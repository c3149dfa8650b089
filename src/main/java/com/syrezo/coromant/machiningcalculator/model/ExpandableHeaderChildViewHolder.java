/*
 * Binds one child row of an expandable list either as a numeric text field or as a drop-down pick
 * list. The choice depends on whether the row's input carries a list of values. In the text branch
 * a ValueUpdatedWatcher passes edits to the input. It replaces the watcher left by any earlier
 * bind of this recycled holder. In the drop-down branch, a click opens a dialog whose
 * MachineValueAdapter calls back into onMachineValueClicked with this holder as listener, which
 * updates the label, recalculates and closes the dialog. That callback dismisses the dialog field
 * set by showCustomDialog, so it relies on a dialog having been shown first.
 */
package com.syrezo.coromant.machiningcalculator.model;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.adapters.MachineValueAdapter;
import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.interfaces.MachineValueClickListener;
import com.syrezo.coromant.machiningcalculator.utils.ValueUpdatedWatcher;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;

public class ExpandableHeaderChildViewHolder extends ChildViewHolder implements MachineValueClickListener {

    private static final String TAG = ExpandableHeaderChildViewHolder.class.getSimpleName();
    /*Linear layout for child items view Layout_1*/
    private LinearLayout mLlLayout1_EditText;
    /*Textinput edit text for child items view Layout_1*/
    private TextInputEditText textInputEditText;
    /*Textinput layout for child items view Layout_1 */
    private TextInputLayout textInputLayout;
    private int focusIsOn = 3;
    /**
     * Watcher attached in the text branch, kept so the next bind can detach it before attaching a
     * new one.
     */
    private ValueUpdatedWatcher mTextChangedWatcher;
    /*Linear layout for child items view Layout_2*/
    private LinearLayout mLlLayout2_DropList;
    private TextView textView;
    private TextView selectedView;
    private ImageView mListMenu;
    private double KAPRValue = 90.0;
    /**
     * Calculator given at construction; only the drop-down selection callback uses it, while the
     * text watcher uses the calculator of the bound child.
     */
    private Calculator mCalculator;
    /**
     * Dialog created by the latest drop-down click; onMachineValueClicked dismisses it after a
     * pick.
     */
    private Dialog dialog;

    /**
     * Both layouts exist in every row; bind only switches which one is visible.
     */
    public ExpandableHeaderChildViewHolder(View itemView, Calculator calculator) {
        super(itemView);
        mLlLayout1_EditText = itemView.findViewById(R.id.ll_view_1);
        mLlLayout2_DropList = itemView.findViewById(R.id.ll_view_2);
        textView = itemView.findViewById(R.id.tv_view2_title);
        selectedView = itemView.findViewById(R.id.tv_view2_selected_value);
        mListMenu = itemView.findViewById(R.id.img_view2_menu);
        textInputLayout = itemView.findViewById(R.id.textInputLayout_edit);
        textInputEditText = itemView.findViewById(R.id.edt_menu_child_title);
        mCalculator = calculator;
    }

    /**
     * Set the input values and drop list values
     *
     * @param expandableHeaderChildObj input type values and drop down values
     * @param con                      activity context references
     */
    public void bind(final ExpandableHeaderChild expandableHeaderChildObj, final Activity con, int pos, int parentPos) {
        // Any non-null value list, even an empty one, makes this a drop-down row.
        if (expandableHeaderChildObj.machineSubMenuInputs.getValues() != null) {
            mLlLayout1_EditText.setVisibility(View.GONE);
            mLlLayout2_DropList.setVisibility(View.VISIBLE);
            // This tag is passed to the dialog's adapter as menuTag.
            mListMenu.setTag(0);
            textView.setText(expandableHeaderChildObj.machineSubMenuInputs.getTitle());
            selectedView.setText(expandableHeaderChildObj.machineSubMenuInputs.getStringValue());
            selectedView.setTag(pos);
            mListMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon switches to its selected look while the dialog is open, and the
                    // current label text, trimmed, is passed as the selected value.
                    mListMenu.setBackgroundColor(Color.parseColor("#00000000"));
                    mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                    showCustomDialog(expandableHeaderChildObj.machineSubMenuInputs.getValues(), con,
                            ExpandableHeaderChildViewHolder.this, selectedView, mListMenu,
                            expandableHeaderChildObj.titleValue, selectedView.getText().toString().trim(),
                            expandableHeaderChildObj.machineSubMenuInputs, mListMenu.getTag());
                }
            });
        } else {
            textInputEditText.setTag(getAdapterPosition());
            // Without removing the old watcher, edits would also update the input bound before
            // this holder was recycled.
            if (mTextChangedWatcher != null) {
                textInputEditText.removeTextChangedListener(mTextChangedWatcher);
            }
            // It is attached before the setText below, so filling in the stored value also passes
            // through the new watcher.
            mTextChangedWatcher = new ValueUpdatedWatcher(expandableHeaderChildObj.getCalculator(),
                    expandableHeaderChildObj.machineSubMenuInputs);
            textInputEditText.addTextChangedListener(mTextChangedWatcher);
            mLlLayout1_EditText.setVisibility(View.VISIBLE);
            mLlLayout2_DropList.setVisibility(View.GONE);
            // For example, name "Feed" with unit "mm" gives the hint "Feed [mm]".
            String titleWithUnitText = expandableHeaderChildObj.name + " [" + expandableHeaderChildObj.machineSubMenuInputs.getUnit() + "]";
            textInputLayout.setHint(titleWithUnitText);

            textInputEditText.setText(expandableHeaderChildObj.machineSubMenuInputs.getStringValue());
        }
    }

    /**
     * Builds a transparent, cancelable dialog over the activity holding a list of the values. The
     * adapter gets this holder as listener, the dialog to dismiss, and the label and icon to
     * update.
     */
    private void showCustomDialog(ArrayList<MachineValues> machineValues, final Activity con, final ExpandableHeaderChildViewHolder expandableHeaderChildViewHolder,
                              TextView selectedView, final ImageView listMenu, String titleValue, String selectedValue, MachineSubMenuInputs machineSubMenuInputs, Object menuTag) {
        // Create custom dialog object
        dialog = new Dialog(con, R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The content view must be set before findViewById can find the recycler view inside it.
        dialog.setContentView(R.layout.custom_dialog);
        RecyclerView recyclerView = dialog.findViewById(R.id.machine_values_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(con));
        recyclerView.setAdapter(new MachineValueAdapter(con, expandableHeaderChildViewHolder,
                selectedView, dialog, machineSubMenuInputs, 1, listMenu, titleValue, selectedValue, machineSubMenuInputs.getTitle(), menuTag));
        // Create view layoutParams
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Overrides the full-screen size set above: full width, content height, centred.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

    }

    @Override
    public void onMachineValueClicked(String title, int position, String value, MachineSubMenuInputs machineSubMenuInputs) {
        selectedView.setText(title);
        if (machineSubMenuInputs != null) {
            mCalculator.calculateDependentInputs(machineSubMenuInputs);
        }
        if (mCalculator.validate()) {
            mCalculator.calculate();
        }
        mListMenu.setBackgroundColor(Color.parseColor("#00000000"));
        mListMenu.setImageResource(R.drawable.ic_dropdown_deselected);
        dialog.dismiss();
    }

    @Override
    public void onMachineValueClicked(int position, MachineSubMenuInputs machineSubMenuInputs) {

    }
}
