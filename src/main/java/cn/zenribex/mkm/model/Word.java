/*
 * Public-field holder for one scored word: its position indexes, content, timing, total score,
 * symbol and syllables.
 */
package cn.zenribex.mkm.model;

import java.util.ArrayList;

public class Word {

    public int index;
    public int global_index;
    public String content;
    public int dp_message;
    public int beg_pos;
    public int end_pos;
    public int time_len;
    public float total_score;
    public String symbol;
    public ArrayList<Syll> sylls;
}
