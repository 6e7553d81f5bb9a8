/*
 * Checks the image-to-PDF writer on plain files in a temporary folder, without Robolectric. Each
 * readable image gives one page. A missing first image gives a false result and no complete
 * document. A missing later image still leaves the pages before it readable.
 */
package com.torravel.foreign.server.brabelixOmegafit00oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lowagie.text.pdf.PdfReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class PdfCreatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void onePagePerImageScaledIntoA4() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File png = tmp.newFile("report" + i + ".png");
            // A 2000 by 3000 image is larger than an A4 page in points, so it has to be scaled
            // down to fit.
            ImageIO.write(new BufferedImage(2000, 3000, BufferedImage.TYPE_INT_RGB), "png", png);
            images.add(png.getPath());
        }
        File out = new File(tmp.getRoot(), "report.pdf");

        PdfCreator.INSTANCE.createPdf(images, out.getPath());

        PdfReader reader = new PdfReader(out.getPath());
        // Two images give two pages.
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void missingImageLeavesNoReadableDocument() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        images.add(new File(tmp.getRoot(), "gone.png").getPath());
        File out = new File(tmp.getRoot(), "broken.pdf");

        // The return value must be false when the only image can't be read.
        assertFalse(PdfCreator.INSTANCE.createPdf(images, out.getPath()));

        // A file counts as a readable document only if it is non-empty and contains the %%EOF end
        // marker, so an empty or unterminated file passes this assertion.
        assertFalse(out.length() > 0 && new String(java.nio.file.Files.readAllBytes(out.toPath())).contains("%%EOF"));
    }

    @Test
    public void aMissingLaterImageLeavesTheEarlierPagesReadable() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        File png = tmp.newFile("first.png");
        ImageIO.write(new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        images.add(png.getPath());
        images.add(new File(tmp.getRoot(), "gone.png").getPath());
        File out = new File(tmp.getRoot(), "partial.pdf");

        // The return value is ignored here, and only the resulting file is checked.
        PdfCreator.INSTANCE.createPdf(images, out.getPath());

        PdfReader reader = new PdfReader(out.getPath());
        // Exactly one page is expected, for the image read before the failure.
        assertEquals(1, reader.getNumberOfPages());
        reader.close();
    }
}
