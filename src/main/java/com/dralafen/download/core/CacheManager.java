/*
 * Front object that owns the database helper, the task and block DAOs built on it, and a download
 * dispatcher that receives those DAOs. init creates the cache folder under external storage,
 * stores its path and a thread count in static fields, and wraps the callback in a
 * DownloadListener that it shares with the dispatcher. addTask reads those statics, so init comes
 * first. Tasks are stored with addTask, run through a TaskCreator in startTask and paused through
 * the dispatcher. getTask and getAllTasks report each task as a TaskStat built from the task row
 * plus its block rows, and deleteTask removes a task together with its files.
 */
package com.dralafen.download.core;

import android.content.Context;
import android.os.Environment;

import com.dralafen.download.common.util.FileUtils;
import com.dralafen.download.core.dispatch.DownloadDispatcher;
import com.dralafen.download.core.task.TaskCreator;
import com.dralafen.download.db.BlockDao;
import com.dralafen.download.db.DatabaseHelper;
import com.dralafen.download.db.TaskDao;
import com.dralafen.download.db.model.Block;
import com.dralafen.download.db.model.Task;
import com.dralafen.download.stat.TaskStat;
import com.dralafen.download.stat.listener.DownloadCallback;
import com.dralafen.download.stat.listener.DownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 缓存管理器（与外界联系的唯一接口）
 *
 * */
public final class CacheManager {

    // 缓存地址
    static String cacheDir = null;
    // 线程数量
    static int threadCount;
    // 最大线程数量限制
    private final int maxThreads = 16;
    // DownloadListener
    private DownloadListener listener;
    // 数据库操作类
    private TaskDao taskDao; // Task Dao
    private BlockDao blockDao; // Block Dao
    // 下载分发器
    private DownloadDispatcher dispatcher;
    private DatabaseHelper database;

    /**
     * 初始化CacheManager
     *
     * 初始化数据库、Dao及下载分发器
     * */
    public CacheManager(Context context){
        // 初始化DB
        database = new DatabaseHelper(context);
        // 设置 TaskDao
        taskDao = new TaskDao();
        // Both DAOs share this one helper, and the dispatcher below works through the same two
        // DAOs.
        taskDao.setDatabase(database);
        // 设置 BlockDao
        blockDao = new BlockDao();
        blockDao.setDatabase(database);
        // 设置 DownloadDispatcher
        dispatcher = new DownloadDispatcher(taskDao, blockDao);
    }

    /**
     *  开放api：初始化设置
     *
     *   @param cacheDir   缓存文件夹地址
     *   @param threadNum  线程数量
     *   @param listener   接口回调
     * */
    public final void init(String cacheDir, int threadNum,
                           DownloadCallback listener) {
        // 创建 file
        File file = new File(Environment.getExternalStorageDirectory(),
                             cacheDir);
        // 判断文件夹是否存在，不存在新建
        if (!file.exists()) {
            // mkdirs also makes any missing parent folders, so a nested cacheDir such as a/b
            // works.
            file.mkdirs();
        }
        // 设置静态值 CacheManager.cacheDir
        this.cacheDir = file.getPath().toString();
        // 设置 threadCount（大于最大线程数时修正）
        this.threadCount = limitThreads(threadNum);
        // 设置 DownloadListener (also the dispatcher's, so a pause made here is reported here)
        this.listener = new DownloadListener(listener);
        // DownloadThread calls dispatcher.listener.onTimeout(), so timeouts also reach this
        // callback.
        dispatcher.listener = this.listener;
    }

