package cn.zenribex.clzg.model;

/**
 * 合集发布统计
 */
public class CollectionDetailRealese {
}
