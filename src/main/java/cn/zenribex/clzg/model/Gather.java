/*
 * Serializable type with no fields, so an instance carries no data.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 合集所属的采集信息
 */
public class Gather implements Serializable {
    private static final long serialVersionUID = 1L;
}
