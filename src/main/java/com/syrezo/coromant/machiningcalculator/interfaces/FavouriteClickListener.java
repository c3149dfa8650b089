/*
 * Callback that reports a favourite click, passing the clicked View and the item position.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

import android.view.View;

public interface FavouriteClickListener
{
    void onFavouriteClicked(View view,int position);
}
