package cn.zenribex.clzg.model;

/**
 * 协议（用户协议、隐私政策）
 */
public class AgreeMentModel {
}
