/*
 * Holds an optional tag and a three-state flag. Null means the flag is unset, and getFlag reports
 * false until setFlag is called.
 */
package unnamed;

import android.text.TextUtils;

class TaggedFlag {
  String tag;
  Boolean flag;

  boolean isFlagSet() {
    return flag != null;
  }

  boolean getFlag() {
    return flag != null ? flag : false;
  }

  /**
   * An empty or null candidate never matches, even when the stored tag is empty too.
   */
  boolean matchesTag(String anotherTag) {
    if (TextUtils.isEmpty(anotherTag)) return false;
    return TextUtils.equals(tag, anotherTag);
  }

  void setFlag(boolean flag) {
    this.flag = flag;
  }

  void setTag(String tag) {
    this.tag = tag;
  }
}
