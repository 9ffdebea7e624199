/*
 * Downloads one block of a task over HTTP and appends the response body to a file named by the
 * block id in the task's folder. A block with a non-zero end is fetched with a Range header from
 * start to end; an end of 0 means the whole body. Each chunk written resets a TimeoutWatchdog and
 * is reported to the dispatcher, and a loop that ends without interruption reports the block as
 * finished. A connect timeout, a bad URL, any other IO error, or watchdog expiry through cancel
 * all lead to the dispatcher pausing the whole task.
 */
package com.dralafen.download.core.dispatch;

import com.dralafen.download.common.util.FileUtils;
import com.dralafen.download.db.model.Block;
import com.dralafen.download.db.model.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Block下载器
 *
 * 实现断点下载
 * */
public final class DownloadThread extends Thread {

    private final Task task;
    private final Block block;
    private final DownloadDispatcher dispatcher;

    // 超时监控器
    private TimeoutWatchdog watchdog;

    // 缓冲区大小
    private final int bufferSize = 8 * 1024;
    public boolean stopped = false;

    // 运行标记 && 缓冲区
    private boolean running = true;
    /**
     * One 8 KiB buffer, reused for every read on this thread.
     */
    private byte[] buffer = new byte[bufferSize];

    /**
     * 构造函数，初始化block及listener
     *
     * @param task         当前Task
     * @param block        当前Block
     * @param dispatcher   下载分发器
     */
    public DownloadThread(final Task task,
                          final Block block,
                          final DownloadDispatcher dispatcher) {
        this.task = task;
        this.block = block;
        this.dispatcher = dispatcher;
    }

    /**
     * 下载当前Block
     *
     * 1、判断是否为Range选段下载
     * 2、写buffer，本地化
     * */
    @Override
    public final void run() {

        URL url;
        HttpURLConnection connection;

        try {
            url = new URL(task.url);
            connection = (HttpURLConnection) url.openConnection();
            // This bounds only connecting; once data flows, stalls are caught by the watchdog.
            connection.setConnectTimeout(10 * 1000);

            // 设置下载范围
            final boolean isRangeDownload = block.end != 0;
            if (isRangeDownload) {
                // Both ends are inclusive, so start 100 and end 199 ask for 100 bytes; on resume
                // the dispatcher has already moved start past the bytes in the file.
                connection.setRequestProperty("Range",
                        "bytes=" + block.start + "-" + block.end);
            }

            // 创建连接，开始下载
            connection.connect();

            // 本地存储
            File file;
            InputStream is;
            FileOutputStream saveFile;
            int read = 0;

            // 创建block文件
            file = new File(FileUtils.buildPath(task.dir,
                    String.valueOf(block.id)));

            // 获取服务端传输的数据流
            is = connection.getInputStream();
            // Append mode keeps bytes from an earlier run, so a resumed range continues the
            // partial block file.
            saveFile = new FileOutputStream(file, true);

            // 开始超时监控
            watchdog = new TimeoutWatchdog(this);
            // Started only after the streams open, so the watchdog times reads, not the connection
            // setup.
            watchdog.start();
            try {
                // pauseTask interrupts this thread, and this check sees that between reads.
                while (!this.isInterrupted()) {
                    // 以缓冲区为模板读取
                    read = is.read(buffer);
                    // 读完，退出
                    if (read <= 0) {
                        // read returns -1 at the end of the stream.
                        break;
                    }

                    // 重置超时监控
                    watchdog.reset();

                    // 写buffer
                    saveFile.write(buffer, 0, read);

                    // 调用分发器 更新bytesRead
                    dispatcher.onBytesRead(block.taskId,
                            read);
                }
                // 关闭流
                saveFile.flush();
            } finally {
                try {
                    saveFile.close();
                    is.close();
                } finally {
                    // An inner finally, so the watchdog stops and the connection drops even if
                    // closing a stream throws.
                    watchdog.interrupt();
                    connection.disconnect();
                }
            }

            // 如果没有被中断，则回调完成下载的函数
            if (!isInterrupted()) {
                /* 回调当前Block执行完毕 */
                dispatcher.onBlockFinished(block);
            }
        } catch (SocketTimeoutException socketTimeoutException) {
            socketTimeoutException.printStackTrace();
            // Raised by the connect timeout above; the listener is told before the task is paused.
            dispatcher.listener.onTimeout();
            pauseTask();
        } catch (MalformedURLException malformedURLException) {
            malformedURLException.printStackTrace();
            pauseTask();
        } catch (IOException ioException) {
            ioException.printStackTrace();
            pauseTask();
        }
    }

    /**
     * 调用分发器停止下载task
     *
     * */
    private void pauseTask() {
        // The dispatcher interrupts every running block thread of the task, this one included, and
        // marks the task paused.
        dispatcher.pauseTask(task.id);
    }

    /**
     * 停止
     *
     * 1、watchdog超时停止
     * */
    public final void cancel() {
        // cancel runs on the watchdog thread, which calls it on every tick after expiry; running
        // makes only the first call act, and interrupting the watchdog ends its loop.
        if (running) {
            watchdog.interrupt();
            running = false;

            // 超时，停止全部下载
            dispatcher.listener.onTimeout();
            pauseTask();
        }
    }
}
