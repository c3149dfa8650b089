/*
 * Feeds groups to the thoughtbot expandable RecyclerView, with headers inflated from
 * tab_title_layout and children from sub_menu_title_layout. Header holders get the
 * MachineSubMenuInputs given at construction, and child holders get the Calculator. Binding then
 * hands each holder the data it shows. Each bound header holder is also stored in the static
 * ApplicationMethods.map under a key built from its group, so other code can find it there. The
 * context field is filled when a header view is created and used when headers bind, so creation
 * must come before binding, which RecyclerView does.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.model.ExpandableHeader;
import com.syrezo.coromant.machiningcalculator.model.ExpandableHeaderChild;
import com.syrezo.coromant.machiningcalculator.model.ExpandableHeaderChildViewHolder;
import com.syrezo.coromant.machiningcalculator.model.ExpandableHeaderViewHolder;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * Adapter class for heading tabs expandable items
 */

public class ExpandableAdapter extends ExpandableRecyclerViewAdapter<ExpandableHeaderViewHolder, ExpandableHeaderChildViewHolder> {

    private static final String TAG = "ExpandableAdapter";

    /**
     * Activity passed to every child bind. The header binds use the parent's context instead.
     */
    private Activity con;
    private MachineSubMenuInputs mInput;
    private Context context;
    private Calculator mCalculator;

    /**
     * Primary constructor. Sets up {@link ExpandableGroup}s.
     *
     * @param groupList the list of groups to display
     */
    public ExpandableAdapter(List<? extends ExpandableGroup<?>> groupList, Activity con, MachineSubMenuInputs input, Calculator calculator) {
        super(groupList);
        this.con = con;
        this.mInput = input;
        this.mCalculator = calculator;
    }

    /**
     * Called when a view is created for a group header.
     *
     * @return a HeaderViewHolder
     */
    @Override
    public ExpandableHeaderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindGroupViewHolder, which has no parent view to read a context from.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_title_layout, parent, false);
        ImageView imgBottomButton = view.findViewById(R.id.img_menu_button);
        // SRC_IN keeps the icon's shape and replaces its colours with dark_tint.
        imgBottomButton.setColorFilter(context.getColor(R.color.dark_tint), PorterDuff.Mode.SRC_IN);

        return new ExpandableHeaderViewHolder(view, mInput);
    }

    /**
     * Called when a view is created for a child item.
     *
     * @return a ChildViewHolder
     **/
    @Override
    public ExpandableHeaderChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_menu_title_layout, parent, false);

        return new ExpandableHeaderChildViewHolder(view, mCalculator);
    }

    /**
     * Binds a child item to its view holder.
     */
    @Override
    public void onBindChildViewHolder(ExpandableHeaderChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast needs every item of every group to be an ExpandableHeaderChild.
        ExpandableHeaderChild child = (ExpandableHeaderChild) group.getItems().get(childIndex);
        holder.bind(child, con, flatPosition, childIndex);
    }

    /**
     * Binds a group header to its view holder and registers the holder in the shared map.
     */
    @Override
    public void onBindGroupViewHolder(ExpandableHeaderViewHolder holder, int flatPosition, ExpandableGroup<?> group) {
        ExpandableHeader header = (ExpandableHeader) group;
        // Drops the title's last character. An empty title makes substring throw
        // StringIndexOutOfBoundsException.
        String groupName = header.getTitle().substring(0, header.getTitle().length() - 1);
        // For example, title "Speed:" at flat position 3 whose first child is named "Vc" gives the
        // key "Speed3Vc". A group with no items makes get(0) throw.
        ApplicationMethods.map.put(groupName + flatPosition + ((ExpandableHeaderChild) header.getItems().get(0)).name, holder);
        holder.bind(header, context);
    }

    /**
     * Both overrides only defer to the base adapter.
     */
    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        super.onGroupExpanded(positionStart, itemCount);
    }

    @Override
    public void onGroupCollapsed(int positionStart, int itemCount) {
        super.onGroupCollapsed(positionStart, itemCount);
    }
}
