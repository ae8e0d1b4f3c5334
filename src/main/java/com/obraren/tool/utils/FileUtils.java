/*
 * Small file and string helpers: one reads a whole text file into a String line by line, the other
 * splits a string on a separator and keeps the last piece. Reading never throws to the caller;
 * failures are swallowed, and the text gathered up to that point is returned.
 */
package com.obraren.tool.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.obraren.step_obraren.StringDecoder;

/**
 * 文件操作工具类
 */

public class FileUtils {

    /**
     * 根据配置文件路径读取成字符串
     * @param filePath 文件路径
     * @return 字符串文件
     */
    public static String readFileToString(String filePath) {
        // Starting from an empty string means a directory, a missing file or a failure before the
        // first line all return "" rather than null.
        String returnValue = ""; // 读取文件后的返回值
        File file = new File(filePath);
        // A directory path skips reading entirely, leaving the empty result.
        if (file.isDirectory()) {
            // 如果file为1个文件夹，则不往下进行
        } else{
            InputStream inStream = null; // 创建文件输入流
            try {
                // 创建字节文件输入流
                inStream = new FileInputStream(file);
                BufferedReader in; // 创建输入缓存器
                // 创建字符文件输入流
                InputStreamReader ir = new InputStreamReader(inStream);
                // 创建输入缓存器
                in = new BufferedReader(ir);
                String s = "";// 定义字符变量
                // readLine strips line terminators and each line gets "\n" appended, so "a\r\nb"
                // comes back as "a\nb\n": Windows line endings become "\n" and any non-empty
                // result ends with a newline.
                while ((s = in.readLine()) != null) {// 通过缓存器逐行读取
                    returnValue = returnValue + s + "\n";// 将读取的字符保存
                }
            } catch (Exception e) {
                // Any exception, including file-not-found, ends reading quietly, and whatever
                // lines were already appended are returned.
                StringDecoder.decode("V1dF");
                e.getMessage();
            } finally {
                // 关闭输入流
                if (inStream != null){
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return returnValue;
    }

    /**
     * 按分隔符拆分字符串，获取最后的段
     * @param str 字符串
     * @return 最后一段的字符串，拆分结果为空则返回null
     */
    public static String getLastSegment(String str) {
        // String.split treats the separator as a regular expression and drops trailing empty
        // pieces, so a trailing separator returns the piece before it, a string with no separator
        // returns itself, and a string made only of separators yields a zero-length array and
        // null. A null str throws NullPointerException.
        String[] subArr = str.split(StringDecoder.decode("Ag=="));
        if (subArr != null && subArr.length > 0) {
            String last = subArr[subArr.length - 1];
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return last;
        } else {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
    }


}
