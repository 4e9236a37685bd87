package cn.zenribex.mkm.model;

/**
 * 音素
 */
public class Syll {
}
