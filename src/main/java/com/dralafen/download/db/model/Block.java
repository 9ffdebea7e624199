package com.dralafen.download.db.model;

/**
 * A byte range of a task, start to end inclusive, saved in a file named by the block id inside the
 * task's directory.
 */
public final class Block {

    public int id;
    public int taskId;
    public long start;
    public long end;

    public Block(int taskId, long start, long end) {
        this.taskId = taskId;
        this.start = start;
        this.end = end;
    }
}
