package com.dralafen.download.core.dispatch;

import com.dralafen.download.common.util.FileUtils;
import com.dralafen.download.core.task.TaskScheduler;
import com.dralafen.download.db.BlockDao;
import com.dralafen.download.db.TaskDao;
import com.dralafen.download.db.model.Block;
import com.dralafen.download.db.model.Task;
import com.dralafen.download.stat.TaskStat;
import com.dralafen.download.stat.listener.DownloadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载分发器
 *
 * */
public final class DownloadDispatcher {

    // 任务数据库操作类
    private TaskDao taskDao;
    private BlockDao blockDao;

    // 调度器
    private TaskScheduler scheduler;
    // 运行线程 线程列表：索引是Block#id
    // HashMap<BlockId, DownloadThread>, shared by every dispatcher, so that any CacheManager can
    // pause the blocks another one started (block ids are unique in the database)
    private static final Map<Integer, Thread> threads = new ConcurrentHashMap<Integer, Thread>();
    // 进度回调间隔（字节）
    private final int reportStep = 20 * 1024;
    // 累积字节数
    private int bytesSinceReport = 0;
    // Task数据 HashMap<TaskId, TaskStat>
    private HashMap<Integer, TaskStat> blockInfos;
    // 下载监听器
    public DownloadListener listener;

    /**
     * 构造函数 初始化参数
     *
     * 1、blockDao\taskDao
     * @param taskDao
     * @param blockDao
     */
    public DownloadDispatcher(TaskDao taskDao,
                              BlockDao blockDao) {
        this.taskDao = taskDao;
        this.blockDao = blockDao;
        blockInfos = new HashMap<Integer, TaskStat>();
    }

    /**
     * 开始下载当前Task
     *
     * 1、设置 listener & 进度管理器
     * 2、listener.onStart()
     * 3、处理断点情况
     *    断点情况 跳过已完成的block，未完成的从已下载位置继续
     *    非断点   全部清零
     *
     * @param task      当前Task
     * @param listener  下载监听器
     * */
    public final synchronized void start2(Task task,
                            DownloadListener listener) {

        this.listener = listener;

        // 查询数据库，获取 blocks列表
        final List<Block> blocks = blockDao.findByTask(task.id);

        // 设置进度管理器
        TaskStat taskStat = new TaskStat();
        taskStat.set(task, blocks);
        blockInfos.put(task.id, taskStat);

        // 更新状态
        task.state = 2;
        taskDao.update(task);

        // 发出开始下载的广播 (before any block thread runs, so it comes ahead of their progress
        // and finish)
        listener.onStart(task.id);

        // 提交Block切片任务
        boolean started = false;
        for (Block block : blocks) {

            // 如果已下载完毕，跳过
            final Long Hasfilesize = new Long(FileUtils.getFileLength(task.dir, String.valueOf(block.id)));
            // The block range is inclusive. For example, start 0 and end 1023 give 1024 bytes,
            // which must equal the saved file length to skip the block.
            final Long Allfilesize = new Long(block.end - block.start + 1);

            // 判断是否支持断点的类型做不同处理
            if (!task.resumable) { // 任务非断点
                /* 以BlockId命名的block文件 */
                block.start = 0;
                block.end = 0;
                DownloadThread blocktask = new DownloadThread(task,
                        block, this);
                threads.put(block.id, blocktask);
                blocktask.start();
                started = true;
            } else { // 断点下载
                if (Hasfilesize.equals(Allfilesize)) {
                    continue;
                } else { //更改任务的下载开始位置
                    // The start moves past the bytes already saved. For example, start 1000 with
                    // 300 bytes on disk resumes at 1300.
                    block.start = Hasfilesize + block.start;
                    DownloadThread blocktask = new DownloadThread(task,
                            block, this);
                    threads.put(block.id, blocktask);
                    blocktask.start();
                    started = true;
                }
            }
        }
        if (!started && !blocks.isEmpty()) {
            onBlockFinished(blocks.get(0));
        }
    }

