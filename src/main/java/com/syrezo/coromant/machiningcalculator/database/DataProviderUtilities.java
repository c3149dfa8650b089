/*
 * Reads material and tolerance reference data from the app's SQLite database and turns it into
 * picker lists and cutting values. getMCCodeResultQuery chooses a SQL statement by a string
 * resource id and passes it to makeQuery, which maps each row to an MCCode. The calculate methods
 * first copy the chosen group ids into shared static fields, then build a filter on zmccode and
 * read kc1 or mc values through the getKc1/getMc lookups. getMaxAndMin builds a filter with
 * getWhereClause, reads a max/min tolerance pair through getPhdValue, and formats it in
 * micrometres and inches. Every query method except initRoundingModel closes its connection before
 * it returns; initRoundingModel hands back an open cursor when rows exist.
 */
package com.syrezo.coromant.machiningcalculator.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.syrezo.coromant.machiningcalculator.R;
import com.syrezo.coromant.machiningcalculator.entity.MCCode;
import com.syrezo.coromant.machiningcalculator.utils.LocalizedString;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Every member is static. Each calculate method overwrites the selection fields below, so they
 * hold the ids of the most recent calculation for every caller.
 */
public class DataProviderUtilities {
    private static final String TAG = "DataProviderUtilities";

    /**
     * These defaults last only until a calculate method assigns new ids.
     */
    public static String ISOGroupId = "M";
    public static String mainGroupID = "1";
    public static String subGroupID = "";
    public static String manufacturingID = "";
    public static String heatTreatmentID = "";
    /**
     * These hold the last result of calculateFinalValue or calculateAverageKc1Value (kCValue) and
     * of calculateMCValue (kMcValue).
     */
    private static String kCValue, kMcValue;
    public static String value;
    /**
     * Set by calculateAverageKc1Value to the number of parameter rows averaged into the last kc1
     * result.
     */
    public static int noOfMaterials;

