/*
 * Converts between the entering angle and the lead angle of a cutter, two angles that add up to 90
 * degrees. It also names them for display and picks one based on a global flag. The AngleSpecifier
 * annotation has SOURCE retention, so it only guides tooling and does not stop other int values at
 * run time.
 */
package com.syrezo.coromant.machiningcalculator.model;

import androidx.annotation.IntDef;

import com.syrezo.coromant.machiningcalculator.units.SyrezoConstants;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.lang.annotation.Retention;

import static java.lang.annotation.RetentionPolicy.SOURCE;

public class CutterAngleType {

    @Retention(SOURCE)
    @IntDef({LEAD, ENTERING})
    public @interface AngleSpecifier {}

    public static final int LEAD = 1;
    public static final int ENTERING = 0;

    public static String getLocalizedName(@AngleSpecifier int angle) {
        return LocalizedString.get(angle == ENTERING ? "Entering angle" : "Lead angle");
    }

    /**
     * Follows the global SyrezoConstants.entering_angle flag, read anew on each call.
     */
    public static @AngleSpecifier int getAngleSpecifier() {
        return SyrezoConstants.entering_angle ? ENTERING : LEAD;
    }

    /**
     * The specifier names the target form. LEAD treats the input as an entering angle, so entering
     * 75 becomes lead 15, and ENTERING turns lead 15 back into 75. Any other int returns the angle
     * unchanged.
     */
    public static double convertAngle(double angle, @CutterAngleType.AngleSpecifier int specifier) {
        if (specifier == LEAD) {
            return CutterAngleType.enteringToLeadAngle(angle);
        } else if (specifier == ENTERING) {
            return CutterAngleType.leadToEnteringAngle(angle);
        }
        return angle;
    }
    /**
     * Both conversions use the same formula. Applying one after the other gives back the start
     * value, because 90 - (90 - x) = x.
     */
    public static double enteringToLeadAngle(double entering)
    {
        return 90 - entering;
    }

    public static double leadToEnteringAngle(double lead)
    {
        return 90 - lead;
    }
}
