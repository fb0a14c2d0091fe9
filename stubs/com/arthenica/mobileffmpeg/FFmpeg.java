// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (library not served): "-i URL ... -t SECONDS OUT"
// is run as a plain byte copy of the input stream into the output file for the given duration (codecs untouched).
package com.arthenica.mobileffmpeg;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FFmpeg {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
    private static final Map<Long, FFmpegExecution> executions = new ConcurrentHashMap<>();

    public static long executeAsync(long executionId, String[] arguments, ExecuteCallback callback) {
        FFmpegExecution execution = new FFmpegExecution(executionId);
        executions.put(executionId, execution);
        new Thread(() -> {
            int rc;
            try {
                rc = execute(execution, arguments);
            } catch (Exception e) {
                e.printStackTrace();
                rc = 1;
            }
            executions.remove(executionId, execution);
            // This stub runs the callback on its own worker thread; mobile-ffmpeg delivers it from
            // an AsyncTask's onPostExecute on the main thread.
            callback.apply(executionId, rc);
        }).start();
        return executionId;
    }

    private static int execute(FFmpegExecution execution, String[] args) throws Exception {
        String input = null;
        long millis = Long.MAX_VALUE;
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("-i")) input = args[i + 1];
            // Only a plain number of seconds parses here; an ffmpeg duration such as 00:00:10
            // throws, and the worker reports code 1, whereas ffmpeg accepts it.
            if (args[i].equals("-t")) millis = (long) (Double.parseDouble(args[i + 1]) * 1000);
        }
        if (input == null) return 1;
        long end = System.currentTimeMillis() + millis;
        try (InputStream in = new URL(input).openStream(); OutputStream out = new FileOutputStream(args[args.length - 1])) {
            byte[] buf = new byte[8192];
            for (int n; System.currentTimeMillis() < end && (n = in.read(buf)) != -1; ) {
                if (execution.cancelled) return RETURN_CODE_CANCEL;
                out.write(buf, 0, n);
            }
        }
        return execution.cancelled ? RETURN_CODE_CANCEL : RETURN_CODE_SUCCESS;
    }

    public static List<FFmpegExecution> listExecutions() {
        return new ArrayList<>(executions.values());
    }

    public static void cancel(long executionId) {
        FFmpegExecution execution = executions.get(executionId);
        if (execution != null) execution.cancelled = true;
    }

    public static void cancel() {
        for (FFmpegExecution execution : executions.values()) execution.cancelled = true;
    }
}
