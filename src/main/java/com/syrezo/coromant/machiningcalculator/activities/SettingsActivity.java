/*
 * Settings screen built as a list. The header is hidden, the title is empty, and six localized
 * items each carry a string identifier from "2" to "7". A tap dispatches on that identifier: "2"
 * and "3" open the unit and angle settings screens, and the rest open a web content screen with
 * the item title and a URL from string resources.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.adapters.HomeListAdapter;
import com.syrezo.coromant.machiningcalculator.model.ListItem;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

    List<ListItem> list;
    HomeListAdapter listAdapter;
    RecyclerView rv_home_list;

    /**
     * Always empty here; setupToolbar passes it through ApplicationMethods.setTitleAs.
     */
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homelist);
        FrameLayout headerFrameLayout = findViewById(R.id.headerFrameLayout);
        headerFrameLayout.setVisibility(View.GONE);
        title = "";
        // The title is set before setupToolbar reads it.
        init();
        setupToolbar();
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        setTitle(ApplicationMethods.setTitleAs(title));
        // Show the up button
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void init() {
        // Each item takes its label twice plus an identifier. The click handler below matches on
        // these identifiers, so a new item needs a matching branch, or it opens the web screen
        // with an empty URL.
        List<ListItem> list = new ArrayList<>();
        list.add(new ListItem(LocalizedString.get("Unit"), LocalizedString.get("Unit"), "2"));
        list.add(new ListItem(LocalizedString.get("Angle type"), LocalizedString.get("Angle type"), "3"));
        list.add(new ListItem(LocalizedString.get("About this app!"), LocalizedString.get("About this app!"), "4"));
        list.add(new ListItem(LocalizedString.get("Quick start Guide"), LocalizedString.get("Quick start Guide"), "5"));
        list.add(new ListItem(LocalizedString.get("Terms of use"), LocalizedString.get("Terms of use"), "6"));
        list.add(new ListItem(LocalizedString.get("Ask us a question"), LocalizedString.get("Ask us a question"), "7"));

        this.list = list;
        rv_home_list = findViewById(R.id.rv_home_list);
        listAdapter = new HomeListAdapter(list, this,0);
        // Hides the accessory on every row.
        listAdapter.setAccessoryVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_home_list.setLayoutManager(layoutManager);
        rv_home_list.setItemAnimator(new DefaultItemAnimator());
        listAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The row position indexes the same list that was given to the adapter. Any
                    // exception in this handler, such as a position of -1 for a detached view, is
                    // caught, and the tap then does nothing.
                    int pos = rv_home_list.getChildAdapterPosition(view);
                    ListItem model = list.get(pos);
                    if (model.getIdentifier().equals("2")) {
                        Intent intent = new Intent(SettingsActivity.this, UnitSettingActivity.class);
                        startActivity(intent);
                    } else if (model.getIdentifier().equals("3")) {
                        Intent intent = new Intent(SettingsActivity.this, AngleSettingActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SettingsActivity.this, WebContentActivity.class);
                        intent.putExtra("com.syrezo.coromant.onlineoffer.EXTRA_TITLE", model.getTitle());
                        // Identifiers 4 to 7 each pick a URL from string resources; any other
                        // identifier keeps the empty string.
                        String URL = "";
                        if (model.getIdentifier().equals("4")) {
                            URL = getString(R.string.about_url);
                        } else if (model.getIdentifier().equals("5")) {
                            URL = getString(R.string.quick_start_guide_url);
                        } else if (model.getIdentifier().equals("6")) {
                            URL = getString(R.string.termsofuse_url);
                        } else if (model.getIdentifier().equals("7")) {
                            URL = getString(R.string.sendusanote_url);
                        }
                        intent.putExtra("com.syrezo.coromant.onlineoffer.EXTRA_URL", URL);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
        // The adapter is attached after its click listener is set.
        rv_home_list.setAdapter(listAdapter);
    }
}
