/*
 * Hosts the screen for picking a material code for specific cutting force and hands the pick back
 * to the screen that opened it. The "CallIsFrom" extra is the caller's key. It is passed to the
 * fragment and also selects a TextListListener from ApplicationMethods.mMapCommonContext. Below
 * Android 13 the fragment and toolbar are built only once read-storage permission is held or
 * granted, and a denial shows an alert that closes the activity. Tapping the done view reads the
 * fragment's selection and returns it, asking for confirmation first when it carries a "KC1Text"
 * note.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.fragments.CuttingForceViewFragment;
import com.syrezo.coromant.machiningcalculator.interfaces.TextListListener;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;
import com.syrezo.coromant.machiningcalculator.utils.PreferenceUtil;

import java.util.Map;

public class CuttingForceActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = CuttingForceActivity.class.getSimpleName();
    /**
     * Created in Init, which always runs before setupToolbar attaches the done listener, so
     * onClick never sees it unset.
     */
    CuttingForceViewFragment fragment;
    TextListListener textListListener;
    PreferenceUtil mPreferenceUtil;
    TextView mDone;
    /**
     * Stays empty when the intent has no extras, and that empty key is then used for both the
     * fragment and the listener lookup.
     */
    String mCallIsFrom="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cutting_force_activity_layout);

        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mCallIsFrom=bundle.getString("CallIsFrom");
        }
        mPreferenceUtil=PreferenceUtil.getInstance(this);
        // The listener is looked up once, at creation, by the caller key.
        textListListener=ApplicationMethods.mMapCommonContext.get(mCallIsFrom);

        // From Android 13 on, READ_EXTERNAL_STORAGE is not requested, so the screen is built
        // straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            String[] arr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 112 is matched in onRequestPermissionsResult. Until the user
                // answers, no fragment or toolbar exists.
                ActivityCompat.requestPermissions(this, arr, 112);
            }else{
                Init();
                setupToolbar();
            }
        }else{
            Init();
            setupToolbar();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This mirrors the version check in onCreate, so results are only acted on where the
        // request could have been made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            switch (requestCode) {
                case 112:
                    // An empty grantResults array takes the denial branch just like an explicit
                    // refusal.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Init();
                        setupToolbar();
                    } else {
                        showReadStorageDenialAlert(this);

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The alert's only button dismisses it and finishes the activity, so after a denial the user
     * always leaves this screen.
     */
    private void showReadStorageDenialAlert(Context context) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(LocalizedString.get("Material selection disabled"));
        alertBuilder.setMessage(LocalizedString.get("We need the Read Storage permission in order to show the material selection to calculate Specific Cutting Force"));
        alertBuilder.setPositiveButton(LocalizedString.get("Ok"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertBuilder.create().show();
    }

    private void Init(){
        fragment = CuttingForceViewFragment.newInstance(mCallIsFrom);
        getSupportFragmentManager().beginTransaction().replace(R.id.FL_layout, fragment).commit();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        mDone=findViewById(R.id.tv_toolbar_done);
        mDone.setOnClickListener(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title is cleared, so the toolbar shows only the back arrow and the done view.
        setTitle("");
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled by returning true, but only the home item closes the
        // screen.
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == mDone) {
            ApplicationMethods.isSpecificCuttingForceActivityCalled = true;
            // The fragment's selection map is read and passed back through mcCodeSelected before
            // branching. A map without "KC1Text" goes straight to the listener and the activity
            // closes. A map with it opens the confirmation dialog instead.
            Map<String, String> mFinalValue = fragment.getmcCode();
            fragment.mcCodeSelected(mFinalValue);
            if (mFinalValue.size() > 0) {
                if (mFinalValue.containsKey("KC1Text")) {
                    alertDialog(mFinalValue);
                } else {
                    textListListener.OnCuttingForceListener(mFinalValue);
                    fragment.mcCodeSelected(mFinalValue);
                    finish();
                }
            } else {
                // An empty selection only logs a message and leaves the activity open.
                Log.i(TAG, "onClick: no data");
            }
        }
    }

    /**
     * The buttons are fetched after show() because AlertDialog creates them only then. Their
     * labels are replaced with "Remove" (red) and "Cancel" (green). Setting the buttons' own click
     * listeners replaces the default dismiss, so each listener dismisses the dialog itself.
     */
    private void alertDialog(Map<String, String> mFinalValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(LocalizedString.get(getString(R.string.please_note)));
        builder.setMessage(mFinalValue.get("KC1Text"));
        builder.setPositiveButton(LocalizedString.get(getString(R.string.continue_new)), null);
        builder.setNegativeButton(LocalizedString.get(getString(R.string.cancel)), null);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setText(LocalizedString.get("Remove"));
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setText(LocalizedString.get("Cancel"));
        negativeButton.setTextColor(Color.parseColor("#FF0B8B42"));
        positiveButton.setTextColor(Color.parseColor("#FFFF0400"));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming returns the same map the direct path would, then closes both the
                // dialog and the activity.
                ApplicationMethods.isSpecificCuttingForceActivityCalled = true;
                textListListener.OnCuttingForceListener(mFinalValue);
                fragment.mcCodeSelected(mFinalValue);
                dialog.dismiss();
                finish();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only the dialog. Nothing is returned and the user stays on the
                // selection screen.
                dialog.dismiss();
            }
        });
    }
}
