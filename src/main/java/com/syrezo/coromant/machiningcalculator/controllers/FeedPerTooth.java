/*
 * Converts between maximum chip thickness and feed per tooth for two cases picked by POS: 1 uses
 * only the entering angle, while 2 also scales by radial engagement AE against diameter DC.
 * getFeedPerTooth(Map, int) reads every value from the map, turns KAPR into radians and dispatches
 * on the selection id to the forward or the inverse formula. The ICalculator methods do no work
 * here, and validate() always returns false.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import android.util.Log;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;

/**
 *Two different Formulas
 *To get MaxChipThickness we are using FZ
 * To get FeedPerTooth  we are using hex
 *POS -1
 * H = FZ *Sin(X)
 * FZ = H/sin(X)
 *POS -2
 * H = FZ*Sin(X) * Sqrt(DC*AE - AE^2)/(DC/2)
 * FZ =H*(DC/2)/(Sin(X) * Sqrt(DC*AE - AE^2))
 **/
public class FeedPerTooth extends Calculator implements ICalculator
{
    private static final String TAG = FeedPerTooth.class.getSimpleName();

    public FeedPerTooth() {
        //Nothing to init here
    }

    public FeedPerTooth(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs)
    {
        super(inputs, outputs);
    }

    @Override
    public boolean validate() {
        return false;
    }

    @Override
    public void calculateDependentInputs(MachineSubMenuInputs input) {

    }

    @Override
    public void calculate()
    {

    }

    public double getTableFeed(double fz, double zn, double n)
    {
        // Example: fz = 0.1, zn = 4 and n = 1000 give a table feed of 400.
        return fz*zn*n;
    }

    public static double getFeedPerTooth()
    {
        return 0;
    }

    //Convert kapr to RAD and pass; selectedID 0 => max chip thickness, 1 => feed per tooth
    public double getFeedPerTooth(Map<String, Double> inputMap, int selectedID)
    {
        // Each lookup unboxes a Double, so all six keys must be present even when the chosen
        // branch ignores them; a missing key throws NullPointerException.
        double result =0;
        double dc = inputMap.get("DC");
        double kapr = inputMap.get("KAPR");
        // A KAPR of exactly 1 is treated as 90 degrees, and any other value is passed through
        // getRadians.
        if(kapr == 1){
            kapr = ApplicationMethods.getRadians(90);
        }
        else{
            kapr = ApplicationMethods.getRadians(kapr);
        }
        double ae = inputMap.get("AE");
        double hex = inputMap.get("HEX");
        double fz = inputMap.get("FZ");
        double pos = inputMap.get("POS");

        // Any selection id other than 0 or 1 returns 0.
        if (selectedID == 0)
        {
            result = getMaxChipThickness(ae, dc, kapr, fz, pos);
            Log.d(TAG, "Calc mMaxChipThickness: " + result);
        }
        else if (selectedID == 1)
        {
            result = getFeedPerTooth(hex, kapr, dc, ae, pos);
        }

        Log.d(TAG, "getFeedPerTooth: result"+result);
        return result;
    }

    private double getMaxChipThickness(double ae, double dc, double kapr, double fz, double pos)
    {
        double result = 0;
        if (pos == 1)
        {
            result = getHexWithStraightEdge(fz, kapr);
            Log.d(TAG, "1getMaxChipThickness: "+result);
            // Only the POS 1 result is rounded, to two decimals half-up: fz = 0.2 at 45° gives
            // 0.1414, which is stored as 0.14.
            result = BigDecimal.valueOf(result).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
        else if (pos == 2)
        {
            result = getHexWithStraightEdge(fz, dc, kapr, ae);
            Log.d(TAG, "2getMaxChipThickness: "+result);
        }
        // A POS other than 1 or 2 returns 0.
        return result;
    }

    private double getHexWithStraightEdge(double fz, double kapr)
    {
        return fz *Math.sin(kapr);
    }

    private double getHexWithStraightEdge(double fz, double dc, double kapr, double ae)
    {
        double sinKapr = Math.sin(kapr);
        // Example: fz = 0.1, dc = 20 and ae = 5 at 90° give 0.1 / 20 × 2 × √75 ≈ 0.0866. An ae
        // equal to dc makes the root 0, and an ae above dc makes it NaN.
        return fz/dc*(2 *sinKapr*Math.sqrt(dc*ae-(Math.pow(ae,2))));
    }

    public double getFeedPerTooth(double hex, double kapr, double dc, double ae, double pos)
    {
        double result = 0;
        if (pos == 1)
        {
            result = getFeedPerToothWithStraightEdge(hex, kapr);
            Log.d(TAG, "Calc1getFeedPerTooth: "+result);
        }
        else if (pos == 2)
        {
            result = getFeedPerToothWithStraightEdge(hex, kapr, dc, ae);
            Log.d(TAG, "Calc2getFeedPerTooth: "+result);
        }
        return result;
    }


    // Kapr in RAD
    private double getFeedPerToothWithStraightEdge(double hex, double kapr)
    {
        // A kapr of 0 makes the sine 0, so the result is Infinity, or NaN when hex is also 0.
        return hex / (Math.sin(kapr));
    }

    private double getFeedPerToothWithStraightEdge(double hex, double kapr, double dc, double ae){

        double denominator =  (Math.sin(kapr) * 2 * (Math.sqrt(dc * ae - Math.pow(ae, 2))));
        double numerator= hex*dc;
        // This inverts the POS 2 thickness: hex = 0.0866, dc = 20 and ae = 5 at 90° give 1.732 /
        // 17.32 ≈ 0.1. An ae equal to dc divides by 0 and yields Infinity.
        return numerator/denominator;
    }


}
