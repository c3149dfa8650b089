/*
 * Binds a list of model rows to three row kinds: expandable input groups, free-text inputs and
 * drop-down inputs. onBindViewHolder reads each CommonModelClass and hands its data to the
 * matching inner holder. A drop-down tap opens a dialog, and the pick comes back through
 * onMachineValueClicked, which updates dependent rows and then runs the Calculator. For the menu
 * with id "4" the chosen operation, standard, tolerance class, thread diameter and pitch are kept
 * in adapter fields and mirrored into ApplicationMethods maps, and calculate turns them into hole
 * sizes through database lookups; the menu with id "5" chains three group choices in the same way.
 * Drop-down rows share their views through two maps keyed by row position, so a pick in one row
 * can enable, disable or clear rows bound earlier.
 */
package com.syrezo.coromant.machiningcalculator.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.activities.CuttingForceActivity;
import com.syrezo.coromant.machiningcalculator.activities.ViewPagerActivity;
import com.syrezo.coromant.machiningcalculator.controllers.Calculator;
import com.syrezo.coromant.machiningcalculator.controllers.TappingCutHoleSizeService;
import com.syrezo.coromant.machiningcalculator.database.DataProviderUtilities;
import com.syrezo.coromant.machiningcalculator.entity.MCCode;
import com.syrezo.coromant.machiningcalculator.interfaces.CommonAdapterMaxChipThicknessListener;
import com.syrezo.coromant.machiningcalculator.interfaces.ExpandViewClickListener;
import com.syrezo.coromant.machiningcalculator.interfaces.MachineValueClickListener;
import com.syrezo.coromant.machiningcalculator.interfaces.TappingCutHoleSizeEditTextListener;
import com.syrezo.coromant.machiningcalculator.interfaces.TappingCutHoleSizeListener;
import com.syrezo.coromant.machiningcalculator.interfaces.TextListListener;
import com.syrezo.coromant.machiningcalculator.model.CommonModelClass;
import com.syrezo.coromant.machiningcalculator.model.ExpandableHeader;
import com.syrezo.coromant.machiningcalculator.model.ExpandableHeaderChild;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineValues;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.units.ApplicationEx;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.AppConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;
import com.syrezo.coromant.machiningcalculator.utils.MyTextWatcher;
import com.syrezo.coromant.machiningcalculator.utils.ValueUpdatedWatcher;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as the RecyclerView adapter and as the edit-text listener that recomputes the cut hole
 * size. Every holder is an inner class, so all of them read and write the adapter fields below,
 * and the value any of them sees depends on which row was bound or picked last.
 */
public class CommonAdapter extends RecyclerView.Adapter implements TappingCutHoleSizeEditTextListener {

    private static final String TAG = CommonAdapter.class.getSimpleName();
    /**
     * Rows to show. Each item's getViewType picks the holder kind, and for text rows the item's
     * index is also used as the index into the Calculator's inputs, so both lists must line up.
     */
    private List<CommonModelClass> mModelClassList;
    /**
     * Receives mFinalAnsOfCutHoleSize at the end of each calculate run that gets past its lookups;
     * it is never called when the operation or pitch is empty or a lookup fails.
     */
    private TappingCutHoleSizeListener tappingCutHoleSizeListener;
    /**
     * Accessory icon of the most recently created text row, overwritten by every textList
     * constructor; bindInput and OnCuttingForceListener look up each row's own views instead.
     */
    private ImageView mSpecificCuttingForceAccessoryView;
    /**
     * The dialog shown last by any CustomDialog overload. Both onMachineValueClicked methods
     * dismiss this one, so a pick always closes the most recent picker, and a pick before any
     * dialog exists would find it null.
     */
    private Dialog dialog;
    /**
     * Watcher last created by textList.setData for menus other than "4"; the next setData call
     * removes it from the shared edit text before adding a new one.
     */
    private ValueUpdatedWatcher valueUpdatedWatcher;
    private TextInputEditText textInputEditText;
    private TextInputLayout textInputLayout;
    /**
     * Result of the pitch lookup in calculate. Entry 0 is parsed as the pitch hole diameter in mm
     * and entry 1 is read by getWhereClauseForMaxMinValues, so it is valid only after that lookup
     * has run.
     */
    private ArrayList<String> holeDiameterPitchValues;
    /**
     * Row position to the value TextView of each bound drop-down row. A pick in one row uses it to
     * fill or clear the shown values of the rows that depend on it.
     */
    private HashMap<Integer, TextView> mDialogTextViewHashMap = new HashMap<>();
    /**
     * Row position to the title TextView of each drop-down row. Its enabled flag is what decides
     * whether a tap on that row opens a dialog, and updateViews and updateViewsOfReaming switch it
     * as the chain advances.
     */
    private HashMap<Integer, TextView> mDialogDropDownTextViewHashMap = new HashMap<>();
    /**
     * Every hint passed to textList.setData is appended, including repeats when the same row binds
     * again.
     */
    private ArrayList<String> mHintArray = new ArrayList<>();
    int dummyValue = 0;
    String mCurrentSPF = "";
    /**
     * Activity taken from the last bound expandable or drop-down row. Text-row clicks, dialogs,
     * database queries in updateViews and the alert builders use it, so it stays null until such a
     * row has been bound.
     */
    private Activity context;
    /**
     * Current tapping selections. They are set from the dialogs through updateViews or restored in
     * dropList.setData, and a pick further up the chain resets the later ones to an empty string,
     * which calculate treats as nothing chosen.
     */
    private String mOperation;
    private String mStandard;
    private String mToleranceClass;
    private String mThreadDiameter;
    private String mPitch;
    private static final int REQUEST_CODE_CHECK = 5;
    private Calculator mCalculator;
    /**
     * Leading codes of the chosen groups, cut from the picked title at the first "-".
     * mIsoGroupValue feeds the main and sub group queries, and mMainGroupValue feeds the sub group
     * query.
     */
    private String mIsoGroupValue;
    private String mMainGroupValue;
    private String mSubGroupValue;
    /**
     * Listener last fetched from ApplicationMethods.map by the group expand or collapse handlers;
     * it is null when the map holds no entry for the key, and both handlers check for that.
     */
    private ExpandViewClickListener expandViewClickListener;
    /**
     * Set only by the four-argument constructor. onMachineValueClicked with a title refreshes the
     * pager only when this is a ViewPagerActivity.
     */
    private Context mContext;

    /**
     * Creates the adapter with a context that is refreshed when it is the pager screen.
     *
     * @param mContext                   screen hosting the list
     * @param mModelClassList            rows to show
     * @param tappingCutHoleSizeListener receives the cut hole size results
     * @param mCalculator                calculator of the current menu
     */
    public CommonAdapter(Context mContext, List<CommonModelClass> mModelClassList,
                         TappingCutHoleSizeListener tappingCutHoleSizeListener, Calculator mCalculator) {
        this.mModelClassList = mModelClassList;
        this.tappingCutHoleSizeListener = tappingCutHoleSizeListener;
        this.mCalculator = mCalculator;
        this.mContext = mContext;
    }

    /**
     * Creates the adapter without a hosting context.
     *
     * @param mModelClassList            rows to show
     * @param tappingCutHoleSizeListener receives the cut hole size results
     * @param mCalculator                calculator of the current menu
     */
    public CommonAdapter(List<CommonModelClass> mModelClassList,
                         TappingCutHoleSizeListener tappingCutHoleSizeListener, Calculator mCalculator) {
        // mContext stays null with this constructor, so no pick made in its rows ever triggers a
        // pager refresh.
        this.mModelClassList = mModelClassList;
        this.tappingCutHoleSizeListener = tappingCutHoleSizeListener;
        this.mCalculator = mCalculator;
    }


