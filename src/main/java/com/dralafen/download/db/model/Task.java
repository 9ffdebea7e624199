package com.dralafen.download.db.model;

/**
 * A download task: one file fetched from url into dir, in blocks.
 *
 * state: 0 ready, 1 beginning, 2 downloading, 3 paused or timed out, 4 all blocks downloaded
 * (merging), 5 merged.
 */
public final class Task {

    public int id;
    public String url;
    public String dir;
    // File name without its extension; the merged file is name + "." + extension
    public String name;
    public String extension;
    public int threadCount;
    public int state;
    // Whether the server honours byte ranges, so blocks can run apart and resume
    public boolean resumable;
    public boolean active;

    public Task(String name, String url, int threadCount, String dir) {
        this.name = name;
        this.url = url;
        this.threadCount = threadCount;
        this.dir = dir;
        this.extension = "";
        this.state = 0;
        this.active = true;
    }
}
