package cn.zenribex.clzg.model;

/**
 * 音素
 */
public class Syll {
}
