/*
 * Main menu screen. It keeps the localized strings loaded, picks a unit system from the device
 * locale on first launch, and shows the menu items in a two-column grid. Unit and angle
 * preferences are copied into static flags on create and on every restart, and the favorites
 * button is enabled only when favorites exist. A "VALUES" extra in the launch intent can preset
 * calculator inputs and open the matching menu straight away.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.adapters.MainMenuAdapter;
import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.model.MachineMainMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.LocalizationManager;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;
import com.syrezo.coromant.machiningcalculator.utils.SimpleDividerItemDecoration;
import com.syrezo.coromant.machiningcalculator.utils.UnitLocale;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class MainMenuActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = MainMenuActivity.class.getSimpleName();
    /**
     * Static application context, set in Init.
     */
    public static Context mContext;


    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    MainMenuAdapter mMainMenuAdapter;
    List<MachineMainMenu> mMainMenu;
    Button mFavButton, mSettings;
    PreferenceUtil mPreferenceUtil;

    /**
     * Reloads the localized strings from the asset named by a string resource whenever the device
     * locale changes; any exception, such as a missing asset, is ignored.
     */
    private BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AssetManager assets = context.getAssets();
            try {
                String resourceName = getString(R.string.localizable_strings_path);
                LocalizationManager.initializeWithResource(assets.open(resourceName), resourceName);
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        // Registered before anything else in onCreate and unregistered in onDestroy.
        this.registerReceiver(this.localeChangeReceiver, filter);
        setContentView(R.layout.activity_main);
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to false, so the locale-based unit setup runs only on the first
        // launch; commit writes the flag synchronously.
        boolean firstTimeBoolean = mSharedPreferences.getBoolean("firstTime", false);
        if (!firstTimeBoolean) {
            SettingSetUp();
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putBoolean("firstTime", true);
            mEditor.commit();
        }
        // Init must run before handleStartValues, which navigates through the adapter that Init
        // creates.
        Init();
        checkFav();
        checkUnitMode();
        if (getIntent().getExtras() != null) {
            String values = getIntent().getExtras().getString("VALUES");
            if (values != null) {
                handleStartValues(values);
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(localeChangeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Strings are reloaded every time the activity becomes visible; a failure is ignored.
        AssetManager assets = getAssets();
        try {
            String resourceName = getString(R.string.localizable_strings_path);
            LocalizationManager.initializeWithResource(assets.open(resourceName), resourceName);
        } catch (Exception e) {
        }
    }

    /**
     * Unit 0 means metric and angle 0 sets entering_angle; onRestart calls this again so a change
     * made in settings takes effect on return.
     */
    private void checkUnitMode() {
        SyrezoConstants.metric_mode = PreferenceUtil.getInstance(this).getUnit() == 0;
        SyrezoConstants.entering_angle = PreferenceUtil.getInstance(this).getAngle() == 0;
    }

    private void SettingSetUp() {
        // An imperial default locale stores unit 1; any other locale stores 0.
        if (UnitLocale.getDefault() == UnitLocale.Imperial) {
            PreferenceUtil.getInstance(this).setUnit(1);
        } else {
            PreferenceUtil.getInstance(this).setUnit(0);
        }
    }


    private void Init() {
        SyrezoConstants.entering_angle = PreferenceUtil.getInstance(this).getAngle() == 0;
        mContext = getApplicationContext();
        mFavButton = findViewById(R.id.fav_button);
        mSettings = findViewById(R.id.about_button);
        mSettings.setOnClickListener(this);
        mFavButton.setOnClickListener(this);
        mFavButton.setText(LocalizedString.get("Favorites"));


        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(1, this));
        // Two vertical columns over the menu items from the MenuModel singleton.
        mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mMainMenu = MenuModel.getInstance().getMenuItems();
        mMainMenuAdapter = new MainMenuAdapter(mMainMenu, this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mMainMenuAdapter);
    }

    /**
     * Handle the starting values passed in the launch intent.
     */
    private void handleStartValues(String values) {
        // Values come as "key=value&key=value", and each pair must contain '=' for keyValue[1] to
        // exist. The -1 limit keeps an empty value, so "a=" maps a to "". A repeated key keeps its
        // last value, and nothing is URL-decoded.
        String []pairs = values.split("&");
        HashMap<String, String> params = new HashMap<>();
        for (String s : pairs) {
            String[] keyValue = s.split("=", -1);
            params.put(keyValue[0],keyValue[1]);
        }

        MachineMainMenu applicationMenu = null;
        String applicationType = params.get("applicationType");
        // T, M and D pick menu items "1", "2" and "3"; any other or missing type leaves
        // applicationMenu null, and the values are ignored.
        if ("T".equals(applicationType)) {
            applicationMenu = MenuModel.getInstance().getMenuItem("1");
        }
        else if ("M".equals(applicationType)){
            applicationMenu = MenuModel.getInstance().getMenuItem("2");
        }
        else if ("D".equals(applicationType)) {
            applicationMenu = MenuModel.getInstance().getMenuItem("3");
        }
        if (applicationMenu != null) {
            // A missing "isInch" counts as metric. A key that names an input of any calculator but
            // does not parse as a double is skipped.
            boolean isInch = "true".equals(params.get("isInch")) ;
            List<Calculator> calculators = applicationMenu.getCalculatorService().getCalculators();
            // Every key is offered to every calculator, so a key that matches inputs in several
            // calculators sets each of them; keys for which getInput gives null are skipped.
            for (Calculator c : calculators) {
                Set<String> keys = params.keySet();
                for (String s: keys) {
                    MachineSubMenuInputs input = c.getInput(s);
                    if (input != null) {
                        double startingValue;
                        try {
                            startingValue = Double.valueOf(params.get(s));
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        // A value is converted only when the sent unit differs from the stored
                        // one. With a factor of 2, an inch value of 10 becomes 5 under the metric
                        // setting, and a metric 10 becomes 20 under the imperial setting.
                        if (isInch && PreferenceUtil.getInstance(this).getUnit() == 0) {
                            startingValue = startingValue/input.getConversionFactor();
                        } else if (!isInch && PreferenceUtil.getInstance(this).getUnit() == 1) {
                            startingValue = startingValue*input.getConversionFactor();
                        }
                        input.setValue(startingValue);
                    }
                }
            }
            // Navigation happens only for a recognized type, and only after all inputs are set.
            mMainMenuAdapter.navigateTo(applicationMenu);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mFavButton) {
            // Opens SubMenuActivity with HOME_OPTION 0; the button is enabled only when favourites
            // exist, as set by checkFav.
            Intent intent = new Intent(MainMenuActivity.this, SubMenuActivity.class);
            Log.v(TAG, "onClick: Fav");
            intent.putExtra("HOME_OPTION", 0);
            intent.putExtra("TITLE", LocalizedString.get("My Favorites"));
            startActivity(intent);

        } else if (v == mSettings) {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            startActivity(settingsIntent);
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        checkFav();
        checkUnitMode();
    }

    /**
     * The button is looked up again and enabled only when at least one favourite is stored.
     */
    private void checkFav() {
        mPreferenceUtil = PreferenceUtil.getInstance(this);
        mFavButton = findViewById(R.id.fav_button);
        if (mPreferenceUtil.getFavourites().size() > 0) {
            mFavButton.setEnabled(true);
        } else {
            mFavButton.setEnabled(false);
        }
    }
}
