/*
 * Records audio in a bottom dialog, stopping at 60 seconds, lets the user play it back or
 * re-record, and hands the recorded file path to a SaveListener on save. The AudioRecorder reports
 * back through start, onAmplitude, stop and error, which switch which buttons are visible. The
 * record button then toggles between stopping a recording, pausing playback and starting playback.
 * Playback uses one MediaPlayer that is prepared asynchronously and starts itself when ready, and
 * the needsPrepare flag makes it reload the file only after a new recording. Save and every other
 * close release both the player and the recorder.
 */
package staff.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.staff_module.R;

import app.config2.AudioRecorder;
import app.util.ImageLoader;
import app.util.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * 录音的弹出窗口
 */
public class RecordAudioDialog extends Dialog implements View.OnClickListener, AudioRecorder.RecorderListener, MediaPlayer.OnCompletionListener {
    public static final String TAG = RecordAudioDialog.class.getSimpleName();
    public static final int MAX_DURATION_SECONDS = 60;
    public AudioRecorder recorder;
    public Context context;
    public ImageView startRecordButton;
    public ImageView restartRecordButton;
    public FrameLayout recordButtonLayout;
    public ImageView recordStateIcon;
    public TextView tipsText;
    public View saveButton;
    public String audioPath;
    public MediaPlayer mediaPlayer;
    /**
     * Set by stop after each recording and cleared once the new file is handed to the player, so
     * repeat taps replay without reloading.
     */
    public boolean needsPrepare = false;
    public SaveListener saveListener;

    public RecordAudioDialog(@NonNull Context context) {
        super(context, com.jalnedor.staff_module.R.style.bottomDialog);
        this.context = context;
        recorder = new AudioRecorder.RecorderBuilder(context).build();
        recorder.setListener(this);
        // The same 60-second limit that onAmplitude counts down against.
        recorder.setMaxDuration(MAX_DURATION_SECONDS);
        // One player is created per dialog and released when the dialog closes (on save or any
        // other close), so the dialog cannot be reused after it closes.
        initPlayer();
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置当播放完成时要调用的回调
        mediaPlayer.setOnCompletionListener(this);
        // Because onClick uses prepareAsync, playback starts here once the file is loaded rather
        // than right after the tap.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 播放器准备好后开始播放
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void start() {
        startRecordButton.setVisibility(View.GONE);
        recordButtonLayout.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadResource(context, R.mipmap.icon_recording, recordStateIcon);
    }

    @Override
    public void stop() {
        saveButton.setVisibility(View.VISIBLE);
        restartRecordButton.setVisibility(View.VISIBLE);
        recordButtonLayout.setVisibility(View.VISIBLE);
        startRecordButton.setVisibility(View.GONE);
        recordStateIcon.setImageResource(R.mipmap.icon_play_audio);
        tipsText.setText("录制完成");
        // The file path is taken only after recording stops, and it is this value that save later
        // passes on.
        audioPath = recorder.getOutputPath();
        needsPrepare = true;
    }

    @Override
    public void onProgress(int duration) {

    }

    @Override
    public void onAmplitude(int duration) {
        // Treats duration as elapsed seconds: at 45 the tip shows 15 seconds left; at 60 or more
        // the else branch stops recording and shows the total.
        int remainingTime = MAX_DURATION_SECONDS - duration;
        if (remainingTime > 0) {
            String tipsStr = String.format("录音中，%ss后自动保存", remainingTime);
            tipsText.setText(tipsStr);
            // Buttons are reset on every tick, keeping save and re-record hidden for as long as
            // recording lasts.
            saveButton.setVisibility(View.GONE);
            restartRecordButton.setVisibility(View.GONE);
            recordButtonLayout.setVisibility(View.VISIBLE);
            startRecordButton.setVisibility(View.GONE);
            ImageLoader.getInstance().loadResource(context, R.mipmap.icon_recording, recordStateIcon);
        } else {
            // Reaching the limit ends the recording from the dialog side, and the tip then shows
            // the total, such as 60 seconds.
            recorder.stopRecording();
            String tipsStr = String.format("已录音%ss", duration);
            tipsText.setText(tipsStr);
        }
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public void error(String message) {
        ToastUtils.showToast(context, message);
        recorder.stopRecording();
        mediaPlayer.stop();
        mediaPlayer.seekTo(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.iv_start_record) {
            recorder.startRecording();
        } else if (id == R.id.iv_restart_record) {
            // Returns to the initial layout. The player is stopped and rewound, and because
            // needsPrepare is set again only by stop, the next playback loads the new recording.
            startRecordButton.setVisibility(View.VISIBLE);
            restartRecordButton.setVisibility(View.GONE);
            recordButtonLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            tipsText.setText("点击开始录音");
            mediaPlayer.stop();
            mediaPlayer.seekTo(0);
        } else if (id == R.id.fl_record_button) {
            // 停止录音
            if (recorder.isRecording()) {
                // This tap is a three-way toggle checked in order: stop an active recording, else
                // pause active playback, else start or resume playback.
                recorder.stopRecording();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                recordStateIcon.setImageResource(R.mipmap.icon_play_audio);
            } else {
                // A fresh recording needs the player reset and reloaded. Otherwise start resumes
                // from the paused position, or from the beginning after playback completed.
                if (needsPrepare) {
                    Uri audioUri = Uri.fromFile(new File(audioPath));
                    String message = "onClick: play----------------->" + audioUri.toString();
                    try {
                        // 重新录音后播放器处于停止状态，需先重置才能设置新的数据源
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(context, audioUri);
                        mediaPlayer.prepareAsync();
                        // Cleared only when loading succeeds, so after an IOException the next tap
                        // tries again.
                        needsPrepare = false;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    mediaPlayer.start();
                }
                ImageLoader.getInstance().loadResource(context, R.mipmap.icon_playing_record, recordStateIcon);
            }
        } else if (id == R.id.iv_save) {
            // Resources are freed before the listener runs. The listener receives audioPath, which
            // is still null if stop never ran.
            mediaPlayer.release();
            mediaPlayer = null;
            recorder.release();
            if (saveListener != null) {
                saveListener.onSaved(audioPath);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.layout_record_audio_dialog, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);
        tipsText = contentView.findViewById(R.id.tv_record_tips);
        tipsText.setOnClickListener(this);
        startRecordButton = contentView.findViewById(R.id.iv_start_record);
        startRecordButton.setOnClickListener(this);
        restartRecordButton = contentView.findViewById(R.id.iv_restart_record);
        restartRecordButton.setOnClickListener(this);
        recordButtonLayout = contentView.findViewById(R.id.fl_record_button);
        recordButtonLayout.setOnClickListener(this);
        recordStateIcon = contentView.findViewById(R.id.iv_record_state);
        saveButton = contentView.findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Height wraps the content, so the bottom-anchored dialog is only as tall as its layout.
        if (this.getWindow() != null) {
            // 设置弹窗的宽高：宽度充满全屏，高度包裹内容
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every close (✕, back, outside tap) passes here; save has already released and nulled the
        // player, so a null player means nothing is left to release.
        if (mediaPlayer != null) {
            if (recorder.isRecording()) {
                recorder.stopRecording();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            recorder.release();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Once playback finishes the icon returns to play, and the next tap restarts from the
        // beginning through mediaPlayer.start.
        recordStateIcon.setImageResource(R.mipmap.icon_play_audio);
    }

    /**
     * Receives the recorded file path when the user saves.
     */
    public interface SaveListener {
        /**
         * 保存 audioUrl
         */
        void onSaved(String url);
    }
}
