/*
 * Computes the milling power for round-insert cutters from the metal removal rate Q and the
 * specific cutting force KC. calculate first rebuilds Q from Q's AP, VF and AE sub-inputs. If KC
 * was itself derived, it then recomputes KC from KC's dependencies. Only after that does it form
 * the power and hand all inputs and outputs to CalculatorService. KC is derived from KC1, the CORR
 * value used as an exponent and the rake angle, at an average chip thickness worked out for the
 * insert position.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.CalculatorService;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class MCPowerRequirementCalculatorRoundInserts extends Calculator implements ICalculator {

  public MCPowerRequirementCalculatorRoundInserts(
      ArrayList<MachineSubMenuInputs> inputs,
      ArrayList<MachineSubMenuOutputs> outputs) {
    super(inputs, outputs);
  }

  @Override
  public void calculate() {
    MachineSubMenuInputs Q = getInput("Q");
    double metalRemovalRate =
        MillingMetalRemovalRateCalc.calculateMetalRemovalRate(Q.getSubinput("AP").getValue(), Q.getSubinput("VF").getValue(),
                                                              Q.getSubinput("AE").getValue());
    // A zero Q keeps the prior value and only clears its calculated flag.
    if (metalRemovalRate != 0) {
      Q.setValue(metalRemovalRate);
      Q.setIsCalculated(true);
    } else {
      Q.setIsCalculated(false);
    }
    MachineSubMenuInputs KC = getInput("KC");
    // A KC the user typed is left alone. Only a calculated KC is refreshed, so that it reflects
    // the current dependency values before the power is formed.
    if (KC.isCalculated()) {
      calculateDependentInputs(KC);
    }
    // Q and KC are read again here, so the values refreshed above are the ones used.
    double value = calculatePowerRequirement(getInput("Q").getValue(), getInput("KC").getValue());
    MachineSubMenuOutputs powerRequirement = getOutputs().get(0);
    powerRequirement.setFinalCalcValue(value);

    CalculatorService calculatorService = getCalculatorService();
    calculatorService.propagateInputs(this, getInputs());
    calculatorService.propagateOutputs(this, getOutputs());
  }

  @Override
  public void calculateDependentInputs(MachineSubMenuInputs propagator) {

    // Only KC is handled; any other propagator does nothing. IC comes from N's sub-inputs, while
    // AE, AP, FZ, DC and POS come from KC's own dependencies and RAKE from this calculator's
    // inputs.
    if (propagator.getIdentifier().equals("KC")) {
      MachineSubMenuInputs N = getInput("N");
      double insertCircleDiameter = N.getSubinput("IC").getValue();

      double AE = propagator.getDependency("AE").getValue();
      double AP = propagator.getDependency("AP").getValue();
      double FZ = propagator.getDependency("FZ").getValue();

      double Dc = propagator.getDependency("DC").getValue();
      double dcap = MillingDcapCalculator.calculateDcapRoundInserts(Dc, AP, insertCircleDiameter);

      double rakeAngle = getInput("RAKE").getValue();

      MachineSubMenuInputs positionSelector = propagator.getDependency("POS");

      // Unless both CORR and KC1 are present, KC is left unchanged, including its flag.
      if (propagator.getDependency("CORR") != null && propagator.getDependency("KC1") != null) {
        double correction = propagator.getDependency("CORR").getValue();
        double KC1 = propagator.getDependency("KC1").getValue();
        double newValue;

        // POS value 2 picks the side-aligned chip thickness. Every other value, not only 1, falls
        // through to the center-aligned one.
        if (positionSelector.getValue() == 2) {
          double averageChipThickness = MillingAverageChipThicknessCalculator
              .calculateSideAlignedAverageChipThicknessRoundInsert(insertCircleDiameter, AP, AE, FZ, dcap);
          newValue = MillingCuttingForceCalculator.calculateSpecificCuttingForce(KC1, averageChipThickness, correction, rakeAngle);
        } else {
          double averageChipThickness = MillingAverageChipThicknessCalculator
              .calculateCenterAlignedAverageChipThicknessRoundInsert(insertCircleDiameter, AP, AE, FZ, dcap);
          newValue = MillingCuttingForceCalculator.calculateSpecificCuttingForce(KC1, averageChipThickness, correction, rakeAngle);
        }
        // A zero result keeps the old KC and, unlike the other calculators' dependent paths, does
        // not clear its flag.
        if (newValue != 0) {
          propagator.setValue(newValue);
          propagator.setIsCalculated(true);
        }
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

  @Override
  public boolean validateDependencies() {
    boolean isValid = true;
    ArrayList<MachineSubMenuInputs> inputs = getInputs();
    for (MachineSubMenuInputs input : inputs) {
      isValid &= input.getValue() != 0;
      for (MachineSubMenuInputs dep : input.getDependents()) {
        if (dep.getIdentifier().equals("CORR") || (dep.getIdentifier().equals("KC1"))) {
          continue;
        }
        isValid &= dep.getValue() != 0;
      }
    }
    return isValid;
  }

  /**
   * Example: in metric mode, Q 120 and KC 1500 give 180000 / 60000 = 3. In inch mode, Q 20 and KC
   * 198000 give 3960000 / 396000 = 10.
   */
  public static double calculatePowerRequirement(double metalRemovalRate, double specificCuttingForce) {
    return SyrezoConstants.metric_mode
           ? getPowerRequirementCalcMetric(metalRemovalRate, specificCuttingForce)
           : getPowerRequirementCalcInch(metalRemovalRate, specificCuttingForce);
  }

  private static double getPowerRequirementCalcInch(double metalRemovalRate, double specificCuttingForce) {
    return metalRemovalRate * specificCuttingForce / 396000;
  }

  private static double getPowerRequirementCalcMetric(double metalRemovalRate, double specificCuttingForce) {
    return metalRemovalRate * specificCuttingForce / 60000;
  }
}
