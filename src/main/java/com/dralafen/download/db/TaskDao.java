package com.dralafen.download.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.dralafen.download.db.model.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Task rows.
 */
public final class TaskDao {

    private DatabaseHelper database;

    public void setDatabase(DatabaseHelper database) {
        this.database = database;
    }

    public boolean exists(String name) {
        Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT id FROM " + DatabaseHelper.TASK + " WHERE name = ?", new String[]{name});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public long insert(Task task) {
        return database.getWritableDatabase().insert(DatabaseHelper.TASK, null, values(task));
    }

    public Task find(int id) {
        List<Task> tasks = query("id = ?", new String[]{String.valueOf(id)});
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    public List<Task> findAll() {
        return query(null, null);
    }

    public void update(Task task) {
        database.getWritableDatabase().update(DatabaseHelper.TASK, values(task), "id = ?",
                new String[]{String.valueOf(task.id)});
    }

    public boolean delete(int id) {
        return database.getWritableDatabase().delete(DatabaseHelper.TASK, "id = ?",
                new String[]{String.valueOf(id)}) > 0;
    }

    private static ContentValues values(Task task) {
        ContentValues values = new ContentValues();
        values.put("name", task.name);
        values.put("url", task.url);
        values.put("dir", task.dir);
        values.put("extension", task.extension);
        values.put("thread_count", task.threadCount);
        values.put("state", task.state);
        values.put("resumable", task.resumable ? 1 : 0);
        values.put("active", task.active ? 1 : 0);
        return values;
    }

    private List<Task> query(String selection, String[] args) {
        List<Task> tasks = new ArrayList<Task>();
        Cursor cursor = database.getReadableDatabase().query(DatabaseHelper.TASK,
                new String[]{"id", "name", "url", "dir", "extension", "thread_count", "state",
                        "resumable", "active"}, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                Task task = new Task(cursor.getString(1), cursor.getString(2), cursor.getInt(5),
                        cursor.getString(3));
                task.id = cursor.getInt(0);
                task.extension = cursor.getString(4);
                task.state = cursor.getInt(6);
                task.resumable = cursor.getInt(7) != 0;
                task.active = cursor.getInt(8) != 0;
                tasks.add(task);
            }
        } finally {
            cursor.close();
        }
        return tasks;
    }
}
