/*
 * Stand-in for the DynamicPDF library (com.cete.dynamicpdf), which no package registry serves:
 * only the members that ActivityBillPaymentReport calls. Apache PDFBox writes the PDF.
 */
package com.cete.dynamicpdf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.cete.dynamicpdf.pageelements.Label;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;

public class Page {
    private final PageSize size;
    private final float margin;
    private final List<Label> elements = new ArrayList<>();

    /** Only the portrait orientation is used, so the page keeps the size's own width and height. */
    public Page(PageSize size, PageOrientation orientation, float margin) {
        this.size = size;
        this.margin = margin;
    }

    public List<Label> getElements() {
        return elements;
    }

    void draw(PDDocument pdf) throws IOException {
        PDPage page = new PDPage(size.rectangle);
        pdf.addPage(page);
        try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
            for (Label label : elements) {
                label.draw(content, margin, size.rectangle.getHeight() - margin);
            }
        }
    }
}
