// Stand-in for LitePal 1.x internals, written from the app's callers of DataSupport.
// Opens "litepal.db" with the Context of LitePalApplication, creates a model's table on first
// use (CREATE TABLE IF NOT EXISTS, then ALTER TABLE ADD COLUMN for fields the table lacks),
// and maps rows to objects by reflection.
// Columns: non-static, non-transient fields of type String, int, long, boolean, float, double
// (or their boxed forms), declared in the model class or its superclasses below DataSupport.
// A field named "id" (or "_id") is not a column: it mirrors the row id.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Tables {
    private static final String DB_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<Class<?>> created = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();
    private static final Map<Class<?>, Field> idFields = new HashMap<>();

    private Tables() {
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    /** The database, with modelClass's table created / completed. A new Context reopens it. */
    static synchronized SQLiteDatabase db(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            if (helper != null) {
                helper.close();
            }
            // Name and version are fixed here, and onCreate and onUpgrade do nothing, while real
            // LitePal takes both from assets/litepal.xml and builds or upgrades every mapped table
            // when the database opens.
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            helperContext = context;
            created.clear();
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!created.contains(modelClass)) {
            createTable(db, modelClass);
            created.add(modelClass);
        }
        return db;
    }

    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = quote(table(modelClass));
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            int nameIndex = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase(Locale.US));
            }
        }
        for (Field f : columns(modelClass)) {
            if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                // Missing columns are added on each first use without a version change, and a
                // column whose field was removed stays, while a real LitePal upgrade drops such
                // columns.
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
            }
        }
    }

    static synchronized void save(DataSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = db(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(modelClass)) {
                put(values, f.getName(), f.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (model.baseObjId > 0) {
            db.update(table(modelClass), values, "id = ?", new String[]{String.valueOf(model.baseObjId)});
        } else {
            long id = db.insertOrThrow(table(modelClass), null, values);
            setId(model, id);
        }
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy) {
        SQLiteDatabase db = db(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = db.query(table(modelClass), null, where, args, null, null, orderBy)) {
            List<Field> fields = columns(modelClass);
            int idIndex = c.getColumnIndexOrThrow("id");
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T model = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) {
                        read(c, i, model, f);
                    }
                }
                if (model instanceof DataSupport) {
                    setId((DataSupport) model, c.getLong(idIndex));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass.getName()
                    + " (it needs a no-argument constructor)", e);
        }
        return result;
    }

    private static void setId(DataSupport model, long id) {
        model.baseObjId = id;
        Field f = idField(model.getClass());
        if (f == null) {
            return;
        }
        try {
            Class<?> t = f.getType();
            if (t == long.class || t == Long.class) {
                f.set(model, id);
            } else {
                f.set(model, (int) id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else {
            values.put(column, (Double) value);
        }
    }

    private static void read(Cursor c, int i, Object model, Field f) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
        } else if (t == String.class) {
            f.set(model, c.getString(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(model, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(model, c.getLong(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, c.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(model, c.getFloat(i));
        } else {
            f.set(model, c.getDouble(i));
        }
    }

    private static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> list = columns.get(modelClass);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                String name = f.getName().toLowerCase(Locale.US);
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null
                        || name.equals("id") || name.equals("_id") || !names.add(name)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        columns.put(modelClass, list);
        return list;
    }

    private static synchronized Field idField(Class<?> modelClass) {
        if (idFields.containsKey(modelClass)) {
            return idFields.get(modelClass);
        }
        Field found = null;
        for (Class<?> c = modelClass; found == null && c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = f.getType();
                String name = f.getName().toLowerCase(Locale.US);
                if (!Modifier.isStatic(f.getModifiers()) && (name.equals("id") || name.equals("_id"))
                        && (t == long.class || t == Long.class || t == int.class || t == Integer.class)) {
                    f.setAccessible(true);
                    found = f;
                    break;
                }
            }
        }
        idFields.put(modelClass, found);
        return found;
    }

    /**
     * Any other type gives null, so the field is not stored, while real LitePal also maps
     * java.util.Date, short and char fields and turns fields of other model types into
     * associations.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
