/*
 * Computes the metal removal rate for round inserts as AP × FN × VC. It also keeps the feed per
 * revolution FN and the maximum chip thickness HEX in step through the round-insert geometry.
 * validate refreshes VC from VC's first two sub-inputs and propagates all inputs before checking
 * them, so it changes state as well as testing it. calculate writes the rate to the first output
 * and hands inputs and outputs to CalculatorService.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculatorService;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MetalRemovalRateCalculatorRoundInserts extends Calculator implements ICalculator{

  public MetalRemovalRateCalculatorRoundInserts(ArrayList<MachineSubMenuInputs> inputs,
      ArrayList<MachineSubMenuOutputs> outputs) {
    super(inputs,outputs);
  }

  private double getMetalRemovalRate(double ap, double fn, double speed) {
    // Metric example: AP 2, FN 0.2 and VC 200 give 80. Inch mode multiplies by 12 and rounds to a
    // whole number, so AP 0.08, FN 0.012 and VC 600 give 6.912, returned as 7.0.
    return SyrezoConstants.metric_mode ? getMetalRemovalRateMetric(ap, fn, speed) : getMetalRemovalRateInch(ap, fn, speed);
  }

  private double getMetalRemovalRateMetric(double ap, double fn, double speed) {

    return ap * fn * speed;
  }

  private double getMetalRemovalRateInch(double ap, double fn, double speed) {
    return Math.round(ap * fn * speed * 12);
  }

  @Override
  public void calculate() {
    MachineSubMenuInputs vcInput = getInput("VC");
    double speed = vcInput.getValue();

    MachineSubMenuInputs apInput = getInput("AP");
    MachineSubMenuInputs fnInput=getInput("FN");
    double ap = apInput.getValue();
    double fn = fnInput.getValue();

    double metalRemovalRate = getMetalRemovalRate(ap, fn,speed);

    MachineSubMenuOutputs metalRemovalRateOutput = getOutputs().get(0);
    metalRemovalRateOutput.setFinalCalcValue(metalRemovalRate);

    CalculatorService calculatorService = getCalculatorService();

    calculatorService.propagateInputs(this, getInputs());
    calculatorService.propagateOutputs(this, getOutputs());

  }

  @Override
  public void calculateDependentInputs(MachineSubMenuInputs propagator){

    MachineSubMenuInputs feedPerRev = getInput("FN");
    MachineSubMenuInputs hexInput = getInput("HEX");
    MachineSubMenuInputs icInput = getInput("IC");
    MachineSubMenuInputs dcInput = getInput("VC").getSubinput("DM");
    MachineSubMenuInputs apInput = getInput("AP");

    if (propagator.getIdentifier().equals(feedPerRev.getIdentifier())) {
      double maxChipThickness = calculateMaxChipThickness(icInput.getValue(), apInput.getValue(),feedPerRev.getValue());
      if (maxChipThickness != 0) {
        hexInput.setValue(maxChipThickness);
        hexInput.setIsCalculated(true);
      } else {
        hexInput.setIsCalculated(false);
      }
    } else if (propagator.getIdentifier().equals(hexInput.getIdentifier())) {
      double feedRev = calculateFeedPerRevolution(icInput.getValue(), apInput.getValue(),hexInput.getValue());
      if (feedRev != 0) {
        feedPerRev.setValue(feedRev);
        feedPerRev.setIsCalculated(true);
      } else {
        feedPerRev.setIsCalculated(false);
      }
    } else if(propagator.getIdentifier().equals(icInput.getIdentifier())
        || propagator.getIdentifier().equals(dcInput.getIdentifier())
      		|| propagator.getIdentifier().equals(apInput.getIdentifier())) {
      // If FN was derived, passing HEX as the propagator recomputes FN from the held HEX. If HEX
      // was derived, passing FN recomputes HEX.
      if(feedPerRev.isCalculated()) {
    	  calculateDependentInputs(hexInput);
      } else if(hexInput.isCalculated()) {
    	  calculateDependentInputs(feedPerRev);
      }
    }
  }

  /**
   * HEX = FN · sqrt(4·AP/IC − 4·AP²/IC²). With IC 10 and AP 2 this is sqrt(0.8 − 0.16) = 0.8, so
   * FN 0.25 yields 0.2. The root is real only for AP between 0 and IC; outside that range the
   * result is NaN.
   */
  private static double calculateMaxChipThickness(
		  double insertCircleDiameter,
		  double depthOfCut, 
		  double feedPerRevolution) {
		double d = 4.0 * depthOfCut / insertCircleDiameter -
				4.0 * Math.pow(depthOfCut, 2) / Math.pow(insertCircleDiameter, 2);
		return feedPerRevolution * Math.sqrt(d);
	}

  /**
   * This is the inverse, with the same root: HEX 0.2 at IC 10 and AP 2 gives 0.2 / 0.8 = 0.25.
   */
  private static double calculateFeedPerRevolution(double insertCircleDiameter,
	  double depthOfCut, 
	  double maxChipThickness) {
	
	return maxChipThickness /
			Math.sqrt(4.0 * depthOfCut / insertCircleDiameter -
            Math.pow(depthOfCut, 2) * 4.0 / Math.pow(insertCircleDiameter, 2));
  }

  @Override
  public boolean validate(){

    MachineSubMenuInputs vcInput = getInput("VC");
    double cuttingSpeed = TurningCuttingSpeedCalc
        .getTurningCuttingSpeed(vcInput.getInputs().get(0).getValue(), vcInput.getInputs().get(1).getValue());

    if (cuttingSpeed != 0) {
      vcInput.setValue(cuttingSpeed);
      vcInput.setIsCalculated(true);
    } else {
      vcInput.setIsCalculated(false);
    }

    getCalculatorService().propagateInputs(this, getInputs());

    boolean isValid = true;

    ArrayList<MachineSubMenuInputs> inputs = getInputs();

    for (MachineSubMenuInputs input : inputs) {
      isValid &= input.getMetricValue() != 0;
    }

    return isValid;

  }

}
