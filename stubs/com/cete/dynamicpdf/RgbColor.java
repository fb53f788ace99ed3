/*
 * Stand-in for the DynamicPDF library (com.cete.dynamicpdf), which no package registry serves:
 * only the members that ActivityBillPaymentReport calls. Apache PDFBox writes the PDF.
 */
package com.cete.dynamicpdf;

public class RgbColor extends Color {
    private RgbColor(int rgb) {
        super(rgb);
    }

    public static RgbColor getBlack() {
        return new RgbColor(0x000000);
    }

    public static RgbColor getBlue() {
        return new RgbColor(0x0000ff);
    }
}