    /**
     * Passes view types 0, 1 and 2 through and turns every other value into -1, which
     * onCreateViewHolder rejects; a row with type 3, for example, makes holder creation throw
     * IllegalArgumentException.
     */
    @Override
    public int getItemViewType(int position) {

        int viewType = mModelClassList.get(position).getViewType();
        switch (viewType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Inflates layout_1 for expandable group rows, layout_2 for text rows and layout_3 for
     * drop-down rows. Any failure, including the invalid type, is logged and then rethrown, so the
     * RecyclerView still sees the exception and no half-built holder is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View view;
            Context context = parent.getContext();
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.layout_1, parent, false);
                    return new userList(view);

                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.layout_2, parent, false);
                    return new textList(view);

                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.layout_3, parent, false);
                    return new dropList(view);

                default:
                    throw new IllegalArgumentException("Invalid viewType: " + viewType);
            }
        } catch (Exception ex) {
            Log.e(TAG, "onCreateViewHolder: " + ex);
            throw ex;
        }
    }

    /**
     * Dispatches on the row's own view type and hands each holder the data it needs. Types other
     * than 0, 1 and 2 cannot reach here because no holder is created for them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's current binding position is used instead of the passed position, so the row
        // data, the view tags and the calculator input index all come from the same value.
        int pos = holder.getBindingAdapterPosition();
        int viewType = mModelClassList.get(pos).getViewType();

        switch (viewType) {

            case 0:
                ArrayList<MachineSubMenu> subMenu = mModelClassList.get(pos).getSubmenu();
                String listTitle = mModelClassList.get(pos).getListTitle();
                int pageNumber = mModelClassList.get(pos).getPageNumber();
                // Stores the row's activity in the adapter field; later dialog, query and intent
                // code for every row uses whichever activity was bound last.
                context = mModelClassList.get(pos).getActivity();
                ((userList) holder).setData(subMenu, listTitle, pageNumber, context, this);
                break;

            case 1:
                mModelClassList.get(pos).getTextBox();
                mModelClassList.get(pos).getPageNumber();
                mModelClassList.get(pos).getSubmenu();
                ((textList) holder).bindInput(pos, mCalculator.getInputs().get(pos), holder.itemView.findViewById(R.id.edt_menu_title), holder.itemView.findViewById(R.id.textInputLayout_edit));
                ImageView mImgViewButton = holder.itemView.findViewById(R.id.img_menu_text_button);
                // The accessory icon gets the dark tint colour on every bind, since recycled rows
                // keep whatever tint they had.
                mImgViewButton.setColorFilter(holder.itemView.getContext().getColor(R.color.dark_tint), PorterDuff.Mode.SRC_IN);
                break;

            case 2:
                ArrayList<MachineValues> listOptions = mModelClassList.get(pos).getValues();
                String listName = mModelClassList.get(pos).getValueTitle();
                int dropPageNumber = mModelClassList.get(pos).getDropPageNumber();
                int dropPosition = mModelClassList.get(pos).getDropPosition();
                // Same activity field as for expandable rows; drop-down dialogs opened later
                // through bindInput rely on it.
                context = mModelClassList.get(pos).getActivity();
                String identifier = mModelClassList.get(pos).getIdentifier();
                MachineSubMenuInputs machineSubmenuInput = mModelClassList.get(pos).getMachineSubMenuInputs();
                ((dropList) holder).setData(listOptions, listName, context, dropPageNumber, dropPosition, machineSubmenuInput, pos, identifier);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mModelClassList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the sum of the row's page number and its position; page 2 at position 3 gives
        // 5.
        return (mModelClassList.get(position).getPageNumber() + position);
    }

    /**
     * Row showing the inputs of a page as expandable groups.
     */
    class userList extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        private userList(View view) {
            super(view);
            // The inner list gets its vertical LinearLayoutManager once per holder; setData only
            // swaps the adapter.
            recyclerView = view.findViewById(R.id.expand_recycler_view1);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        }

        /**
         * Index of the group last clicked, counted by onGroupClick. The expand and collapse
         * handlers use it to pick the header and build the map key, and it is 0 until the first
         * click.
         */
        int pos = 0;

        /**
         * Sets the expandable groups of the given page to the inner recycler view.
         *
         * @param list      all pages of the menu
         * @param mListName title of the row
         * @param page      index of the shown page
         * @param activity  hosting activity
         */
        private void setData(final ArrayList<MachineSubMenu> list, String mListName, final int page, Activity activity, CommonAdapter adaptercommon) {
            // Only inputs that have sub-inputs become headers (see getList), so header indices can
            // differ from input indices on the page.
            final ArrayList<ExpandableHeader> mHeaderList = getList(list, page, activity);
            // The adapter receives the inputs of header pos, which is 0 on the first bind, and the
            // calculator of the shown page; an empty header list makes this get throw.
            final ExpandableAdapter adapter = new ExpandableAdapter(mHeaderList, activity, mHeaderList.get(pos).getMachineSubMenuInputs(), list.get(page).getCalculator());

            adapter.setOnGroupExpandCollapseListener(new GroupExpandCollapseListener() {
                @Override
                public void onGroupExpanded(ExpandableGroup group) {
                    try {
                        String mapKey;
                        // Key built the same way in both handlers: the header title without its
                        // last character, then the group index, then the first child's name. For
                        // header "X [mm]2" at index 0 whose first child is named "c", the key is
                        // "X [mm]0c".
                        mapKey = (mHeaderList.get(pos).getTitle().substring(0, mHeaderList.get(pos).getTitle().length() - 1)) + pos + mHeaderList.get(pos).getItems().get(0).name;
                        // Publishes the clicked group index in ApplicationMethods for code outside
                        // this adapter.
                        ApplicationMethods.mGroupClickInPage = pos;
                        // Finds the first page input whose "title [unit]" equals the header title
                        // without its last character, using the metric unit in metric mode and the
                        // inch unit otherwise, and gives it the listener stored under the key,
                        // which may be null. Later inputs with the same text are not updated
                        // because of the break.
                        if (SyrezoConstants.metric_mode) {
                            for (int i = 0; i < ApplicationMethods.mApplicationSubmenu.get(page).getInputs().size(); i++) {
                                String id = ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(i).getTitle() + " [" + ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(i).getMetricUnit() + "]";
                                if ((mHeaderList.get(pos).getTitle().substring(0, mHeaderList.get(pos).getTitle().length() - 1)).equals(id)) {
                                    ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(i).setExpandableHeaderViewHolder(ApplicationMethods.map.get(mapKey));
                                    break;
                                }
                            }

                        } else {
                            // Same search as the metric branch, matching on the inch unit.
                            for (int i = 0; i < ApplicationMethods.mApplicationSubmenu.get(page).getInputs().size(); i++) {
                                String id = ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(i).getTitle() + " [" + ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(i).getInchUnit() + "]";
                                if ((mHeaderList.get(pos).getTitle().substring(0, mHeaderList.get(pos).getTitle().length() - 1)).equals(id)) {
                                    ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(i).setExpandableHeaderViewHolder(ApplicationMethods.map.get(mapKey));
                                    break;
                                }
                            }

                        }
                        // The listener is told the group index only after the matching input has
                        // been updated; nothing happens when the map has no entry for the key.
                        expandViewClickListener = ApplicationMethods.map.get(mapKey);
                        if (expandViewClickListener != null) {
                            expandViewClickListener.onExpandViewClickListener(pos);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "ERROR: " + ex);
                    }
                }

                @Override
                public void onGroupCollapsed(ExpandableGroup group) {

                    try {
                        ApplicationMethods.mGroupClickInPage = pos;
                        // Same key as in onGroupExpanded, so a collapse reaches the same listener
                        // the expand used; the inputs are not touched on collapse.
                        String mapKey = mHeaderList.get(pos).getTitle().substring(0, mHeaderList.get(pos).getTitle().length() - 1) + pos + mHeaderList.get(pos).getItems().get(0).name;
                        expandViewClickListener = ApplicationMethods.map.get(mapKey);
                        if (expandViewClickListener != null) {
                            expandViewClickListener.onCollapseViewClickListener(pos);
                        }
                    } catch (Exception ex) {

                        ex.printStackTrace();
                        Log.e(TAG, "ERROR: " + ex);
                    }
                }

            });
            adapter.setOnGroupClickListener(new OnGroupClickListener() {
                @Override
                public boolean onGroupClick(int i) {
                    // i is the flat position, which counts the rows of expanded groups. The group
                    // index is the number of headers above it. The current page is set here as
                    // well.
                    pos = 0;
                    // With group 0 expanded and showing two children, flat positions are header 0,
                    // children 1 and 2, and header 3. A click on 3 compares positions 0 to 2 with
                    // the header type, counts one match, and pos becomes 1.
                    for (int k = 0; k < i; k++) {
                        if (adapter.getItemViewType(k) == adapter.getItemViewType(i)) {
                            pos++;
                        }
                    }
                    ApplicationMethods.mCurrentPage = page;
                    return false;
                }
            });
            // The adapter is set last, so both listeners are already attached before the first
            // click can arrive.
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Row showing a drop-down input and the dialogs to select its value.
     */
    class dropList extends RecyclerView.ViewHolder implements MachineValueClickListener {

        /**
         * Title and selected value TextViews of this row; both are also put into the adapter maps
         * under the row position when the row binds.
         */
        private TextView dropDownTextView, selectedTextValue;
        private ImageView mListMenu;

        private dropList(View view) {
            super(view);
            dropDownTextView = view.findViewById(R.id.tv_menu_title);
            selectedTextValue = view.findViewById(R.id.tv_selected_value);
            mListMenu = view.findViewById(R.id.img_menu);
        }

        /**
         * Sets the drop-down title and value and opens the matching dialog on click.
         *
         * @param listOptions values of the input
         * @param pos         position of the row
         * @param input       the bound input
         */
        private void bindInput(final ArrayList<MachineValues> listOptions, final int pos, final MachineSubMenuInputs input) {

            // The row position is kept as the tag of both the title and the menu icon; the click
            // handler branches on the icon's tag.
            dropDownTextView.setTag(pos);
            dropDownTextView.setText(input.getTitle());
            mDialogTextViewHashMap.put(pos, selectedTextValue);
            mDialogDropDownTextViewHashMap.put(pos, dropDownTextView);
            mListMenu.setTag(pos);
            selectedTextValue.setText(input.getStringValue());

            mListMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For menu "4" the icon tag is the row in the tapping chain: 0 Operation, 1
                    // Standard, 2 Tolerance class, 3 Thread diameter and 4 Pitch, matching the
                    // positions updateViews handles.
                    if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("4")) {
                        if (mListMenu.getTag().equals(1)) {
                            // The Standard choices depend on the operation stored at index 0 of
                            // mTappingCutHoleSizeArray: five for Form and seven for Cut, each with
                            // id, second id and value equal. Any other operation opens no dialog.
                            if (ApplicationMethods.mTappingCutHoleSizeArray.get(0).toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                                ArrayList<MCCode> mMCCodes = new ArrayList<>();
                                MCCode code = addInValue("M", "M", "M");
                                mMCCodes.add(code);
                                code = addInValue("MF", "MF", "MF");
                                mMCCodes.add(code);
                                code = addInValue("UNC", "UNC", "UNC");
                                mMCCodes.add(code);
                                code = addInValue("UNF", "UNF", "UNF");
                                mMCCodes.add(code);
                                code = addInValue("EGM", "EGM", "EGM");
                                mMCCodes.add(code);
                                mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                CustomDialog(mMCCodes, context, dropList.this, mListMenu.getTag(), input);

                            } else if (ApplicationMethods.mTappingCutHoleSizeArray.get(0).toLowerCase().equals(LocalizedString.get("Cut").toLowerCase())) {
                                MCCode code;
                                ArrayList<MCCode> mMCCodes = new ArrayList<>();
                                code = addInValue("M", "M", "M");
                                mMCCodes.add(code);
                                code = addInValue("MF", "MF", "MF");
                                mMCCodes.add(code);
                                code = addInValue("UNC", "UNC", "UNC");
                                mMCCodes.add(code);
                                code = addInValue("UNF", "UNF", "UNF");
                                mMCCodes.add(code);
                                code = addInValue("G", "G", "G");
                                mMCCodes.add(code);
                                code = addInValue("NPT", "NPT", "NPT");
                                mMCCodes.add(code);
                                code = addInValue("NPTF", "NPTF", "NPTF");
                                mMCCodes.add(code);
                                mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                CustomDialog(mMCCodes, context, dropList.this, mListMenu.getTag(), input);
                            }

                        } else if (mListMenu.getTag().equals(0)) {
                            mListMenu.setBackgroundColor(Color.TRANSPARENT);
                            mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                            CustomDialog(listOptions, context, dropList.this, selectedTextValue, input, mListMenu, selectedTextValue.getText().toString().trim(), mListMenu.getTag(), input.getTitle());
                        } else if (mListMenu.getTag().equals(2)) {
                            ArrayList<MCCode> mMCCodes;
                            // Each later row opens only while its title view is enabled;
                            // updateViews enables a row once the row before it has been chosen.
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                // No tolerance dialog opens for Form operations, and the query
                                // here always asks for non-Form standards.
                                if (!ApplicationMethods.mTappingCutHoleSizeArray.get(0).toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                                    mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.tolerance_class, getWhereClauseForTolerance(mStandard, false));
                                    mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                    mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                    CustomDialog(mMCCodes, context, dropList.this, mListMenu.getTag(), input);
                                }
                            }
                        } else if (mListMenu.getTag().equals(3)) {
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MCCode> mMCCodes;
                                // mOperation must already be set, by setData or updateViews,
                                // before a tap here; for Form the ZISFORM filter becomes 1.
                                if (mOperation.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                                    mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.thread_diameter, getWhereClauseForThreadDiameter(mToleranceClass, mStandard, true));
                                } else {
                                    mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.thread_diameter, getWhereClauseForThreadDiameter(mToleranceClass, mStandard, false));
                                }
                                mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                CustomDialog(mMCCodes, context, dropList.this, mListMenu.getTag(), input);
                            }
                        } else if (mListMenu.getTag().equals(4)) {
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MCCode> mMCCodes;
                                if (mOperation.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                                    mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.pitch, getWhereClauseForPitch(mToleranceClass, mStandard, mThreadDiameter, true));
                                } else {
                                    mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.pitch, getWhereClauseForPitch(mToleranceClass, mStandard, mThreadDiameter, false));
                                }
                                mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                CustomDialog(mMCCodes, context, dropList.this, mListMenu.getTag(), input);
                            }
                        }

                    } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) {
                        // Menu "5" chains three group rows: 1 lists ISO groups, 2 lists main
                        // groups for mIsoGroupValue, and 3 lists sub groups for both chosen codes.
                        // Taps on any other row do nothing.
                        if (mListMenu.getTag().equals(1)) {
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MCCode> mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.iso_group, "where ZLOCALIZEDSTRING.ZMCCODE1 = ZMCCODE.Z_PK");
                                CustomDialog(mMCCodes, context, dropList.this, mListMenu.getTag(), input);
                            }
                        } else if (mListMenu.getTag().equals(2)) {
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                // mIsoGroupValue must already be set, by a pick or restored in
                                // setData; a null field would be concatenated into the clause as
                                // the text null.
                                ArrayList<MCCode> mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.main_group, "where ZISOGROUPID = '" + mIsoGroupValue + "'");
                                CustomDialog(mMCCodes, context, dropList.this, mListMenu.getTag(), input);
                            }
                        } else if (mListMenu.getTag().equals(3)) {
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MCCode> mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.sub_group, "where ZISOGROUPID = '" + mIsoGroupValue + "' and ZMAINGROUPID = '" + mMainGroupValue + "'");
                                CustomDialog(mMCCodes, context, dropList.this, mListMenu.getTag(), input);
                            }
                        }
                    } else {
                        // Other menus open the list picker only when the input has at least one
                        // option.
                        if (listOptions != null) {
                            if (listOptions.size() > 0) {
                                mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                CustomDialog(listOptions, context, dropList.this, selectedTextValue, (input), mListMenu, selectedTextValue.getText().toString().trim(), mListMenu.getTag(), input.getTitle());
                            }
                        }
                    }
                }
            });
        }

        /**
         * Binds a drop-down row, restores any stored selection for this page and identifier, and
         * installs the click handler that rebuilds the option list for the tapped row before
         * opening a picker. getIdentifierValue returning 0 is treated as nothing stored.
         */
        private void setData(final ArrayList<MachineValues> listOptions, final String listName, final Activity activity, final int pageNumber, int dropPosition, final MachineSubMenuInputs machineSubmenuInput, final int pos, String identifier) {

            dropDownTextView.setTag(pos);
            dropDownTextView.setText(listName);
            mDialogTextViewHashMap.put(pos, selectedTextValue);
            mDialogDropDownTextViewHashMap.put(pos, dropDownTextView);
            mListMenu.setTag(pos);

            double storedValue = ApplicationMethods.getIdentifierValue(pageNumber, identifier);
            // Menu "4" first shows the input's own selected title, or empty text when nothing is
            // selected.
            if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("4")) {
                if (machineSubmenuInput.getSelectedListValue() != null)
                    selectedTextValue.setText(machineSubmenuInput.getSelectedListValue().getTitle());
                else
                    selectedTextValue.setText("");

                // With a stored value, the chain fields are restored from mTappingCutHoleValues
                // under the row's English list name; Operation is also written back to index 0 of
                // mTappingCutHoleSizeArray and into the matching input of the current page.
                if (storedValue != 0) {
                    if (ApplicationMethods.mTappingCutHoleValues.containsKey(listName)) {
                        if (listName.equals("Operation")) {
                            mOperation = ApplicationMethods.mTappingCutHoleValues.get(listName);
                            ApplicationMethods.mTappingCutHoleSizeArray.put(0, mOperation);
                            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(pos).setMachineSubMenuCalculatedDropDownValueStr(mOperation);
                        }
                        if (listName.equals("Standard")) {
                            mStandard = ApplicationMethods.mTappingCutHoleValues.get(listName);
                        } else if (listName.equals("Tolerance class")) {
                            mToleranceClass = ApplicationMethods.mTappingCutHoleValues.get(listName);
                        } else if (listName.equals("Thread diameter")) {
                            mThreadDiameter = ApplicationMethods.mTappingCutHoleValues.get(listName);
                        } else if (listName.equals("Pitch")) {
                            mPitch = ApplicationMethods.mTappingCutHoleValues.get(listName);
                        }
                    }
                } else {
                    // Without a stored value only the Operation row acts: it shows and stores the
                    // first option and reports its value, so listOptions must not be empty. Other
                    // rows keep the text set above.
                    if (listName.equals("Operation")) {
                        selectedTextValue.setText(listOptions.get(0).getTitle());
                        ApplicationMethods.mTappingCutHoleValues.put(listName, listOptions.get(0).getTitle());
                        mOperation = listOptions.get(0).getTitle();
                        ApplicationMethods.mTappingCutHoleSizeArray.put(0, mOperation);
                        ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(pos).setMachineSubMenuCalculatedDropDownValueStr(mOperation);
                        // The first option's numeric value is reported for this page and list
                        // name.
                        ApplicationMethods.setDropDownValueOfRecyclerView(listOptions.get(0).getValue(), pageNumber, listName);
                    }
                }
            } else {
                if (storedValue != 0) {
                    // For "drill type" and menus "1" and "2", a stored value is shown only when
                    // the matching option's index also equals ApplicationMethods.SelectedId.
                    // Stored 2.0 matching option 1 while SelectedId is 0 leaves the text unchanged
                    // and reports nothing.
                    if (listName.toLowerCase().equals("drill type")) {
                        for (int i = 0; i < listOptions.size(); i++) {
                            if (storedValue == listOptions.get(i).getValue()) {
                                if (ApplicationMethods.SelectedId == i) {
                                    selectedTextValue.setText(listOptions.get(i).getTitle());
                                    ApplicationMethods.setDropDownValueOfRecyclerView(storedValue, pageNumber, listName);
                                    break;
                                }
                            }
                        }

                    } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("1")) {
                        for (int i = 0; i < listOptions.size(); i++) {
                            if (storedValue == listOptions.get(i).getValue()) {
                                if (ApplicationMethods.SelectedId == i) {
                                    // Angle rows show the option title when entering_angle is set,
                                    // and otherwise the text that EnteringToLeadAngle returns for
                                    // the option's value.
                                    if (listName.equals("Insert approach angle") || listName.equals("Cutter angle")) {
                                        if (SyrezoConstants.entering_angle) {
                                            selectedTextValue.setText(listOptions.get(i).getTitle());
                                        } else {
                                            selectedTextValue.setText(ApplicationMethods.EnteringToLeadAngle(listOptions.get(i).getValue()));
                                        }

                                    } else {
                                        selectedTextValue.setText(listOptions.get(i).getTitle());
                                    }
                                    ApplicationMethods.setDropDownValueOfRecyclerView(storedValue, pageNumber, listName);
                                    break;
                                }
                            }
                        }

                    } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("2")) {

                        // The CUTTER_POS row maps stored 1.0 to the first option and any other
                        // non-zero value to the second, so it needs at least two options.
                        if (listName.equals(AppConstants.CUTTER_POS)) {
                            if (storedValue == 1.0) {

                                selectedTextValue.setText(listOptions.get(0).getTitle());
                            } else {
                                selectedTextValue.setText(listOptions.get(1).getTitle());
                            }
                        } else {
                            for (int i = 0; i < listOptions.size(); i++) {
                                if (storedValue == listOptions.get(i).getValue()) {
                                    if (ApplicationMethods.SelectedId == i) {
                                        if (listName.equals("Insert approach angle") || listName.equals("Cutter angle")) {
                                            if (SyrezoConstants.entering_angle) {
                                                selectedTextValue.setText(listOptions.get(i).getTitle());
                                            } else {
                                                selectedTextValue.setText(ApplicationMethods.EnteringToLeadAngle(listOptions.get(i).getValue()));
                                            }

                                        } else {
                                            selectedTextValue.setText(listOptions.get(i).getTitle());
                                        }
                                        ApplicationMethods.setDropDownValueOfRecyclerView(storedValue, pageNumber, listName);
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) {
                        // Menu "5" restores the group texts from mTappingCutHoleValues, which
                        // updateViewsOfReaming fills as "code - name"; the code is the part before
                        // the first "-". For ISO group spaces are removed first, so "A - B" yields
                        // "A". A missing map entry leaves storedText null and the split throws.
                        if (listName.equals(LocalizedString.get(AppConstants.ISO_GROUP))) {
                            String storedText = ApplicationMethods.mTappingCutHoleValues.get(AppConstants.ISO_GROUP);
                            String[] parts = storedText.replace(" ", "").split("-");
                            mIsoGroupValue = parts[0].trim();
                            selectedTextValue.setText(storedText.trim());
                        }
                        // This check stands apart from the ISO group one, while main and sub group
                        // exclude each other.
                        if (listName.equals(LocalizedString.get(AppConstants.MAIN_GROUP))) {
                            String storedText = ApplicationMethods.mTappingCutHoleValues.get(AppConstants.MAIN_GROUP);
                            String[] parts = storedText.split("-");
                            mMainGroupValue = parts[0].trim();
                            selectedTextValue.setText(storedText.trim());
                        } else if (listName.equals(LocalizedString.get(AppConstants.SUB_GROUP))) {
                            String storedText = ApplicationMethods.mTappingCutHoleValues.get(AppConstants.SUB_GROUP);
                            String[] parts = storedText.split("-");
                            mSubGroupValue = parts[0].trim();
                            selectedTextValue.setText(storedText.trim());
                        }
                    } else {
                        // Remaining menus show the first option whose value equals the stored one,
                        // copy its title into mOperation and report the value.
                        for (int i = 0; i < listOptions.size(); i++) {
                            if (storedValue == listOptions.get(i).getValue()) {
                                selectedTextValue.setText(listOptions.get(i).getTitle());
                                mOperation = listOptions.get(i).getTitle();
                                ApplicationMethods.setDropDownValueOfRecyclerView(storedValue, pageNumber, listName);
                                break;
                            }
                        }
                    }
                } else {
                    // With nothing stored, every menu except "5" falls back to the input's string
                    // value; menu "5" rows keep whatever text they already had.
                    if (!MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) {
                        selectedTextValue.setText(machineSubmenuInput.getStringValue());
                    }
                }
            }

            mListMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("4")) {
                        // Picking Operation clears the STD, TCL, TDSEL and PTCSEL selections
                        // before the picker opens, because every later choice depends on it.
                        if (mListMenu.getTag().equals(0)) {
                            mCalculator.getInput("STD").setSelectedListValue(null);
                            mCalculator.getInput("TCL").setSelectedListValue(null);
                            mCalculator.getInput("TDSEL").setSelectedListValue(null);
                            mCalculator.getInput("PTCSEL").setSelectedListValue(null);
                            mListMenu.setBackgroundColor(Color.TRANSPARENT);
                            mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                            CustomDialog(listOptions, activity, dropList.this, selectedTextValue, machineSubmenuInput, mListMenu, selectedTextValue.getText().toString().trim(), mListMenu.getTag(), listName);
                        } else if (mListMenu.getTag().equals(1)) {
                            // Standard clears itself and the three later selections, then offers
                            // M, MF, UNC and UNF plus EGM for Form, or G, NPT and NPTF for Cut.
                            // Indices run 0 to 3, 0 to 4 or 0 to 6, and every value is 0.
                            mCalculator.getInput("STD").setSelectedListValue(null);
                            mCalculator.getInput("TCL").setSelectedListValue(null);
                            mCalculator.getInput("TDSEL").setSelectedListValue(null);
                            mCalculator.getInput("PTCSEL").setSelectedListValue(null);
                            ArrayList<MachineValues> standardOptions = new ArrayList<>();

                            MachineValues option = new MachineValues(0, "M", 0);
                            standardOptions.add(option);

                            option = new MachineValues(1, "MF", 0);
                            standardOptions.add(option);

                            option = new MachineValues(2, "UNC", 0);
                            standardOptions.add(option);

                            option = new MachineValues(3, "UNF", 0);
                            standardOptions.add(option);

                            if (ApplicationMethods.mTappingCutHoleSizeArray.get(0).toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                                option = new MachineValues(4, "EGM", 0);
                                standardOptions.add(option);
                            } else if (ApplicationMethods.mTappingCutHoleSizeArray.get(0).toLowerCase().equals(LocalizedString.get("Cut").toLowerCase())) {
                                option = new MachineValues(4, "G", 0);
                                standardOptions.add(option);

                                option = new MachineValues(5, "NPT", 0);
                                standardOptions.add(option);

                                option = new MachineValues(6, "NPTF", 0);
                                standardOptions.add(option);
                            }
                            mListMenu.setBackgroundColor(Color.TRANSPARENT);
                            mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                            // The freshly built options replace the input's values before the
                            // picker reads them from the input.
                            machineSubmenuInput.setValues(standardOptions);
                            CustomDialog(activity, dropList.this, mListMenu.getTag(), machineSubmenuInput);
                        } else if (mListMenu.getTag().equals(2)) {
                            // These clears run before the enabled check, so a tap on a disabled
                            // Tolerance class row still resets TCL, TDSEL and PTCSEL.
                            mCalculator.getInput("TCL").setSelectedListValue(null);
                            mCalculator.getInput("TDSEL").setSelectedListValue(null);
                            mCalculator.getInput("PTCSEL").setSelectedListValue(null);
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                if (!ApplicationMethods.mTappingCutHoleSizeArray.get(0).toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                                    ArrayList<MachineValues> toleranceOptions = new ArrayList<>();
                                    ArrayList<MCCode> mMCCodes;
                                    // Tolerance options show each MCCode's id, with the list index
                                    // as option id and value 0.
                                    mMCCodes = DataProviderUtilities.getMCCodeResultQuery(activity, R.string.tolerance_class, getWhereClauseForTolerance(mStandard, false));
                                    for (int i = 0; i < mMCCodes.size(); i++) {
                                        MCCode mc = mMCCodes.get(i);
                                        MachineValues option = new MachineValues(i, mc.getId(), 0);
                                        toleranceOptions.add(option);
                                    }
                                    machineSubmenuInput.setValues(toleranceOptions);
                                    mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                    mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                    CustomDialog(activity, dropList.this, mListMenu.getTag(), machineSubmenuInput);
                                }
                            }
                        } else if (mListMenu.getTag().equals(3)) {
                            // Thread diameter clears its own and the pitch selection. Each option
                            // shows the MCCode's second id and carries its value parsed as a
                            // double, so a non-numeric value throws here.
                            mCalculator.getInput("TDSEL").setSelectedListValue(null);
                            mCalculator.getInput("PTCSEL").setSelectedListValue(null);
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MCCode> mMCCodes;
                                if (mOperation.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                                    mMCCodes = DataProviderUtilities.getMCCodeResultQuery(activity, R.string.thread_diameter, getWhereClauseForThreadDiameter(mToleranceClass, mStandard, true));
                                } else {
                                    mMCCodes = DataProviderUtilities.getMCCodeResultQuery(activity, R.string.thread_diameter, getWhereClauseForThreadDiameter(mToleranceClass, mStandard, false));

                                }
                                ArrayList<MachineValues> diameterOptions = new ArrayList<>();
                                for (int i = 0; i < mMCCodes.size(); i++) {
                                    MCCode mc = mMCCodes.get(i);
                                    MachineValues option = new MachineValues(i, mc.getId2(), Double.valueOf(mc.getValue()));
                                    diameterOptions.add(option);
                                }
                                machineSubmenuInput.setValues(diameterOptions);
                                mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                CustomDialog(activity, dropList.this, mListMenu.getTag(), machineSubmenuInput);
                            }
                        } else if (mListMenu.getTag().equals(4)) {
                            // Pitch clears nothing; its options come from
                            // TappingCutHoleSizeService.getPitches for the current operation,
                            // tolerance class, standard and thread diameter.
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MachineValues> pitchOptions = TappingCutHoleSizeService.getPitches(activity, mOperation, mToleranceClass, mStandard, mThreadDiameter);
                                machineSubmenuInput.setValues(pitchOptions);

                                mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                CustomDialog(activity, dropList.this, mListMenu.getTag(), machineSubmenuInput);
                            }
                        }
                    } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) {
                        // Same three group pickers as in bindInput, built with the passed activity
                        // instead of the adapter field.
                        if (mListMenu.getTag().equals(1)) {
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MCCode> mMCCodes = DataProviderUtilities.getMCCodeResultQuery(activity, R.string.iso_group, "where ZLOCALIZEDSTRING.ZMCCODE1 = ZMCCODE.Z_PK");
                                CustomDialog(mMCCodes, activity, dropList.this, mListMenu.getTag(), machineSubmenuInput);
                            }
                        } else if (mListMenu.getTag().equals(2)) {
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MCCode> mMCCodes = DataProviderUtilities.getMCCodeResultQuery(activity, R.string.main_group, "where ZISOGROUPID = '" + mIsoGroupValue + "'");
                                CustomDialog(mMCCodes, activity, dropList.this, mListMenu.getTag(), machineSubmenuInput);
                            }
                        } else if (mListMenu.getTag().equals(3)) {
                            if (mDialogDropDownTextViewHashMap.get(mListMenu.getTag()).isEnabled()) {
                                ArrayList<MCCode> mMCCodes = DataProviderUtilities.getMCCodeResultQuery(activity, R.string.sub_group, "where ZISOGROUPID = '" + mIsoGroupValue + "' and ZMAINGROUPID = '" + mMainGroupValue + "'");
                                CustomDialog(mMCCodes, activity, dropList.this, mListMenu.getTag(), machineSubmenuInput);
                            }
                        }
                    } else {
                        if (listOptions != null) {
                            if (listOptions.size() > 0) {
                                mListMenu.setBackgroundColor(Color.TRANSPARENT);
                                mListMenu.setImageResource(R.drawable.ic_dropdown_selected);
                                CustomDialog(listOptions, activity, dropList.this, selectedTextValue, machineSubmenuInput, mListMenu, selectedTextValue.getText().toString().trim(), mListMenu.getTag(), listName);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Handles a value picked in a list dialog and recalculates.
         *
         * @param position   position of the row
         * @param machineSubMenuInputs input holding the selected value
         */
        @Override
        public void onMachineValueClicked(int position, MachineSubMenuInputs machineSubMenuInputs) {
            // Menu "4" writes the picked title into the row's value view and runs updateViews;
            // both need a selected list value on the input.
            if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("4")) {
                mDialogTextViewHashMap.get(position).setText(machineSubMenuInputs.getSelectedListValue().getTitle());
                updateViews(position, machineSubMenuInputs);
            }
            // Dependent inputs are recalculated first so that calculate sees them, and calculate
            // runs only when validate passes.
            if (machineSubMenuInputs != null) {
                mCalculator.calculateDependentInputs(machineSubMenuInputs);
            }
            if (mCalculator.validate()) {
                mCalculator.calculate();
            }
            // The icon returns to its deselected image and the last shown dialog closes.
            mListMenu.setBackgroundColor(Color.TRANSPARENT);
            mListMenu.setImageResource(R.drawable.ic_dropdown_deselected);
            dialog.dismiss();
        }


        /**
         * Set values to all fields in the menu option
         *
         * @param title  selected text
         * @param pos    position of the row
         * @param value  selected value
         * @param input  input holding the selection
         */
        @Override
        public void onMachineValueClicked(String title, int pos, String value, MachineSubMenuInputs input) {
            // calculationNeeded stays true only for menus other than "3", "4" and "5"; it decides
            // the pager refresh below.
            boolean calculationNeeded = true;
            if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("4")) {
                mDialogTextViewHashMap.get(pos).setText(title);
                updateViews(pos, input);
                calculationNeeded = false;
            } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("3")) {
                mDialogTextViewHashMap.get(pos).setText(title);
                // Menu "3" copies the stored KC value of the current page into the edit text of
                // the most recently created text row, unless that value is 0.
                double mKCValue = ApplicationMethods.getIdentifierValue(ApplicationMethods.mCurrentPage, "KC");
                if (mKCValue != 0) {
                    textInputEditText.setText(Double.toString(mKCValue));
                }
                calculationNeeded = false;
            } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("5")) {
                mDialogTextViewHashMap.get(pos).setText(title);
                // Menu "5" splits the picked title at "-" into code and name; updateViewsOfReaming
                // needs at least two pieces.
                String[] values = title.split("-");
                calculationNeeded = false;
                updateViewsOfReaming(pos, title, value, values);
            } else {
                mDialogTextViewHashMap.get(pos).setText(title);
            }
            if (input != null) {
                mCalculator.calculateDependentInputs(input);
            }
            if (mCalculator.validate()) {
                mCalculator.calculate();
            }
            // Only the other menus refresh the pager screen
            if (mContext != null) {
                if (mContext.getClass().equals(ViewPagerActivity.class)) {
                    if (calculationNeeded) {
                        ((ViewPagerActivity) mContext).refreshData();
                    }
                }
            }

            // Like the other handler, the icon is reset and the last shown dialog is closed.
            mListMenu.setBackgroundColor(Color.TRANSPARENT);
            mListMenu.setImageResource(R.drawable.ic_dropdown_deselected);
            dialog.dismiss();
        }
    }

    /**
     * Applies a group pick of menu "5" at row position 1, 2 or 3. The title and value views of
     * rows 2 and 3 must already be bound. Each pick stores "code - name" in mTappingCutHoleValues,
     * writes the code into the current page's input, clears the later inputs and recalculates the
     * page; other positions change nothing.
     */
    private void updateViewsOfReaming(int position, String mValue, String value, String[] values) {
        TextView mainGroupTv = mDialogDropDownTextViewHashMap.get(2);
        TextView subGroupTv = mDialogDropDownTextViewHashMap.get(3);
        TextView mainGroupValueTv = mDialogTextViewHashMap.get(2);
        TextView subGroupValueTv = mDialogTextViewHashMap.get(3);

        // ISO group: both later value texts are cleared, main group is enabled and sub group
        // disabled, and inputs 2 and 3 lose their code.
        if (position == 1) {
            mIsoGroupValue = values[0].trim();
            mainGroupValueTv.setText("");
            subGroupValueTv.setText("");
            mainGroupTv.setEnabled(true);
            subGroupTv.setEnabled(false);
            mDialogDropDownTextViewHashMap.put(2, mainGroupTv);
            mDialogDropDownTextViewHashMap.put(3, subGroupTv);

            // The pieces keep their spaces, so title "A - B" splits into "A " and " B" and is
            // stored as "A  -  B"; pieces after the second are dropped.
            ApplicationMethods.mTappingCutHoleValues.put(AppConstants.ISO_GROUP, values[0] + " - " + values[1]);
            // Only the ISO group input receives the adapter's activity as its context.
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setContext(context);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownValueStr(mIsoGroupValue);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(2).setMachineSubMenuCalculatedDropDownValueStr(null);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(3).setMachineSubMenuCalculatedDropDownValueStr(null);
            // The selected group is marked with 1 and the dependent groups are reset to 0
            if (SyrezoConstants.metric_mode) {
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownMetricValue(1d);
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(2).setMachineSubMenuCalculatedDropDownMetricValue(0d);
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(3).setMachineSubMenuCalculatedDropDownMetricValue(0d);
            } else {
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownInchValue(1d);
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(2).setMachineSubMenuCalculatedDropDownInchValue(0d);
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(3).setMachineSubMenuCalculatedDropDownInchValue(0d);
            }
            // The page is recounted and then recalculated after its inputs change; positions 2 and
            // 3 end with the same two calls.
            ApplicationMethods.getTotalNumberOfViews(ApplicationMethods.mCurrentPage);
            ApplicationMethods.calculate(ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage), ApplicationMethods.mCurrentPage);

        } else if (position == 2) {
            // Main group: the sub group value is cleared and its row enabled, and only input 3 is
            // reset.
            mMainGroupValue = values[0].trim();
            subGroupValueTv.setText("");
            subGroupTv.setEnabled(true);
            mDialogDropDownTextViewHashMap.put(3, subGroupTv);
            ApplicationMethods.mTappingCutHoleValues.put(AppConstants.MAIN_GROUP, values[0] + " - " + values[1]);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownValueStr(mMainGroupValue);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(3).setMachineSubMenuCalculatedDropDownValueStr(null);

            if (SyrezoConstants.metric_mode) {
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownMetricValue(1d);
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(3).setMachineSubMenuCalculatedDropDownMetricValue(0d);
            } else {
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownInchValue(1d);
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(3).setMachineSubMenuCalculatedDropDownInchValue(0d);
            }
            ApplicationMethods.getTotalNumberOfViews(ApplicationMethods.mCurrentPage);
            ApplicationMethods.calculate(ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage), ApplicationMethods.mCurrentPage);

        } else if (position == 3) {
            // Sub group ends the chain, so nothing after it is cleared.
            mSubGroupValue = values[0].trim();
            ApplicationMethods.mTappingCutHoleValues.put(AppConstants.SUB_GROUP, values[0] + " - " + values[1]);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownValueStr(mSubGroupValue);

            if (SyrezoConstants.metric_mode) {
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownMetricValue(1d);

            } else {
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(position).setMachineSubMenuCalculatedDropDownInchValue(1d);
            }
            ApplicationMethods.getTotalNumberOfViews(ApplicationMethods.mCurrentPage);
            ApplicationMethods.calculate(ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage), ApplicationMethods.mCurrentPage);
        }
    }


    /**
     * Applies a pick in the tapping chain at row position pos, from 0 Operation to 4 Pitch. Each
     * pick records the title at index pos of mTappingCutHoleSizeArray and under its English name
     * in mTappingCutHoleValues, writes it to the current page's input, then clears the later rows
     * and enables the next one. Views for rows 1 to 3 must be bound; the pitch row views are
     * null-checked.
     */
    private void updateViews(int pos, MachineSubMenuInputs machineSubmenuInput) {
        TextView mStandardTv = mDialogDropDownTextViewHashMap.get(1);
        TextView mToleranceClassTv = mDialogDropDownTextViewHashMap.get(2);
        TextView mThreadDiameterTv = mDialogDropDownTextViewHashMap.get(3);
        TextView mPitchTv = mDialogDropDownTextViewHashMap.get(4);
        TextView mStandardValueTv = mDialogTextViewHashMap.get(1);
        TextView mToleranceClassValueTv = mDialogTextViewHashMap.get(2);
        TextView mThreadDiameterValueTv = mDialogTextViewHashMap.get(3);
        TextView mPitchValueTv = mDialogTextViewHashMap.get(4);

        // The input must hold a selected list value; its title drives the chain, and its string
        // value is what a pitch pick parses.
        String selectedTitle = machineSubmenuInput.getSelectedListValue().getTitle();
        String stringValue = machineSubmenuInput.getStringValue();

        ApplicationMethods.mTappingCutHoleSizeArray.put(pos, selectedTitle);

        if (pos == 0) {
            mOperation = selectedTitle;
            ApplicationMethods.mTappingCutHoleValues.put("Operation", mOperation);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(pos).setMachineSubMenuCalculatedDropDownValueStr(mOperation);
            // For Form the tolerance class is shown and stored as "Not applicable", matching the
            // tolerance picker that does not open for Form; the other later values are cleared.
            if (mOperation.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                mStandardValueTv.setText("");
                mToleranceClassValueTv.setText("Not applicable");
                ApplicationMethods.mTappingCutHoleValues.put("Tolerance class", "Not applicable");
                mThreadDiameterValueTv.setText("");
                if (mPitchValueTv != null) {
                    mPitchValueTv.setText("");
                }
            } else {
                mStandardValueTv.setText("");
                mToleranceClassValueTv.setText("");
                mThreadDiameterValueTv.setText("");
                if (mPitchValueTv != null) {
                    mPitchValueTv.setText("");
                }
            }
            // After an operation pick only Standard is enabled; tolerance class, thread diameter
            // and pitch wait for the rows before them.
            mStandardTv.setEnabled(true);
            mToleranceClassTv.setEnabled(false);
            mThreadDiameterTv.setEnabled(false);
            if (mPitchTv != null) {
                mPitchTv.setEnabled(false);
            }
            mDialogDropDownTextViewHashMap.put(1, mStandardTv);
            mDialogDropDownTextViewHashMap.put(2, mToleranceClassTv);
            mDialogDropDownTextViewHashMap.put(3, mThreadDiameterTv);
            if (mPitchTv != null) {
                mDialogDropDownTextViewHashMap.put(4, mPitchTv);
            }

        } else if (pos == 1) {
            mStandard = selectedTitle;
            ApplicationMethods.mTappingCutHoleValues.put("Standard", mStandard);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(pos).setMachineSubMenuCalculatedDropDownValueStr(mStandard);
            // A new standard empties tolerance class, thread diameter and pitch, and writes the
            // empty tolerance class into input 2.
            mToleranceClass = "";
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(2).setMachineSubMenuCalculatedDropDownValueStr(mToleranceClass);
            mThreadDiameter = "";
            mPitch = "";
            ArrayList<MCCode> mMCCodes;
            // The tolerance query decides the next step: with results the Tolerance class row is
            // enabled; with none it shows "Not applicable" and Thread diameter is enabled at once,
            // skipping the class.
            if (mOperation.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.tolerance_class, getWhereClauseForTolerance(mStandard, true));
            } else {
                mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.tolerance_class, getWhereClauseForTolerance(mStandard, false));
            }
            mThreadDiameterValueTv.setText("");
            if (mPitchValueTv != null) {
                mPitchValueTv.setText("");
            }
            if (mMCCodes.size() > 0) {
                mToleranceClassValueTv.setText("");
                mToleranceClassTv.setEnabled(true);
            } else {
                mToleranceClassValueTv.setText("Not applicable");
                mToleranceClassTv.setEnabled(false);
                mThreadDiameterTv.setEnabled(true);
            }
            if (mPitchTv != null) {
                mPitchTv.setEnabled(false);
                // The pitch title reads "Threads per inch (TPI)" for imperial standards and "Pitch
                // (TP)" otherwise, both localized.
                if (TappingCutHoleSizeService.standardIsImperial(mStandard)) {
                    mPitchTv.setText(LocalizedString.get("Threads per inch (TPI)"));
                } else {
                    mPitchTv.setText(LocalizedString.get("Pitch (TP)"));
                }
            }
            mDialogDropDownTextViewHashMap.put(2, mToleranceClassTv);
            mDialogDropDownTextViewHashMap.put(3, mThreadDiameterTv);
            if (mPitchTv != null) {
                mDialogDropDownTextViewHashMap.put(4, mPitchTv);
            }

        } else if (pos == 2) {
            // A tolerance class pick clears diameter and pitch and enables only the Thread
            // diameter row.
            mToleranceClass = selectedTitle;
            ApplicationMethods.mTappingCutHoleValues.put("Tolerance class", mToleranceClass);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(pos).setMachineSubMenuCalculatedDropDownValueStr(mToleranceClass);
            mThreadDiameter = "";
            mPitch = "";
            mThreadDiameterValueTv.setText("");
            if (mPitchValueTv != null) {
                mPitchValueTv.setText("");
            }
            mThreadDiameterTv.setEnabled(true);

            if (mPitchTv != null) {
                mPitchTv.setEnabled(false);
            }

            mDialogDropDownTextViewHashMap.put(3, mThreadDiameterTv);
            if (mPitchTv != null) {
                mDialogDropDownTextViewHashMap.put(4, mPitchTv);
            }

        } else if (pos == 3) {
            mThreadDiameter = selectedTitle;
            ApplicationMethods.mTappingCutHoleValues.put("Thread diameter", mThreadDiameter);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(pos).setMachineSubMenuCalculatedDropDownValueStr(mThreadDiameter);

            // The input's numeric value becomes TD on the current page.
            ApplicationMethods.setValuesToCommonViews(ApplicationMethods.mCurrentPage, "TD", machineSubmenuInput.getValue());

            mPitch = "";
            if (mPitchTv != null) {
                mPitchTv.setEnabled(true);
                mDialogDropDownTextViewHashMap.put(4, mPitchTv);
            }
            ArrayList<MCCode> mMCCodes;
            // Pitches for the chosen diameter are looked up with the Form flag taken from the
            // operation.
            if (mOperation.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.pitch, getWhereClauseForPitch(mToleranceClass, mStandard, mThreadDiameter, true));
            } else {
                mMCCodes = DataProviderUtilities.getMCCodeResultQuery(context, R.string.pitch, getWhereClauseForPitch(mToleranceClass, mStandard, mThreadDiameter, false));
            }

            // With exactly one pitch it is chosen at once: mPitch takes the MCCode value, which is
            // stored and set as PTC after parsing, so it must be numeric. With zero or several
            // pitches mPitch stays empty and the pitch text is cleared.
            if (mMCCodes.size() == 1) {
                mPitch = mMCCodes.get(0).getValue();

                ApplicationMethods.mTappingCutHoleValues.put("Pitch", mPitch);
                ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(pos).setMachineSubMenuCalculatedDropDownValueStr(mPitch);
                ApplicationMethods.setValuesToCommonViews(ApplicationMethods.mCurrentPage, "PTC", Double.parseDouble(mPitch));
            }
            if (mPitchValueTv != null) {
                mPitchValueTv.setText(mPitch);
            }
            // In the single-pitch case PTCSEL gets the getPitches list with its first entry
            // selected before calculate, so the calculator sees the pitch the text shows.
            if (mMCCodes.size() > 0) {
                if (mMCCodes.size() == 1) {
                    MachineSubMenuInputs pitch = mCalculator.getInput("PTCSEL");
                    pitch.setValues(TappingCutHoleSizeService.getPitches(context, mOperation, mToleranceClass, mStandard, mThreadDiameter));
                    pitch.setSelectedListValue(pitch.getValues().get(0));
                    mCalculator.calculate();
                }
            }
        } else if (pos == 4) {
            // A pitch pick sets PTC from the input's string value parsed as a double, converts the
            // pitch in calculatePitch, which also runs calculate, and then runs the calculator
            // once more.
            mPitch = selectedTitle;
            ApplicationMethods.mTappingCutHoleValues.put("Pitch", mPitch);
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getInputs().get(pos).setMachineSubMenuCalculatedDropDownValueStr(mPitch);

            ApplicationMethods.setValuesToCommonViews(ApplicationMethods.mCurrentPage, "PTC", Double.parseDouble(stringValue));

            calculatePitch(machineSubmenuInput);
            mCalculator.calculate();
        }
    }

    /**
     * Recomputes the hole size from the current PTCSEL input; MyTextWatcher instances receive this
     * adapter in textList.setData.
     */
    @Override
    public void onTappingCutHoleSizeEditTextListener() {
        calculatePitch(mCalculator.getInput("PTCSEL"));
    }

    /**
     * Fills ApplicationMethods.mFinalAnsOfCutHoleSize as follows: 0 is the getPhdValue result in
     * mm, 1 the same in inches, 2 and 3 the tolerance max and min in mm, 4 and 5 the same in
     * inches, and 6 is dVal. For any operation other than Cut, entries 2 to 6 are 0. If the
     * operation or the pitch is null or empty, nothing runs and the listener is not called; a
     * failed lookup or parse likewise updates no view and calls no listener.
     */
    private void calculate(double dVal) {
        // Both guards test null and length 0, so with mPitch "", as after an upstream pick,
        // nothing runs.
        if (mOperation != null && mOperation.length() > 0) {
            if (mPitch != null && mPitch.length() > 0) {
                try {
                    // The pitch lookup reuses the pitch where clause with the Form flag of the
                    // operation and narrows it to ZPITCH equal to mPitch.
                    if (mOperation.toLowerCase().equals(LocalizedString.get("Form").toLowerCase())) {
                        holeDiameterPitchValues = DataProviderUtilities.getPhdValue(context, getWhereClauseForPitch(mToleranceClass, mStandard, mThreadDiameter, true) + " and ZPITCH = '" + mPitch + "'", 0);
                    } else {
                        holeDiameterPitchValues = DataProviderUtilities.getPhdValue(context, getWhereClauseForPitch(mToleranceClass, mStandard, mThreadDiameter, false) + " and ZPITCH = '" + mPitch + "'", 0);
                    }
                    // Entry 0 must hold a number in mm; an empty list or non-numeric text throws
                    // and is caught below.
                    Double phdMM = Double.parseDouble(holeDiameterPitchValues.get(0));
                    // 25.4 mm make one inch, so a 10.2 mm diameter gives about 0.4016 in.
                    Double phdIn = phdMM / 25.4;
                    // The map is cleared only after the lookup and parse succeed. A failure
                    // before this point leaves the previous results in place.
                    ApplicationMethods.mFinalAnsOfCutHoleSize.clear();
                    ApplicationMethods.mFinalAnsOfCutHoleSize.put(0, phdMM);
                    ApplicationMethods.mFinalAnsOfCutHoleSize.put(1, phdIn);

                    if (mOperation.toLowerCase().equals(LocalizedString.get("Cut").toLowerCase())) {
                        // This needs holeDiameterPitchValues from the lookup above, since its
                        // entry 1 selects the hole standard. Of the two returned values, entry 0
                        // is used as the minimum and entry 1 as the maximum.
                        ArrayList<String> tolMinMaxMm = DataProviderUtilities.getPhdValue(context, getWhereClauseForMaxMinValues() + " and ZTOLERANCECLASS = '" + mToleranceClass + "'", 2);
                        // Min 10.0 mm and max 10.2 mm, for example, give about 0.3937 in and
                        // 0.4016 in.
                        Double tolMin = Double.parseDouble(tolMinMaxMm.get(0));
                        Double tolMinIn = tolMin / 25.4;
                        Double tolMax = Double.parseDouble(tolMinMaxMm.get(1));
                        Double tolMaxIn = tolMax / 25.4;
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(2, tolMax);
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(3, tolMin);
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(4, tolMaxIn);
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(5, tolMinIn);
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(6, dVal);
                    } else {
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(2, 0d);
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(3, 0d);
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(4, 0d);
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(5, 0d);
                        ApplicationMethods.mFinalAnsOfCutHoleSize.put(6, 0d);
                    }

                } catch (Exception ex) {
                    // The map may hold stale entries, or nulls if the failure came after the
                    // clear, so none of it is shown.
                    Log.e(TAG, "calculate method Error: " + ex);
                    return;
                }
                // Only page 0 receives the results, and only entries 0, 1, 2, 4 and 6; the minimum
                // values at 3 and 5 reach the listener alone.
                ApplicationMethods.setValuesToCommonViews(0, "PHDMM", ApplicationMethods.mFinalAnsOfCutHoleSize.get(0));
                ApplicationMethods.setValuesToCommonViews(0, "TOLMM", ApplicationMethods.mFinalAnsOfCutHoleSize.get(2));
                ApplicationMethods.setValuesToCommonViews(0, "PHDIN", ApplicationMethods.mFinalAnsOfCutHoleSize.get(1));
                ApplicationMethods.setValuesToCommonViews(0, "TOLIN", ApplicationMethods.mFinalAnsOfCutHoleSize.get(4));
                ApplicationMethods.setValuesToCommonViews(0, "TDPER", ApplicationMethods.mFinalAnsOfCutHoleSize.get(6));

                // The calculator runs on the new values before the listener receives the map.
                mCalculator.calculate();
                tappingCutHoleSizeListener.OnTappingCutHoleSizeListener(ApplicationMethods.mFinalAnsOfCutHoleSize);
            }

        }
    }

    /**
     * Converts the selected pitch for the current unit mode and recalculates the hole size.
     *
     * @param input the pitch input
     */
    private void calculatePitch(MachineSubMenuInputs input) {
        // Converts mPitch into ApplicationEx.PITCH and then runs calculate(0.0) in every case, so
        // a Cut result stores 0 at entry 6. mPitch must be numeric whenever the standard matches
        // either pattern, since parseDouble is not caught here. An empty standard, or one matching
        // neither pattern, leaves PITCH unchanged.
        if (mStandard != null && !mStandard.isEmpty()) {
            // Imperial standards give threads per inch
            if (mStandard.matches("UNC|UNF|G|NPT|NPTF|UNC|UNF")) {
                // Imperial values are inverted: 20 gives 0.05 in metric mode, and 1.0 / 20 × 25.4
                // = 1.27 otherwise.
                if (SyrezoConstants.metric_mode) {
                    ApplicationEx.PITCH = 1.0 / Double.parseDouble(mPitch);
                } else {
                    ApplicationEx.PITCH = 1.0 / Double.parseDouble(mPitch) * 25.4;
                }
            } else if (mStandard.matches("M|MF|EGM")) {
                // Metric values: 1.5 gives about 0.059 (1.5 / 25.4) in metric mode and stays 1.5
                // otherwise.
                if (SyrezoConstants.metric_mode) {
                    ApplicationEx.PITCH = Double.parseDouble(mPitch) / 25.4;
                } else {
                    ApplicationEx.PITCH = Double.parseDouble(mPitch);
                }
            }
        }
        calculate(0.0);
    }

    /**
     * To get the expandable adapter format ..
     *
     * @param mMainList main expandable list ..
     * @param page      index of the page whose inputs are grouped
     * @param activity  hosting activity
     * @return the groups of the inputs that have sub inputs
     */
    private ArrayList<ExpandableHeader> getList(ArrayList<MachineSubMenu> mMainList, int page, Activity activity) {

        ArrayList<ExpandableHeader> header = new ArrayList<>();

        // Walks the page's inputs in order; an input becomes a header only when its own inputs
        // list is non-null and non-empty, so inputs without sub-inputs add nothing.
        for (int i = 0; i < mMainList.get(page).getInputs().size(); i++) {
            if ((mMainList.get(page).getInputs().get(i).getInputs() != null) && (mMainList.get(page).getInputs().get(i).getInputs().size() > 0)) {
                ArrayList<ExpandableHeaderChild> children = new ArrayList<>();
                for (int j = 0; j < mMainList.get(page).getInputs().get(i).getInputs().size(); j++) {
                    // Both branches build the same child from the sub-input's title, the sub-input
                    // and the parent title, and give it the page's calculator, so children with
                    // and without values are handled alike.
                    if (mMainList.get(page).getInputs().get(i).getInputs().get(j).getValues() == null) {
                        ExpandableHeaderChild child = new ExpandableHeaderChild(mMainList.get(page).getInputs().get(i).getInputs().get(j).getTitle(), mMainList.get(page).getInputs().get(i).getInputs().get(j), mMainList.get(page).getInputs().get(i).getTitle());
                        child.setCalculator(mMainList.get(page).getCalculator());
                        children.add(child);
                    } else {
                        ExpandableHeaderChild child = new ExpandableHeaderChild(mMainList.get(page).getInputs().get(i).getInputs().get(j).getTitle(), mMainList.get(page).getInputs().get(i).getInputs().get(j), mMainList.get(page).getInputs().get(i).getTitle());
                        child.setCalculator(mMainList.get(page).getCalculator());
                        children.add(child);
                    }
                }
                // The header title is "title [unit]" followed by the page index, so "X [mm]" on
                // page 2 gives "X [mm]2". The expand and collapse handlers drop the last character
                // to get "X [mm]" back, which matches only for single-digit page numbers.
                ExpandableHeader expandableHeader = new ExpandableHeader(mMainList.get(page).getInputs().get(i).getTitle() + " [" + mMainList.get(page).getInputs().get(i).getUnit() + "]" + page, children);
                expandableHeader.setMachineSubMenuInputs(mMainList.get(page).getInputs().get(i));
                expandableHeader.setCalculator(mMainList.get(page).getCalculator());
                header.add(expandableHeader);
            }
        }
        return header;
    }


    /**
     * Class to implement the value updation in the given edit text..
     */
    public class textList extends RecyclerView.ViewHolder implements TextListListener, CommonAdapterMaxChipThicknessListener {
        /**
         * Watcher bound by bindInput, kept per holder so that a rebind can remove it from this
         * row's edit text.
         */
        private ValueUpdatedWatcher valueUpdatedWatcher;

        /**
         * Text Box views initialize ..
         *
         * @param view row view
         */
        private textList(final View view) {
            super(view);
            // Every new text row overwrites these adapter fields. They therefore always hold the
            // views of the most recently created text row, and the selection handlers work on those
            // views. onBindViewHolder and the KC result use each row's own views.
            textInputLayout = view.findViewById(R.id.textInputLayout_edit);
            textInputEditText = view.findViewById(R.id.edt_menu_title);

            mSpecificCuttingForceAccessoryView = view.findViewById(R.id.img_menu_text_button);
            // The accessory starts with the enabled image; bindInput and setData decide whether it
            // is visible.
            mSpecificCuttingForceAccessoryView.setImageResource(R.drawable.ic_wizard_accessory_enabled);

            mSpecificCuttingForceAccessoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the cutting force screen only when the calculator's dependencies
                    // validate and only for menus "1", "2" and "3": this row is registered in
                    // mMapCommonContext under the menu id, and the same id goes into the
                    // CallIsFrom extra. Other menus do nothing; failed validation shows the
                    // not-enough-information alert.
                    if (mCalculator.validateDependencies()) {
                        if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("1")) {
                            ApplicationMethods.mMapCommonContext.put(MenuModel.getInstance().getCurrentMainMenu().getId(), textList.this);
                            // The intent is built from the adapter's activity field, which is set
                            // only when an expandable or drop-down row binds.
                            Intent intent = new Intent(context, CuttingForceActivity.class);
                            intent.putExtra("CallIsFrom", "1");
                            context.startActivity(intent);
                        } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("2")) {
                            ApplicationMethods.mMapCommonContext.put(MenuModel.getInstance().getCurrentMainMenu().getId(), textList.this);
                            Intent intent = new Intent(context, CuttingForceActivity.class);
                            intent.putExtra("CallIsFrom", "2");
                            context.startActivity(intent);
                        } else if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("3")) {
                            ApplicationMethods.mMapCommonContext.put(MenuModel.getInstance().getCurrentMainMenu().getId(), textList.this);
                            Intent intent = new Intent(context, CuttingForceActivity.class);
                            intent.putExtra("CallIsFrom", "3");
                            context.startActivity(intent);
                        }
                    } else {
                        specificCuttingForceAlert(context, MenuModel.getInstance().getCurrentMainMenu().getTitle());
                    }

                }
            });
        }

        /**
         * Applies the result of the cutting force screen to the KC input.
         */
        @Override
        public void OnCuttingForceListener(Map<String, String> mResults) {
            // Looks up this row's own edit text rather than the shared field, so the result lands
            // in the row whose screen was opened.
            TextInputEditText textInputEditText = itemView.findViewById(R.id.edt_menu_title);
            MachineSubMenuInputs kcInput = mCalculator.getInput("KC");
            double kc1 = 0;
            // mResults must hold KC1 and MC as numeric strings. In inch mode KC1 is multiplied by
            // the KC input's conversion factor.
            if (SyrezoConstants.metric_mode) {
                kc1 = Double.parseDouble(mResults.get("KC1"));
            } else {
                kc1 = Double.parseDouble(mResults.get("KC1")) * kcInput.getConversionFactor();
            }
            // KC1 and CORR are set on the KC input's dependencies and KC is marked as calculated
            // before the calculator runs and the new KC is read.
            kcInput.getDependency("KC1").setValue(kc1);
            kcInput.getDependency("CORR").setValue(Double.parseDouble(mResults.get("MC")));
            kcInput.setIsCalculated(true);
            mCalculator.calculate();
            // The result is rounded to a whole number, so 1834.6 becomes "1835".
            String kc = String.valueOf(Math.round(kcInput.getValue()));

            // The text is rewritten only when it is empty or differs, so an equal value does not
            // fire the attached watchers again.
            if (textInputEditText.getText().toString().trim().length() > 0) {
                if (!textInputEditText.getText().toString().trim().equals(kc)) {
                    textInputEditText.setText(kc);
                }
            } else {
                textInputEditText.setText(kc);
            }
        }

        /**
         * Binds a text input to the edit text and watches its changes.
         *
         * @param position          position of the row
         * @param textBox           the bound input
         * @param textInputEditText edit text of the row
         * @param textInputLayout   layout of the row
         */
        private void bindInput(int position, MachineSubMenuInputs textBox, TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
            // Looks up this row's own accessory view, leaving the shared adapter field untouched.
            ImageView mSpecificCuttingForceAccessoryView = itemView.findViewById(R.id.img_menu_text_button);
            textInputEditText.setTag(position);
            // The hint is "title [unit]", for example "X [mm]".
            textInputLayout.setHint(textBox.getTitle() + " [" + textBox.getUnit() + "]");

            // Replace the watcher of the previously bound input
            if (valueUpdatedWatcher != null) {
                textInputEditText.removeTextChangedListener(valueUpdatedWatcher);
            }
            valueUpdatedWatcher = new ValueUpdatedWatcher(mCalculator, textBox);
            textInputEditText.addTextChangedListener(valueUpdatedWatcher);

            //Handling Specific Cutting Force
            // The watcher is attached before the text is set, so the bound value passes through
            // the new watcher.
            textInputEditText.setText(textBox.getStringValue());
            // The accessory shows only for the KC input.
            if (textBox.getIdentifier().equals("KC")) {
                mSpecificCuttingForceAccessoryView.setVisibility(View.VISIBLE);
            } else {
                mSpecificCuttingForceAccessoryView.setVisibility(View.GONE);
            }
        }


        /**
         * Binds a text input of the given page to the edit text.
         *
         * @param hint         hint of the input
         * @param inputIndex   index of the input in the page
         * @param page         index of the page
         * @param submenu      all pages of the menu
         */
        private void setData(final String hint, final int inputIndex, final int page, final ArrayList<MachineSubMenu> submenu) {

            // Use the Done action for the UPHD and DC fields
            textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Done is set when the field gains focus and only for UPHD and DC; other
                    // identifiers keep whatever IME option the edit text already had.
                    if (hasFocus) {
                        Log.d(TAG, "true getIdentifier onFocusChange:  " + ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(inputIndex).getIdentifier());
                        if (ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(inputIndex).getIdentifier().equals("UPHD")) {
                            textInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        } else if (ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(inputIndex).getIdentifier().equals("DC")) {
                            textInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        }
                    }
                }
            });
            // Keep references to the HEX and FZ edit texts
            if (ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(inputIndex).getIdentifier().equals("HEX")) {
                ApplicationMethods.mEditTextHolderMap.put("HEX", textInputEditText);
            } else if (ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(inputIndex).getIdentifier().equals("FZ")) {
                ApplicationMethods.mEditTextHolderMap.put("FZ", textInputEditText);
            }
            // Shows the stored metric or inch value with two decimals in the default locale, so
            // 12.345 becomes "12.35", or "12,35" where a comma is the decimal separator. A value
            // of 0 leaves the text as it was.
            double textvalue = 0;
            if (SyrezoConstants.metric_mode) {
                textvalue = ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(inputIndex).getMetricValue();
            } else {
                textvalue = ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(inputIndex).getInchValue();
            }
            if (textvalue != 0) {
                textInputEditText.setText(String.format(Locale.getDefault(), "%.2f", textvalue));
            }

            // The accessory shows for KC except on the page whose id is "39".
            if (ApplicationMethods.mApplicationSubmenu.get(page).getInputs().get(inputIndex).getIdentifier().equals("KC") && !ApplicationMethods.mApplicationSubmenu.get(page).getId().equals("39")) {
                mSpecificCuttingForceAccessoryView.setVisibility(View.VISIBLE);
            } else {
                mSpecificCuttingForceAccessoryView.setVisibility(View.GONE);
            }
            // The tag is the input index within the page.
            textInputEditText.setTag(inputIndex);
            if (SyrezoConstants.metric_mode) {
                textInputLayout.setHint(submenu.get(page).getInputs().get(inputIndex).getTitle() + " [" + submenu.get(page).getInputs().get(inputIndex).getMetricUnit() + "]");
            } else {
                textInputLayout.setHint(submenu.get(page).getInputs().get(inputIndex).getTitle() + " [" + submenu.get(page).getInputs().get(inputIndex).getInchUnit() + "]");
            }
            // Menu "4" adds a MyTextWatcher that also receives this adapter; other menus replace
            // the last adapter-wide ValueUpdatedWatcher with one for this input.
            if (MenuModel.getInstance().getCurrentMainMenu().getId().equals("4")) {
                textInputEditText.addTextChangedListener(new MyTextWatcher(textInputEditText, page, submenu, hint, CommonAdapter.this));
            } else {
                if (valueUpdatedWatcher != null) {
                    textInputEditText.removeTextChangedListener(valueUpdatedWatcher);
                }
                // The watcher uses the page's calculator rather than the adapter's mCalculator.
                ValueUpdatedWatcher valueUpdatedWatcher = new ValueUpdatedWatcher(submenu.get(page).getCalculator(), submenu.get(page).getInputs().get(inputIndex));
                // Stored in the adapter field, so the next setData call removes it from the shared
                // edit text before adding its own.
                CommonAdapter.this.valueUpdatedWatcher = valueUpdatedWatcher;
                textInputEditText.addTextChangedListener(valueUpdatedWatcher);
            }
            mHintArray.add(hint);
        }


        @Override
        public void onCommonAdapterMaxChipThicknessListener(double value, String tag) {
        }
    }


    /**
     * Shows the values of a tapping input in a dialog.
     *
     * @param activity            hosting activity
     * @param listener            row receiving the selection
     * @param position            tag of the row
     * @param machineSubmenuInput input holding the values
     */
    private void CustomDialog(Activity activity, dropList listener, Object position, MachineSubMenuInputs machineSubmenuInput) {
        // Opens the full-width picker over a TappingCutHoleSizeAdapter built from the values
        // already set on the input. The new dialog replaces the adapter's dialog field, which the
        // pick handlers dismiss. The window is first sized to fill the screen, then its attributes
        // make it full width, wrapped height and centered; a tap outside or back cancels it.
        dialog = new Dialog(activity, R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.custom_dialog);
        RecyclerView recyclerView = dialog.findViewById(R.id.machine_values_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        TappingCutHoleSizeAdapter adapter = new TappingCutHoleSizeAdapter(activity, listener, position, machineSubmenuInput);
        recyclerView.setAdapter(adapter);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Same picker, but the adapter lists the given MCCode rows.
     */
    private void CustomDialog(ArrayList<MCCode> mMCCodes, Activity activity, dropList listener, Object position, MachineSubMenuInputs machineSubmenuInput) {
        dialog = new Dialog(activity, R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.custom_dialog);
        RecyclerView recyclerView = dialog.findViewById(R.id.machine_values_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        TappingCutHoleSizeAdapter adapter = new TappingCutHoleSizeAdapter(mMCCodes, activity, listener, position, machineSubmenuInput);
        recyclerView.setAdapter(adapter);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /* Shows the values of a list input in a dialog */
    private void CustomDialog(ArrayList<MachineValues> listOptions, Activity context, dropList dropList, TextView selectedTextValue, MachineSubMenuInputs input, ImageView listMenu, String selectedValue, Object position, String menuTitle) {

        // List picker for MachineValues; MachineValueAdapter also receives the dialog, the value
        // TextView, the icon, the shown value and the menu title.
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.custom_dialog);


        RecyclerView recyclerView = dialog.findViewById(R.id.machine_values_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MachineValueAdapter adapter = new MachineValueAdapter(context, dropList, selectedTextValue, dialog, input, listMenu, selectedValue, position, menuTitle);
        recyclerView.setAdapter(adapter);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Check whether all given permissions are granted
     *
     * @param context     context to check with
     * @param permissions permissions to check
     * @return true when every permission is granted
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        // A null context, a null array or an empty array all count as granted; the first
        // permission not granted ends the loop with false.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Alert to the user that read storage permission has been denied
     *
     * @param context unused, the adapter's activity is used
     */
    private void showReadStorageDenialAlert(Activity context) {
        // Builds on the adapter's activity field; the Ok button has no listener, so it only closes
        // the alert.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(LocalizedString.get("Material selection disabled"));
        builder.setMessage(LocalizedString.get("We need the Read Storage permission in order to show the material selection to calculate Specific Cutting Force"));
        builder.setPositiveButton(LocalizedString.get("Ok"), null);
        builder.create().show();
    }


    /**
     * Message for not providing all necessary information
     *
     * @param context activity finished when the user starts over
     * @param title   title of the current menu
     */
    private void specificCuttingForceAlert(final Activity context, String title) {

        // Offers to start over, which finishes the given activity, or to cancel, which only closes
        // the alert.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(LocalizedString.get("Not enough information"));
        builder.setMessage(LocalizedString.get(context.getResources().getString(R.string.not_enough_info1)));
        builder.setPositiveButton(LocalizedString.get(context.getResources().getString(R.string.i_will_start_over)), null);
        builder.setNegativeButton(LocalizedString.get(context.getResources().getString(R.string.cancel)), null);
        final AlertDialog dialog = builder.create();
        // getButton is called after show, because AlertDialog creates its buttons only when shown.
        dialog.show();
        final Button buttonpositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final Button buttonnegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonpositive.setTextColor(Color.parseColor("#FF0B8B42"));
        buttonnegative.setTextColor(Color.parseColor("#FFFF0400"));
        // The positive button's own listener replaces the null one given to the builder, so it
        // dismisses and then finishes the activity.
        buttonpositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                context.finish();
            }
        });

        buttonnegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Add multiple values to MCCode Object ..
     *
     * @param id    id of the object
     * @param id2   second id of the object
     * @param value value of the object
     * @return Add to MCCode Object Datatype
     */
    private MCCode addInValue(String id, String id2, String value) {
        // Callers pass the same string for all three fields, for example "UNC" for id, second id
        // and value.
        MCCode code = new MCCode();
        code.setId(id);
        code.setId2(id2);
        code.setValue(value);
        return code;
    }


    /**
     * Generate the where clause for the tolerance class ..
     *
     * @param mStandard    for the selected standard
     * @param isThreadForm whether the operation is Form
     * @return it value based on selected standard
     */
    private String getWhereClauseForTolerance(String mStandard, boolean isThreadForm) {
        // For standard "M" and Form false the result is " where ZHOLESTANDARD in  (select z_pk
        // from zholestandard where zstandardname='M' and ZISFORM='0')".
        String whereClause = " where ZHOLESTANDARD in ";
        whereClause += " (select z_pk from zholestandard where zstandardname='" + mStandard + "' and ZISFORM='" + (isThreadForm ? 1 : 0) + "')";
        return whereClause;
    }

    /**
     * Generate the where clause for the Thread diameter ..
     *
     * @param mToleranceClass selected tolerance class, may be empty
     * @param mStandard       for the selected standard
     * @param isThreadForm    whether the operation is Form
     * @return where clause selecting the thread diameters
     */
    private String getWhereClauseForThreadDiameter(String mToleranceClass, String mStandard, boolean isThreadForm) {
        // The tolerance filter is added only for a non-empty class; standard "M", an empty class
        // and Form true give " where ZSTANDARDNAME='M' and ZISFORM='1'".
        String whereClause = " where ZSTANDARDNAME='" + mStandard + "' and ";
        if (!TextUtils.isEmpty(mToleranceClass)) {
            whereClause += "Z_PK in ";
            whereClause += " (select zholestandard from ztolerances where ztoleranceclass='" + mToleranceClass + "') and ";
        }
        whereClause += "ZISFORM='" + (isThreadForm ? 1 : 0) + "'";
        return whereClause;
    }

    /**
     * Generate the where clause for the pitch ..
     *
     * @param mToleranceClass selected tolerance class, may be empty
     * @param mStandard       for the selected standard
     * @param mThreadName     selected thread diameter
     * @param isForm          whether the operation is Form
     * @return where clause selecting the pitches
     */
    private String getWhereClauseForPitch(String mToleranceClass, String mStandard, String mThreadName, boolean isForm) {
        // Same shape as the thread diameter clause with ZTHREADNAME added in front; calculate
        // appends the ZPITCH filter to it.
        String whereClause = " where ZTHREADNAME='" + mThreadName + "' and ZSTANDARDNAME='" + mStandard + "' and ";
        if (!TextUtils.isEmpty(mToleranceClass)) {
            whereClause += "Z_PK in ";
            whereClause += " (select zholestandard from ztolerances where ztoleranceclass='" + mToleranceClass + "') and ";
        }
        whereClause += "ZISFORM='" + (isForm ? 1 : 0) + "'";
        return whereClause;
    }

    /**
     * Generate the where clause for the tolerances of the hole standard found for the pitch
     *
     * @return where clause selecting the min and max values
     */
    private String getWhereClauseForMaxMinValues() {
        // Needs holeDiameterPitchValues with at least two entries. Only calculate sets it before
        // calling this.
        return " where ZHOLESTANDARD='" + holeDiameterPitchValues.get(1) + "'";
    }
}
