// Stand-in for Realm Java's io.realm.RealmObjectSchema: fields, required flags and primary key of one class.
package io.realm;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final RealmStore store;
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final Set<String> required = new HashSet<>();
    private String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        if (fields.containsKey(name)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        fields.put(name, type);
        if (type.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED)) required.add(name);
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) addPrimaryKey(name);
        store.resetField(className, name, required.contains(name));
        return this;
    }

    public RealmObjectSchema addRealmListField(String name, RealmObjectSchema objectSchema) {
        // The element schema is ignored and only RealmList is recorded as the type; Realm stores
        // the link to that class.
        return addField(name, RealmList.class);
    }

    public RealmObjectSchema addPrimaryKey(String name) {
        check(name);
        if (primaryKey != null) throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        primaryKey = name;
        return this;
    }

    public RealmObjectSchema removeField(String name) {
        check(name);
        fields.remove(name);
        required.remove(name);
        if (name.equals(primaryKey)) primaryKey = null;
        store.resetField(className, name, false);
        return this;
    }

    public boolean hasField(String name) {
        return fields.containsKey(name);
    }

    public boolean isRequired(String name) {
        check(name);
        return required.contains(name);
    }

    public String getPrimaryKey() {
        if (primaryKey == null) throw new IllegalStateException(className + " does not have a primary key.");
        return primaryKey;
    }

    private void check(String name) {
        if (!fields.containsKey(name)) throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + name);
    }
}
