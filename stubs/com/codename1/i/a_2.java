// Plain stand-in of the framework: an e-mail message: body, body type and an attachment.
package com.codename1.i;

public class a_2 {
    private final String body;
    private String mimeType = "text/plain";
    private String attachment;
    private String attachmentMimeType;

    public a_2(String body) {
        this.body = body;
    }

    public void b(String mimeType) {
        this.mimeType = mimeType;
    }

    public void c(String attachmentMimeType) {
        this.attachmentMimeType = attachmentMimeType;
    }

    /**
     * Only one attachment is kept, and a later call replaces it, whereas Codename One's Message
     * also holds a map of several attachments.
     */
    public void a(String attachment) {
        this.attachment = attachment;
    }

    public String getBody() {
        return body;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentMimeType() {
        return attachmentMimeType;
    }
}
