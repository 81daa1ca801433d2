/*
 * Records audio with MediaRecorder and drives two Handler loops: one samples the peak amplitude
 * every pollIntervalMs and reports decibels through onProgress. The other ticks each second,
 * reports elapsed seconds through onAmplitude and stops at the maximum duration. RecorderBuilder
 * supplies source, format, encoder and poll interval, and the constructor configures the recorder
 * and its output file at once. stopRecording releases the MediaRecorder and drops the file, so the
 * next startRecording writes a new timestamp-named file whose path is appended to recordedPaths.
 */
package app.config2;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 录音工具类
 * <p>
 * 使用 MediaRecorder 录音，录音过程中按固定间隔回调当前分贝值；设置了最大录制时间时每秒回调已录制的时间，到时自动停止
 */

public class AudioRecorder {

    public final String tag = AudioRecorder.class.getCanonicalName();

    public Context context;
    public File outputFile;
    public MediaRecorder recorder;
    /**
     * new Handler() binds to the constructing thread's Looper, so the object must be built on a
     * Looper thread, where all callbacks then run.
     */
    public Handler handler = new Handler();
    /**
     * One path per recording session, in order; release clears it only if a recording is still
     * running.
     */
    public ArrayList<String> recordedPaths;
    // 输出路径
    public String outputPath;
    // 已录制的时间 单位: 秒
    public int elapsedSeconds;
    // 最大录制时间 单位: ms
    public int maxDurationMs;
    // 最大振幅对照值
    public int amplitudeReference = 1;
    public RecorderListener listener;
    public boolean recording;

    public final int audioSource;
    public final int outputFormat;
    public final int audioEncoder;
    public int pollIntervalMs;


