/*
 * Shows ListItem rows on the home screen, each with a label and a star reflecting whether the
 * item's identifier is among the favourites in PreferenceUtil. callFrom picks the label: 1 shows
 * "title - option", and any other value shows only the option. Click listeners come from the two
 * setters and are attached during binding. A listener set after a row is bound reaches that row
 * only when it binds again. The star's visibility is stored in accessoryVisibility and applied to
 * each newly created row.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.interfaces.FavouriteClickListener;
import com.syrezo.coromant.machiningcalculator.model.ListItem;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

import java.util.List;

/**
 * Displays the list of items on home screen
 */

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {
    private static final String TAG = "HomeListAdapter";
    private List<ListItem> list;
    private Context context;
    private int accessoryVisibility;
    /**
     * Holds only the star of the most recently created row. setAccessoryVisibility therefore
     * changes at most that one existing row directly, and later rows take the stored value when
     * they are created.
     */
    private ImageButton starButton;
    View.OnClickListener clickListener;
    FavouriteClickListener favouriteClickListener;
    int callFrom;

    /**
     * @param list list of items
     * @param context context
     * */
    public HomeListAdapter(List<ListItem> list, Context context, int callFrom) {
        this.list = list;
        this.context = context;
        this.callFrom = callFrom;
        // starButton is still null here, so this only stores the value.
        this.setAccessoryVisibility(View.VISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_value;
        ImageButton starButton;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_value =  itemView.findViewById(R.id.tv_value);
            starButton = itemView.findViewById(R.id.star_button);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_homelist, parent, false);
        ImageButton button = v.findViewById(R.id.star_button);
        button.setVisibility(getAccessoryVisibility());
        starButton = button;

        return new ViewHolder(v);
    }

    public void setAccessoryVisibility(int visibility) {
        this.accessoryVisibility = visibility;
        if (starButton != null) {
            starButton.setVisibility(visibility);
        }
    }

    public int getAccessoryVisibility() {
        return accessoryVisibility;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        if(callFrom == 1) {
            viewHolder.tv_value.setText(list.get(i).getTitle() + " - " + list.get(viewHolder.getAdapterPosition()).getListOption());
        } else {
            viewHolder.tv_value.setText(list.get(viewHolder.getAdapterPosition()).getListOption());
        }

        // Favourites are read from preferences on each bind, so a change shows once the row binds
        // again.
        if (PreferenceUtil.getInstance(context).getFavoriteIdentifiers()
                .contains(list.get(viewHolder.getAdapterPosition()).getIdentifier())) {
            viewHolder.starButton.setImageDrawable(context.getDrawable(R.drawable.ic_star_filled));
        } else {
            viewHolder.starButton.setImageDrawable(context.getDrawable(R.drawable.ic_star));
        }

        // With no listener, nothing is set, and a recycled row keeps any listener it was given
        // before.
        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(clickListener);
        }

        if (favouriteClickListener != null) {
            viewHolder.starButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than bind time, so it follows
                    // later moves. It is NO_POSITION (-1) if the row is no longer bound.
                    favouriteClickListener.onFavouriteClicked(view, viewHolder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnFavouriteClickListener(FavouriteClickListener listener) {
        this.favouriteClickListener = listener;
    }
}
