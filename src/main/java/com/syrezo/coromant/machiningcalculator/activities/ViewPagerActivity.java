/*
 * Shows a swipeable set of calculator pages for one submenu, chosen from the launching intent, and
 * keeps the shared page index in ApplicationMethods in step with the pager. Init reads the extras,
 * builds the PagerAdapter and opens the clicked page. A page change after a click, or the keyboard
 * closing, calls refreshData, which posts one adapter refresh at a time. A global layout listener
 * infers keyboard visibility from the window height and reports each change to
 * onVisibilityChanged. The result fragment's clear action empties the calculator of the current
 * page and redraws that page.
 */
package com.syrezo.coromant.machiningcalculator.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.adapters.PagerAdapter;
import com.syrezo.coromant.machiningcalculator.fragments.CalcViewTitleResultFragment;
import com.syrezo.coromant.machiningcalculator.interfaces.OnKeyboardVisibilityListener;
import com.syrezo.coromant.machiningcalculator.interfaces.ViewPagerClickListener;
import com.syrezo.coromant.machiningcalculator.model.MachineMainMenu;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenu;
import com.syrezo.coromant.machiningcalculator.model.MenuModel;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class ViewPagerActivity extends AppCompatActivity implements ViewPagerClickListener, OnKeyboardVisibilityListener, CalcViewTitleResultFragment.OnResultFragmentInteractionListener {

    private static final String TAG = ViewPagerActivity.class.getSimpleName();
    public static final String SUBMENU_TITLE = "SUBMENU_TITLE";
    public static final String HOME_OPTION = "HOME_OPTION";
    public static final String SUBMENU_VALUE = "SUBMENU_VALUE";
    public static final String HASH_CALL2 = "HashCall2";
    ViewPager2 viewPager;
    /**
     * Submenu entries behind the pages, indexed by the same page number as
     * ApplicationMethods.mCurrentPage in onResultFragmentClearCurrent.
     */
    private ArrayList<MachineSubMenu> mSubmenu;
    PagerAdapter adapterViewPager;
    private int mPositionClicked;
    /**
     * Non-null only while a refresh is posted and has not yet run; refreshData uses it to drop
     * repeat requests.
     */
    Handler handler = null;
    boolean hashCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pagerview_layout);
        Init();

    }

    private void Init(){
        // Both extras fall back when absent: page 0, and a submenu taken from the menu item rather
        // than the shared map.
        mPositionClicked = getIntent().getIntExtra("positionClicked", 0);
        hashCall = getIntent().getBooleanExtra(ViewPagerActivity.HASH_CALL2, false);
        MachineMainMenu menuItem = MenuModel.getInstance().getMenuItem(getIntent().getStringExtra("PARENT_IDENTIFIER"));
        boolean isAlternateIdentifier = getIntent().getBooleanExtra("SUBMENU_IS_ALTERNATE_IDENTIFIER", false);
        // With HashCall2 set, the pages come from the shared map keyed by the parent's title;
        // otherwise from the parent itself, using its alternate list when the alternate flag is
        // set. menuItem must not be null in either branch.
        if(hashCall){
            mSubmenu = ApplicationMethods.mMainHashMapSubMenuList.get(menuItem.getTitle());
        }else {
            mSubmenu = isAlternateIdentifier ? menuItem.getAlternateSubmenu() : menuItem.getSubmenu();
        }

        viewPager = findViewById(R.id.viewpager);
        adapterViewPager = new PagerAdapter(this,mSubmenu);

        // Keeps one page on each side of the visible one built.
        viewPager.setOffscreenPageLimit(1);

        viewPager.setAdapter(adapterViewPager);
        // Jumps to the clicked page without a scroll animation, then records it as current for
        // other classes that read ApplicationMethods.
        viewPager.setCurrentItem(mPositionClicked,false);
        ApplicationMethods.mCurrentPage = mPositionClicked;
        ApplicationMethods.mViewPagerActivityContext = this;
        setKeyboardVisibilityListener(this);
        // Each page change updates the shared index and hides the keyboard; the data refresh runs
        // only after onViewPagerClickListener has set the shared flag, and refreshData clears it
        // again.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ApplicationMethods.mCurrentPage = position;
                UIUtil.hideKeyboard(ViewPagerActivity.this);
                if (ApplicationMethods.isOnViewPagerClickListenerCalled) {
                    refreshData();
                }
            }
        });

    }

    /**
     * Posts the flag reset and a full adapter refresh to the main thread's queue with zero delay,
     * so it runs after the current callback returns. While one is pending, handler is non-null and
     * further calls do nothing, so a page change and a keyboard close in the same pass cause a
     * single refresh.
     */
    public void refreshData(){
        if(handler==null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApplicationMethods.isOnViewPagerClickListenerCalled = false;
                    ViewPagerActivity.this.viewPager.getAdapter().notifyDataSetChanged();
                    handler = null;
                }
            }, 0);
        }
    }
    @Override
    public void onViewPagerClickListener(int position) {
        ApplicationMethods.isOnViewPagerClickListenerCalled = true;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        Log.d(TAG, "onVisibilityChanged: " + visible);
        // Closing the keyboard refreshes all pages whatever the flag says; opening it does
        // nothing.
        if(!visible) {
            refreshData();
        }
    }

    /**
     * Set keyboard visibility listener for the activity, based on the difference between the
     * root view height and the visible display frame.
     *
     * @param onKeyboardVisibilityListener The callback to be invoked when keyboard visibility is changed.
     */
    private void setKeyboardVisibilityListener(final OnKeyboardVisibilityListener onKeyboardVisibilityListener) {
        final View parentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final int defaultKeyboardHeightDP = 100;
            private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + 48;
            private final Rect rect = new Rect();
            private boolean alreadyOpen;

            @Override
            public void onGlobalLayout() {
                // 148 dp converted to pixels: at a density of 2.0 that is 296 px.
                int estimatedKeyboardHeight = (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView.getResources().getDisplayMetrics());
                parentView.getWindowVisibleDisplayFrame(rect);
                // Height hidden from the window: with a 1920 px root and a 1200 px visible frame,
                // heightDiff is 720, which is at least 296, so the keyboard counts as shown.
                int heightDiff = parentView.getRootView().getHeight() - (rect.bottom - rect.top);
                boolean isShown = heightDiff >= estimatedKeyboardHeight;

                // alreadyOpen starts false, so the listener hears only transitions, and hears
                // nothing until the keyboard first appears.
                if (isShown == alreadyOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...");
                    return;
                }
                alreadyOpen = isShown;
                onKeyboardVisibilityListener.onVisibilityChanged(isShown);
            }
        });
    }

    @Override
    public void onResultFragmentClearCurrent() {
        // Empties the calculator behind the page on screen and rebinds only that page.
        mSubmenu.get(ApplicationMethods.mCurrentPage).getCalculator().clear();
        adapterViewPager.notifyItemChanged(ApplicationMethods.mCurrentPage);

    }

    @Override
    public void onResultFragmentClearAll() {
    }

}
