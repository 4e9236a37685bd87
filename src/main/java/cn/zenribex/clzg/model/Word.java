package cn.zenribex.clzg.model;

import java.util.ArrayList;

//一个Word含有一个或多个syllable (音素)，
public class Word {
	//在中文音素评测的情况下，word就是一个汉字，对于英文音素评测，word就是一个单词
	public String content;//词的文本形式
	public float total_score;//单词的得分
	public int global_index;//单词的序号
	public int index;//词的序号
	/**
	 * Example: time_len 150 means 150 × 0.01 s = 1.5 s of speech.
	 */
	public int time_len;//发音持续时间(单位为帧数，一帧0.01s) 注：此帧数计算不包括词前,词后的静音帧数
	/**
	 * beg_pos and end_pos are frame indices in the same 0.01 s units as time_len.
	 */
	public int beg_pos;//发音起始帧  注：此起始帧计算不包括词前,词后的静音时间
	public int end_pos;//发音终止帧
	public int dp_message;//出错提示 0 正常，16无此词  16644：漏读；16420：增读
	public String symbol;//重音标注信息
	public ArrayList<Syll> sylls;//该word对应的syll集
}
