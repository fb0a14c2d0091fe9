/*
 * Category model that is both stored by Realm and parsed by Gson, and it also serves as a Menu.
 * categoryId is the primary key. Every field is read and written through realmGet$ and realmSet$,
 * so a Realm proxy subclass can redirect that access to the database. The full constructor copies
 * categoryId into id and categoryName into title. getId and getTitle, however, read categoryId and
 * categoryName directly. The masked constructor applies Kotlin-style default arguments, and the
 * no-arg constructor relies on it to give every field a default.
 */
package com.brabetor.core.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_brabetor_core_data_CategoryRealmProxyInterface;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public class Category extends RealmObject implements Menu, com_brabetor_core_data_CategoryRealmProxyInterface {
    /**
     * Primary key: each stored category has a unique categoryId.
     */
    @SerializedName("category_id")
    @PrimaryKey
    private int categoryId;
    @SerializedName("category_name")
    @NotNull
    private String categoryName;
    /**
     * Set from categoryId only in the full constructor, and getId does not read it.
     */
    private int id;
    private boolean locked;
    private int order;
    @SerializedName("parent_id")
    private int parentId;
    /**
     * Set from categoryName only in the full constructor, and getTitle does not read it.
     */
    @NotNull
    private String title;
    @SerializedName("type")
    @NotNull
    private String type;

    /**
     * Mask 63 sets all six default bits, giving categoryId 0, categoryName "", parentId 0,
     * unlocked, type "" and order 0.
     */
    public Category() {
        this(0, null, 0, false, null, 0, 63, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The realmGet$ and realmSet$ methods are the raw field accessors; the public getters and
     * setters go through them, so a proxy that overrides them changes where values are read and
     * written.
     */
    @Override
    public int realmGet$categoryId() {
        return this.categoryId;
    }

    @Override
    public String realmGet$categoryName() {
        return this.categoryName;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$locked() {
        return this.locked;
    }

    @Override
    public int realmGet$order() {
        return this.order;
    }

    @Override
    public int realmGet$parentId() {
        return this.parentId;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$categoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$categoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$locked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void realmSet$order(int order) {
        this.order = order;
    }

    @Override
    public void realmSet$parentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    public final int getCategoryId() {
        return realmGet$categoryId();
    }

    @NotNull
    public final String getCategoryName() {
        return realmGet$categoryName();
    }

    /**
     * Returns categoryId rather than the id field, so the two can differ after setId.
     */
    @Override
    public int getId() {
        return realmGet$categoryId();
    }

    public final boolean getLocked() {
        return realmGet$locked();
    }

    public final int getOrder() {
        return realmGet$order();
    }

    public final int getParentId() {
        return realmGet$parentId();
    }

    /**
     * Returns categoryName rather than the title field, so setTitle has no effect on what this
     * returns.
     */
    @Override
    @NotNull
    public String getTitle() {
        return realmGet$categoryName();
    }

    @NotNull
    public final String getType() {
        return realmGet$type();
    }

    public final void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    public final void setCategoryName(@NotNull String categoryName) {
        Intrinsics.checkNotNullParameter(categoryName, "<set-?>");
        realmSet$categoryName(categoryName);
    }

    /**
     * Changes only the id field; getId keeps returning categoryId.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    public final void setLocked(boolean locked) {
        realmSet$locked(locked);
    }

    public final void setOrder(int order) {
        realmSet$order(order);
    }

    public final void setParentId(int parentId) {
        realmSet$parentId(parentId);
    }

    /**
     * Changes only the title field; getTitle keeps returning categoryName.
     */
    public void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        realmSet$title(title);
    }

    public final void setType(@NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        realmSet$type(type);
    }

    public Category(int categoryId, @NotNull String categoryName, int parentId, boolean locked, @NotNull String type, int order) {
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(type, "type");
        // When the object is a Realm proxy, this call attaches its Realm context before any field
        // is set.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$categoryId(categoryId);
        realmSet$categoryName(categoryName);
        realmSet$parentId(parentId);
        realmSet$locked(locked);
        realmSet$type(type);
        realmSet$order(order);
        // Runs after categoryId and categoryName are set so that it copies the final values; for
        // example, Category(7, "News", …) stores id 7 and title "News".
        realmSet$id(realmGet$categoryId());
        realmSet$title(realmGet$categoryName());
    }

    // each bit of mask selects the default value for the matching argument
    public Category(int categoryId, String categoryName, int parentId, boolean locked, String type, int order, int mask, DefaultConstructorMarker marker) {
        // For example, mask 18 (0b010010) replaces categoryName and type with "" and keeps the
        // other four arguments as passed.
        this((mask & 1) != 0 ? 0 : categoryId, (mask & 2) != 0 ? "" : categoryName, (mask & 4) != 0 ? 0 : parentId, (mask & 8) != 0 ? false : locked, (mask & 16) != 0 ? "" : type, (mask & 32) != 0 ? 0 : order);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
