/*
 * Callbacks for a stepwise selection in a cutting-force picker. Each callback passes the chosen
 * code or id together with the title that goes with it, so the receiver gets both the key and the
 * display text.
 */
package com.syrezo.coromant.machiningcalculator.interfaces;

public interface CuttingForceClickListener {
    void onMainGroup(String id,String title);
    void onISOGroupClick(String groupCode,String groupTitle);
    void onSubGroupClick(String subGroupCode,String subGroupTitle);
    void onManufacturingProcessClick(String manufacturingValue,String manufacturingTitle);
    void onHeatTreatmentClick(String heatTreatment,String heatTreatmentTitle);
}
