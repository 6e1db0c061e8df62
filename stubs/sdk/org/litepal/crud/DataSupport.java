// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport), written from the app's callers
// (model classes in com.zaldelor.todayqiwen.db extend it). Real SQLite: one table per model
// class named after its simple name, with an "id" INTEGER PRIMARY KEY AUTOINCREMENT column and
// one column per plain field (see Tables). Conditions go to SQLite as written, with bind args.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {
    /** Row id once saved, 0 before. Also copied into a model field named "id", if there is one. */
    long baseObjId;

    /** Inserts the row (or updates it when this object was saved or read before). */
    public synchronized boolean save() {
        try {
            Tables.save(this);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = Tables.db(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : collection) {
                Tables.save(model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** deleteAll(Model.class) empties the table; deleteAll(Model.class, "name = ?", "x") deletes matching rows. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return Tables.db(modelClass).delete(Tables.table(modelClass), where, args);
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        // Only this table's row is deleted and counted, while real LitePal also deletes rows of
        // associated tables and counts them too.
        return Tables.db(modelClass).delete(Tables.table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** All rows (in insertion order), or only the rows with the given ids. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return Tables.query(modelClass, null, null, "id");
        }
        StringBuilder in = new StringBuilder("id in (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        return Tables.query(modelClass, in.append(')').toString(), args, "id");
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery(column);
    }
}
