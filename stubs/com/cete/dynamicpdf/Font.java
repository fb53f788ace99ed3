/*
 * Stand-in for the DynamicPDF library (com.cete.dynamicpdf), which no package registry serves:
 * only the members that ActivityBillPaymentReport calls. Apache PDFBox writes the PDF.
 */
package com.cete.dynamicpdf;

import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public class Font {
    private final PDFont pdfFont;

    private Font(Standard14Fonts.FontName name) {
        pdfFont = new PDType1Font(name);
    }

    public static Font getHelvetica() {
        return new Font(Standard14Fonts.FontName.HELVETICA);
    }

    public static Font getHelveticaBold() {
        return new Font(Standard14Fonts.FontName.HELVETICA_BOLD);
    }

    public PDFont getPdfFont() {
        return pdfFont;
    }
}
