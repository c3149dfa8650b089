package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.ApplicationMethods;

import java.util.ArrayList;

public class DrillingCuttingForceCalculator extends Calculator implements ICalculator {
	
	/**
	 * This calculator produces no outputs of its own; it is used through its static method.
	 */
	public DrillingCuttingForceCalculator() {
		
	}
	
	public DrillingCuttingForceCalculator(ArrayList<MachineSubMenuInputs> inputs, ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	public void calculate() {

	}
	
	/**
	 * Get the specific cutting force.
	 * 
	 * @param kappa
	 * @param kc1
	 * @param mc
	 * @param feed
	 * @return
	 */
    public static double getCuttingForce(double kappa, double kc1, double mc, double feed) {
        // Exact equality: only kappa of exactly 88.0 uses the 15 chamfer. Every other angle uses
        // 30 and halves the feed.
        boolean chamferAngleRequired = kappa == 88.0;

        kappa = ApplicationMethods.getRadians( kappa );
        double chamferSize;

        if ( chamferAngleRequired ) {
            chamferSize = 15;
        }

        else {
            chamferSize = 30;
            feed = 0.5*feed;
        }

        if ( SyrezoConstants.metric_mode ) {
            return getSpecificCuttingForceMetric(kc1, feed, kappa, mc, chamferSize);
        }
        return getSpecificCuttingForceInch(kc1, feed, kappa, mc, chamferSize);
    }

    /**
     * Get the specific cutting force in metric mode.
     * 
     * @param kc1
     * @param feed
     * @param kappa angle in radians
     * @param mc
     * @param chamferFactor
     * @return
     */
    private static double getSpecificCuttingForceMetric(double kc1, double feed, double kappa, double mc, double chamferFactor) {
        // Worked example: kc1 2000, feed 0.2 halved to 0.1, kappa 90°, mc 0.25 gives 2000 ×
        // 10^0.25 × 0.70 ≈ 2489.6. A zero feed or zero angle makes the base infinite.
        return kc1 * Math.pow(1/( feed*Math.sin( kappa ) ), mc) * ( 1 - chamferFactor/100 );
    }

    /**
     * Get the specific cutting force in inch mode.
     * 
     * @param kc1
     * @param feed
     * @param kappa angle in radians
     * @param mc
     * @param chamferFactor
     * @return
     */
    private static double getSpecificCuttingForceInch(double kc1, double feed, double kappa, double mc, double chamferFactor) {
        // Same as the metric form except that the base numerator is 0.03937 instead of 1.
        return kc1 * Math.pow( 0.03937/( feed*Math.sin( kappa ) ), mc) * ( 1 - chamferFactor/100 );
    }
}
