/*
 * A fragment offering a choice between two titled radio buttons that, when image resource ids are
 * given, also shows the image for the chosen option. newInstance packs the titles, optional image
 * ids and starting index into the arguments. onCreate unpacks them, and onCreateView builds the
 * buttons and checks the starting one. Each change of selection swaps the image and is sent to the
 * host, which onAttach requires to implement OnFragmentInteractionListener.
 */
package com.syrezo.coromant.machiningcalculator.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.syrezo.coromant.machiningcalculator.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BinarySettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BinarySettingFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    private static final String ARG_RADIO_TITLES = "titles";
    private static final String ARG_SHOW_IMAGE_VIEW = "showImageView";
    private static final String ARG_IMAGE_IDS = "imageIds";
    private static final String ARG_SELECTED_INDEX = "selectedIndex";

    private String mTitle1;
    private String mTitle2;
    /**
     * Derived in onCreate from whether image ids were passed.
     */
    private boolean mShowImageView = false;
    /**
     * Indexed by the selected option, so when present it needs at least two entries.
     */
    private int mImageIds[];
    /**
     * Kept so onCheckedChanged can swap the image after the view is built.
     */
    private ImageView mImageView;
    private int mSelectedIndex = 0;

    private BinarySettingFragment.OnFragmentInteractionListener mListener;

    public BinarySettingFragment() {
        // Required empty public constructor
    }

    /**
     * titles must hold exactly two entries or this throws; imageIds may be null to hide the image.
     * selectedIndex 0 checks the first button and 1 the second; any other value checks neither.
     */
    public static BinarySettingFragment newInstance(String titles[], int imageIds[], int selectedIndex) {
        if (titles.length != 2) {
            throw new IllegalStateException("Binary setting can have exactly two options");
        }
        BinarySettingFragment fragment = new BinarySettingFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_RADIO_TITLES, titles);
        if (imageIds != null) {
            args.putIntArray(ARG_IMAGE_IDS, imageIds);
        }
        args.putInt(ARG_SELECTED_INDEX, selectedIndex);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the titles stay null and the index stays 0.
        if (getArguments() != null) {
            mTitle1 = getArguments().getStringArray(ARG_RADIO_TITLES)[0];
            mTitle2 = getArguments().getStringArray(ARG_RADIO_TITLES)[1];
            mShowImageView = getArguments().getIntArray(ARG_IMAGE_IDS) != null;
            if (mShowImageView) {
                mImageIds = getArguments().getIntArray(ARG_IMAGE_IDS);
            }
            mSelectedIndex = getArguments().getInt(ARG_SELECTED_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_binary_setting, container, false);
        ImageView imageView = rootView.findViewById(R.id.binary_setting_image_view);
        imageView.setVisibility(mShowImageView ? View.VISIBLE : View.GONE);
        if (mShowImageView) {
            imageView.setImageResource(mImageIds[mSelectedIndex]);
        }
        // Assigned before the listener is attached at the next step, so a check-change callback
        // fired while the buttons are set up can already use it.
        mImageView = imageView;

        RadioGroup radioGroup = rootView.findViewById(R.id.binary_setting_radio_group);
        radioGroup.setOnCheckedChangeListener(this);

        RadioButton radioButton1 = radioGroup.findViewById(R.id.radio_one);
        radioButton1.setText(mTitle1);
        radioButton1.setTextColor(getContext().getColor(R.color.default_text_color));
        // The listener is already attached, so checking the starting button here triggers
        // onCheckedChanged and reports the starting index to the host as well.
        radioButton1.setChecked(mSelectedIndex == 0);

        RadioButton radioButton2 = radioGroup.findViewById(R.id.radio_two);
        radioButton2.setText(mTitle2);
        radioButton2.setTextColor(getContext().getColor(R.color.default_text_color));
        radioButton2.setChecked(mSelectedIndex == 1);

        return rootView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index is the checked button's position among the group's children, so it matches the
        // title order only while radio_one and radio_two are the group's first two children in
        // that order.
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (mShowImageView) {
            mImageView.setImageResource(mImageIds[index]);
        }
        // The new index goes only to the host; mSelectedIndex keeps the value from the arguments.
        if (mListener != null)
        mListener.onFragmentInteraction(index);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment can only be attached to a context that implements the listener; any other
        // context throws here.
        if (context instanceof BinarySettingFragment.OnFragmentInteractionListener) {
            mListener = (BinarySettingFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so check changes after detaching are not sent; the null check in
        // onCheckedChanged depends on this.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives 0 for the first option and 1 for the second, both on user changes and once for
         * the starting check.
         */
        void onFragmentInteraction(int selectedIndex);
    }
}