    /**
     * queryType is a string resource id, compared with ==, and picks one statement. queryRawStr is
     * appended right after the FROM list. In the localized branches the text goes on with " and
     * ...", so queryRawStr must already be a where clause with at least one condition there. Any
     * unknown id gives an empty list.
     */
    public static ArrayList<MCCode> getMCCodeResultQuery(Context context, int queryType, String queryRawStr) {
        ArrayList<MCCode> result = new ArrayList<>();
        // The language code of the default locale (for example "de") goes straight into the
        // ZLANGUAGECODE filter of the localized statements.
        String language = Locale.getDefault().getLanguage();

        if (queryType == R.string.iso_group) {
            Log.d(TAG, "enclosing_method :==================: " + Locale.getDefault().getLanguage());
            if (isLanguageIdPresent()) {
                // In this branch the only link between ZLOCALIZEDSTRING and ZMCCODE is whatever
                // queryRawStr contains. The other group levels add their own ZMCCODEn = Z_PK
                // condition.
                result = makeQuery(context, "SELECT DISTINCT ZISOGROUP, ZISOGROUPID, ZSTRINGVALUE FROM ZLOCALIZEDSTRING, ZMCCODE " + queryRawStr + " and ZLOCALIZEDSTRING.ZLANGUAGECODE = '" + language + "' order by ZSORTORDER", "ZISOGROUP", "ZISOGROUPID", "ZSTRINGVALUE", true);
            } else {
                // The untranslated ISO group list ignores queryRawStr and returns every distinct
                // ISO group.
                result = makeQuery(context, "SELECT DISTINCT ZISOGROUP, ZISOGROUPID FROM ZMCCODE order by ZSORTORDER", "ZISOGROUP", "ZISOGROUPID",null, true);
            }
        } else if (queryType == R.string.main_group) {
            if (isLanguageIdPresent()) {
                // Each level joins its translation through a different link column: ZMCCODE2 for
                // the main group, ZMCCODE4 for the subgroup, ZMCCODE3 for the manufacturing
                // process, and ZMCCODE for heat treatment.
                result = makeQuery(context, "SELECT DISTINCT ZSTRINGVALUE, ZMAINGROUP, ZMAINGROUPID FROM ZLOCALIZEDSTRING, ZMCCODE " + queryRawStr + " and (ZLOCALIZEDSTRING.ZMCCODE2 = ZMCCODE.Z_PK) and ZLOCALIZEDSTRING.ZLANGUAGECODE = '" + language + "' order by ZSORTORDER", "ZMAINGROUP", "ZMAINGROUPID", "ZSTRINGVALUE", true);
            } else {
                result = makeQuery(context, "SELECT DISTINCT ZMAINGROUP, ZMAINGROUPID FROM ZMCCODE " + queryRawStr + " order by ZSORTORDER", "ZMAINGROUP", "ZMAINGROUPID",null, true);
            }
        } else if (queryType == R.string.sub_group) {
            if (isLanguageIdPresent()) {
                result = makeQuery(context, "SELECT DISTINCT ZSTRINGVALUE, ZSUBGROUP, ZSUBGROUPID FROM ZLOCALIZEDSTRING, ZMCCODE " + queryRawStr + " and (ZLOCALIZEDSTRING.ZMCCODE4 = ZMCCODE.Z_PK)and ZLOCALIZEDSTRING.ZLANGUAGECODE = '" + language + "' order by ZSORTORDER", "ZSUBGROUP", "ZSUBGROUPID", "ZSTRINGVALUE", true);
            } else {
                result = makeQuery(context, "SELECT DISTINCT ZSUBGROUP, ZSUBGROUPID FROM ZMCCODE " + queryRawStr + " order by ZSORTORDER", "ZSUBGROUP", "ZSUBGROUPID",null, true);
            }
        } else if (queryType == R.string.manufacturing_process) {
            if (isLanguageIdPresent()) {
                result = makeQuery(context, "SELECT DISTINCT ZSTRINGVALUE, ZMANUFACTURINGPROCESS, ZMANUFACTURINGPROCESSID FROM ZLOCALIZEDSTRING, ZMCCODE " + queryRawStr + " and (ZLOCALIZEDSTRING.ZMCCODE3 = ZMCCODE.Z_PK) and ZLOCALIZEDSTRING.ZLANGUAGECODE = '" + language + "' order by ZSORTORDER", "ZMANUFACTURINGPROCESS", "ZMANUFACTURINGPROCESSID", "ZSTRINGVALUE", true);
            } else {
                result = makeQuery(context, "SELECT DISTINCT ZMANUFACTURINGPROCESS, ZMANUFACTURINGPROCESSID FROM ZMCCODE " + queryRawStr + " order by ZSORTORDER", "ZMANUFACTURINGPROCESS", "ZMANUFACTURINGPROCESSID",null, true);
            }
        } else if (queryType == R.string.heat_treatment) {
            if (isLanguageIdPresent()) {
                result = makeQuery(context, "SELECT DISTINCT ZSTRINGVALUE, ZHEATTREATMENT, ZHEATTREATMENTID FROM ZLOCALIZEDSTRING, ZMCCODE " + queryRawStr + " and (ZLOCALIZEDSTRING.ZMCCODE = ZMCCODE.Z_PK) and ZLOCALIZEDSTRING.ZLANGUAGECODE = '" + language + "' order by ZSORTORDER", "ZHEATTREATMENT", "ZHEATTREATMENTID", "ZSTRINGVALUE", true);
            } else {
                result = makeQuery(context, "SELECT DISTINCT ZHEATTREATMENT, ZHEATTREATMENTID FROM ZMCCODE " + queryRawStr + " order by ZSORTORDER", "ZHEATTREATMENT", "ZHEATTREATMENTID",null, true);
            }
        } else if (queryType == R.string.standard) {
            // With canAddWithId2 false and col1 equal to col2, both id and value become the
            // standard name and id2 stays unset.
            result = makeQuery(context, "SELECT DISTINCT ZSTANDARDNAME FROM ZHOLESTANDARD " + queryRawStr + " order by ZSTANDARDNAME", "ZSTANDARDNAME", "ZSTANDARDNAME",null, false);
        } else if (queryType == R.string.tolerance_class) {
            result = makeQuery(context, "SELECT DISTINCT ZTOLERANCECLASS FROM ZTOLERANCES " + queryRawStr + " order by ZTOLERANCECLASS", "ZTOLERANCECLASS", "ZTOLERANCECLASS",null, false);
        } else if (queryType == R.string.thread_diameter) {
            // Through makeQuery, id and value become ZTHREADDIAMETER and id2 becomes ZTHREADNAME.
            result = makeQuery(context, "SELECT DISTINCT ZTHREADNAME, ZTHREADDIAMETER FROM ZHOLESTANDARD " + queryRawStr + " order by ZSORTORDER", "ZTHREADNAME", "ZTHREADDIAMETER",null, true);
        } else if (queryType == R.string.pitch) {
            // Because col3 is given, id becomes ZSTANDARDNAME while id2 and value both become
            // ZPITCH.
            result = makeQuery(context, "SELECT DISTINCT ZPITCH, ZSTANDARDNAME FROM ZHOLESTANDARD " + queryRawStr + " order by ZSORTORDER", "ZPITCH", "ZSTANDARDNAME", "ZPITCH",true);
        } else if (queryType == R.string.application_type_tolerance) {
            // This list ignores queryRawStr and has no ORDER BY, so the database decides the row
            // order.
            result = makeQuery(context, "SELECT DISTINCT ZAPPLICATIONTYPE FROM ZISOTOLERANCESTANDARD ", "ZAPPLICATIONTYPE", "ZAPPLICATIONTYPE",null,false);
        } else if (queryType == R.string.standard_name) {
            result = makeQuery(context, "SELECT DISTINCT ZSTANDARDNAME FROM ZISOTOLERANCESTANDARD " + queryRawStr, "ZSTANDARDNAME", "ZSTANDARDNAME",null, true);
        } else if (queryType == R.string.tolerance_class_iso) {
            result = makeQuery(context, "SELECT DISTINCT ZTOLERANCECLASS FROM ZISOTOLERANCESTANDARD " + queryRawStr, "ZTOLERANCECLASS", "ZTOLERANCECLASS",null, false);
        } else if (queryType == R.string.range) {
            // There is no DISTINCT here. Each range row maps to id = ZUPTO, id2 = ZABOVE and value
            // = ZUPTO.
            result = makeQuery(context, "SELECT ZABOVE, ZUPTO FROM zisodimensions " + queryRawStr, "ZABOVE", "ZUPTO",null, true);
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public static ArrayList<String> getQueryResult(Context context, String queryString) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            DataProvider.DatabaseHelper databaseHelper = new DataProvider.DatabaseHelper(context);
            db = databaseHelper.getWritableDatabase();
            if (db == null) return stringArrayList;

        } catch (SQLiteException e) {
            e.printStackTrace();

        } finally {
            if (db != null) {
                db.close();
            }
        }
        return stringArrayList;
    }

