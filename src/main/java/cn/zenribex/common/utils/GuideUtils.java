package cn.zenribex.common.utils;

/**
 * 新手引导工具类
 */
public class GuideUtils {
}
