/*
 * Parcelable child row for an expandable group, holding a name, a title value and a
 * MachineSubMenuInputs. Only these three fields go into the parcel, so a child rebuilt from a
 * parcel has a null calculator until setCalculator is called.
 */
package com.syrezo.coromant.machiningcalculator.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syrezo.coromant.machiningcalculator.controllers.ICalculator;

public class ExpandableHeaderChild implements Parcelable {
    public String name;
    public MachineSubMenuInputs machineSubMenuInputs;
    public String titleValue;
    private ICalculator mCalculator;

    public ExpandableHeaderChild(String name,MachineSubMenuInputs _MachineSubMenuInputs,String _titleValue) {
        this.name = name;
        this.machineSubMenuInputs = _MachineSubMenuInputs;
        this.titleValue = _titleValue;
    }

    /**
     * MachineSubMenuInputs must itself be Parcelable, and its class loader is passed so the nested
     * object can be rebuilt.
     */
    protected ExpandableHeaderChild(Parcel in)
    {
        // Read in the same order as writeToParcel
        name = in.readString();
        titleValue = in.readString();
        machineSubMenuInputs = in.readParcelable(MachineSubMenuInputs.class.getClassLoader());
    }

    public ICalculator getCalculator() {
        return mCalculator;
    }

    public void setCalculator(ICalculator calculator) {
        mCalculator = calculator;
    }

    /**
     * CREATOR is the factory Android uses to rebuild children from a parcel. It delegates to the
     * Parcel constructor.
     */
    public static final Creator<ExpandableHeaderChild> CREATOR = new Creator<ExpandableHeaderChild>() {
        @Override
        public ExpandableHeaderChild createFromParcel(Parcel in) {
            return new ExpandableHeaderChild(in);
        }

        @Override
        public ExpandableHeaderChild[] newArray(int size) {
            return new ExpandableHeaderChild[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order (name, titleValue, then the input) must match the read order in the Parcel
     * constructor. Changing one without the other mixes up the fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(name);
        parcel.writeString(titleValue);
        parcel.writeParcelable(machineSubMenuInputs,flags);
    }
}