    /**
     * key chooses the table and column pair: 0 gives hole diameter and Z_PK; 1, 2 and 3 give max
     * then min tolerance. Any other key leaves the cursor null and returns an empty list. The
     * result is flat, two entries per row: rows (10, -5) and (20, 0) give ["10", "-5", "20", "0"].
     * After a SQLiteException, the rows read so far are returned.
     */
    public static ArrayList<String> getPhdValue(Context context, String queryString, int key) {
        ArrayList<String> stringArrayList = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            DataProvider.DatabaseHelper databaseHelper = new DataProvider.DatabaseHelper(context);
            db = databaseHelper.getWritableDatabase();

            if (key == 0) {
                String queryRawStr = "SELECT ZHOLEDIAMETER, Z_PK FROM ZHOLESTANDARD " + queryString;
                c = db.rawQuery(queryRawStr, null);
            } else if (key == 1) {
                String queryRawStr = "SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM zstockremovalparameters " + queryString;
                Log.d(TAG, "getPhdValue ::" + queryRawStr);
                c = db.rawQuery(" " + queryRawStr, null);
            } else if (key == 2) {
                String queryRawStr = "SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM ZTOLERANCES " + queryString;
                c = db.rawQuery(queryRawStr, null);
            } else if (key == 3) {
                String queryRawStr = "SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM zisodimensions " + queryString;
                c = db.rawQuery(queryRawStr, null);
                Log.d("ISOToleranceCodes", "getPhdValue ::SELECT ZMAXTOLERANCE, ZMINTOLERANCE FROM zisodimensions" + queryString);
            }

            // The cursor is closed in finally before the database, whether or not any row was
            // read.
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        Log.d("ISOToleranceCodes", "getPhdValue :: c getstring::" + c.getString(0) + ":==========:" + c.getString(1));
                        stringArrayList.add(c.getString(0));
                        stringArrayList.add(c.getString(1));
                    }
                    while (c.moveToNext());
                }
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return stringArrayList;
    }

    /**
     * Returns the ZKC1VALUE text of the rows matched by queryString. It returns "" when nothing
     * matches or a SQLiteException is caught.
     */
    public static String getKc1Value(Context context, String queryString) {
        String zkc1Value = "";
        SQLiteDatabase db = null;
        try {
            DataProvider.DatabaseHelper databaseHelper = new DataProvider.DatabaseHelper(context);
            db = databaseHelper.getWritableDatabase();
            String queryRawStr = "SELECT ZKC1VALUE FROM ZMCCODEPARAMETERS " + queryString;
            Log.d("calculateFinalValue", "calculateFinalValue ::SELECT ZKC1VALUE FROM ZMCCODEPARAMETERS" + queryString);
            Cursor c = db.rawQuery(queryRawStr, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        // Each row overwrites the value, so when several rows match, the last one
                        // read wins.
                        zkc1Value = c.getString(0);
                    }
                    while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return zkc1Value;
    }

    /**
     * Works in two passes. The first column of each row from query is collected as a
     * ZMCCODEPARAMETERS key, and then ZKC1VALUE is looked up once per key. The returned array
     * keeps the order of the first query's rows. It returns null when the first query matches no
     * row or a SQLiteException is caught.
     */
    public static int[] getKc1Values(Context context, String query) {
        SQLiteDatabase db = null;
        try {
            DataProvider.DatabaseHelper databaseHelper = new DataProvider.DatabaseHelper(context);
            db = databaseHelper.getWritableDatabase();
            Log.d("calculateFinalValue", "calculateFinalValue ::SELECT ZKC1VALUE FROM ZMCCODEPARAMETERS" + query);
            Cursor c = db.rawQuery(query, null);
            if (c != null) {
                // Both arrays are sized to the row count, so key j and value j always line up.
                if (c.getCount() > 0) {
                    String[] parameterKeys = new String[c.getCount()];
                    int[] kc1Values = new int[c.getCount()];

                    int i = 0;
                    // A fresh cursor sits before the first row, so moveToNext alone visits every
                    // row, starting with the first.
                    while (c.moveToNext()) {
                        parameterKeys[i] = c.getString(0);
                        i++;
                    }
                    c.close();

                    int length = parameterKeys.length;
                    if (length > 0) {
                        for (int j = 0; j < length; j++) {
                            query = "SELECT ZKC1VALUE FROM ZMCCODEPARAMETERS where z_pk = '" + parameterKeys[j] + "'";
                            c = db.rawQuery(query, null);
                            if (c != null && c.getCount() > 0) {
                                c.moveToFirst();
                                try {
                                    // Integer.parseInt rejects text such as "1500.0" and also
                                    // null. The catch then leaves that slot at 0, and the
                                    // averaging below still counts it.
                                    kc1Values[j] = Integer.parseInt(c.getString(0));
                                } catch (Exception e) {
                                    // non-numeric values are left as 0
                                }
                            }
                            if (c != null) {
                                c.close();
                                c = null;
                            }
                        }
                        // Returning from inside try still runs the finally block, which closes the
                        // database.
                        return kc1Values;
                    }
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
                db = null;
            }
        }
        return null;
    }

    /**
     * Same lookup as getKc1Value but for ZMC: the last matching row wins, and it returns "" when
     * nothing matches.
     */
    public static String getMcValue(Context context, String queryString) {
        String zmcValue = "";
        SQLiteDatabase db = null;
        try {
            DataProvider.DatabaseHelper databaseHelper = new DataProvider.DatabaseHelper(context);
            db = databaseHelper.getWritableDatabase();
            String queryRawStr = "SELECT ZMC FROM ZMCCODEPARAMETERS " + queryString;
            Log.d("calculateFinalValue", "calculateFinalValue ::SELECT ZMC FROM ZMCCODEPARAMETERS" + queryString);
            Cursor c = db.rawQuery(queryRawStr, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        zmcValue = c.getString(0);
                    }
                    while (c.moveToNext());
                }
                c.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return zmcValue;
    }

    /**
     * Same two-pass lookup as getKc1Values, but it reads ZMC as a double. A null or empty ZMC, or
     * a value that fails to parse, leaves 0.0 in its slot. It returns null when the key query
     * matches no row.
     */
    public static double[] getMcValues(Context context, String query) {
        SQLiteDatabase db = null;
        try {
            DataProvider.DatabaseHelper databaseHelper = new DataProvider.DatabaseHelper(context);
            db = databaseHelper.getWritableDatabase();
            Cursor c = db.rawQuery(query, null);
            if (c != null) {
                if (c.getCount() > 0) {
                    String[] parameterKeys = new String[c.getCount()];
                    double[] mcValues = new double[c.getCount()];

                    int i = 0;
                    while (c.moveToNext()) {
                        parameterKeys[i] = c.getString(0);
                        i++;
                    }
                    c.close();

                    int length = parameterKeys.length;
                    if (length > 0) {
                        for (int j = 0; j < length; j++) {
                            query = "SELECT ZMC FROM ZMCCODEPARAMETERS where z_pk = '" + parameterKeys[j] + "'";
                            c = db.rawQuery(query, null);
                            if (c != null && c.getCount() > 0) {
                                c.moveToFirst();
                                try {
                                    String s = c.getString(0);
                                    if (s != null && s.length() > 0) {
                                        mcValues[j] = Double.parseDouble(s);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (c != null) {
                                c.close();
                            }
                        }
                        return mcValues;
                    }
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return null;
    }

    /**
     * Maps each row to an MCCode. id comes from col2. value comes from col3 if it is given, else
     * from col2. When canAddWithId2 is set, id2 comes from col3 if given, else from col1. For
     * example, the localized main group (ZMAINGROUP, ZMAINGROUPID, ZSTRINGVALUE) gives id =
     * ZMAINGROUPID and id2 = value = ZSTRINGVALUE. The untranslated form gives id2 = ZMAINGROUP
     * and value = ZMAINGROUPID. Every column name passed in must appear in the select list.
     */
    private static ArrayList<MCCode> makeQuery(Context context, String rawQuery, String col1, String col2,String col3, boolean canAddWithId2) {
        ArrayList<MCCode> result = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase db = null;
        Log.d(TAG, "makeQuery :: rawQuery :: " + rawQuery);
        try {
            DataProvider.DatabaseHelper databaseHelper = new DataProvider.DatabaseHelper(context);
            db = databaseHelper.getWritableDatabase();
            c = db.rawQuery(rawQuery, null);
            Log.d(TAG, "makeQuery :: rawQuery :c: " + c);
            if (c != null) {
                if (c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            MCCode mcCode = new MCCode();
                            // Rows whose col1 is null or empty are skipped, so they never reach
                            // the list.
                            if (!TextUtils.isEmpty(c.getString(c.getColumnIndex(col1)))) {
                                mcCode.setId(c.getString(c.getColumnIndex(col2)));
                                Log.d(TAG, "makeQuery :COULMN2: " + c.getString(c.getColumnIndex(col2)));
                                if (canAddWithId2) {
                                    if (TextUtils.isEmpty(col3)) {
                                        mcCode.setId2(c.getString(c.getColumnIndex(col1)));
                                    } else {
                                        mcCode.setId2(c.getString(c.getColumnIndex(col3)));
                                    }
                                }

                                if(TextUtils.isEmpty(col3)){
                                    mcCode.setValue(c.getString(c.getColumnIndex(col2)));
                                    Log.d(TAG, "makeQuery :column1: " + c.getString(c.getColumnIndex(col1)));
                                }else {
                                    mcCode.setValue(c.getString(c.getColumnIndex(col3)));
                                    Log.d(TAG, "makeQuery :column3: " + c.getString(c.getColumnIndex(col3)));
                                }

                                result.add(mcCode);
                            }
                        }
                        while (c.moveToNext());
                    }
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            // After a SQLiteException, the rows mapped so far are returned, and both cursor and
            // database are still closed here.
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Returns an open cursor over the milling_machine_list_name rows whose Type equals type, and
     * the database stays open under it. Closing the cursor is then up to the caller. When no row
     * matches, both are closed and null is returned. Nothing here catches exceptions, so they
     * reach the caller.
     */
    public static Cursor initRoundingModel(Context context, int type) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        DataProvider.DatabaseHelper databaseHelper = new DataProvider.DatabaseHelper(context);
        db = databaseHelper.getWritableDatabase();
        // type is passed as a bound argument, not concatenated into the SQL.
        cursor = db.rawQuery("Select *from milling_machine_list_name where Type=?", new String[]{String.valueOf(type)});
        if (cursor != null && cursor.getCount() > 0) {
            return cursor;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return null;
    }

    /**
     * Returns true only for the eight language codes listed. English and any other code return
     * false, so callers fall back to the untranslated columns. matches() tests the whole code, so
     * "de" passes but a longer code such as "dex" does not.
     */
    public static boolean isLanguageIdPresent() {
        String languageCode = Locale.getDefault().getLanguage();
        if (languageCode.equals("en")) {
            return false;
        } else if (languageCode.matches("de|pt|ru|es|fr|it|ja|zh")) {
            return true;
        }
        return false;
    }

    /**
     * Stores the five ids in the static fields, then reads kc1 for the code matching all five
     * exactly. The scalar subquery yields the parameter key of the first matching zmccode row.
     * With no match, the result is "". A null id is concatenated as the text "null".
     */
    public static String calculateFinalValue(Activity activity, String ISOGroup, String mainGroupID1, String subGroupID1, String manufacturingID1, String heatTreatmentID1) {
        ISOGroupId = ISOGroup;
        mainGroupID = mainGroupID1;
        subGroupID = subGroupID1;
        manufacturingID = manufacturingID1;
        heatTreatmentID = heatTreatmentID1;

        kCValue = getKc1Value(activity, " where z_pk = (select ZMCCODEPARAMETERS  from zmccode  where ZISOGROUPID = '" + ISOGroupId + "' and ZMAINGROUPID = '" + mainGroupID + "' and ZSUBGROUPID = '" + subGroupID + "' and ZMANUFACTURINGPROCESSID = '" + manufacturingID + "' and ZHEATTREATMENTID = '" + heatTreatmentID + "')");
        Log.d(TAG, "calculateFinalValue :=====@@@@@@@@@@@@@@@@@======: " + kCValue);
        return kCValue;
    }

    /**
     * Builds a filter that leaves out null or empty ids and averages ZMC over every matching code.
     * At least one code must match, since a null array from getMcValues is dereferenced.
     */
    public static String calculateAverageMCValue(Activity activity, String ISOGroup, String mainGroupID1, String subGroupID1, String manufacturingID1, String heatTreatmentID1) {
        ISOGroupId = ISOGroup;
        mainGroupID = mainGroupID1;
        subGroupID = subGroupID1;
        manufacturingID = manufacturingID1;
        heatTreatmentID = heatTreatmentID1;

        // The ISO group is always in the filter, and each later id is added only when it is
        // non-empty. Each appended part starts with "'", which closes the previous literal, and
        // the final "'" closes the last one. For example, ISO "P" and main "1" with the rest empty
        // give: where ZISOGROUPID = 'P' and ZMAINGROUPID = '1'.
        StringBuffer sb = new StringBuffer();
        sb.append("select ZMCCODEPARAMETERS  from zmccode  where ZISOGROUPID = '");
        sb.append(ISOGroupId);
        if (mainGroupID != null && mainGroupID.length() > 0) {
            sb.append("' and ZMAINGROUPID = '");
            sb.append(mainGroupID);
        }
        if (subGroupID != null && subGroupID.length() > 0) {
            sb.append("' and ZSUBGROUPID = '");
            sb.append(subGroupID);
        }
        if (manufacturingID != null && manufacturingID.length() > 0) {
            sb.append("' and ZMANUFACTURINGPROCESSID = '");
            sb.append(manufacturingID);
        }
        if (heatTreatmentID != null && heatTreatmentID.length() > 0) {
            sb.append("' and ZHEATTREATMENTID = '");
            sb.append(heatTreatmentID);
        }
        sb.append("'");
        Log.i(TAG, "calculateMCValue1: " + sb);
        // When no code matches, data is null.
        double[] data = getMcValues(activity, sb.toString());
        Log.i(TAG, "calculateMCValue1 data: " + data.length);
        double val = 0;
        for (int i = 0; i < data.length; i++) {
            Log.i(TAG, "data: " + data[i]);
            val += data[i];
        }
        // A plain mean in double: [1.0, 3.0] gives "2.0". Slots left at 0.0 are still counted in
        // the divisor.
        val = val / data.length;
        String mcValue = String.valueOf(val);
        Log.d(TAG, "MC calculateFinalValue :=====@@@@@@@@@@@@@@@@@======: " + mcValue);
        return mcValue;
    }

    /**
     * Returns [average kc1, message]. Like calculateAverageMCValue, it requires at least one matching
     * code.
     */
    public static String[] calculateAverageKc1Value(Activity activity, String ISOGroup, String mainGroupID1, String subGroupID1, String manufacturingID1, String heatTreatmentID1) {
        // Slot 0 holds the average kc1 as text, and slot 1 holds the formatted message.
        String[] result = new String[2];
        ISOGroupId = ISOGroup;
        mainGroupID = mainGroupID1;
        subGroupID = subGroupID1;
        manufacturingID = manufacturingID1;
        heatTreatmentID = heatTreatmentID1;


        StringBuffer sb = new StringBuffer();
        sb.append("select ZMCCODEPARAMETERS  from zmccode  where ZISOGROUPID = '");
        sb.append(ISOGroupId);
        if (mainGroupID != null && mainGroupID.length() > 0) {
            sb.append("' and ZMAINGROUPID = '");
            sb.append(mainGroupID);
        }
        if (subGroupID != null && subGroupID.length() > 0) {
            sb.append("' and ZSUBGROUPID = '");
            sb.append(subGroupID);
        }
        if (manufacturingID != null && manufacturingID.length() > 0) {
            sb.append("' and ZMANUFACTURINGPROCESSID = '");
            sb.append(manufacturingID);
        }
        if (heatTreatmentID != null && heatTreatmentID.length() > 0) {
            sb.append("' and ZHEATTREATMENTID = '");
            sb.append(heatTreatmentID);
        }
        sb.append("'");
        // The same filter as calculateAverageMCValue, but the parameter keys go to getKc1Values;
        // null comes back when none match.
        int[] kc1Values = getKc1Values(activity, sb.toString());
        noOfMaterials = kc1Values.length;
        // The sum is an int, and the division below truncates: [1500, 1701] gives 3201 / 2 = 1600.
        // Slots that failed to parse count as 0 in the sum, the minimum and the count.
        int addValue = 0;
        for (int i = 0; i < kc1Values.length; i++) {
            addValue += kc1Values[i];
        }
        Object[] formatArgs = new Object[5];
        // The minimum and maximum are taken over the same array before averaging, including any
        // zero slots.
        int min = getMin(kc1Values);
        int max = getMax(kc1Values);
        addValue = addValue / kc1Values.length;

        kCValue = String.valueOf(addValue);
        // The template comes from LocalizedString for the resource text and is then filled with
        // String.format.
        String message = LocalizedString.get(activity.getString(R.string.mc_code_inaccuracy_message));
        try {
            formatArgs[0] = String.valueOf(addValue);
            formatArgs[1] = activity.getString(R.string._n_mm_);
            formatArgs[2] = String.valueOf(kc1Values.length);
            formatArgs[3] = String.valueOf(min);
            formatArgs[4] = String.valueOf(max);
            // The template receives, in order: average, unit text, row count, minimum and maximum.
            // If formatting fails, message keeps the unformatted localized template.
            message = String.format(message, formatArgs);
        } catch (Exception e) {
            Log.e("Drilling", e.getMessage());
        }
        Log.e("Drilling", "calculateFinalValue :=====@@@@@@@@@@@@@@@@@======: " + kCValue);
        result[0] = kCValue;
        result[1] = message;
        return result;
    }

    /**
     * Needs a non-empty array, because arr[0] is read first. On a tie the first maximum is kept,
     * and a one-element array returns that element.
     */
    public static int getMax(int[] arr) {
        int max = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;
    }

    /**
     * Same rules as getMax, mirrored for the smallest value.
     */
    public static int getMin(int[] arr) {
        int min = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] < min) {
                min = arr[i];
            }
        }
        return min;
    }

    /**
     * Same exact five-id lookup as calculateFinalValue, but it reads ZMC and stores the result in
     * kMcValue. It returns "" when no code matches.
     */
    public static String calculateMCValue(Activity activity, String ISOGroup, String mainGroupID1, String subGroupID1, String manufacturingID1, String heatTreatmentID1) {
        ISOGroupId = ISOGroup;
        mainGroupID = mainGroupID1;
        subGroupID = subGroupID1;
        manufacturingID = manufacturingID1;
        heatTreatmentID = heatTreatmentID1;

        kMcValue = getMcValue(activity, " where z_pk = (select ZMCCODEPARAMETERS  from zmccode  where ZISOGROUPID = '" + ISOGroupId + "' and ZMAINGROUPID = '" + mainGroupID + "' and ZSUBGROUPID = '" + subGroupID + "' and ZMANUFACTURINGPROCESSID = '" + manufacturingID + "' and ZHEATTREATMENTID = '" + heatTreatmentID + "')");
        Log.d("Drilling", " MC calculateFinalValue :=====@@@@@@@@@@@@@@@@@======: " + kMcValue);
        return kMcValue;
    }

    /**
     * Returns [min µm text, max µm text, min inches, max inches]. It reads only the first pair
     * from getPhdValue key 3, so at least one row must match, or get(0) throws. Micrometres are
     * divided by 25400 to get inches. "25" gives "+25µm" and "0.00098"; "-13" gives "-13µm" and
     * "-0.00051". An empty value gives a label in place of the µm text and 0.00000 inches.
     */
    public static String[] getMaxAndMin(Activity activity, String applicationType, String standardName, String toleranceClass, String holeDimensionString, String queryRawStringFirst, String queryRawStringSecond) {
        String[] minMaxStr = new String[4];
        double maxToleranceInch = 0.0;
        double minToleranceInch = 0.0;
        String maxToleranceValue = "";
        String minToleranceValue = "";
        String whereClause = getWhereClause(applicationType, standardName, toleranceClass, holeDimensionString, queryRawStringFirst, queryRawStringSecond);
        ArrayList<String> arrayList = getPhdValue(activity, whereClause, 3);
        String maxToleranceText = arrayList.get(0);
        String minToleranceText = arrayList.get(1);
        if (!TextUtils.isEmpty(maxToleranceText)) {
            maxToleranceInch = (Double.parseDouble(maxToleranceText)) / 25400;
            double maxT = (Double.parseDouble(maxToleranceText));
            Log.d(TAG, "getMaxAndMin:firstUnitValue  " + maxToleranceInch);
            Log.d(TAG, "getMaxAndMin:maxT  " + maxT);
            // Values without a leading minus sign, zero included, get a "+" prefix. Negative text
            // already carries its sign.
            if (!(maxToleranceText == null || maxToleranceText.startsWith("-")))
                maxToleranceValue = "+" + maxToleranceText + "µm";
            else
                maxToleranceValue = maxToleranceText + "µm";
        } else
            maxToleranceValue = "Max tolerance:";
        Log.d(TAG, "getMaxAndMin:maxTolernaceValue  " + maxToleranceValue);
        minMaxStr[1] = maxToleranceValue;
        // String.format uses the default locale here, so the decimal separator can be a comma.
        minMaxStr[3] = String.format("%.5f", maxToleranceInch);
        if (!TextUtils.isEmpty(minToleranceText)) {
            minToleranceInch = (Double.parseDouble(minToleranceText)) / 25400;
            double minT = (Double.parseDouble(minToleranceText));
            Log.d(TAG, "getMaxAndMin:secondUnitValue  " + minToleranceInch);
            Log.d(TAG, "getMaxAndMin:minT  " + minT);
            if (!(minToleranceText == null || minToleranceText.startsWith("-")))
                minToleranceValue = "+" + minToleranceText + "µm";
            else
                minToleranceValue = minToleranceText + "µm";
        } else
            minToleranceValue = "Min tolerance";
        Log.d(TAG, "getMaxAndMin:minToleranceValue  " + minToleranceValue);
        minMaxStr[0] = minToleranceValue;
        minMaxStr[2] = String.format("%.5f", minToleranceInch);
        return minMaxStr;
    }

    /**
     * Filters zisodimensions rows by the tolerance standard key. The subquery matches application
     * type, standard name, tolerance class and the ZABOVE/ZUPTO bounds, each compared as a quoted
     * literal. holeDimensionString is not used in the clause. For example, bounds "3" and "6" add:
     * and ZABOVE = '3' and ZUPTO = '6' ).
     */
    public static String getWhereClause(String applicationType, String standardName, String toleranceClass, String holeDimensionString, String queryRawStringFirst, String queryRawStringSecond) {
        StringBuilder sb = new StringBuilder();
        sb.append(" where ZISOTOLERANCESTANDARD = (select z_pk from zisotolerancestandard where ZAPPLICATIONTYPE = '");
        sb.append(applicationType);
        sb.append("' and ZSTANDARDNAME = '");
        sb.append(standardName);
        sb.append("' and ZTOLERANCECLASS = '");
        sb.append(toleranceClass);
        sb.append("' and ZABOVE = '");
        sb.append(queryRawStringFirst);
        sb.append("' and ZUPTO = '");
        sb.append(queryRawStringSecond);
        sb.append("' )");
        return sb.toString();
    }


}
