// Stand-in for the Baidu OCR SDK's bank card result, written from this app's callers.
package com.baidu.ocr.sdk.model;

public class BankCardResult {

    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
