/*
 * logError and logJson write to logcat at error level. They split each message into chunks of at
 * most MAX_CHUNK_LENGTH characters and tag each chunk with the file and line of the code that
 * called the logger. logJson first pretty-prints the JSON text with newlines and tabs, then splits
 * and logs it the same way. A single instance comes from the nested holder class, and the static
 * enabled flag gates every public log method.
 */
package app.util;

import android.util.Log;

/**
 * Implementation of a Logger object
 */
public class Logger {
    /**
     * Each chunk holds at most 3 * 1024 = 3072 characters, which keeps each Log call under
     * logcat's per-entry size limit.
     */
    public static final int MAX_CHUNK_LENGTH = 3 * 1024;
    /**
     * A static switch read by each public log method; when it is false, they return without doing
     * any work.
     */
    public static boolean enabled = true;


    private void appendIndent(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * level tracks the nesting depth and str tracks whether the scan is inside a string literal.
     * Outside strings, brackets and commas add a newline and tab indentation. For example,
     * {"a":1,"b":[2]} becomes the lines {, then tab "a":1, then tab "b":[, then two tabs 2, then
     * tab ], then }.
     */
    private String formatJson(String inputJSON) {
        // Null or empty input yields an empty string, which splitIntoChunks turns into one empty
        // chunk.
        if (inputJSON == null || "".equals(inputJSON)) {
            return "";
        }
        int level = 0;
        boolean str = false;
        char previousChar = 0;
        StringBuilder resultSb = new StringBuilder();
        for (int i = 0, l = inputJSON.length(); i < l; i++) {
            char c = inputJSON.charAt(i);
            switch (c) {
                case '[':
                case '{':
                    resultSb.append(c);
                    // Brackets inside a string literal are copied without line breaks or
                    // indentation.
                    if (!str) {
                        resultSb.append('\n');
                        appendIndent(resultSb, ++level);
                    }
                    break;
                case ']':
                case '}':
                    if (!str) {
                        resultSb.append('\n');
                        appendIndent(resultSb, --level);
                    }
                    resultSb.append(c);
                    break;
                case '"':
                    // A quote preceded by a backslash is escaped, so it neither starts nor ends a
                    // string.
                    if (previousChar != '\\') {
                        str = !str;
                    }
                    resultSb.append(c);
                    break;
                case ',':
                    resultSb.append(c);
                    if (previousChar != '\\' && !str) {
                        resultSb.append('\n');
                        appendIndent(resultSb, level);
                    }
                    break;
                default:
                    resultSb.append(c);
            }
            previousChar = c;
        }

        return resultSb.toString();
    }

    /**
     * Singleton
     *
     * @return the shared Logger instance
     */
    public static Logger getInstance() {
        // The holder's static field is created once, when the JVM initializes LoggerHolder, so
        // every call returns the same object.
        return LoggerHolder.getInstance();
    }

    /**
     * Debug level; output is disabled, only the caller info is resolved
     *
     * @param inputLog message
     */
    public synchronized void logDebug(final String inputLog) {
        if (enabled) {
            String[] spiltedLogs = splitIntoChunks(inputLog);
            for (String log : spiltedLogs) {
                String debugInfo = getCallerInfo();
            }
        }
    }

    /**
     * Print log message at error level
     *
     * @param inputLog message
     */
    public synchronized void logError(final String inputLog) {
        if (enabled) {
            String[] spiltedLogs = splitIntoChunks(inputLog);
            for (String log : spiltedLogs) {
                String debugInfo = getCallerInfo();
                // Each chunk is logged separately with the caller position as its tag. Because the
                // method is synchronized, one message's chunks are not interleaved with other
                // calls on this logger.
                Log.e(debugInfo, log);
            }
        }
    }

    /**
     * Verbose level; output is disabled, only the caller info is resolved
     *
     * @param inputLog message
     */
    public synchronized void logVerbose(final String inputLog) {
        if (enabled) {
            String[] spiltedLogs = splitIntoChunks(inputLog);
            for (String log : spiltedLogs) {
                String debugInfo = getCallerInfo();
            }
        }
    }

    /**
     * Print formatted JSON at error level
     *
     * @param inputJSON JSON text
     */
    public synchronized void logJson(final String inputJSON) {
        if (enabled) {
            // Computed before the try block so the catch block has a tag even if formatting fails.
            String debugInfo = getCallerInfo();
            try {
                String[] spiltedLogs = splitIntoChunks(formatJson(inputJSON));
                for (String log : spiltedLogs) {
                    debugInfo = getCallerInfo();
                    Log.e(debugInfo, log);
                }
            } catch (Exception e) {
                // Any exception from formatting or splitting is printed and logged at error level
                // instead of propagating to the caller.
                e.printStackTrace();
                Log.e(debugInfo, e.toString());
            }
        }
    }

    /**
     * Warn level; output is disabled, only the caller info is resolved
     *
     * @param inputLog message
     */
    public synchronized void logWarn(final String inputLog) {
        if (enabled) {
            String[] spiltedLogs = splitIntoChunks(inputLog);
            for (String log : spiltedLogs) {
                String debugInfo = getCallerInfo();
            }
        }
    }

    /**
     * Get caller position
     * 获取调用位置 (文件名:行号)
     *
     * @return "(file:line)" of the first caller outside this class, or ""
     */
    private synchronized String getCallerInfo() {
        // Walks the current thread's stack and takes the first frame that is not native, not in
        // Thread (the getStackTrace frame) and not in Logger, which gives a tag such as
        // (Foo.java:42). If no frame qualifies, it returns an empty string.
        String debugInfo = "";
        StringBuilder sb = new StringBuilder();
        final StackTraceElement[] callStack = Thread.currentThread().getStackTrace();
        for (StackTraceElement s : callStack) {
            if (!s.isNativeMethod() &&
                    !s.getClassName().equals(Thread.class.getName()) &&
                    !s.getClassName().equals(this.getClass().getName())) {
                debugInfo = "(" + s.getFileName() + ":" + s.getLineNumber() + ")";
                break;
            }
        }
        sb.append(debugInfo);
        return sb.toString();
    }

    /**
     * Split logs into chunks
     * 字符串分块
     *
     * @param inputLog
     * @return
     */
    private String[] splitIntoChunks(final String inputLog) {
        // A null message is logged as the text "null".
        if (inputLog == null) {
            return new String[]{"null"};
        }
        int length = inputLog.length();
        int sizeOfChunk = MAX_CHUNK_LENGTH;
        // The chunk count is length / 3072 + 1. For 7000 characters that is 2 + 1 = 3 chunks,
        // covering [0,3072), [3072,6144) and [6144,7000).
        int numberOfChunks = length / sizeOfChunk + 1;
        String[] output = new String[numberOfChunks];

        int from = 0;
        int to = 0;

        for (int i = 0; i < numberOfChunks; i++) {
            to = from + sizeOfChunk;

            // The last chunk is cut at length so that substring never runs past the end of the
            // string.
            if (to < length) {
                output[i] = inputLog.substring(from, to);
            } else {
                output[i] = inputLog.substring(from, length);
            }
            from = to;
        }
        return output;
    }

    /**
     * Nested LoggerHolder Class
     */
    public static class LoggerHolder {
        public static final Logger instance = new Logger();

        public static Logger getInstance() {
            return instance;
        }
    }
}
