/*
 * Wraps one float array of scores; the setter stores the caller's array reference, not a copy.
 */
package cn.zenribex.mkm.model;

public class TestModel {
    float[] score;

    public float[] getScore() {
        return score;
    }

    public void setScore(float[] score) {
        this.score = score;
    }
}
