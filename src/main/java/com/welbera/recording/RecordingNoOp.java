/*
 * Holds one static run method whose body performs no work.
 */
package com.welbera.recording;

public abstract class RecordingNoOp {
    public static void run() {}
}
