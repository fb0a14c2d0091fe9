/*
 * Declares the Room database that stores recordings under a fixed file name, together with a
 * companion factory that builds it. Each getDatabase call builds and returns a new database object
 * on the application context. Callers reach recording queries through the abstract recordingDao
 * accessor.
 */
package com.welbera.recording.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class RecDatabase extends RoomDatabase {
    private static final String NAME = "recording.db";
    public static final int VERSION = 1;
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        @NotNull
        public final RecDatabase getDatabase(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Passing the application context stops the database from holding on to a short-lived
            // context, such as an activity, that the caller passed in.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            Object build = Room
                    .databaseBuilder(applicationContext, RecDatabase.class, NAME)
                    .fallbackToDestructiveMigration()
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .build();
            return (RecDatabase) build;
        }

        public final void destroyInstance() {}
    }

    @NotNull
    public static RecDatabase getDatabase(@NotNull Context context) {
        // Static bridge so Java callers can write RecDatabase.getDatabase(context) without going
        // through Companion.
        return Companion.getDatabase(context);
    }

    @NotNull
    public abstract RecordingDao recordingDao();
}
