/*
 * Adding and removing take no arguments, while viewing a member passes its list position.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 群成员列表：加人、删人、查看成员
 */
public interface GroupMemberListener {
    void onClickAddTag();

    void onClickDelTag();

    void onShowFrined(int position);
}
