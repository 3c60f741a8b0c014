/*
 * Stand-in for the Realm database library, whose real code runs only on Android devices. It keeps
 * the rows of each model class in memory, keyed by the @PrimaryKey field, and writes them all to
 * the file at getPath() (default.realm in the app's files folder) at each commit; that file is read
 * when it is first opened, so stored rows outlast a restart.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Realm {
    private static Realm defaultInstance;

    private final File file;
    private HashMap<String, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

    private Realm(File file) {
        this.file = file;
    }

    /** Points the default instance at default.realm in the app's files folder. */
    public static synchronized void init(Context context) {
        File file = new File(context.getFilesDir(), "default.realm");
        if (defaultInstance == null || !defaultInstance.file.equals(file)) {
            defaultInstance = new Realm(file);
            defaultInstance.load();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        // Shared by all threads, unlike Realm, whose instances are confined to their thread.
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Empty, and no write is ever checked against it; Realm throws on writes outside a
     * transaction.
     */
    public void beginTransaction() {
    }

    public synchronized void commitTransaction() {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // Java serialization of every table, not Realm's file format.
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** Stores a copy of the object, replacing the row that has the same primary key. */
    public synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // The copy returned is detached; Realm returns a managed object whose edits are stored.
        E copy = copy(object);
        LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass().getName());
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(object.getClass().getName(), table);
        }
        table.put(primaryKey(copy), copy);
        return copy;
    }

    public String getPath() {
        return file.getPath();
    }

    /** The stand-in holds no native handle, so there is nothing to release. */
    public void close() {
    }

    synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz.getName());
        List<E> rows = new ArrayList<>();
        if (table != null) {
            for (RealmObject row : table.values()) {
                rows.add(clazz.cast(row));
            }
        }
        return rows;
    }

    static Object fieldValue(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + name + " in " + object.getClass(), e);
        }
    }

    private static Object primaryKey(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return fieldValue(object, field.getName());
            }
        }
        // Each object without a @PrimaryKey gets a new key and row; Realm throws
        // IllegalArgumentException instead.
        return new Object();
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return (E) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (!file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            tables = (HashMap<String, LinkedHashMap<Object, RealmObject>>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
