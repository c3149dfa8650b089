/*
 * Shows a near-full-height bottom sheet that compares calculation entries grouped by their value
 * name. onCreateDialog resets each entry's check flag and gathers the distinct value names. With
 * fewer than four names it fills a grid at once; otherwise it shows a name list to pick from. The
 * list adapter reports picks through onItemClick, which stores them and enables the Choose and
 * Edit labels; Choose then filters the entries by the picked names and shows them in the grid. The
 * delete icon asks for confirmation, empties the current submenu's compare list, closes the sheet
 * and calls back the fragment passed in.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.adapters.FullBottomSheetAdapter;
import com.syrezo.coromant.machiningcalculator.adapters.FullBottomSheetListAdapter;
import com.syrezo.coromant.machiningcalculator.fragments.CalcViewFragment;
import com.syrezo.coromant.machiningcalculator.fragments.FavouriteViewFragment;
import com.syrezo.coromant.machiningcalculator.interfaces.BottomSheetClickListener;
import com.syrezo.coromant.machiningcalculator.interfaces.BottomSheetResetTextClickListener;
import com.syrezo.coromant.machiningcalculator.model.CalculationModel;
import com.syrezo.coromant.machiningcalculator.model.FullBottomSheet;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own header views and as the pick callback of the name-list
 * adapter.
 */
public class FullBottomSheetDialog extends BottomSheetDialogFragment implements BottomSheetClickListener, View.OnClickListener {

   private static final String TAG = FullBottomSheetDialog.class.getSimpleName();
   RecyclerView mRecyclerViewMoreElementList, mRecyclerViewLessElementList;
   FrameLayout mFrameLayoutLessThenSize, mFrameLayoutMoreThenSize;
   /**
    * Held by reference, not copied, so the check flags set in onCreateDialog change the caller's
    * models; null only when the sheet is recreated through the no-argument constructor.
    */
   ArrayList<CalculationModel> mCalcFinalList;
   /**
    * One entry per distinct value name, in the order first met; a flag here is only ever set to
    * true, by onItemClick.
    */
   ArrayList<FullBottomSheet> mCheckNames = new ArrayList<>();
   /**
    * Copy of the adapter's latest pick plus one checked entry for the last calculation's name;
    * Choose reads it to filter the grid.
    */
   ArrayList<FullBottomSheet> mSelectList = new ArrayList<>();
   private BottomSheetBehavior mBehavior;
   BottomSheetDialog mBottomSheetDialog;
   TextView mTvChoose, mTvEdit;
   ImageView mDelete;
   ImageView mFilter;
   BottomSheetResetTextClickListener bottomSheetResetTextClickListener;

   /**
    * Both constructors keep the list and the fragment, which is called back after the compare list
    * is cleared.
    */
   public FullBottomSheetDialog(ArrayList<CalculationModel> mCalcFinalList, CalcViewFragment listener) {
      this.mCalcFinalList = mCalcFinalList;
      bottomSheetResetTextClickListener = listener;
   }

   public FullBottomSheetDialog(ArrayList<CalculationModel> mCalcFinalList, FavouriteViewFragment listener) {
      this.mCalcFinalList = mCalcFinalList;
      bottomSheetResetTextClickListener = listener;
   }

   /**
    * The system recreates the sheet through this constructor, e.g. after a rotation. The list is
    * not kept, so onCreate closes the sheet again.
    */
   public FullBottomSheetDialog() {
   }

