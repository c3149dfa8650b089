/*
 * Lists the main menu entries as a RecyclerView of tinted icon tiles and opens the matching screen
 * when an enabled tile is tapped. Binding sets the title, appends the entry id to
 * ApplicationMethods.mMainMenuTitle, which the constructor clears, and picks an icon from the id.
 * navigateTo records the entry as MenuModel's current main menu and stores its list index in
 * ApplicationMethods. It then starts ToleranceActivity for id "6", or SubMenuActivity with extras
 * telling whether its submenu comes from ApplicationMethods.mMainHashMapSubMenuList.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.activities.MainMenuActivity;
import com.syrezo.coromant.machiningcalculator.activities.SubMenuActivity;
import com.syrezo.coromant.machiningcalculator.activities.ToleranceActivity;
import com.syrezo.coromant.machiningcalculator.model.MachineMainMenu;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.List;

public class MainMenuAdapter extends RecyclerView.Adapter<MainMenuAdapter.MyViewHolder> {

    /**
     * Keys of the intent extras put in navigateTo for the started activity to read.
     */
    public static final String TITLE = "TITLE";
    public static final String SUB_MENU = "SUBMENU";
    public static final String HOME_OPTION = "HOME_OPTION";
    public static final String HASH_CALL = "HashCall";
    private static final String TAG = MainMenuAdapter.class.getSimpleName();

    Activity con;
    private List<MachineMainMenu> mMainMenuList;


    public MainMenuAdapter(List<MachineMainMenu> mMainMenus, MainMenuActivity con) {
        this.mMainMenuList = mMainMenus;
        this.con = con;
        // Starts the shared id list empty; it then gains one id per bind as rows are shown.
        ApplicationMethods.mMainMenuTitle.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_row_home_menus, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final MachineMainMenu mMenu = mMainMenuList.get(position);
        holder.title.setText(mMenu.getTitle());
        // Runs on every bind, including a rebind of a recycled row, so the same id can be appended
        // more than once.
        ApplicationMethods.mMainMenuTitle.add(mMenu.getId());

        Drawable image = null;

        // The ids "1" to "6" each select one icon drawable, which is tinted below before being
        // shown.
        if (mMenu.getId().equals("1")) {
            image = con.getDrawable(R.mipmap.ic_turning);
            holder.mThumbnail.setImageResource(R.mipmap.ic_turning);
        } else if (mMenu.getId().equals("2")) {
            image = con.getDrawable(R.mipmap.ic_milling);

        } else if (mMenu.getId().equals("3")) {
            image = con.getDrawable(R.mipmap.ic_drilling);

        } else if (mMenu.getId().equals("4")) {
            image = con.getDrawable(R.mipmap.ic_tapping);

        } else if (mMenu.getId().equals("5")) {
            image = con.getDrawable(R.mipmap.ic_reaming);
        } else if (mMenu.getId().equals("6")) {
            image = con.getDrawable(R.mipmap.ic_tolerance);
        }

        // SRC_IN keeps the icon's shape and fills it with default_text_color resolved against the
        // activity theme.
        image.setColorFilter(con.getResources().getColor(R.color.default_text_color,
                con.getTheme()), PorterDuff.Mode.SRC_IN);
        holder.mThumbnail.setImageDrawable(image);

        // The tap is taken on the image layout rather than the whole row, and disabled entries
        // ignore it.
        holder.mImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenu.getEnabled()) {
                    navigateTo(mMenu);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMainMenuList.size();
    }

    public void navigateTo(MachineMainMenu menu) {

        MenuModel.getInstance().setCurrentMainMenu(menu);

        // This is the entry's position in MenuModel's full item list; HOME_OPTION sends it
        // one-based, so index 2 becomes 3. An entry missing from that list gives -1 and so 0.
        int index = MenuModel.getInstance().getMenuItems().indexOf(menu);

        // Id "6" opens the tolerance screen without setting ApplicationMethods' main menu title or
        // index.
        if (menu.getId().equals("6")) {
            Intent intent = new Intent(con, ToleranceActivity.class);
            con.startActivity(intent);
        } else if (ApplicationMethods.mMainHashMapSubMenuList.containsKey(menu.getTitle())) {
            ApplicationMethods.mainMenuTitle = menu.getTitle();
            ApplicationMethods.mCurrentMainMenuObjectNumber = index;
            Intent intent = new Intent(con, SubMenuActivity.class);
            intent.putExtra(HOME_OPTION, (index + 1));
            // Concatenating with "" always yields a String; a null title becomes "null".
            intent.putExtra(TITLE, menu.getTitle() + "");
            intent.putExtra(HASH_CALL, true);
            con.startActivity(intent);
        } else {
            ApplicationMethods.mainMenuTitle = menu.getTitle();
            ApplicationMethods.mCurrentMainMenuObjectNumber = index;
            Intent intent = new Intent(con, SubMenuActivity.class);
            intent.putExtra(HOME_OPTION, (index + 1));
            intent.putExtra(HASH_CALL, false);
            intent.putExtra("PARENT_IDENTIFIER", menu.getId());
            con.startActivity(intent);
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView mThumbnail;
        private ConstraintLayout mImageLayout;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_view);
            mImageLayout = view.findViewById(R.id.rl_image);
            mThumbnail = view.findViewById(R.id.thumbnail_img);
        }
    }


}
