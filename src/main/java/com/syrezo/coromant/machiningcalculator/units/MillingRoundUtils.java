/*
 * Rounds milling-calculation results to a per-quantity number of decimals, either as doubles or as
 * display strings. Each method looks up a MillingMachinePListModel by string key in
 * ApplicationEx.millingRoundingModel and reads its inch decimal count when
 * SyrezoConstants.metric_mode is set, or its metric decimal count otherwise. getFormatString turns
 * that count into a DecimalFormat pattern, and a rounding mode is applied. The text is then
 * formatted with US symbols and stripped of commas. Both the global flag and the rounding model
 * are read again on every call, so results follow the current unit mode and model contents.
 */
package com.syrezo.coromant.machiningcalculator.units;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.database.MillingMachinePListModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds only static members, so every call shares the static keyMap and the global mode flag and
 * rounding model.
 */
public class MillingRoundUtils {

    /**
     * Maps Android string resource ids to rounding-model keys, so a value labelled by a resource
     * can be rounded with the same key passed to roundValues or roundTextValues. Later puts for
     * the same id replace earlier ones.
     */
    public static HashMap<Integer, String> keyMap = new HashMap<>();

    static {
        // Cut-geometry labels; these keys also have dedicated round methods below.
        keyMap.put(R.string.axial_depth_of_cut, "AxialDepthOfCut");
        keyMap.put(R.string.radial_width_of_cut, "RadialWidthOfCut");

        // Cost-calculation inputs, keyed by the same names used in the rounding model.
        keyMap.put(R.string.machine_cost_per_hour, "MachineCostPerHour");
        keyMap.put(R.string.number_of_parts_per_year, "NumOfPartsPerYear");
        keyMap.put(R.string.total_cycle_time_sec, "TotalCycleTime");
        keyMap.put(R.string.insert_cost, "InsertCost");
        keyMap.put(R.string.insert_tool_life, "InsertToolLife");
        keyMap.put(R.string.edges_per_insert, "EdgesPerInsert");
        keyMap.put(R.string.insert_per_tool, "InsertsPerTool");
        keyMap.put(R.string.toolholder_cost, "ToolholderCost");

        // Drilling inputs. Several resource ids may share one key, since a HashMap only requires
        // unique keys (ids), not unique values.
        keyMap.put(R.string.max_insert_indexes, "MaxInsertIndexes");
        keyMap.put(R.string.double_depth_of_hole, "DepthOfHole");
        keyMap.put(R.string.holes_per_component, "HolesPerComponent");
        // This id was already put above with the same value, so this put leaves the map unchanged.
        keyMap.put(R.string.machine_cost_per_hour, "MachineCostPerHour");
        keyMap.put(R.string.drill_cost, "DrillCost");
        keyMap.put(R.string.tool_life, "ToolLife");
        // A second resource id that resolves to the same "MaxInsertIndexes" key as
        // max_insert_indexes.
        keyMap.put(R.string.max_inserts_indexes_per_tool, "MaxInsertIndexes");
        keyMap.put(R.string.inserts_per_tool, "InsertsPerTool");

        // Cost results; TotalCostPerYear also has a HALF_UP case in setFormat.
        keyMap.put(R.string.machine_cost_per_part, "MachineCostPerComponent");
        keyMap.put(R.string.insert_cost_per_part, "InsertCostPerComponent");
        keyMap.put(R.string.toolholder_cost_per_part, "ToolholderCostPerComponent");
        keyMap.put(R.string.total_cost_per_year, "TotalCostPerYear");
    }

    /**
     * Floors a cutter diameter to its configured decimals and returns it as a double. Every roundX
     * method below follows these steps and differs only in the key and the rounding mode. Example
     * with 2 decimals: 12.349 formats as "12.34" and parses back to 12.34.
     */
    public static double roundCutterDiameter(double value) {
        // The key must have an entry in the rounding model, because the returned object's decimal
        // getters are called without a check.
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("CutterDiameter");
        NumberFormat formatter = null;

        // When metric_mode is set, the inch decimal count is read; otherwise the metric count. The
        // same choice appears in every method of this class.
        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        // FLOOR rounds toward negative infinity, so negative inputs move away from zero: -1.231
        // with 2 decimals becomes "-1.24".
        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        // Stripping grouping commas keeps Double.parseDouble from throwing if the formatted text
        // ever contains them. The US symbols make '.' the decimal separator, so it is never
        // removed.
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        // Parsing back gives the nearest double to the rounded text, so 12.34 is not stored
        // exactly in binary.
        return Double.parseDouble(returnString);
    }

