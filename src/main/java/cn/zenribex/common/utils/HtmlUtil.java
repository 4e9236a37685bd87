/*
 * Gets text out of HTML in two ways: a regex pass that deletes tags but leaves entities as
 * written, and a parse through android.text.Html.
 */
package cn.zenribex.common.utils;

import android.text.Html;

/**
 * 去掉内容中的 HTML。
 */
public class HtmlUtil {

    /**
     * 删除所有 HTML 标签（含 script、style 块），保留文字
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // (?is) makes matching case-insensitive and lets . span line breaks. Multi-line script and
        // style blocks are therefore removed with their content before the generic tag pass runs.
        return html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "");
    }

    /**
     * 按 HTML 解析为纯文本（标签去掉、实体如 &amp;nbsp; 转成字符）
     */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString();
    }
}
