package com.dralafen.download.stat;

import com.dralafen.download.common.util.FileUtils;
import com.dralafen.download.db.model.Block;
import com.dralafen.download.db.model.Task;

import java.util.List;

/**
 * A task with its progress: the length of its blocks and the bytes saved so far.
 */
public final class TaskStat {

    private Task task;
    private long totalLength;
    private long downloadedLength;

    /**
     * Takes the lengths from the blocks and their files; a task with no blocks left is merged, and
     * its final file gives both.
     */
    public void set(Task task, List<Block> blocks) {
        this.task = task;
        totalLength = 0;
        downloadedLength = 0;
        for (Block block : blocks) {
            totalLength += block.end - block.start + 1;
            downloadedLength += FileUtils.getFileLength(task.dir, String.valueOf(block.id));
        }
        if (blocks.isEmpty()) {
            totalLength = FileUtils.getFileLength(task.dir, task.name + "." + task.extension);
            downloadedLength = totalLength;
        }
    }

    /** Adds bytes read by any block thread; returns the task's running total. */
    public synchronized long addBytes(long bytes) {
        downloadedLength += bytes;
        return downloadedLength;
    }

    public boolean hasTotalLength() {
        return totalLength > 0;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public boolean isRunning() {
        return task.state == 2;
    }

    public int getId() {
        return task.id;
    }

    public String getName() {
        return task.name;
    }

    public int getState() {
        return task.state;
    }

    public String getExtension() {
        return task.extension;
    }

    /** Percent done, 0 while the length is unknown. */
    public double getPercent() {
        return hasTotalLength() ? (double) downloadedLength / totalLength * 100 : 0;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    /** The merged file's path. */
    public String getFilePath() {
        return FileUtils.buildPath(task.dir, task.name + "." + task.extension);
    }
}
