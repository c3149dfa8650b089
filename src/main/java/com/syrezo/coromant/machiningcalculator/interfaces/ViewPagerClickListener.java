/*
 * Callback that reports a view pager click with the current page number.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

public interface ViewPagerClickListener
{
    void onViewPagerClickListener(int currentPageNumber);
}
