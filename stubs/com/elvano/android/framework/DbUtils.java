// Stand-in for the SDK's base library (not served): entities stored in SQLite, one table per
// entity class named after it, one column per instance field; the first field is the primary key.
package com.elvano.android.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    private static final Map<String, DbUtils> sInstances = new HashMap<>();
    private final SQLiteDatabase mDb;

    private DbUtils(SQLiteDatabase db) {
        mDb = db;
    }

    /** One open database per file, kept for the process. */
    public static synchronized DbUtils create(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        if (!sInstances.containsKey(path)) {
            sInstances.put(path, new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)));
        }
        return sInstances.get(path);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        List<Field> fields = createTable(type);
        try (Cursor c = mDb.query(type.getSimpleName(), null, null, null, null, null, selector.getOrderBy(), "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            T entity = type.getDeclaredConstructor().newInstance();
            for (Field f : fields) {
                int i = c.getColumnIndexOrThrow(f.getName());
                Class<?> t = f.getType();
                f.set(entity, t == int.class ? c.getInt(i) : t == long.class ? c.getLong(i) : c.getString(i));
            }
            return entity;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        List<Field> fields = createTable(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields) {
                Object value = f.get(entity);
                values.put(f.getName(), value == null ? null : String.valueOf(value));
            }
            mDb.insertWithOnConflict(entity.getClass().getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private List<Field> createTable(Class<?> type) throws DbException {
        List<Field> fields = new ArrayList<>();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName()).append(" (");
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            boolean number = f.getType() == int.class || f.getType() == long.class;
            sql.append(fields.isEmpty() ? "" : ", ").append(f.getName()).append(number ? " INTEGER" : " TEXT")
                    .append(fields.isEmpty() ? " PRIMARY KEY" : "");
            fields.add(f);
        }
        try {
            mDb.execSQL(sql.append(")").toString());
        } catch (SQLException e) {
            throw new DbException(e);
        }
        return fields;
    }
}
