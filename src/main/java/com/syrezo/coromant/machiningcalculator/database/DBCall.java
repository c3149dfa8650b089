/*
 * Concrete DataProvider that picks which bundled SQLite asset to open from callIsFrom, and
 * supplies the package and authority name that DataProvider.onCreate stores and uses to build its
 * content URIs.
 */
package com.syrezo.coromant.machiningcalculator.database;

public class DBCall extends DataProvider {


    int callIsFrom;

    public DBCall(int callIsFrom) {
        this.callIsFrom = callIsFrom;
    }


    @Override
    public String getPackage() {
        return "com.syrezo.coromant.machiningcalculator";
    }

    @Override
    public String databaseName() {
        // Only 0 and 1 map to asset files; any other value returns "No database".
        String dbName = "No database";
        if (callIsFrom == 0) {
            dbName = "SCMCData-populated.sqlite";
        } else if (callIsFrom == 1) {
            dbName = "SCDCData-populated.sqlite";
        } else {
            dbName = "No database";
        }
        return dbName;
    }

    @Override
    public String getProviderName() {
        return "com.syrezo.coromant.machiningcalculator.database.DataProvider";
    }
}
