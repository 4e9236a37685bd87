/*
 * Public-field record of one sentence result: positions, timing, word counts, its Word list and a
 * float total score.
 */
package cn.zenribex.clzg.model;

import java.util.ArrayList;

/**
 * 测评    句子
 */
public class Sentence {
    public int beg_pos;
    public String content;
    public int end_pos;

    public int index;

    public int time_len;
    public int word_count;
    public ArrayList<Word> words;
    public float total_score;
}