    public Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            AudioRecorder.this.sampleAmplitude();
        }
    };
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                // Example: setMaxDuration(3) gives 3000 ms; ticks at 1, 2 and 3 s report 1, 2 and
                // 3, and the tick at 4 s sees 3000 >= 3000 and stops.
                if (elapsedSeconds * 1000 >= maxDurationMs) {
                    handler.removeCallbacks(timerRunnable);
                    stopRecording();
                } else {
                    handler.postDelayed(timerRunnable, 1000);
                    if (listener != null) {
                        listener.onAmplitude(++elapsedSeconds);
                    }
                }
            }
        }
    };

    private void sampleAmplitude() {
        if (this.recorder == null) {
            return;
        }
        // getMaxAmplitude gives the peak since the previous call, so each sample covers one poll
        // interval. A peak of 1000 gives 60 dB; a peak of 0 leaves db at 0 since the log is
        // skipped.
        double ratio = (double) recorder.getMaxAmplitude() / amplitudeReference;
        int db = 0;
        if (ratio > 0) {
            db = (int) (20 * Math.log10(ratio));
        }
        // The loop reschedules itself; stopRecording and release remove this callback to end it.
        handler.postDelayed(this.amplitudeRunnable, this.pollIntervalMs);
        if (listener != null) {
            listener.onProgress(db);
        }
    }

    public AudioRecorder(RecorderBuilder builder) {
        this.recordedPaths = new ArrayList<>();
        this.context = RecorderBuilder.getContext(builder);
        this.audioSource = RecorderBuilder.getAudioSource(builder);
        this.outputFormat = RecorderBuilder.getOutputFormat(builder);
        this.audioEncoder = RecorderBuilder.getAudioEncoder(builder);
        this.pollIntervalMs = RecorderBuilder.getPollIntervalMs(builder);

        prepareRecorder();
    }

    private String createRecordDir() {
        String sampleDir = Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName() + "/recorder";
        File file = new File(sampleDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return sampleDir;
    }

    private void prepareRecorder() {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        // -2 selects MIC and AMR_NB. The calls follow MediaRecorder's required order: source,
        // format, encoder, then output file, all before prepare. Builder source and format left
        // unset are 0 and passed through as is.
        recorder.setAudioSource((audioSource == -2) ? MediaRecorder.AudioSource.MIC : audioSource);
        recorder.setOutputFormat((outputFormat == -2) ? MediaRecorder.OutputFormat.AMR_NB : outputFormat);
        recorder.setAudioEncoder((audioEncoder == -2) ? MediaRecorder.AudioEncoder.AMR_NB : audioEncoder);

        // outputFile is null on first use and after stopRecording, so each session gets a new file
        // named by the current millisecond under the package's recorder directory.
        if (outputFile == null) {
            File tempDir = new File(this.createRecordDir());
            outputFile = new File(tempDir, System.currentTimeMillis() + "");
            if (!outputFile.exists()) {
                try {
                    outputFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        outputPath = outputFile.getAbsolutePath();
        recordedPaths.add(outputPath);

        recorder.setOutputFile(outputFile.getAbsolutePath());
    }


    public String getOutputPath() {
        return outputPath;
    }

    public ArrayList<String> getRecordedPaths() {
        return recordedPaths;
    }

    public boolean isRecording() {
        return recording;
    }

    public void release() {
        // MediaRecorder is stopped and released only while recording; nulling the handler and
        // runnables afterwards ends use of this instance.
        if (recorder != null && recording) {
            recording = false;
            recorder.stop();
            recorder.release();

            recordedPaths.clear();
        }
        // remove handler callbacks
        handler.removeCallbacks(timerRunnable);
        handler.removeCallbacks(amplitudeRunnable);
        handler = null;
        timerRunnable = null;
        amplitudeRunnable = null;
        recorder = null;
    }

    public void setMaxDuration(int maxDurationSeconds) {
        // 0 or less disables the timer; it must be set before startRecording, which is where the
        // timer is posted.
        this.maxDurationMs = maxDurationSeconds * 1000;
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }


    public void startRecording() {
        if (recorder == null) {
            prepareRecorder();
        }

        if (!recording) {
            try {
                // recording is set before prepare so the IOException path can reset it; on failure
                // the listener gets stop and then error.
                recording = true;
                recorder.prepare();
                recorder.start();

                if (maxDurationMs > 0) {
                    handler.postDelayed(timerRunnable, 1000);
                }

                // The first amplitude sample runs only when a listener is set at start; without
                // one the sampling loop never begins.
                if (listener != null) {
                    listener.start();
                    // fire sample
                    this.sampleAmplitude();
                }
            } catch (IOException exp) {
                if (listener != null) {
                    listener.stop();
                    listener.error(exp.getMessage());
                }
                recording = false;
            }
        }
    }

    // stop method
    public void stopRecording() {
        // Has no effect unless a recording is active, so a second call does nothing.
        if (recorder != null && recording) {
            if (listener != null) {
                listener.stop();
            }

            if (handler != null) {
                handler.removeCallbacks(amplitudeRunnable);
                handler.removeCallbacks(timerRunnable);
            }

            recording = false;
            recorder.stop();
            recorder.release();
            // Nulling recorder and outputFile makes the next startRecording build a new recorder
            // and file; elapsedSeconds restarts at 0.
            recorder = null;
            outputFile = null;
            elapsedSeconds = 0;
        }
    }

    public static class RecorderBuilder {

        public int audioSource;
        public int outputFormat;
        /**
         * Only the encoder starts at -2; audioSource and outputFormat start at 0. pollIntervalMs
         * defaults to 500 ms between amplitude samples.
         */
        public int audioEncoder = -2;
        public Context context;
        public int pollIntervalMs = 500;

        public RecorderBuilder(Context context) {
            this.context = context;
        }

        public AudioRecorder build() {
            return new AudioRecorder(this);
        }

        public RecorderBuilder setAudioEncoder(int audioEncoder) {
            this.audioEncoder = audioEncoder;
            return this;
        }

        public RecorderBuilder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public RecorderBuilder setPollIntervalMs(int pollIntervalMs) {
            this.pollIntervalMs = pollIntervalMs;
            return this;
        }

        public RecorderBuilder setOutputFormat(int outputFormat) {
            this.outputFormat = outputFormat;
            return this;
        }

        public static Context getContext(RecorderBuilder builder) {
            return builder.context;
        }

        public static int getAudioSource(RecorderBuilder builder) {
            return builder.audioSource;
        }

        public static int getOutputFormat(RecorderBuilder builder) {
            return builder.outputFormat;
        }

        public static int getAudioEncoder(RecorderBuilder builder) {
            return builder.audioEncoder;
        }

        public static int getPollIntervalMs(RecorderBuilder builder) {
            return builder.pollIntervalMs;
        }
    }

    /**
     * 录音监听器
     */
    public interface RecorderListener {
        // 开始录音

        void start();

        // 停止录音

        void stop();

        // 当前分贝值
        void onProgress(int amplitude);

        // 已录制的时间 单位秒
        void onAmplitude(int amplitude);

        // 错误提示
        void error(String error);
    }
}
