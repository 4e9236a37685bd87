/*
 * A single callback carrying the check result and an int type code.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 密码校验结果
 */
public interface PwdVerificationListener {
    void isPwdVerification(boolean isPass, int type);
}
