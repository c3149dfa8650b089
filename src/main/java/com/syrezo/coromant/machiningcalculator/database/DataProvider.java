/*
 * Serves a SQLite file copied from the app's assets through ContentProvider insert, query, update
 * and delete, and fills an extra milling list table from plist assets. A subclass names the asset
 * and authority; onCreate stores them in static fields, builds the content URIs, copies the asset
 * when the file can't be opened and, when the file's stored version is below DATABASE_VERSION,
 * copies it again and creates the milling list table. Each CRUD call turns its URI into a table
 * and WHERE clause through SqlArguments and takes a handle from the shared DatabaseHelper, which
 * opens DATABASE_PATH directly. Writes notify observers unless the URI's notify parameter is
 * something other than "true".
 */
package com.syrezo.coromant.machiningcalculator.database;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public abstract class DataProvider extends ContentProvider {


    public Activity activity;


    public abstract String getPackage();

    public abstract String databaseName();

    public abstract String getProviderName();


    public static final String TAG = "DataProvider";
    /**
     * Compared in onCreate with the file's SQLite user_version; a lower stored version triggers a
     * fresh asset copy and creation of the milling list table.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * DATABASE_PATH, PROVIDER_NAME, DATABASE_NAME and mOpenHelper are static, so every instance,
     * DBCall(0) and DBCall(1) alike, shares them, and the last onCreate to run decides which file
     * all instances read and write.
     */
    private static String DATABASE_PATH = "";
    private static String PROVIDER_NAME;
    /**
     * Name of the table created in onCreate and filled by parseMillingListData; its columns are
     * MillingMachinePListModel's KEY_ constants.
     */
    private static String MILLING_MACHINE_LIST_NAME = "milling_machine_list_name";
    private static String mPackageName = "com.syrezo.coromant.machiningcalculator";

    private static String DATABASE_NAME = "SCMCData-populated.sqlite";

    private static SQLiteOpenHelper mOpenHelper;

    public static final String _ID = "_id";
    public static final String ZTOLERANCES = "ZTOLERANCES";
    public static final String ZMAXTOLERANCE = "ZMAXTOLERANCE";
    public static final String ZMINDIAMETER = "ZMINDIAMETER";
    public static final String ZMINTOLERANCE = "ZMINTOLERANCE";
    /**
     * Column lists a caller can pass as the projection of query for the matching table; each of
     * the five starts with Z_PK, Z_ENT and Z_OPT.
     */
    public static final String[] ZTOLERANCES_PROJECTION = new String[]{"Z_PK",
            "Z_ENT", "Z_OPT", ZMAXTOLERANCE, ZMINDIAMETER, ZMINTOLERANCE,
            ZTOLERANCES};

    public static final String ZMAXDIAMETER = "ZMAXDIAMETER";
    public static final String ZMCCODE = "ZMCCODE";
    public static final String[] ZSTOCKREMOVALPARAMETERS_PROJECTION = new String[]{
            "Z_PK", "Z_ENT", "Z_OPT", ZMCCODE, ZMAXDIAMETER, ZMAXTOLERANCE,
            ZMINDIAMETER, ZMINTOLERANCE};

    public static final String ZHBHARDNESS = "ZHBHARDNESS";
    public static final String ZKC1VALUE = "ZKC1VALUE";
    public static final String ZMC = "ZMC";
    public static final String[] ZMCCODEPARAMETERS_PROJECTION = new String[]{
            "Z_PK", "Z_ENT", "Z_OPT", ZMCCODE, ZHBHARDNESS, ZKC1VALUE, ZMC};
    public static final String ZHEATTREATMENT = "ZHEATTREATMENT";
    public static final String ZHEATTREATMENTID = "ZHEATTREATMENTID";
    public static final String ZISOGROUP = "ZISOGROUP";
    public static final String ZISOGROUPID = "ZISOGROUPID";
    public static final String ZMAINGROUP = "ZMAINGROUP";
    public static final String ZMAINGROUPID = "ZMAINGROUPID";
    public static final String ZMANUFACTURINGPROCESS = "ZMANUFACTURINGPROCESS";
    public static final String ZMANUFACTURINGPROCESSID = "ZMANUFACTURINGPROCESSID";
    public static final String ZSORTORDER = "ZSORTORDER";
    public static final String ZMCCODEPARAMETERS = "ZMCCODEPARAMETERS";
    public static final String ZSUBGROUP = "ZSUBGROUP";
    public static final String ZSUBGROUPID = "ZSUBGROUPID";
    public static final String[] ZMCCODE_PROJECTION = new String[]{"Z_PK",
            "Z_ENT", "Z_OPT", ZSORTORDER, ZMCCODEPARAMETERS, ZHEATTREATMENT,
            ZHEATTREATMENTID, ZISOGROUP, ZISOGROUPID, ZMAINGROUP,
            ZMAINGROUPID, ZMANUFACTURINGPROCESS, ZMANUFACTURINGPROCESSID,
            ZSUBGROUP, ZSUBGROUPID};

    public static final String Z_OPT = "Z_OPT";
    public static final String ZISFORM = "ZISFORM";
    public static final String ZHOLEDIAMETER = "ZHOLEDIAMETER";
    public static final String ZPITCH = "ZPITCH";
    public static final String ZTHREADDIAMETER = "ZTHREADDIAMETER";
    public static final String ZSTANDARDNAME = "ZSTANDARDNAME";
    public static final String ZTHREADNAME = "ZTHREADNAME";
    public static final String[] ZHOLESTANDARD_PROJECTION = new String[]{
            "Z_PK", "Z_ENT", "Z_OPT", ZISFORM, ZSORTORDER, ZHOLEDIAMETER,
            ZPITCH, ZTHREADDIAMETER, ZSTANDARDNAME, ZTHREADNAME};

    /**
     * These stay null until initContentUris runs from onCreate.
     */
    public static Uri ZTOLERANCES_CONTENT_URI;
    public static Uri ZSTOCKREMOVALPARAMETERS_CONTENT_URI;
    public static Uri ZMCCODEPARAMETERS_CONTENT_URI;
    public static Uri ZMCCODE_CONTENT_URI;
    public static Uri ZHOLESTANDARD_CONTENT_URI;
    public static Uri MILLING_MACHINE_LIST_CONTENT_URI;
    public static final String Z_PK = "Z_PK";
    public static final String Z_ENT = "Z_ENT";

    @Override
    public String getType(Uri uri) {

        final SqlArguments args = new SqlArguments(uri, null, null);
        if (TextUtils.isEmpty(args.where)) {
            return "vnd.android.cursor.dir/" + args.table;
        } else {
            return "vnd.android.cursor.item/" + args.table;
        }
    }

    /**
     * Must run before onCreate, which resolves the database path and assets through this activity;
     * query and any write that notifies also use its ContentResolver.
     */
    public void setContext(Activity activity) {
        this.activity = activity;

    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {

        final SqlArguments args = new SqlArguments(uri);
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        final long rowId = db.insert(args.table, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so any non-positive id returns null and
        // notifies no one.
        if (rowId <= 0) {
            return null;
        }

        uri = ContentUris.withAppendedId(uri, rowId);
        sendNotify(uri);
        db.close();

        return uri;

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {


        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // The count is the number of rows removed; observers hear of it only when at least one row
        // went.
        int count = db.delete(args.table, args.where, args.args);
        if (count > 0) {
            sendNotify(uri);
        }
        db.close();
        return count;

    }


    @Override
    public boolean onCreate() {
        // These must be set before initContentUris, which builds URIs from PROVIDER_NAME, and before
        // the path is resolved from DATABASE_NAME.
        mPackageName = getPackage();
        DATABASE_NAME = databaseName();
        PROVIDER_NAME = getProviderName();


        initContentUris();
        // Resolves the app's database location for DATABASE_NAME; FileUtility and DatabaseHelper
        // both read this static path rather than a name.
        DATABASE_PATH = activity.getDatabasePath(DATABASE_NAME).getAbsolutePath();
        // The probe counts any open failure as absent, so a missing or unreadable file is replaced
        // by the bundled asset before the helper opens it.
        if (!FileUtility.isFileExist()) {

            FileUtility.copyDatabase(activity);

        }

        Log.i(TAG, "DATABASE_PATH: " + DATABASE_PATH);

        // The helper's constructor name and version play no part in opening; getWritableDatabase
        // opens DATABASE_PATH itself and the file's stored version comes back unchanged.
        mOpenHelper = new DatabaseHelper(activity);
        Log.d(TAG, "onCreate :: CALLING HELPER");
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Log.d(TAG, "onCreate :: db.version :: " + db.getVersion());
        Log.d(TAG, "onCreate :: DATABASE_VERSION :: " + DATABASE_VERSION);
        // Example: an asset stored with version 0 fails this check against 3, is copied again,
        // stamped 3 and given the milling list table; on the next start the stored 3 skips the
        // block. An asset already stamped 3 or higher never enters it.
        if (db.getVersion() < DATABASE_VERSION) {
            FileUtility.copyDatabase(activity);
            // Reopening is needed because the copy rewrote the file under the earlier handle,
            // which getWritableDatabase closes before opening anew.
            db = mOpenHelper.getWritableDatabase();
            db.setVersion(DATABASE_VERSION);
            if (db != null) {
                // Builds CREATE TABLE milling_machine_list_name with an autoincrement _id and
                // every other KEY_ column declared TEXT, Type included, though
                // parseMillingListData fills Type with an int.
                StringBuilder sb = new StringBuilder();
                sb.append("CREATE TABLE ");
                sb.append(MILLING_MACHINE_LIST_NAME);
                sb.append(" ( ");

                sb.append(MillingMachinePListModel.KEY_ID);
                sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT , ");

                sb.append(MillingMachinePListModel.KEY_CONVERSIONFACTOR);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_INCHDECIMALS);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_INCHUNIT);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_KEY);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_METRICDECIMALS);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_METRICUNIT);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_SUB_TITLE);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_TITLE);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_TYPE);
                sb.append(" TEXT , ");

                sb.append(MillingMachinePListModel.KEY_TOOLTIP);
                sb.append(" TEXT )");

                db.execSQL(sb.toString());
            }
        }
        return true;
    }

    /**
     * Needs onCreate to have set mOpenHelper. Reads a plist whose root maps each main key to a map
     * of titles to entries, and inserts one row per title into the milling list table, tagging
     * every row with type; each call adds rows again, since nothing checks what is already there.
     */
    public static void parseMillingListData(Context context, String plistname, int type) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        PListParser parser;
        try {
            // Only FileNotFoundException triggers the fallback, which replaces everything from the
            // first underscore, so "machine_list_de.xml" opens "machine_en.xml"; a name with no
            // underscore is retried unchanged and its failure ends parsing as an IOException.
            try {
                parser = new PListParser(context.getResources().getAssets().open(plistname));
            } catch (FileNotFoundException e) {
                // Fall back to the English plist when the localized one is missing
                parser = new PListParser(context.getResources().getAssets().open(plistname.replaceAll("_(.*)", "_en.xml")));
            }

            final HashMap root = (HashMap) parser.root;
            Iterator iterParent = root.keySet().iterator();
            while (iterParent.hasNext()) {
                String mainKey = (String) iterParent.next();
                HashMap entries = (HashMap) root.get(mainKey);
                Iterator iterChild = entries.keySet().iterator();
                while (iterChild.hasNext()) {
                    String millingMachineListTitle = (String) iterChild.next();
                    // Each entry is rebuilt from its toString form by stringToMap, so every field
                    // arrives as text and the numeric ones are parsed below.
                    HashMap<String, String> millingMachineEntry = stringToMap(entries.get(millingMachineListTitle).toString());
                    MillingMachinePListModel millingMachinePListModel = new MillingMachinePListModel();
                    Iterator listKeyIterator = millingMachineEntry.keySet().iterator();
                    while (listKeyIterator.hasNext()) {
                        String listKey = (String) listKeyIterator.next();
                        // Numeric fields that fail to parse fall back to 0, so a conversionFactor
                        // of "n/a" is stored as 0.0 and a bad decimals count as 0.
                        if (listKey.equals(MillingMachinePListModel.KEY_CONVERSIONFACTOR)) {
                            try {
                                millingMachinePListModel.setConversionFactor(Double.parseDouble(millingMachineEntry.get(listKey)));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                millingMachinePListModel.setConversionFactor(0);
                            }
                        } else if (listKey.equals(MillingMachinePListModel.KEY_INCHDECIMALS)) {
                            try {
                                millingMachinePListModel.setInchDecimals(Integer.parseInt(millingMachineEntry.get(listKey)));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                millingMachinePListModel.setInchDecimals(0);
                            }
                        } else if (listKey.equals(MillingMachinePListModel.KEY_INCHUNIT)) {
                            millingMachinePListModel.setInchUnit(millingMachineEntry.get(listKey));
                        } else if (listKey.equals(MillingMachinePListModel.KEY_KEY)) {
                            millingMachinePListModel.setKey(millingMachineEntry.get(listKey));
                        } else if (listKey.equals(MillingMachinePListModel.KEY_METRICDECIMALS)) {
                            try {
                                millingMachinePListModel.setMetricDecimals(Integer.parseInt(millingMachineEntry.get(listKey)));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                millingMachinePListModel.setMetricDecimals(0);
                            }
                        } else if (listKey.equals(MillingMachinePListModel.KEY_METRICUNIT)) {
                            millingMachinePListModel.setMetricUnit(millingMachineEntry.get(listKey));
                        } else if (listKey.equals(MillingMachinePListModel.KEY_TITLE)) {
                            // The entry's "title" value is stored as the subtitle; the row's title
                            // comes from the map key below.
                            millingMachinePListModel.setSubTitle(millingMachineEntry.get(listKey));
                        } else if (listKey.equals(MillingMachinePListModel.KEY_TOOLTIP)) {
                            millingMachinePListModel.setTooltip(millingMachineEntry.get(listKey));
                        }


                    }

                    // These override the entry's own values: the child key becomes the title and
                    // the parent key replaces any main_key the entry carried.
                    millingMachinePListModel.setTitle(millingMachineListTitle);
                    millingMachinePListModel.setKey(mainKey);


                    ContentValues insertvalues = new ContentValues();
                    insertvalues.put(MillingMachinePListModel.KEY_CONVERSIONFACTOR, millingMachinePListModel.getConversionFactor());

                    insertvalues.put(MillingMachinePListModel.KEY_INCHDECIMALS, millingMachinePListModel.getInchDecimals());
                    insertvalues.put(MillingMachinePListModel.KEY_INCHUNIT, millingMachinePListModel.getInchUnit());
                    insertvalues.put(MillingMachinePListModel.KEY_KEY, millingMachinePListModel.getKey());
                    insertvalues.put(MillingMachinePListModel.KEY_METRICDECIMALS, millingMachinePListModel.getMetricDecimals());
                    insertvalues.put(MillingMachinePListModel.KEY_METRICUNIT, millingMachinePListModel.getMetricUnit());
                    insertvalues.put(MillingMachinePListModel.KEY_SUB_TITLE, millingMachinePListModel.getSubTitle());
                    insertvalues.put(MillingMachinePListModel.KEY_TITLE, millingMachinePListModel.getTitle());
                    insertvalues.put(MillingMachinePListModel.KEY_TOOLTIP, millingMachinePListModel.getTooltip());
                    insertvalues.put(MillingMachinePListModel.KEY_TYPE, type);

                    // A failed insert returns -1, which is ignored, so that row is dropped and the
                    // loop carries on with the next title.
                    db.insert(MILLING_MACHINE_LIST_NAME, null, insertvalues);

                }
            }

        } catch (IOException e) {
            // An IOException stops parsing; rows already inserted stay in the table.
            e.printStackTrace();
        }
    }

    // Parses a map's toString() form, e.g. "{k1=v1, k2=v2}", back into key/value pairs
    private static HashMap<String, String> stringToMap(String input) {
        // Drops the first and last characters, so input must be at least two characters long: ""
        // throws StringIndexOutOfBoundsException. "{a=1, b=}" gives a→"1" and b→"". "{}" gives one
        // empty key mapped to "". For duplicate keys the last one wins. Pairs split only at a ", "
        // before a word and "=", and each pair at its first "=": "{tooltip=Feed, per tooth, unit=a=b}"
        // gives tooltip→"Feed, per tooth" and unit→"a=b".
        String stringTemp = input.substring(1, input.length() - 1);

        HashMap<String, String> map = new HashMap<String, String>();
        String[] keyValuePairs = stringTemp.split(", (?=\\w+=)");
        for (int i = 0; i < keyValuePairs.length; i++) {
            String[] pair = keyValuePairs[i].split("=", 2);
            if (pair.length > 1 && pair[1] != null) {
                map.put(pair[0].trim(), pair[1].trim());
            } else {
                map.put(pair[0].trim(), "");
            }
        }
        return map;
    }

    /**
     * Every URI here carries notify=false, so writes made through them pass sendNotify without
     * notifying anyone; builds on PROVIDER_NAME, so it must run after that is set.
     */
    private void initContentUris() {
        ZHOLESTANDARD_CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME
                + "/ZHOLESTANDARD?notify=false");
        ZMCCODE_CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME
                + "/ZMCCODE?notify=false");

        ZMCCODEPARAMETERS_CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME
                + "/ZMCCODEPARAMETERS?notify=false");
        ZSTOCKREMOVALPARAMETERS_CONTENT_URI = Uri
                .parse("content://" + PROVIDER_NAME
                        + "/ZSTOCKREMOVALPARAMETERS?notify=false");
        ZTOLERANCES_CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME
                + "/ZTOLERANCES?notify=false");
        MILLING_MACHINE_LIST_CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME
                + "/" + MILLING_MACHINE_LIST_NAME + "?notify=false");
    }

    /**
     * Turns a content URI into a table name plus WHERE clause and arguments; a path with no
     * segments or more than two throws IllegalArgumentException.
     */
    static class SqlArguments {
        public final String table;
        public final String where;
        public final String[] args;

        SqlArguments(Uri uri, String where, String[] args) {
            if (uri.getPathSegments().size() == 1) {
                this.table = uri.getPathSegments().get(0);
                this.where = where;
                this.args = args;
            } else if (uri.getPathSegments().size() == 2) {
                if (!TextUtils.isEmpty(where)) {
                    throw new UnsupportedOperationException(
                            "WHERE clause not supported: " + uri);
                }
                this.table = uri.getPathSegments().get(0);
                this.where = "_id=" + ContentUris.parseId(uri);
                this.args = null;
            } else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }

        /**
         * Used by insert, where an id in the path makes no sense, so only a bare table path is
         * accepted.
         */
        SqlArguments(Uri uri) {
            if (uri.getPathSegments().size() == 1) {
                table = uri.getPathSegments().get(0);
                where = null;
                args = null;
            } else {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
        }
    }

    /**
     * Subclasses SQLiteOpenHelper but replaces getWritableDatabase, the only opener the shown code
     * calls, so the file at DATABASE_PATH is opened as it is.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        private WeakReference<Context> mContext;
        private SQLiteDatabase mDataBase;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            Log.d("DtProvidDatabaseHelp", "DatabaseHelper :: DATABASE_NAME :: " + DATABASE_NAME);
            Log.d("DtProvidDatabaseHelp", "DatabaseHelper :: DATABASE_VERSION :: " + DATABASE_VERSION);
            this.mContext = new WeakReference<Context>(context);


        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }

        @Override
        public synchronized void close() {
            super.close();
        }

        @Override
        public synchronized SQLiteDatabase getWritableDatabase() {
            if (mDataBase != null && mDataBase.isOpen()) {
                mDataBase.close();
            }
            Log.i(TAG, "DATABASE_PATH: " + DATABASE_PATH);
            mDataBase = SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READWRITE);
            return mDataBase;
        }


        public void onCreate(SQLiteDatabase db) {

            Log.d("DtProvidDatabaseHelp", "onCreate :: CALLED");

            Log.d(TAG, "path : " + db.getPath());


        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.d("DtProvidDatabaseHelp", "onUpgrade :: CALLED");
            Log.d("DtProvidDatabaseHelp", "onUpgrade :: oldVersion :: " + oldVersion);
            Log.d("DtProvidDatabaseHelp", "onUpgrade :: newVersion :: " + newVersion);
            if (newVersion > oldVersion) {
                FileUtility.replaceDatabase(mContext.get());
                db.setVersion(newVersion);
            }

        }
    }

    /**
     * Runs caller-built SQL with no bind arguments, so any values must already be written into the
     * string.
     */
    public Cursor rawquery(String sql) {

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        return db.rawQuery(sql, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // Group-by and having are always null; the cursor's notification URI is the request URI,
        // so a later sendNotify on that URI reaches the cursor's observers.
        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(args.table);

        Cursor cursor = queryBuilder.query(mOpenHelper.getWritableDatabase(),
                projection, args.where, args.args, null,
                null, sortOrder);
        cursor.setNotificationUri(activity.getContentResolver(), uri);
        return cursor;

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        final SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // As in delete, the count is the number of changed rows and notification follows only when
        // it is above 0.
        int count = db.update(args.table, values, args.where, args.args);
        if (count > 0) {
            sendNotify(uri);
        }
        db.close();
        return count;

    }

    static final String PARAMETER_NOTIFY = "notify";

    /**
     * Notifies when the notify parameter is absent or exactly "true"; "false", "TRUE" or any other
     * value suppresses it, since the comparison is case-sensitive.
     */
    private void sendNotify(Uri uri) {
        String notify = uri.getQueryParameter(PARAMETER_NOTIFY);
        if (notify == null || "true".equals(notify)) {
            activity.getContentResolver().notifyChange(uri, null);
        }
    }

    static class FileUtility {

        public static boolean isSdcardPresent() {
            if (android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                return true;
            }
            return false;
        }

        /**
         * Opens read-only and closes at once; any exception, a corrupt file as much as a missing
         * one, returns false.
         */
        public static boolean isFileExist() {
            try {
                SQLiteDatabase.openDatabase(DATABASE_PATH, null, SQLiteDatabase.OPEN_READONLY).close();
                return true; // Database exists
            } catch (Exception ex) {
                Log.d(TAG, "Database does not exist");
                return false; // Database does not exist
            }


        }

        /**
         * Streams the asset named DATABASE_NAME over DATABASE_PATH in 1024-byte chunks after
         * creating parent folders; a 3000-byte asset takes reads of 1024, 1024 and 952.
         * FileOutputStream truncates, so an existing file is replaced, and an IOException is
         * printed, not passed on.
         */
        public static void copyDatabase(Context context) {
            InputStream myInput = null;

            OutputStream myOutput = null;
            try {

                myInput = context.getAssets() != null ? context.getAssets().open(DATABASE_NAME) : null;
                if (myInput == null) Log.e(TAG, "Empty");


                File myFile = new File(DATABASE_PATH);
                if (!(myFile.getParentFile().exists())) {

                    myFile.getParentFile().mkdirs();


                }
                if (!myFile.exists()) {
                    myFile.createNewFile();

                }

                myOutput = new FileOutputStream(DATABASE_PATH);

                byte[] mBuffer = new byte[1024];
                int mLength;

                while ((mLength = myInput.read(mBuffer)) > 0) {
                    myOutput.write(mBuffer, 0, mLength);
                }


                myOutput.flush();
                myOutput.close();
                myInput.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        /**
         * Ends in copyDatabase, printing rather than throwing any exception it raises.
         */
        public static void replaceDatabase(Context context) {
            File replaceFile = new File(DATABASE_NAME + DATABASE_NAME);
            if (replaceFile.exists()) {
                replaceFile.delete();
            }

            try {

                copyDatabase(context);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }


}
