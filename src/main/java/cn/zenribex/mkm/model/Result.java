package cn.zenribex.mkm.model;

/**
 * 评测结果
 */
public class Result {
}
