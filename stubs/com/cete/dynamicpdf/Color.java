/*
 * Stand-in for the DynamicPDF library (com.cete.dynamicpdf), which no package registry serves:
 * only the members that ActivityBillPaymentReport calls. Apache PDFBox writes the PDF.
 */
package com.cete.dynamicpdf;

public class Color {
    private final int rgb;

    protected Color(int rgb) {
        this.rgb = rgb;
    }

    /** Red, green and blue, each from 0 to 1. */
    public float[] getComponents() {
        return new float[]{((rgb >> 16) & 0xff) / 255f, ((rgb >> 8) & 0xff) / 255f, (rgb & 0xff) / 255f};
    }
}
