/*
 * Computes the milling cutting speed for round-insert cutters from DC, N, AP and IC. It writes the
 * speed to the first output, then hands all inputs and outputs to the shared CalculatorService.
 * The static formula can also be called without an instance.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculatorService;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MCCuttingSpeedCalculatorRoundInserts extends Calculator implements ICalculator {

  public MCCuttingSpeedCalculatorRoundInserts(
      ArrayList<MachineSubMenuInputs> inputs,
      ArrayList<MachineSubMenuOutputs> outputs) {
    super(inputs, outputs);
  }

  @Override
  public void calculate() {
    MachineSubMenuInputs diameterInput = getInput("DC");
    MachineSubMenuInputs speedInput = getInput("N");
    MachineSubMenuInputs depthOfCutInput = getInput("AP");
    MachineSubMenuInputs insertCircleDiameterInput = getInput("IC");

    double value = calculateCuttingSpeed(diameterInput.getValue(), speedInput.getValue(),
                                         depthOfCutInput.getValue(), insertCircleDiameterInput.getValue());
    MachineSubMenuOutputs cuttingSpeedOutput = getOutputs().get(0);
    cuttingSpeedOutput.setFinalCalcValue(value);

    CalculatorService calculatorService = getCalculatorService();
    calculatorService.propagateInputs(this, getInputs());
    calculatorService.propagateOutputs(this, getOutputs());
  }

  /**
   * The effective diameter comes from MillingDcapCalculator as DC + sqrt(IC² − (IC − 2·AP)²). With
   * DC 50, IC 10 and AP 2 that is 50 + 8 = 58, so N 1000 in metric mode gives π·58·1000·0.001 ≈
   * 182.2. The root's argument equals 4·AP·(IC − AP), so any AP outside 0..IC makes the result
   * NaN.
   */
  public static double calculateCuttingSpeed(double cutterDiameter, double spindleSpeed, double depthOfCut, double insertDiameter) {
    double dcap = MillingDcapCalculator.calculateDcapRoundInserts(cutterDiameter, depthOfCut, insertDiameter);
    if (SyrezoConstants.metric_mode) {
      return Math.PI * dcap * spindleSpeed * 0.001;
    } else {
      return Math.PI * dcap * spindleSpeed / 12;
    }
  }

}
