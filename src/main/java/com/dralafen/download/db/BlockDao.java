package com.dralafen.download.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralafen.download.db.model.Block;

import java.util.ArrayList;
import java.util.List;

/**
 * Block rows. A task's blocks come back in file order, the order they are merged in.
 */
public final class BlockDao {

    private DatabaseHelper database;

    public void setDatabase(DatabaseHelper database) {
        this.database = database;
    }

    public long insert(Block block) {
        ContentValues values = new ContentValues();
        values.put("task_id", block.taskId);
        values.put("start_pos", block.start);
        values.put("end_pos", block.end);
        return database.getWritableDatabase().insert(DatabaseHelper.BLOCK, null, values);
    }

    public List<Block> findByTask(int taskId) {
        List<Block> blocks = new ArrayList<Block>();
        Cursor cursor = database.getReadableDatabase().query(DatabaseHelper.BLOCK,
                new String[]{"id", "task_id", "start_pos", "end_pos"}, "task_id = ?",
                new String[]{String.valueOf(taskId)}, null, null, "start_pos, id");
        try {
            while (cursor.moveToNext()) {
                Block block = new Block(cursor.getInt(1), cursor.getLong(2), cursor.getLong(3));
                block.id = cursor.getInt(0);
                blocks.add(block);
            }
        } finally {
            cursor.close();
        }
        return blocks;
    }

    public void delete(int blockId) {
        database.getWritableDatabase().delete(DatabaseHelper.BLOCK, "id = ?",
                new String[]{String.valueOf(blockId)});
    }
}
