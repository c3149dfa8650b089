/*
 * Computes the milling table feed for round-insert cutters as FZ × N × ZC. Before that, it
 * rebuilds N from N's own DC, VC, AP and IC sub-inputs through
 * MCSpindleSpeedCalculatorRoundInserts. A second path keeps FZ and the maximum chip thickness HEX
 * in step: whichever of the two changed drives the other through MillingFeedPerToothCalculator.
 * The POS list picks the side-aligned or center-aligned form. Changed values go back to
 * CalculatorService, which shares them onward.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculatorService;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;

import java.util.ArrayList;
import java.util.Arrays;

public class MCFeedSpeedCalculatorRoundInserts extends Calculator implements ICalculator {

  public MCFeedSpeedCalculatorRoundInserts(
      ArrayList<MachineSubMenuInputs> inputs,
      ArrayList<MachineSubMenuOutputs> outputs) {
    super(inputs, outputs);
  }

  @Override
  public void calculate() {
    // N is recomputed before the feed is formed, so the feed reads the speed its sub-inputs give.
    // The later lookup of "N" returns this same input.
    MachineSubMenuInputs spindleSpeed = getInput("N");
    MachineSubMenuInputs insertCircleDiameter = spindleSpeed.getSubinput("IC");
    double tempSpindleSpeed = MCSpindleSpeedCalculatorRoundInserts.calculateSpindleSpeed(spindleSpeed.getSubinput("DC").getValue(),
                                                                                         spindleSpeed.getSubinput("VC").getValue(),
                                                                                         spindleSpeed.getSubinput("AP").getValue(),
                                                                                         insertCircleDiameter.getValue());

    // A zero result, or NaN from empty sub-inputs, keeps the previous N value and only clears its
    // calculated flag.
    if (!Double.isNaN(tempSpindleSpeed) && tempSpindleSpeed != 0) {
      spindleSpeed.setValue(tempSpindleSpeed);
      spindleSpeed.setIsCalculated(true);
    } else {
      spindleSpeed.setIsCalculated(false);
    }
    MachineSubMenuInputs feedPerToothInput = getInput("FZ");
    MachineSubMenuInputs frequencySpindleSpeed = getInput("N");
    MachineSubMenuInputs numberOfTeeth = getInput("ZC");
    // Example: FZ 0.1, N 1000 and ZC 4 give 0.1·1000·4 = 400.
    double value = calculateFeedSpeed(feedPerToothInput.getValue(), frequencySpindleSpeed.getValue(), numberOfTeeth.getValue());
    // A zero result, as when any factor is zero, leaves the previous output value in place and
    // skips propagation entirely.
    if (value != 0) {
      MachineSubMenuOutputs feedSpeed = getOutputs().get(0);
      feedSpeed.setFinalCalcValue(value);

      CalculatorService calculatorService = getCalculatorService();
      calculatorService.propagateInputs(this, getInputs());
      calculatorService.propagateOutputs(this, getOutputs());
    }
  }

  @Override
  public void calculateDependentInputs(MachineSubMenuInputs propagator) {
    MachineSubMenuInputs feedPerToothInput = getInput("FZ");
    MachineSubMenuInputs hexInput = getInput("HEX");
    MachineSubMenuInputs aeInput = getInput("AE");
    MachineSubMenuInputs insertCircleDiameterInput = getInput("N").getSubinput("IC");
    MachineSubMenuInputs diameterInput = getInput("N").getSubinput("DC");
    MachineSubMenuInputs apInput = getInput("N").getSubinput("AP");
    MachineSubMenuInputs positionInput = getInput("POS");
    double dcap = MillingDcapCalculator.calculateDcapRoundInserts(diameterInput.getValue(), apInput.getValue(),
                                                                  insertCircleDiameterInput.getValue());
    if (propagator.getIdentifier().equals(feedPerToothInput.getIdentifier())) {
      double newValue = 0;
      // POS value 2 selects the side-aligned form and 1 the center-aligned form. Any other value
      // leaves newValue at 0, so HEX is only marked not calculated.
      if (positionInput.getSelectedListValue().getValue() == 2) {
        newValue = MillingFeedPerToothCalculator.calculateSideAlignedMaxChipThicknessRoundInserts(
            insertCircleDiameterInput.getValue(),
            aeInput.getValue(),
            dcap,
            feedPerToothInput.getValue(),
            apInput.getValue());
      } else if (positionInput.getSelectedListValue().getValue() == 1) {
        newValue = MillingFeedPerToothCalculator
            .calculateCenterAlignedMaxChipThicknessRoundInserts(insertCircleDiameterInput.getValue(),
                                                                feedPerToothInput.getValue(),
                                                                apInput.getValue());
      }
      // A zero result keeps HEX's current value and only clears its calculated flag, so a HEX the
      // user typed is not overwritten.
      if (newValue != 0) {
        hexInput.setValue(newValue);
        hexInput.setIsCalculated(true);
        ArrayList<MachineSubMenuInputs> propagatedInputs = new ArrayList<MachineSubMenuInputs>(
            Arrays.asList(hexInput));
        getCalculatorService().propagateInputs(this, propagatedInputs);
      } else {
        hexInput.setIsCalculated(false);
      }
    } else if (propagator.getIdentifier().equals(hexInput.getIdentifier())) {
      double newValue = 0;
      if (positionInput.getSelectedListValue().getValue() == 2) {
        newValue = MillingFeedPerToothCalculator.calculateSideAlignedFeedPerToothRoundInserts(
            insertCircleDiameterInput.getValue(),
            aeInput.getValue(),
            dcap,
            hexInput.getValue(),
            apInput.getValue());
      } else if (positionInput.getSelectedListValue().getValue() == 1) {
        newValue = MillingFeedPerToothCalculator
            .calculateCenterAlignedFeedPerToothRoundInserts(insertCircleDiameterInput.getValue(),
                                                            hexInput.getValue(),
                                                            apInput.getValue());
      }
      if (!Double.isNaN(newValue) && newValue != 0) {
        feedPerToothInput.setValue(newValue);
        feedPerToothInput.setIsCalculated(true);
        ArrayList<MachineSubMenuInputs> propagatedInputs = new ArrayList<MachineSubMenuInputs>(
            Arrays.asList(feedPerToothInput));
        getCalculatorService().propagateInputs(this, propagatedInputs);
      } else {
        feedPerToothInput.setIsCalculated(false);
      }
    } else if (propagator.getIdentifier().equals(positionInput.getIdentifier()) ||
               propagator.getIdentifier().equals(insertCircleDiameterInput.getIdentifier()) ||
               propagator.getIdentifier().equals(aeInput.getIdentifier()) ||
               propagator.getIdentifier().equals(diameterInput.getIdentifier())) {

      // Here HEX is held fixed and FZ follows it, just as when HEX itself changes. A NaN from empty
      // DC, AP and IC, like zero, keeps a typed FZ.
      double newValue = 0;
      if (positionInput.getSelectedListValue().getValue() == 2) {
        newValue = MillingFeedPerToothCalculator.calculateSideAlignedFeedPerToothRoundInserts(
            insertCircleDiameterInput.getValue(),
            aeInput.getValue(),
            dcap,
            hexInput.getValue(),
            apInput.getValue());
      } else if (positionInput.getSelectedListValue().getValue() == 1) {
        newValue = MillingFeedPerToothCalculator
            .calculateCenterAlignedFeedPerToothRoundInserts(insertCircleDiameterInput.getValue(),
                                                            hexInput.getValue(),
                                                            apInput.getValue());
      }
      if (!Double.isNaN(newValue) && newValue != 0) {
        feedPerToothInput.setValue(newValue);
        feedPerToothInput.setIsCalculated(true);
        ArrayList<MachineSubMenuInputs> propagatedInputs = new ArrayList<MachineSubMenuInputs>(
            Arrays.asList(feedPerToothInput));
        getCalculatorService().propagateInputs(this, propagatedInputs);
      } else {
        feedPerToothInput.setIsCalculated(false);
      }
    }
  }

  @Override
  public boolean validate() {
    boolean isValid = true;
    ArrayList<MachineSubMenuInputs> inputs = getInputs();
    for (MachineSubMenuInputs input : inputs) {
      isValid &= input.getValue() != 0;
    }
    return isValid;
  }

  /**
   * This is a plain product with no unit handling, so it behaves the same in metric and inch mode.
   */
  public static double calculateFeedSpeed(double feedPerTooth, double frequencySpindleSpeed, double numberOfTeeth) {
    return feedPerTooth * frequencySpindleSpeed * numberOfTeeth;
  }

}
