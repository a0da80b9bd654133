/*
 * Writes a bitmap as a full-quality PNG into a twoLevelCache folder under the app's external cache
 * directory. It returns the file's absolute path, or an empty string when that directory is
 * unavailable, the file cannot be opened or compression throws an Exception.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget

import android.content.Context
import android.graphics.Bitmap
import unnamed.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Date

class FileUtilExtra private constructor(){
    companion object{
        fun saveBitmapPrivate(context: Context,bitmap:Bitmap):String{
            val date= Date()
            // Date.year counts from 1900 and Date.month from 0, and the six fields are joined with
            // no padding or separator, so the name changes at most once per second.
            val fileName= String.format("yidian_%d%d%d%d%d%d",date.year,date.month,date.date,date.hours,date.minutes,date.seconds)
            val cacheDir=context.externalCacheDir

            // externalCacheDir is null when external storage is unavailable; the block is then
            // skipped and an empty string is returned.
            cacheDir?.let {
                val path=it.absolutePath+"/twoLevelCache/"+fileName+".png"
                val fileDir=it.absolutePath+"/twoLevelCache"
                val file= File(fileDir)
                if(!file.exists()){
                    file.mkdirs()
                }

                val file1=File(path)
                if(file1.exists()){
                    file1.delete()
                }

                val out: OutputStream = try {
                    FileOutputStream(file1)
                }catch (e:Exception){
                    Logger.logException(e)
                    return ""
                }
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG,100,out)
                    out.flush()
                   out.close()
                    return path
                }catch (e:Exception){
                    Logger.logException(e)
                }catch (e:Throwable){
                    out.close()
                    throw e
                }
                out.close()
            }
            return ""
        }
    }
}
