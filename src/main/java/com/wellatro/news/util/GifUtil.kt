/*
 * Checks whether a file is a GIF by reading its first four bytes and its last byte and comparing
 * them to fixed values, through one lazily created shared instance.
 */
package com.wellatro.news.util

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class GifUtil {

    fun isGifFile(file: File): Boolean {
        var isPic = false
        var `in`: FileInputStream? = null
        try {
            `in` = FileInputStream(file)
            val b = IntArray(5)
            //分别读取前四个字节
            b[0] = `in`.read()
            b[1] = `in`.read()
            b[2] = `in`.read()
            b[3] = `in`.read()
            //跳到最后一位
            `in`.skip((`in`.available() - 1).toLong())
            //读取最后一位
            b[4] = `in`.read()
            //如果前四位是"GIF8"且最后一位是";",则该文件为GIF图片,这里利用ASCII码值来判断。
            if (b[0] == 71 && b[1] == 73 && b[2] == 70 && b[3] == 56 && b[4] == 59) {
                isPic = true
            }
        } catch (e: FileNotFoundException) {
            isPic = false
            e.printStackTrace()
        } catch (e: IOException) {
            isPic = false
            e.printStackTrace()
        } catch (e: Exception) {
            isPic = false
            e.printStackTrace()
        } finally {
            `in`?.close()
        }

        // Any exception, a missing file included, gives false, and the stream is closed in finally
        // either way.
        return isPic
    }

    companion object {

        val instance: GifUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { GifUtil() }
    }
}
