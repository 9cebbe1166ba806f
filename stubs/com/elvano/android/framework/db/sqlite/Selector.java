// Stand-in for the SDK's base library (not served): a query on one entity table.
package com.elvano.android.framework.db.sqlite;

public class Selector {

    final Class<?> mEntityType;
    String mOrderBy;

    private Selector(Class<?> entityType) {
        mEntityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector orderBy(String column, boolean desc) {
        mOrderBy = column + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return mEntityType;
    }

    public String getOrderBy() {
        return mOrderBy;
    }
}
