/*
 * Stand-in for com.thoughtbot:expandablerecyclerview, which no registry here serves: only the
 * members this app calls. Shows groups as a flat list: each header, followed by its children
 * while it is expanded. Every group starts collapsed.
 */
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int GROUP = 2;
    private static final int CHILD = 1;

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;
    private OnGroupClickListener groupClickListener;
    private GroupExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup<?> group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup<?> group);

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.groupClickListener = listener;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        this.expandCollapseListener = listener;
    }

    /**
     * Returns the group index and the child index (-1 for the header) of a flat position.
     */
    private int[] unflatten(int flatPosition) {
        int position = flatPosition;
        for (int group = 0; group < groups.size(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int children = expanded[group] ? groups.get(group).getItemCount() : 0;
            if (position < children) {
                return new int[]{group, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException("No row at " + flatPosition);
    }

    @Override
    public int getItemCount() {
        int count = groups.size();
        for (int group = 0; group < groups.size(); group++) {
            if (expanded[group]) {
                count += groups.get(group).getItemCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this::onGroupClick);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] groupAndChild = unflatten(position);
        ExpandableGroup<?> group = groups.get(groupAndChild[0]);
        if (groupAndChild[1] < 0) {
            // Binds only the header; the library's adapter then also calls the holder's expand()
            // or collapse() to match the group's state, which this stub never does.
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, groupAndChild[1]);
        }
    }

    /**
     * Tells the click listener, then expands or collapses the group of the header at flatPos.
     */
    public boolean onGroupClick(int flatPos) {
        if (groupClickListener != null) {
            groupClickListener.onGroupClick(flatPos);
        }
        int group = unflatten(flatPos)[0];
        expanded[group] = !expanded[group];
        if (expanded[group]) {
            onGroupExpanded(flatPos + 1, groups.get(group).getItemCount());
        } else {
            onGroupCollapsed(flatPos + 1, groups.get(group).getItemCount());
        }
        return expanded[group];
    }

    public void onGroupExpanded(int positionStart, int itemCount) {
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupExpanded(groups.get(unflatten(positionStart - 1)[0]));
            }
        }
    }

    public void onGroupCollapsed(int positionStart, int itemCount) {
        notifyItemChanged(positionStart - 1);
        if (itemCount > 0) {
            notifyItemRangeRemoved(positionStart, itemCount);
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupCollapsed(groups.get(unflatten(positionStart - 1)[0]));
            }
        }
    }
}