    /**
     * 暂停任务
     *  1、取出当前task，已停止则直接返回
     *  2、取出blocks，根据blockId中断相关block的thread
     *  3、更新task的状态为停止, taskDao.update(task)
     * @param taskId 停止任务Id
     * */
    public final void pauseTask(int taskId) {

        // 取出当前task(发出取消信号)
        final Task task = taskDao.find(taskId);
        // State 3 means paused. Returning early stops a second pause, such as one from both the
        // watchdog and a timeout exception, from firing onPause twice.
        if (task.state == 3) {
            return;
        }

        // 取出blocks
        final List<Block> blocks = blockDao.findByTask(task.id);

        // 根据blockId取出对应的thread,停止事件
        Thread thread;
        for (Block block : blocks) {
            thread = threads.get(block.id);
            if (thread != null) {
                // Removing the entry keeps onBlockFinished from waiting on a thread that will not
                // report.
                thread.interrupt();
                threads.remove(block.id);
            }
        }

        // 更新task的状态为停止, taskDao.update(task)
        task.state = 3;
        taskDao.update(task);

        if (listener != null) {
            listener.onPause(task.id);
        }
    }

    /**
     * 更新已下载字节数
     *
     * 1、取出 HashMap<Integer, TaskStat> 中的进度保存器
     * 2、进度保存器统计当前下载进度
     * 3、累积字节数超过reportStep时回调进度
     *
     * @param taskId      任务id
     * @param bytesRead   本次读取的字节数
     * */
    public final synchronized void onBytesRead(int taskId, long bytesRead) {
        TaskStat taskStat = blockInfos.get(taskId);
        // 统计进度
        double percent = -1;
        // addBytes returns the running total, which is reported as the byte count.
        long bytes = taskStat.addBytes(bytesRead);
        // 当累积字节数大于某个值时，更新进度
        bytesSinceReport += bytesRead;
        // The report fires after more than 20480 bytes. With full 8 KiB reads, that is every third
        // read, since 24576 is greater than 20480.
        if (bytesSinceReport > reportStep) {
            bytesSinceReport = 0;
            // 获取当前的进度
            if (taskStat.hasTotalLength()) {
                // percent stays -1 when the total length is unknown.
                percent = (float) bytes / taskStat.getTotalLength() * 100;
            }
            // 广播publish  taskId, percent  当前百分比, bytes 当前字节数
            listener.onProgress(taskId, percent, bytes);
        }
    }

    /**
     * 当前Block下载完毕
     *
     * 1、把Block从Threads中删除
     * 2、若该Task仍有Block在下载，直接返回
     * 3、Task下载全部完毕
     *    修改状态（taskDao）、页面View（listener）
     * 4、MergeThread-merge 当前Task
     *
     * @param block  下载完毕的Block信息
     * */
    public final synchronized void onBlockFinished(Block block) {
        // Finishing removes the block's own entry first, so the check below only sees siblings
        // that are still running. Blocks finish one at a time, so only the last one merges.
        threads.remove(block.id);
        final List<Block> blocks = blockDao.findByTask(block.taskId);
        for (Block thread : blocks) {
            if (threads.get(thread.id) != null) {
                return;
            }
        }

        // 更新Task数据库状态
        // 发出下载完毕的广播
        final Task task = taskDao.find(block.taskId);
        // State 4 marks all blocks as downloaded. The merge runs on a separate thread afterward.
        task.state = 4;
        taskDao.update(task);
        listener.onFinish(task.id);
        // 合并线程 合并下载好的文件
        new MergeThread(task, blocks, this).start();
    }

    /**
     * 删除Task、Block
     *
     * 1、删除Block中的本地文件
     * 2、更新Task、BlockDao
     * 3、调用页面listener
     *
     * @param task       Task数据
     * @param blocks     Task的blocks
     * */
    public final void deleteTask(Task task,
                                 List<Block> blocks) {
        for (Block block : blocks) {
            blockDao.delete(block.id);
            FileUtils.deleteFile(task.dir, String.valueOf(block.id));
        }
        // State 5 with active false marks the task as merged. Its block rows and files are gone by
        // this point.
        task.state = 5;
        task.active = false;
        taskDao.update(task);

        // 发出状态更新的广播
        listener.onMerged(task.id);

        // 调度下一个下载任务
        int id = task.id;
        // Nothing is scheduled when no scheduler is set.
        if (scheduler != null) {
            scheduler.scheduleNext(id);
        }
    }
}
