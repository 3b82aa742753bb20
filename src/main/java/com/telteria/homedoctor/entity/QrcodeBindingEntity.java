package com.telteria.homedoctor.entity;

/**
 * Reply of the QR code binding: status "200" or a message.
 */
public class QrcodeBindingEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
