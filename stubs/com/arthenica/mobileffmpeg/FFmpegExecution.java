// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpegExecution (library not served).
package com.arthenica.mobileffmpeg;

public class FFmpegExecution {
    private final long executionId;
    volatile boolean cancelled;

    FFmpegExecution(long executionId) {
        this.executionId = executionId;
    }

    public long getExecutionId() {
        return executionId;
    }
}
