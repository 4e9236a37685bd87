/*
 * Declares a single call that asks the implementer to fetch messages.
 */
package cn.zenribex.mkm.ui.manager;

public interface PublicMessage {
    void getMessage();
}
