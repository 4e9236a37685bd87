/*
 * Region record whose only field, name, is filled by deserialization and has no setter.
 */
package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 地区
 */
public class AreaModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;

    public String getName() {
        return name;
    }
}
