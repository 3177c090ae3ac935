/*
 * Reads an asset file as UTF-8 text into a single string.
 */
package com.drameria.droidlibapp.u.file;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets中的文件
 */
public class CityCtrl {

    /**
     * 按行读入并去掉换行，可直接拼进JS字符串；读取失败时返回""
     */
    public static String readAssetResource(Context context, String assetFileName) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetFileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is trimmed, and the lines are joined with no separator, so the lines
                // "a " and " b" become "ab".
                builder.append(line.trim());
            }
        } catch (IOException e) {
            e.printStackTrace();
            // When reading fails, any partial text is dropped; the finally block still closes the
            // reader.
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }
}
