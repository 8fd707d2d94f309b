// Stand-in for the Baidu OCR SDK's recognised word, written from this app's callers, which read it
// through toString.
package com.baidu.ocr.sdk.model;

public class Word {

    private String words;

    @Override
    public String toString() {
        return words;
    }
}
