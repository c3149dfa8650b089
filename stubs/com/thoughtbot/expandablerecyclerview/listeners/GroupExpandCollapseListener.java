/*
 * Stand-in for com.thoughtbot:expandablerecyclerview, which no registry here serves: only the
 * members this app calls. Told after a group with children was expanded or collapsed.
 */
package com.thoughtbot.expandablerecyclerview.listeners;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