   /**
    * Height of the whole display in pixels from the system resources, not the height of this
    * window.
    */
   public static int getScreenHeight() {
      return Resources.getSystem().getDisplayMetrics().heightPixels;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without the list, setShowsDialog(false) stops the fragment from building a dialog, so
      // onCreateDialog, which walks the list, is not reached.
      if (mCalcFinalList == null) {
         setShowsDialog(false);
         dismiss();
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {

      mBottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
      View view = View.inflate(getContext(), R.layout.bottom_sheet, null);

      LinearLayout root = view.findViewById(R.id.root);
      mFrameLayoutLessThenSize = view.findViewById(R.id.FL_less_then_size);
      mFrameLayoutMoreThenSize = view.findViewById(R.id.FL_more_then_size);
      mRecyclerViewLessElementList = view.findViewById(R.id.recycler_view_less_element_List);
      mRecyclerViewMoreElementList = view.findViewById(R.id.recycler_view_more_element_List);

      mTvChoose = view.findViewById(R.id.tv_choose);
      mTvChoose.setText(LocalizedString.get("Choose"));

      mTvEdit = view.findViewById(R.id.tv_edit);
      mTvEdit.setText(LocalizedString.get("Edit"));

      mDelete = view.findViewById(R.id.img_delete);
      mFilter = view.findViewById(R.id.img_filter);

      mTvChoose.setOnClickListener(this);
      mTvEdit.setOnClickListener(this);
      mDelete.setOnClickListener(this);
      mFilter.setOnClickListener(this);

      TextView title = view.findViewById(R.id.bottom_sheet_title_view);
      title.setText(LocalizedString.get("Compare"));

      // Root height is the screen height less a tenth, using integer division: 1999 px gives a
      // tenth of 199 and a height of 1800.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
      int tenth = getScreenHeight() / 10;
      layoutParams.height = getScreenHeight() - tenth;
      root.setLayoutParams(layoutParams);

      mBottomSheetDialog.setContentView(view);
      // The behavior belongs to the sheet container, which is the view's parent only after
      // setContentView; onStart uses it to expand the sheet.
      mBehavior = BottomSheetBehavior.from((View) view.getParent());

      // Each entry's flag is reset here: true only when its call class name is exactly "Result",
      // false otherwise.
      for (int i = 0; i < mCalcFinalList.size(); i++) {
         if (mCalcFinalList.get(i).getCallClassName().equals("Result")) {
            mCalcFinalList.get(i).setCheck(true);
         } else {
            mCalcFinalList.get(i).setCheck(false);
         }

         Log.i(TAG, "Title: " + mCalcFinalList.get(i).getValueName());

         // A linear search keeps mCheckNames free of duplicates, so a name already present is not
         // added again.
         boolean add = true;
         for (int j = 0; j < mCheckNames.size(); j++) {
            if (mCheckNames.get(j).getTitle().equals(mCalcFinalList.get(i).getValueName())) {
               add = false;
               break;
            }
         }
         if (add) {
            FullBottomSheet fullBottomSheet = new FullBottomSheet();
            fullBottomSheet.setTitle(mCalcFinalList.get(i).getValueName());
            fullBottomSheet.setCheck(false);
            mCheckNames.add(fullBottomSheet);
         }
      }

      Log.d(TAG, "mCheckNames: " + mCheckNames.size());
      for (int i = 0; i < mCheckNames.size(); i++) {
         Log.d(TAG, "mCheckNames: " + mCheckNames.get(i));
      }
      // With fewer than four distinct names the grid is shown straight away, one column per name;
      // four or more first need a pick from the name list.
      if (mCheckNames.size() < 4) {
         showCompareGrid(mCalcFinalList);
      }
      else {
         showNameList();
      }
      return mBottomSheetDialog;
   }

   /**
    * Swaps the visible frame to the name list. Choose and Edit are enabled only if some name
    * already carries a check flag, as after a return through the filter icon. A new adapter is
    * built over mCheckNames each time, with this dialog as its pick callback.
    */
   private void showNameList() {
      mFrameLayoutLessThenSize.setVisibility(View.GONE);
      mFrameLayoutMoreThenSize.setVisibility(View.VISIBLE);

      boolean isCheckItem = false;
      for (int i = 0; i < mCheckNames.size(); i++) {
         if (mCheckNames.get(i).isCheck()) {
            isCheckItem = true;
            Log.d(TAG, "getTitle: " + mSelectList.get(i).getTitle());
            Log.d(TAG, "isCheck: " + mSelectList.get(i).isCheck());
         }
      }

      if (isCheckItem) {
         mTvChoose.setEnabled(true);
         mTvEdit.setEnabled(true);
      }
      else {
         mTvChoose.setEnabled(false);
         mTvEdit.setEnabled(false);
      }

      FullBottomSheetListAdapter fullBottomSheetListAdapter = new FullBottomSheetListAdapter(mCheckNames, FullBottomSheetDialog.this);
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
      mRecyclerViewMoreElementList.setLayoutManager(mLayoutManager);
      mRecyclerViewMoreElementList.setAdapter(fullBottomSheetListAdapter);
      fullBottomSheetListAdapter.notifyDataSetChanged();
   }

   /**
    * The span count is the number of distinct value names in the given list: names A, B, A, B give
    * two columns and four cells. The list needs at least one entry, since GridLayoutManager
    * requires a span count of one or more.
    */
   private void showCompareGrid(ArrayList<CalculationModel> calculationModel) {
      mFrameLayoutLessThenSize.setVisibility(View.VISIBLE);
      mFrameLayoutMoreThenSize.setVisibility(View.GONE);
      ArrayList<String> sizeList = new ArrayList<>();
      for (int i = 0; i < calculationModel.size(); i++) {
         if (!sizeList.contains(calculationModel.get(i).getValueName())) {
            sizeList.add(calculationModel.get(i).getValueName());
         }
      }
      FullBottomSheetAdapter fullBottomSheetAdapter = new FullBottomSheetAdapter(calculationModel, getActivity(), sizeList.size());
      mRecyclerViewLessElementList.setLayoutManager(new GridLayoutManager(getActivity(), sizeList.size()));
      mRecyclerViewLessElementList.setAdapter(fullBottomSheetAdapter);
   }

   @Override
   public void onStart() {
      super.onStart();
      // mBehavior is set in onCreateDialog, which runs before onStart, so the sheet opens fully
      // expanded rather than collapsed.
      mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
   }

   @Override
   public void onItemClick(ArrayList<FullBottomSheet> select) {

      // ArrayList.clone is shallow: the adapter's FullBottomSheet objects are shared, but adding
      // lastEntry below leaves the adapter's list unchanged.
      mSelectList = (ArrayList<FullBottomSheet>) select.clone();
      Log.d(TAG, "mSelectList: " + mSelectList.size());
      FullBottomSheet lastEntry = new FullBottomSheet();
      lastEntry.setCheck(true);
      // The last calculation entry's name is always added as checked, so Choose includes it
      // whatever was picked; this needs a non-empty mCalcFinalList.
      lastEntry.setTitle(mCalcFinalList.get(mCalcFinalList.size() - 1).getValueName());
      mSelectList.add(lastEntry);
      boolean isCheckItem = false;

      // Flags in mCheckNames are only set to true here and never cleared, so a name stays marked
      // across later picks; isCheckItem records whether any flag was set in this call.
      for (int i = 0; i < mCheckNames.size(); i++) {
         for (int k = 0; k < mSelectList.size(); k++) {
            if (mCheckNames.get(i).getTitle().equals(mSelectList.get(k).getTitle())) {
               if (mSelectList.get(i).isCheck()) {
                  isCheckItem = true;
                  mCheckNames.get(i).setCheck(true);
                  Log.d(TAG, "title: " + mSelectList.get(i).getTitle());
                  Log.d(TAG, "title: " + mSelectList.get(i).isCheck());
               }
            }
         }
      }

      // Choose and Edit stay disabled unless at least one name was marked in this call.
      if (isCheckItem) {
         mTvChoose.setEnabled(true);
         mTvEdit.setEnabled(true);
      }
      else {
         mTvChoose.setEnabled(false);
         mTvEdit.setEnabled(false);
      }
   }

   @Override
   public void onClick(View view) {
      // Choose walks the entries in their original order and adds an entry once for every checked
      // selection entry with the same title, so a title present twice as checked adds that entry
      // twice. The grid then shows only the picked names.
      if (view == mTvChoose) {
         if (mTvChoose.isEnabled()) {
            ArrayList<CalculationModel> sendCalcList = new ArrayList<>();

            for (int i = 0; i < mCalcFinalList.size(); i++) {
               for (int k = 0; k < mSelectList.size(); k++) {
                  if (mSelectList.get(k).isCheck()) {
                     if (mCalcFinalList.get(i).getValueName().equals(mSelectList.get(k).getTitle())) {
                        if (mSelectList.get(k).isCheck()) {
                           sendCalcList.add(mCalcFinalList.get(i));
                           Log.i(TAG, "Name: " + mCalcFinalList.get(i).getValueName());
                        }
                     }
                  }
               }
            }

            showCompareGrid(sendCalcList);
         }
      }
      else if (view == mDelete) {
         alertDialog();
      }
      else if (view == mFilter) {
         showNameList();
      }
   }

   /**
    * The builder gets null listeners and the real ones are set after show, because getButton
    * returns the dialog's buttons only once it has been shown.
    */
   private void alertDialog() {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(LocalizedString.get(getString(R.string.remove_note)));
      builder.setMessage(LocalizedString.get(getString(R.string.remove_note2)));

      builder.setPositiveButton(getString(R.string.remove_new), null);
      builder.setNegativeButton(getString(R.string.cancel), null);

      final AlertDialog dialog = builder.create();
      dialog.show();

      final Button okBT = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      okBT.setText(LocalizedString.get("Remove"));
      Button noBT = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
      noBT.setText(LocalizedString.get("Cancel"));

      noBT.setTextColor(Color.parseColor("#FF0B8B42"));
      okBT.setTextColor(Color.parseColor("#FFFF0400"));

      okBT.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
            // Clears the compare list of the submenu at ApplicationMethods.mCurrentPage in shared
            // static state, closes the sheet, then lets the fragment reset its text.
            ApplicationMethods.mApplicationSubmenu.get(ApplicationMethods.mCurrentPage).getCalcCompareList().clear();
            mBottomSheetDialog.dismiss();
            bottomSheetResetTextClickListener.onResetTextClickListener();
         }
      });
      noBT.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
         }
      });
   }
}
