/*
 * Holds the account deletion explanation: body content, a confirm dialog title and text, and a
 * list of Button entries that each carry only a label text. All fields are read-only.
 */
package cn.zenribex.clzg.model;

import java.util.List;

/**
 * 注销账号的说明
 */
public class UnregisterTextModel {
    private String content;
    private String confirm_title;
    private String confirm_contetn;
    private List<Button> button;

    public String getContent() {
        return content;
    }

    public String getConfirm_title() {
        return confirm_title;
    }

    public String getConfirm_contetn() {
        return confirm_contetn;
    }

    public List<Button> getButton() {
        return button;
    }

    public static class Button {
        private String text;

        public String getText() {
            return text;
        }
    }
}
