/*
 * Computes the power a cut needs from metal removal rate Q and specific cutting force KC.
 * calculate first rebuilds Q from its sub-inputs, then rebuilds KC if it is flagged calculated,
 * then writes the power to the first output and propagates inputs and outputs to the calculator
 * service. KC is rebuilt only when validateDependencies finds FN, AP and IC under Q nonzero, and
 * when the CORR and KC1 dependencies are present and nonzero.
 */
package com.syrezo.coromant.machiningcalculator.controllers;

import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuInputs;
import com.syrezo.coromant.machiningcalculator.model.MachineSubMenuOutputs;
import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;

import java.util.ArrayList;

public class PowerRequirementCalculatorRoundInserts extends Calculator implements
		ICalculator {

	public PowerRequirementCalculatorRoundInserts(
			ArrayList<MachineSubMenuInputs> inputs,
			ArrayList<MachineSubMenuOutputs> outputs) {
		super(inputs, outputs);
	}

	@Override
	public void calculate() {

		// Calculate inner inputs first.
		MachineSubMenuInputs q = getInput("Q");
		// Q is rebuilt from its AP, FN and VC sub-inputs. A zero rate clears Q's calculated flag
		// but leaves its earlier value in place, and the power below still uses that earlier
		// value.
		double mrr = TurningMetalRemovalRateCalc.getTurningMetalRemovalRate(q.getSubinput("AP")
				.getValue(), q.getSubinput("FN").getValue(), q
				.getSubinput("VC").getValue());
		//If the mrr is not equal to 0 then set the Q value and set isCalculated to true
		if (mrr != 0) {
			q.setValue(mrr);
			q.setIsCalculated(true);
		} else {
			q.setIsCalculated(false);
		}

		MachineSubMenuInputs kc = getInput("KC");
		// When KC is not flagged calculated, its current value is used as it stands.
		if (kc.isCalculated())
			calculateDependentInputs(kc);

		// Metric example: Q 100 and KC 1800 give 100 × 1800 / 60000 = 3.
		double powerRequirement = getPowerRequirement(
				q.getValue(),
				getInput("KC").getValue());
		getOutputs().get(0).setFinalCalcValue(powerRequirement);
		getCalculatorService().propagateInputs(this, getInputs());
		getCalculatorService().propagateOutputs(this, getOutputs());
	}

	@Override
	public void calculateDependentInputs(MachineSubMenuInputs input) {
		// validateDependencies Before calculating anything.
		if (input.getIdentifier().equals("KC")) {
			if (validateDependencies()) {
				MachineSubMenuInputs q = getInput("Q");
				// Average chip thickness uses IC, FN and AP from Q's sub-inputs. It then goes into
				// the specific cutting force along with KC1, CORR and the RAKE input, and a zero
				// force leaves KC unchanged.
				double averageChipThickness = TurningAverageChipThicknessCalculator.getAverageChipThickness(
						q.getSubinput("IC").getValue(), q.getSubinput("FN")
						.getValue(), q.getSubinput("AP").getValue());
				MachineSubMenuInputs corr = getInput("KC").getDependency(
						"CORR");
				MachineSubMenuInputs kc1 = getInput("KC").getDependency(
						"KC1");
				if (corr != null && kc1 != null && corr.getValue() != 0
						&& kc1.getValue() != 0) {
					double kc = TurningSpecificCuttingForceCalculator.getSpecificCuttingForce(
							kc1.getValue(), averageChipThickness,
							corr.getValue(),
							getInput("RAKE").getValue());
					if (kc != 0) {
						input.setValue(kc);
						input.setIsCalculated(true);
					}
				}
			}
		}
	}

	@Override
	public boolean validate() {
		boolean result = true;
		// Every input must be nonzero. A single zero makes the result false, and the true branch
		// leaves the result as it was.
		for (MachineSubMenuInputs input : getInputs()) {
			if (input.getValue() == 0) {
				result &= false;
			} else {
				result &= true;
			}
		}
		return result;
	}

	@Override
	public boolean validateDependencies() {
		if (getInput("Q").getSubinput("FN").getValue() == 0) {
			return false;
		}
		if (getInput("Q").getSubinput("AP").getValue() == 0) {
			return false;
		}
		if (getInput("Q").getSubinput("IC").getValue() == 0) {
			return false;
		}
		return true;
	}

	// power Requirement = Q*KC/60000 and in Inch mode it is /396000.
	public static double getPowerRequirement(double q, double kc) {
		if (SyrezoConstants.metric_mode)
			return calculateMetricPowerRequirement(q, kc);
		else
			return calculateInchPowerRequirement(q, kc);
	}

	private static double calculateInchPowerRequirement(double q, double kc) {
		return (q * kc) / 396000;

	}

	private static double calculateMetricPowerRequirement(double q, double kc) {
		return (q * kc) / 60000;

	}
}
