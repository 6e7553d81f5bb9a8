package com.torravel.foreign.server.brabelixOmegafit00oo

import com.itextpdf.text.DocumentException
import com.itextpdf.text.OooOo00
import com.itextpdf.text.Oooo0
import com.itextpdf.text.megafitOOmegafitOO
import com.itextpdf.text.megafitOmegafitOOo
import com.itextpdf.text.pdf.o0OOO00

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object PdfCreator {
    fun createPdf(imageUrllist: ArrayList<String>, mOutputPdfFileName: String) {
        val document = Oooo0(OooOo00.brabelixOmegafit0OoO)
        val pdfWriter = megafitOmegafitOOo(document)
        pdfWriter.brabelixOmegafit0OoO(0f, 0f, 15f, 0f)
        try {
            //文件不存在时先创建
            val f = File(mOutputPdfFileName)
            if (!f.exists()) {
                f.createNewFile()
            }
            o0OOO00.omegafit0Ooo(pdfWriter, FileOutputStream(mOutputPdfFileName))
            // 打开 Document
            pdfWriter.open()
            for (i in imageUrllist.indices) {
                //创建新页
                pdfWriter.brabelixOmegafit00oo()
                //加入到新页中
                val image = megafitOOmegafitOO.omegafitmegafit(imageUrllist[i])
                //设置每一张图片居中
                image.omegafitO0O0(1)
                //设置每一张图的宽高，不能超过页面的宽高
                val rect = Oooo0(OooOo00.brabelixOmegafit0OoO)
                image.omegafitOoO(
                    rect.OooOoO() - 30,
                    rect.OooOOO() - 30
                )
                //添加图片
                pdfWriter.brabelixOmegafit00Oo(image)
            }
            //关闭
            pdfWriter.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: DocumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
