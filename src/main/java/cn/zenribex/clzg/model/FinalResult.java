/*
 * Result subtype carrying a return code and a float total score, both shown by toString.
 */
package cn.zenribex.clzg.model;

/**
 * 返回结果
 */
public class FinalResult extends Result {
    public int ret;
    public float total_score;

    @Override
    public String toString() {
        return "返回值：" + ret + "，总分：" + total_score;
    }
}
