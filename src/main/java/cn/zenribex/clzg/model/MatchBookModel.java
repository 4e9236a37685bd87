package cn.zenribex.clzg.model;

/**
 * 参赛手册
 */
public class MatchBookModel {
}
