/*
 * Builds the one photo file path inside the app's private files directory; every capture writes to
 * and overwrites this same file.
 */
package com.quanoto.agent.util;

import android.content.Context;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 拍照 (身份证、银行卡、商户照片) 共用的图片文件，位于应用私有 files 目录，每次拍照覆盖
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
