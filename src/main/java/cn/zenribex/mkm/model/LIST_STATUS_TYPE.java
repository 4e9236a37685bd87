/*
 * Labels which of three states a list is in; carries no behavior.
 */
package cn.zenribex.mkm.model;

public enum LIST_STATUS_TYPE {
    Default,
    Refersh,
    LoadMore;
}
