/*
 * Runs after every block of a task has finished and copies the block files, in list order, into
 * one file named name.extension in the task's folder. Only when every block is copied does it call
 * dispatcher.deleteTask, which removes the block files and rows and marks the task done. Any
 * exception is printed and ends the run before that call, which leaves the block files in place.
 */
package com.dralafen.download.core.dispatch;

import com.dralafen.download.common.util.FileUtils;
import com.dralafen.download.db.model.Block;
import com.dralafen.download.db.model.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 合并线程
 *
 * 1、文件合并操作在子线程中进行
 * */
public final class MergeThread extends Thread {

    List<Block> blocks;
    Task task;
    DownloadDispatcher dispatcher;

    public MergeThread(Task task,
                       List<Block> blocks,
                       DownloadDispatcher dispatcher) {
        this.blocks = blocks;
        this.task = task;
        this.dispatcher = dispatcher;
    }

    /**
     * 合并操作在子线程中运行
     * */
    @Override
    public final void run() {
        // Declared outside the try so the last finally can close it.
        FileOutputStream saveFile = null;
        try {
            File file;
            FileInputStream is;
            int read;

            // 创建合并后的最终文件
            file = FileUtils.createFile(task.dir,
                    task.name + "." + task.extension);

            // FileOutputStream打开
            try {
                // Append mode: bytes go after anything the file already holds.
                saveFile = new FileOutputStream(file, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // 写buffer 合并
            byte[] buffer = new byte[1024];
            // The list order sets the byte order of the merged file.
            for (Block block : blocks) {

                // 以当前blockId为文件名的block文件FileInputStream打开
                is = FileUtils.openInputStream(task.dir,
                        String.valueOf(block.id));

                // 合并
                try {
                    // Copies in 1 KiB chunks until read returns -1.
                    while ((read = is.read(buffer)) > 0) {
                        saveFile.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown so the outer catch skips deleteTask and the block files survive.
                    throw e;
                } finally {
                    // Each block stream is closed after its copy, even on failure.
                    is.close();
                }

                // flush当前FileOutputStream
                if (saveFile != null) {
                    try {
                        saveFile.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 合并完毕，删除task、block相关数据
            // 跳转到DownloadDispatcher#deleteTask(Task, Blocks);
            dispatcher.deleteTask(task, blocks);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (saveFile != null) {
                try {
                    saveFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
