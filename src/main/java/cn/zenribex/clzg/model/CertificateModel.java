/*
 * Holds a single certificate string, set only by deserialization.
 */
package cn.zenribex.clzg.model;

/**
 * 比赛证书
 */
public class CertificateModel {
    private String certificate;

    public String getCertificate() {
        return certificate;
    }
}
