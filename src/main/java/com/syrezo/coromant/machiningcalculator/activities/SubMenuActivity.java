/*
 * Shows the submenu entries of one main menu, or the saved favourites when the parent identifier
 * matches no menu, as a list that opens the chosen calculation. handleIntent picks the source list
 * into mSubmenu, clears shared state in ApplicationMethods and calls init, which builds the
 * adapter over list, so list and mSubmenu must stay index-aligned for clicks and favourite
 * toggles. A round/alternate radio button, shown only when an alternate submenu exists, swaps
 * mSubmenu and refills list in place. Clicks hand mSubmenu to ViewPagerActivity or
 * FavouriteActivity through static fields in ApplicationMethods.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.adapters.HomeListAdapter;
import com.syrezo.coromant.machiningcalculator.interfaces.FavouriteClickListener;
import com.syrezo.coromant.machiningcalculator.model.ListItem;
import com.syrezo.coromant.machiningcalculator.model.MachineMainMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class SubMenuActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = SubMenuActivity.class.getSimpleName();

    /**
     * Source entries for the list; index i here matches row i of list and the adapter.
     */
    private ArrayList<MachineSubMenu> mSubmenu;
    /**
     * Compared against FAVOURITES on row clicks and favourite toggles; it defaults to 1 when the
     * intent carries no HOME_OPTION.
     */
    private int mListOption;
    public static final String TITLE = "TITLE";
    public static final String SUB_MENU = "SUBMENU";
    public static final String HOME_OPTION = "HOME_OPTION";
    public static final String SUBMENU_VALUE = "SUBMENU_VALUE";
    public static final String HASH_CALL = "HashCall";
    public static final String HASH_CALL2 = "HashCall2";
    public static final String SUBMENU_TITLE = "SUBMENU_TITLE";

    public static final int FAVOURITES = 0;     //Flag used when calling from favorites
    List<ListItem> list;
    HomeListAdapter listAdapter;
    RecyclerView rv_home_list;
    int activityPos = 0;
    PreferenceUtil mPreferenceUtil;
    String title;
    MachineSubMenu machineSubMenu;
    boolean isFavorites = false;
    boolean hashCall = false;
    boolean hasAlternateCalculations = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The menu model is given a context before handleIntent looks up menu items in it.
        MenuModel.InitializeContext(getApplicationContext());
        setContentView(R.layout.activity_homelist);
        // handleIntent must run before setupToolbar, because it sets the title that the toolbar
        // shows.
        handleIntent();
        setupToolbar();
    }

    /**
     * handles the Intent
     */
    private void handleIntent()
    {


        // getExtras returns null when the intent has no extras, so the launching intent must carry
        // a bundle, even if PARENT_IDENTIFIER itself is absent.
        String parentIdentifier = getIntent().getExtras().getString("PARENT_IDENTIFIER");
        MachineMainMenu currentMainMenu = MenuModel.getInstance().getMenuItem(parentIdentifier);

        mPreferenceUtil = PreferenceUtil.getInstance(this);

        mListOption = getIntent().getIntExtra("HOME_OPTION", 1);
        // No matching main menu means favourites mode: the stored favourites become the list and
        // each row title gets its parent's name.
        if(currentMainMenu == null)
        {
            title = getIntent().getStringExtra("TITLE");
            mSubmenu = (ArrayList<MachineSubMenu>) mPreferenceUtil.getFavourites();
            isFavorites = true;
            hasAlternateCalculations = false;
        }
        else
        {
            // The radio header only matters when the main menu has an alternate submenu.
            hasAlternateCalculations = currentMainMenu.getAlternateSubmenu() != null;
            title = currentMainMenu.getTitle();

            boolean showRoundValues = false;
            if(hasAlternateCalculations)
            {
                //set up radiobutton listener
                RadioButton roundRadioButton = findViewById(R.id.roundRadioButton);
                // The starting choice comes from the button's checked state in the layout, before
                // any user change.
                showRoundValues = roundRadioButton.isChecked();
                // The listener only fires on user changes, after init has created list and
                // listAdapter, so it can refill them in place.
                roundRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if(isChecked)
                        {
                            mSubmenu = currentMainMenu.getAlternateSubmenu();
                        }
                        else
                        {
                            mSubmenu = currentMainMenu.getSubmenu();
                        }
                        List<ListItem> items = createListItems();
                        // Clearing and refilling the same list object keeps the adapter, which
                        // holds that reference, in step with the new mSubmenu.
                        list.clear();
                        list.addAll(items);
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }


            // For example, with the round button checked the alternate submenu is shown, otherwise
            // the normal one.
            mSubmenu = showRoundValues? currentMainMenu.getAlternateSubmenu() : currentMainMenu.getSubmenu();
        }


        hashCall = getIntent().getBooleanExtra(HASH_CALL, false);

        if (hashCall) {
            // A hash call replaces whatever was chosen above with the list stored under the title
            // in the shared map.
            mSubmenu = ApplicationMethods.mMainHashMapSubMenuList.get(title);
        }

        //Clear Map
        ApplicationMethods.map.clear();
        // Shared state is reset before the list is built, so each visit to this screen starts from
        // a clean state.
        ApplicationMethods.isSpecificCuttingForceActivityCalled = false;

        init();
    }

    public void setupToolbar()
    {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitleTextColor(getColor(R.color.default_text_color));
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();

        // title was set in handleIntent, which onCreate runs first.
        setTitle(ApplicationMethods.setTitleAs(title));

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    private void init()
    {
        // mSubmenu must already be set, since createListItems reads it.
        List<ListItem> items = createListItems();
        rv_home_list = findViewById(R.id.rv_home_list);
        list = items;
        // The adapter keeps this list object; later edits go through list so the adapter sees
        // them.
        listAdapter = new HomeListAdapter(list, this, 0);
        LinearLayoutManager recycler_layout_manager = new LinearLayoutManager(this);
        rv_home_list.setLayoutManager(recycler_layout_manager);
        rv_home_list.setItemAnimator(new DefaultItemAnimator());

        String parentIdentifier = getIntent().getExtras().getString("PARENT_IDENTIFIER");
        // In favourites mode this is null; the pager branch that uses it is skipped there because
        // mListOption is FAVOURITES.
        final MachineMainMenu currentMainMenu = MenuModel.getInstance().getMenuItem(parentIdentifier);


        final FrameLayout headerFrame = findViewById(R.id.headerFrameLayout);
        // The header with the radio button is hidden unless an alternate submenu exists.
        headerFrame.setVisibility(hasAlternateCalculations? View.VISIBLE:View.GONE);


        listAdapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // The adapter position is used as an index into both list and mSubmenu.
                int itemPosition = rv_home_list.getChildAdapterPosition(view);

                if (mListOption == FAVOURITES) {
                    ApplicationMethods.mainMenuTitle = list.get(itemPosition).getTitle();
                    // The favourite's own parent becomes the current main menu, since favourites
                    // can come from several menus.
                    MenuModel.getInstance().setCurrentMainMenu(MenuModel.getInstance().getMenuItem(mSubmenu.get(itemPosition).getParentId()));
                    Intent favoritesIntent = new Intent(SubMenuActivity.this, FavouriteActivity.class);
                    favoritesIntent.putExtra("position", itemPosition);
                    favoritesIntent.putExtra("title", "" + String.valueOf(list.get(itemPosition)));
                    ApplicationMethods.mCurrentFavoritePosition = itemPosition;
                    // FavouriteActivity reads the list and position from these shared fields
                    // rather than from the intent.
                    ApplicationMethods.mApplicationSubmenu = mSubmenu;
                    startActivity(favoritesIntent);
                    return;
                }

                try {

                    // The pager reads the submenu from this shared field; the cleared collections
                    // are shared state from any earlier calculation.
                    ApplicationMethods.mApplicationSubmenu = mSubmenu;
                    ApplicationMethods.mFinalAnsOfCutHoleSize.clear();
                    ApplicationMethods.mPageFragments.clear();
                    ApplicationMethods.mIdentifiers.clear();
                    Intent pagerIntent = new Intent(SubMenuActivity.this, ViewPagerActivity.class);
                    pagerIntent.putExtra("positionClicked", itemPosition);
                    pagerIntent.putExtra(HASH_CALL2, hashCall);
                    pagerIntent.putExtra("PARENT_IDENTIFIER", currentMainMenu.getId());
                    if(hasAlternateCalculations)
                    {
                        // The pager is told whether the alternate submenu was active, so it can
                        // pick the same list.
                        pagerIntent.putExtra("SUBMENU_IS_ALTERNATE_IDENTIFIER", ((RadioButton)findViewById(R.id.roundRadioButton)).isChecked());
                    }
                    startActivity(pagerIntent);
                } catch (Exception e) {
                    // Any failure while starting the pager is only logged; the tap then does
                    // nothing.
                    Log.i(TAG, "SubMenuActivity: " + e);
                }
            }
        });

        listAdapter.setOnFavouriteClickListener(new FavouriteClickListener() {
            @Override
            public void onFavouriteClicked(View view, int position)
            {
                toggleFavourite(position, (ImageButton)view);
            }
        });
        rv_home_list.setAdapter(listAdapter);
    }

    private List<ListItem> createListItems()
    {

        List<ListItem> items = new ArrayList<>();
        // Builds one row per submenu entry, in the same order, which keeps indexes aligned.
        for (int i = 0; i < mSubmenu.size(); i++) {
            String subTitle = mSubmenu.get(i).getTitle();
            if(isFavorites)
            {
                final MachineMainMenu menu = MenuModel.getInstance().getMenuItem( mSubmenu.get(i).getParentId());
                // In favourites mode the row reads parent title, en dash, submenu title, e.g.
                // "Turning – Cutting speed".
                subTitle =   menu.getTitle() + " " + '\u2013' + " " + subTitle;
            }

            // The same text is passed for both title arguments; the identifier is the submenu id
            // used for favourite checks.
            items.add(new ListItem(subTitle, subTitle, mSubmenu.get(i).getId()));
        }

        return items;
    }

    private void toggleFavourite(final int position, final ImageButton button)
    {
        final PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(this);
        final List<String> favoriteIdentifiers = preferenceUtil.getFavoriteIdentifiers();
        final ListItem listItem = list.get(position);
        final List<MachineSubMenu> favouriteItems = preferenceUtil.getFavourites();

        // Kept in a field so the add-confirmation callback below can read it after this method
        // returns.
        machineSubMenu = mSubmenu.get(position);
        // Favourite state is decided by identifier, not by position in the stored favourites list.
        if(favoriteIdentifiers.contains(listItem.getIdentifier()))
        {
            // On the favourites screen, removal is confirmed first, because the row then
            // disappears from the list.
            if (mListOption == FAVOURITES) {
                new AlertDialog.Builder(new ContextThemeWrapper(SubMenuActivity.this, R.style.AlertDialogCustom))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle(R.string.information)
                        .setMessage(R.string.remove_from_favourites)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                button.setImageDrawable(getDrawable(R.drawable.ic_star));
                                // Both lists lose the same index so positions stay aligned for
                                // later clicks.
                                list.remove(position);
                                // keep the backing submenu aligned with the displayed list
                                mSubmenu.remove(position);
                                listAdapter.notifyDataSetChanged();
                                preferenceUtil.removeFavourite(favouriteItems.get(position));

                                // Nothing left to show, so the screen closes.
                                if (list.isEmpty()) {
                                    finish();
                                }
                            }

                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            } else {
                // Elsewhere the favourite is found by matching id and removed without
                // confirmation; only the first match is removed.
                for (int i = 0; i < favouriteItems.size(); i++) {
                    if (listItem.getIdentifier().equals(favouriteItems.get(i).getId())) {
                        preferenceUtil.removeFavourite(favouriteItems.get(i));
                        break;
                    }
                }
                button.setImageDrawable(getDrawable(R.drawable.ic_star));
            }
        }
        else {
            // Only the very first favourite add asks for confirmation; after a yes the flag below
            // suppresses the dialog.
            if (!preferenceUtil.favouritePreviouslyAdded()) {
                    new AlertDialog.Builder(new ContextThemeWrapper(SubMenuActivity.this, R.style.AlertDialogCustom))
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setTitle(R.string.information)
                            .setMessage(R.string.add_to_favourites)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    preferenceUtil.addFavourite(machineSubMenu);
                                    button.setImageDrawable(getDrawable(R.drawable.ic_star_filled));
                                    preferenceUtil.setFavouritePreviouslyAdded(true);
                                }

                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
            } else {
                try
                {
                    // Later adds happen at once; any failure is logged and the star is left
                    // unchanged.
                    preferenceUtil.addFavourite(machineSubMenu);
                    button.setImageDrawable(getDrawable(R.drawable.ic_star_filled));
                }
                catch (Exception e)
                {
                    Log.e(TAG, "2Exception: " + e);
                }
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the back view is handled; other clicks are ignored.
        switch (v.getId())
        {
            case R.id.back_view:
                onBackPressed();
                break;
        }
    }
}
