// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: the dialog type handed
// to button listeners.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
