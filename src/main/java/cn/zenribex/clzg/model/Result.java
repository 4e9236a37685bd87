package cn.zenribex.clzg.model;

/**
 * 评测结果
 */
public class Result {
}