    /**
     * 新建下载任务
     *
     * 1、参数中包含保存文件名、URL等信息
     *
     * */
    public final int addTask(String fileName, String url) {
        //假设当前缓存地址下没有与fileName重名的文件
        String pathName = fileName;
        // The suffix is built from the original name each time, not chained: if example and
        // example_0 exist, the loop tries example, then example_0, then settles on example_1 with
        // index at 2.
        int index = 0;

        // 检查文件名是否存在，存在重新命名
        while (taskDao.exists(pathName)) {
            // 文件重命名规则：文件名_0, 示例:example_0
            pathName = fileName + "_" + index;
            index++;
        }

        // 构造task
        final int thread = limitThreads(threadCount);
        // limitThreads caps the count at 16, e.g. 20 becomes 16 while 4 stays 4; cacheDir is the
        // path set by init.
        Task task = new Task(pathName,
                url, thread, cacheDir);
        // 数据库存储task，返回自增的id
        task.id = (int) taskDao.insert(task);
        // insert's long result is narrowed to int; this id is the key every other public method
        // here takes.
        return task.id;
    }

    /**
     * 开始下载任务
     *
     * 取出task，交给TaskCreator线程处理
     * */
    public final void startTask(int taskId)
            throws IOException {

        // 取出task
        Task task = taskDao.find(taskId);

        // The creator gets both DAOs, the shared dispatcher and the listener from init; startTask
        // returns once start() is called, without waiting for the download.
        TaskCreator taskCreator = new TaskCreator(taskDao,
                                                  blockDao,
                                                  dispatcher,
                                                  listener,
                                                  task);
        taskCreator.start();
    }

    /**
     * 暂停下载任务
     *
     * @param taskId  下载任务id
     * */
    public final void pauseTask(int taskId) {
        // 停止task
        dispatcher.pauseTask(taskId);
    }


    /**
     * 获取task的 TaskStat
     *
     * @param taskId 获取TaskId
     * @return  下载进度
     * */
    public final TaskStat getTask(int taskId) {

        TaskStat taskStat = new TaskStat();
        Task task = taskDao.find(taskId);
        // Blocks are fetched by the found task's id, so the stat joins one task row with all of
        // its block rows.
        List<Block> blocks = blockDao.findByTask(task.id);

        // 设置 TaskStat
        taskStat.set(task, blocks);

        return taskStat;
    }

    /**
     *  获取所有task的 TaskStat
     *
     * @return 所有task的进度
     *
     * */
    public final List<TaskStat> getAllTasks() {

        // 获取所有Task
        List<Task> tasks = taskDao.findAll();
        List<TaskStat> taskStats;
        taskStats = new ArrayList<TaskStat>();

        // 获取所有的task对应的blocks，添加信息到taskStat
        for (Task task : tasks) {

            // 获取blocks
            List<Block> blocks = blockDao.findByTask(task.id);

            // 设置task的taskStat
            TaskStat taskStat = new TaskStat();
            // One TaskStat per task, in the order findAll returns them.
            taskStat.set(task, blocks);

            // 添加到taskStats,准备返回
            taskStats.add(taskStat);
        }
        return taskStats;
    }

    /**
     *  删除task及其block文件、合并后的文件
     *
     * @param taskId 下载任务id
     * @return 是否删除成功
     * */
    public final boolean deleteTask(int taskId) {
        // Stays false when the task has no url, in which case nothing is deleted.
        boolean result = false;
        // 取出 task
        Task task = taskDao.find(taskId);

        if (task.url != null) {
            // 取出blocks
            List<Block> blocks = blockDao.findByTask(task.id);

            // 依次删除 block中的所有文件
            for (Block block : blocks) {
                // Block files are named by block id inside task.dir, e.g. block 7 is dir/7, the
                // same path DownloadThread appends to.
                FileUtils.deleteFile(task.dir, String.valueOf(block.id));
                blockDao.delete(block.id);
            }

            // 如果存在收尾文件，删除它
            if (FileUtils.getFileLength(task.dir, task.name + "." + task.extension) > 0) {
                FileUtils.deleteFile(task.dir, task.name + "." + task.extension);
            }

            // 删除 task
            result = taskDao.delete(task.id);
        }
        return result;
    }

    /**
     * 修正初始化设置的 threadNum
     *
     * @param threadNum  预修正的线程数
     * @return           合适的线程数
     * */
    private static int limitThreads(final int threadNum) {
        // Examples: 20 and 16 both give 16, and 8 gives 8.
        if (threadNum >= 16) {
            return 16;
        } else {
            return threadNum;
        }
    }
}
