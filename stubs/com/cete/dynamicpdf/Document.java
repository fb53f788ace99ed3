/*
 * Stand-in for the DynamicPDF library (com.cete.dynamicpdf), which no package registry serves:
 * only the members that ActivityBillPaymentReport calls. Apache PDFBox writes the PDF.
 */
package com.cete.dynamicpdf;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;

public class Document {
    private final List<Page> pages = new ArrayList<>();
    private String creator;
    private String author;
    private String title;

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Page> getPages() {
        return pages;
    }

    /** Writes the document to the file. */
    public void draw(String file) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            PDDocumentInformation info = pdf.getDocumentInformation();
            info.setCreator(creator);
            info.setAuthor(author);
            info.setTitle(title);
            for (Page page : pages) {
                page.draw(pdf);
            }
            pdf.save(new File(file));
        }
    }
}
