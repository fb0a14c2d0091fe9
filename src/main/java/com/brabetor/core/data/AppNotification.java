/*
 * Gson-mapped notification model read from JSON under the keys given in @SerializedName. Gson
 * builds it with the no-arg constructor, so string fields missing from the JSON keep "" while
 * reference keeps null. An explicit JSON null still overwrites any of them with null. The getters
 * and setters are plain field access with no checks.
 */
package com.brabetor.core.data;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public class AppNotification {
    @SerializedName("backdrop")
    @Nullable
    private String backdrop = "";
    /**
     * Stays 0 when the key is missing from the JSON.
     */
    @SerializedName("dateCreated")
    private long dateCreated;
    @SerializedName("description")
    @Nullable
    private String description = "";
    private boolean isDismissed;
    @SerializedName("reference")
    @Nullable
    private String reference;
    @SerializedName("title")
    @Nullable
    private String title = "";
    /**
     * Read from the JSON key "ntype", not "type".
     */
    @SerializedName("ntype")
    @Nullable
    private String type = "";

    @Nullable
    public final String getBackdrop() {
        return this.backdrop;
    }

    public final long getDateCreated() {
        return this.dateCreated;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final boolean isDismissed() {
        return this.isDismissed;
    }

    @Nullable
    public final String getReference() {
        return this.reference;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setBackdrop(@Nullable String backdrop) {
        this.backdrop = backdrop;
    }

    public final void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public final void setDescription(@Nullable String description) {
        this.description = description;
    }

    public final void setDismissed(boolean isDismissed) {
        this.isDismissed = isDismissed;
    }

    public final void setReference(@Nullable String reference) {
        this.reference = reference;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
