package cn.zenribex.mkm;

/**
 * DataBinding自动生成的类
 */
public class DataBindingInfo {
}
