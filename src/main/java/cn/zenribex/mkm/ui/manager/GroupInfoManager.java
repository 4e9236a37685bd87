/*
 * An empty class with no members or behavior.
 */
package cn.zenribex.mkm.ui.manager;

public class GroupInfoManager {
}
