package com.hw.commons.lang.io;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the DirAndFile class of the com.hw.commons library, which no registry serves.
 * Only the members PureLog calls.
 */
public class DirAndFile {

    // 创建文件缺少的上级目录
    public static void checkParentDir(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    // 追加写入，文件不存在时创建
    public static void addStrToFile(String str, String filePath) {
        try (FileWriter writer = new FileWriter(filePath, true)) {
            writer.write(str);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
