/*
 * Row model for a list with several row types. viewType selects LIST, TEXT or DROP, and it is
 * whatever the caller passes in, with nothing here tying it to a particular constructor. The three
 * constructors each fill a different subset of fields, and any field a constructor does not set
 * stays null or zero. The value title and list title are stored as raw keys and are localized
 * through LocalizedString each time they are read.
 */
package com.syrezo.coromant.machiningcalculator.model;

import android.app.Activity;

import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;

public class CommonModelClass
{

    private String identifier;
    private int dropPageNumber;
    private int dropPosition;
    private MachineSubMenuInputs machineSubMenuInputs;

    /**
     * These are the view type codes stored in viewType, one per row layout.
     */
    public static final int LIST = 0;
    public static final int TEXT = 1;
    public static final int DROP = 2;
    private ArrayList<MachineValues> values;
    private int viewType;
    private String valueTitle;
    private Activity activity;
    private int pageNumber;
    private String listTitle;
    private String textBox;
    private ArrayList<MachineSubMenu> submenu;

    /**
     * This constructor leaves submenu, listTitle, pageNumber and textBox unset, so getPageNumber
     * returns 0 for such a row.
     */
    public CommonModelClass(ArrayList<MachineValues> _MachineValueArrayList,int _ViewType,String _valueTitle,Activity _activity,int _dropPageNumber,int _dropPosition,MachineSubMenuInputs _machineSubMenuInputs,String _identifier){
        this.values = _MachineValueArrayList;
        this.viewType = _ViewType;
        this.valueTitle = _valueTitle;
        this.activity = _activity;
        this.dropPageNumber = _dropPageNumber;
        this.dropPosition = _dropPosition;
        this.machineSubMenuInputs = _machineSubMenuInputs;
        this.identifier = _identifier;
    }

    /**
     * This constructor leaves values, valueTitle, identifier and both drop fields unset.
     */
    public CommonModelClass(ArrayList<MachineSubMenu> submenu, int _ViewType, String _listTitle, int _pageNumber, Activity _activity, MachineSubMenuInputs machineSubMenuInputs){
        this.submenu = submenu;
        this.viewType = _ViewType;
        this.listTitle = _listTitle;
        this.pageNumber = _pageNumber;
        this.activity = _activity;
        this.machineSubMenuInputs = machineSubMenuInputs;
    }

    /**
     * No Activity is taken here, so getActivity returns null until setActivity is called.
     */
    public CommonModelClass(String textBox, int viewType, int pageNumber, ArrayList<MachineSubMenu> submenu, MachineSubMenuInputs machineSubMenuInputs) {
        this.textBox = textBox;
        this.viewType = viewType;
        this.pageNumber = pageNumber;
        this.submenu = submenu;
        this.machineSubMenuInputs = machineSubMenuInputs;
    }

    public ArrayList<MachineSubMenu> getSubmenu()
    {
        return submenu;
    }

    public void setSubmenu(ArrayList<MachineSubMenu> submenu)
    {
        this.submenu = submenu;
    }

    public ArrayList<MachineValues> getValues()
    {
        return values;
    }

    public int getViewType()
    {
        return viewType;
    }

    public void setViewType(int mViewType)
    {
        this.viewType = mViewType;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    public MachineSubMenuInputs getMachineSubMenuInputs()
    {
        return machineSubMenuInputs;
    }

    public void setMachineSubMenuInputs(MachineSubMenuInputs machineSubMenuInputs)
    {
        this.machineSubMenuInputs = machineSubMenuInputs;
    }

    public int getDropPageNumber() {
        return this.dropPageNumber;
    }

    public void setDropPageNumber(int mDropPageNumber) {
        this.dropPageNumber = mDropPageNumber;
    }

    public int getDropPosition() {
        return this.dropPosition;
    }

    public void setDropPosition(int mDropPosition) {
        this.dropPosition = mDropPosition;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void setActivity(Activity mActivity) {
        this.activity = mActivity;
    }

    /**
     * The getter and setter are not symmetric: after setValueTitle with a key, this returns
     * LocalizedString.get of that key, not the key itself.
     */
    public String getValueTitle() {
        return LocalizedString.get(valueTitle);
    }

    public void setValueTitle(String mValueTitle) {
        this.valueTitle = mValueTitle;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public void setPageNumber(int mPageNumber) {
        this.pageNumber = mPageNumber;
    }

    /**
     * Like getValueTitle, this localizes the stored key on every call.
     */
    public String getListTitle() {
        return LocalizedString.get(listTitle);
    }

    public void setListTitle(String mListTitle) {
        this.listTitle = mListTitle;
    }

    public void setValues(ArrayList<MachineValues> values) {
        this.values = values;
    }

    public String getTextBox() {
        return textBox;
    }

    public void setTextBox(String textBox) {
        this.textBox = textBox;
    }
}
