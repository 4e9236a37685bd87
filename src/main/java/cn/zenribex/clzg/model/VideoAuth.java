/*
 * Holds upload permissions for a post's top video, section video and section audio, each with its
 * own size and length limit. The static has... helpers accept a VideoAuth that may be null. They
 * return true only when the object and the matching permission block are both present and its
 * has_auth value is exactly 1.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoAuth implements Serializable {
	private static final long serialVersionUID = -2137929035323148876L;
	@SerializedName(value = "top_video")
	private UploadVideoAuth topVideo;//文章头像视频上传权限

	@SerializedName(value = "section_video")
	private UploadVideoAuth SectionVideo;//文章内容视频上传权限

	@SerializedName(value = "section_audio")
	private UploadAudioAuth SectionAudio;//文章内容音频上传权限

	public static boolean hasTopVideo(VideoAuth auth) {
		// Each null check guards the next call, so a null auth or a missing top_video block gives
		// false rather than a NullPointerException; a has_auth of 2 also gives false.
		return auth != null && auth.getTopVideo() != null && auth.getTopVideo().hasAuth == 1;
	}

	public static boolean hasSectionVideo(VideoAuth auth) {
		return auth != null && auth.getSectionVideo() != null && auth.getSectionVideo().hasAuth == 1;
	}

	public UploadVideoAuth getSectionVideo() {
		return SectionVideo;
	}

	public void setSectionVideo(UploadVideoAuth sectionVideo) {
		SectionVideo = sectionVideo;
	}

	public UploadVideoAuth getTopVideo() {
		return topVideo;
	}

	public void setTopVideo(UploadVideoAuth topVideo) {
		this.topVideo = topVideo;
	}

	/**
	 * Follows the same rule as the video helpers, reading the audio block's hasAuth field directly
	 * from the nested class.
	 */
	public static boolean hasSectionAudio(VideoAuth auth) {
		return auth != null && auth.getSectionAudio() != null && auth.getSectionAudio().hasAuth == 1;
	}

	public UploadAudioAuth getSectionAudio() {
		return SectionAudio;
	}

	public void setSectionAudio(UploadAudioAuth sectionAudio) {
		SectionAudio = sectionAudio;
	}

	/**
	 * Static nested, so Gson and Java serialization can build it without an outer VideoAuth; it
	 * shares its JSON keys with UploadVideoAuth but is a separate type.
	 */
	public static class UploadAudioAuth implements Serializable {
		private static final long serialVersionUID = -3820561744526518152L;
		//是否有权限
		@SerializedName(value = "has_auth")
		private int hasAuth;

		//最大文件大小：单位：M
		@SerializedName(value = "largest_size")
		private int largestSize;

		//最长文件时长:单位：秒
		@SerializedName(value = "longest_time")
		private int longestTime;

		public int getHasAuth() {
			return hasAuth;
		}

		public void setHasAuth(int hasAuth) {
			this.hasAuth = hasAuth;
		}

		public int getLargestSize() {
			return largestSize;
		}

		public void setLargestSize(int largestSize) {
			this.largestSize = largestSize;
		}

		public int getLongestTime() {
			return longestTime;
		}

		public void setLongestTime(int longestTime) {
			this.longestTime = longestTime;
		}
	}

	public static class UploadVideoAuth implements Serializable {
		private static final long serialVersionUID = -3820561744526518152L;
		//是否有权限
		@SerializedName(value = "has_auth")
		private int hasAuth;

		//最大文件大小：单位：G
		@SerializedName(value = "largest_size")
		private int largestSize;

		//最长文件时长:单位：分钟
		@SerializedName(value = "longest_time")
		private int longestTime;

		public int getHasAuth() {
			return hasAuth;
		}

		public void setHasAuth(int hasAuth) {
			this.hasAuth = hasAuth;
		}

		public int getLargestSize() {
			return largestSize;
		}

		public void setLargestSize(int largestSize) {
			this.largestSize = largestSize;
		}

		public int getLongestTime() {
			return longestTime;
		}

		public void setLongestTime(int longestTime) {
			this.longestTime = longestTime;
		}
	}
}
