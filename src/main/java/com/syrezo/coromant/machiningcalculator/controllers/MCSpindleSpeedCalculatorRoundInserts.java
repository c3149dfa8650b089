/*
 * Computes the milling spindle speed for round-insert cutters from DC, VC, AP and IC. It writes
 * the speed to the first output and propagates through CalculatorService.
 * MCFeedSpeedCalculatorRoundInserts also calls the static formula when it refreshes its N.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculatorService;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MCSpindleSpeedCalculatorRoundInserts extends Calculator implements ICalculator {

  public MCSpindleSpeedCalculatorRoundInserts(
      ArrayList<MachineSubMenuInputs> inputs,
      ArrayList<MachineSubMenuOutputs> outputs) {
    super(inputs, outputs);
  }

  @Override
  public void calculate() {
    MachineSubMenuInputs diameterInput = getInput("DC");
    MachineSubMenuInputs cuttingSpeedInput = getInput("VC");
    MachineSubMenuInputs depthOfCutInput = getInput("AP");
    MachineSubMenuInputs insertCircleDiameterInput = getInput("IC");

    double value = calculateSpindleSpeed(diameterInput.getValue(), cuttingSpeedInput.getValue(),
                                         depthOfCutInput.getValue(), insertCircleDiameterInput.getValue());
    MachineSubMenuOutputs spindleSpeedOutput = getOutputs().get(0);
    spindleSpeedOutput.setFinalCalcValue(value);

    CalculatorService calculatorService = getCalculatorService();
    calculatorService.propagateInputs(this, getInputs());
    calculatorService.propagateOutputs(this, getOutputs());
  }

  /**
   * This inverts the round-insert cutting speed formula using the same effective diameter. With DC
   * 50, IC 10 and AP 2, dcap is 58, so VC 182.2 in metric mode gives 182.2·1000 / (π·58) ≈ 1000. A
   * zero dcap yields infinity or NaN under double division, not an exception.
   */
  public static double calculateSpindleSpeed(double cutterDiameter, double cuttingSpeed, double depthOfCut, double insertDiameter) {
    double dcap = MillingDcapCalculator.calculateDcapRoundInserts(cutterDiameter, depthOfCut, insertDiameter);
    if (SyrezoConstants.metric_mode) {
      return cuttingSpeed * 1000 / (Math.PI * dcap);
    } else {
      return cuttingSpeed * 12 / (Math.PI * dcap);
    }
  }

}
