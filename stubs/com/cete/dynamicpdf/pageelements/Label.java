/*
 * Stand-in for the DynamicPDF library (com.cete.dynamicpdf), which no package registry serves:
 * only the members that ActivityBillPaymentReport calls. Apache PDFBox writes the PDF.
 */
package com.cete.dynamicpdf.pageelements;

import java.io.IOException;

import com.cete.dynamicpdf.Color;
import com.cete.dynamicpdf.RgbColor;
import com.cete.dynamicpdf.Font;
import com.cete.dynamicpdf.TextAlign;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

/** One line of text; x and y are measured from the top-left corner inside the page's margin. */
public class Label {
    private final String text;
    private final float x;
    private final float y;
    private final float width;
    private final Font font;
    private final float fontSize;
    private final TextAlign align;
    private final Color color;

    public Label(String text, float x, float y, float width, float height, Font font, float fontSize, TextAlign align) {
        this(text, x, y, width, height, font, fontSize, align, RgbColor.getBlack());
    }

    public Label(String text, float x, float y, float width, float height, Font font, float fontSize, TextAlign align, Color color) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.font = font;
        this.fontSize = fontSize;
        this.align = align;
        this.color = color;
    }

    /** Draws the label; left and top are the page's inner top-left corner in PDF coordinates (origin bottom-left). */
    public void draw(PDPageContentStream content, float left, float top) throws IOException {
        float offset = 0;
        if (align == TextAlign.CENTER) {
            offset = (width - font.getPdfFont().getStringWidth(text) / 1000 * fontSize) / 2;
        }
        float[] rgb = color.getComponents();
        content.beginText();
        content.setFont(font.getPdfFont(), fontSize);
        content.setNonStrokingColor(rgb[0], rgb[1], rgb[2]);
        content.newLineAtOffset(left + x + offset, top - y - fontSize);
        content.showText(text);
        content.endText();
    }
}
