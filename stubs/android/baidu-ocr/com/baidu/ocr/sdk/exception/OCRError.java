// Stand-in for the Baidu OCR SDK's recognition error, written from this app's callers.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
