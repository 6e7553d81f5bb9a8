/*
 * Builds an A4 PDF with one image per page from a list of image paths or URLs and writes it to the
 * named file. A PdfWriter is bound to the file stream before the Document is opened. Each image is
 * then scaled and added on a new page, and the Document is closed either on success or in the
 * finally block after a caught error.
 */
package com.torravel.foreign.server.brabelixOmegafit00oo

import com.lowagie.text.DocumentException
import com.lowagie.text.PageSize
import com.lowagie.text.Rectangle
import com.lowagie.text.Image
import com.lowagie.text.Document
import com.lowagie.text.pdf.PdfWriter

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object PdfCreator {
    /**
     * Returns false when an image or the file could not be written; pages added before the
     * failure are still closed into the file.
     */
    fun createPdf(imageUrllist: ArrayList<String>, mOutputPdfFileName: String): Boolean {
        val document = Rectangle(PageSize.A4)
        // Here document is the page Rectangle and pdfWriter is the iText Document built on it.
        val pdfWriter = Document(document)
        // The margins are left, right, top and bottom, so only a 15-point top margin remains.
        pdfWriter.setMargins(0f, 0f, 15f, 0f)
        try {
            //文件不存在时先创建
            val f = File(mOutputPdfFileName)
            if (!f.exists()) {
                f.createNewFile()
            }
            PdfWriter.getInstance(pdfWriter, FileOutputStream(mOutputPdfFileName))
            // 打开 Document
            pdfWriter.open()
            for (i in imageUrllist.indices) {
                //创建新页
                pdfWriter.newPage()
                //加入到新页中
                val image = Image.getInstance(imageUrllist[i])
                //设置每一张图片居中
                image.setAlignment(1)
                //设置每一张图的宽高，不能超过页面的宽高
                val rect = Rectangle(PageSize.A4)
                // A4 is 595 by 842 points, so each image is fitted within 565 by 812 points with
                // its aspect ratio kept.
                image.scaleToFit(
                    rect.getWidth() - 30,
                    rect.getHeight() - 30
                )
                //添加图片
                pdfWriter.add(image)
            }
            //关闭
            pdfWriter.close()
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: DocumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The success path has already called close, so this only closes a document that a
            // caught exception left open.
            if (pdfWriter.isOpen) {
                try {
                    pdfWriter.close()
                } catch (e: RuntimeException) {
                    // 没有任何页面时无法关闭
                    e.printStackTrace()
                }
            }
        }
        return false
    }
}
