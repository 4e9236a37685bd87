/*
 * Public-field holder for one scored sentence: positions, content, index, time length, total
 * score, word count and its list of Word entries.
 */
package cn.zenribex.mkm.model;

import java.util.ArrayList;

public class Sentence {
    public int beg_pos;
    public String content;
    public int end_pos;
    public int index;
    public int time_len;
    public float total_score;
    public int word_count;
    public ArrayList<Word> words;
}
