package com.welbera.recording.db;

import da.d_2;

import java.util.List;

import k2.a_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods taking a continuation are suspend functions that complete asynchronously; the blocking
 * ones run on the calling thread and return lists directly.
 */
public interface RecordingDao {
    @NotNull
    a_2.c_2 all();


    @NotNull
    List<Recording> blockingALl();

    @Nullable
    Object get(int id, @NotNull d_2 continuation);

    @NotNull
    a_2.c_2 getCompleted();

    @NotNull
    List<Recording> getBlockingCompleted();

    @Nullable
    Object insert(@NotNull Recording recording, @NotNull d_2 continuation);

    @Nullable
    Object update(@NotNull Recording recording, @NotNull d_2 continuation);

    @Nullable
    Object updateStatus(int id, @NotNull String status, @NotNull d_2 continuation);

    /**
     * Applies one status to every id in the array; an empty array updates nothing.
     */
    @Nullable
    Object updateStatus(@NotNull long[] ids, @NotNull String status, @NotNull d_2 continuation);

    @Nullable
    Object delete(@NotNull Recording recording, @NotNull d_2 continuation);

    @Nullable
    Object delete(int id, @NotNull d_2 continuation);
}