    /**
     * Rounds cutting speed UP, meaning away from zero. Example with 2 decimals: 152.301 becomes
     * "152.31". A value already exact at that precision, such as 152.3, stays "152.30".
     */
    public static double roundCuttingSpeed(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("CuttingSpeed");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.UP);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * Rounds spindle speed UP, away from zero. roundSpindleSpeedDown below uses the same key but
     * FLOORs.
     */
    public static double roundSpindleSpeed(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("SpindleSpeed");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.UP);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * Same key and decimals as roundSpindleSpeed, but FLOOR. With a decimal count of 0, the "#0.0"
     * fallback pattern still keeps one place: 1234.567 becomes "1234.5".
     */
    public static double roundSpindleSpeedDown(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("SpindleSpeed");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * Axial depth of cut rounds UP, while radial width of cut in the next method FLOORs.
     */
    public static double roundAxialDepthOfCut(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("AxialDepthOfCut");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.UP);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the radial width of cut to the configured decimals.
     */
    public static double roundRadialWidthOfCut(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("RadialWidthOfCut");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs cutter positions. A zero or one-decimal setting still yields one decimal place, so
     * 3.99 becomes 3.9, not 3.
     */
    public static double roundCutterPositions(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("CutterPositions");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs entering angles with the same steps as roundCutterDiameter.
     */
    public static double roundEnteringAngles(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("EnteringAngles");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs lead angles under their own key, which can have different decimals from
     * EnteringAngles.
     */
    public static double roundLeadAngles(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("LeadAngles");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the rake angle; negative angles move further from zero under FLOOR.
     */
    public static double roundRakeAngle(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("RakeAngle");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the insert diameter to the decimals stored for InsertDiameter.
     */
    public static double roundInsertDiameter(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("InsertDiameter");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * Max chip thickness rounds UP. With 3 decimals, 0.1201 becomes "0.121".
     */
    public static double roundMaxChipThickness(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("MaxChipThickness");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.UP);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs feed per tooth, so a computed 0.2379 with 3 decimals becomes 0.237.
     */
    public static double roundFeedPerTooth(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("FeedPerTooth");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the number of inserts. The pattern always keeps at least one fraction digit, so the
     * result is not forced to a whole number.
     */
    public static double roundNumberOfInserts(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("NumberOfInserts");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the length of cut to its configured decimals.
     */
    public static double roundLengthOfCut(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("LengthOfCut");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the number of passes. For example, 2.96 with 1 decimal becomes 2.9.
     */
    public static double roundNumberOfPasses(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("NumberOfPasses");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * Specific cutting force rounds UP, away from zero.
     */
    public static double roundSpecificCuttingForce(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("SpecificCuttingForce");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.UP);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the feed speed to its configured decimals.
     */
    public static double roundFeedSpeed(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("FeedSpeed");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the metal removal rate to its configured decimals.
     */
    public static double roundMetalRemovalRate(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("MetalRemovalRate");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * Time in cut rounds UP here. setFormat gives the same key CEILING, which matches UP only for
     * non-negative values.
     */
    public static double roundTimeInCut(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("TimeInCut");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.UP);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * The rounding mode depends on the unit flag: UP when metric_mode is set, FLOOR otherwise,
     * matching setFormat's TotalCycleTime case. Example with 1 decimal: 45.21 gives 45.3 in the
     * first case and 45.2 in the second.
     */
    public static double roundTotalCycleTime(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("TotalCycleTime");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode) {
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
            formatter.setRoundingMode(RoundingMode.UP);
        } else {
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
            formatter.setRoundingMode(RoundingMode.FLOOR);
        }
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs the power requirement to its configured decimals.
     */
    public static double roundPowerRequirement(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("PowerRequirement");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * FLOORs torque to its configured decimals.
     */
    public static double roundTorque(double value) {
        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get("Torque");
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * Generic form of the methods above that takes the key as a parameter, but always FLOORs
     * regardless of key. So roundValues(152.301, "CuttingSpeed") with 2 decimals gives 152.3,
     * whereas roundCuttingSpeed gives 152.31.
     */
    public static double roundValues(double value, String roundingKey) {

        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get(roundingKey);
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode) {
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        } else {
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
        }
        formatter.setRoundingMode(RoundingMode.FLOOR);
        String returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return Double.parseDouble(returnString);
    }

    /**
     * Returns display text. With useValue, the precision comes from the value's own printed
     * digits; otherwise it comes from the rounding model. In both branches, setFormat picks the
     * rounding mode from the key.
     */
    public static String roundTextValues(double value, String roundingKey, boolean useValue) {

        if (useValue) {
            // A US number instance uses grouping and has no minimum fraction digits, so trailing
            // zeros are dropped and thousands get commas, which are stripped below.
            NumberFormat formatter = NumberFormat.getInstance(Locale.US);
            // The count comes from Java's shortest decimal text for the double. For 1234.5 the
            // text is "1234.5", the count is 2, and the output is "1234.5" after the comma is
            // stripped from "1,234.5".
            int decimalCount = getDecimalDigitCount(String.valueOf(value));
            formatter.setMaximumFractionDigits(decimalCount);
            // setFormat changes and returns the same instance, so reassigning is only for
            // convenience.
            formatter = setFormat(roundingKey, formatter);
            String returnString = formatter.format(value);
            if (returnString.contains(",")) {

                returnString = returnString.replace(",", "");
            }
            return returnString;
        } else {
            // The key must exist in the rounding model here; the useValue branch does not read the
            // model at all.
            MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get(roundingKey);
            NumberFormat formatter = null;


            if (SyrezoConstants.metric_mode) {
                formatter = new DecimalFormat(getFormatString(
                        roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));

                // Setting the maximum below the pattern's minimum also lowers the minimum. With 0
                // decimals, "#0.0" becomes whole numbers, so 12.7 under FLOOR prints "12", unlike
                // the roundX methods, which would give 12.7.
                formatter.setMaximumFractionDigits(roundValues.getInchDecimals());
            } else {
                formatter = new DecimalFormat(getFormatString(
                        roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));
                formatter.setMaximumFractionDigits(roundValues.getMetricDecimals());
            }

            // Applied after the digit limits, so only the rounding mode changes; keys that
            // setFormat does not list fall back to FLOOR.
            formatter = setFormat(roundingKey, formatter);

            String returnString = formatter.format(value);
            if (returnString.contains(",")) {

                returnString = returnString.replace(",", "");
            }
            return returnString;
        }
    }

    /**
     * Counts the characters after the first '.', plus one for the point itself. "1.25" has length
     * 4 and the point at index 1, so the method returns 3. Text with no point returns 0.
     */
    public static int getDecimalDigitCount(String value) {
        int length = value.length();
        int i = value.indexOf(".");
        if (i != -1) {
            return length - i;
        }
        return 0;
    }

    /**
     * Formats computed results with the US number instance: grouping commas are stripped and
     * trailing zeros are dropped. Example: 1234.561 with 2 decimals under UP becomes "1,234.57",
     * then "1234.57"; 2.5 stays "2.5".
     */
    public static String roundTextValuesCalculated(double value, String roundingKey) {

        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get(roundingKey);

        NumberFormat formatter = NumberFormat.getInstance(Locale.US);
        // SpindleSpeed uses DOWN (toward zero) when metric_mode is set and UP otherwise. setFormat
        // uses UP for this key in both modes, so the two string paths can differ by one unit in
        // the last place.
        if (roundingKey.equals("SpindleSpeed")) {
            if (SyrezoConstants.metric_mode) {
                formatter.setRoundingMode(RoundingMode.DOWN);
            } else {
                formatter.setRoundingMode(RoundingMode.UP);
            }
        } else {
            formatter.setRoundingMode(RoundingMode.UP);
        }

        // Only the maximum is set; the minimum stays 0, so exact values print without padding, for
        // example 3.0 prints as "3".
        if (SyrezoConstants.metric_mode) {

            formatter.setMaximumFractionDigits(roundValues.getInchDecimals());

        } else {
            formatter.setMaximumFractionDigits(roundValues.getMetricDecimals());
        }

        // The key must exist in the rounding model, since its decimal getters are called directly.
        String returnString = formatter.format(value);

        if (returnString.contains(",")) {
            returnString = returnString.replace(",", "");
        }
        return returnString;
    }

    /**
     * Formats to the pattern's fixed decimals without setting a rounding mode, so DecimalFormat's
     * default HALF_EVEN applies. With 2 decimals, 0.125 becomes "0.12" and 0.135 becomes "0.14".
     */
    public static String roundTextValuesFromKey(double value, String roundingKey) {

        MillingMachinePListModel roundValues = ApplicationEx.millingRoundingModel.get(roundingKey);
        NumberFormat formatter = null;

        if (SyrezoConstants.metric_mode)
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getInchDecimals()), new DecimalFormatSymbols(Locale.US));
        else
            formatter = new DecimalFormat(getFormatString(
                    roundValues.getMetricDecimals()), new DecimalFormatSymbols(Locale.US));

        String returnString;
        // The pattern pads with zeros, so 3 with 2 decimals prints "3.00", unlike
        // roundTextValuesCalculated.
        returnString = formatter.format(value);
        if (returnString.contains(",")) {

            returnString = returnString.replace(",", "");
        }
        return returnString;
    }

    /**
     * Set formatter rounding mode for the given rounding key.
     *
     * @param roundingKey   string value for the rounding method.
     * @param formatter NumberFormat object.
     * @return the same formatter.
     */
    public static NumberFormat setFormat(String roundingKey, NumberFormat formatter) {
        // Keys are compared case-sensitively; any near miss falls through to the FLOOR default at
        // the end.
        if (roundingKey.equals("CutterDiameter")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("CuttingSpeed")) {
            formatter.setRoundingMode(RoundingMode.UP);
            return formatter;
        }
        // Both branches set UP, so for this key the unit flag has no effect here.
        if (roundingKey.equals("SpindleSpeed")) {
            if (SyrezoConstants.metric_mode) {
                formatter.setRoundingMode(RoundingMode.UP);
            } else {
                formatter.setRoundingMode(RoundingMode.UP);
            }
            return formatter;
        }
        if (roundingKey.equals("AxialDepthOfCut")) {
            formatter.setRoundingMode(RoundingMode.UP);
            return formatter;
        }
        if (roundingKey.equals("RadialWidthOfCut")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("CutterPositions")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("EnteringAngles")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("LeadAngles")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("RakeAngle")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("InsertDiameter")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("MaxChipThickness")) {
            formatter.setRoundingMode(RoundingMode.UP);
            return formatter;
        }
        if (roundingKey.equals("FeedPerTooth")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("NumberOfInserts")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("LengthOfCut")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("NumberOfPasses")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("SpecificCuttingForce")) {
            formatter.setRoundingMode(RoundingMode.UP);
            return formatter;
        }
        if (roundingKey.equals("FeedSpeed")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("MetalRemovalRate")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        // CEILING rounds toward positive infinity; for negative times it moves toward zero, where
        // roundTimeInCut's UP would move away.
        if (roundingKey.equals("TimeInCut")) {
            formatter.setRoundingMode(RoundingMode.CEILING);
            return formatter;
        }
        // Mirrors roundTotalCycleTime: UP when metric_mode is set, FLOOR otherwise.
        if (roundingKey.equals("TotalCycleTime")) {
            if (SyrezoConstants.metric_mode)
                formatter.setRoundingMode(RoundingMode.UP);
            else
                formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("PowerRequirement")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        if (roundingKey.equals("Torque")) {
            formatter.setRoundingMode(RoundingMode.FLOOR);
            return formatter;
        }
        // Cost keys from keyMap reach this point. InsertCostPerComponent rounds UP, while the two
        // totals below use HALF_UP, so 10.125 with 2 decimals becomes "10.13".
        if (roundingKey.equals("InsertCostPerComponent")) {
            formatter.setRoundingMode(RoundingMode.UP);
            return formatter;
        }
        if (roundingKey.equals("TotalCostPerComponent")) {
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            return formatter;
        }
        if (roundingKey.equals("TotalCostPerYear")) {
            formatter.setRoundingMode(RoundingMode.HALF_UP);
            return formatter;
        }
        // Unlisted keys, such as MachineCostPerComponent or ToolholderCostPerComponent, are
        // FLOORed.
        formatter.setRoundingMode(RoundingMode.FLOOR);
        return formatter;
    }

    /**
     * Builds a pattern with one required integer digit and exactly the given number of fraction
     * digits for counts 2 through 9. For example, 3 gives "#0.000", so 5 prints as "5.000".
     */
    private static String getFormatString(int decimals) {

        switch (decimals) {
            case 2: {
                return "#0.00";
            }
            case 3: {
                return "#0.000";
            }
            case 4: {
                return "#0.0000";
            }
            case 5: {
                return "#0.00000";
            }
            case 6: {
                return "#0.000000";
            }
            case 7: {
                return "#0.0000000";
            }
            case 8: {
                return "#0.00000000";
            }
            case 9: {
                return "#0.000000000";
            }
            // Any other count, including 0, 1, negatives or values above 9, gets one fixed
            // fraction digit.
            default: {
                return "#0.0";
            }
        }
    }
}
