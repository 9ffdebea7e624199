package com.dralafen.download.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 *
 * 文件操作工具类
 *
 * 包含文件的相关操作
 */
public final class FileUtils {

    /**
     * 在指定地址创建文件
     *
     * @param address   文件地址
     * @param fileName  文件名
     * @return          文件句柄
     * */
    public static File createFile(final String address, final String fileName) {
        // Path is address + "/" + fileName. createNewFile leaves an existing file untouched, and
        // an IOException is only printed, so the handle is returned even when nothing was created.
        File file = new File(buildPath(address, fileName));
        new StringBuilder("Create file address: ").append(
                buildPath(address, fileName));
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 删除指定地址的文件
     *
     * @param address   文件地址
     * @param fileName  文件名
     * */
    public static void deleteFile(final String address, final String fileName) {
       // The result of delete is ignored, so a missing file passes without notice.
       File file = new File(buildPath(address, fileName));
       file.delete();
    }

    /**
     * 获取指定地址文件的大小
     *
     * @param address   文件地址
     * @param fileName  文件名
     * @return 文件大小
     * */
    public static long getFileLength(final String address,
                                     final String fileName) {
        File file = new File(buildPath(address, fileName));
        // File.length gives 0 for a missing file, so callers cannot tell a missing file from an
        // empty one.
        return file.length();
    }

    /**
     * 以指定的文件打开FileInputStream
     *
     * @param address   文件地址
     * @param fileName  文件名
     * @return inputStream，文件不存在时为null
     * */
    public static FileInputStream openInputStream(final String address,
                                                  final String fileName) {
        FileInputStream inputStream = null;
        try {
            // Returns null instead of throwing when the file is absent, so callers must handle
            // null.
            inputStream = new FileInputStream(buildPath(address, fileName));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     *  将文件的地址和名称拼接成绝对地址
     *
     *  @param address  地址
     *  @param fileName 文件名
     *  @return 绝对地址
     * */
    public static String buildPath(final String address,
                                   final String fileName) {
        // Joins with a single slash, e.g. "/sdcard/cache" and "12" give "/sdcard/cache/12". An
        // address that already ends in "/" gives a doubled slash.
        return address + "/" + fileName;
    }
}
