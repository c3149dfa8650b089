/*
 * Stand-in for com.thoughtbot:expandablerecyclerview, which no registry here serves: only the
 * members this app calls. Told of a click on a group header, before the group toggles.
 */
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /**
     * @param flatPos adapter position of the clicked header
     */
    boolean onGroupClick(int flatPos);
}
