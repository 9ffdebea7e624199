package com.dralafen.download.core.task;

import android.webkit.MimeTypeMap;

import com.dralafen.download.core.dispatch.DownloadDispatcher;
import com.dralafen.download.db.BlockDao;
import com.dralafen.download.db.TaskDao;
import com.dralafen.download.db.model.Block;
import com.dralafen.download.db.model.Task;
import com.dralafen.download.stat.listener.DownloadListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts a task off the caller's thread. A task with stored blocks goes to the dispatcher as it
 * is, so it resumes; a new one is first asked of the server (length, ranges, type) and cut into
 * blocks, one per thread when the server honours ranges, else one.
 */
public final class TaskCreator extends Thread {

    private final TaskDao taskDao;
    private final BlockDao blockDao;
    private final DownloadDispatcher dispatcher;
    private final DownloadListener listener;
    private final Task task;

    public TaskCreator(TaskDao taskDao, BlockDao blockDao, DownloadDispatcher dispatcher,
                       DownloadListener listener, Task task) {
        this.taskDao = taskDao;
        this.blockDao = blockDao;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        if (blockDao.findByTask(task.id).isEmpty()) {
            try {
                createBlocks();
            } catch (IOException e) {
                // The task stays at state 1 (beginning), from which it can be started again.
                e.printStackTrace();
                return;
            }
        }
        dispatcher.start2(task, listener);
    }

    private void createBlocks() throws IOException {
        task.state = 1;
        taskDao.update(task);

        HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
        boolean partial;
        long length;
        String type;
        try {
            connection.setConnectTimeout(10 * 1000);
            connection.setRequestProperty("Range", "bytes=0-");
            connection.connect();
            // A server that honours ranges answers 206 with the whole file's length.
            partial = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            String lengthHeader = connection.getHeaderField("Content-Length");
            length = lengthHeader != null ? Long.parseLong(lengthHeader.trim()) : -1;
            type = connection.getContentType();
        } finally {
            connection.disconnect();
        }

        String extension = MimeTypeMap.getFileExtensionFromUrl(task.url);
        if ((extension == null || extension.isEmpty()) && type != null) {
            extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(type.split(";")[0].trim());
        }
        task.extension = extension != null ? extension : "";
        task.resumable = partial && length > 0;
        taskDao.update(task);

        if (!task.resumable) {
            // One block over the whole file; the dispatcher downloads it without a range.
            insert(new Block(task.id, 0, length - 1));
            return;
        }
        long count = Math.max(1, Math.min(task.threadCount, length));
        long size = length / count;
        for (int i = 0; i < count; i++) {
            long end = i == count - 1 ? length - 1 : (i + 1) * size - 1;
            insert(new Block(task.id, i * size, end));
        }
    }

    private void insert(Block block) {
        block.id = (int) blockDao.insert(block);
    }
}
