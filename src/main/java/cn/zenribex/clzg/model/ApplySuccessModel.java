package cn.zenribex.clzg.model;

/**
 * 报名提交结果
 */
public class ApplySuccessModel {
}
