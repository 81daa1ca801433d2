/*
 * Downloads one file over HTTP with several threads, each fetching its own byte range into a
 * shared preallocated file. The constructor does the blocking setup at once: it reads the content
 * length, sizes the local file and splits it into one DownloadBean range per thread. startThreads
 * must then be called to start the transfer. Each SegmentThread reports its running byte count to
 * the handler as what=1 messages, and any failure posts a Runnable that closes the dialog and
 * shows a toast. The shared cancelled flag stops threads between chunks.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalnedor.common_module.code.bean.DownloadBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 按线程数分割文件，每个线程对应一个分割块，
 * 每一个分割块的数据结构由开始下载位置，结束下载位置，以及一个已下载的数量，分割块的下标四个属性表示，
 *
 * 该类主要完成，通过将下载文件分割，每个线程独立按块下载
 */
public class DownloadTask {
    /**
     * Receives both progress messages and failure Runnables; UI work must happen on its looper's
     * thread.
     */
    public Handler handler;
    /**
     * Overwritten by each started thread, so only the last one stays referenced.
     */
    public SegmentThread segmentThread;
    public int threadCount;
    public int fileLength;
    public List<DownloadBean> segments; // 每个线程对应一个分割块
    public String url;
    public String filePath;
    public boolean cancelled = false;//是否已取消
    public Context context;
    public Dialog dialog;

    /**
     * 获取文件长度，并依据线程数量对文件进行分割
     *
     * @param url         下载url
     * @param threadCount 线程数
     * @param filePath    下载路径
     */
    public DownloadTask(String url, int threadCount, String filePath, Handler handler, Context context, Dialog dialog) {
        this.url = url;
        this.threadCount = threadCount;
        this.filePath = filePath;
        this.handler = handler;
        this.context = context;
        this.dialog = dialog;

        startDownload();
    }

    /**
     * 下载前分割文件，得到详细分块信息
     */
    private void startDownload() {
        RandomAccessFile fileRandomAccessFile = null;
        try {
            URL urlTask = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlTask.openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setRequestMethod("GET");
            fileLength = httpURLConnection.getContentLength();
            // Sizing the file to the full length up front lets every segment seek to its own
            // offset and write independently.
            fileRandomAccessFile = new RandomAccessFile(new File(filePath), "rwd");
            fileRandomAccessFile.setLength(fileLength);
            fileRandomAccessFile.close();

            //这个方法用于向下载队列中填充信息
            splitSegments();
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog and toast must be touched on the UI thread, hence posting through the
            // handler instead of calling them here.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(context, "升级失败，请重试！", Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } finally {
            try {
                if (fileRandomAccessFile != null) {
                    fileRandomAccessFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 按照线程数量，分割文件下载块，在获取到文件总大小后调用
     */
    private void splitSegments() {
        // Example with fileLength 10 and threadCount 3: segmentLength is 3, giving inclusive
        // ranges 0-2, 3-5 and 6-9; the last segment absorbs the remainder.
        segments = new ArrayList<DownloadBean>();
        int segmentLength = fileLength / threadCount;
        for (int i = 0; i < threadCount; i++) {
            int starPos = i * segmentLength;
            int endPos;
            if (i == threadCount - 1) {
                endPos = fileLength;
            } else {
                endPos = (i + 1) * segmentLength;
            }
            // The end is made inclusive because an HTTP Range header's end byte is inclusive.
            endPos--;
            DownloadBean segment = new DownloadBean();
            segment.index = i;
            segment.starPos = starPos;
            segment.endPos = endPos;
            segments.add(segment);
        }
    }

    /**
     * 开启文件下载线程，每个子线程执行一个分割块的下载
     */
    public void startThreads() {
        // Guards against a failed setup, where segments was never built.
        if (segments != null) {
            for (DownloadBean segment : segments) {
                segmentThread = new SegmentThread(segment);
                segmentThread.start();
            }
        }
    }

    /**
     * 每个线程对应的下载块
     */
    public class SegmentThread extends Thread {
        public DownloadBean segment;
        /**
         * Bytes this thread has written, sent as "step"; it starts at zero even when
         * segment.amount offsets the start.
         */
        public int downloadedBytes;

        public SegmentThread(DownloadBean segment) {
            this.segment = segment;
        }

        /**
         * 开始下载分割块儿
         */
        @Override
        public void run() {
            // A cancel before this thread starts deletes the partly sized file instead of
            // downloading.
            if (!cancelled) {
                RandomAccessFile fileRandomAccessFile = null;
                InputStream is = null;

                try {
                    URL url = new URL(DownloadTask.this.url);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url
                            .openConnection();
                    // 设置超时间为5秒
                    httpURLConnection.setConnectTimeout(5000);
                    // 设置请求方式为GET
                    httpURLConnection.setRequestMethod("GET");
                    // 设置请求的数据开始位置
                    int startPos = segment.starPos + segment.amount; // 当前位置=segment起始位置+已经完成的文件总量
                    httpURLConnection.setRequestProperty("Range", "bytes=" + startPos
                            + "-" + segment.endPos);
                    // 发起请求
                    httpURLConnection.getResponseCode();
                    // 获得输入流
                    is = httpURLConnection.getInputStream();
                    // 获得文件流
                    fileRandomAccessFile = new RandomAccessFile(
                            new File(filePath), "rwd");
                    // Seeking to the same offset as the requested range keeps the received bytes
                    // in this segment's place within the file.
                    fileRandomAccessFile.seek(segment.starPos
                            + segment.amount);

                    byte[] buffer = new byte[4196];
                    int length;
                    // 将网络上的数据通过循环写入本地文件
                    while ((length = is.read(buffer)) != -1) {
                        // Cancellation is checked once per chunk, so a cancelled download stops
                        // mid-file and leaves the partial data in place.
                        if (cancelled) {
                            break;
                        }
                        fileRandomAccessFile.write(buffer, 0, length);
                        downloadedBytes += length;
                        // A new message per chunk carries step, fileLength and index; the receiver
                        // sums steps per index to get overall progress.
                        Message msg = new Message();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putInt("step", downloadedBytes); // 当前线程已经下载的总文件量
                        bundle.putInt("fileLength", fileLength); // 文件总大小
                        bundle.putInt("index", segment.index); // 线程号
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                } catch (final Exception e) {
                    // Any failure in this segment closes the dialog for the whole download, though
                    // the other threads keep running.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(context, "升级失败，请重试！", Toast.LENGTH_SHORT).show();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                } finally {
                    try {
                        if (fileRandomAccessFile != null) {
                            fileRandomAccessFile.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //删除文件
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 停止任务
     */
    public void cancel() {
        this.cancelled = true;
    }
}
